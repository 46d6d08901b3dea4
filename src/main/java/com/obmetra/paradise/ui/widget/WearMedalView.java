/*
 * Horizontal LinearLayout holding three ImageView slots that show up to three medal image urls
 * from a Wear. Every constructor resets the fields and then calls initViews. initViews creates the
 * three slots with placeholder widths: the second and third get a 3 dp left margin, and the first
 * gets none. bindMedals hides all three, then shows one slot per url for the first three entries;
 * any further entries are ignored. onMeasure resizes every slot to the measured height and a width
 * that keeps the 45 to 15 dp ratio. clearMedals blanks and hides all three slots.
 */
package com.obmetra.paradise.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.utils.DensityUtils;
import image.ImageLoadHelper;

@SuppressLint("AppCompatCustomView")
public class WearMedalView extends LinearLayout
{
    /**
     * The three slots are filled in by initViews and added in the order first, second, third, left
     * to right.
     */
    public ImageView firstMedal;
    public ImageView secondMedal;
    public ImageView thirdMedal;
    /**
     * The params are kept as fields so that onMeasure can change their width and height and apply
     * them again.
     */
    public LinearLayout.LayoutParams firstParams;
    public LinearLayout.LayoutParams secondParams;
    public LinearLayout.LayoutParams thirdParams;
    /**
     * medalWidth and medalHeight are 45 dp and 15 dp in pixels. onMeasure uses only their ratio,
     * so a medal is three times as wide as it is tall.
     */
    public float medalWidth;
    public float medalHeight;

    /**
     * Creates the three medals as the other constructors do, so bindMedals, clearMedals and
     * onMeasure can be used on this instance.
     */
    public WearMedalView(@NonNull Context context)
    {
        super(context);
        // The fields are reset to empty values and then filled in by initViews at the end of this
        // constructor.
        this.firstMedal = null;
        this.secondMedal = null;
        this.thirdMedal = null;
        this.firstParams = null;
        this.secondParams = null;
        this.thirdParams = null;
        this.medalWidth = 0.0F;
        this.medalHeight = 0.0F;
        this.initViews(context);
    }

