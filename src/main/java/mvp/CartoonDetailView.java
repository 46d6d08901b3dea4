package mvp;

/** A comic's chapter list screen. */
public interface CartoonDetailView extends app.cartoon.DetailView {
}
