package com.obmetra.paradise.bean.route_alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dratafen.route.ActionAlertHandler;
import com.dratafen.route.ActionAlertMethod;
import com.dratafen.route.ActivityRoute;
import com.dratafen.route.Route;
import com.dratafen.route.Router;
import com.dratafen.route.RouteAction;
import com.dratafen.route.UrlParser;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.TimerHelper;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.VideoAuthActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.chat.dialog.BindPhoneClickListener;
import app.chat.dialog.CountdownState;
import app.chat.dialog.CountdownTask;
import app.chat.dialog.DialogDismissListener;
import dialog.DialogUtils;

import navigation.ProfileNavigator;
import app.config.ApiUrls;
import dialog.BaseViewDialog;

import java.util.HashMap;

public class RouteActionAlertImp implements ActionAlertHandler {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static ActionAlertHandler instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The lock object is
     * RouteAction.class, so other code synchronizing on that class contends with this.
     */
    public static ActionAlertHandler getInstance() {
        if (instance == null) {
            synchronized (RouteAction.class) {
                if (instance == null) {
                    instance = new RouteActionAlertImp();
                }
            }
        }
        return instance;
    }


    @ActionAlertMethod(key = "alertlimitprivilege://")
    public Route startLimitPriveilege(Context mContext, String action) {

        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                ServerApi.getUserInfo(new SimpleCallback<UserInfoBean>() {
                    @Override
                    public void onResult(@Nullable int code, @Nullable UserInfoBean mUserInfo, @Nullable int extra) {
                        if (mUserInfo != null) {
                            if ("2".equals(mUserInfo.getGender())) {
                                DialogUtils.showVipChoice(mContext, new SimpleCallback<Integer>() {
                                    @Override
                                    public void onResult(@Nullable int code, @Nullable Integer data, @Nullable int extra) {
                                        if (data == 2) {
                                            ProfileNavigator.openPage(mContext);
                                        } else if (data == 3) {
                                            Router.getInstance().route(mContext, "videoauth://").onAction();
                                        }
                                    }
                                });
                            } else {
                                DialogUtils.showCustomConfirm(mContext, "今日特权已达上限，0点重新开启", "成为VIP", "取消", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void cancelListener() {

                                    }

                                    @Override
                                    public void sureListener() {
                                        ProfileNavigator.openPage(mContext);
                                    }
                                });
                            }
                        }
                    }
                });

