/*
 * Maps a player error code to a message dialog, which is stored in the view's errorDialog. Listed
 * codes get localized text for a missing file, an unreadable file, a bad format or an audio
 * problem. A large group of codes gets a dialog that shows the raw code, and any unlisted code
 * gets a general playback message. Every branch except one finishes the host Activity after
 * creating the dialog; that one keeps the editor open and restarts playback.
 */
package app.editor.view.handlers;

import android.app.Activity;

import com.aliyun.qupai.editor.AliyunEditor;
import com.capcutvideos.videoeditor.R;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.PlayerEventHandler;

import app.common.lang.helpers.LogUtils;
import app.video.editor.ui.util.DialogUtils;

public class PlaybackErrorRunnable implements Runnable {
    public final PlayerEventHandler owner;
    public final int errorCode;

    public PlaybackErrorRunnable(PlayerEventHandler owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    public void run() {
        // Labels stacked on one body share that body, and each body ends in break, so no branch
        // runs into the next.
        switch(errorCode) {
            case AliyunEditor.ERROR_FILE_NOT_FOUND:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), owner.view.getResources().getString(R.string.error_file_missing));
                ((Activity)owner.view.getContext()).finish();
                break;
            case -100002:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), owner.view.getResources().getString(R.string.error_file_read));
                ((Activity)owner.view.getContext()).finish();
                break;
            // Both codes in this pair get the same format message.
            case -100013:
            case 268468231:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), owner.view.getResources().getString(R.string.error_format));
                ((Activity)owner.view.getContext()).finish();
                break;
            // Every code in this group gets a dialog that shows the number itself instead of a
            // localized string.
            case 268443649:
            case 268443650:
            case 268443651:
            case 268443652:
            case 268447747:
            case 268447748:
            case 268447749:
            case 268447750:
            case 268447751:
            case 268447753:
            case 268448512:
            case 268448513:
            case 268448514:
            case 268448515:
            case 268448516:
            case 268448517:
            case 268468224:
            case 268468225:
            case 268468226:
            case 268468227:
            case 268468228:
            case 268468229:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), LogUtils.newBuilder("The error code is").append(errorCode).toString());
                ((Activity)owner.view.getContext()).finish();
                break;
            case 268447752:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), owner.view.getResources().getString(R.string.error_audio));
                ((Activity)owner.view.getContext()).finish();
                break;
            // This is the only case that leaves the Activity open: after the dialog it refreshes
            // the overlay bar and starts playing again.
            case 268468230:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), LogUtils.newBuilder("The error code is").append(errorCode).toString());
                owner.view.overlayBar.refresh();
                owner.view.player.play();
                break;
            // Any code not listed above, negative or positive, gets the general playback message
            // and closes the editor.
            default:
                owner.view.errorDialog = DialogUtils.create(owner.view.getContext(), owner.view.getResources().getString(R.string.error_play));
                ((Activity)owner.view.getContext()).finish();
                break;
        }
    }
}
