/*
 * Click handler that opens PlayVideoActivity for the activity's contentUrl, passed in the
 * video_file_path extra.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;

public final class VideoAuthPlayClick implements View.OnClickListener {

    public final VideoAuthCallback authHolder;

    public VideoAuthPlayClick(VideoAuthCallback holder) {
        authHolder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only null is blocked; an empty string still starts the player with an empty path.
        if(authHolder.activity.contentUrl == null){//如果为空就禁止播放
            return;
        }
        Intent intent = new Intent(authHolder.activity, PlayVideoActivity.class);
        intent.putExtra("video_file_path", authHolder.activity.contentUrl);
        authHolder.activity.startActivity(intent);
    }
}
