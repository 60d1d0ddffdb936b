package util;

public final class SortedArrays {
    // The smallest index whose value is above value (or equal when inclusive); sorted.length if none.
    public static int ceilingIndex(long[] sorted, long value, boolean inclusive) {
        // Example: for {1,3,3,5} and value 3, exclusive gives 3 and inclusive gives 1.
        int low = 0;
        int high = sorted.length;
        while (low < high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            if (sorted[mid] > value || (inclusive && sorted[mid] == value)) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }
}
