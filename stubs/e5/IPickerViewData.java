// Stand-in for PickerView's IPickerViewData: an item that gives the text the wheel shows.
package e5;

public interface IPickerViewData {
    String getPickerViewText();
}
