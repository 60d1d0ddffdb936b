/*
 * Component used on the worker thread that registers trigger URIs one at a time from
 * pendingTriggers. It merges consent updates into stored preferences when the new source may
 * override the stored one, and stores DMA consent text under the same rule. It also copies the
 * IABTCF_ entries of the default preferences into tcfData. The registrar must be set before
 * registerPendingTriggers does anything.
 */
package measurement;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import app.tasks.ConsentSettings;
import app.tasks.ConsentType;
import app.tasks.SessionTracker;
import app.worker.TaskWorker;
import support.AppComponent;
import triggers.TriggerRegistration;

/** Consent, TCF data, collection state and trigger-URI registration; used on the worker. */
public final class EventCoordinator extends AppComponent {
    /**
     * True while a registration future is outstanding, which stops registerPendingTriggers from
     * starting another.
     */
    public boolean registrationInProgress;
    public int registrationState;
    public TcfPreferenceListener tcfListener;
    public ScheduledTask tcfTask;
    public ScheduledTask triggerTask;
    public final SessionTracker sessionTracker;
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    /**
     * registerPendingTriggers only peeks, so the record being registered stays at the head of the
     * queue.
     */
    public final ArrayDeque<TriggerUriRecord> pendingTriggers = new ArrayDeque<>();
    // Registers one trigger URI with the platform; supplied by the embedding code.
    public Function<TriggerUriRecord, CompletableFuture<?>> registrar;
    public ConsentSettings consent;
    public Map<String, Object> tcfData = new TreeMap<>();
    public boolean collectionStarted;

    public EventCoordinator(MeasurementApp app) {
        super(app);
        sessionTracker = new SessionTracker(app);
    }

    // Registrations run one at a time: the next starts when TaskWorker kind 0 finishes this one.
    public void registerPendingTriggers() {
        checkOnWorkerThread();
        TriggerUriRecord record = pendingTriggers.peek();
        // Returns quietly when a registration is already running, the queue is empty or no
        // registrar has been set.
        if (registrationInProgress || record == null || registrar == null) {
            return;
        }
        // The flag is set before the registrar runs, so a call that re-enters from inside apply
        // cannot start a second registration.
        registrationInProgress = true;
        TriggerRegistration registration = new TriggerRegistration(this, record);
        CompletableFuture<?> future = registrar.apply(record);
        // Completion can fire on any thread, so the follow-up is posted back to the worker. It is
        // posted on success and on failure alike, and false is passed in both cases.
        future.whenComplete((v, t) -> app.scheduler.runOnWorker(new TaskWorker(0, registration, future, false)));
    }

    // Set states override the stored ones when the source has precedence; the result is kept.
    public void applyConsent(ConsentSettings settings, boolean flag) {
        ConsentSettings stored = app.prefs.getConsent();
        // When the new source may not override the stored one, neither the field nor the
        // preferences change.
        if (!ConsentSettings.canOverride(settings.source, stored.source)) {
            return;
        }
        // Starts from a copy of the stored map, so stored.states itself is never changed.
        EnumMap<ConsentType, ConsentState> merged = new EnumMap<>(stored.states);
        for (Map.Entry<ConsentType, ConsentState> e : settings.states.entrySet()) {
            // UNINITIALIZED never clears a stored state: stored {AD_USER_DATA=GRANTED} merged with
            // incoming {AD_USER_DATA=UNINITIALIZED} stays GRANTED.
            if (e.getValue() != ConsentState.UNINITIALIZED) {
                merged.put(e.getKey(), e.getValue());
            }
        }
        // The merged states take the incoming source, so later updates are compared against that
        // source.
        consent = new ConsentSettings(merged, settings.source);
        app.prefs.setConsent(consent);
    }

    public void setConsent(ConsentSettings consent) {
        // Unlike applyConsent, this only replaces the field, with no precedence check and no write
        // to preferences.
        this.consent = consent;
    }

    public void applyDmaConsent(DmaConsent dma, boolean flag) {
        // Missing or unparsable stored text parses to source 100, which is what the incoming
        // source is compared with.
        int stored = DmaConsent.parse(app.prefs.getPreferences().getString("dma_consent_settings", null)).source;
        if (ConsentSettings.canOverride(dma.source, stored)) {
            // apply() commits to disk asynchronously, and the stored text is what parse reads back
            // on the next call.
            app.prefs.getPreferences().edit().putString("dma_consent_settings", dma.encoded).apply();
        }
    }

    // Keeps the IABTCF_ entries of the default preferences.
    public void refreshTcfData() {
        checkOnWorkerThread();
        // A new TreeMap replaces tcfData rather than editing it, so code holding the old map sees
        // no change, and keys stay sorted.
        Map<String, Object> data = new TreeMap<>();
        for (Map.Entry<String, ?> e : app.prefs.getDefaultPreferences().getAll().entrySet()) {
            // The prefix match is case-sensitive.
            if (e.getKey().startsWith("IABTCF_")) {
                data.put(e.getKey(), e.getValue());
            }
        }
        tcfData = data;
    }

    public void startCollection() {
        collectionStarted = true;
    }
}
