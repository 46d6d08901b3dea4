/*
 * List adapter for a single-choice track list. Each row shows a MediaTrack's name beside a radio
 * button that is checked only for selectedIndex, and tapping a row moves selectedIndex there and
 * redraws the list. Rows are recycled through a TrackRowHolder stored as the row's tag, and the
 * row position is stored as the radio's tag so onClick can recover it. A null track list becomes
 * an empty one.
 */
package app.cast.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Locale;

public final class TrackChooserAdapter extends ArrayAdapter implements View.OnClickListener {
    public final Context context;
    /**
     * Position of the checked row; it starts at the index given to the constructor and changes
     * when a row is tapped.
     */
    public int selectedIndex;

    public TrackChooserAdapter(int i, FragmentActivity fragmentActivity, ArrayList arrayList) {
        super(fragmentActivity, R.layout.cast_tracks_chooser_dialog_row_layout, arrayList == null ? new ArrayList() : arrayList);
        this.context = fragmentActivity;
        this.selectedIndex = i;
    }

    @Override
    public final View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        TrackRowHolder trackRowHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            Preconditions.checkNotNull(layoutInflater);
            view = layoutInflater.inflate(R.layout.cast_tracks_chooser_dialog_row_layout, viewGroup, false);
            trackRowHolder = new TrackRowHolder((TextView) view.findViewById(R.id.text), (RadioButton) view.findViewById(R.id.radio));
            view.setTag(trackRowHolder);
        } else {
            trackRowHolder = (TrackRowHolder) view.getTag();
            // A recycled row must carry the holder set when it was inflated.
            Preconditions.checkNotNull(trackRowHolder);
        }
        // The position tag is refreshed on every bind, so a recycled row reports its current
        // position, not the one it first showed.
        Object valueOf = Integer.valueOf(i);
        trackRowHolder.radio.setTag(valueOf);
        trackRowHolder.radio.setChecked(this.selectedIndex == i);
        view.setOnClickListener(this);
        MediaTrack mediaTrack = (MediaTrack) getItem(i);
        Preconditions.checkNotNull(mediaTrack);
        String name = mediaTrack.getName();
        Locale languageLocale = mediaTrack.getLanguageLocale();
        // Fallback order for an empty name: a subtype-2 track uses the closed-captions string,
        // otherwise the locale's display language, otherwise a numbered default; e.g. position 0
        // is shown with the number 1.
        if (TextUtils.isEmpty(name)) {
            if (mediaTrack.getSubtype() == 2) {
                name = this.context.getString(R.string.cast_tracks_chooser_dialog_closed_captions);
            } else if (languageLocale != null && !TextUtils.isEmpty(languageLocale.getDisplayLanguage())) {
                name = languageLocale.getDisplayLanguage();
            } else {
                int defaultNameRes = R.string.cast_tracks_chooser_dialog_default_track_name;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = Integer.valueOf(i + 1);
                name = this.context.getString(defaultNameRes, formatArgs);
            }
        }
        trackRowHolder.title.setText(name);
        return view;
    }

    @Override
    public final void onClick(View view) {
        // The listener sits on the row view, whose tag is the holder, so the position is read from
        // the holder's radio tag.
        Object tag = view.getTag();
        Preconditions.checkNotNull(tag);
        Object radioTag = ((TrackRowHolder) tag).radio.getTag();
        Preconditions.checkNotNull(radioTag);
        this.selectedIndex = ((Integer) radioTag).intValue();
        // Rebinding the rows unchecks the previous radio and checks the tapped one.
        notifyDataSetChanged();
    }
}
