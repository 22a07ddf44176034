/*
 * Robolectric tests that drive the editor and publish screens against a fresh copy of the sample
 * project. setUp copies the project and routes RxJava's io scheduler into the io list, so
 * background work runs only when a test calls io.remove(0).run(). open builds EditorActivity on
 * that copy, and idle advances the main looper in 50 ms steps. Tests then click views, tap the
 * paster layer or run handlers directly, and check views, player state, dialogs, toasts and the
 * activities started.
 */
package com.capcutvideos.videoeditor;

import static com.capcutvideos.videoeditor.Launcher.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.capcutvideos.videoeditor.editor.editor.EditorActivity;
import com.capcutvideos.videoeditor.editor.effectmanager.MoreMVActivity;
import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;
import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;
import com.capcutvideos.videoeditor.editor.publish.PublishActivity;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.view.handlers.PlaybackErrorRunnable;
import app.effects.mvpreview.MvChooser;
import app.effects.mvpreview.MvPreviewDialog;
import app.video.editor.ui.paster.tags.EffectTag;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import videoeditor.myplayer.VideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Tasks given to the io scheduler wait here unrun; a test runs them in order on its own
     * thread, which lets it time the invert work and its cancellation step by step.
     */
    private final List<Runnable> io = new ArrayList<>();
    /**
     * Points into this test's own temp copy, so tests may delete or rename clip files without
     * touching the sample.
     */
    private File config;
    /**
     * Kept so a test can drive the editor's lifecycle; each call to open replaces it, along with
     * activity and view.
     */
    private ActivityController<EditorActivity> controller;
    private EditorActivity activity;
    private ShortVideoEditView view;

    @Before
    public void setUp() throws Exception {
        config = Launcher.copyProject(new File("stubs/sample/project.json"));
        // From here on, every scheduler asked of Schedulers.io() becomes an executor that only
        // appends to io.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra(EditorActivity.EXTRA_CONFIG, config.getPath())).setup();
        activity = controller.get();
        view = activity.view;
        // Gives the editor's posted onDataReady and paster-restore callbacks time to run before
        // the test looks.
        idle(100);
    }

    /**
     * Returns whatever chooser the effect panel holds after the click; the cast to T is unchecked,
     * so a wrong type fails only at the caller's assignment.
     */
    private <T extends BaseChooser> T choose(int button) throws Exception {
        view.findViewById(button).performClick();
        idle(100);
        return (T) view.effectPanel.chooser;
    }

    private void tap() {
        // A down/up pair at (5, 5) is a single tap on the paster layer, which the tests use to
        // toggle play and pause.
        view.pasterLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.pasterLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * A child tagged with an EffectTag gives its effect type's name, such as "CAPTION"; any other
     * child must be a TextView, or the cast throws.
     */
    private String text(ViewGroup parent, int index) {
        View child = parent.getChildAt(index);
        return child.getTag() instanceof EffectTag ? ((EffectTag) child.getTag()).effectType.name() : ((TextView) child).getText().toString();
    }

    @Test
    public void playsTheProjectWithItsTimeAndRestoresThePastersBeforeTheEnd() throws Exception {
        open();
        idle(1500);
        assertEquals("00:01", view.timeText.getText().toString());
        view.overlayBar.timeDisplay.updateTimeText(3725000000L);
        assertEquals("02:05", view.timeText.getText().toString());
        assertEquals(1, view.pasterLayer.getChildCount());
        assertEquals("Hello", text(view.pasterLayer, 0));
        assertEquals("CAPTION", text(view.overlayBar, 0));
    }

    @Test
    public void backFinishesTheEditor() throws Exception {
        open();
        view.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapsPauseAndResumeThenTheEndStopsInsteadOfLooping() throws Exception {
        open();
        idle(6000);
        assertTrue(view.player.getCurrentPlayPosition() < 2000000);
        tap();
        assertFalse(view.player.isPlaying());
        tap();
        idle(6000);
        assertFalse(view.player.isPlaying());
        assertFalse(view.autoPlay);
    }

    @Test
    public void editTurnsTheTypedTextIntoACaption() throws Exception {
        open();
        view.findViewById(R.id.edit_button).performClick();
        idle(50);
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        view.editText.setText("Hi");
        view.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hi", text(view.pasterLayer, 1));
        assertEquals("CAPTION", text(view.overlayBar, 1));
    }

    @Test
    public void errorsShowTheirMessageAndAllButOneCloseTheEditor() throws Exception {
        open();
        ShortVideoEditView.PlayerEventHandler events = new ShortVideoEditView.PlayerEventHandler(view);
        new PlaybackErrorRunnable(events, 268468230).run();
        assertEquals("The error code is 268468230", dialogMessage());
        assertFalse(activity.isFinishing());
        new File(config.getParentFile(), "clip2.mp4").delete();
        open();
        assertEquals(activity.getString(R.string.error_file_missing), dialogMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invertReversesClipZeroThenResumesAndAMissingSourceFails() throws Exception {
        open();
        view.findViewById(R.id.invert_button).performClick();
        io.remove(0).run();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, view.loadingView.getVisibility());
        idle(100);
        String inverted = view.player.getSourcePartManager().getMediaPart(0).getSource();
        assertTrue(inverted.endsWith("clip1.mp4_invert_transcode"));
        assertEquals(View.GONE, view.loadingView.getVisibility());
        assertTrue(view.player.isPlaying());
        new File(inverted).delete();
        view.findViewById(R.id.invert_button).performClick();
        io.remove(0).run();
        idle(100);
        assertEquals("invert failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheEditorCancelsTheInvert() throws Exception {
        open();
        view.findViewById(R.id.invert_button).performClick();
        controller.pause().stop().destroy();
        io.remove(0).run();
        assertTrue(view.disposable.isDisposed());
        assertFalse(new File(view.crop.output).exists());
    }

    @Test
    public void saveWritesTheCoverAndOpensPublishThroughEachBranch() throws Exception {
        open();
        File clip = new File(config.getParentFile(), "clip1.mp4"), gone = new File(clip + "_");
        clip.renameTo(gone);
        view.saveButton.performClick();
        idle(1000);
        assertTrue(view.saveButton.isEnabled());
        gone.renameTo(clip);
        view.saveButton.performClick();
        idle(100);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(view.thumbnailFile.getPath(), publish.getStringExtra(PublishActivity.EXTRA_COVER));
        assertTrue(view.thumbnailFile.length() > 0);
        view.saveButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1000);
        view.saveButton.performClick();
        assertTrue(view.progressDialog.isShowing());
        idle(600);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        view.thumbnailFile.delete();
        idle(1000);
        view.saveButton.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void overlayPickAddsAnImagePasterAndConfirmCloses() throws Exception {
        open();
        BaseChooser chooser = choose(R.id.overlay_button);
        chooser.row.getChildAt(0).performClick();
        assertNotNull(((ImageView) view.pasterLayer.getChildAt(1)).getDrawable());
        assertEquals("OVERLAY", text(view.overlayBar, 1));
        chooser.row.getChildAt(2).performClick();
        assertNull(view.effectPanel.chooser);
    }

    @Test
    public void transitionTapAppliesAndMovesTheHighlightAndConfirmCommits() throws Exception {
        open();
        TransitionChooserView chooser = choose(R.id.transition_button);
        RecyclerView list = (RecyclerView) chooser.getChildAt(1);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.icon).performClick();
        idle(50);
        assertEquals(4, view.player.transitions.get(0));
        assertTrue(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.icon).isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).isSelected());
        chooser.row.getChildAt(0).performClick();
        assertEquals(4, chooser.transitionState.committed.get(0));
    }

    @Test
    public void paintColoursSetTheBrushAndThePlaceholderCellTheDefault() throws Exception {
        open();
        RecyclerView list = (RecyclerView) choose(R.id.paint_button).getChildAt(1);
        View yellow = list.findViewHolderForAdapterPosition(2).itemView;
        yellow.performClick();
        assertEquals(0xFFFDD835, view.canvasController.color);
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0xFFFFFFFF, view.canvasController.color);
        assertTrue(yellow.isSelected());
        yellow.performClick();
        assertTrue(yellow.isSelected());
    }

    @Test
    public void mvTapPreviewsItAndMoreReturnsThePickedOne() throws Exception {
        open();
        MvChooser chooser = choose(R.id.mv_button);
        chooser.row.getChildAt(1).performClick();
        idle(50);
        MvPreviewDialog dialog = (MvPreviewDialog) activity.getSupportFragmentManager().findFragmentByTag("mv_preview");
        assertTrue(shadowOf((VideoView) dialog.container.getChildAt(0)).getVideoURIString().endsWith("mv/waves.mp4"));
        for (int i = 0; i < 1000 && dialog.thumbView.getDrawable() == null; i++) {
            idle(50);
        }
        assertNotNull(dialog.thumbView.getDrawable());
        dialog.moreButton.performClick();
        idle(50);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("mv_preview"));
        assertEquals(0, shadowOf((VideoView) dialog.container.getChildAt(0)).getCurrentVideoState());
        chooser.row.getChildAt(2).performClick();
        Intent more = shadowOf(activity).getNextStartedActivityForResult().intent;
        MoreMVActivity moreActivity = Robolectric.buildActivity(MoreMVActivity.class, more).setup().get();
        ViewGroup list = moreActivity.findViewById(android.R.id.content);
        list = (ViewGroup) list.getChildAt(0);
        assertTrue(list.getChildAt(1).isSelected());
        list.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(more, MoreMVActivity.RESULT_OK, shadowOf(moreActivity).getResultIntent());
        assertEquals(0, chooser.selectedId);
    }

    /**
     * Waits up to 1000 × 50 ms, until the screen finishes or starts another activity, then idles
     * once more for main-thread posts that arrive late.
     */
    private PublishActivity publish() throws Exception {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra(EditorActivity.EXTRA_CONFIG, config.getPath())).setup().get();
        for (int i = 0; i < 1000 && !publish.isFinishing() && shadowOf(publish).peekNextStartedActivity() == null; i++) {
            idle(50);
        }
        idle(50);
        return publish;
    }

    @Test
    public void publishComposesWithProgressThenPlaysTheScannedFile() throws Exception {
        PublishActivity publish = publish();
        assertEquals("100%", publish.progressText.getText().toString());
        assertEquals(100, publish.progressBar.getProgress());
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        assertEquals(publish.videoPath, shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void publishErrorToastsAndCloses() throws Exception {
        new File(config.getParentFile(), "clip2.mp4").delete();
        assertTrue(publish().isFinishing());
        assertEquals("try again ! ", ShadowToast.getTextOfLatestToast());
    }
}
