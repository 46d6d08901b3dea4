/*
 * Builds a red packet from picked photos or videos. Picks append to two lists and update the
 * counts on screen. On create, the user's charm level is loaded first and only then are prices
 * requested, so RedPriceCallback can see the level. send() prefers photos: with photos present,
 * any videos are ignored. An empty packet shows a toast and keeps the screen open.
 */
package com.obmetra.paradise.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dynamic.RedPricePopBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;

/**
 * A red packet for the chat: paid photos (at least 5) or videos that the partner pays to open.
 * The price is the highest tier the user's charm level allows (RedPriceCallback). The screen
 * answers result code 13 with "photo_red_list", else RESULT_OK with "video_red_list", and
 * "red_price" either way; the chosen tier's level is left in MyApp.pendingToken, which the
 * uploads send as price_id.
 */
public class RedPActivity extends NewBasicActivity {
    /**
     * The result code that tells the caller the packet holds photos rather than videos.
     */
    public static final int RESULT_PHOTOS = 13;

    public PopupWindow pricePopup;
    public ArrayList<RedPricePopBean> photoPriceList;
    public ArrayList<RedPricePopBean> videoPriceList;
    public String charmLevel;
    /**
     * photoPriceIndex and videoPriceIndex are what send() returns as red_price. photoPriceId and
     * videoPriceId go into MyApp.pendingToken. Nothing in this class assigns them, so each stays 0
     * unless set from outside.
     */
    public int photoPriceIndex;
    public int photoPriceId;
    public int videoPriceIndex;
    public int videoPriceId;
    public TextView photoPriceView;
    public TextView videoPriceView;
    public TextView photoCountView;
    public TextView videoCountView;
    /**
     * Final lists that only grow. Picking again adds to them, for example 3 photos and then 2 more
     * gives a count of 5.
     */
    public final ArrayList<String> photos = new ArrayList<>();
    public final ArrayList<String> videos = new ArrayList<>();

    /**
     * The screen whose price lists a price reply fills.
     */
    public static final class PriceHolder {
        /**
         * Lets the price reply reach this screen's fields and views without being an inner class.
         */
        public final RedPActivity owner;

        public PriceHolder(RedPActivity owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutResWithBar(R.layout.activity_red_packet, true);
        setTitleText(getString(R.string.chat_red_packet));
        setupBackButton();
        photoPriceView = findViewById(R.id.red_photo_price);
        videoPriceView = findViewById(R.id.red_video_price);
        photoCountView = findViewById(R.id.red_photo_count);
        videoCountView = findViewById(R.id.red_video_count);
        findViewById(R.id.red_photo_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 9 is passed through to the picker unchanged.
                ServerApi.pickImages(RedPActivity.this, 9, new SimpleCallback() {
                    @Override
                    public void onResult(int code, @Nullable Object data, int status) {
                        // Only a successful pick that returns a list is taken. Each entry is
                        // stored as its string form.
                        if (status == 0 && data instanceof List) {
                            for (Object path : (List<?>) data) {
                                photos.add(String.valueOf(path));
                            }
                            photoCountView.setText(String.valueOf(photos.size()));
                        }
                    }
                });
            }
        });
        findViewById(R.id.red_video_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerApi.pickVideo(new SimpleCallback() {
                    @Override
                    public void onResult(int code, @Nullable Object data, int status) {
                        // A successful pick adds a single path per call.
                        if (status == 0 && data != null) {
                            videos.add(String.valueOf(data));
                            videoCountView.setText(String.valueOf(videos.size()));
                        }
                    }
                });
            }
        });
        findViewById(R.id.red_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        ServerApi.requestUserInfo(new SimpleCallback() {
            @Override
            public void onResult(int code, @Nullable Object data, int status) {
                // On failure charmLevel stays null, but the price request below still runs.
                if (status == 0 && data != null) {
                    charmLevel = ((UserInfoBean) data).getCharm_level();
                }
                // Runs inside the user-info callback, so prices are always requested after
                // charmLevel has had its chance to be set.
                OkHttpUtils.post().url(ApiUrls.redPriceUrl()).build().execute(new RedPriceCallback(new PriceHolder(RedPActivity.this)));
            }
        });
    }

    public void send() {
        Intent data = new Intent();
        // Photos win over videos. With both picked, only the photos and the photo price are
        // returned.
        if (!photos.isEmpty()) {
            data.putStringArrayListExtra("photo_red_list", photos);
            data.putExtra("red_price", photoPriceIndex);
            // the tier the uploads order at (price_id)
            MyApp.pendingToken = String.valueOf(photoPriceId);
            setResult(RESULT_PHOTOS, data);
        } else if (!videos.isEmpty()) {
            data.putStringArrayListExtra("video_red_list", videos);
            data.putExtra("red_price", videoPriceIndex);
            MyApp.pendingToken = String.valueOf(videoPriceId);
            setResult(RESULT_OK, data);
        } else {
            ToastHelper.show(getString(R.string.chat_red_packet_empty));
            return;
        }
        // Reached only after a result was set on one of the two branches above.
        finish();
    }
}
