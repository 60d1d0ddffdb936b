/*
 * Checks the TaskWorker kinds that run on a measurement app's worker: trigger registration,
 * delayed tasks, install referrer lookups, startup, pending records and session ids. The tests
 * share one MeasurementApp, its coordinator c and the measurement_prefs store. onWorker hands a
 * job to the app's worker and blocks until it finishes, so the asserts see its effects. Messages
 * under the FA tag are read back through logged().
 */
package app.worker;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.*;
import com.google.android.gms.internal.measurement.*;
import init.InitParams;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import triggers.TriggerRegistration;

// Kinds 0 and 25-29, on the measurement worker.
@RunWith(RobolectricTestRunner.class)
public class TaskWorkerMeasurementTest {
   Application ctx = RuntimeEnvironment.getApplication();
   SharedPreferences prefs = ctx.getSharedPreferences("measurement_prefs", 0);
   MeasurementApp app = new MeasurementApp(ctx);
   EventCoordinator c = app.coordinator;
   List<Object> got = new ArrayList<>();

   {
      // Priority 2 is verbose, so debug-level FA messages are recorded too.
      ShadowLog.setLoggable("FA", 2);
   }

   /**
    * Fake referrer service: checks the interface token, records the transaction code and requested
    * package name, then throws error if set or replies with reply.
    */
   static final class Referrer extends Binder {
      Bundle reply = new Bundle();
      RuntimeException error;
      String asked;

      protected boolean onTransact(int code, Parcel data, Parcel out, int flags) {
         data.enforceInterface(A_2.DESCRIPTOR);
         asked = code + " " + ((Bundle) z_2.a(data, Bundle.CREATOR)).getString("package_name");
         if (error != null) throw error;
         out.writeNoException();
         z_2.b(out, reply);
         return true;
      }
   }

   void onWorker(Runnable job) {
      // join waits for the job, and a failure in it surfaces as a CompletionException.
      CompletableFuture.runAsync(job, app.scheduler::runOnWorker).join();
   }

   static List<String> logged() {
      return ShadowLog.getLogsForTag("FA").stream().map(l -> l.msg).toList();
   }

   void start() {
      // Gives the manifest an app id and an analytics-storage default of false, grants network
      // permissions and sets a process name, then runs the start-up worker.
      var meta = Shadows.shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = new Bundle();
      meta.putString("google_app_id", "1:app");
      meta.putBoolean("google_analytics_default_allow_analytics_storage", false);
      Shadows.shadowOf(ctx).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
      ShadowApplication.setProcessName("p:service");
      onWorker(new TaskWorker(app, new InitParams(null, 1L)));
   }

   String stored() {
      // Missing values read as null, 0 and 0.
      return prefs.getString("consent_settings", null) + " " + prefs.getInt("consent_source", 0) + " " + prefs.getLong("first_open_time", 0);
   }

   void sessionId(long last, String consent) {
      // Seeds a last session id of 42 with the given activity time and consent, then runs the
      // session-id worker, whose result goes into got.
      prefs.edit().putLong("last_session_id", 42).putLong("last_activity_time", last).putString("consent_settings", consent).commit();
      onWorker(new TaskWorker(c, got::add));
   }

   void register(CompletableFuture<?> future, String... uris) {
      for (String uri : uris) c.pendingTriggers.add(new TriggerUriRecord(uri));
      // The registrar ignores its argument and returns the same future for every URI.
      c.registrar = r -> future;
      onWorker(c::registerPendingTriggers);
      // One waited-for empty job per URI gives work queued by each registration a turn before the
      // asserts.
      for (String uri : uris) onWorker(() -> {});
   }

   @Test
   public void kind0Triggers() {
      register(CompletableFuture.completedFuture(null), "t1", "t2");
      // A completed future empties the queue, ends the run and leaves state 1; a failed one leaves
      // state FAILED and logs the cause.
      assertTrue(c.pendingTriggers.isEmpty() && !c.registrationInProgress && c.registrationState == 1);
      register(CompletableFuture.failedFuture(new Exception("e")), "t");
      assertTrue(!c.registrationInProgress && c.registrationState == TriggerRegistration.FAILED);
      assertEquals(List.of("Successfully registered trigger URI: t1", "Successfully registered trigger URI: t2",
            "Trigger URI registration failed: t, java.lang.Exception: e"), logged());
      var reg = new TriggerRegistration(c, null);
      // A kind-0 worker's text wraps its target's toString.
      assertEquals("TaskWorker{" + reg + "}", new TaskWorker(0, reg, null, false).toString());
   }

