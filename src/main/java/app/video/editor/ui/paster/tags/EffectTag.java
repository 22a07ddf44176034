/*
 * Pairs an effect kind with the view that represents it on the overlay timeline bar; the bar
 * removes that view to drop the tag.
 */
package app.video.editor.ui.paster.tags;

import android.view.View;

import app.video.editor.ui.effects.types.EffectType;

public class EffectTag {
    public final EffectType effectType;
    public final View view;

    public EffectTag(EffectType effectType, View view) {
        this.effectType = effectType;
        this.view = view;
    }
}
