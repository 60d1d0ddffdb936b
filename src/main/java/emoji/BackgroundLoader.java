package emoji;

import android.content.Context;

// Starts the emoji font metadata load off the main thread.
public final class BackgroundLoader {

    public final Context context;

    public BackgroundLoader(Context context) {
        // The context is stored as given for the later load.
        this.context = context;
    }
}
