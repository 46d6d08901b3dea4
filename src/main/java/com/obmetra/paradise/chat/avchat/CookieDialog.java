/*
 * Builds and shows the gift panel in a BaseViewDialog. It inflates the layout and shows shop gifts
 * in a five-column grid by default. It wires two tab listeners: the gift tab switches back to the
 * shop adapter, and the backpack tab registers an observer with GiftService and loads backpack
 * gifts. Item clicks go to the supplied CookieActionCallback and can dismiss the dialog, and
 * dismissal unregisters the observer. The balance view is stored in the static bottomNumView
 * field, which each call overwrites.
 */
package com.obmetra.paradise.chat.avchat;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.BackpackAdapter;
import app.gift.GiftAdapter;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import dialog.BaseViewDialog;

import java.util.List;

/**
 * 聊天界面 - 礼物面板对话框
 * 提供礼物展示、背包管理和礼物发送功能
 */
public final class CookieDialog {

    /**
     * Static, so it holds the balance view of the most recently shown panel and keeps referring to
     * it after that dialog is dismissed.
     */
    public static TextView bottomNumView; // 底部显示用户金币余额的文本视图

    /**
     * 显示礼物面板对话框
     * @param context 上下文对象，用于创建视图和加载资源
     */
    public static void showCookieDialog(Context context, boolean isVip, String gold,
                                        View.OnClickListener onClickListener, List<CookieListBean> cookieList, CookieActionCallback callback, Boolean shouldHideBottom, Boolean shouldDeactiveTiele, Boolean shouldDismissAfterGiftSelection) {
        // 底部弹窗的实现方式
        BaseViewDialog dialog = new BaseViewDialog<>(context, R.style.activity_dialog_no, 0);
        dialog.gravity = Gravity.TOP;
        dialog.wrapWidth = Boolean.FALSE;
        dialog.wrapHeight = Boolean.TRUE;
        dialog.context = context;

        View cookieLayout = LayoutInflater.from(context).inflate(R.layout.chat_video_send_cookie, null);
        dialog.animationStyle = android.R.style.Animation_Dialog;
        dialog.contentView = cookieLayout;
        // This replaces the TOP gravity set above, so the panel shows anchored to the bottom.
        dialog.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);

        View dismisView = cookieLayout.findViewById(R.id.dismis_view);
        RecyclerView cookieRecycler = cookieLayout.findViewById(R.id.recycler_cookie);
        TextView title = cookieLayout.findViewById(R.id.tv_cookie_title);
        LinearLayout ll_text = cookieLayout.findViewById(R.id.ll_text);
        // ll_text starts hidden in every case; the shouldDeactiveTiele branch hides it again along
        // with the title.
        ll_text.setVisibility(View.GONE);
        TextView hint = cookieLayout.findViewById(R.id.tv_cookie_hint);
        TextView becomeVip = cookieLayout.findViewById(R.id.tv_become_vip);
        bottomNumView = cookieLayout.findViewById(R.id.tv_bottom_num);
        ImageView go_recharge = cookieLayout.findViewById(R.id.iv_go_recharge);
        LinearLayout addCookie = cookieLayout.findViewById(R.id.addCookie);
        TextView tv_go_cookie = cookieLayout.findViewById(R.id.tv_go_cookie);
        TextView gift_paper = cookieLayout.findViewById(R.id.gift_paper);
        TextView backpack_paper = cookieLayout.findViewById(R.id.backpack_paper);
        BackpackAdapter backpackGiftAdapter = new BackpackAdapter(context);
        // Acts only on SUCCESS updates: it replaces the backpack adapter's list with the delivered
        // data and refreshes the grid. All other statuses are ignored.
        TemplateObserver templateObserver = new TemplateObserver() {
            @Override
            public void observerMessage(Object o) {
                GiftsStateWarp stateWarp = (GiftsStateWarp) o;
                if (stateWarp.status == GiftsStateWarp.Status.SUCCESS) {
                    if (backpackGiftAdapter != null) {
                        backpackGiftAdapter.gifts = (List) stateWarp.data;
                        backpackGiftAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Five gift cells per row; the shop adapter is the grid's initial content.
        cookieRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        GiftAdapter giftAdapter=new GiftAdapter(context,cookieList);
        cookieRecycler.setAdapter(giftAdapter);


        // The selected state marks the active tab, and the shop tab starts selected.
        gift_paper.setSelected(true);
        backpack_paper.setSelected(false);
        gift_paper.setOnClickListener(new TabClickListener(gift_paper, backpack_paper, cookieRecycler, giftAdapter));
        // The backpack tab gets everything it needs to switch the grid and wire item clicks
        // itself, so backpack data is requested only once that tab is clicked.
        backpack_paper.setOnClickListener(new GiftTabClickListener(
                templateObserver,
                backpackGiftAdapter,
                callback,
                shouldDismissAfterGiftSelection,
                dialog,
                cookieRecycler,
                backpack_paper,
                gift_paper));

        // These Boolean parameters are auto-unboxed, so passing null for any of them throws
        // NullPointerException.
        if (shouldHideBottom) {
            RelativeLayout rl_cookie_layout=cookieLayout.findViewById(R.id.rl_cookie_layout);
            // An eight-digit #AARRGGBB value, so the background is partly transparent.
            rl_cookie_layout.setBackgroundColor(Color.parseColor("#8e050505"));
        }
        if (shouldDeactiveTiele) {
            ll_text.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        // A shop item click sends the grid position through sendShopGift, then dismisses only when
        // shouldDismissAfterGiftSelection is true.
        giftAdapter.listener = new GiftAdapter.OnCookieItemClickListener() {
            @Override
            public void onItemClick(int position) {
                callback.sendShopGift(position);
                if (shouldDismissAfterGiftSelection) {
                    dialog.dismiss();
                }
            }
        };

        // Passing false here pairs with the true that the backpack tab passes on click. This runs
        // on every dismissal, even if the backpack tab was never opened.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                GiftService.getInstance().registerGiftObserver(templateObserver, false);
            }
        });
        if (!isVip) {
            title.setText("幸运乐币");
            hint.setText("每送出一乐币最高可中得500乐币");
            becomeVip.setVisibility(View.GONE);
        } else {
            title.setText("乐币");
            hint.setText("VIP用户每送出一乐币最高可中得500乐币");
            becomeVip.setVisibility(View.VISIBLE);
        }

        // The same onClickListener serves both the recharge row and the become-VIP text, so it has
        // to tell them apart by view id.
        addCookie.setOnClickListener(onClickListener);
        dismisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        becomeVip.setOnClickListener(onClickListener);
        // String concatenation turns a null gold into the text "null".
        bottomNumView.setText(gold + "");
        dialog.show();
    }

    /**
     * 礼物操作回调接口
     * 定义礼物发送的回调方法
     */
    public interface CookieActionCallback {
        /**
         * 发送商店礼物回调
         * @param position 礼物物品在列表中的位置
         */
        void sendShopGift(int position);

        /**
         * 发送背包礼物回调
         * @param position 背包物品在列表中的位置
         */
        void sendBackpackGift(int position);
    }
}
