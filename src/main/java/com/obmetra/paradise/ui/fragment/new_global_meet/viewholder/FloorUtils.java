/*
 * Static helpers for floor rows. typeOfFloor picks the Gson target type for a floor's payload from
 * its floor type. createFloorContainer inflates a floor layout inside a common wrapper layout.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.ui.fragment.new_global_meet.contract.NewGlobalMeetContract;
import model.AvatarListItem;
import model.CardItem;
import item.DualAvatarItem;
import item.LiveRoomItem;
import item.RankItem;
import entity.SlotItem;
import android.view.LayoutInflater;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 楼层工具
 */
public final class FloorUtils {

    /**
     * The switch keys on the enum's ordinal, so reordering or inserting FLOOR_TYPE constants
     * silently changes which type each floor gets. Ordinals 5 and 8 share List<CardItem>, ordinal
     * 10 yields a Map keyed by String, and any ordinal not listed, such as 3, returns null.
     */
    public static Type typeOfFloor(NewGlobalMeetContract.FLOOR_TYPE floorType) {
        // data type by FLOOR_TYPE ordinal
        switch (floorType.ordinal()) {
            case 1:
                return new TypeToken<List<BannerBean>>() {}.getType();
            case 5:
                return new TypeToken<List<CardItem>>() {}.getType();
            case 8:
                return new TypeToken<List<CardItem>>() {}.getType();
            case 10:
                return new TypeToken<Map<String, RankItem>>() {}.getType();
            case 2:
                return new TypeToken<List<AvatarListItem>>() {}.getType();
            case 4:
                return new TypeToken<List<DualAvatarItem>>() {}.getType();
            case 6:
                return new TypeToken<List<LiveRoomItem>>() {}.getType();
            case 0:
                return new TypeToken<List<SlotItem>>() {}.getType();
        }
        return null;
    }

    public static ViewGroup createFloorContainer(@LayoutRes int res, RecyclerView parent) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.global_floor_empty_wrap_layout, parent, false);
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        // Index 0 places the floor content before any children the wrapper already has, so those
        // children come after it in drawing order.
        container.addView(view, 0);
        return container;
    }

}
