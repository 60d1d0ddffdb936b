package app.worker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.*;
import android.util.Log;
import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.z_2;
import init.InitParams;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import measurement.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import triggers.TriggerRegistration;

// Kinds 0 and 25-29: the measurement runtime, run on its worker thread.
@RunWith(RobolectricTestRunner.class)
public class TaskWorkerMeasurementTest {
   private final Application ctx = RuntimeEnvironment.getApplication();
   private final List<Object> calls = new ArrayList<>();
   private final SharedPreferences prefs = ctx.getSharedPreferences("measurement_prefs", 0);
   private MeasurementApp app;

   // The install-referrer service: answers with an empty bundle, null, or error.
   private static final class Referrer extends Binder {
      Bundle reply;
      RuntimeException error;
      String asked;

      @Override
      protected boolean onTransact(int code, Parcel data, Parcel out, int flags) {
         data.enforceInterface(A_2.DESCRIPTOR);
         asked = code + " " + ((Bundle) z_2.a(data, Bundle.CREATOR)).getString("package_name");
         if (error != null) throw error;
         out.writeNoException();
         z_2.b(out, reply);
         return true;
      }
   }

   @Before
   public void setUp() {
      ShadowLog.setLoggable("FA", Log.VERBOSE);
      app = new MeasurementApp(ctx);
   }

   // Runs job on the worker and waits for it; a throw fails the test.
   private void onWorker(Runnable job) {
      CompletableFuture.runAsync(job, app.scheduler::runOnWorker).join();
   }

   private List<String> logged() {
      return ShadowLog.getLogsForTag("FA").stream().map(l -> l.msg).collect(Collectors.toList());
   }

   // Starts the app with a GMP app id and an analytics-storage default in its meta-data, allowed to
   // upload (network permissions, and the service's own process).
   private void start() {
      var meta = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = new Bundle();
      meta.putString("google_app_id", "1:app");
      meta.putBoolean("google_analytics_default_allow_analytics_storage", false);
      shadowOf(ctx).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
      ShadowApplication.setProcessName("p:service");
      onWorker(new TaskWorker(app, new InitParams(null, 1L)));
   }

   private String consent() {
      return prefs.getString("consent_settings", null) + " " + prefs.getInt("consent_source", 0);
   }

   private List<Bundle> sessionId(long lastActivity, String consent) {
      prefs.edit().putLong("last_session_id", 42).putLong("last_activity_time", lastActivity).putString("consent_settings", consent).commit();
      var replies = new ArrayList<Bundle>();
      onWorker(new TaskWorker(app.coordinator, replies::add));
      return replies;
   }

   @Test
   public void kind0RegistersTriggersOneAfterAnother() {
      var c = app.coordinator;
      var first = new TriggerUriRecord("t1");
      c.pendingTriggers.addAll(List.of(first, new TriggerUriRecord("t2")));
      c.registrar = r -> CompletableFuture.completedFuture(null);
      c.registrationInProgress = true;
      onWorker(new TaskWorker(CompletableFuture.completedFuture(null), 0, new TriggerRegistration(c, first)));
      onWorker(() -> {});
      assertTrue(c.pendingTriggers.isEmpty() && !c.registrationInProgress && c.registrationState == 1);
      assertEquals(List.of("Successfully registered trigger URI: t1", "Successfully registered trigger URI: t2"), logged());
   }

   @Test
   public void kind0Failure() {
      var c = app.coordinator;
      c.registrationInProgress = true;
      var reg = new TriggerRegistration(c, new TriggerUriRecord("t"));
      new TaskWorker(CompletableFuture.failedFuture(new IOException("io")), 0, reg).run();
      assertTrue(!c.registrationInProgress && c.registrationState == TriggerRegistration.FAILED);
      assertEquals(List.of("Trigger URI registration failed: t, java.io.IOException: io"), logged());
      assertEquals("TaskWorker{" + reg + "}", new TaskWorker(0, reg, null, false).toString());
   }

