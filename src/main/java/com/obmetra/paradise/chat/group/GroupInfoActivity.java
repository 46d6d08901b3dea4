/*
 * An activity that looks up its views, wires a few clicks and hands itself to a GroupInfoPresenter
 * as its GroupInfoView, together with a fresh GroupInfoModelHolder as the model. Every onResume
 * asks the presenter for the group's detail, so the screen reloads after returning from other
 * screens. Several fields are second names for one view (superLevel, blockGroupMessageSwitch,
 * priceGroupSwitch, priceAction), so a change through either name affects the same widget.
 * MemberAdapter draws member avatars from a list its user sets.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;
import com.obmetra.paradise.chat.group.widget.ArrowAndTextView;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.widget.RoundedImageView;

import java.util.List;

import chat.group.request.GroupInfoPresenter;
import contract.GroupInfoView;
import holder.GroupInfoModelHolder;
import image.ImageLoadHelper;

/**
 * A group's info (groupinfo://group_id=...): icon, name, number, introduction, members, notice,
 * and by the caller's role the join, quit or dissolve action, the invite entry and the owner's
 * settings (join check, entry fee, management); GroupInfoPresenter fills it from sm/group/detail.
 */
public class GroupInfoActivity extends NewBasicActivity implements GroupInfoView {
    public GroupInfoPresenter presenter;
    /**
     * Read once from the intent and left unchecked; onResume sends null as an empty id.
     */
    public String groupId;

    public ImageView superIcon;
    public View superGroupTips;
    /**
     * The same view as superIcon, assigned in onCreate.
     */
    public View superLevel;
    public ImageView iconView;
    public TextView nameView;
    public TextView groupNumberView;
    public TextView introView;
    public View previewItem;
    public RecyclerView memberRecyclerView;
    public MemberAdapter memberAdapter;
    public ArrowAndTextView noticeItem;
    public View mediaItem;
    public View inviteDivider;
    public View inviteItem;
    public View reportItem;
    public View manageLayout;
    public View manageItem;
    public SwitchButton muteSwitch;
    /** The same switch as muteSwitch (its listener reverts it through this name). */
    public SwitchButton blockGroupMessageSwitch;
    public SwitchButton verifySwitch;
    public SwitchButton feeSwitch;
    /** The join check row, hidden while the group takes a fee. */
    public View checkSwitch;
    /** The entry fee row, hidden while joining needs a check. */
    public View chargeSwitch;
    public View feeAmountLayout;
    /** The same row as feeAmountLayout. */
    public View priceGroupSwitch;
    public ArrowAndTextView feeItem;
    /** The same item as feeItem. */
    public ArrowAndTextView priceAction;
    public TextView freeJoinHint;
    public TextView feeOffHint;
    public TextView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");
        setContentLayout(R.layout.activity_group_info, true);
        setTitleText("群资料");
        initBackButton();
        superIcon = findViewById(R.id.superIcon);
        superGroupTips = findViewById(R.id.superGroupTips);
        superLevel = superIcon;
        iconView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.nickname);
        groupNumberView = findViewById(R.id.groupId);
        introView = findViewById(R.id.tips);
        previewItem = findViewById(R.id.previewItem);
        memberRecyclerView = findViewById(R.id.memberList);
        // Horizontal, so the member avatars form one scrolling row.
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        noticeItem = findViewById(R.id.noticeItem);
        mediaItem = findViewById(R.id.mediaItem);
        inviteDivider = findViewById(R.id.inviteDivider);
        inviteItem = findViewById(R.id.inviteItem);
        reportItem = findViewById(R.id.reportItem);
        manageLayout = findViewById(R.id.manageLayout);
        manageItem = findViewById(R.id.manageItem);
        muteSwitch = findViewById(R.id.muteSwitch);
        blockGroupMessageSwitch = muteSwitch;
        verifySwitch = findViewById(R.id.verifySwitch);
        feeSwitch = findViewById(R.id.feeSwitch);
        checkSwitch = findViewById(R.id.verifyLayout);
        chargeSwitch = findViewById(R.id.feeLayout);
        feeAmountLayout = findViewById(R.id.feeAmountLayout);
        priceGroupSwitch = feeAmountLayout;
        feeItem = findViewById(R.id.feeItem);
        priceAction = feeItem;
        // feeItem and priceAction are one view, so this single listener serves both names.
        feeItem.setOnClickListener(new FeePickClickListener(this));
        freeJoinHint = findViewById(R.id.freeJoinHint);
        feeOffHint = findViewById(R.id.feeOffHint);
        // the group's heat and clock-in, once the detail is there
        findViewById(R.id.heatItem).setOnClickListener(v -> {
            // Taps before presenter.model.groupModel is set are ignored.
            if (presenter.model.groupModel != null) {
                new HeatChatGroupClickListener(this, presenter.model.groupModel).onClick(v);
            }
        });
        actionButton = findViewById(R.id.actionButton);
        // The button starts hidden; onCreate never shows it.
        actionButton.setVisibility(View.GONE);
        // The presenter gets its model and view here, before onResume, which follows onCreate,
        // first uses it.
        presenter = new GroupInfoPresenter();
        presenter.model = new GroupInfoModelHolder();
        presenter.view = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, not only the first time.
        presenter.loadGroupDetail(StringUtils.nullToEmpty(groupId));
    }

    /** The members' avatars in a row. */
    public static final class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's user sets this list directly; a change shows only after the adapter is
         * told of it, e.g. through notifyDataSetChanged.
         */
        public List<ChatGroupInfoModel.GroupInfoDTO.MemberListDTO> data;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_info_member, parent, false);
            // An anonymous subclass because ViewHolder is abstract; it keeps no fields, so the
            // avatar view is looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RoundedImageView avatar = holder.itemView.findViewById(R.id.avatar);
            // data cannot be null here, because getItemCount returns 0 for a null list and nothing
            // is bound.
            ImageLoadHelper.displayAvatar(avatar.getContext(), avatar, data.get(position).getAvatar(), "!160");
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before any data is set.
            return data == null ? 0 : data.size();
        }
    }
}