    public WearMedalView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.firstMedal = null;
        this.secondMedal = null;
        this.thirdMedal = null;
        this.firstParams = null;
        this.secondParams = null;
        this.thirdParams = null;
        this.medalWidth = 0.0F;
        this.medalHeight = 0.0F;
        this.initViews(context);
    }

    public WearMedalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.firstMedal = null;
        this.secondMedal = null;
        this.thirdMedal = null;
        this.firstParams = null;
        this.secondParams = null;
        this.thirdParams = null;
        this.medalWidth = 0.0F;
        this.medalHeight = 0.0F;
        this.initViews(context);
    }

    public final void clearMedals()
    {
        // Each slot loses its drawable, its resource and its background, then becomes GONE. The
        // slots must exist, so this works only after initViews has run.
        this.firstMedal.setImageDrawable(null);
        this.firstMedal.setImageResource(0);
        this.firstMedal.setBackground(null);
        this.secondMedal.setImageDrawable(null);
        this.secondMedal.setImageResource(0);
        this.secondMedal.setBackground(null);
        this.thirdMedal.setImageDrawable(null);
        this.thirdMedal.setImageResource(0);
        this.thirdMedal.setBackground(null);
        this.firstMedal.setVisibility(View.GONE);
        this.secondMedal.setVisibility(View.GONE);
        this.thirdMedal.setVisibility(View.GONE);
    }

    public final void initViews(Context context)
    {
        LinearLayout layout = this;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Both sizes are converted to pixels for the current display density through
        // DensityUtils.dp2px.
        this.medalWidth = DensityUtils.dp2px(context, 45.0F);
        this.medalHeight = DensityUtils.dp2px(context, 15.0F);
        this.firstMedal = new ImageView(context);
        this.firstMedal.setScaleType(ImageView.ScaleType.FIT_XY);
        // The first slot fills the parent in height. Its width is set to a 1 px placeholder until
        // onMeasure computes the real width.
        this.firstParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams editedFirstParams = this.firstParams;
        editedFirstParams.gravity = Gravity.CENTER;
        editedFirstParams = this.firstParams;
        editedFirstParams.width = 1;
        ImageView firstTarget = this.firstMedal;
        LinearLayout.LayoutParams currentParams = this.firstParams;
        firstTarget.setLayoutParams(currentParams);
        this.secondMedal = new ImageView(context);
        this.secondMedal.setScaleType(ImageView.ScaleType.FIT_XY);
        currentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.secondParams = currentParams;
        currentParams = this.secondParams;
        currentParams.width = 1;
        currentParams = this.secondParams;
        currentParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams secondMarginParams = this.secondParams;
        Context secondMarginContext = this.getContext();
        // Only the second and third slots get a 3 dp left margin, which puts 3 dp between
        // neighbouring medals and none before the first.
        secondMarginParams.setMargins(DensityUtils.dp2px(secondMarginContext, 3.0F), 0, 0, 0);
        ImageView secondTarget = this.secondMedal;
        LinearLayout.LayoutParams appliedParams = this.secondParams;
        secondTarget.setLayoutParams(appliedParams);
        this.thirdMedal = new ImageView(context);
        this.thirdMedal.setScaleType(ImageView.ScaleType.FIT_XY);
        appliedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.thirdParams = appliedParams;
        appliedParams = this.thirdParams;
        appliedParams.width = 1;
        LinearLayout.LayoutParams thirdMarginParams = this.thirdParams;
        Context thirdMarginContext = this.getContext();
        thirdMarginParams.setMargins(DensityUtils.dp2px(thirdMarginContext, 3.0F), 0, 0, 0);
        thirdMarginParams = this.thirdParams;
        thirdMarginParams.gravity = Gravity.CENTER;
        ImageView thirdTarget = this.thirdMedal;
        LinearLayout.LayoutParams thirdApplied = this.thirdParams;
        thirdTarget.setLayoutParams(thirdApplied);
        ImageView child = this.firstMedal;
        // The order of addView fixes the left-to-right order of the medals.
        layout.addView(child);
        child = this.secondMedal;
        layout.addView(child);
        child = this.thirdMedal;
        layout.addView(child);
    }

    public final void bindMedals(WearBaseModel.Wear wear)
    {
        // Every slot is hidden first so that binding fewer medals than last time leaves no stale
        // slots showing. With 3 medals before and 1 now, the second and third slots stay GONE.
        this.firstMedal.setVisibility(View.GONE);
        this.secondMedal.setVisibility(View.GONE);
        this.thirdMedal.setVisibility(View.GONE);
        if (wear == null)
        {
            return;
        }
        else if (ListUtils.isEmpty(wear.getMedal()))
        {
            return;
        }
        else
        {
            // The loop visits every entry, but only indices 0 to 2 map to a slot. With 5 urls, the
            // first three are shown and the rest are skipped.
            int size = wear.getMedal().size();

            int index;
            for (index = 0; index < size; ++index)
            {
                String url;
                ImageView medal;
                if (index == 0)
                {
                    medal = this.firstMedal;
                    url = (String) wear.getMedal().get(index);
                    // The slot is made visible before its image is requested, so its old drawable
                    // may show until the new load completes.
                    medal.setVisibility(View.VISIBLE);
                    Context loadContext = this.getContext();
                    // Each slot is loaded the same way, with the current url and the same "!160"
                    // argument.
                    ImageLoadHelper.displayImage(loadContext, medal, url, "!160");
                }
                else if (index == 1)
                {
                    medal = this.secondMedal;
                    url = (String) wear.getMedal().get(index);
                    medal.setVisibility(View.VISIBLE);
                    Context loadContext = this.getContext();
                    ImageLoadHelper.displayImage(loadContext, medal, url, "!160");
                }
                else if (index == 2)
                {
                    medal = this.thirdMedal;
                    url = (String) wear.getMedal().get(index);
                    medal.setVisibility(View.VISIBLE);
                    Context loadContext = this.getContext();
                    ImageLoadHelper.displayImage(loadContext, medal, url, "!160");
                }
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super.onMeasure runs first; the children's new sizes are only written into their params
        // afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        // Only the height spec drives the medal sizes. A height spec size of 0 gives zero-sized
        // medals.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float heightValue = (float)height;
        // Example: height 30px with medalHeight 15px gives scale 2, so width is medalWidth * 2.
        float scale = heightValue / this.medalHeight;
        // The cast truncates. At density 2, medalWidth is 90 and medalHeight 30; a height of 45
        // gives scale 1.5 and a width of 135.
        int width = (int)(this.medalWidth * scale);
        LinearLayout.LayoutParams firstLayout = this.firstParams;
        firstLayout.width = width;
        firstLayout = this.firstParams;
        firstLayout.height = height;
        ImageView first = this.firstMedal;
        LinearLayout.LayoutParams firstApplied = this.firstParams;
        // setLayoutParams asks for another layout pass, because the children were already measured
        // with their old sizes in super.onMeasure.
        first.setLayoutParams(firstApplied);
        LinearLayout.LayoutParams secondLayout = this.secondParams;
        secondLayout.width = width;
        secondLayout = this.secondParams;
        secondLayout.height = height;
        ImageView second = this.secondMedal;
        LinearLayout.LayoutParams secondApplied = this.secondParams;
        second.setLayoutParams(secondApplied);
        LinearLayout.LayoutParams thirdLayout = this.thirdParams;
        thirdLayout.width = width;
        thirdLayout = this.thirdParams;
        thirdLayout.height = height;
        ImageView third = this.thirdMedal;
        LinearLayout.LayoutParams thirdApplied = this.thirdParams;
        // The third slot gets the same size as the other two, so all three medals always match.
        third.setLayoutParams(thirdApplied);
    }
}
