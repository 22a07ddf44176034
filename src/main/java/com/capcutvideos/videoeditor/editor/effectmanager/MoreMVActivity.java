/*
 * A full-screen vertical list of the on-device MVs, with the one whose id came in the intent
 * marked selected. Tapping a cell returns that id as an OK result and closes the screen; leaving
 * any other way keeps the default cancelled result.
 */
package com.capcutvideos.videoeditor.editor.effectmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.effects.base.EffectSource;

public class MoreMVActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The -1 default matches no entry, so nothing starts selected.
        int selected = getIntent().getIntExtra("selected_id", -1);
        for (EffectSource mv : EffectSource.list(this)) {
            View cell = mv.newCell(this);
            cell.setSelected(mv.id == selected);
            cell.setOnClickListener(v -> {
                // Ids come from the same sorted scan the chooser uses, so they match as long as
                // the folder has not changed.
                setResult(RESULT_OK, new Intent().putExtra("selected_id", mv.id));
                finish();
            });
            list.addView(cell);
        }
        setContentView(list);
    }
}
