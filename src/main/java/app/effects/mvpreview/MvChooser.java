/*
 * A chooser panel with one cell per on-device MV video; tapping a cell marks it selected and opens
 * a preview dialog for that video and its cover. A More button and a Close button follow the cells
 * in the same row. The select method keeps selectedId and the cells' selected flags in step, and
 * the editor activity also calls it with the id returned from the full MV list.
 */
package app.effects.mvpreview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.capcutvideos.videoeditor.editor.effects.control.BaseChooser;
import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.effects.base.EffectSource;

public class MvChooser extends BaseChooser {
    public final Context context;
    /**
     * -1 means nothing is selected; no entry has that id, since ids start at 0.
     */
    public int selectedId = -1;

    public MvChooser(ShortVideoEditView editor) {
        super(editor);
        context = editor.getContext();
        for (EffectSource mv : EffectSource.list(context)) {
            View cell = mv.newCell(context);
            cell.setOnClickListener(v -> {
                select(mv.id);
                preview(mv);
            });
            row.addView(cell);
        }
        addButton("More", new MvOpenClickListener(this));
        addButton("Close", v -> close(this));
    }

    public void select(int id) {
        selectedId = id;
        for (int i = 0; i < row.getChildCount(); i++) {
            View cell = row.getChildAt(i);
            // Buttons in the row carry no EffectSource tag and are never selected; an id matching
            // no cell, such as -1, clears every cell.
            cell.setSelected(cell.getTag() instanceof EffectSource && ((EffectSource) cell.getTag()).id == id);
        }
    }

    private void preview(EffectSource mv) {
        Bundle arguments = new Bundle();
        arguments.putString("video_url", mv.path);
        arguments.putString("thumb_url", mv.thumb);
        MvPreviewDialog dialog = new MvPreviewDialog();
        dialog.setArguments(arguments);
        // The context cast requires the editor to live in a FragmentActivity, as EditorActivity
        // does.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "mv_preview");
    }
}
