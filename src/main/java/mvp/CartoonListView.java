package mvp;

/** The comic list screen. */
public interface CartoonListView extends app.cartoon.CartoonListView {
}
