/*
 * Builds and shows the app's modal dialogs: confirm and cancel prompts, single-button alerts,
 * choice lists of up to three items, bottom sheets, image notices, a price picker and an H5 update
 * progress dialog, plus a helper that saves a bitmap to the public Pictures folder. Each builder
 * inflates a layout into a BaseViewDialog, fills in its views, attaches click listeners and shows
 * it. The inline listeners dismiss the dialog before calling the caller's listener. Most builders
 * first return without showing anything when isContextAlive fails or the Activity is finishing.
 * The H5 update dialog uses the static isUpdating flag and registers callbacks with the
 * NativeH5Updater singleton, and removes them when it is dismissed. The static methods after
 * ConfirmListener's related types are aliases that forward to these builders, some of them filling
 * in default button texts.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.nativeh5.NativeH5Updater;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.zhy.http.okhttp.model.UpdateAndNoticeModel;

import app.adapter.PickPriceAdapter;
import app.config.ApiUrls;
import image.ImageLoadHelper;
import okhttp3.Call;
import dialog.BaseViewDialog;
import app.chat.dialog.CancelButtonListener;
import app.chat.dialog.CancelClickListener;
import app.chat.dialog.CancelClickListener2;
import app.chat.dialog.CancelDialogListener;
import app.chat.dialog.DismissCancelListener;
import app.chat.dialog.DismissClickListener;
import app.chat.dialog.BackKeyListener;
import app.chat.dialog.ItemSelectListener;
import app.chat.dialog.PopPagerClickListener;
import app.chat.dialog.ReadSwitchListener;
import app.chat.dialog.SelectionCallback;
import app.chat.dialog.SureButtonListener;
import app.chat.dialog.SureClickListener;
import app.chat.dialog.SureClickListener2;
import app.chat.dialog.SureDialogListener;
import app.chat.dialog.ThreeOptionClickListener;
import app.chat.dialog.UrlDialogClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A holder for static methods only. No builder keeps a reference to the dialog it shows, except
 * showMicInvite, which returns it.
 */
public final class DialogUtils {
    // Guards against showing more than one H5 update dialog at a time
    public static boolean isUpdating;

    /**
     * A message dialog with an optional title and two buttons. It stays open on an outside touch
     * and closes only through one of the buttons, each of which calls the matching ConfirmListener
     * method after dismissing.
     */
    public static void showTitleDialog(final Context context, String title, String message, String sureText, String cancelText, final ConfirmListener listener) {
        // Returns early for a null Context, a destroyed Activity, or any Context that is not an
        // Activity, so nothing is shown and the listener is never called.
        if (!isContextAlive(context)) {
            return;
        }

        // Adding a dialog window to an Activity that is finishing can fail on Android, so the
        // dialog is skipped in that case as well.
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        // pop_hint_smail is the two-button layout shared by showTitleDialog, showCancelSureDialog,
        // showConfigurableDialog, showNonCancelableConfirm and showMicInvite. They all look up the
        // same tv_hint_text, tv_hint_sure and tv_hint_cancel ids.
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.pop_hint_smail);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        View contentView = dialog.contentView;

