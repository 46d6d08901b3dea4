/*
 * The home index page, with one RecyclerView row per floor and the row kind taken from the floor's
 * type. createContentView inflates the layout, turns push refresh off and attaches the lazily
 * built FloorAdapter. onViewCreated then creates the presenter, links it to this page and a new
 * ResultDispatcher, and asks for the floor list. Pull-to-refresh clears the presenter's paging and
 * reloads. onDestroyView drops the presenter's reference to this page. Each bound row receives the
 * presenter, so the floor can ask for its own data.
 */
package page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.fragment.new_global_meet.contract.NewGlobalMeetContract;
import com.obmetra.paradise.ui.fragment.new_global_meet.imp.NewGlobalMeetPresenter;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.BannerViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.BaseFloorViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.DualAvatarViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.EmptyFloorViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.FloorListViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.FloorUtils;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.GridViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.HorizontalListViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.ImageViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.LinkImageViewHolder;
import com.obmetra.paradise.ui.fragment.new_global_meet.viewholder.LiveFlexboxViewHolder;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import banner.BannerHolderCreator;
import floor.data.FloorConfig.Floor;
import floor.data.ResultDispatcher;
import meet.MeetView;
import ui.fragment.BaseFragment;

/**
 * The home index ("meet" page): the floors that sm/system/getIndex lays out, one row a floor, each
 * loading its own data through the presenter.
 */
public class NewGlobalMeetFragment extends BaseFragment implements MeetView {
    /**
     * Created in onViewCreated, so it is null until then. The refresh listener and
     * onBindViewHolder both read it.
     */
    public NewGlobalMeetPresenter presenter;
    public PullLoadMoreRecyclerView recyclerView;
    /**
     * Its background is switched by updateBannerFloor.
     */
    public View titleBar;
    /** The second floor is a banner or TV floor: the title bar lies over it. */
    public boolean hasBannerFloor;
    /**
     * Built on first use by getFloorAdapter, so createContentView and later callers share one
     * instance.
     */
    private FloorAdapter floorAdapter;

