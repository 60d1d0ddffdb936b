/*
 * Lifecycle listener whose seven callbacks all have empty bodies, so registering it changes
 * nothing by itself; its only state is the public token field.
 */
package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Lifecycle callbacks registered while an activity is recreated; holds the recreation token. */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Untyped, and nothing in this class reads or writes it, so it holds whatever the owner last
     * stored, or null.
     */
    public Object token;

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
