/*
 * Indexed long values, with lookup by value and entries built per position.
 */
package cues;

import java.util.List;

public interface TimedCues {
    int findIndexOf(long value);

    List buildSpannedEntries(long position);

    int size();

    long getValueAt(int index);
}
