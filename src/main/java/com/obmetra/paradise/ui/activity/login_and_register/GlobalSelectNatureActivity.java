/*
 * Registration step where the user picks a nature. It takes the RegisterBean passed as
 * "register_bean", or a new one if none came. It pairs four NatureItems with four ImageViews by
 * index and routes their taps to ActivityClickListener. Next only checks that the bean's nature is
 * non-empty and then forwards the same bean to PrefectInfoNewActivity.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.RegisterBean;
import com.obmetra.paradise.chat.ActivityClickListener;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 注册第二步：选择性格，选中的标签写进注册数据
 */
public class GlobalSelectNatureActivity extends BaseActivity {

    /** One nature to pick, with its two icons; natureItems and itemViews share the index. */
    public static final class NatureItem {
        public final String label;
        public final int normalIcon;
        public final int selectedIcon;
        public boolean selected;

        public NatureItem(String label, int normalIcon, int selectedIcon) {
            this.label = label;
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
        }
    }

    /**
     * Filled in the same order in initView, so index i in both lists names the same choice; ids
     * must keep the same length as natureItems or get(i) fails.
     */
    public final ArrayList<NatureItem> natureItems = new ArrayList<>();
    public final ArrayList<ImageView> itemViews = new ArrayList<>();
    public RegisterBean registerData;
    public Button nextButton;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_select_nature, null);
    }

    @Override
    public void initView(View contentView) {
        // A missing extra falls back to an empty bean, so the Next check never meets a null bean.
        registerData = (RegisterBean) getIntent().getSerializableExtra("register_bean");
        if (registerData == null) {
            registerData = new RegisterBean();
        }
        // All four items share the same two icons, and only the label tells them apart; it also
        // becomes the view's content description.
        natureItems.add(new NatureItem("温柔", R.drawable.nature_normal, R.drawable.nature_selected));
        natureItems.add(new NatureItem("活泼", R.drawable.nature_normal, R.drawable.nature_selected));
        natureItems.add(new NatureItem("成熟", R.drawable.nature_normal, R.drawable.nature_selected));
        natureItems.add(new NatureItem("可爱", R.drawable.nature_normal, R.drawable.nature_selected));
        int[] ids = {R.id.iv_nature_1, R.id.iv_nature_2, R.id.iv_nature_3, R.id.iv_nature_4};
        for (int i = 0; i < ids.length; i++) {
            ImageView itemView = (ImageView) findViewById(ids[i]);
            // Every item starts with its normal icon.
            itemView.setImageResource(natureItems.get(i).normalIcon);
            itemView.setContentDescription(natureItems.get(i).label);
            // Each tap goes to ActivityClickListener with this activity and 1.
            itemView.setOnClickListener(new ActivityClickListener(this, 1));
            itemViews.add(itemView);
        }
        nextButton = (Button) findViewById(R.id.bt_nature_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nature is read from the bean, not from the items' selected flags, so
                // whatever handles the taps must write it there.
                if (StringUtils.isNullOrEmpty(registerData.getNature())) {
                    ToastHelper.show("请选择您的性格");
                    return;
                }
                Intent intent = new Intent(GlobalSelectNatureActivity.this, PrefectInfoNewActivity.class);
                // Passing the same bean on carries the earlier steps' phone, code and password to
                // the final submit.
                intent.putExtra("register_bean", registerData);
                // This screen is not finished, so back returns here with the choice kept.
                startActivity(intent);
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("选择性格");
    }
}
