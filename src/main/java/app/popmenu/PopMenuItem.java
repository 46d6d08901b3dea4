/*
 * A pop menu entry's title, checked state, text and colour, all public and mutable.
 */
package app.popmenu;

public final class PopMenuItem {

    public String title;
    /**
     * A boxed Boolean, so the empty constructor leaves it null.
     */
    public Boolean checked;
    public String text;
    public String color;
    public PopMenuItem(){}
    public PopMenuItem(String title,Boolean check,String text){
        this.title=title;
        this.checked=check;
        this.text=text;
        // Every item made with this constructor gets the fixed default colour; the empty one
        // leaves color null.
        this.color="#696776";
    }

}
