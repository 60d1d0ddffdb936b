/*
 * Function that casts its input to ResolveInfo and returns the package name from its activityInfo.
 */
package functions;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.function.Function;

// Kind 3 maps a ResolveInfo to its activity's package name.
public final class PackageManagerFunction implements Function<Object, Object> {
    public final PackageManager pm;
    public final int kind;

    public PackageManagerFunction(PackageManager pm, int kind) {
        this.pm = pm;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        // A non-ResolveInfo argument throws ClassCastException, and a null argument throws
        // NullPointerException.
        return ((ResolveInfo) o).activityInfo.packageName;
    }
}
