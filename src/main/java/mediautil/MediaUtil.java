package mediautil;

import android.os.Build;

public final class MediaUtil {

    public static final int sdkLevel = Build.VERSION.SDK_INT;
}
