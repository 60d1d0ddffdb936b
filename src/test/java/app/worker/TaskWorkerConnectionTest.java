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

// Kinds 13 and 15-24: the database connection, its socket and events, and the API service connection.
@RunWith(RobolectricTestRunner.class)
public class TaskWorkerConnectionTest {
   private final List<Object> calls = new ArrayList<>();
   private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
   private final PersistentConnection connection = new PersistentConnection(calls::add, () -> {}, timer, 60_000);
   private final TaskCompletionSource source = new TaskCompletionSource();
   private final WebSocketConnection socket = new WebSocketConnection(new LogWrapper("WS", true), calls::add, () -> calls.add("closed"), timer, 60_000);
   private final Set<String> scopes = Set.of("email");
   private final ApiManager manager = new ApiManager();
   private boolean signInNeeded;
   private RuntimeException brokerError;
   private final ApiClient client = new ApiClient() {
      public boolean requiresSignIn() { return signInNeeded; }
      public void getRemoteService(AccountAccessor accessor, Set s) {
         if (brokerError != null) throw brokerError;
         calls.addAll(Arrays.asList(accessor, s));
      }
      public Set getScopes() { return scopes; }
      public void disconnect(String reason) { calls.add(reason); }
      public void disconnect() { calls.add("disconnected"); }
   };
   private final ServiceConnectionCallbacks callbacks = new ServiceConnectionCallbacks(manager, new ApiKey(), client);

   @Before
   public void setUp() {
      manager.connections.put((ApiKey) callbacks.apiKey, (status, e) -> calls.add(status.code));
   }

   @After
   public void tearDown() {
      timer.shutdownNow();
   }

   private static void run(Object payload, int kind, Object target) {
      new TaskWorker(payload, kind, target).run();
   }

   private static ShadowLog.LogItem log(String tag, int i) {
      return ShadowLog.getLogsForTag(tag).get(i);
   }

   private void cancelOnDisconnect() {
      run(new CallbackWrapper(new CompletionHolder(source)), 13, new ObjectPair(new Repo(connection, Runnable::run), new Path("users", "ada")));
   }

   private void signedIn(int code, int resolveCode, Binder binder) {
      var resolve = code == 0 ? new ResolveAccountResponse(new ConnectionStatus(resolveCode), binder) : null;
      run(new SignInResponse(new ConnectionStatus(code), resolve), 16, new SignInCoordinator(callbacks, scopes, client));
   }

   @Test
   public void kind13SendsWhenConnected() {
      connection.onConnected();
      cancelOnDisconnect();
      var request = (Map<?, ?>) calls.get(0);
      assertEquals("oc " + List.of("users", "ada"), request.get("a") + " " + ((Map<?, ?>) request.get("b")).get("p"));
      // The reply completes the task through kind 23.
      connection.onResponse(0, "ok", null);
      assertNull(source.task.getResult());
   }

   @Test
   public void kind13QueuesWhenOffline() {
      cancelOnDisconnect();
      var queued = connection.pendingDisconnects.get(0);
      assertEquals("oc " + List.of("users", "ada"), queued.action + " " + queued.path);
      assertEquals(List.of(), calls);
   }

   @Test
   public void kind15ConnectionResult() {
      run(new ConnectionStatus(0), 15, callbacks);
      run(new ConnectionStatus(8), 15, callbacks);
      assertTrue(callbacks.connected);
      assertEquals(Arrays.asList(null, scopes, 8), calls);
   }

   @Test
   public void kind15WithSignInNeedsTheAccessor() {
      signInNeeded = true;
      run(new ConnectionStatus(0), 15, callbacks);
      callbacks.accountAccessor = new AccountAccessorProxy(new Binder(), "a", 2);
      callbacks.scopes = scopes;
      run(new ConnectionStatus(0), 15, callbacks);
      assertEquals(List.of(callbacks.accountAccessor, scopes), calls);
   }

