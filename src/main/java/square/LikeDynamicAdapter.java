/*
 * Shows one moment as a header row, followed by one row per liking user with avatar and nickname.
 * By the moment's type the header shows a video cover ("1"), a voice player ("2") or a photo grid,
 * and it fills in the date, text, counts and the paid-count row. A tap on delete opens a
 * confirmation popup through the DetailActivityListener behind actionListener. Voice playback uses
 * one MediaPlayer held on the adapter, and VoicePreparedListener and VoiceCompletionListener
 * update the header from it. A tap on a photo reaches PreviewPhotoClickListener through a
 * MediaPreviewCallback that carries the full photo URLs.
 */
package square;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dynamic.DetailDynamicBean;
import com.obmetra.paradise.bean.dynamic.DynamicListBean;
import com.obmetra.paradise.ui.activity.dynamic.DetailActivityListener;
import com.obmetra.paradise.ui.activity.dynamic.MomentDeleteListener;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.HintPopup;
import com.obmetra.paradise.utils.VideoFrameLoader;

import image.ImageLoadHelper;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public final class LikeDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Users shown in rows 1..n. Row k reads userList.get(k - 1).
     */
    public List<DetailDynamicBean.UserBean> userList;
    public Context context;
    /**
     * Cast to DetailActivityListener when delete is tapped, so it must be one for the delete popup
     * to open.
     */
    public OnDynamicActionListener actionListener;
    /**
     * Loads the video cover frame into videoBg for type "1" moments. It is passed the moment's
     * is_red flag.
     */
    public VideoFrameLoader imageLoader;

    /**
     * Shared by every bind of a voice header. It is released and replaced on each bind, and the
     * play button reads this field at click time.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The moment shown in the header. No row, not even a user row, is bound while it is null.
     */
    public DynamicListBean.MomentListBean moment;

    public interface OnDynamicActionListener {

    }


    /**
     * Row for one user: avatar and nickname only.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;

        public TextView nicknameView;

        public UserViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Header row for the moment. Only the fields matching the moment type are filled on bind.
     */
    public final class MomentViewHolder extends RecyclerView.ViewHolder {

        public TextView dayView;
        public TextView monthView;
        public TextView contentView;
        public RelativeLayout voiceLayout;
        public ImageView playVoice;
        public TextView voiceTime;
        public ImageView voiceAnim;
        public RelativeLayout videoLayout;
        public ImageView videoBg;
        public RecyclerView mediaRecycler;
        /**
         * 删除
         */
        public TextView deleteView;

        public TextView timeView;

        public ImageView attentionIcon;
        public TextView attentionNum;
        public LinearLayout commentLayout;
        public TextView commentNum;
        public LinearLayout cookieLayout;
        public TextView cookieNum;
        public LinearLayout redLayout;
        public TextView redNum;

        public MomentViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per user. A null userList still gives the header alone.
        if(userList == null) return 1;
        return userList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 10 (header) and every other position gets 11. onCreateViewHolder
        // only tests for 10.
        int type = 0;
        if(position == 0){
            type = 10;
        }else{
            type = 11;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Returns before any binding while the moment is unset, so user rows stay empty too.
        if(moment == null) return;
        if(holder instanceof MomentViewHolder){
            final MomentViewHolder momentViewHolder = (MomentViewHolder) holder;
            // Type "1" shows only the video block, "2" only the voice block, and any other value
            // only the photo grid.
            if(moment.getType().equals("1")){
                momentViewHolder.videoLayout.setVisibility(View.VISIBLE);
                momentViewHolder.voiceLayout.setVisibility(View.GONE);
                momentViewHolder.mediaRecycler.setVisibility(View.GONE);
            }else if(moment.getType().equals("2")){
                momentViewHolder.voiceLayout.setVisibility(View.VISIBLE);
                momentViewHolder.videoLayout.setVisibility(View.GONE);
                momentViewHolder.mediaRecycler.setVisibility(View.GONE);
            }else{
                momentViewHolder.voiceLayout.setVisibility(View.GONE);
                momentViewHolder.videoLayout.setVisibility(View.GONE);
                momentViewHolder.mediaRecycler.setVisibility(View.VISIBLE);
            }

            // 发红包
            if (moment.getIs_red().equals("1")) {
                momentViewHolder.redLayout.setVisibility(View.VISIBLE);
                momentViewHolder.redNum.setText("付费" + moment.getPay_count() + "人");
            } else {
                momentViewHolder.redLayout.setVisibility(View.GONE);
            }
            String createTime = moment.getCreate_time();
            // create_time is expected as "yyyy-MM-dd HH:mm:ss". The date part is split on "-",
            // index 2 goes to the day view and index 1 plus "月" to the month view. A date part
            // with fewer than three pieces would throw.
            String[] timeArr = createTime.split(" ");
            if(!TextUtils.isEmpty(timeArr[0])){
                momentViewHolder.dayView.setText(timeArr[0].split("-")[2]+"");
                momentViewHolder.monthView.setText(timeArr[0].split("-")[1]+"月");
            }
            momentViewHolder.contentView.setText(moment.getContent()+"");
            // The full create_time string is also shown unchanged in the time view.
            momentViewHolder.timeView.setText(moment.getCreate_time()+"");
            momentViewHolder.attentionNum.setText(moment.getLike_count()+"");
            momentViewHolder.commentNum.setText(moment.getComment_count());
            momentViewHolder.cookieNum.setText(moment.getPlay_count());
            // INVISIBLE hides the comment and cookie rows but keeps their space in the layout,
            // unlike GONE.
            momentViewHolder.commentLayout.setVisibility(View.INVISIBLE);
            momentViewHolder.cookieLayout.setVisibility(View.INVISIBLE);
            // The attention icon is reset to the default drawable on every bind.
            momentViewHolder.attentionIcon.setImageResource(R.drawable.attention_icon);
            momentViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionListener must be a DetailActivityListener, and its activity hosts the
                    // popup.
                    DetailActivityListener listener =
                            (DetailActivityListener) actionListener;
                    MomentDeleteListener deleteListener = new MomentDeleteListener(listener);
                    // Popup texts in order: the confirmation question, an empty string, then the
                    // cancel and confirm labels. The MomentDeleteListener built from the listener
                    // is handed to the popup with them.
                    String[] texts = {"确定删除这条状态吗？", "", "取消", "确定"};
                    HintPopup.showHintPopup(listener.activity, deleteListener, texts);
                }
            });

            if(moment.getType().equals("1")){
                // A video moment needs at least one media entry, and the first one is the video.
                String videoPath = moment.getMedia().get(0);
                // The name is the text between the first and second "/" up to its first ".". For
                // "video/clip01.mp4" that is "clip01", and for "a/b.c/d.mp4" it is "b". A path
                // with no "/" would throw.
                String videoName = videoPath.split("/")[1].split("\\.")[0];
                imageLoader.loadFrame(MyApp.appInstance,
                        momentViewHolder.videoBg,
                        ApiUrls.toMediaUrl(moment.getMedia().get(0)), videoName, moment.getIs_red());
                // The URL is rebuilt at click time from the moment's first media entry.
                momentViewHolder.videoBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = ApiUrls.toMediaUrl(moment.getMedia().get(0));
                        // Nothing opens when context is null or the URL is null or empty.
                        if (context != null && !StringUtils.isNullOrEmpty(videoUrl)) {
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("video_file_path", StringUtils.nullToEmpty(videoUrl));
                            context.startActivity(intent);
                        }
                    }
                });
            }else if(moment.getType().equals("2")){
                // A new player is created on every bind; the one an earlier bind made is released
                // first, so only the last bound voice row holds a player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                // Returning false after reset lets MediaPlayer call the completion listener as
                // well, so VoiceCompletionListener restores the play icon after an error.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaPlayer.reset();
                        return false;
                    }
                });
                // Any exception while setting up the source is swallowed. The row still binds and
                // the play button stays wired.
                try{
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(ApiUrls.toMediaUrl(moment.getMedia().get(0)));
                    // Preparation runs in the background. VoicePreparedListener writes the
                    // duration into voiceTime once it finishes.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new VoicePreparedListener(holder));
                }catch (Exception e){
                }
                momentViewHolder.voiceAnim.setImageResource(R.drawable.play_voice_animation);
                // The cast needs play_voice_animation to inflate as an AnimationDrawable, and the
                // same instance is shared by the completion listener and the play button.
                final AnimationDrawable drawable = (AnimationDrawable) momentViewHolder.voiceAnim.getDrawable();
                mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(holder, drawable));
                momentViewHolder.playVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles on the player's current state. Each branch also swaps the button
                        // icon and starts or stops the animation to match.
                        if(!mediaPlayer.isPlaying()){
                            ((MomentViewHolder)holder).playVoice.setImageResource(R.drawable.pause_voice_icon);
                            drawable.start();
                            mediaPlayer.start();
                        }else{
                            mediaPlayer.pause();
                            ((MomentViewHolder)holder).playVoice.setImageResource(R.drawable.play_voice_icon);
                            drawable.stop();
                        }
                    }
                });
            }else{
                // With no media the bind ends here: the grid stays visible but keeps whatever
                // adapter it had.
                if(moment.getMedia() == null || moment.getMedia().size() <= 0) return;
                // Only type "0" builds a grid. Any other type besides "1" and "2" shows the grid
                // view with no new adapter.
                if(moment.getType().equals("0")){
                    // One, two or four photos use 2 columns, three photos use 3, and five or more
                    // use 3. For example, 4 photos make a 2x2 grid and 3 make a single row.
                    if(moment.getMedia().size() <= 4){
                        if(moment.getMedia().size() == 3){
                            momentViewHolder.mediaRecycler.setLayoutManager(new GridLayoutManager(momentViewHolder.mediaRecycler.getContext(), 3));
                        }else{
                            momentViewHolder.mediaRecycler.setLayoutManager(new GridLayoutManager(momentViewHolder.mediaRecycler.getContext(), 2));
                        }
                    }else{
                        momentViewHolder.mediaRecycler.setLayoutManager(new GridLayoutManager(momentViewHolder.mediaRecycler.getContext(), 3));
                    }
                    // Full URLs for the preview screen. The grid itself gets the raw media paths
                    // below.
                    List<String> photoList = new ArrayList<>();
                    for(int i=0;i<moment.getMedia().size();++i){
                        photoList.add(ApiUrls.toMediaUrl(moment.getMedia().get(i)));
                    }

                    // A new grid adapter is created on each bind.
                    final PhotoAdapter mediaGridAdapter = new PhotoAdapter();
                    mediaGridAdapter.photos = moment.getMedia();
                    mediaGridAdapter.context = context;
                    // The grid's mode is the moment's is_red flag.
                    mediaGridAdapter.mode = moment.getIs_red();
                    // The callback carries this adapter and the URL list.
                    // PreviewPhotoClickListener casts it back to read them.
                    mediaGridAdapter.listener = new MediaPreviewCallback(this, photoList);
                    momentViewHolder.mediaRecycler.setAdapter(mediaGridAdapter);
                }
            }
        }else if(holder instanceof UserViewHolder){
            // Shifted by one because position 0 is the header. Position 1 shows userList.get(0).
            int userPos = position-1;
            ImageLoadHelper.displayAvatar(context,
                    ((UserViewHolder) holder).avatarView,
                    userList.get(userPos).getAvatar(), "!160");
            ((UserViewHolder) holder).nicknameView.setText(userList.get(userPos).getNickname()+"");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 10 inflates the moment header, and any other type inflates a user row.
        if(viewType == 10){
            View headView = View.inflate(context, R.layout.like_dynamic_head, null);
            MomentViewHolder momentViewHolder = new MomentViewHolder(headView);

            momentViewHolder.dayView = headView.findViewById(R.id.tv_dynamic_day);
            momentViewHolder.monthView = headView.findViewById(R.id.tv_dynamic_month);
            momentViewHolder.contentView = headView.findViewById(R.id.tv_dynamic_text);
            RelativeLayout voiceLayout = headView.findViewById(R.id.rl_dynamic_media);
            momentViewHolder.voiceLayout = headView.findViewById(R.id.rl_dynamic_voice);
            momentViewHolder.playVoice = headView.findViewById(R.id.iv_play_voice);
            momentViewHolder.voiceTime = headView.findViewById(R.id.tv_voice_time);
            momentViewHolder.voiceAnim = headView.findViewById(R.id.iv_voice_anim);
            momentViewHolder.videoLayout = headView.findViewById(R.id.rl_dynamic_video);
            momentViewHolder.videoBg = headView.findViewById(R.id.iv_video_bg);
            ImageView videoPlay = headView.findViewById(R.id.iv_video_play);
            momentViewHolder.mediaRecycler = headView.findViewById(R.id.recycler_dynamic);
            momentViewHolder.deleteView = headView.findViewById(R.id.tv_dynamic_delete);

            momentViewHolder.timeView = headView.findViewById(R.id.tv_dynamic_time);

            LinearLayout attentionLayout = headView.findViewById(R.id.ll_attention);
            momentViewHolder.attentionIcon = headView.findViewById(R.id.iv_attention);
            momentViewHolder.attentionNum = headView.findViewById(R.id.tv_attention_num);
            momentViewHolder.commentLayout = headView.findViewById(R.id.ll_comment);
            ImageView commentIcon = headView.findViewById(R.id.iv_comment);
            momentViewHolder.commentNum = headView.findViewById(R.id.tv_comment_num);
            momentViewHolder.redLayout = headView.findViewById(R.id.ll_red_dynamic);
            ImageView redImage = headView.findViewById(R.id.iv_red_person);
            momentViewHolder.redNum = headView.findViewById(R.id.tv_red_person_num);
            momentViewHolder.cookieLayout = headView.findViewById(R.id.ll_cookie);
            ImageView cookie = headView.findViewById(R.id.iv_cookie_icon);
            momentViewHolder.cookieNum = headView.findViewById(R.id.tv_cookie_num);

            return momentViewHolder;
        }else{
            // The layout name is used as it stands. Only the avatar and nickname views are kept on
            // the holder.
            View head = View.inflate(context, R.layout.like_dynaimc_list, null);
            UserViewHolder userViewHolder = new UserViewHolder(head);
            userViewHolder.avatarView = head.findViewById(R.id.iv_user_head);
            userViewHolder.nicknameView = head.findViewById(R.id.tv_user_nickname);
            TextView clickView = head.findViewById(R.id.tv_user_text);

            return userViewHolder;
        }
    }
}
