package timedtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import cue.CaptionCueBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A node of a timed-text tree: a container (no text, no image), a text run (a line break is the
 * text "\n") or an image. start Long.MIN_VALUE and end Long.MAX_VALUE mean the bound is not set.
 * Style values are ARGB text colours; a fully transparent one removes the text from the cue.
 */
public final class TimedNode {
    /**
     * Null unless this node is a text run; its length sets the span that applyStyles colours.
     */
    public final String text;
    public final String imageId;
    public final String styleId;
    public final String regionId;
    public final long start;
    public final long end;
    public final List<TimedNode> children = new ArrayList<>();
    // Where collectTexts last put this node's text in its region's builder.
    private int textStart;

    public TimedNode(String text, String imageId, String styleId, String regionId, long start, long end) {
        this.text = text;
        this.imageId = imageId;
        this.styleId = styleId;
        // A null region is stored as empty, which region() treats as inheriting the parent's
        // region.
        this.regionId = regionId == null ? "" : regionId;
        this.start = start;
        this.end = end;
    }

    public TimedNode addChild(TimedNode child) {
        children.add(child);
        return this;
    }

    /**
     * Half-open: active at start, inactive at end. With both bounds unset, a node is active for
     * every t below Long.MAX_VALUE.
     */
    private boolean isActive(long t) {
        return start <= t && t < end;
    }

    private String region(String inheritedRegion) {
        return regionId.isEmpty() ? inheritedRegion : regionId;
    }

    /**
     * Adds only bounds that are set, so the MIN/MAX markers never become event times; the set
     * drops duplicate times.
     */
    public void collectEventTimes(TreeSet out, boolean inBlock) {
        if (start != Long.MIN_VALUE) {
            out.add(start);
        }
        if (end != Long.MAX_VALUE) {
            out.add(end);
        }
        for (TimedNode child : children) {
            child.collectEventTimes(out, inBlock);
        }
    }

    /**
     * An inactive node hides its whole subtree. Each image is paired with the nearest region set
     * on it or an ancestor.
     */
    public void collectImages(long t, String inheritedRegion, List out) {
        if (!isActive(t)) {
            return;
        }
        String region = region(inheritedRegion);
        if (imageId != null) {
            out.add(new Pair<>(region, imageId));
        }
        for (TimedNode child : children) {
            child.collectImages(t, region, out);
        }
    }

    /**
     * Appends active text in tree order, one builder per region, created on its first text. Run it
     * before applyStyles for the same t, which needs textStart and the builder.
     */
    public void collectTexts(long t, boolean inBlock, String inheritedRegion, Map out) {
        if (!isActive(t)) {
            return;
        }
        String region = region(inheritedRegion);
        if (text != null) {
            CaptionCueBuilder builder = (CaptionCueBuilder) out.get(region);
            if (builder == null) {
                builder = new CaptionCueBuilder();
                builder.text = new SpannableStringBuilder();
                out.put(region, builder);
            }
            SpannableStringBuilder sb = (SpannableStringBuilder) builder.text;
            // Taken before the append. For example, "ab" then "cd" in one region gives the second
            // run textStart 2.
            textStart = sb.length();
            sb.append(text);
        }
        for (TimedNode child : children) {
            child.collectTexts(t, inBlock, region, out);
        }
    }

    // Colours this node's own text; text runs never overlap, so removal spans never nest.
    public void applyStyles(long t, Map styles, Map regions, String inheritedRegion, Map out) {
        if (!isActive(t)) {
            return;
        }
        String region = region(inheritedRegion);
        // A styleId with no entry in styles leaves the text as it is.
        Integer color = styleId == null ? null : (Integer) styles.get(styleId);
        if (text != null && color != null) {
            SpannableStringBuilder sb = (SpannableStringBuilder) ((CaptionCueBuilder) out.get(region)).text;
            // An alpha byte of zero marks the text for deletion instead of colouring it.
            Object span = (color >>> 24) == 0 ? new RemovalSpan() : new ForegroundColorSpan(color);
            sb.setSpan(span, textStart, textStart + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (TimedNode child : children) {
            child.applyStyles(t, styles, regions, region, out);
        }
    }
}
