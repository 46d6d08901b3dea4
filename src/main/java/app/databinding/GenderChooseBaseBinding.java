/*
 * Holds the views of a gender and status filter: a tappable row and a check-mark image for both,
 * man, woman, video-certified and VIP, plus a cancel row. A subclass maps the views and passes
 * them in; this class only keeps them and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the gender filter binding: a row and a check mark for each choice, and the cancel row.
 */
public abstract class GenderChooseBaseBinding extends ViewDataBinding {
    /**
     * Each iv...Choose image pairs with the rl... row of the same choice; the cancel row has no
     * check mark.
     */
    @NonNull
    public final ImageView ivBothChoose;
    @NonNull
    public final ImageView ivManChoose;
    @NonNull
    public final ImageView ivVideoCertificationChoose;
    @NonNull
    public final ImageView ivVipChoose;
    @NonNull
    public final ImageView ivWomanChoose;
    @NonNull
    public final RelativeLayout rlCancel;
    @NonNull
    public final RelativeLayout rlChooseBoth;
    @NonNull
    public final RelativeLayout rlChooseMan;
    @NonNull
    public final RelativeLayout rlChooseVideoCertification;
    @NonNull
    public final RelativeLayout rlChooseWoman;
    @NonNull
    public final RelativeLayout rlVip;

    /**
     * Parameters come in alphabetical order with several of the same type, so passing two of them
     * swapped still compiles and silently wires a row to the wrong check mark.
     */
    public GenderChooseBaseBinding(Object bindingComponent, View root, ImageView ivBothChoose,
                                   ImageView ivManChoose, ImageView ivVideoCertificationChoose,
                                   ImageView ivVipChoose, ImageView ivWomanChoose,
                                   RelativeLayout rlCancel, RelativeLayout rlChooseBoth,
                                   RelativeLayout rlChooseMan,
                                   RelativeLayout rlChooseVideoCertification,
                                   RelativeLayout rlChooseWoman, RelativeLayout rlVip) {
        // Zero local field ids, since no observable data is bound.
        super(0, root, bindingComponent);
        this.ivBothChoose = ivBothChoose;
        this.ivManChoose = ivManChoose;
        this.ivVideoCertificationChoose = ivVideoCertificationChoose;
        this.ivVipChoose = ivVipChoose;
        this.ivWomanChoose = ivWomanChoose;
        this.rlCancel = rlCancel;
        this.rlChooseBoth = rlChooseBoth;
        this.rlChooseMan = rlChooseMan;
        this.rlChooseVideoCertification = rlChooseVideoCertification;
        this.rlChooseWoman = rlChooseWoman;
        this.rlVip = rlVip;
    }
}
