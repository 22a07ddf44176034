/*
 * Plays one video URI in a VideoView and hides the given cover image once the video is prepared,
 * so the cover stays visible until playback can begin. Callers place getShowView in their layout,
 * call start, and call release to stop playback.
 */
package com.capcutvideos.videoeditor.editor.effects.imv;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class ViewMediaPlayer {
    private final VideoView videoView;

    public ViewMediaPlayer(Context context, AttributeSet attrs, Uri uri, ImageView cover) {
        videoView = new VideoView(context, attrs);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(player -> cover.setVisibility(View.GONE));
    }

    public View getShowView() {
        return videoView;
    }

    public void start() {
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
