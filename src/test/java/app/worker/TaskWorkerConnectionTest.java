/*
 * Checks that TaskWorker, built from a payload, an integer kind and a target and run on the test
 * thread, routes connection work. Kind 13 ties a completion source to a disconnect request, 15 and
 * 16 feed connection and sign-in results into service callbacks, and 17 and 18 carry socket frames
 * and errors. Kind 19 runs a reconnect task, 20 to 22 raise event registrations and 24 raises
 * queued events. The connection, socket, client stub and manager listener all append to the one
 * list got, so each test asserts on the order of those effects and on captured logs.
 */
package app.worker;

import static org.junit.Assert.*;

import android.os.Binder;
import api.*;
import app.tasks.EventHandler;
import client.ApiClient;
import connect.ServiceConnectionCallbacks;
import core.*;
import database.*;
import internal.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import result.ConnectionStatus;
import signin.SignInResponse;
import socket.WebSocketError;
import sync.*;
import tasks.TaskCompletionSource;
import transport.*;
import util.ObjectPair;
import view.QueuedEvent;
import websocket.ReconnectScheduler;

// Kinds 13 and 15-24: database, socket and API connections.
@RunWith(RobolectricTestRunner.class)
public class TaskWorkerConnectionTest {
   List<Object> got = new ArrayList<>();
   /**
    * Shared by conn and socket; tearDown shuts it down so its thread does not outlive the test.
    */
   ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
   PersistentConnection conn = new PersistentConnection(got::add, () -> {}, timer, 60_000);
   TaskCompletionSource source = new TaskCompletionSource();
   WebSocketConnection socket = new WebSocketConnection(new LogWrapper("WS", true), got::add, () -> got.add("closed"), timer, 60_000);
   Set<String> scopes = Set.of("email");
   ApiManager manager = new ApiManager();
   boolean signIn;
   RuntimeException brokerError;
   /**
    * Stub driven by signIn and brokerError; getRemoteService appends the accessor and scopes it
    * receives, so a call before any accessor is set adds null and then the scopes.
    */
   ServiceConnectionCallbacks cb = new ServiceConnectionCallbacks(manager, new ApiKey(), new ApiClient() {
      public boolean requiresSignIn() { return signIn; }
      public void getRemoteService(AccountAccessor a, Set s) {
         if (brokerError != null) throw brokerError;
         got.addAll(Arrays.asList(a, s));
      }
      public Set getScopes() { return scopes; }
      public void disconnect(String reason) { got.add(reason); }
      public void disconnect() { got.add("disconnected"); }
   });

   {
      // Appends each status code reported for cb's key; kind15ConnectionResult clears it to show
      // that later reports then add nothing.
      manager.connections.put((ApiKey) cb.apiKey, (status, e) -> got.add(status.code));
   }

   @After
   public void tearDown() {
      timer.shutdownNow();
   }

   static void run(Object payload, int kind, Object target) {
      new TaskWorker(payload, kind, target).run();
   }

