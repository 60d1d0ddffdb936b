/*
 * Static helpers for waiting on a future without being cut short by interrupts, and for building
 * fixed-size lists that accept nulls.
 */
package futures;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    private FutureUtils() {
    }

    // Keeps waiting through interrupts, then restores the interrupt flag.
    public static <V> V getUninterruptibly(Future<V> f) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // An ExecutionException or CancellationException from get propagates, and the
                    // finally block still restores the interrupt.
                    return f.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Arrays.asList, as List.of rejects null items.
    public static List listOf(Object... items) {
        // The list is backed by the array: set works, but add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(items);
    }
}
