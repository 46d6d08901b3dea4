package app.popmenu;

public final class MenuItem2 {

    public String title;
    public Boolean checked;
    public String text;
    public String color;
    public MenuItem2(){}
    public MenuItem2(String title,Boolean check,String text){
        this.title=title;
        this.checked=check;
        this.text=text;
        // Every item made with this constructor gets the fixed default colour; the empty one
        // leaves color null.
        this.color="#696776";
    }

}