   @Test
   public void kind15BrokerSecurityExceptionAndLateResult() {
      brokerError = new SecurityException();
      run(new ConnectionStatus(0), 15, callbacks);
      assertSame(brokerError, log("GoogleApiManager", 0).throwable);
      manager.connections.clear();
      run(new ConnectionStatus(8), 15, callbacks);
      assertEquals(List.of("Failed to get service from broker.", 10), calls);
   }

   @Test
   public void kind16StoresTheAccessorAndScopes() {
      var binder = new Binder();
      callbacks.connected = true;
      signedIn(0, 0, binder);
      assertSame(binder, ((AccountAccessor) callbacks.accountAccessor).asBinder());
      assertSame(scopes, callbacks.scopes);
      assertEquals(List.of(callbacks.accountAccessor, scopes, "disconnected"), calls);
   }

   @Test
   public void kind16FailedSignIns() {
      signedIn(4, 0, null);
      signedIn(0, 8, null);
      signedIn(0, 0, null);
      assertEquals(List.of(4, "disconnected", 8, "disconnected", 4, "disconnected"), calls);
      assertEquals("Sign-in succeeded with resolve account failure: ConnectionStatus{code=8}", log("SignInCoordinator", 0).msg);
      assertEquals("Received null response from onSignInSuccess", log("GoogleApiManager", 0).msg);
   }

   @Test
   public void kind17Frames() {
      var handler = new EventHandler(socket);
      for (String m : List.of("2", "ab", "cd", "single")) run(m, 17, handler);
      WebSocketConnection.handleClose(socket);
      run("late", 17, handler);
      assertEquals(List.of("abcd", "single", "closed"), calls);
   }

   @Test
   public void kind18ClosesOnError() {
      var error = new WebSocketError("e", new IOException());
      run(new WebSocketError("eof", new EOFException()), 18, new EventHandler(socket));
      run(error, 18, new EventHandler(socket));
      assertEquals("WebSocket reached EOF. null", log("WS", 0).msg + " " + log("WS", 0).throwable);
      assertEquals("WebSocket error. " + error, log("WS", 1).msg + " " + log("WS", 1).throwable);
      assertEquals(List.of("closed"), calls);
   }

   @Test
   public void kind19Reconnect() {
      var scheduler = new ReconnectScheduler();
      scheduler.pendingTask = timer.schedule(() -> {}, 1, TimeUnit.HOURS);
      run((Runnable) () -> calls.add(scheduler.pendingTask), 19, scheduler);
      assertEquals(Collections.singletonList(null), calls);
   }

   @Test
   public void kinds20And22TransactionOutcome() {
      var reg = new EventRegistration(null, (e, committed, s) -> calls.addAll(Arrays.asList(e, committed, s)), null);
      var snapshot = new Snapshot("v");
      var error = new DbError("e");
      run(reg, 20, snapshot);
      run(reg, 22, error);
      assertEquals(Arrays.asList(null, true, snapshot, error, false, null), calls);
   }

   @Test
   public void kind21ValueThroughTheRepo() {
      var scheduled = new ArrayList<Runnable>();
      var repo = new Repo(connection, scheduled::add);
      repo.values.put(List.of("users", "ada"), "Ada");
      run(new EventRegistration(new Path("users", "ada"), null, s -> calls.add(s.value)), 21, repo);
      assertEquals(List.of(), calls);
      scheduled.get(0).run();
      assertEquals(List.of("Ada"), calls);
   }

   @Test
   public void kind23DatabaseError() {
      new TaskWorker(new CompletionHolder(source), new DbError("Permission denied"), null).run();
      assertEquals("Firebase Database error: Permission denied", source.task.getException().getMessage());
   }

   @Test
   public void kind24FiresInOrder() {
      var events = new ArrayList<QueuedEvent>();
      for (String name : List.of("a", "b")) {
         events.add(new QueuedEvent() {
            public void fire() { calls.add(name); }
            public String toString() { return name; }
         });
      }
      run(events, 24, new EventHandler(new LogWrapper("Repo", true)));
      assertEquals(List.of("a", "b"), calls);
      assertEquals("Raising b", log("Repo", 1).msg);
   }
}
