/*
 * Each isInstantApp call asks the context's PackageManager afresh; instances come only from of.
 */
package wrappers;

import android.content.Context;

public final class PackageWrapper {
    private final Context context;

    private PackageWrapper(Context context) {
        this.context = context;
    }

    public static PackageWrapper of(Context context) {
        return new PackageWrapper(context);
    }

    public boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}
