package widget;

import android.os.Parcel;
import android.view.AbsSavedState;

import parcel.TypedCreator;

/** Saved view state plus one flag; TypedCreator reads the flag byte after the constructor. */
public final class FlagSavedState extends AbsSavedState {
    public static final TypedCreator CREATOR = new TypedCreator(14);
    public boolean flag;

    /**
     * Leaves flag false; TypedCreator sets it from the byte that follows the super state.
     */
    public FlagSavedState(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel d, int f) {
        super.writeToParcel(d, f);
        // Written after the super state, in the order it is read back.
        d.writeByte((byte) (flag ? 1 : 0));
    }
}
