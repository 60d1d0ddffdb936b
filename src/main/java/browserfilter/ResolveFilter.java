package browserfilter;

import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

// Keeps results that name an activity, so their package name can be read.
public final class ResolveFilter implements Predicate<Object> {
    /**
     * Stateless, so one shared instance serves every caller, and the constructor is private.
     */
    public static final ResolveFilter INSTANCE = new ResolveFilter();

    private ResolveFilter() {
    }

    @Override
    public boolean test(Object ri) {
        // Anything that is not a ResolveInfo throws ClassCastException.
        return ((ResolveInfo) ri).activityInfo != null;
    }
}
