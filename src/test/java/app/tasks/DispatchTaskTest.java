/*
 * Robolectric tests that run DispatchTask and DelayedTask against a real MeasurementRuntime on the
 * test thread. Effects are read back from preferences, the data store's queue and fields, and the
 * last log line for a tag. They are also read from calls, the ordered list every fake appends to,
 * so one list assertion checks both what was sent and its order.
 */
package app.tasks;

import static org.junit.Assert.*;

import activity.*;
import android.app.Application;
import android.content.ComponentName;
import android.os.*;
import async.Dispatcher;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import dispatch.QueueWorker;
import events.EventInterceptor;
import java.lang.reflect.Method;
import java.util.*;
import jobs.JobListener;
import measurement.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import parcel.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final List<Object> calls = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private MeasurementRuntime rt;
    private ConsentManager cm;
    private DataStore ds;
    /**
     * When set, sent throws a RemoteException named after the call instead of recording.
     */
    private boolean failing;
    /**
     * setCurrentScreen throws for a negative id and otherwise records its four arguments; consent
     * and record calls record their kind and the record's w2.
     */
    private final RemoteService svc = new RemoteService() {
        public void setCurrentScreen(long id, String name, String cls, String pkg) throws RemoteException {
            if (id < 0) throw new RemoteException("x");
            calls.addAll(Arrays.asList(id, name, cls, pkg));
        }
        public void onDmaConsentChanged(ExtendedRecord r) throws RemoteException { sent("consent", r); }
        public void sendRecord(ExtendedRecord r) throws RemoteException { sent("record", r); }
    };

    private void sent(String what, ExtendedRecord r) throws RemoteException {
        if (failing) throw new RemoteException(what);
        calls.addAll(List.of(what, r.w2));
    }

    @Before
    public void setUp() {
        // The worker wraps the test thread; delayedTaskStoresConsent later swaps in a fresh Thread
        // and expects the task to throw.
        rt = new MeasurementRuntime(app, new Logger(null), new Worker(Thread.currentThread()));
        cm = rt.consentManager;
        ds = rt.getDataStore();
    }

    /**
     * Message of the newest entry for tag; fails with IndexOutOfBoundsException if the tag logged
     * nothing.
     */
    private static String log(String tag) {
        List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag(tag);
        return l.get(l.size() - 1).msg;
    }

    /**
     * Runs one DMA task and checks the stored string; for example, granted from source 20 stores
     * 20;AD_USER_DATA=GRANTED.
     */
    private void dma(boolean granted, int source, String pref) {
        new DispatchTask(cm, new DmaConsent(granted, source, null, null)).run();
        assertEquals(pref, rt.preferences.getPreferences().getString("dma_consent_settings", null));
    }

    /**
     * Called through Recreator.performStopWithReason; a null token throws, so that run adds
     * nothing to calls.
     */
    public void stop(Binder t, boolean b, String reason) throws Exception {
        if (t == null) throw new Exception();
        calls.addAll(Arrays.asList(t, b, reason));
    }

    public void stop(Binder t, boolean b) {
        calls.addAll(Arrays.asList(t, b));
    }

    @Test
    public void enabledAndDmaConsent() {
        new DispatchTask(cm, false).run();
        assertEquals(false, cm.enabled);
        // With ds.enabled set and no service bound, the consent is queued as a ServiceTask of kind
        // 1 rather than sent.
        ds.enabled = true;
        dma(true, 20, "20;AD_USER_DATA=GRANTED");
        assertEquals("Setting DMA consent(FE): 20;AD_USER_DATA=GRANTED", log("FA"));
        assertEquals(1, ((ServiceTask) ds.queued.get(0)).kind);
        // Source 30 after stored source 20 is refused, so the preference keeps the earlier string.
        dma(false, 30, "20;AD_USER_DATA=GRANTED");
        assertEquals("Lower precedence consent source ignored, proposed source: 30", log("FA"));
        // With enabled off and available on, the task queues a RecordTask carrying the package
        // name in w2 instead.
        ds.enabled = false;
        ds.available = true;
        dma(false, 20, "20;AD_USER_DATA=DENIED");
        assertEquals(app.getPackageName(), ((RecordTask) ds.queued.get(1)).record.w2);
        assertTrue(calls.isEmpty()); // no service yet: both wait
        // Binding drains the queue in order: first the queued consent, then the queued record.
        ds.handleServiceConnected(svc);
        assertTrue(ds.queued.isEmpty());
        String p = app.getPackageName();
        ds.enabled = true;
        dma(true, 20, "20;AD_USER_DATA=GRANTED"); // bound: goes out at once
        assertEquals(List.of("consent", p, "record", p, "consent", p), calls);
        // From here sent throws, so each attempt only logs and calls keeps its six entries.
        failing = true;
        dma(false, 20, "20;AD_USER_DATA=DENIED");
        assertEquals("Failed to send DMA consent to the service: android.os.RemoteException: consent", log("FA"));
        ds.enabled = false;
        dma(true, 20, "20;AD_USER_DATA=GRANTED");
        assertEquals("Failed to send the app record to the service: android.os.RemoteException: record", log("FA"));
        assertEquals(6, calls.size());
    }

    @Test
    public void interceptorAndSessions() {
        AppMeasurementDynamiteService s = new AppMeasurementDynamiteService();
        s.f = rt;
        EventInterceptor i = new EventInterceptor() {};
        // The same interceptor twice is accepted; a different one throws, and the first stays in
        // cm.
        new DispatchTask(s, i).run();
        new DispatchTask(s, i).run();
        assertSame(i, cm.eventInterceptor);
        assertThrows(IllegalStateException.class, new DispatchTask(s, new EventInterceptor() {})::run);

        // The seeded timestamps 1=100 and 2=300 meet sessions 1 at 150, 2 at 300 and 3 at 70, so
        // id 1 becomes 150 and id 3 is added.
        rt.preferences.getPreferences().edit().putString("session_timestamps", "1=100,2=300").commit();
        new DispatchTask(cm, 3, List.of(new ClientSession(150, "", 1), new ClientSession(300, "", 2), new ClientSession(70, "", 3))).run();
        assertEquals("{1=150, 2=300, 3=70}", rt.preferences.getSessionTimestamps().toString());

        for (String id : new String[] {"a", "a", "b"}) new DispatchTask(cm, 4, id).run();
        assertEquals("b", rt.getSessionIdManager().sessionId);
        assertEquals(1, rt.getSessionIdManager().sessionCount);
    }

    @Test
    public void screenAndConnection() {
        new DispatchTask(ds, (ScreenInfo) null).run();
        assertEquals("Failed to send current screen to service", log("FA"));
        ds.service = svc;
        // A negative id makes the fake throw; the failure is logged and lastActiveMs stays 0.
        new DispatchTask(ds, new ScreenInfo(-1, "", "")).run();
        assertEquals("Failed to send current screen to the service: android.os.RemoteException: x", log("FA"));
        assertEquals(0, ds.lastActiveMs);
        new DispatchTask(ds, new ScreenInfo(5, "a", "b")).run();
        // A null ScreenInfo still reaches the service, as id 0 with a null name and class.
        new DispatchTask(ds, (ScreenInfo) null).run();
        String p = app.getPackageName();
        assertEquals(Arrays.asList(5L, "a", "b", p, 0L, null, null, p), calls);
        assertTrue(ds.lastActiveMs > 0);

        ClientConnection c = new ClientConnection(ds);
        new DispatchTask(c, new ComponentName(p, "q")).run();
        assertNull(ds.service);
        // Status 1 fails at once with a log line; two 7777 statuses leave two retries waiting on
        // one scheduler.
        new DispatchTask(c, new ConnectionStatus(1)).run();
        assertEquals("Failed to connect to service, dropped tasks: 0", log("FA"));
        new DispatchTask(c, new ConnectionStatus(7777)).run();
        new DispatchTask(c, new ConnectionStatus(7777)).run();
        assertEquals(2, ds.scheduler.shutdownNow().size()); // one scheduler, both retries waiting
    }

    @Test
    public void metadataJobAndActivity() throws Exception {
        AppMetadataStore m = new AppMetadataStore(rt.worker);
        Runnable r = () -> calls.add("r");
        // Before m.ready the task throws; once ready it runs r, which is the leading r in calls.
        assertThrows(IllegalStateException.class, new DispatchTask(null, m, r)::run);
        m.ready = true;
        new DispatchTask(null, m, r).run();
        assertTrue(m.pendingTasks.isEmpty());
        // Kind 9 passes null to the JobCallback, which becomes the second entry of calls, and logs
        // the upload line.
        new DispatchTask(null, 9, new JobListener((JobCallback) calls::add)).run();
        assertEquals("[sgtm] AppMeasurementJobService processed last Scion upload request.", log("FA"));

        RecreationCallbacks cb = new RecreationCallbacks();
        new DispatchTask("t", 10, cb).run();
        assertEquals("t", cb.token);
        app.registerActivityLifecycleCallbacks(cb);
        new DispatchTask(cb, 11, app).run();
        assertFalse(((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")).contains(cb));

        // The static stop methods are swapped for this class's overloads; the reason method is
        // restored at the end for later tests.
        Method reason = Recreator.performStopWithReason;
        assertNotNull(reason);
        Binder b = new Binder();
        Recreator.performStopWithReason = getClass().getMethod("stop", Binder.class, boolean.class, String.class);
        new DispatchTask(b, 12, this).run();
        new DispatchTask(null, 12, this).run();
        Recreator.performStopWithReason = null;
        Recreator.performStop = getClass().getMethod("stop", Binder.class, boolean.class);
        new DispatchTask(b, 12, this).run();
        Recreator.performStop = null;
        new DispatchTask(b, 12, this).run(); // both null: the NPE is ignored
        Recreator.performStopWithReason = reason;
        // The order is r, the job's null, the reason call, then the two-argument call; the
        // throwing run and the all-null run add nothing.
        assertEquals(Arrays.asList("r", null, b, false, "AppCompat recreation", b, false), calls);
        assertEquals(1, ShadowLog.getLogsForTag("ActivityRecreator").size());
        assertEquals("Exception while invoking performStopActivity", log("ActivityRecreator"));
    }

    @Test
    public void defaultDrainsAndHandsBack() {
        List<Object> sent = new ArrayList<>();
        Runnable[] tasks = new Runnable[20];
        // The dispatcher records each (context, task) pair instead of running it, so the test
        // drives the drain by hand.
        QueueWorker w = new QueueWorker(new Dispatcher() {
            public boolean isDispatchNeeded() { return true; }
            public void dispatch(Object ctx, Runnable task) { sent.addAll(List.of(ctx, task)); }
        });
        for (int n = 0; n < 20; n++) {
            int k = n;
            w.submit(tasks[n] = () -> { calls.add(k); if (k == 2) throw new IllegalStateException("e"); });
        }
        Thread t = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = t.getUncaughtExceptionHandler();
        // Task 2's exception reaches the uncaught handler, which records its message e, and
        // draining goes on; finally restores the old handler.
        t.setUncaughtExceptionHandler((th, e) -> calls.add(e.getMessage()));
        DispatchTask d = (DispatchTask) sent.get(1);
        try {
            d.run();
            assertEquals(17, calls.size()); // 16 tasks and the reported failure
            // The run stops after sixteen tasks and keeps tasks[16] as the payload for the next
            // run.
            assertSame(tasks[16], d.payload);
            d.run();
        } finally {
            t.setUncaughtExceptionHandler(old);
        }
        // Twenty submits cause one dispatch. The second dispatch is the first run handing itself
        // back, and the second run drains tasks 16 to 19.
        assertEquals(List.of(w, d, w, d), sent);
        assertEquals("[0, 1, 2, e, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19]", calls.toString());
    }

    @Test
    public void delayedTaskStoresConsent() {
        ConsentSettings c = new ConsentSettings(10);
        // Kind 0 with true sets consentKind0 and consentFlag, and kind 1 with false clears both;
        // the timestamp is replaced on each run.
        new DelayedTask(cm, c, 42L, true, 0).run();
        assertTrue(cm.consent == c && cm.consentTimestamp == 42L && cm.consentKind0 && cm.consentFlag);
        new DelayedTask(cm, c, 43L, false, 1).run();
        assertTrue(cm.consentTimestamp == 43L && !cm.consentKind0 && !cm.consentFlag);
        // A worker on another thread makes the task throw, and the timestamp stays at 43.
        rt.worker = new Worker(new Thread());
        assertThrows(IllegalStateException.class, new DelayedTask(cm, c, 44L, true, 0)::run);
        assertEquals(43L, cm.consentTimestamp);
    }
}
