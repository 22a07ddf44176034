/*
 * Runnable that sets autoPlay from the play position. It is cleared only when canReplay is set and
 * fewer than 300000 units remain, and set otherwise; for example, a duration of 1000000 and a
 * position of 800000 leave 200000, so autoPlay goes off.
 */
package app.editor.view.handlers;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView.PlayerEventHandler;

public class SeekPositionRunnable implements Runnable {
    public final PlayerEventHandler owner;

    public SeekPositionRunnable(PlayerEventHandler owner) {
        this.owner = owner;
    }

    public void run() {
        long position = owner.view.player.getCurrentPlayPosition();
        if(owner.view.canReplay && owner.view.player.getDuration() - position < 300000L) {
            owner.view.autoPlay = false;
        } else {
            owner.view.autoPlay = true;
        }
    }
}
