/*
 * Click handler for the default item at position 0; it calls onDefaultSelected on the adapter's
 * listener when one is set and leaves the selection state untouched.
 */
package app.effects.paint;

import android.view.View;

public class PaintDefaultClickListener implements View.OnClickListener {
    public final PaintColorAdapter adapter;

    public PaintDefaultClickListener(PaintColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onDefaultSelected();
    }
}
