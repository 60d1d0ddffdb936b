package common;

// The periods of the media being played, each with the index of its window.
public final class Timeline {

    public final Object[] periodUids;
    public final int[] windowIndices;

    /**
     * The arrays are parallel and must have the same length; index i of each describes period i.
     */
    public Timeline(Object[] periodUids, int[] windowIndices) {
        this.periodUids = periodUids;
        this.windowIndices = windowIndices;
    }

    public TimelinePeriod getPeriod(int index, TimelinePeriod period) {
        // Fills and returns the caller's object rather than allocating one. An index out of range
        // throws ArrayIndexOutOfBoundsException.
        period.uid = periodUids[index];
        period.windowIndex = windowIndices[index];
        return period;
    }

    // The index of the period with this uid, or -1.
    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < periodUids.length; i++) {
            // Entries must be non-null. The first match wins, and a null uid gives -1.
            if (periodUids[i].equals(uid)) {
                return i;
            }
        }
        return -1;
    }
}
