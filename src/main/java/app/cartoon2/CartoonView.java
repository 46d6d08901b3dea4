package app.cartoon2;

/** The chapter reader as its presenter holds it. */
public interface CartoonView {
}
