/*
 * Builds the editing screen for one project config and drives the player engine for it. The
 * constructor inflates the layout, wires each button either to a chooser shown in the effect panel
 * or to an action, and creates the player last, with handlers that post engine events back to the
 * UI thread. Overlays come from a chooser or the caption box through createImagePaster,
 * createVideoPaster or createEffectPaster into addOverlay, which adds the view, applies the
 * controller and schedules a redraw. Invert crops the first clip on a background thread, and
 * saving ends in finishThumbnailSave opening the publish screen.
 */
package com.capcutvideos.videoeditor.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.crop.AliyunCrop;
import com.aliyun.qupai.editor.AliyunCanvasController;
import com.aliyun.qupai.editor.AliyunEditor;
import com.aliyun.qupai.editor.AliyunPasterController;
import com.capcutvideos.videoeditor.R;
import com.capcutvideos.videoeditor.editor.editor.EditorActivity;
import com.capcutvideos.videoeditor.editor.editor.thumblinebar.OverlayThumbLineBar;
import com.capcutvideos.videoeditor.editor.effects.overlay.OverlayChooserView;
import com.capcutvideos.videoeditor.editor.effects.paint.PaintChooserView;
import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;
import com.capcutvideos.videoeditor.editor.publish.PublishActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.editor.view.handlers.BackClickListener;
import app.editor.view.handlers.ChooserEnableRunnable;
import app.editor.view.handlers.DataReadyRunnable;
import app.editor.view.handlers.EditClickListener;
import app.editor.view.handlers.GestureTouchListener;
import app.editor.view.handlers.HintRunnable;
import app.editor.view.handlers.InvertCropCallback;
import app.editor.view.handlers.PasterRefreshRunnable;
import app.editor.view.handlers.PlaybackErrorRunnable;
import app.editor.view.handlers.PlaybackResumeRunnable;
import app.editor.view.handlers.SeekPositionRunnable;
import app.editor.view.handlers.ThumbnailClickListener;
import app.editor.view.handlers.TimeDisplayCallback;
import app.editor.view.handlers.ViewEditListener;
import app.editor.view.handlers.ViewUpdateRunnable;
import app.effects.mvpreview.MvChooser;
import app.video.editor.ui.dialog.ProgressDialog;
import app.video.editor.ui.effects.types.EffectType;
import app.video.editor.ui.paster.OverlayItem;
import app.video.editor.ui.paster.PasterView;
import app.video.editor.ui.paster.tags.EffectTag;
import app.video.editor.ui.widget.EditPanel;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import notice.ui.toast.ToastRunnable;

/** The editor on one project config; it hands each handler to the part that calls it. */
public class ShortVideoEditView extends FrameLayout {
    public static final String TAG = "ShortVideoEditView";
    /**
     * Every paster added here lasts this long from the current stream position, in the units
     * getCurrentStreamPosition uses.
     */
    public static final long PASTER_DURATION = 2000000L;

    /**
     * Implemented for the overlay bar by TimeDisplayCallback, which gives the bar the position and
     * duration it caps the shown time with.
     */
    public interface TimeDisplay {
        long getPosition();

        long getDuration();

        void updateTimeText(long position);
    }

    /**
     * BaseChooser's default implementation closes the effect panel.
     */
    public interface ChooserCallback {
        void onConfirm();
    }

    /**
     * ready is set by prepareSave only when a non-empty cover file exists.
     */
    public static class ExportState {
        public boolean ready;
    }

