package app.cartoon;

/** The comic list as its presenter holds it. */
public interface CartoonListView {
}
