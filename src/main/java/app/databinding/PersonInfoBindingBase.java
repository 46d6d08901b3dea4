/*
 * Holds the views of the profile information layout as final fields. These are an edit image, two
 * included bindings, a label title row, a divider, and for each of four sections a RelativeLayout
 * header, a title TextView and a RecyclerView. The constructor sets every field once from
 * positional arguments, so a subclass must pass the views in exactly the parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PersonInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView editLabel;

    @NonNull
    public final ImageTitleRecyclerBinding personInfo;

    @NonNull
    public final LabelGridBinding medalContainer;

    @NonNull
    public final RecyclerView recycleRefuse;

    @NonNull
    public final RecyclerView recyclerIAm;

    @NonNull
    public final RecyclerView recyclerLike;

    @NonNull
    public final RecyclerView recyclerLoveUse;

    @NonNull
    public final RelativeLayout rlIAm;

    @NonNull
    public final RelativeLayout rlLableTitle;

    @NonNull
    public final RelativeLayout rlLike;

    @NonNull
    public final RelativeLayout rlLoveUse;

    @NonNull
    public final RelativeLayout rlRefuse;

    @NonNull
    public final TextView tvIAm;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvLoveUser;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final View viewDivider;

    /**
     * The RecyclerViews come in the order recycleRefuse, recyclerIAm, recyclerLike,
     * recyclerLoveUse, while the RelativeLayouts and TextViews start with the I-am section.
     * Swapping two arguments of the same type still compiles but assigns the views to the wrong
     * fields.
     */
    public PersonInfoBindingBase(Object bindingComponent, View root, ImageView imageView, ImageTitleRecyclerBinding binding, LabelGridBinding labGridBinding, RecyclerView recycleRefuse, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3,RelativeLayout rlIAm, RelativeLayout rlLableTitle, RelativeLayout rlLike,RelativeLayout rlLoveUse, RelativeLayout rlRefuse,TextView tvIAm,TextView tvLike,TextView tvLoveUser,TextView tvRefuse,View viewDivider){
        super(2, root, bindingComponent);
        this.editLabel = imageView;
        this.personInfo = binding;
        this.medalContainer = labGridBinding;
        this.recycleRefuse = recycleRefuse;
        this.recyclerIAm = recyclerView;
        this.recyclerLike = recyclerView2;
        this.recyclerLoveUse = recyclerView3;
        this.rlIAm = rlIAm;
        this.rlLableTitle = rlLableTitle;
        this.rlLike = rlLike;
        this.rlLoveUse = rlLoveUse;
        this.rlRefuse = rlRefuse;
        this.tvIAm = tvIAm;
        this.tvLike = tvLike;
        this.tvLoveUser = tvLoveUser;
        this.tvRefuse = tvRefuse;
        this.viewDivider = viewDivider;
    }

   
}
