/*
 * Activity that fills its content with a VideoView built in code, points it at the path in the
 * launching intent's "video_path" extra and starts playback at once.
 */
package videoeditor.myplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoPlayer extends Activity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
    }
}