    public final File configFile;
    public final AliyunEditor player;
    public final TextView loadingView;
    public final FrameLayout pasterLayer;
    public final TextView timeText;
    public final StringBuilder timeBuilder = new StringBuilder();
    public final OverlayThumbLineBar overlayBar;
    public final EditText editText;
    public final EditPanel effectPanel;
    public final View saveButton;
    public final ExportState exportState = new ExportState();
    /**
     * The cover image path, cover.jpg in the app's files folder, handed to the publish screen.
     */
    public File thumbnailFile;
    /**
     * The overlay most recently passed to addOverlay.
     */
    public OverlayItem currentOverlay;
    /**
     * Created lazily by PaintChooserView and reused after that.
     */
    public AliyunCanvasController canvasController;
    public Dialog errorDialog;
    /**
     * Must be set before a message with code 3 arrives, because the handler dismisses it without
     * checking.
     */
    public ProgressDialog progressDialog;
    /**
     * The crop of the current invert, which EditorActivity cancels on destroy while cropInProgress
     * is set.
     */
    public AliyunCrop crop;
    public Disposable disposable;
    /**
     * Set right after the invert task is subscribed, alongside disposable.
     */
    public boolean hasDisposable;
    /**
     * Volatile so a write on one thread is seen by the others, including the activity reading it
     * on destroy and invert reading it to refuse a second run.
     */
    public volatile boolean cropInProgress;
    /** Set while playback waits for the clips to load again. */
    public boolean waitingData;
    /** Set by a tap: from then on the end stops playback instead of looping. */
    public boolean canReplay;
    /** Whether playback resumes when the editor comes to the front. */
    public boolean autoPlay = true;
    /**
     * Set when the publish screen is opened.
     */
    public boolean isExporting;

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // Only code 3 is acted on, but every message is reported as handled by returning true.
        if (message.what == 3) {
            progressDialog.dismiss();
            // This runs on the main looper, so starting the publish activity and enabling the
            // button happen on the UI thread.
            finishThumbnailSave(this);
        }
        return true;
    });

    public ShortVideoEditView(Context context, File configFile) {
        super(context);
        this.configFile = configFile;
        inflate(context, R.layout.edit_view, this);
        loadingView = findViewById(R.id.loading_view);
        pasterLayer = findViewById(R.id.paster_layer);
        timeText = findViewById(R.id.time_text);
        overlayBar = findViewById(R.id.overlay_bar);
        // The bar must have its time display before any refresh, which the player's progress
        // callback triggers.
        overlayBar.timeDisplay = new TimeDisplayCallback(this);
        editText = findViewById(R.id.edit_text);
        effectPanel = findViewById(R.id.effect_panel);
        effectPanel.listener = new ViewEditListener(this);
        saveButton = findViewById(R.id.save_button);
        // The cover file path is fixed; prepareSave checks its length to decide whether export is
        // ready.
        thumbnailFile = new File(context.getFilesDir(), "cover.jpg");
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        saveButton.setOnClickListener(new ThumbnailClickListener(this));
        findViewById(R.id.edit_button).setOnClickListener(new EditClickListener(this));
        findViewById(R.id.invert_button).setOnClickListener(v -> invert());
        // Each tap builds a new chooser, and show removes whichever chooser was showing before.
        findViewById(R.id.overlay_button).setOnClickListener(v -> effectPanel.show(new OverlayChooserView(this)));
        findViewById(R.id.transition_button).setOnClickListener(v -> effectPanel.show(new TransitionChooserView(this)));
        findViewById(R.id.paint_button).setOnClickListener(v -> effectPanel.show(new PaintChooserView(this)));
        findViewById(R.id.mv_button).setOnClickListener(v -> effectPanel.show(new MvChooser(this)));
        // Any editor action, such as Done on the keyboard, submits the caption.
        editText.setOnEditorActionListener((v, action, event) -> addCaption());
        pasterLayer.setOnTouchListener(new GestureTouchListener(this, new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true marks the down event as handled, which lets the detector go on to
                // report the tap from the events that follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // From the first tap on, canReplay stays true.
                canReplay = true;
                // Passing the current playing state toggles playback: a playing player is paused
                // and a paused one resumes.
                setPlayingState(player.isPlaying());
                return true;
            }
        })));
        // The player is created last so the view fields its handlers use are already assigned when
        // init runs.
        player = new AliyunEditor(configFile, new PlayerEventHandler(this), new ReloadHandler(this));
        player.init();
    }

    /**
     * Opens the caption box: shows and focuses the text field, then posts HintRunnable to run
     * after this layout pass.
     */
    public static void handleEditClick(ShortVideoEditView v) {
        v.editText.setVisibility(VISIBLE);
        v.editText.requestFocus();
        v.post(new HintRunnable(v));
    }

    /**
     * Ends the save step by opening the publish screen with the config path and cover path, and
     * re-enables the save button first.
     */
    public static void finishThumbnailSave(ShortVideoEditView v) {
        v.isExporting = true;
        v.saveButton.setEnabled(true);
        v.getContext().startActivity(new Intent(v.getContext(), PublishActivity.class)
                .putExtra(EditorActivity.EXTRA_CONFIG, v.configFile.getPath())
                .putExtra(PublishActivity.EXTRA_COVER, v.thumbnailFile.getPath()));
    }

    /**
     * Redraws the time on the overlay bar and forces the paster layer to repaint.
     */
    public static void refreshView(ShortVideoEditView v) {
        v.overlayBar.refresh();
        v.pasterLayer.invalidate();
    }

    /** True pauses playback; false plays on, from the start once the end was reached. */
    public void setPlayingState(boolean paused) {
        // This only forwards to pause or resume; replay logic is not handled here.
        if (paused) {
            player.pause();
        } else {
            player.resume();
        }
    }

    /**
     * Pauses playback before export, then marks export ready only when the cover file has content.
     */
    public void prepareSave() {
        setPlayingState(true);
        // File.length gives 0 for a missing file, so a missing or empty cover leaves ready false.
        exportState.ready = thumbnailFile.length() > 0;
    }

    public OverlayItem createImagePaster(AliyunPasterController controller) {
        ImageView image = new ImageView(getContext());
        // The controller source must be a URI string, like the android.resource URI the overlay
        // chooser builds.
        image.setImageURI(Uri.parse(controller.source));
        return createPaster(image, controller, EffectType.OVERLAY);
    }

    /**
     * Plays a video file as an overlay; with play set, the VideoView is started right away,
     * otherwise it waits for a later start.
     */
    public OverlayItem createVideoPaster(AliyunPasterController controller, boolean play) {
        VideoView video = new VideoView(getContext());
        video.setVideoPath(controller.source);
        if (play) {
            video.start();
        }
        return createPaster(video, controller, EffectType.OVERLAY);
    }

    /**
     * Makes a white text caption whose text is the controller's source string and tags it CAPTION.
     */
    public OverlayItem createEffectPaster(AliyunPasterController controller) {
        TextView caption = new TextView(getContext());
        caption.setText(controller.source);
        caption.setTextColor(Color.WHITE);
        return createPaster(caption, controller, EffectType.CAPTION);
    }

    /**
     * Creates the timeline tag and the paster for any of the three kinds; the paster view is not
     * yet in the layer, which only prepare does.
     */
    private PasterView createPaster(View view, AliyunPasterController controller, EffectType type) {
        TextView tagView = new TextView(getContext());
        // The label is the constant's name, such as "OVERLAY".
        tagView.setText(type.name());
        EffectTag tag = new EffectTag(type, tagView);
        // Setting the view tag to the EffectTag lets code holding only the bar's child view find
        // its tag.
        tagView.setTag(tag);
        overlayBar.addView(tagView);
        return new PasterView(pasterLayer, view, controller, tag);
    }

    /**
     * Makes the item current, adds its view to the layer, applies its controller, and posts a
     * redraw.
     */
    public void addOverlay(OverlayItem item) {
        currentOverlay = item;
        // prepare adds the view to its parent, so the same item must not be passed here twice.
        item.prepare();
        item.apply();
        post(new ViewUpdateRunnable(this));
    }

    /**
     * Submits the caption box: the field is cleared and hidden whatever it held, and empty text
     * adds no overlay.
     */
    private boolean addCaption() {
        String text = editText.getText().toString();
        editText.setText("");
        editText.setVisibility(GONE);
        if (!text.isEmpty()) {
            // Type code 2 marks a text caption, while image overlays use 0; the caption starts at
            // the current stream position.
            addOverlay(createEffectPaster(new AliyunPasterController(player, 2, text, player.getCurrentStreamPosition(), PASTER_DURATION)));
        }
        // Returning true tells the text field the editor action was handled.
        return true;
    }

    /**
     * Reverses the first clip through a background crop, pausing playback and marking the player
     * as waiting for data.
     */
    private void invert() {
        // The flag is set before the task starts, so a second tap during a crop does nothing.
        if (cropInProgress) {
            return;
        }
        setPlayingState(true);
        waitingData = true;
        // Only the first media part is processed.
        String source = player.getSourcePartManager().getMediaPart(0).getSource();
        // The output is the source path with a suffix, so "/x/a.mp4" writes
        // "/x/a.mp4_invert_transcode".
        crop = new AliyunCrop(source, source + "_invert_transcode");
        cropInProgress = true;
        // The crop task runs on the io scheduler, so CropHandler.run blocks a background thread,
        // not the UI thread.
        disposable = Completable.fromRunnable(new CropHandler(this)).subscribeOn(Schedulers.io()).subscribe();
        hasDisposable = true;
    }

    /**
     * Runs the invert crop in the background and waits for it to finish. Every view change is
     * posted to the UI thread.
     */
    public static class CropHandler implements Runnable {
        public final ShortVideoEditView view;

        public CropHandler(ShortVideoEditView view) {
            this.view = view;
        }

        public void run() {
            // Posted first, so the UI work it does is queued before the crop starts.
            view.post(new ChooserEnableRunnable(this));
            AtomicInteger status = new AtomicInteger();
            CountDownLatch latch = new CountDownLatch(1);
            // The callback records the outcome in status and counts down the latch when the crop
            // ends.
            view.crop.start(new InvertCropCallback(this, status, latch));
            try {
                // Blocks this background thread until the callback releases the latch.
                latch.await();
            } catch (InterruptedException cancelled) {
                // An interrupt ends the run here, skipping both the failure toast and the UI reset
                // below.
                return;
            }
            // Status 1 is the outcome this code reports as a failure.
            if (status.get() == 1) {
                view.post(new ToastRunnable(view.getContext(), "invert failed"));
            }
            // Posted after any failure toast, so the loading view hides and the chooser is
            // re-enabled after the toast is queued.
            view.post(() -> {
                view.loadingView.setVisibility(GONE);
                if (view.effectPanel.chooser != null) {
                    view.effectPanel.chooser.setClickable(true);
                }
            });
        }
    }

    /**
     * Receives player engine events; each one except play progress is posted to the UI thread as
     * its own runnable.
     */
    public static class PlayerEventHandler implements AliyunEditor.Callback {
        public final ShortVideoEditView view;
        public int dataReadyCount;

        public PlayerEventHandler(ShortVideoEditView view) {
            this.view = view;
        }

        public void onDataReady() {
            view.post(new DataReadyRunnable(this));
        }

        public void onEnd() {
            view.post(new PlaybackResumeRunnable(this));
        }

        public void onError(int errorCode) {
            view.post(new PlaybackErrorRunnable(this, errorCode));
        }

        public void onSeekDone() {
            view.post(new SeekPositionRunnable(this));
        }

        public void onPlayProgress() {
            // This refresh is not posted, so it runs on whichever thread the engine calls from.
            view.overlayBar.refresh();
        }
    }

    /**
     * When the engine restores saved pasters, hands the list to the UI thread to rebuild their
     * views.
     */
    public static class ReloadHandler implements AliyunEditor.PasterRestoreListener {
        public final ShortVideoEditView view;

        public ReloadHandler(ShortVideoEditView view) {
            this.view = view;
        }

        public void onPasterRestored(List<AliyunPasterController> pasters) {
            view.post(new PasterRefreshRunnable(this, pasters));
        }
    }
}
