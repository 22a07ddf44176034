/*
 * The timeline bar that holds the tag views of placed overlays and updates the shown time through
 * a TimeDisplay, which the editor sets in its constructor before any refresh.
 */
package com.capcutvideos.videoeditor.editor.editor.thumblinebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.capcutvideos.videoeditor.editor.view.ShortVideoEditView;

import app.video.editor.ui.paster.tags.EffectTag;

public class OverlayThumbLineBar extends LinearLayout {
    public ShortVideoEditView.TimeDisplay timeDisplay;

    public OverlayThumbLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeTag(EffectTag tag) {
        removeView(tag.view);
    }

    public void refresh() {
        // The position is capped at the duration, so position 5,200,000 with duration 5,000,000
        // shows 5,000,000.
        timeDisplay.updateTimeText(Math.min(timeDisplay.getPosition(), timeDisplay.getDuration()));
    }
}
