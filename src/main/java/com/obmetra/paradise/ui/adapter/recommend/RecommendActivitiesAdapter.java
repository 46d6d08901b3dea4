/*
 * Adapter for the official activities list with a single row kind chosen at run time.
 * registerViewType stores the kind, the layout and a holder class, and onCreateViewHolder inflates
 * that layout and builds the holder by reflection. Only RecommendViewHolder rows are bound; each
 * gets the picture, title and time of its entity, plus a click that routes by the entity's type.
 * Topics, web pages and the task list each start an activity, while every other type hands its
 * link to Router.
 */
package com.obmetra.paradise.ui.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.recommend_activities_bean.RecommendActivitiesBean;
import com.obmetra.paradise.ui.activity.WebViewActivity;
import com.obmetra.paradise.ui.activity.task.TaskActivity;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;

import java.lang.reflect.Constructor;
import java.util.List;

import image.ImageLoadHelper;

/**
 * The official activities: a row each (its row kind registered with its layout and holder), a tap
 * opens the activity by its kind: a topic's comments, a web page, the task list, or its link.
 */
public final class RecommendActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; after its contents change, refresh redraws every row.
     */
    public final List<RecommendActivitiesBean.OfficialListEntity> data;
    /**
     * Only one kind is kept: a second registerViewType call replaces the first.
     */
    private int viewType;
    private int layoutRes;
    private Class<? extends RecyclerView.ViewHolder> holderClass;

    public RecommendActivitiesAdapter(List<RecommendActivitiesBean.OfficialListEntity> data) {
        this.data = data;
    }

    /** The row kind, its layout and the holder made for it (constructed with the row view). */
    public void registerViewType(int viewType, int layoutRes, Class<? extends RecyclerView.ViewHolder> holderClass) {
        this.viewType = viewType;
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the one registered kind.
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        try {
            // getConstructor finds only public constructors, so the holder class needs a public
            // one taking a View, as RecommendViewHolder has.
            Constructor<? extends RecyclerView.ViewHolder> c = holderClass.getConstructor(View.class);
            return c.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, or one that fails, surfaces as an IllegalStateException
            // naming the row kind.
            throw new IllegalStateException("no holder for row kind " + type, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class stay as inflated, with no data bound.
        if (holder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) holder).bind(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView time;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recommend_image);
            title = itemView.findViewById(R.id.recommend_title);
            time = itemView.findViewById(R.id.recommend_time);
        }

        public void bind(RecommendActivitiesBean.OfficialListEntity entity) {
            Context context = itemView.getContext();
            ImageLoadHelper.displayImage(context, image, entity.getImage(), "!origin");
            title.setText(StringUtils.nullToEmpty(entity.getTitle()));
            time.setText(StringUtils.nullToEmpty(entity.getCreate_time()));
            // The listener captures this entity, so a recycled row's click always follows the item
            // it was last bound to.
            itemView.setOnClickListener(v -> open(context, entity));
        }

        static void open(Context context, RecommendActivitiesBean.OfficialListEntity entity) {
            // Types are tested in order: topic, then the two web page kinds, then task; anything
            // else falls through to the router.
            String type = StringUtils.nullToEmpty(entity.getType());
            Intent intent;
            if (RecommendActivitiesBean.ACTIVITIES_TOPIC_TYPE.equals(type)) {
                intent = new Intent(context, TopicOrHaveDetailsActivity.class);
                intent.putExtra("square_type", 0);
                intent.putExtra("topic_id", entity.getObject_id());
            } else if (RecommendActivitiesBean.ACTIVITIES_H5_TYPE.equals(type)
                    || RecommendActivitiesBean.ACTIVITIES_NEED_COMMENT_H5_TYPE.equals(type)) {
                intent = new Intent(context, WebViewActivity.class);
                // The web page opened is the entity's other_object, and its title goes along as
                // the page title.
                intent.putExtra("webview_url", entity.getOther_object());
                intent.putExtra("title_name", entity.getTitle());
                intent.putExtra("RECOMMEND_ID", entity.getRecommend_id());
                intent.putExtra("is_no_share", false); // the page's share icon sends RECOMMEND_ID
            } else if (RecommendActivitiesBean.ACTIVITIES_TASK_TYPE.equals(type)) {
                intent = new Intent(context, TaskActivity.class);
            } else {
                // Unknown kinds use other_object as a route that Router acts on here, so no intent
                // is started.
                Router.getInstance().route(context, StringUtils.nullToEmpty(entity.getOther_object())).onAction();
                return;
            }
            context.startActivity(intent);
        }
    }
}
