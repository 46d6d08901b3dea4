/*
 * Hosts the home index page as a child fragment of the home tab. createContentView inflates the
 * tab's layout with no parent. onViewCreated then puts NewGlobalMeetFragment into the content
 * container, once.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmetra.paradise.R;

import page.NewGlobalMeetFragment;
import ui.fragment.BaseFragment;

/**
 * First tab of the main screen (tab_sime): hosts the home index page (NewGlobalMeetFragment) in
 * fl_home_content.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View createContentView(@NonNull LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated, the child manager may already have restored the earlier
        // page, and this check keeps a second copy out. commitNowAllowingStateLoss adds the page
        // before this method returns and does not throw after state was saved.
        if (getChildFragmentManager().findFragmentById(R.id.fl_home_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_home_content, new NewGlobalMeetFragment())
                    .commitNowAllowingStateLoss();
        }
    }
}
