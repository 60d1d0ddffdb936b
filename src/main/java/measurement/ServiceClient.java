package measurement;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import support.AppComponent;

/** Client of the remote measurement service: requests queue here until a service is connected. */
public final class ServiceClient extends AppComponent {
    /**
     * This class only adds requests or clears them all.
     */
    public final ArrayDeque<Bundle> requests = new ArrayDeque<>();
    public final List<AtomicReference<String>> idReplies = new ArrayList<>();
    public boolean connected;

    public ServiceClient(MeasurementApp app) {
        super(app);
    }

    public void fetchAppInstanceId(AtomicReference<String> out) {
        checkOnWorkerThread();
        // Reply holders are kept in request order, and clearData drops both lists together.
        idReplies.add(out);
        request("get_app_instance_id", null);
    }

    public void setConsentData(Bundle consent) {
        checkOnWorkerThread();
        request("set_consent", consent);
    }

    private void request(String op, Bundle data) {
        Bundle r = new Bundle();
        r.putString("op", op);
        // data is null for get_app_instance_id.
        r.putBundle("data", data);
        requests.add(r);
    }

    public void clearData() {
        checkOnWorkerThread();
        requests.clear();
        idReplies.clear();
    }

    // Drops the connection so the next one starts afresh; nothing to do while unconnected.
    public void reconnect() {
        checkOnWorkerThread();
        // Queued requests and reply holders are kept.
        connected = false;
    }
}
