/*
 * Feeds a RecyclerView of paint swatches read from a palette array resource, with a transparent
 * default item in front at position 0. Binding gives item 0 a fixed drawable and a
 * PaintDefaultClickListener, and each other item a colour tint and a PaintColorClickListener.
 * Those listeners report to the listener field. selectedPosition and selectedHolder are shared
 * with PaintColorClickListener so that one swatch at a time shows as selected.
 */
package app.effects.paint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.capcutvideos.videoeditor.R;
import com.capcutvideos.videoeditor.editor.effects.paint.PaintChooserView;

import java.util.ArrayList;
import java.util.List;

public class PaintColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public List<Integer> colors = new ArrayList<>();

    public PaintChooserView.ColorListener listener;

    /**
     * Starts at 1, the first palette colour, because position 0 is the default item.
     */
    public int selectedPosition = 1;

    public PaintColorHolder selectedHolder;

    // Position 0 is a transparent placeholder in front of the palette colors
    public PaintColorAdapter(Context context) {
        this.context = context;
        List<Integer> _colors = new ArrayList<>();
        TypedArray typedArray = this.context.getResources().obtainTypedArray(R.array.capcut_palette_resource);
        for (int i = 0; i < typedArray.length(); i += 1) {
            // An entry that does not resolve to a colour falls back to white.
            _colors.add(typedArray.getColor(i, Color.WHITE));
        }
        // Inserted after the loop, so palette index i becomes adapter position i+1; a 12-colour
        // palette gives 13 items.
        _colors.add(0, Color.TRANSPARENT);
        typedArray.recycle();
        colors = _colors;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PaintColorHolder holder = (PaintColorHolder) viewHolder;
        if (i == 0) {
            holder.colorView.setImageResource(R.drawable.tanshou_mohu);
            holder.colorView.setOnClickListener(new PaintDefaultClickListener(this));
        } else {
            holder.colorView.setColorFilter(colors.get(i));
            holder.colorView.setOnClickListener(new PaintColorClickListener(this, i, holder));
        }
        // Holders are recycled, so every bind sets the selected flag explicitly and points
        // selectedHolder at whichever holder now shows the selected position.
        if (selectedPosition == i) {
            holder.colorView.setSelected(true);
            selectedHolder = holder;
        } else {
            holder.colorView.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.paint_type, viewGroup, false);
        return new PaintColorHolder(itemView);
    }
}
