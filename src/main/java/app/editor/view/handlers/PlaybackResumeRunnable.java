/*
 * Runnable that restarts playback. When canReplay is false, the player replays and the overlay bar
 * is refreshed; when it is true, autoPlay is cleared and the view is set to the playing state.
 */
package app.editor.view.handlers;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.PlayerEventHandler;

public class PlaybackResumeRunnable implements Runnable {
    public final PlayerEventHandler owner;

    public PlaybackResumeRunnable(PlayerEventHandler owner) {
        this.owner = owner;
    }

    public void run() {
        if(!owner.view.canReplay) {
            owner.view.player.replay();
            owner.view.overlayBar.refresh();
        } else {
            owner.view.autoPlay = false;
            owner.view.setPlayingState(true);
        }
    }
}
