/*
 * Binds a feed of posts to a RecyclerView, one row per SquareListBean in items. getItemViewType
 * turns each bean's type string into a view type code, onCreateViewHolder builds and wires the
 * matching holder, and onBindViewHolder fills it. Banner rows are filled from their own data; post
 * rows get their type-specific media first, then the shared header, counters, comment preview,
 * badges, click listeners and collapsible text. displayMode decides which of the shared parts are
 * shown. The header, counter and menu listeners are built with the position of the bind that
 * created them.
 */
package square;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.contract.imp.AudioPlayer;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;
import com.obmetra.paradise.utils.VideoFrameLoader;

import app.square.BannerViewHolder;
import app.square.CopyTextLongClickListener;
import app.square.ExpandableTextListener;
import app.square.PageChangeListener;
import app.square.SquareAudioHolder;
import app.square.SquareBaseHolder;
import app.square.SquareImageHolder;
import app.square.SquareMoodHolder;
import app.square.SquareVideoHolder;
import app.square.VideoPlayClickListener;
import app.square.VoiceClickListener;
import app.square.VoicePlayListener;

import image.ImageLoadHelper;
import image.ImageLoader;

import app.config.ApiUrls;
import ui.binding.ViewHolderInstance;
import media.AudioPlayInfo;

import java.util.ArrayList;
import java.util.List;

