/*
 * Handles a tap on a palette swatch. It sends the swatch's colour to the adapter's listener,
 * clears the highlight on the previously selected holder, and makes this holder and position the
 * adapter's new selection.
 */
package app.effects.paint;

import android.view.View;

public class PaintColorClickListener implements View.OnClickListener {
    public final PaintColorAdapter adapter;

    public final int position;

    public final PaintColorHolder holder;

    public PaintColorClickListener(PaintColorAdapter adapter, int position, PaintColorHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing, not even moving the highlight.
        if (adapter.listener != null) {
            adapter.listener.onColorSelected(adapter.colors.get(position));
            if (adapter.selectedHolder != null ) {
                adapter.selectedHolder.colorView.setSelected(false);
            }
            holder.colorView.setSelected(true);
            adapter.selectedPosition = position;
            adapter.selectedHolder = holder;
        }
    }
}
