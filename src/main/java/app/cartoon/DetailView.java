package app.cartoon;

/** A comic's chapter list as its presenter holds it. */
public interface DetailView {
}