public final class SquareAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating and handed to the image and video holders, whose binds cast it to
     * Activity, so it has to be one.
     */
    public final Context context;
    public List<BannerBean> banners;
    /**
     * One entry per row. It may be null until assigned, and getItemCount reports that as zero, but
     * the bind and view type methods read it without a check.
     */
    public List<SquareListBean> items;
    /**
     * Handed as a whole to each carousel row's banner, independent of that row's own bean.
     */
    public ArrayList bannerPages;
    /**
     * Optional receiver for row taps; the mood row checks it for null before forwarding a tap.
     */
    public ItemActionListener itemActionListener;
    /**
     * Only 1, 3 and 5 change what a bind shows. Modes 3 and 5 hide the count and comment parts,
     * mode 3 also shows the dismiss view, and mode 1 switches the badges to the top and fine
     * flags.
     */
    public int displayMode;
    public RecyclerView recyclerView;


    /**
     * Row events are reported by adapter position; the mood row calls onItemClicked through it.
     */
    public interface ItemActionListener {
        void onRefresh();

        void onItemClicked(int position);

        void onAvatarClicked(int position);

        void onLikeClicked(int position);

        /** The comment icon of a row; opening the post, as a tap on the row does. */
        default void onItemAction(int position) {
            onItemClicked(position);
        }
    }

    /**
     * The context is stored unchecked; see the context field for why it must be an Activity.
     */
    public SquareAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent and shared by the four post layouts; the two banner kinds
        // inflate their own layouts against the parent instead.
        View rootView = View.inflate(context, R.layout.square_item, null);
        // Each code getItemViewType can return (0, 1, 2, 3, 4, 100) has a branch here, so the
        // trailing null is reached only for a view type that came from elsewhere.
        if (viewType == 3) {
            // 心情
            SquareMoodHolder moodHolder = new SquareMoodHolder(context, rootView);
            // A tap forwards the position supplied by the holder to onItemClicked. The title
            // argument is ignored, and nothing happens while no listener is set.
            moodHolder.listener = (position1, title) -> {
                if (itemActionListener != null) {
                    itemActionListener.onItemClicked(position1);
                }
            };
            return moodHolder;
        } else if (viewType == 0) {
            // 图文
            SquareImageHolder imageHolder = new SquareImageHolder(rootView);
            // The pager, page index text and lock indicator are looked up once per holder, so
            // binds only update them.
            imageHolder.viewPager = imageHolder.itemLayout.findViewById(R.id.viewPager_square);
            imageHolder.indexText = imageHolder.itemLayout.findViewById(R.id.tv_current_item);
            imageHolder.indicatorIcon = imageHolder.itemLayout.findViewById(R.id.iv_luck_sime);
            imageHolder.context = context;
            return imageHolder;
        } else if (viewType == 1) {
            // 视频
            SquareVideoHolder videoHolder = new SquareVideoHolder(rootView);
            // Starts empty; each bind that has media rebuilds it from the first media path.
            videoHolder.mediaUrl = "";
            videoHolder.coverImage = videoHolder.itemLayout.findViewById(R.id.iv_square_video);
            videoHolder.playButton = videoHolder.itemLayout.findViewById(R.id.iv_square_play);
            videoHolder.lockImage = videoHolder.itemLayout.findViewById(R.id.iv_luck_sime);
            // Each video holder gets its own frame loader, which is used when a post has no cover
            // URL.
            videoHolder.imageLoader = new VideoFrameLoader();
            videoHolder.context = context;
            return videoHolder;
        } else if (viewType == 100) {
            // 轮播图
            View bannerView = LayoutInflater.from(context).inflate(R.layout.all_dynamic_banner_item_view, parent, false);
            BannerViewHolder bannerViewHolder = new BannerViewHolder(bannerView);
            bannerViewHolder.banner = bannerView.findViewById(R.id.banner);
            return bannerViewHolder;
        } else if (viewType == 4) {
            // 横幅图片
            View bannerImageLayout = LayoutInflater.from(context).inflate(R.layout.channels_banner_image_layout, parent, false);
            BannerImageViewHolder bannerImageHolder = new BannerImageViewHolder(bannerImageLayout);
            bannerImageHolder.bannerImage = bannerImageLayout.findViewById(R.id.bannerImage);
            return bannerImageHolder;
        } else if (viewType == 2) {
            //语音
            SquareAudioHolder audioHolder = new SquareAudioHolder(rootView);
            // Playback fields start cleared; each bind sets audioUrl and isPlaying for its post.
            audioHolder.currentUrl = null;
            audioHolder.isPlaying = false;
            audioHolder.audioUrl = "";
            audioHolder.rootView = rootView;
            audioHolder.context = rootView.getContext();
            audioHolder.animationView = audioHolder.itemLayout.findViewById(R.id.ivVoiceAnim);
            audioHolder.durationView = audioHolder.itemLayout.findViewById(R.id.textHint);
            audioHolder.controlLayout = audioHolder.itemLayout.findViewById(R.id.recordRootView);
            audioHolder.playIcon = audioHolder.itemLayout.findViewById(R.id.cleanAudio);
            // Registered once per holder when it is created, not on each bind.
            ServerApi.observerService().registerObserver(audioHolder, true);
            return audioHolder;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "3" maps to 3, "0" to 0, "1" to 1, "2" to 2, the carousel string to 100 and "1000"
        // to 4. Any other value falls back to 0, the image row. A null type throws, because equals
        // is called on it.
        if (items.get(position).getType().equals("3")) {
            return 3;
        } else if (items.get(position).getType().equals("0")) {
            return 0;
        } else if (items.get(position).getType().equals("1")) {
            return 1;
        } else if (items.get(position).getType().equals("2")) {
            return 2;
        } else if (items.get(position).getType().equals("0x00001010101")) {
            return 100;
        } else if (items.get(position).getType().equals("1000")) {
            return 4;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The banner image row is picked by view type rather than holder class. This branch and
        // the carousel branch bind only their banner, so only post holders reach the shared code
        // further down.
        if (getItemViewType(position) == 4) {
            BannerImageViewHolder bannerImageHolder = (BannerImageViewHolder) holder;
            // The banner path is expanded with ApiUrls.fullUrl before Glide loads it.
            Glide.with(context).load(ApiUrls.fullUrl(items.get(position).getBannerImage())).into(bannerImageHolder.bannerImage);
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The carousel shows bannerPages, not anything from items at this position; each bind
            // attaches a new provider and a new click listener.
            bannerViewHolder.banner.setPages(bannerPages, new ProviderFactory(this));
            bannerViewHolder.banner.setBannerPageClickListener(new BannerPageListener());
        } else {
            // Mood text goes into the expandable view with the bean's own collapsed state, so the
            // shared contentText further down is set empty and hidden for this holder.
            if (holder instanceof SquareMoodHolder) {
                // 心情
                SquareMoodHolder moodHolder = (SquareMoodHolder) holder;
                SquareBaseHolder squareBaseHolder = (SquareBaseHolder) holder;
                SquareListBean listBean = items.get(position);
                moodHolder.setImageUrls(listBean.getTitle_list());
                moodHolder.expandableText.setClickText(listBean, listBean.isCollapsed(), moodHolder.context);
                moodHolder.expandableText.setListener(new ExpandableTextListener(moodHolder, listBean));
                moodHolder.expandableText.setOnLongClickListener(new CopyTextLongClickListener(listBean));
            } else if (holder instanceof SquareImageHolder) {
                // 图文
                SquareImageHolder imageHolder = (SquareImageHolder) holder;
                SquareBaseHolder squareBaseHolder = (SquareBaseHolder) holder;
                SquareListBean listBean = items.get(position);
                imageHolder.setImageUrls(listBean.getTitle_list());
                imageHolder.contentText.setVisibility(View.VISIBLE);
                Activity activity = (Activity) imageHolder.context;
                imageHolder.replyContentText.setVisibility(View.VISIBLE);
                // Each bind creates a new pager adapter over the post's media list; its photo
                // count drives the index label below.
                BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(listBean.getMedia());
                // When is_red is "1", the owner, or anyone for whom is_display is true, gets
                // loading true and the open lock icon; everyone else gets loading false and the
                // closed icon. A null is_red throws here.
                if (listBean.getIs_red().equals("1")) {
                    if (listBean.is_display() || listBean.getUser_id().equals(ServerApi.currentUserId())) {
                        pagerAdapter.loading = true;
                        imageHolder.indicatorIcon.setImageResource(R.drawable.open_luck_dynamic);
                    } else {
                        pagerAdapter.loading = false;
                        imageHolder.indicatorIcon.setImageResource(R.drawable.luck_dynamic);
                    }
                    imageHolder.indicatorIcon.setVisibility(View.VISIBLE);
                    pagerAdapter.hasVideo = true;
                } else {
                    pagerAdapter.hasVideo = false;
                    imageHolder.indicatorIcon.setVisibility(View.GONE);
                }
                // Keeps one page on each side of the current page alive.
                imageHolder.viewPager.setOffscreenPageLimit(1);
                imageHolder.viewPager.setAdapter(pagerAdapter);
                imageHolder.viewPager.setOnPageChangeListener(new PageChangeListener(imageHolder, pagerAdapter));
                // The index appears only with two or more photos: current item 0 of 3 photos reads
                // "1/3".
                if (pagerAdapter.photos.size() > 1) {
                    imageHolder.indexText.setVisibility(View.VISIBLE);
                    imageHolder.indexText.setText((imageHolder.viewPager.getCurrentItem() + 1) + "" + "/" + pagerAdapter.photos.size());
                } else {
                    imageHolder.indexText.setVisibility(View.GONE);
                }
            } else if (holder instanceof SquareVideoHolder) {
                // 视频
                SquareVideoHolder videoHolder = (SquareVideoHolder) holder;
                SquareBaseHolder baseHolder = (SquareBaseHolder) holder;
                SquareListBean listBean = items.get(position);
                videoHolder.contentText.setVisibility(View.VISIBLE);
                videoHolder.setImageUrls(listBean.getTitle_list());
                Activity activity = (Activity) videoHolder.context;
                // Without media, nothing in this block runs, including the lock icon, the cover
                // and the play listener.
                if (listBean.getMedia() != null && listBean.getMedia().size() >= 1) {
                    // mediaUrl is the second '/' segment of the first media path with its last '.'
                    // part dropped and the other parts joined without dots. For example,
                    // "video/ab.cd.mp4" gives "ab.cd.mp4", then ["ab","cd","mp4"], then "abcd". A
                    // path with no second segment throws ArrayIndexOutOfBoundsException, and a
                    // segment without '.' gives an empty string.
                    String[] split = ((String) listBean.getMedia().get(0)).split("/")[1].split("\\.");
                    videoHolder.mediaUrl = "";
                    for (int i = 0; i < split.length - 1; i++) {
                        videoHolder.mediaUrl += split[i];
                    }
                    // is_display is written back to the bean here, so later binds and the play
                    // listener see the value chosen for this viewer: true for the owner or an
                    // already shown post, false otherwise.
                    if (listBean.getIs_red().equals("1")) {
                        videoHolder.paidVideo = true;
                        if (listBean.is_display() || listBean.getUser_id().equals(ServerApi.currentUserId())) {
                            videoHolder.lockImage.setImageResource(R.drawable.open_luck_dynamic);
                            listBean.setIs_display(true);
                        } else {
                            videoHolder.lockImage.setImageResource(R.drawable.luck_dynamic);
                            listBean.setIs_display(false);
                        }
                        videoHolder.lockImage.setVisibility(View.VISIBLE);
                        listBean.setIs_red("1");
                    } else {
                        videoHolder.paidVideo = false;
                        // Any is_red other than "1" is normalized to "0" on the bean.
                        listBean.setIs_red("0");
                        videoHolder.lockImage.setVisibility(View.GONE);
                    }
                    // The owner sees the post as shown even when is_red is not "1".
                    if (listBean.getUser_id().equals(ServerApi.currentUserId())) {
                        listBean.setIs_display(true);
                    }
                    // With no cover URL, a frame is taken from the video itself, and is_red and
                    // is_display are passed along; otherwise the cover URL is loaded directly.
                    if (TextUtils.isEmpty(listBean.getVideo_cover())) {
                        videoHolder.imageLoader.loadFrameSync(ApiUrls.fullUrl((String) listBean.getMedia().get(0)),
                                videoHolder.mediaUrl,
                                videoHolder.coverImage,
                                MyApp.appInstance, listBean.getIs_red(), listBean.is_display());
                    } else {
                        // A locked post (is_red "1" and not displayed) gets the center crop plus
                        // RoundedCornersTransformation2, while others get the center crop alone. A
                        // failure is caught, so the rest of the row still binds.
                        if (listBean.getIs_red().equals("1") && !listBean.is_display()) {
                            try {
                                ImageLoader.ImageRequest request = ImageLoader.withContext(videoHolder.context);
                                request.url = listBean.getVideo_cover();
                                RequestOptions requestOptions = new RequestOptions();
                                request.requestOptions = requestOptions.transform(new CenterCrop(),
                                        new RoundedCornersTransformation2());
                                request.into2(videoHolder.coverImage);
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                ImageLoader.ImageRequest request = ImageLoader.withContext(videoHolder.context);
                                request.url = listBean.getVideo_cover();
                                RequestOptions requestOptions = new RequestOptions();
                                request.requestOptions = requestOptions.transform(new CenterCrop());
                                request.into2(videoHolder.coverImage);
                            } catch (Exception e) {

                            }
                        }
                    }
                    VideoPlayClickListener videoPlayClickListener = new VideoPlayClickListener(videoHolder, listBean);
                    videoHolder.playButton.setOnClickListener(videoPlayClickListener);
                }
            } else if (holder instanceof SquareAudioHolder) {
                // 语音
                SquareAudioHolder audioHolder = (SquareAudioHolder) holder;
                SquareBaseHolder baseHolder = (SquareBaseHolder) holder;
                SquareListBean listBean = items.get(position);
                audioHolder.audioBean = listBean;
                audioHolder.setImageUrls(listBean.getTitle_list());
                // Adding a char to the String appends a double quote as the seconds mark, so a
                // length of "15" shows as 15".
                String voiceDuration = listBean.getLength() + '"';
                audioHolder.durationView.setText(voiceDuration);
                // Requires a non-empty media list, because the first entry is taken as the audio
                // path.
                String mediaUrl = ApiUrls.fullUrl((String) listBean.getMedia().get(0));
                audioHolder.audioUrl = mediaUrl;
                audioHolder.contentText.setVisibility(View.VISIBLE);
                Activity activity = (Activity) audioHolder.context;
                // isPlaying is set from is_red, not from the player, and the icon chosen here is
                // replaced further down based on the same flag.
                if (listBean.getIs_red().equals("1")) {
                    audioHolder.isPlaying = true;
                    audioHolder.playIcon.setVisibility(View.VISIBLE);
                    audioHolder.playIcon.setImageResource(R.drawable.ic_p_audio);
                } else {
                    audioHolder.isPlaying = false;
                    audioHolder.playIcon.setVisibility(View.GONE);
                }
                audioHolder.audioPlayer = new VoicePlayListener(audioHolder, listBean);
                VoiceClickListener voiceClickListener = new VoiceClickListener(audioHolder, listBean);
                audioHolder.controlLayout.setOnClickListener(voiceClickListener);
                AudioPlayer player = ServerApi.audioPlayer();
                // Playback info is consulted only while the shared player is playing.
                AudioPlayInfo playInfo = player.getPlaying() ? player.getPlayInfo() : null;
                LottieAnimationView animationView = audioHolder.animationView;
                if (playInfo != null) {
                    // 正在播放的是本条语音时恢复剩余时长和动画
                    if (StringUtils.nullToEmpty(audioHolder.audioUrl).equals(playInfo.url) && playInfo.state == 3) {
                        long duration = Integer.parseInt(listBean.getLength()) - ((long) playInfo.position / 1000);
                        if (duration <= 1) {
                            audioHolder.durationView.setText("1" + '"');
                        } else {
                            audioHolder.durationView.setText(duration + "" + '"');
                        }
                        animationView.cancelAnimation();
                        animationView.playAnimation();
                        ServerApi.audioPlayer().setListener(audioHolder.audioPlayer);
                        EDLog.e("恢复状态");
                    } else {
                        // Any other case stops the animation and rewinds it to its first frame.
                        animationView.cancelAnimation();
                        animationView.setProgress(0);
                    }
                } else {
                    animationView.cancelAnimation();
                    animationView.setProgress(0);
                }
                // The final icon is closed when the viewer is neither the owner nor shown, and
                // open otherwise; it is hidden when is_red is not "1".
                if (audioHolder.isPlaying) {
                    if (!listBean.getUser_id().equals(ServerApi.currentUserId()) && !listBean.is_display()) {
                        audioHolder.playIcon.setVisibility(View.VISIBLE);
                        audioHolder.playIcon.setImageResource(R.drawable.ic_p_audio);
                    } else {
                        audioHolder.playIcon.setVisibility(View.VISIBLE);
                        audioHolder.playIcon.setImageResource(R.drawable.ic_p_audio_open);
                    }
                } else {
                    audioHolder.playIcon.setVisibility(View.GONE);
                }
            }
            // Anonymous posts get the placeholder avatar and a fixed nickname instead of the
            // author's.
            if ("1".equals(items.get(position).getIs_anonymous())) {
                ImageLoader.ImageRequest request = ImageLoader.withContext(context);
                request.resourceId = R.drawable.ic_anonymity_user_avatar;
                request.into2(((SquareBaseHolder) holder).avatarView);
                ((SquareBaseHolder) holder).nicknameText.setText("匿名用户");
            } else {
                SquareBaseHolder baseHolder = (SquareBaseHolder) holder;
                ImageLoadHelper.displayAvatar(context,
                        ((SquareBaseHolder) holder).avatarView,
                        items.get(position).getAvatar(), "!160");
                ((SquareBaseHolder) holder).nicknameText.setText(items.get(position).getNickname());
            }
            if (items.get(position).is_like()) {
                ((SquareBaseHolder) holder).likeIcon.setImageResource(R.drawable.fabulous);
            } else {
                ((SquareBaseHolder) holder).likeIcon.setImageResource(R.drawable.no_fabulous);
            }
            if (items.get(position).is_favorite()) {
                ((SquareBaseHolder) holder).collectIcon.setImageResource(R.drawable.collection);
            } else {
                ((SquareBaseHolder) holder).collectIcon.setImageResource(R.drawable.no_collection);
            }
            // Passes whether is_red is "1", so setCountText shows the pay count instead of likes
            // or plays.
            if (items.get(position).getIs_red().equals("1")) {
                setCountText(true, holder, position);
            } else {
                setCountText(false, holder, position);
            }
            // Modes 3 and 5 hide the counts and comment parts, and only mode 3 brings the dismiss
            // view back after hiding it.
            if (displayMode == 5 || displayMode == 3) {
                // 不显示点赞数和评论数
                ((SquareBaseHolder) holder).commendLayout.setVisibility(View.GONE);
                ((SquareBaseHolder) holder).controllerLayout.setVisibility(View.GONE);
                ((SquareBaseHolder) holder).praiseText.setVisibility(View.GONE);
                ((SquareBaseHolder) holder).dismissView.setVisibility(View.GONE);
                if (displayMode == 3) {
                    ((SquareBaseHolder) holder).dismissView.setVisibility(View.VISIBLE);
                }
                ((SquareBaseHolder) holder).commendText.setVisibility(View.GONE);
            } else {
                ((SquareBaseHolder) holder).commendLayout.setVisibility(View.VISIBLE);
                ((SquareBaseHolder) holder).controllerLayout.setVisibility(View.VISIBLE);
                ((SquareBaseHolder) holder).praiseText.setVisibility(View.VISIBLE);
                ((SquareBaseHolder) holder).dismissView.setVisibility(View.GONE);
                ((SquareBaseHolder) holder).commendText.setVisibility(View.VISIBLE);
            }
            // An empty or zero count hides the preview, and a non-numeric count throws in
            // Integer.valueOf; modes 3 and 5 hide it even when there are comments. Otherwise the
            // row shows "N条评论", the commenter's name with a colon and the comment text;
            // comment_type "1" adds the reply marker and target name, and "0" hides them.
            if (!TextUtils.isEmpty(items.get(position).getComment_count())) {
                if (Integer.valueOf(items.get(position).getComment_count()) > 0) {
                    if (displayMode == 5 || displayMode == 3) {
                        // 评论
                        ((SquareBaseHolder) holder).commendText.setVisibility(View.GONE);
                        ((SquareBaseHolder) holder).commendLayout.setVisibility(View.GONE);
                    } else {
                        ((SquareBaseHolder) holder).commendText.setText(items.get(position).getComment_count() + "条评论");
                        ((SquareBaseHolder) holder).commendText.setOnClickListener(new PositionClickListener(this, position));
                        ((SquareBaseHolder) holder).commendText.setVisibility(View.VISIBLE);
                        ((SquareBaseHolder) holder).commendLayout.setVisibility(View.VISIBLE);
                        ((SquareBaseHolder) holder).commendNicknameText.setVisibility(View.VISIBLE);
                        ((SquareBaseHolder) holder).commendNicknameText.setText(items.get(position).getComment_nickname() + ":");
                        ((SquareBaseHolder) holder).replyContentText.setVisibility(View.VISIBLE);
                        ((SquareBaseHolder) holder).replyContentText.setText(items.get(position).getComment_content() + "");
                        if ("0".equals(items.get(position).getComment_type())) {
                            // 普通评论
                            ((SquareBaseHolder) holder).replyText.setVisibility(View.GONE);
                            ((SquareBaseHolder) holder).replyNicknameText.setVisibility(View.GONE);
                        } else if ("1".equals(items.get(position).getComment_type())) {
                            // 回复评论
                            ((SquareBaseHolder) holder).replyText.setVisibility(View.VISIBLE);
                            ((SquareBaseHolder) holder).replyNicknameText.setText(items.get(position).getComment_target_nickname());
                            ((SquareBaseHolder) holder).replyNicknameText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ((SquareBaseHolder) holder).commendText.setVisibility(View.GONE);
                    ((SquareBaseHolder) holder).commendLayout.setVisibility(View.GONE);
                }
            } else {
                ((SquareBaseHolder) holder).commendText.setVisibility(View.GONE);
                ((SquareBaseHolder) holder).commendLayout.setVisibility(View.GONE);
            }
            // Outside mode 1, the recommend icon shows when recommend or top is "1", but only if
            // both fields are non-empty; if either is empty, the icon is hidden.
            if (displayMode != 1
                    && !TextUtils.isEmpty(items.get(position).getRecommend())
                    && !TextUtils.isEmpty(items.get(position).getTop())) {
                if (items.get(position).getRecommend().equals("1")
                        || items.get(position).getTop().equals("1")) {
                    ((SquareBaseHolder) holder).recommendIcon.setVisibility(View.VISIBLE);
                    ((SquareBaseHolder) holder).recommendIcon.setImageResource(R.drawable.recommend);
                } else {
                    ((SquareBaseHolder) holder).recommendIcon.setVisibility(View.GONE);
                    ((SquareBaseHolder) holder).recommendIcon.setImageResource(R.drawable.recommend);
                }
            } else {
                ((SquareBaseHolder) holder).recommendIcon.setVisibility(View.GONE);
            }
            // Runs after the recommend check, so a fine value of "1" replaces the recommend icon
            // with the choiceness icon. An empty fine leaves both icons as set above.
            if (displayMode != 1) {
                if (!TextUtils.isEmpty(items.get(position).getFine())) {
                    if (items.get(position).getFine().equals("1")) {
                        ((SquareBaseHolder) holder).recommendIcon.setVisibility(View.GONE);
                        ((SquareBaseHolder) holder).choicenessIcon.setVisibility(View.VISIBLE);
                    } else {
                        ((SquareBaseHolder) holder).choicenessIcon.setVisibility(View.GONE);
                    }
                }
            }
            // Mode 1 ignores recommend: top drives the pinned icon and fine drives the choiceness
            // icon, and both must be non-null.
            if (displayMode == 1) {
                if (items.get(position).getTop().equals("1")) {
                    ((SquareBaseHolder) holder).recommendIcon.setImageResource(R.drawable.placed_at_the_top);
                    ((SquareBaseHolder) holder).recommendIcon.setVisibility(View.VISIBLE);
                } else {
                    ((SquareBaseHolder) holder).recommendIcon.setVisibility(View.GONE);
                }
                if (items.get(position).getFine().equals("1")) {
                    ((SquareBaseHolder) holder).choicenessIcon.setVisibility(View.VISIBLE);
                } else {
                    ((SquareBaseHolder) holder).choicenessIcon.setVisibility(View.GONE);
                }
            }
            ((SquareBaseHolder) holder).avatarView.setOnClickListener(new SquareUserClickListener(this, position));

            ((SquareBaseHolder) holder).commendNicknameText.setOnClickListener(new CommentUserClickListener(this, position));

            ((SquareBaseHolder) holder).replyNicknameText.setOnClickListener(new TargetUidClickListener(this, position));

            ((SquareBaseHolder) holder).dateText.setText(items.get(position).getRelease_time());

            ((SquareBaseHolder) holder).likeIcon.setOnClickListener(new LikeClickListener(position, holder, this));
            ((SquareBaseHolder) holder).collectIcon.setOnClickListener(new FavoriteClickListener(position, holder, this));
            ((SquareBaseHolder) holder).momentIcon.setOnClickListener(new ItemCallbackClickListener(this, position));
            ((SquareBaseHolder) holder).commendLayout.setOnClickListener(new ItemPrimaryClickListener(this, position));

            ((SquareBaseHolder) holder).moreButton.setOnClickListener(new ItemSecondaryClickListener(this, position));
            ((SquareBaseHolder) holder).dismissView.setOnClickListener(new ItemDismissClickListener(this, position));
            // A mood post shows its text in its own expandable view; the other rows show it here,
            // and an empty text hides the view.
            ((SquareBaseHolder) holder).contentText.setText(holder instanceof SquareMoodHolder ? "" : items.get(position).getContent());
            // Visibility follows the text actually set, and only visible text gets the copy
            // long-press listener.
            if (TextUtils.isEmpty(((SquareBaseHolder) holder).contentText.getText().toString())) {
                ((SquareBaseHolder) holder).contentText.setVisibility(View.GONE);
            } else {
                ((SquareBaseHolder) holder).contentText.setVisibility(View.VISIBLE);
                ((SquareBaseHolder) holder).contentText.setOnLongClickListener(new CopyLongClickListener(this, holder));
            }
            ((SquareBaseHolder) holder).contentText.setHeight(((SquareBaseHolder) holder).contentText.getLineHeight() * 2);
            ((SquareBaseHolder) holder).contentText.post(() -> {
                // Runs after layout through post, when the line count is known. The height is
                // already capped at two lines; 5 lines shows the more label, and 2 lines hides it.
                int mLineCount = ((SquareBaseHolder) holder).contentText.getLineCount();
                if (mLineCount > 2) {
                    ((SquareBaseHolder) holder).moreText.setVisibility(View.VISIBLE);
                } else {
                    ((SquareBaseHolder) holder).moreText.setVisibility(View.GONE);
                }
            });
            // Only visible text gets a toggle, and a new listener per bind starts collapsed,
            // matching the two-line height set above.
            if (((SquareBaseHolder) holder).contentText.getVisibility() == View.VISIBLE) {
                ((SquareBaseHolder) holder).moreText.setOnClickListener(new ExpandToggleListener(holder));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    /** Shows the items again after the list changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** The same as refresh. */
    public final void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Picks the counter from the bean's type: the pay count when isPaid, otherwise likes for "3"
     * and "0" and plays for "1" and "2". For example, like_count 12 on a "0" post shows 12次赞.
     * Other types, such as an unknown type bound as an image row, leave the previous text in
     * place.
     */
    public final void setCountText(boolean isPaid, RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).getType().equals("3")) {
            if (isPaid) {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getPay_count() + "次付费");
            } else {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getLike_count() + "次赞");
            }
        } else if (items.get(position).getType().equals("0")) {
            if (isPaid) {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getPay_count() + "次付费");
            } else {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getLike_count() + "次赞");
            }
        } else if (items.get(position).getType().equals("1")) {
            if (isPaid) {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getPay_count() + "次付费");
            } else {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getPlay_count() + "次播放");
            }
        } else if (items.get(position).getType().equals("2")) {
            if (isPaid) {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getPay_count() + "次付费");
            } else {
                ((SquareBaseHolder) holder).praiseText.setText(items.get(position).getPlay_count() + "次播放");
            }
        }
    }


    /**
     * bannerImage is assigned by onCreateViewHolder after construction, not by this constructor.
     */
    public static final class BannerImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public BannerImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds and fills one carousel page. As an inner class it is tied to the adapter that created
     * it, which outer returns.
     */
    public final class BannerPagerHolder implements ViewHolderInstance {
        public ImageView imageView;

        /** The adapter this page belongs to (its banners). */
        public SquareAdapter outer() {
            return SquareAdapter.this;
        }

        @Override
        public View createView(Context context) {
            // Inflated without a parent, and the image view is kept for bind, so createView must
            // run before bind.
            View view = LayoutInflater.from(context).inflate(R.layout.dynamic_banner_image_item, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void bind(Context context, int position, Object data) {
            // data must be a String path; it is expanded with ApiUrls.fullUrl, passed to
            // buildClipUrl with "!720", and loaded center-cropped.
            String url = (String) data;
            // 加载图片的代码
            Glide.with(context)
                    .load(ImageUrlFormatter.buildClipUrl(ApiUrls.fullUrl(url), "!720"))
                    .centerCrop()
                    .into(imageView);
            // Each bind attaches a new click listener that carries this page's position and
            // context.
            imageView.setOnClickListener(new BannerClickListener(this, context, position));
        }
    }

}
