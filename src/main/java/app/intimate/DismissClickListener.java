/*
 * Click listener whose kind field decides how it treats its target. Kind 0 finishes the target
 * activity. Any other kind treats the target as a city holder: it dismisses the holder's filter
 * dialog, then loads city data and attaches a tag-select callback and a picker-dismiss listener
 * that both point back to the holder.
 */
package app.intimate;

import android.view.View;

import androidx.media3.session.CityPickerDismissListener;


import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import citypicker.CityData;
import online.OnlineFragment;
import online.TagSelectListener;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(Object c, int k) {
        kind = k;
        target = c;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                android.app.Activity a = (android.app.Activity) target;
                a.finish();
                break;
            }
            default:
                // A target whose type does not match kind throws ClassCastException here or in
                // case 0.
                OnlineFragment.CityHolder h = (OnlineFragment.CityHolder) target;
                // The dialog is dismissed before the load, so it stays closed even if loading
                // fails.
                h.outer.filterDialog.dismiss();
                try {
                    CityData data = CityData.load(h.outer.getContext());
                    data.callback = new TagSelectListener(h);
                    data.pickerView.listener = new CityPickerDismissListener(h);
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
