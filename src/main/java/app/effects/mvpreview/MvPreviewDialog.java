/*
 * Shows a frameless, full-screen dialog that plays a video preview over its thumbnail.
 * onCreateView inflates the layout, stores context and container, and wires the more button;
 * onStart needs both, so it must run after onCreateView. onStart reads the "video_url" and
 * "thumb_url" arguments, adds a thumbnail ImageView and the player's view to the square container,
 * and starts playback. onStop releases the player and hides the dialog, so each start builds a new
 * thumbnail and a new player.
 */
package app.effects.mvpreview;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.image.ImageLoader;

import com.capcutvideos.videoeditor.R;
import com.capcutvideos.videoeditor.base.widget.SquareFrameLayout;
import com.capcutvideos.videoeditor.editor.effects.imv.ViewMediaPlayer;

public class MvPreviewDialog extends DialogFragment {
    public Context context;
    public ImageView thumbView;

    public SquareFrameLayout container;

    public ImageView moreButton;

    public ViewMediaPlayer videoPlayer;

    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MvPreviewDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mv_preview_dialog, container);
        context = view.getContext();

        this.container = view.findViewById(R.id.container);
        moreButton = view.findViewById(R.id.more_button);
        moreButton.setOnClickListener(new MvPreviewButtonListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Arguments must hold "video_url"; without them, getArguments() or the url's hashCode
        // below throws.
        videoUrl = getArguments().getString("video_url");

        thumbView = new ImageView(context);
        container.addView(thumbView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader thumbLoader = new ImageLoader();
        thumbLoader.load(context, getArguments().getString("thumb_url", ""));
        thumbLoader.request.into(thumbView);

        // The player's view is tagged with an id derived from the url so a previous one can be replaced
        videoPlayer = new ViewMediaPlayer(context, null, Uri.parse(videoUrl), thumbView);
        // The id is the absolute url hash, so a hash of -42 gives id 42, and the same url always
        // finds its earlier view.
        View oldView = container.findViewById(Math.abs(videoUrl.hashCode()));
        if (oldView != null) container.removeView(oldView);
        View showView = videoPlayer.getShowView();
        if (showView != null) {
            // A view can have only one parent, so the player's view is detached first; addView
            // would otherwise throw IllegalStateException.
            ViewParent parent = showView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(showView);
            }
            // Index 0 places the player's view before thumbView in the container's child order.
            container.addView(showView, 0);
            showView.setId(Math.abs(videoUrl.hashCode()));
        }
        videoPlayer.start();

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player that onStart built; getDialog() can be null at this point, hence the
        // check before hide.
        videoPlayer.release();
        if (getDialog() != null) {
            getDialog().hide();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both a touch outside the window and the back key dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
