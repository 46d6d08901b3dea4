package home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.obmetra.paradise.R;

import ui.fragment.BaseFragment;

/**
 * First tab of the main screen (tab_sime): hosts the home pages in fl_home_content.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View createContentView(@NonNull LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }
}
