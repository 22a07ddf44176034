/*
 * Runs when the media scanner finishes a file: it logs the scanned path and URI, then opens the
 * video player activity. The player gets the activity's videoPath under the "video_path" extra,
 * not the path the scanner passed in.
 */
package app.publish.callbacks;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.capcutvideos.videoeditor.editor.publish.PublishActivity.PublishCallbacks;

import videoeditor.myplayer.VideoPlayer;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PublishCallbacks owner;

    public ScanCompletedListener(PublishCallbacks owner) {
        this.owner = owner;
    }

    public void onScanCompleted(String path, Uri uri) {
        Log.e("== Compeplted ", "====" + path);
        Log.e("== Compeplted ", "====" + uri);
        Intent intent = new Intent(owner.activity, VideoPlayer.class);
        intent.putExtra("video_path", owner.activity.videoPath);
        owner.activity.startActivity(intent);
    }
}
