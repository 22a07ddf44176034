/*
 * Shows a crop progress value as a percentage in the editor's loading text, so 42 becomes "42%";
 * it sets view text, so it must run on the UI thread.
 */
package app.editor.view.handlers;

public class CropProgressRunnable implements Runnable {
    public final InvertCropCallback callback;
    public final int progress;

    public CropProgressRunnable(InvertCropCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    public void run() {
        callback.owner.view.loadingView.setText(progress + "%");
    }
}
