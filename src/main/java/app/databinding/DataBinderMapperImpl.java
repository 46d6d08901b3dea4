/*
 * Maps binding layouts to binding classes for the data-binding library in two steps. getLayoutId
 * turns a root view's tag into a layout id through the LAYOUTS table, and getDataBinder turns that
 * id plus the inflated root into a binding object. Some bindings map their own views in their
 * constructors; others are assembled here from findViewById results and finished by ready, which
 * tags the root and marks the binding dirty. Layouts with included bindings build the child
 * bindings first, find them among the root's direct children by tag, and then set each child's
 * field i to the parent.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obmetra.paradise.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's binding layouts and their binding classes (what the data-binding compiler generates
 * for a module). The root of each binding layout carries the tag "layout/<name>_0".
 */
public final class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout names, without the layout/ prefix and the _0 suffix, mapped to layout ids; filled
     * once in the static block and only read afterwards.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("me_user_info_view", R.layout.me_user_info_view);
        LAYOUTS.put("me_user_info_title_view", R.layout.me_user_info_title_view);
        LAYOUTS.put("me_user_info_recycler_view", R.layout.me_user_info_recycler_view);
        LAYOUTS.put("head_user_home", R.layout.head_user_home);
        LAYOUTS.put("activity_user_home", R.layout.activity_user_home);
        LAYOUTS.put("action_bar_header", R.layout.action_bar_header);
        LAYOUTS.put("activity_all_channels", R.layout.activity_all_channels);
        LAYOUTS.put("activity_channel_choose", R.layout.activity_channel_choose);
        LAYOUTS.put("activity_new_dynamic_publish", R.layout.activity_new_dynamic_publish);
        LAYOUTS.put("dynamic_audio_item_layout", R.layout.dynamic_audio_item_layout);
        LAYOUTS.put("fragment_data_recycle", R.layout.fragment_data_recycle);
        LAYOUTS.put("fragment_user_data", R.layout.fragment_user_data);
        LAYOUTS.put("item_person_information", R.layout.item_person_information);
        LAYOUTS.put("me_user_info_child_view", R.layout.me_user_info_child_view);
        LAYOUTS.put("me_user_info_footer_view", R.layout.me_user_info_footer_view);
        LAYOUTS.put("pop_filter", R.layout.pop_filter);
        LAYOUTS.put("shell_activity", R.layout.shell_activity);
        LAYOUTS.put("top_list_header_view_layout", R.layout.top_list_header_view_layout);
        LAYOUTS.put("top_list_item_view_layout", R.layout.top_list_item_view_layout);
        LAYOUTS.put("top_list_public_widget_view", R.layout.top_list_public_widget_view);
        LAYOUTS.put("top_list_title_avatar_widget_view", R.layout.top_list_title_avatar_widget_view);
        LAYOUTS.put("top_list_title_view_layout", R.layout.top_list_title_view_layout);
        LAYOUTS.put("user_age_level_vip_icon_view", R.layout.user_age_level_vip_icon_view);
        LAYOUTS.put("user_medal_container_layout", R.layout.user_medal_container_layout);
    }

    @Override
    public int getLayoutId(String tag) {
        // Anything that is not a root tag of the form layout/<name>_0, a null tag included, yields
        // 0, which stands for no match.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix: layout/pop_filter_0 gives
        // pop_filter, which maps to R.layout.pop_filter; a well-formed tag for an unlisted name
        // also returns 0.
        Integer id = LAYOUTS.get(tag.substring("layout/".length(), tag.length() - 2));
        return id == null ? 0 : id;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The toolbar root is itself the AppBarLayout, so the view is cast rather than looked up;
        // the other views come from findViewById and are null if the layout lacks them.
        if (layoutId == R.layout.action_bar_header) {
            return ready(view, new ToolbarBinding(component, view, view.findViewById(R.id.dividerOther),
                    (Button) view.findViewById(R.id.rightButton1), (TextView) view.findViewById(R.id.title),
                    (AppBarLayout) view, (TextView) view.findViewById(R.id.rightText)));
        } else if (layoutId == R.layout.activity_all_channels) {
            // Layouts like this one get a binding whose own constructor maps the views, tags the
            // root and invalidates, so ready is not called for them.
            return new ChannelListBinding(view, component);
        } else if (layoutId == R.layout.activity_channel_choose) {
            return new ListViewBindingImpl(view, component);
        } else if (layoutId == R.layout.activity_new_dynamic_publish) {
            return new PublishDynamicBinding(view, component);
        } else if (layoutId == R.layout.dynamic_audio_item_layout) {
            return new RecordBinding(view, component);
        } else if (layoutId == R.layout.fragment_data_recycle) {
            return ready(view, new RecyclerContentBinding(component, view,
                    (RecyclerView) view.findViewById(R.id.recyclerView)));
        } else if (layoutId == R.layout.fragment_user_data) {
            return new PersonInfoBinding(view, component);
        } else if (layoutId == R.layout.item_person_information) {
            return new LabelGridBindingImpl(view, component);
        } else if (layoutId == R.layout.me_user_info_child_view) {
            return new ItemTitleBindingImpl(view, component);
        } else if (layoutId == R.layout.me_user_info_footer_view) {
            return new UserHeaderBinding(view, component);
        } else if (layoutId == R.layout.pop_filter) {
            return new PopFilterBinding(view, component);
        } else if (layoutId == R.layout.shell_activity) {
            // The root is the FrameLayout, so it is passed as its own child view.
            return ready(view, new ContainerBinding(component, view, (FrameLayout) view));
        } else if (layoutId == R.layout.top_list_header_view_layout) {
            return new TopListItemBinding(view, component);
        } else if (layoutId == R.layout.top_list_item_view_layout) {
            // The badge row's binding is built first, from the first direct child tagged as an
            // include of top_list_public_widget_view; get(0) throws if the row holds none.
            AgeGenderBindingBase widget = new AgeGenderBinding(
                    included(view, "top_list_public_widget_view").get(0), component);
            TopListRowBindingImpl binding = new TopListRowBindingImpl(component, view,
                    (ImageView) view.findViewById(R.id.imageView6), (ConstraintLayout) view,
                    (TextView) view.findViewById(R.id.textView15), (ImageView) view.findViewById(R.id.avatar),
                    (ImageView) view.findViewById(R.id.levelbordl), (TextView) view.findViewById(R.id.contribute),
                    (TextView) view.findViewById(R.id.nickName), widget);
            // Sets the included binding's field i to the row binding; this can only follow the
            // row's construction, which needs the included binding first.
            widget.i = binding;
            return ready(view, binding);
        } else if (layoutId == R.layout.top_list_public_widget_view) {
            return new AgeGenderBinding(view, component);
        } else if (layoutId == R.layout.top_list_title_avatar_widget_view) {
            return new AvatarBindingBaseImpl(view, component);
        } else if (layoutId == R.layout.top_list_title_view_layout) {
            // Included avatars come back in child order, so the first three tagged children become
            // first, second and third; fewer than three throws IndexOutOfBoundsException at the
            // get.
            List<View> avatars = included(view, "top_list_title_avatar_widget_view");
            AvatarBindingBase first = new AvatarBindingBaseImpl(avatars.get(0), component);
            AvatarBindingBase second = new AvatarBindingBaseImpl(avatars.get(1), component);
            AvatarBindingBase third = new AvatarBindingBaseImpl(avatars.get(2), component);
            TopListTitleBinding binding = new TopListTitleBinding(component, view, first,
                    (ConstraintLayout) view, (TextView) view.findViewById(R.id.textView9), second, third);
            // Each avatar binding's field i is set to the title binding once that exists.
            first.i = binding;
            second.i = binding;
            third.i = binding;
            return ready(view, binding);
        } else if (layoutId == R.layout.user_age_level_vip_icon_view) {
            return new UserBadgeBinding(view, component);
        } else if (layoutId == R.layout.user_medal_container_layout) {
            return new MedalWarnBinding(view, component);
        }
        // These five layouts are checked after the chain; since layout ids differ, the order
        // changes no result.
        if (layoutId == R.layout.activity_user_home) {
            return new HomeBindingImpl(view, component);
        }
        if (layoutId == R.layout.head_user_home) {
            return new UserProfileBinding(view, component);
        }
        if (layoutId == R.layout.me_user_info_recycler_view) {
            return new MeListBinding(view, component);
        }
        if (layoutId == R.layout.me_user_info_title_view) {
            return new UserAvatarBinding(view, component);
        }
        if (layoutId == R.layout.me_user_info_view) {
            return new MeUserInfoBinding(view, component);
        }
        // An id with no branch gives null, meaning this mapper has no binding class for it.
        return null;
    }

    /** For the bindings built from views found here: tag the root with it and mark all dirty. */
    private static ViewDataBinding ready(View root, ViewDataBinding binding) {
        // Stores the binding under the data-binding tag key so it can later be recovered from the
        // root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, binding);
        // Marks every flag dirty and requests a rebind, as the self-mapping constructors do at
        // their end.
        binding.invalidateAll();
        return binding;
    }

    /** The direct children of root that are included copies of the binding layout name. */
    private static List<View> included(View root, String name) {
        List<View> views = new ArrayList<>();
        // The root must be a ViewGroup or this cast throws; only direct children are scanned, so
        // an include nested deeper is not found.
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Calling equals on the built string tolerates children with a null tag.
            if (("layout/" + name + "_0").equals(child.getTag())) {
                views.add(child);
            }
        }
        return views;
    }
}
