/*
 * Hosts the editor view for the project config whose path arrives in the intent and ties it to the
 * activity lifecycle. Playback resumes on resume when autoPlay is set and pauses on pause, and a
 * running invert crop is cancelled on destroy. The activity also receives the MV picked in the
 * full MV list and selects it in the open chooser.
 */
package com.capcutvideos.videoeditor.editor.editor;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import java.io.File;

import app.effects.mvpreview.MvChooser;

public class EditorActivity extends FragmentActivity {
    public static final String EXTRA_CONFIG = "project_config";
    public ShortVideoEditView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config extra must be present, because new File(null) throws NullPointerException.
        view = new ShortVideoEditView(this, new File(getIntent().getStringExtra(EXTRA_CONFIG)));
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (view.autoPlay) {
            view.player.resume();
        }
    }

    @Override
    protected void onPause() {
        // Pausing happens before super.onPause so the player stops while the activity is still
        // fully set up.
        view.player.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (view.cropInProgress) {
            view.crop.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 marks the MV list result, which applies only while an MV chooser is
        // still the panel's current one; otherwise it is dropped, and a missing id falls back to
        // -1, which selects nothing.
        if (requestCode == 1002 && resultCode == RESULT_OK && view.effectPanel.chooser instanceof MvChooser) {
            ((MvChooser) view.effectPanel.chooser).select(data.getIntExtra("selected_id", -1));
        }
    }
}