                return null;
            }
        };
    }

    @ActionAlertMethod(key = "alertnotice://")
    public Route startNotice(Context context, String url) {
        return new ActivityRoute(context, url) {
            @Override
            public Bundle parseArgs() {
                return null;
            }
        };
    }


    /**
     * Shows a one-button notice that the other user has no third-party contact; both listeners are
     * empty, so the button only closes the dialog.
     */
    @ActionAlertMethod(key = "alertnullcontact://")
    public Route startNullContact(Context mContext, String action) {
        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                DialogUtils.showSimpleConfirm(mContext, "Ta未上传第三方联系方式", "我知道了", new DialogUtils.ConfirmListener() {
                    @Override
                    public void cancelListener() {

                    }

                    @Override
                    public void sureListener() {

                    }
                });


                return null;
            }
        };
    }

    /**
     * Follows the same flow as startLimitPriveilege and differs only in the confirm text, which
     * says becoming a VIP unlocks the feature.
     */
    @ActionAlertMethod(key = "alertrechargevip://")
    public Route startRechargeVIP(Context mContext, String action) {

        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                ServerApi.getUserInfo(new SimpleCallback<UserInfoBean>() {
                    @Override
                    public void onResult(@Nullable int code, @Nullable UserInfoBean mUserInfo, @Nullable int extra) {
                        if (mUserInfo != null) {
                            if ("2".equals(mUserInfo.getGender())) {
                                DialogUtils.showVipChoice(mContext, new SimpleCallback<Integer>() {
                                    @Override
                                    public void onResult(@Nullable int code, @Nullable Integer data, @Nullable int extra) {
                                        if (data == 2) {
                                            ProfileNavigator.openPage(mContext);
                                        } else if (data == 3) {
                                            Router.getInstance().route(mContext, "videoauth://").onAction();
                                        }
                                    }
                                });
                            } else {
                                DialogUtils.showCustomConfirm(mContext, "成为乐园VIP后可解锁功能", "成为VIP", "取消", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void cancelListener() {

                                    }

                                    @Override
                                    public void sureListener() {
                                        ProfileNavigator.openPage(mContext);
                                    }
                                });
                            }
                        }
                    }
                });

                return null;
            }
        };
    }

    /**
     * Shows the price from the action URL as the dialog message once user info arrives; pressing
     * pay posts to ApiUrls.getHost() plus sm/chat/payFine via executeOnly.
     */
    @ActionAlertMethod(key = "alerttopayfine://")
    public Route startToPayFine(Context mContext, String action) {

        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                // Parsed before the request so the callback can capture the map; nullToEmpty turns
                // a missing price into an empty message.
                HashMap<String, String> param = UrlParser.parseActionUrl(action);
                ServerApi.getUserInfo(new SimpleCallback<UserInfoBean>() {
                    @Override
                    public void onResult(@Nullable int code, @Nullable UserInfoBean mUserInfo, @Nullable int extra) {
                        if (mUserInfo != null) {
                            DialogUtils.showCustomConfirm(mContext, StringUtils.nullToEmpty(param.get("price")), "支付", "取消", new DialogUtils.ConfirmListener() {
                                @Override
                                public void cancelListener() {

                                }

                                @Override
                                public void sureListener() {
                                    OkHttpUtils.post()
                                            .url(ApiUrls.getHost() + "sm/chat/payFine")
                                            .build().executeOnly();
                                }
                            });
                        }
                    }
                });

                return null;
            }
        };
    }


    /**
     * Passes content and url from the action URL to the update alert, each empty when absent,
     * together with the flag true; when parsing yields null, no alert is shown.
     */
    @ActionAlertMethod(key = "alertupdate://")
    public Route startUpdate(Context mContext, String action) {
        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                HashMap<String, String> param = UrlParser.parseActionUrl(action);
                if (param != null) {
                    DialogUtils.showUpdateAlert(mContext, StringUtils.nullToEmpty(param.get("content")), true, StringUtils.nullToEmpty(param.get("url")));
                }
                return null;
            }
        };
    }

    @ActionAlertMethod(key = "alertcheckvideoauth://")
    public Route startVideoAuth(Context mContext, String action) {
        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                DialogUtils.showCustomConfirm(mContext, "视频认证可解锁功能", "去认证", "取消", new DialogUtils.ConfirmListener() {
                    @Override
                    public void cancelListener() {

                    }

                    @Override
                    public void sureListener() {

                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoAuthActivity.class);
                        mContext.startActivity(intent);

                    }
                });
                return null;
            }
        };
    }


    @ActionAlertMethod(key = "alertcheckvip://")
    public Route startVipAlert(Context mContext, String action) {
        return new ActivityRoute(mContext, action) {
            @Override
            public Bundle parseArgs() {
                Context context = mContext;
                SimpleCallback<Boolean> callback = new SimpleCallback<Boolean>() {
                    @Override
                    public void onResult(@Nullable int code, @Nullable Boolean data, @Nullable int extra) {

                    }
                };
                // The dialog is built only when DialogUtils allows it and the context is an
                // Activity that is not finishing; in every case the route returns null.
                if (DialogUtils.canShowDialog(context) && context instanceof Activity && !((Activity) context).isFinishing()) {
                    // shared countdown state for the verification-code button
                    if (CountdownState.instance == null) {
                        // Created once and kept in a static field, so every later dialog reuses
                        // it; a lastSentTime of 0 means no code has been sent yet.
                        CountdownState state = new CountdownState();
                        state.lastSentTime = 0L;
                        state.remainingSeconds = 60;
                        state.timer = null;
                        state.finished = true;
                        CountdownState.instance = state;
                    }
                    CountdownState countdown = CountdownState.instance;
                    // Re-pointed on every show because the shared state outlives any one dialog.
                    countdown.context = context;
                    BaseViewDialog dialog = new BaseViewDialog<>(context, R.layout.phone_number_verification_code);
                    // centered
                    dialog.gravity = Gravity.CENTER;
                    dialog.setCanceledOnTouchOutside(false);
                    View contentView = dialog.contentView;
                    EditText phoneInput = (EditText) contentView.findViewById(R.id.phoneNumber);
                    EditText codeInput = (EditText) contentView.findViewById(R.id.code);
                    countdown.sendButton = (TextView) contentView.findViewById(R.id.sendCode);
                    TextView sureView = (TextView) contentView.findViewById(R.id.tv_hint_sure);
                    TextView cancelView = (TextView) contentView.findViewById(R.id.tv_hint_cancel);
                    // One listener serves send, confirm and cancel, and holds the shared
                    // countdown, the dialog, both inputs and the callback.
                    BindPhoneClickListener clickListener = new BindPhoneClickListener(countdown, dialog, callback, context, phoneInput, codeInput);
                    countdown.sendButton.setOnClickListener(clickListener);
                    cancelView.setOnClickListener(clickListener);
                    sureView.setOnClickListener(clickListener);
                    // resume a countdown that is still running from an earlier dialog
                    if (countdown.lastSentTime != 0L) {
                        // Example: a code sent 25 s ago gives elapsed 25, so remainingSeconds
                        // becomes 35 and a timer restarts. At 60 s or more the state resets to
                        // idle with lastSentTime 0. Integer division truncates, so 59.9 s counts
                        // as 59.
                        long elapsedSeconds = (System.currentTimeMillis() - countdown.lastSentTime) / 1000L;
                        if (elapsedSeconds >= 60L) {
                            countdown.finished = true;
                            countdown.lastSentTime = 0L;
                        } else {
                            countdown.remainingSeconds = (int) (60L - elapsedSeconds);
                            // The new TimerHelper, built with 0 and 1000, is stored in the state
                            // and runs a CountdownTask on it.
                            countdown.finished = false;
                            (countdown.timer = new TimerHelper(0L, 1000L)).startTimer(new CountdownTask(countdown));
                        }
                    }
                    // The dismiss listener receives the shared state; the values kept there are
                    // what the resume step above reads the next time the dialog is shown.
                    dialog.setOnDismissListener(new DialogDismissListener(countdown));
                    dialog.show();
                }
                return null;
            }
        };
    }

}