    @Override
    public View createContentView(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_new_global_meet, null);
        titleBar = view.findViewById(R.id.meetTitleBar);
        recyclerView = view.findViewById(R.id.meetRecyclerView);
        // Push refresh is off, and onLoadMore below does nothing in any case. Only pull-down
        // refresh reloads.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setAdapter(getFloorAdapter());
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageInfo is cleared first, so the reload does not reuse the paging state of the
                // previous load.
                presenter.pageInfo = null;
                presenter.loadFloorList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created. Its view and floorSource are set
        // before the first load is asked for.
        presenter = new NewGlobalMeetPresenter();
        presenter.view = this;
        presenter.floorSource = new ResultDispatcher();
        presenter.loadFloorList();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Only the link to this view is dropped. The presenter object stays until the next
            // onViewCreated replaces it.
            presenter.view = null;
        }
        super.onDestroyView();
    }

    /**
     * Lazy creation: the first call, from createContentView, makes this page's adapter.
     */
    public final FloorAdapter getFloorAdapter() {
        if (floorAdapter == null) {
            floorAdapter = new FloorAdapter(this);
        }
        return floorAdapter;
    }

    /** A banner floor shows through the title bar; otherwise the bar has its own background. */
    public final void updateBannerFloor() {
        // Does nothing before createContentView has found the bar. Otherwise hasBannerFloor true
        // gives a transparent bar, and false gives the meet_title_bar color.
        if (titleBar != null) {
            if (hasBannerFloor) {
                titleBar.setBackgroundResource(android.R.color.transparent);
            } else {
                titleBar.setBackgroundResource(R.color.meet_title_bar);
            }
        }
    }

    /** One row a floor; the row kind is the floor type. */
    public static final class FloorAdapter extends RecyclerView.Adapter<BaseFloorViewHolder> {
        public final NewGlobalMeetFragment fragment;
        /**
         * Starts empty and is filled or replaced from outside. getItemCount also treats null as no
         * rows.
         */
        public List<Floor> floors = new ArrayList<>();

        public FloorAdapter(NewGlobalMeetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemViewType(int position) {
            // The floor type's enum ordinal is the view type, and onCreateViewHolder turns it back
            // with values()[viewType], so both must use the same enum.
            return floors.get(position).getFloorType().ordinal();
        }

        @NonNull
        @Override
        public BaseFloorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is the RecyclerView this adapter is attached to, which FloorUtils builds
            // each floor container for.
            RecyclerView list = (RecyclerView) parent;
            NewGlobalMeetContract.FLOOR_TYPE type = NewGlobalMeetContract.FLOOR_TYPE.values()[viewType];
            // c holds the container in the cases that look up child views in it.
            ViewGroup c;
            switch (type) {
                case FLOOR_TYPE_FOUR:
                    // Grid and horizontal list holders are built from the container alone, with no
                    // fields set here.
                    return new GridViewHolder(FloorUtils.createFloorContainer(R.layout.global_floor_grid_layout, list));
                case FLOOR_TYPE_BANNER: {
                    c = FloorUtils.createFloorContainer(R.layout.global_floor_banner_layout, list);
                    BannerViewHolder h = new BannerViewHolder(c);
                    // The banner view and the creator of its page holders are set right after
                    // construction, before any bind.
                    h.bannerView = c.findViewById(R.id.floorBanner);
                    h.holderCreator = new BannerHolderCreator();
                    return h;
                }
                case FLOOR_TYPE_RECOMMEND:
                    return new HorizontalListViewHolder(FloorUtils.createFloorContainer(R.layout.global_floor_horizontal_layout, list));
                // AD and TV floors share one image layout and holder type. COMIC uses the same
                // layout, with LinkImageViewHolder instead.
                case FLOOR_TYPE_AD:
                case FLOOR_TYPE_TV: {
                    c = FloorUtils.createFloorContainer(R.layout.global_floor_image_layout, list);
                    ImageViewHolder h = new ImageViewHolder(c);
                    h.imageView = c.findViewById(R.id.floorImage);
                    return h;
                }
                case FLOOR_TYPE_COMIC: {
                    c = FloorUtils.createFloorContainer(R.layout.global_floor_image_layout, list);
                    LinkImageViewHolder h = new LinkImageViewHolder(c);
                    h.imageView = c.findViewById(R.id.floorImage);
                    return h;
                }
                case FLOOR_TYPE_HOT_TOP_LIST: {
                    c = FloorUtils.createFloorContainer(R.layout.global_floor_dual_layout, list);
                    DualAvatarViewHolder h = new DualAvatarViewHolder(c);
                    // Every view of the two-user layout is looked up once here, so binds only fill
                    // them.
                    h.background = c.findViewById(R.id.background);
                    h.firstAvatar = c.findViewById(R.id.firstAvatar);
                    h.firstName = c.findViewById(R.id.firstName);
                    h.secondAvatar = c.findViewById(R.id.secondAvatar);
                    h.secondName = c.findViewById(R.id.secondName);
                    return h;
                }
                case FLOOR_TYPE_LIVE_AUDIO: {
                    c = FloorUtils.createFloorContainer(R.layout.global_floor_live_layout, list);
                    LiveFlexboxViewHolder h = new LiveFlexboxViewHolder(c);
                    h.container = (FlexboxLayout) c.findViewById(R.id.liveContainer);
                    // Each new holder starts with its own empty list of row views.
                    h.itemViews = new ArrayList<>();
                    return h;
                }
                case FLOOR_TYPE_AUDIO_VIDEO:
                // Audio-video and group floors both show a nested vertical list, whose adapter
                // comes from the holder itself.
                case FLOOR_TYPE_GROUP: {
                    c = FloorUtils.createFloorContainer(R.layout.global_floor_list_layout, list);
                    FloorListViewHolder h = new FloorListViewHolder(c);
                    h.recyclerView = c.findViewById(R.id.recyclerView);
                    h.recyclerView.setLayoutManager(new LinearLayoutManager(c.getContext()));
                    h.recyclerView.setAdapter(h.getAdapter());
                    return h;
                }
                default:
                    // Any other floor type gets a blank row, so the list still has one row per
                    // floor.
                    return new EmptyFloorViewHolder(FloorUtils.createFloorContainer(R.layout.global_floor_blank_layout, list));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseFloorViewHolder holder, int position) {
            // Each holder gets its position, its floor and the presenter. A bind before
            // onViewCreated would pass a null presenter.
            holder.accept(position, floors.get(position), fragment.presenter);
        }

        @Override
        public int getItemCount() {
            return floors == null ? 0 : floors.size();
        }
    }
}
