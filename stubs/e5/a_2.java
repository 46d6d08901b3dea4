// Stand-in for PickerView's IPickerViewData: an item that gives the text the wheel shows (a()).
package e5;

public interface a_2 {
    String a();
}