   @Test
   public void kind25OnceOnWorker() {
      var task = new DelayedTask(app) {
         public void execute() { got.add(Thread.currentThread().getName()); }
      };
      // schedule posts through the main looper; once it is idled, the worker runs execute exactly
      // once, on the Measurement Worker thread.
      task.schedule(0);
      ShadowLooper.idleMainLooper();
      onWorker(new TaskWorker(task, app));
      assertEquals(List.of("Measurement Worker"), got);
   }

   @Test
   public void kind26InstallReferrer() {
      var b = new Referrer();
      var task = new InstallReferrerTask(c, "p");
      // Connecting queues a lookup on the worker; the empty job lets it run, and the service sees
      // code 1 and package p.
      task.onServiceConnected(null, b);
      onWorker(() -> {});
      assertEquals("1 p", b.asked);
      // A null reply and then a thrown error are each logged rather than propagated.
      b.reply = null;
      onWorker(new TaskWorker(task, new A_2(b), null));
      b.error = new SecurityException("denied");
      onWorker(new TaskWorker(task, new A_2(b), null));
      assertEquals(List.of("Install Referrer Service returned a null response",
            "Exception occurred while retrieving the Install Referrer: denied"), logged());
   }

   @Test
   public void kind27Start() {
      start();
      // Every component counts itself initialized during start-up.
      assertEquals(app.componentCount, app.initializedCount.get());
      assertTrue(app.started && prefs.getBoolean("start_up_complete", false));
      assertTrue(logged().containsAll(List.of("App measurement initialized, version: 130000", "Debug-level message logging enabled")));
      // With nothing stored, consent comes from the manifest default as DENIED with source -10,
      // and the first open time is the app's.
      assertEquals("ANALYTICS_STORAGE=DENIED -10 " + app.firstOpenTime, stored());
   }

   @Test
   public void kind27KeepsStoredValues() {
      // Values already stored survive start-up unchanged.
      prefs.edit().putString("consent_settings", "ANALYTICS_STORAGE=GRANTED").putInt("consent_source", -20).putLong("first_open_time", 5).commit();
      start();
      assertEquals("ANALYTICS_STORAGE=GRANTED -20 5", stored());
   }

   @Test
   public void kind27GmpAppIdChange() {
      // The stored app id differs from the manifest's 1:app, which triggers a reset.
      prefs.edit().putString("gmp_app_id", "1:old").putLong("last_session_id", 7).putBoolean("measurement_enabled", true).putLong("first_open_time", 5).commit();
      ctx.openOrCreateDatabase(StorageComponent.DATABASE, 0, null).close();
      start();
      assertTrue(logged().contains("Rechecking which service to use due to a GMP App Id change"));
      // The reset drops the session id and the database but keeps measurement_enabled, replaces
      // first_open_time and stores the new app id.
      assertFalse(prefs.contains("last_session_id") || ctx.getDatabasePath(StorageComponent.DATABASE).exists());
      assertEquals("true " + app.firstOpenTime + " 1:app", prefs.getBoolean("measurement_enabled", false) + " "
            + prefs.getLong("first_open_time", 0) + " " + prefs.getString("gmp_app_id", null));
   }

   @Test
   public void kind28Records() {
      var p = new RecordProcessor(app);
      var known = new AppRecord();
      p.apps.put("a", known);
      var present = new PendingRecord("a");
      var unknown = new PendingRecord("b");
      present.data.set("d");
      unknown.data.set("x");
      // A record for a known app copies its data in and leaves missing false.
      onWorker(new TaskWorker(new RecordWorker(p), present));
      assertEquals("d false", known.data + " " + known.missing);
      // A record with no data marks the app missing but keeps the old data; one for an unknown app
      // adds no entry.
      onWorker(new TaskWorker(new RecordWorker(p), new PendingRecord("a")));
      onWorker(new TaskWorker(new RecordWorker(p), unknown));
      assertEquals("d true {a=" + known + "}", known.data + " " + known.missing + " " + p.apps);
   }

   @Test
   public void kind29SessionId() {
      long now = System.currentTimeMillis();
      // A fresh activity time yields a Bundle whose r is the stored 42; 31 idle minutes, or denied
      // analytics storage, yield null, and only the denial is logged.
      sessionId(now, null);
      sessionId(now - 31 * 60_000, null);
      sessionId(now, "ANALYTICS_STORAGE=DENIED");
      assertEquals(42, ((Bundle) got.get(0)).getLong("r"));
      assertEquals(Arrays.asList(null, null), got.subList(1, got.size()));
      assertEquals(List.of("Analytics storage consent denied; will not get session id"), logged());
   }
}
