/*
 * Exports the project and shows its progress in a layout of the cover image filling the free
 * space, a horizontal progress bar and a line of text. The cover path and config path come from
 * the intent, and composing into publish.mp4 in the app's files folder starts at once.
 * PublishCallbacks carries the compose engine's progress, error and completion back: progress and
 * errors are handed to the UI thread, and on completion the file is passed to the media scanner.
 */
package com.capcutvideos.videoeditor.editor.publish;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.qupai.editor.AliyunCompose;
import com.capcutvideos.videoeditor.editor.editor.EditorActivity;

import java.io.File;

import app.image.ImageLoader;
import app.publish.callbacks.ProgressUpdateRunnable;
import app.publish.callbacks.PublishErrorRunnable;
import app.publish.callbacks.ScanCompletedListener;

public class PublishActivity extends FragmentActivity {
    public static final String EXTRA_COVER = "cover_path";
    public TextView progressText;
    public ProgressBar progressBar;
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(this);
        // A height of 0 with weight 1 lets the cover take all the height the bar and text leave.
        layout.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The horizontal style shows a value-based bar instead of the default spinner.
        layout.addView(progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal));
        layout.addView(progressText = new TextView(this));
        setContentView(layout);
        ImageLoader loader = new ImageLoader();
        loader.load(this, getIntent().getStringExtra(EXTRA_COVER));
        loader.request.into(cover);
        // Every export writes to this same path.
        videoPath = new File(getFilesDir(), "publish.mp4").getPath();
        // The config extra must be present, since new File(null) throws NullPointerException.
        new AliyunCompose(new File(getIntent().getStringExtra(EditorActivity.EXTRA_CONFIG))).compose(videoPath, new PublishCallbacks(this));
    }

    /**
     * Engine callbacks may arrive off the UI thread, so each one that touches views goes through
     * runOnUiThread.
     */
    public static class PublishCallbacks implements AliyunCompose.Callback {
        public final PublishActivity activity;

        public PublishCallbacks(PublishActivity activity) {
            this.activity = activity;
        }

        public void onComposeProgress(int progress) {
            activity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
        }

        public void onComposeError(int errorCode) {
            activity.runOnUiThread(new PublishErrorRunnable(this));
        }

        public void onComposeCompleted() {
            // The media scanner indexes the finished file and reports back through
            // ScanCompletedListener.
            MediaScannerConnection.scanFile(activity, new String[]{activity.videoPath}, null, new ScanCompletedListener(this));
        }
    }
}
