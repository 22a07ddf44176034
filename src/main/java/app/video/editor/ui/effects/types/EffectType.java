/*
 * The kinds of paster an overlay entry can be; the editor shows the constant's name as the tag
 * label on the timeline bar.
 */
package app.video.editor.ui.effects.types;

public enum EffectType {
    CAPTION,
    FONT,
    OVERLAY
}
