/*
 * A list row holder whose item view is itself the color swatch; the constructor casts it, so the
 * item view must be an ImageView.
 */
package app.effects.paint;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class PaintColorHolder extends RecyclerView.ViewHolder {
    public final ImageView colorView;

    public PaintColorHolder(View itemView) {
        super(itemView);
        colorView = (ImageView) itemView;
    }
}
