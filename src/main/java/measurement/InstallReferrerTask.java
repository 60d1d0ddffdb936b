/*
 * ServiceConnection that, once connected, wraps the binder in A_2 and posts a TaskWorker carrying
 * this task and that wrapper to the owner's worker.
 */
package measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.measurement.A_2;

import app.worker.TaskWorker;
import support.AppComponent;

/** Bound to the install-referrer service; once connected, the request runs on the worker (kind 26). */
public final class InstallReferrerTask implements ServiceConnection {
    public final AppComponent owner;
    public final String packageName;

    public InstallReferrerTask(AppComponent owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    /**
     * The connection callback arrives on the thread that delivers it, so the work is moved to the
     * worker, with a new wrapper made for each connection.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        owner.app.scheduler.runOnWorker(new TaskWorker(this, new A_2(binder), this));
    }

    /**
     * A disconnect starts no work here.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