        TextView messageView = (TextView)contentView.findViewById(R.id.tv_hint_text);
        TextView titleView = (TextView)contentView.findViewById(androidx.core.R.id.title);
        TextView sureView = (TextView)contentView.findViewById(R.id.tv_hint_sure);
        TextView cancelView = (TextView)contentView.findViewById(R.id.tv_hint_cancel);
        // The title view is made visible only for a non-empty title. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (!StringUtils.isNullOrEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        messageView.setText(message);
        cancelView.setText(cancelText);
        sureView.setText(sureText);
        dialog.show();
        cancelView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Dismissing first means the dialog is already closed when the caller's callback
                // runs, for example if that callback opens another dialog.
                dialog.dismiss();
                listener.cancelListener();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.sureListener();
            }
        });
    }

    /**
     * Only an Activity that has not been destroyed counts as alive. For example, null gives false,
     * an open Activity gives true, and an application Context gives false, so builders that use
     * this check never show a dialog from a non-Activity Context.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null)
            return false;
        if (context instanceof Activity)
            return !((Activity) context).isDestroyed();
        return false;
    }

    /**
     * A single-button confirm. sureOnly is true, which hides the cancel area, so the empty cancel
     * text is never seen. Touching outside does not close it.
     */
    public static void showSimpleConfirm(Context context, String message, String sureText, ConfirmListener listener) {
        showConfigurableDialog(context, message, sureText, "", false, true, listener);
    }

    /**
     * Forwards to showMessageDialog with no target uid and the peep row off. In that dialog a tap
     * on the first text calls onCancel and a tap on the second calls onSure, so firstText becomes
     * the cancel choice and secondText the confirm choice. onInput is left empty, so any
     * read-switch value routed to it is dropped.
     */
    public static void showSureCancel(Context context, String firstText, String secondText, ConfirmListener listener) {
        showMessageDialog(context, firstText, secondText, null, false, new InputListener() {
            @Override
            public void onInput(String string) {

            }

            @Override
            public void onSure() {
                listener.sureListener();
            }

            @Override
            public void onCancel() {
                listener.cancelListener();
            }
        });
    }

    /**
     * Shows two stacked tappable texts: the first reports onCancel and the second reports onSure.
     * An optional peep row loads the read status of targetUid from the server and, once loaded,
     * passes it on to the listener when tapped. Touching outside closes the dialog without calling
     * the listener.
     */
    public static void showMessageDialog(Context context, String firstText, String secondText, final String targetUid, boolean showPeep, final InputListener listener) {
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.hint_pop_message);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        View contentView = dialog.contentView;
        TextView firstView = (TextView)contentView.findViewById(R.id.tv_text1);
        TextView secondView = (TextView)contentView.findViewById(R.id.tv_text2);
        final FrameLayout peepLayout = (FrameLayout)contentView.findViewById(R.id.fl_peep);
        View lineView = contentView.findViewById(com.dratafen.route.R.id.line);
        firstView.setText(firstText);
        secondView.setText(secondText);
        // With an empty secondText the second row and its divider are hidden, leaving only the
        // first row, which reports onCancel.
        if (TextUtils.isEmpty(secondText)) {
            secondView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // The peep row needs both the showPeep flag and a non-empty targetUid. Until the reply
        // arrives it shows only a spinner, and its label stays hidden.
        if (showPeep && !StringUtils.isNullOrEmpty(targetUid)) {
            peepLayout.setVisibility(View.VISIBLE);
            final ProgressBar loadingBar = (ProgressBar)contentView.findViewById(R.id.pb_loading);
            final TextView peepText = (TextView)contentView.findViewById(R.id.tv_peep_text);
            loadingBar.setVisibility(View.VISIBLE);
            peepText.setVisibility(View.GONE);
            // A POST to the base URL plus the read-status path, with target_uid as the only
            // parameter. The callback carries the listener and the dialog so the row's click
            // handler can reach both.
            OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/chat/getUserReadStatus").addParams("target_uid", targetUid).build().execute(new ReadSwitchCallback(listener, dialog) {
                @Override
                public void onError(Call call, Exception e) {
                    // On a request error the spinner and the whole peep row are hidden, so the
                    // dialog carries on without it. The hiding is skipped if the library passes a
                    // null exception.
                    if (e != null) {
                        loadingBar.setVisibility(View.GONE);
                        peepLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(BaseModel<ResultBean> response) {
                    BaseModel model = response;
                    // Only a reply that OkHttpUtils counts as succeeded fills the row. Any other
                    // reply hides it, just as an error does.
                    if (OkHttpUtils.isSucceed(model)) {
                        loadingBar.setVisibility(View.GONE);
                        String readSwitch = ((ResultBean)model.getP()).getRead_switch();
                        // nullToEmpty turns a missing switch into "", which differs from "0". So
                        // only an explicit "0" gets the first label, and "1", "" or null all get
                        // the second label.
                        if (StringUtils.nullToEmpty(readSwitch).equals("0")) {
                            peepText.setText("隐身");
                        } else {
                            peepText.setText("取消隐藏");
                        }

                        peepText.setVisibility(View.VISIBLE);
                        // The click listener receives this callback (with its listener and dialog)
                        // and the whole reply model. The row cannot be tapped until a successful
                        // reply has arrived.
                        peepLayout.setOnClickListener(new ReadSwitchListener(this, model));
                    } else {
                        loadingBar.setVisibility(View.GONE);
                        peepLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        else {
            // Clearing the click listener keeps the hidden row from reacting to anything.
            peepLayout.setVisibility(View.GONE);
            peepLayout.setOnClickListener((View.OnClickListener)null);
        }

        dialog.show();
        // Listeners are attached after show(). This works because no tap can arrive before the
        // dialog is on screen.
        firstView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        secondView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.onSure();
            }
        });
    }

    /**
     * Shows a list of up to three tappable rows taken from items, with the text of each row taken
     * as a CharSequence. An empty list shows nothing. One ItemSelectListener serves all three
     * rows, and the dialog's dismiss listener is tied to the caller's SelectListener as well.
     */
    public static void showSelectList(final Context context, final ArrayList items, final SelectListener listener) {
        // An empty list returns before any Context check, so the caller gets neither
        // onItemSelected nor cancel.
        if (items.size() <= 0) {
            return;
        }
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.hint_pop_message_control);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        View contentView = dialog.contentView;
        TextView firstView = (TextView)contentView.findViewById(R.id.tv_text1);
        // Each row is tagged with its position, 0 to 2, which the tapped view then carries to the
        // shared ItemSelectListener.
        firstView.setTag(0);
        TextView secondView = (TextView)contentView.findViewById(R.id.tv_text2);
        secondView.setTag(1);
        TextView thirdView = (TextView)contentView.findViewById(R.id.tv_text3);
        thirdView.setTag(2);
        View lineView = contentView.findViewById(com.dratafen.route.R.id.line);
        View secondLineView = contentView.findViewById(androidx.core.R.id.line1);
        // The number of items sets how many rows show. For example, with 1 item rows two and three
        // and both dividers are hidden; with 2 items only row three and the second divider are
        // hidden; with 3 or more all rows stay visible.
        if (items.size() == 1) {
            secondView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
            secondLineView.setVisibility(View.GONE);
        } else if (items.size() == 2) {
            thirdView.setVisibility(View.GONE);
            secondLineView.setVisibility(View.GONE);
        }

        // Only positions 0, 1 and 2 are written, so any items after the third are never shown.
        for(int i = 0; i < items.size(); ++i) {
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        thirdView.setText((CharSequence)items.get(i));
                    }
                } else {
                    secondView.setText((CharSequence)items.get(i));
                }
            } else {
                firstView.setText((CharSequence)items.get(i));
            }
        }
        ItemSelectListener itemListener = new ItemSelectListener(listener, dialog);
        firstView.setOnClickListener(itemListener);
        secondView.setOnClickListener(itemListener);
        thirdView.setOnClickListener(itemListener);
        // The dismiss listener is attached along with the select listener, so closing the dialog
        // by any means, including an outside touch, goes through DismissCancelListener.
        dialog.setOnDismissListener(new DismissCancelListener(listener, dialog));
        dialog.show();
    }

    /**
     * A one-button alert that cannot be closed by the back key or an outside touch. The only way
     * out is the button, which dismisses the dialog and then calls sureListener. cancelListener is
     * never called.
     */
    public static void showOneButtonDialog(Context context, String message, String sureText, final ConfirmListener listener) {
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.default_one_pop);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View contentView = dialog.contentView;

        TextView messageView = (TextView)contentView.findViewById(R.id.tv_hint_text);
        TextView sureView = (TextView)contentView.findViewById(R.id.tv_hint_sure);
        messageView.setText(message);
        sureView.setText(sureText);
        dialog.show();
        sureView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.sureListener();
            }
        });
    }

    /**
     * A two-button confirm whose cancel text is always the fixed "取消". The clicks go to
     * CancelClickListener and SureClickListener, which are given both the dialog and the listener.
     * A key listener is also attached to the dialog.
     */
    public static void showCancelSureDialog(final Context context, String message, String sureText, final ConfirmListener listener) {
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.pop_hint_smail);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        View contentView = dialog.contentView;
        TextView messageView = (TextView)contentView.findViewById(R.id.tv_hint_text);
        TextView sureView = (TextView)contentView.findViewById(R.id.tv_hint_sure);
        TextView cancelView = (TextView)contentView.findViewById(R.id.tv_hint_cancel);
        messageView.setText(message);
        cancelView.setText("取消");
        sureView.setText(sureText);
        dialog.show();
        cancelView.setOnClickListener(new CancelClickListener(dialog, listener));
        sureView.setOnClickListener(new SureClickListener(dialog, listener));
        dialog.setOnKeyListener(new BackKeyListener());
    }

    /**
     * A two-button confirm with caller-chosen texts. Both buttons show, and touching outside does
     * not close it.
     */
    public static void showCustomConfirm(Context context, String message, String sureText, String cancelText, ConfirmListener listener) {
        showConfigurableDialog(context, message, sureText, cancelText, false, false, listener);
    }

    /**
     * The general two-button builder. cancelOnTouchOutside decides whether an outside touch closes
     * the dialog without calling the listener, and sureOnly hides the cancel side.
     */
    public static void showConfigurableDialog(Context context, String message, String sureText, String cancelText, boolean cancelOnTouchOutside, boolean sureOnly, final ConfirmListener listener) {
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.pop_hint_smail);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        View contentView = dialog.contentView;
        TextView messageView = (TextView)contentView.findViewById(R.id.tv_hint_text);
        TextView sureView = (TextView)contentView.findViewById(R.id.tv_hint_sure);
        TextView cancelView = (TextView)contentView.findViewById(R.id.tv_hint_cancel);
        // For a single button, the whole left container holding the cancel view is hidden, and the
        // confirm view gets a background drawable for sitting alone. cancelText is still set but
        // cannot be seen.
        if (sureOnly) {
            sureView.setBackgroundResource(R.drawable.hin_pop_left_right_button_bg);
            ((LinearLayout)contentView.findViewById(R.id.leftRootView)).setVisibility(View.GONE);
        }

        messageView.setText(message);
        cancelView.setText(cancelText);
        sureView.setText(sureText);
        dialog.show();
        cancelView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.cancelListener();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.sureListener();
            }
        });
    }

    /**
     * A two-button confirm with a fixed "取消" cancel text. setCancelable(false) stops the back key
     * from closing it. Its clicks go to CancelButtonListener and SureButtonListener.
     */
    public static void showNonCancelableConfirm(Context context, String message, String sureText, final ConfirmListener listener, boolean cancelOnTouchOutside) {
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.pop_hint_smail);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(false);
        View contentView = dialog.contentView;
        TextView messageView = (TextView)contentView.findViewById(R.id.tv_hint_text);
        TextView sureView = (TextView)contentView.findViewById(R.id.tv_hint_sure);
        TextView cancelView = (TextView)contentView.findViewById(R.id.tv_hint_cancel);
        messageView.setText(message);
        cancelView.setText("取消");
        sureView.setText(sureText);
        dialog.show();
        cancelView.setOnClickListener(new CancelButtonListener(dialog, listener));
        sureView.setOnClickListener(new SureButtonListener(dialog, listener));
    }

    /**
     * Shows the mic invitation with fixed accept and decline texts, and returns the dialog so the
     * caller can close it later. It returns null, and shows nothing, when the Context is not
     * alive, popups are blocked on a NewBasicActivity, or the Activity is finishing.
     */
    public static BaseViewDialog showMicInvite(Context context, final ConfirmListener listener) {
        if (!isContextAlive(context)) {
            return null;
        }
        // A NewBasicActivity can refuse popups through isPopupBlocked. This check applies only to
        // this builder.
        if (context instanceof NewBasicActivity && ((NewBasicActivity) context).isPopupBlocked()) {
            return null;
        }

        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return null;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.pop_hint_smail);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        View contentView = dialog.contentView;
        TextView messageView = (TextView)contentView.findViewById(R.id.tv_hint_text);
        TextView sureView = (TextView)contentView.findViewById(R.id.tv_hint_sure);
        TextView cancelView = (TextView)contentView.findViewById(R.id.tv_hint_cancel);
        messageView.setText("您收到了上麦邀请，一起上麦聊会儿吧！");
        cancelView.setText("拒绝");
        sureView.setText("接受");
        dialog.show();
        cancelView.setOnClickListener(new CancelDialogListener(dialog, listener));
        sureView.setOnClickListener(new SureDialogListener(dialog, listener));
        return dialog;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public Pictures directory, then
     * broadcasts a media scan so gallery apps can list it. A success or failure toast tells the
     * user how it went, and nothing is returned to the caller.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // A null Context or bitmap fails at once with the failure toast, before any file is
        // touched.
        if (context == null || bitmap == null) {
            com.google.android.gms.common.internal.ToastHelper.show("保存失败");
            return;
        }

        // getExternalStoragePublicDirectory resolves the shared Pictures folder. mkdirs creates
        // it, along with any missing parent folders, when it is not there yet.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File saveDir = new File(picturesDir, "");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        // The file name is the current time in milliseconds plus ".jpg", so two saves in the same
        // millisecond would reuse the same name.
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(System.currentTimeMillis());
        nameBuilder.append(".jpg");
        String fileName = nameBuilder.toString();
        File imageFile = new File(saveDir, fileName);
        FileOutputStream stream = null;

        try {
            // Any exception while opening, compressing or flushing shows the failure toast and
            // returns. The finally block still closes the stream.
            stream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            com.google.android.gms.common.internal.ToastHelper.show("保存失败");
            return;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The media scan and the success toast run only when the write succeeded; a failed write
        // shows a failure toast and returns above.
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri fileUri = Uri.fromFile(new File(imageFile.getPath()));
        scanIntent.setData(fileUri);
        context.sendBroadcast(scanIntent);
        com.google.android.gms.common.internal.ToastHelper.show("保存成功！");
    }

    /**
     * Shows the price options in a two-column grid. Picking one goes through SelectionCallback,
     * which is given the list, the adapter, the caller's callback and the dialog. Tapping the root
     * view or outside, or pressing back, closes the dialog.
     */
    public static void showPriceSelect(final NewBasicActivity activity, ArrayList prices, SimpleCallback callback) {
        if (!isContextAlive(activity)) {
            return;
        }
        if (activity instanceof Activity && activity.isFinishing()) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(activity, R.layout.call_voice_video_select_price_popup);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View contentView = dialog.contentView;
        // A click on the root container dismisses the dialog through DismissClickListener.
        contentView.findViewById(R.id.rootView).setOnClickListener(new DismissClickListener(dialog));
        PickPriceAdapter priceAdapter = new PickPriceAdapter();
        priceAdapter.items = prices;
        // The adapter's items and its select listener are assigned directly, before the adapter is
        // attached to the RecyclerView.
        priceAdapter.selectListener = new SelectionCallback(prices, priceAdapter, callback, dialog);
        RecyclerView listView = (RecyclerView)contentView.findViewById(R.id.showList);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(priceAdapter);
        dialog.show();
    }

    /**
     * A bottom sheet whose rows are supplied by the caller. binder receives the empty list
     * container and the dialog, so it can add rows and dismiss the dialog itself. The cancel row
     * and an outside touch both just close the sheet. No Context checks are made here.
     */
    public static void showBottomChoose(Context context, ContentBinder<ViewGroup, BaseViewDialog> binder) {
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.bottom_choose_root_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;
        View contentView = dialog.contentView;
        LinearLayout listLayout = (LinearLayout)contentView.findViewById(R.id.root_list_view);
        // bind runs before show(), so the rows are already in place when the sheet appears.
        binder.bind(listLayout, dialog);
        TextView cancelView = (TextView)contentView.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * An input dialog with two buttons. Both dismiss the dialog and report through callback: the
     * clean button reports a null text with -1 as the third argument, and the allow button reports
     * the typed text (never null) with 0.
     */
    public static void showEnterGroupCheck(Context context, final SimpleCallback<String> callback) {
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.enter_group_check_alert_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.CENTER;
        View contentView = dialog.contentView;
        final EditText inputView = (EditText)contentView.findViewById(R.id.inputView);
        final Button cleanButton = (Button)contentView.findViewById(R.id.cleanButton);
        final Button allowButton = (Button)contentView.findViewById(R.id.allowButton);
        View.OnClickListener clickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                // One listener serves both buttons and tells them apart by comparing the clicked
                // view. Any other view would only dismiss.
                if (view == cleanButton) {
                    callback.onResult(0, (String)null, -1);
                } else if (view == allowButton) {
                    callback.onResult(0, StringUtils.nullToEmpty(inputView.getText().toString()), 0);
                }

            }
        };
        cleanButton.setOnClickListener(clickListener);
        allowButton.setOnClickListener(clickListener);
        dialog.show();
    }

    /**
     * Shows the notice at position index of popList as an image that cannot be dismissed by the
     * back key or an outside touch. PopPagerClickListener is given the index and the whole list
     * along with the views.
     */
    public static void showUpdatePopup(final int index, final Context context, final List popList) {
        if (!isContextAlive(context)) {
            return;
        }
        // It returns silently for an empty list or an index past the end. For example, with a list
        // of 2 items, index 2 shows nothing. A negative index is not checked here.
        if (ListUtils.isEmpty(popList)) {
            return;
        }
        if (index >= popList.size()) {
            return;
        }

        // Each list element must be an UpdateAndNoticeModel.PopEntity, or the cast throws.
        final UpdateAndNoticeModel.PopEntity entity = (UpdateAndNoticeModel.PopEntity)popList.get(index);
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.update_app_alert_layout, false, false);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before the image loads and before the clicks are attached.
        dialog.show();
        View contentView = dialog.contentView;
        final ImageView contentImage = (ImageView)contentView.findViewById(R.id.contentImage);
        final ImageView closeButton = (ImageView)contentView.findViewById(R.id.closeButton);
        ImageLoadHelper.displayImage(context, contentImage, entity.getContentImageUrl(), null);
        PopPagerClickListener clickListener = new PopPagerClickListener(closeButton, index, popList, dialog, context, contentImage, entity);
        contentImage.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * Shows a progress dialog for an H5 update while NativeH5Updater reports progress and results
     * to it. The static isUpdating flag keeps a second copy from opening. callback gets "1" when
     * the update finishes, and "" when the user closes the dialog.
     */
    public static void showH5Update(final Context context, final SimpleCallback<String> callback) {
        if (!isContextAlive(context)) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        // While one update dialog is active, further calls do nothing and their callbacks are
        // never called.
        if (isUpdating) {
            return;
        }

        // The flag is set before the layout is inflated. It is cleared when the dialog is
        // dismissed, when it is closed, or when a success result arrives.
        isUpdating = true;
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.h5_update, false, false);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = dialog.contentView;
        if (contentView == null) {
            return;
        }

        final ProgressBar progressBar = (ProgressBar)contentView.findViewById(R.id.progress);
        final ImageView closeButton = (ImageView)contentView.findViewById(R.id.closeButton);
        final TextView restartView = (TextView)contentView.findViewById(R.id.restartDownload);
        final TextView titleView = (TextView)contentView.findViewById(androidx.core.R.id.title);

        final SimpleCallback<Integer> progressCallback = new SimpleCallback<Integer>() {
            public final void onResult(@Nullable int current, @Nullable Integer total, @Nullable int base) {
                float currentValue = (float)current;
                float totalValue = (float)total;
                // The percentage is current divided by total, times 100, plus the base offset. For
                // example, current 30, total 60 and base 0 give int(0.5×100+0)=50. With base 50
                // the same numbers give 100. A total of 0 would make the float ratio infinite or
                // NaN.
                float ratio = currentValue / totalValue;
                int progress = (int)(ratio * 100.0F + (float)base);
                progressBar.setProgress(progress);
                EDLog.e("输出下载进度:"+progress);
            }
        };
        final SimpleCallback<String> resultCallback = new SimpleCallback<String>() {
            public final void onResult(@Nullable int code, @Nullable String message, @Nullable int status) {
                // Status -2 or -3 counts as a failure. The restart link appears, and the title
                // turns red with a retry message. The dialog stays open.
                if (status == -3 || status == -2) {
                    if (restartView != null) {
                        restartView.setVisibility(View.VISIBLE);
                    }

                    if (titleView != null) {
                        titleView.setText("下載安裝更新失敗，請重新更新");
                        titleView.setTextColor(Color.parseColor("#FF0000"));
                    }
                }

                // Status 0 closes the dialog if it is showing, clearing isUpdating first.
                // Exceptions from isShowing or dismiss are swallowed, so the caller's callback
                // below still gets "1".
                if (status == 0) {
                    if (dialog != null) {
                        try {
                            if (dialog.isShowing()) {
                                isUpdating = false;
                                dialog.dismiss();
                            }
                        } catch (Exception ex) {

                        }
                    }

                    if (callback != null) {
                        callback.onResult(0, "1", 0);
                    }
                }
            }
        };
        // Closing unregisters both callbacks, reports an empty message to the caller and
        // dismisses the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NativeH5Updater.getInstance().removeProgressCallback(progressCallback);
                NativeH5Updater.getInstance().removeResultCallback(resultCallback);
                callback.onResult(0, "", 0);
                isUpdating = false;
                dialog.dismiss();
            }
        });
        // Restarting asks the updater to check again and sets the title back to the black
        // in-progress message. The callbacks stay registered, so progress and results keep
        // reaching this dialog.
        restartView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NativeH5Updater.getInstance().checkUpdate();
                titleView.setText("正在努力下載安裝更新，請稍候");
                titleView.setTextColor(Color.parseColor("#000000"));
            }
        });
        // Every way out ends here. The dismiss listener unregisters both callbacks and clears the
        // flag, so the updater no longer refers to the finished dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                NativeH5Updater.getInstance().removeProgressCallback(progressCallback);
                NativeH5Updater.getInstance().removeResultCallback(resultCallback);
                isUpdating = false;
            }
        });
        // The progress callback goes straight into the updater's list under its lock
        NativeH5Updater updater = NativeH5Updater.getInstance();
        // The progress list is changed directly under the updater's monitor. It is created when
        // ListUtils reports it as empty, so an existing list with no entries is also replaced by a
        // new one.
        synchronized (updater) {
            if (ListUtils.isEmpty(updater.progressCallbacks)) {
                updater.progressCallbacks = new ArrayList<>();
            }
            updater.progressCallbacks.add(progressCallback);
        }
        // Both callbacks are in place before show(), so progress reported right away is not
        // missed.
        NativeH5Updater.getInstance().addResultCallback(resultCallback);
        dialog.show();
    }

    /**
     * Shows an update notice image. forceUpdate hides the close button, and since the back key and
     * outside touches are disabled too, the dialog can then only be left through the image's
     * click. Clicks go to UrlDialogClickListener, together with target.
     */
    public static void showUpdateAlert(Context context, String imageUrl, final boolean forceUpdate, final String target) {
        if (!isContextAlive(context)) {
            return;
        }

        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.update_app_alert_layout);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        View contentView = dialog.contentView;
        final ImageView contentImage = (ImageView)contentView.findViewById(R.id.contentImage);
        final ImageView closeButton = (ImageView)contentView.findViewById(R.id.closeButton);
        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        ImageLoadHelper.displayImage(context, contentImage, imageUrl, null);
        UrlDialogClickListener clickListener = new UrlDialogClickListener(closeButton, dialog, contentImage, target, context);
        contentImage.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * Shows an icon and message with fixed cancel and OK texts, and passes both clicks, with the
     * dialog, to CancelClickListener2 and SureClickListener2. Touching outside closes it without
     * calling the listener.
     */
    public static void showBigHint(Context context, String message, ConfirmListener listener) {
        if (!isContextAlive(context)) {
                return;
            }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
                return;
            }

        BaseViewDialog dialog = new BaseViewDialog(context, R.layout.big_hint_pop);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        // show() comes before the views are filled. This is enough because everything below only
        // sets texts, visibility and listeners.
        dialog.show();
        View contentView =  dialog.contentView;
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_hint_title);
        ImageView iconView = (ImageView) contentView.findViewById(R.id.iv_hint_icon);
        TextView firstTextView = (TextView) contentView.findViewById(R.id.tv_hint_text_one);
        TextView secondTextView = (TextView) contentView.findViewById(R.id.tv_hint_text_two);
        Button cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);
        Button okButton = (Button) contentView.findViewById(R.id.bt_ok);
        String title = "";
        String secondText = "";
        String cancelText = "取消";
        String okText = "确定";
        if (!TextUtils.isEmpty(title))
                titleView.setText(title);
        iconView.setImageResource(R.drawable.big_hint_icon);

        // The message row is made visible only for a non-empty message. Concatenating with ""
        // passes the text on as a String.
        if (!TextUtils.isEmpty(message)) {
            firstTextView.setVisibility(View.VISIBLE);
            firstTextView.setText("" + message);
        }

        if (!TextUtils.isEmpty(secondText)) {
            secondTextView.setVisibility(View.VISIBLE);
            secondTextView.setText(secondText);
        }

        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        if (!TextUtils.isEmpty(okText))
            okButton.setText(okText);

        cancelButton.setOnClickListener(new CancelClickListener2(dialog, listener));
        okButton.setOnClickListener(new SureClickListener2(dialog, listener));
    }

    /**
     * A three-choice prompt with fixed texts for a later choice, a VIP option and a verification
     * option. It stays open on outside touches. A single ThreeOptionClickListener, given all three
     * views, the dialog and callback, handles every tap.
     */
    public static void showVipChoice(Context context, SimpleCallback callback) {
        if (!isContextAlive(context)) {
                return;
            }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
                return;
            }

        BaseViewDialog dialog = new BaseViewDialog(context, R.layout.pop_hint_three_select);
        dialog.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        View contentView = dialog.contentView;
        TextView messageView = (TextView) contentView.findViewById(R.id.tv_hint_text);
        TextView centerView = (TextView) contentView.findViewById(R.id.center_butotn);
        TextView sureView = (TextView) contentView.findViewById(R.id.tv_hint_sure);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_hint_cancel);
        messageView.setText("女性用户视频认证赠送180天VIP");
        cancelView.setText("再想想");
        centerView.setText("成为VIP");
        sureView.setText("去认证");
        dialog.show();
        ThreeOptionClickListener clickListener = new ThreeOptionClickListener(cancelView, dialog, callback, centerView, sureView);
        cancelView.setOnClickListener(clickListener);
        sureView.setOnClickListener(clickListener);
        centerView.setOnClickListener(clickListener);
    }

    /**
     * The two outcomes of a confirm dialog. In the inline listeners each one fires only after the
     * dialog has been dismissed.
     */
    public interface ConfirmListener {
        void sureListener();
        void cancelListener();
    }

    /**
     * onItemSelected receives a row position. cancel belongs to the dismiss path.
     */
    public interface SelectListener {
        void onItemSelected(int i);
        void cancel();
    }

    /**
     * The callbacks of showMessageDialog. onCancel and onSure come from the two text rows, and the
     * peep row's read status comes in as input.
     */
    public interface InputListener {
        void onSure();
        void onInput(String body);
        void onCancel();

        /** The read-status switch ("0" or "1") of the peep row: handled as input. */
        default void onReadSwitch(String readSwitch) {
            onInput(readSwitch);
        }

        /**
         * A no-op by default, so implementers only override it when they need it.
         */
        default void onStickTop() {
        }
    }

    /**
     * The read-status request of showMessageDialog: the switch in its reply goes to the caller's
     * listener when the peep row is tapped, and the dialog closes.
     */
    public abstract static class ReadSwitchCallback extends Callback<BaseModel<ResultBean>> {
        /**
         * The caller's listener from showMessageDialog, and the dialog the peep row belongs to,
         * kept for the row's click handler.
         */
        public final InputListener readSwitchListener;
        public final BaseViewDialog dialog;

        public ReadSwitchCallback(InputListener readSwitchListener, BaseViewDialog dialog) {
            this.readSwitchListener = readSwitchListener;
            this.dialog = dialog;
        }
    }

    // The builders above under the names other screens call them by.

    /** Same as ConfirmListener. */
    public interface DialogListener extends ConfirmListener {
    }

    /**
     * The same check as isContextAlive, so it is false for null, for a destroyed Activity and for
     * any non-Activity Context.
     */
    public static boolean canShowDialog(Context context) {
        return isContextAlive(context);
    }

    /**
     * Uses the fallback for null or empty text. For example, orDefault(null, "确定") and
     * orDefault("", "确定") both give "确定", while orDefault("OK", "确定") gives "OK".
     */
    private static String orDefault(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }

    /**
     * A two-button confirm that fills in "确定" and "取消" when the caller passes empty texts.
     */
    public static void showConfirm(Context context, String message, String sureText, String cancelText, ConfirmListener listener) {
        showCustomConfirm(context, message, orDefault(sureText, "确定"), orDefault(cancelText, "取消"), listener);
    }

    public static void showConfirmDialog(Context context, String message, String sureText, String cancelText, ConfirmListener listener) {
        showCustomConfirm(context, message, orDefault(sureText, "确定"), orDefault(cancelText, "取消"), listener);
    }

    /**
     * The three-argument overload gives a single-button confirm instead of a two-button one, with
     * "确定" as the default button text.
     */
    public static void showConfirmDialog(Context context, String message, String sureText, ConfirmListener listener) {
        showSimpleConfirm(context, message, orDefault(sureText, "确定"), listener);
    }

    /**
     * Passes every argument through unchanged, so empty texts stay empty here.
     */
    public static void showChoice(Context context, String message, String sureText, String cancelText, boolean cancelOnTouchOutside, boolean sureOnly, ConfirmListener listener) {
        showConfigurableDialog(context, message, sureText, cancelText, cancelOnTouchOutside, sureOnly, listener);
    }

    /**
     * showAlert, showSingleDialog and showTipDialog all give the same non-cancelable one-button
     * alert, with "确定" as the default.
     */
    public static void showAlert(Context context, String message, String sureText, ConfirmListener listener) {
        showOneButtonDialog(context, message, orDefault(sureText, "确定"), listener);
    }

    public static void showSingleDialog(Context context, String message, String sureText, ConfirmListener listener) {
        showOneButtonDialog(context, message, orDefault(sureText, "确定"), listener);
    }

    public static void showTipDialog(Context context, String message, String sureText, ConfirmListener listener) {
        showOneButtonDialog(context, message, orDefault(sureText, "确定"), listener);
    }

    /** A list of the non-empty texts; the index of the one tapped goes to the listener. */
    public static void showOptionsDialog(Context context, String firstText, String secondText, SelectListener listener) {
        // Empty texts are skipped, so positions shift. For example, with firstText "" and
        // secondText "B", "B" is at index 0. If both are empty the list is empty, showSelectList
        // shows nothing, and the listener is never called.
        ArrayList<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(firstText)) {
            items.add(firstText);
        }
        if (!TextUtils.isEmpty(secondText)) {
            items.add(secondText);
        }
        showSelectList(context, items, listener);
    }

    public static void showPopup(Context context, ContentBinder<ViewGroup, BaseViewDialog> binder) {
        showBottomChoose(context, binder);
    }

    /**
     * The index and list go through unchanged, with the same bounds checks as showUpdatePopup.
     */
    public static void showPopupNotices(int index, Context context, List popList) {
        showUpdatePopup(index, context, popList);
    }

    public static void showUpdateDialog(Context context, String imageUrl, boolean forceUpdate, String target) {
        showUpdateAlert(context, imageUrl, forceUpdate, target);
    }

    /**
     * The edit choices of a group's member list: set up admins (the owner, role "2", only) or
     * remove members. The tapped choice's view goes to listener.
     */
    public static void showEditDialog(String role, Context context, final View.OnClickListener listener) {
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.group_member_edit_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;
        View contentView = dialog.contentView;
        View adminView = contentView.findViewById(R.id.setUpAdmin);
        View removeView = contentView.findViewById(R.id.removeMember);
        // The admin row is shown only when role equals "2". A null role hides it, since the
        // comparison is made on the literal.
        adminView.setVisibility("2".equals(role) ? View.VISIBLE : View.GONE);
        // Both choices dismiss the sheet first, then hand the tapped view to listener, which can
        // tell them apart by its id. Cancel only dismisses.
        View.OnClickListener choiceListener = new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.onClick(view);
            }
        };
        adminView.setOnClickListener(choiceListener);
        removeView.setOnClickListener(choiceListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /** The filters of the hot group list; the tapped filter's view goes to listener. */
    public static void showFilterDialog(Context context, final View.OnClickListener listener) {
        final BaseViewDialog dialog = new BaseViewDialog(context, R.layout.group_filter_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.gravity = Gravity.BOTTOM;
        View contentView = dialog.contentView;
        View.OnClickListener choiceListener = new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                listener.onClick(view);
            }
        };
        // The five filter rows share one listener, which receives the tapped row's view and can
        // tell them apart by its id.
        int[] ids = {R.id.totalGroup, R.id.justLookSupperGroup, R.id.justLookPaidGroup, R.id.justLookCheckGroup, R.id.justLookFreeGroup};
        for (int id : ids) {
            contentView.findViewById(id).setOnClickListener(choiceListener);
        }
        contentView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Fills a container for a dialog builder. showBottomChoose always passes the dialog it just
     * created, even though the annotation allows null.
     */
    public interface ContentBinder<T, D> {
        void bind(T target, @Nullable D dialog);
    }
}
