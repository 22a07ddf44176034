/*
 * The base panel for effect choosers: a vertical layout whose first child is a horizontal row for
 * cells and buttons, with an optional horizontal list below it. It keeps its editor and a confirm
 * callback that by default closes the editor's effect panel. Subclasses add their cells, buttons
 * and list in their own constructors, after super.
 */
package com.capcutvideos.videoeditor.editor.effects.control;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class BaseChooser extends LinearLayout {
    public final ShortVideoEditView editor;
    public final LinearLayout row;
    public ShortVideoEditView.ChooserCallback callback;

    public BaseChooser(ShortVideoEditView editor) {
        super(editor.getContext());
        this.editor = editor;
        // The method reference binds effectPanel now, so the editor must assign that panel before
        // creating any chooser, as its constructor does.
        callback = editor.effectPanel::close;
        setOrientation(VERTICAL);
        row = new LinearLayout(getContext());
        // The row is added first so it stays above any list that addList adds later.
        addView(row);
    }

    public static void close(BaseChooser chooser) {
        // This closes whatever chooser the panel currently shows, not only this one.
        chooser.editor.effectPanel.close();
    }

    public static ShortVideoEditView.ChooserCallback getCallback(BaseChooser chooser) {
        return chooser.callback;
    }

    public Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        // Buttons join the same row after any cells already added, in call order.
        row.addView(button);
        return button;
    }

    /** Adds a horizontal list under the row. */
    public void addList(RecyclerView.Adapter<?> adapter) {
        // Each call adds another list below the earlier children.
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list);
    }
}
