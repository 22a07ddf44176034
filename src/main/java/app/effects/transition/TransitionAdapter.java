/*
 * Backs a RecyclerView of transition choices, with one item for each entry in
 * TransitionChooserView.transitions. onBindViewHolder picks a fixed icon and label by position and
 * marks the item selected when its position equals selectedIndex. Each view holder attaches a
 * TransitionApplyClickListener to its icon; that listener updates selectedIndex, applies the
 * transition through the view held by listener, and rebinds all items. context must be an
 * EditorActivity, because onCreateViewHolder uses its inflater.
 */
package app.effects.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.base.EffectSource;

import com.capcutvideos.videoeditor.R;
import com.capcutvideos.videoeditor.editor.editor.EditorActivity;
import com.capcutvideos.videoeditor.editor.effects.transition.TransitionChooserView;

public class TransitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public EffectSource styleSource;

    public TransitionState transitionState;

    public Listener listener;

    /**
     * Position 0 is selected at first; TransitionApplyClickListener overwrites this on each tap.
     */
    public int selectedIndex = 0;

    public TransitionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count follows the length of TransitionChooserView.transitions, while the switch
        // below assigns an icon and label only for positions 0 to 8.
        return TransitionChooserView.transitions.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransitionViewHolder vh = (TransitionViewHolder)viewHolder;
        switch (position) {
            case 0:
                vh.icon.setImageResource(R.drawable.fugai);
                vh.label.setText(R.string.fugai);
                break;
            case 1:
                vh.icon.setImageResource(R.drawable.tuiru);
                vh.label.setText(R.string.tuiru);
                break;
            case 2:
                vh.icon.setImageResource(R.drawable.lashen);
                vh.label.setText(R.string.lashen);
                break;
            case 3:
                vh.icon.setImageResource(R.drawable.xueruxueru);
                vh.label.setText(R.string.xueruxueru);
                break;
            case 4:
                vh.icon.setImageResource(R.drawable.ying);
                vh.label.setText(R.string.ying);
                break;
            case 5:
                vh.icon.setImageResource(R.drawable.fendong);
                vh.label.setText(R.string.fendong);
                break;
            case 6:
                vh.icon.setImageResource(R.drawable.chuxian);
                vh.label.setText(R.string.chuxian);
                break;
            case 7:
                vh.icon.setImageResource(R.drawable.hebing);
                vh.label.setText(R.string.hebing);
                break;
            case 8:
                vh.icon.setImageResource(R.drawable.jiaocuo);
                vh.label.setText(R.string.jiaocuo);
                break;
            // A position above 8 keeps whatever icon and label the holder already had; only the
            // selected flag below is set.
            default:
        }
        // The flag is set on every bind, so a recycled holder drops a stale highlight.
        if (position == selectedIndex) {
            vh.icon.setSelected(true);
        } else {
            vh.icon.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout params declared on the item's root in XML are not
        // applied.
        View v = ((EditorActivity)context).getLayoutInflater().inflate(R.layout.transition_picker_item, null);
        return new TransitionViewHolder(v);
    }

    /**
     * Has no methods; TransitionApplyClickListener casts the listener to TransitionChooserCallback
     * to reach the chooser view.
     */
    public interface Listener {
    }

    public class TransitionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives TransitionApplyClickListener access to the adapter's selection, state and
         * listener.
         */
        public final TransitionAdapter outer = TransitionAdapter.this;

        public ImageView icon;

        public TextView label;

        public TransitionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            icon.setOnClickListener(new TransitionApplyClickListener(this, TransitionAdapter.this));
            label = itemView.findViewById(R.id.label);
        }
    }
}
