/*
 * Holds the layout of one timed-text region as final values that the constructor sets once and
 * does not validate.
 */
package timedtext;

public final class Region {
    public final float line;
    public final float position;
    public final float width;
    public final float height;
    public final float textSize;
    public final int lineType;
    public final int lineAnchor;
    public final int textSizeType;
    public final int verticalType;

    /**
     * The argument order differs from the field order: lineType and lineAnchor follow line, and
     * textSizeType comes before textSize.
     */
    public Region(float line, int lineType, int lineAnchor, float position, float width, float height, int textSizeType, float textSize, int verticalType) {
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.width = width;
        this.height = height;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
    }
}
