/*
 * Each method takes a floor's adapter position or a link url, and the page decides how to act on
 * it.
 */
package meet;

/**
 * What a home index floor's holder may ask of the page: load its data, open a link, page its list.
 */
public interface BindArgs {
    void requestFloorData(int position);

    void openLink(String linkUrl);

    void loadFloorPage(int position);
}