   static List<String> logs(String tag) {
      return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg + " " + l.throwable).toList();
   }

   void cancelOnDisconnect() {
      run(new CallbackWrapper(new CompletionHolder(source)), 13, new ObjectPair(new Repo(conn, Runnable::run), new Path("users", "ada")));
   }

   void connect(int code) {
      run(new ConnectionStatus(code), 15, cb);
   }

   void signedIn(int code, int resolveCode, Binder binder) {
      run(new SignInResponse(new ConnectionStatus(code), new ResolveAccountResponse(new ConnectionStatus(resolveCode), binder)), 16, new SignInCoordinator(cb, scopes, (ApiClient) cb.client));
   }

   @Test
   public void kinds13And23Connected() {
      // Already connected, so the request goes out at once as a map with action oc, r=0 (the
      // number onResponse answers below) and the path.
      conn.onConnected();
      cancelOnDisconnect();
      assertEquals("[{a=oc, r=0, b={p=[users, ada], d=null}}]", got.toString());
      conn.onResponse(0, "ok", null);
      assertNull(source.task.getResult());
   }

   @Test
   public void kinds13And23Offline() {
      // Offline, the request waits in pendingDisconnects and nothing is sent; after connecting, a
      // denied response fails the task with the server's message.
      cancelOnDisconnect();
      var queued = conn.pendingDisconnects.get(0);
      assertEquals("oc [users, ada] []", queued.action + " " + queued.path + " " + got);
      conn.onConnected();
      conn.onResponse(0, "denied", "Permission denied");
      assertEquals("Firebase Database error: Permission denied", source.task.getException().getMessage());
   }

   @Test
   public void kind15ConnectionResult() {
      connect(0);
      // A failed result reports 8 to the listener but leaves cb connected from the first call.
      connect(8);
      assertTrue(cb.connected);
      // With sign-in required and no accessor, a success adds nothing; once an accessor and scopes
      // are set, the next success passes them on.
      signIn = true;
      connect(0);
      var accessor = cb.accountAccessor = new AccountAccessorProxy(new Binder(), "a", 2);
      cb.scopes = scopes;
      connect(0);
      signIn = false;
      // The broker exception is logged with its throwable, disconnects with the reason shown and
      // reports 10.
      brokerError = new SecurityException();
      connect(0);
      assertSame(brokerError, ShadowLog.getLogsForTag("GoogleApiManager").get(0).throwable);
      manager.connections.clear();
      connect(8);
      assertEquals(Arrays.asList(null, scopes, 8, accessor, scopes, "Failed to get service from broker.", 10), got);
   }

   @Test
   public void kind16SignIn() {
      var binder = new Binder();
      cb.connected = true;
      // A full success stores an accessor wrapping the binder, stores the scopes and fetches the
      // service with both.
      signedIn(0, 0, binder);
      var accessor = (AccountAccessor) cb.accountAccessor;
      assertSame(binder, accessor.asBinder());
      assertSame(scopes, cb.scopes);
      // Between them the three failing responses leave four disconnects and the codes 4, 8 and 4;
      // the resolve failure and the null binder are each logged once.
      signedIn(4, 8, null);
      signedIn(0, 8, null);
      signedIn(0, 0, null);
      var d = "disconnected";
      assertEquals(List.of(accessor, scopes, d, 4, d, 8, d, 4, d), got);
      var e = " java.lang.Exception";
      assertEquals(List.of("Sign-in succeeded with resolve account failure: ConnectionStatus{code=8}" + e), logs("SignInCoordinator"));
      assertEquals(List.of("Received null response from onSignInSuccess" + e), logs("GoogleApiManager"));
   }

   @Test
   public void kinds17And18Socket() {
      var h = new EventHandler(socket);
      // The leading 2 makes the next two frames arrive joined as abcd, while single arrives alone.
      for (String m : List.of("2", "ab", "cd", "single")) run(m, 17, h);
      var error = new WebSocketError("e", new IOException());
      // EOF is logged without its throwable and the other error with it; the socket reports closed
      // once and the later frame is dropped.
      run(new WebSocketError("eof", new EOFException()), 18, h);
      run(error, 18, h);
      run("late", 17, h);
      assertEquals(List.of("abcd", "single", "closed"), got);
      assertEquals(List.of("WebSocket reached EOF. null", "WebSocket error. " + error), logs("WS"));
   }

   @Test
   public void kind19Reconnect() {
      var s = new ReconnectScheduler();
      s.pendingTask = timer.schedule(() -> {}, 1, TimeUnit.HOURS);
      // The task sees pendingTask already null, so the worker clears it before running the task.
      run((Runnable) () -> got.add(s.pendingTask), 19, s);
      assertEquals(Collections.singletonList(null), got);
   }

   @Test
   public void kinds20And22() {
      var reg = new EventRegistration(null, (e, committed, s) -> got.addAll(Arrays.asList(e, committed, s)), null);
      var snapshot = new Snapshot("v");
      var error = new DbError("e");
      // The listener takes error, committed and snapshot: kind 20 passes null, true and the
      // snapshot, kind 22 the error, false and null.
      run(reg, 20, snapshot);
      run(reg, 22, error);
      assertEquals(Arrays.asList(null, true, snapshot, error, false, null), got);
   }

   @Test
   public void kind21ViaRepo() {
      var scheduled = new ArrayList<Runnable>();
      var repo = new Repo(conn, scheduled::add);
      repo.values.put(List.of("users", "ada"), "Ada");
      // Kind 21 only queues work on the repo's executor; running it reads the value stored for the
      // path and gives Ada to the listener.
      run(new EventRegistration(new Path("users", "ada"), null, s -> got.add(s.value)), 21, repo);
      scheduled.remove(0).run();
      assertEquals(List.of("Ada"), got);
   }

   @Test
   public void kind24InOrder() {
      QueuedEvent a = () -> got.add("a"), b = () -> got.add("b");
      // Events are raised in list order and each is logged as Raising plus the event, because the
      // wrapper has logging on.
      run(new ArrayList<>(List.of(a, b)), 24, new EventHandler(new LogWrapper("Repo", true)));
      assertEquals(List.of("a", "b"), got);
      assertEquals(List.of("Raising " + a + " null", "Raising " + b + " null"), logs("Repo"));
   }
}
