package sb;

/**
 * The member list screen the member presenter reports to (it casts it to its activity).
 */
public interface GroupPeopleView {
}
