package sortedmap;

// The binary digits of size + 1 below its top digit: the builder then takes exactly size entries.
public final class BitPattern {
    public final int length;
    public final long bits;

    public BitPattern(int size) {
        long v = size + 1L;
        // Example: size 5 gives v 6 (110), length 2, bits 2 (10).
        length = 63 - Long.numberOfLeadingZeros(v);
        bits = v - (1L << length);
    }
}
