package com.capcutvideos.videoeditor.editor.effects.control;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

public class BaseChooser extends LinearLayout {
    public final ShortVideoEditView editor;
    public final LinearLayout row;
    public ShortVideoEditView.ChooserCallback callback;

    public BaseChooser(ShortVideoEditView editor) {
        super(editor.getContext());
        this.editor = editor;
        callback = editor.effectPanel::close;
        setOrientation(VERTICAL);
        row = new LinearLayout(getContext());
        addView(row);
    }

    public static void close(BaseChooser chooser) {
        chooser.editor.effectPanel.close();
    }

    public static ShortVideoEditView.ChooserCallback getCallback(BaseChooser chooser) {
        return chooser.callback;
    }

    public Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button);
        return button;
    }
}
