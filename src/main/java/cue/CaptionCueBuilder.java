/*
 * Mutable builder whose fields start at the unset markers. build adds no alignments or bitmap, an
 * unset position anchor and bitmap height, window colour black flagged as unset, and zero shear.
 */
package cue;

import android.graphics.Color;

public final class CaptionCueBuilder {
    public CharSequence text;
    public float line = -Float.MAX_VALUE;
    public float position = -Float.MAX_VALUE;
    public float size = -Float.MAX_VALUE;
    public float textSize = -Float.MAX_VALUE;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public CaptionCue build() {
        return new CaptionCue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType, textSize, size, -Float.MAX_VALUE, false, Color.BLACK, verticalType, 0f);
    }
}