   @Test
   public void kind25FiresOnceOnTheWorker() {
      var task = new DelayedTask(app) {
         public void execute() { calls.add(Thread.currentThread().getName()); }
      };
      task.schedule(0);
      shadowOf(Looper.getMainLooper()).idle();
      onWorker(new TaskWorker(task, app));
      assertEquals(List.of("Measurement Worker"), calls);
   }

   @Test
   public void kind26InstallReferrer() {
      var binder = new Referrer();
      binder.reply = new Bundle();
      var task = new InstallReferrerTask(app.coordinator, "p");
      task.onServiceConnected(null, binder);
      onWorker(() -> {});
      assertEquals("1 p", binder.asked);
      assertEquals(List.of(), logged());
      binder.reply = null;
      onWorker(new TaskWorker(task, new A_2(binder), null));
      binder.error = new SecurityException("denied");
      onWorker(new TaskWorker(task, new A_2(binder), null));
      assertEquals(List.of("Install Referrer Service returned a null response",
            "Exception occurred while retrieving the Install Referrer: denied"), logged());
   }

   @Test
   public void kind27StartsTheApp() {
      start();
      assertEquals(app.componentCount, app.initializedCount.get());
      assertTrue(app.started && prefs.getBoolean("start_up_complete", false));
      assertTrue(logged().containsAll(List.of("App measurement initialized, version: 130000", "Debug-level message logging enabled")));
      assertEquals("ANALYTICS_STORAGE=DENIED -10", consent());
      assertEquals(app.firstOpenTime, prefs.getLong("first_open_time", 0));
   }

   @Test
   public void kind27KeepsAPrecedingConsentAndTheFirstOpenTime() {
      prefs.edit().putString("consent_settings", "ANALYTICS_STORAGE=GRANTED").putInt("consent_source", -20).putLong("first_open_time", 5).commit();
      start();
      assertEquals("ANALYTICS_STORAGE=GRANTED -20", consent());
      assertEquals(5, prefs.getLong("first_open_time", 0));
   }

   @Test
   public void kind27GmpAppIdChangeClearsStoredData() {
      prefs.edit().putString("gmp_app_id", "1:old").putLong("last_session_id", 7).putBoolean("measurement_enabled", true).putLong("first_open_time", 5).commit();
      ctx.openOrCreateDatabase(StorageComponent.DATABASE, 0, null).close();
      start();
      assertTrue(logged().contains("Rechecking which service to use due to a GMP App Id change"));
      assertFalse(prefs.contains("last_session_id") || ctx.getDatabasePath(StorageComponent.DATABASE).exists());
      assertTrue(prefs.getBoolean("measurement_enabled", false));
      assertEquals(app.firstOpenTime, prefs.getLong("first_open_time", 0));
      assertEquals("1:app", prefs.getString("gmp_app_id", null));
   }

   @Test
   public void kind28Records() {
      var processor = new RecordProcessor(app);
      var known = new AppRecord();
      processor.apps.put("a", known);
      var present = new PendingRecord("a");
      var unknown = new PendingRecord("b");
      present.data.set("d");
      unknown.data.set("d");
      onWorker(new TaskWorker(new RecordWorker(processor), present));
      assertEquals("d false", known.data + " " + known.missing);
      onWorker(new TaskWorker(new RecordWorker(processor), new PendingRecord("a")));
      assertTrue(known.missing);
      onWorker(new TaskWorker(new RecordWorker(processor), unknown));
   }

   @Test
   public void kind29SessionId() {
      long now = System.currentTimeMillis();
      assertEquals(42, sessionId(now, null).get(0).getLong("r"));
      assertEquals(Collections.singletonList(null), sessionId(now - 31 * 60_000, null));
      assertEquals(Collections.singletonList(null), sessionId(now, "ANALYTICS_STORAGE=DENIED"));
      assertEquals(List.of("Analytics storage consent denied; will not get session id"), logged());
   }
}
