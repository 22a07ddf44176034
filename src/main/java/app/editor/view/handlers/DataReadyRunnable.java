/*
 * Runnable that handles a player data-ready event by resuming playback that was left waiting for
 * data.
 */
package app.editor.view.handlers;

import android.util.Log;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.PlayerEventHandler;

public class DataReadyRunnable implements Runnable {
    public final PlayerEventHandler owner;

    public DataReadyRunnable(PlayerEventHandler owner) {
        this.owner = owner;
    }

    public void run() {
        Log.d(ShortVideoEditView.TAG, "onDataReady received");
        // The count is read before the increment below, so the first event (count 0) never resumes
        // the player; from the second event on, a pending wait is cleared and playback resumes.
        if(owner.view.waitingData && owner.dataReadyCount > 0) {
            Log.d(ShortVideoEditView.TAG, "onDataReady resume");
            owner.view.waitingData = false;
            owner.view.player.resume();
        }

        ++owner.dataReadyCount;
    }
}
