package contract;

/**
 * The screen a group presenter reports to (the presenter casts it to its activity).
 */
public interface GroupInfoView {
}
