/*
 * Wraps many unrelated background jobs in one Runnable, choosing the job by the integer kind fixed
 * at construction and casting the target and payload fields to whatever that job needs. The jobs
 * include delivering task results and chaining continuations, draining a serial executor's queue,
 * checking a connection's health, handling database events and websocket frames, finishing an API
 * client connection or sign-in, and running the measurement app's startup sequence. The payload
 * field is also working state: the serial-executor job stores the runnable it is running there,
 * and toString reads it back. The health-check job uses its payload as a scratch list that it
 * empties before and after each pass.
 */
package app.worker;

import support.AppComponent;
import support.FontRequestHolder;
import support.ToStringBuilder;

import tasks.CompletionCallback;
import tasks.CompletionListener;
import tasks.ContinuationRunner;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskCompletionBridge;
import tasks.TaskCompletionSource;
import tasks.TaskException;
import tasks.TaskExecutor;
import tasks.Tasks;

import concurrent.SerialExecutor;

import futures.FutureUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.z_2;

import database.DbError;
import database.DbException;
import database.DbReference;
import database.Snapshot;
import database.ValueListener;

import api.ApiConnection;
import api.ApiKey;
import api.ApiManager;
import api.SignInCoordinator;

import connect.ServiceConnectionCallbacks;

import client.ApiClient;

import result.ConnectionStatus;

import signin.SignInResponse;

import transport.OutstandingDisconnect;
import transport.PersistentConnection;
import transport.WebSocketConnection;

import websocket.FrameReader;
import websocket.ReconnectScheduler;

import app.tasks.EventHandler;

import socket.WebSocketError;

import view.QueuedEvent;
import view.QuerySpec;

import threading.ThreadChecks;

import threads.ThreadPolicyHolder;

import util.ObjectPair;

import core.CallbackWrapper;
import core.CompletionHolder;
import core.LogWrapper;

import fonts.FontCallback;

import functions.ResultConsumer;

import monitor.HealthMonitor;

import net.Connection;

import text.ValueHolder;

import triggers.TriggerRegistration;

import init.InitParams;

import prefs.StringPref;

import storage.LongPref;

import wrappers.PackageWrapper;

import receivers.AppReceiver;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import internal.AccountAccessor;
import internal.AccountAccessorProxy;
import internal.Checks;
import internal.ResolveAccountResponse;

import sync.EventRaiser;
import sync.EventRegistration;
import sync.OnDisconnectListener;
import sync.Path;
import sync.Repo;

import measurement.AppMetadata;
import measurement.AppRecord;
import app.tasks.ConsentSettings;
import measurement.ConsentState;
import app.tasks.ConsentType;
import measurement.DelayedTask;
import measurement.DeviceInfo;
import measurement.DmaConsent;
import measurement.EventCoordinator;
import measurement.Flags;
import measurement.InstallReferrerTask;
import app.tasks.LogChannel;
import measurement.Logger;
import measurement.MeasurementApp;
import measurement.MeasurementConfig;
import measurement.MeasurementPrefs;
import measurement.MeasurementUtils;
import measurement.PendingRecord;
import measurement.RecordProcessor;
import measurement.RecordWorker;
import measurement.ScheduledTask;
import measurement.ServiceClient;
import measurement.SessionManager;
import app.tasks.SessionTracker;
import measurement.StorageComponent;
import measurement.TcfPreferenceListener;
import measurement.TriggerComponent;
import measurement.TriggerUriRecord;
import measurement.WorkerComponent;
import measurement.WorkerScheduler;

/**
 * Every instance is handed to an executor as a plain Runnable. Its kind is final, so one instance
 * always runs the same branch of run, however often it is run.
 */
public final class TaskWorker implements Runnable {
   /**
    * Selects the branch in run and in toString. The typed constructors fix it at 10, 11, 23, 25,
    * 26, 27, 28 or 29. The generic constructors take it from the caller, and any value not matched
    * in run falls into the default branch.
    */
   public final int kind;
   /**
    * Cast in run to the type that the kind expects, so a target of the wrong type fails with a
    * ClassCastException only when the worker runs.
    */
   public final Object target;
   /**
    * Not final, because drainQueue overwrites it with the runnable currently executing and nulls
    * it afterwards.
    */
   public Object payload;

   /**
    * The caller must pair kind with a target and payload of the types that branch casts to.
    */
   public TaskWorker(int kind, Object target, Object payload, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Reads the listener and calls it while holding the bridge's lock, so the read and the callback
    * cannot interleave with other code that synchronizes on that lock. With no listener set, the
    * failure is dropped.
    */
   private final void deliverFailure() {
      synchronized(((TaskCompletionBridge)this.target).lock) {
         FailureListener listener = (FailureListener)((TaskCompletionBridge)this.target).listener;
         if (listener != null) {
            Exception failure = ((Task)this.payload).getException();
            // Precondition: the payload task has failed, otherwise getException yields null and
            // this check throws before the listener is reached.
            Checks.checkNotNull(failure);
            listener.onFailure(failure);
         }
      }
   }

   /**
    * Same locking pattern as deliverFailure, but passes the payload task's result to a success
    * listener.
    */
   private final void deliverResult() {
      synchronized(((TaskCompletionBridge)this.target).lock) {
         SuccessListener listener = (SuccessListener)((TaskCompletionBridge)this.target).listener;
         if (listener != null) {
            listener.onSuccess(((Task)this.payload).getResult());
         }
      }
   }

   /**
    * drainQueue catches RuntimeExceptions thrown by queued runnables, so only an Error gets here.
    * Resetting the state to 1, which toString shows as IDLE, under the queue lock keeps the
    * executor from staying marked RUNNING after the draining thread dies.
    */
   private final void drainOrReset() {
      try {
         drainQueue();
      } catch (Error error) {
         // Put the executor back to idle before rethrowing
         synchronized(((SerialExecutor)this.target).queue) {
            ((SerialExecutor)this.target).state = 1;
         }
         // The Error is rethrown after the reset so that the thread still sees it.
         throw error;
      }
   }

   /**
    * One health-check pass. The scratch list is cleared first so nothing left from an earlier pass
    * is checked. It is cleared again at the end so the connection is not kept reachable between
    * passes.
    */
   private final void flushPending() {
      ((ArrayList)this.payload).clear();
      try {
         ((ArrayList)this.payload).addAll(Collections.singletonList(((HealthMonitor)this.target).connection));
         long cutoff;
         synchronized(((HealthMonitor)this.target).lock) {
            // cutoff = now − 1.5 × pingInterval, with the product computed in double and truncated
            // to long. For example, with pingInterval 1,000,000,000 and nanoTime 10,000,000,000,
            // the cutoff is 8,500,000,000.
            cutoff = (long)(System.nanoTime() - ((HealthMonitor)this.target).pingInterval * 1.5);
         }
         for (Connection connection : (ArrayList<Connection>)this.payload) {
            HealthMonitor.checkConnection((HealthMonitor)this.target, connection, cutoff);
         }
      } catch (Exception ignored) {
      }
      ((ArrayList)this.payload).clear();
   }

   /**
    * The first pass claims the executor: if its state is already 4 (RUNNING), another worker is
    * draining and this one returns at once. Otherwise runCount goes up by one per drain, not per
    * task. Each later pass polls one runnable. The empty check and the reset to IDLE happen inside
    * the same hold of the queue lock.
    */
   public void drainQueue() {
      boolean started = false;
      boolean interrupted = false;
      try {
         while(true) {
            synchronized(((SerialExecutor)this.target).queue) {
               if (!started) {
                  SerialExecutor executor = (SerialExecutor)this.target;
                  if (executor.state == 4) {
                     return;
                  }
                  executor.runCount += 1L;
                  executor.state = 4;
                  started = true;
               }
               // Storing the polled runnable in payload lets toString report it while it runs.
               if ((this.payload = (Runnable)((SerialExecutor)this.target).queue.poll()) == null) {
                  ((SerialExecutor)this.target).state = 1;
                  return;
               }
            }
            // Thread.interrupted also clears the flag, so an interrupt raised during one task does
            // not carry over into the next. The flags are OR-ed together and restored once in the
            // finally block.
            interrupted |= Thread.interrupted();
            try {
               ((Runnable)this.payload).run();
            } catch (RuntimeException e) {
               // A failing runnable is logged at SEVERE and the loop goes on to the next one.
               // Errors are not caught here.
               SerialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
            } finally {
               // Cleared even on failure, so toString falls back to showing the state and the
               // finished runnable is no longer referenced.
               this.payload = null;
            }
         }
      } finally {
         // The interrupt status taken away before the tasks is put back for the thread's owner.
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      switch(this.kind) {
      // Waits for the registration future. An ExecutionException is reported through its cause,
      // and any other Throwable is reported as it is. On success the coordinator's flags are
      // updated, the URI is logged, and the next pending triggers are registered.
      case 0: {
         TriggerRegistration registration = (TriggerRegistration)this.target;
         Future future = (Future)this.payload;
         try {
            FutureUtils.getUninterruptibly(future);
         } catch (ExecutionException e) {
            registration.onFailure(e.getCause());
            return;
         } catch (Throwable t) {
            registration.onFailure(t);
            return;
         }
         EventCoordinator coordinator = (EventCoordinator)registration.coordinator;
         // The coordinator's registration fields below are changed only after this check that the
         // code is on the worker thread.
         coordinator.checkOnWorkerThread();
         registration.markDone();
         coordinator.registrationInProgress = false;
         coordinator.registrationState = 1;
         Logger logger = ((MeasurementApp)coordinator.app).logger;
         MeasurementApp.checkInitialized(logger);
         String uri = ((TriggerUriRecord)registration.record).uri;
         logger.debug.logValue(uri, "Successfully registered trigger URI");
         coordinator.registerPendingTriggers();
         return;
      }
      // A canceled antecedent cancels the result task without calling the continuation. Otherwise
      // the continuation's return value, or the exception it throws, completes the result task.
      case 1:
         if (((PendingTask)this.payload).canceled) {
            ((ContinuationRunner)this.target).resultTask.trySetCanceled();
         } else {
            Object result;
            try {
               result = ((ContinuationRunner)this.target).continuation.apply((Task)this.payload);
            } catch (TaskException e) {
               // A TaskException that wraps an Exception is unwrapped so the result task fails
               // with the underlying exception. A TaskException with any other cause fails the
               // result task as it is.
               if (e.getCause() instanceof Exception) {
                  ((ContinuationRunner)this.target).resultTask.setException((Exception)e.getCause());
                  return;
               }
               ((ContinuationRunner)this.target).resultTask.setException(e);
               return;
            } catch (Exception e) {
               ((ContinuationRunner)this.target).resultTask.setException(e);
               return;
            }
            ((ContinuationRunner)this.target).resultTask.setResult(result);
         }
         return;
      // Continuation that returns another Task. The runner's result task ends only when that
      // returned task ends, because the runner is attached to it as success listener, failure
      // listener and completion callback.
      case 2: {
         ContinuationRunner runner = (ContinuationRunner)this.target;
         Task next;
         try {
            next = (Task)runner.continuation.apply((Task)this.payload);
         } catch (TaskException e) {
            if (e.getCause() instanceof Exception) {
               runner.resultTask.setException((Exception)e.getCause());
               return;
            }
            runner.resultTask.setException(e);
            return;
         } catch (Exception e) {
            runner.resultTask.setException(e);
            return;
         }
         // A null Task from the continuation has nothing to chain on, so it becomes an explicit
         // NullPointerException failure.
         if (next == null) {
            runner.onFailure(new NullPointerException("Continuation returned null"));
         } else {
            TaskExecutor executor = Tasks.EXECUTOR;
            next.addOnSuccessListener(executor, runner);
            next.addOnFailureListener(executor, runner);
            PendingTask pending = (PendingTask)next;
            // This third bridge wraps the runner as a CompletionCallback and is queued straight
            // onto the PendingTask's listener queue. flushListeners is then called so the queue is
            // processed.
            TaskCompletionBridge cancelBridge = new TaskCompletionBridge(executor, (CompletionCallback)runner);
            pending.listenerQueue.enqueue(cancelBridge);
            pending.flushListeners();
         }
         return;
      }
      case 3:
         // The completion listener is read and called under the bridge's lock. The call is skipped
         // when no listener is set.
         synchronized(((TaskCompletionBridge)this.target).lock) {
            CompletionListener listener = (CompletionListener)((TaskCompletionBridge)this.target).listener;
            if (listener != null) {
               listener.onComplete((Task)this.payload);
            }
         }
         return;
      case 4:
         deliverFailure();
         return;
      case 5:
         deliverResult();
         return;
      // The SuccessContinuation is held in the bridge's lock field and receives the antecedent's
      // result. A thrown CancellationException cancels the bridge instead of failing it, and a
      // TaskException is unwrapped when its cause is an Exception.
      case 6: {
         TaskCompletionBridge bridge = (TaskCompletionBridge)this.target;
         PendingTask next;
         try {
            next = ((SuccessContinuation)bridge.lock).then(((Task)this.payload).getResult());
         } catch (TaskException e) {
            Exception failure = e;
            if (failure.getCause() instanceof Exception) {
               failure = (Exception)failure.getCause();
            }
            bridge.onFailure(failure);
            return;
         } catch (CancellationException e) {
            bridge.onCanceled();
            return;
         } catch (Exception e) {
            bridge.onFailure(e);
            return;
         }
         // As with kind 2, a null returned task fails with a NullPointerException instead of
         // leaving the bridge pending forever.
         if (next == null) {
            bridge.onFailure(new NullPointerException("Continuation returned null"));
            return;
         }
         TaskExecutor executor = Tasks.EXECUTOR;
         next.addOnSuccessListener(executor, bridge);
         next.addOnFailureListener(executor, bridge);
         TaskCompletionBridge cancelBridge = new TaskCompletionBridge(executor, (CompletionCallback)bridge);
         next.listenerQueue.enqueue(cancelBridge);
         next.flushListeners();
         return;
      }
      // Runs a Callable into a PendingTask. Throwables that are not Exceptions, such as Errors,
      // are wrapped in a RuntimeException because setException accepts only an Exception.
      case 7: {
         PendingTask task = (PendingTask)this.payload;
         try {
            task.setResult(((Callable)this.target).call());
         } catch (Exception e) {
            task.setException(e);
         } catch (Throwable t) {
            task.setException(new RuntimeException(t));
         }
         return;
      }
      case 8: {
         // The callback is read from the holder at run time, and the typeface is delivered only if
         // a callback is present at that moment.
         FontCallback callback = (FontCallback)((FontRequestHolder)this.payload).callback;
         if (callback != null) {
            callback.onFontRetrieved((Typeface)this.target);
         }
         return;
      }
      case 9:
         ((ResultConsumer)this.payload).accept(this.target);
         return;
      case 10:
         drainOrReset();
         return;
      case 11:
         flushPending();
         return;
      // When detectNetwork is set, StrictMode is installed for the current thread with
      // penaltyDeath before the runnable starts, so any network access from that runnable ends the
      // process. Anything the runnable throws goes to the holder's error handler instead of up the
      // thread.
      case 12: {
         ThreadPolicyHolder holder = (ThreadPolicyHolder)this.target;
         if (holder.detectNetwork) {
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectNetwork().penaltyDeath().build());
         }
         try {
            ((Runnable)this.payload).run();
         } catch (Throwable t) {
            holder.errorHandler.handle(t);
         }
         return;
      }
      // Sends an "oc" on-disconnect request for the path. It is sent now if the connection is up,
      // or otherwise queued as an OutstandingDisconnect. checkIdle runs in both cases because the
      // connection's pending work has just changed.
      case 13: {
         ObjectPair pair = (ObjectPair)this.target;
         Repo repo = (Repo)pair.first;
         Path path = (Path)pair.second;
         CompletionHolder holder = (CompletionHolder)((CallbackWrapper)this.payload).callback;
         PersistentConnection persistentConnection = repo.connection;
         ArrayList list = path.asList();
         OnDisconnectListener listener = new OnDisconnectListener(repo, path, holder);
         if (persistentConnection.isConnected()) {
            persistentConnection.sendOnDisconnect("oc", list, null, listener);
         } else {
            persistentConnection.pendingDisconnects.add(new OutstandingDisconnect("oc", list, null, listener));
         }
         persistentConnection.checkIdle();
         return;
      }
      case 14:
         // Raises the payload message with the target as cause on whichever thread runs this
         // worker.
         throw new RuntimeException((String)this.payload, (Throwable)this.target);
      case 15: {
         // Does nothing if the manager no longer holds a connection for this API key. Code 0 marks
         // the callbacks connected. Any other code goes straight to onConnectionFailed.
         ServiceConnectionCallbacks callbacks = (ServiceConnectionCallbacks)this.target;
         ApiConnection apiConnection = (ApiConnection)((ApiManager)callbacks.manager).connections.get((ApiKey)callbacks.apiKey);
         if (apiConnection != null) {
            ConnectionStatus status = (ConnectionStatus)this.payload;
            if (status.code == 0) {
               callbacks.connected = true;
               ApiClient client = (ApiClient)callbacks.client;
               // With sign-in required, the service is requested only once an accessor is known.
               // The sign-in branch (kind 16) also requests it if already connected. So whichever
               // of the connection result and the sign-in result arrives second makes the request.
               if (client.requiresSignIn()) {
                  if (callbacks.connected) {
                     AccountAccessor accessor = (AccountAccessor)callbacks.accountAccessor;
                     if (accessor != null) {
                        client.getRemoteService(accessor, (Set)callbacks.scopes);
                     }
                  }
               } else {
                  try {
                     // Without sign-in, the service is requested with a null accessor and the
                     // client's own scopes. A SecurityException disconnects the client and reports
                     // status 10.
                     client.getRemoteService(null, client.getScopes());
                  } catch (SecurityException e) {
                     Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                     client.disconnect("Failed to get service from broker.");
                     apiConnection.onConnectionFailed(new ConnectionStatus(10), null);
                  }
               }
            } else {
               apiConnection.onConnectionFailed(status, null);
            }
         }
         return;
      }
      case 16: {
         SignInResponse response = (SignInResponse)this.payload;
         ConnectionStatus status = response.status;
         SignInCoordinator coordinator = (SignInCoordinator)this.target;
         // A failed outer status goes straight to onSignInFailed. A successful one still needs the
         // nested resolve-account status to be 0 before an accessor is built.
         if (status.code == 0) {
            ResolveAccountResponse resolveResponse = response.resolveResponse;
            Checks.checkNotNull(resolveResponse);
            status = resolveResponse.status;
            if (status.code == 0) {
               ServiceConnectionCallbacks callbacks = coordinator.callbacks;
               IBinder binder = resolveResponse.accountAccessorBinder;
               AccountAccessor accessor;
               if (binder == null) {
                  accessor = null;
               } else {
                  // Standard Binder behaviour: queryLocalInterface returns the implementation
                  // itself when the binder lives in this process. Otherwise a proxy is wrapped
                  // around the binder.
                  IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                  accessor = local instanceof AccountAccessor ? (AccountAccessor)local
                        : new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
               }
               Set scopes;
               // Both an accessor and the coordinator's scopes are required. They are stored on
               // the callbacks so that a later connection result can use them. Without them,
               // sign-in fails with status 4.
               if (accessor != null && (scopes = coordinator.scopes) != null) {
                  callbacks.accountAccessor = accessor;
                  callbacks.scopes = scopes;
                  if (callbacks.connected) {
                     ((ApiClient)callbacks.client).getRemoteService(accessor, scopes);
                  }
               } else {
                  Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                  callbacks.onSignInFailed(new ConnectionStatus(4));
               }
            } else {
               Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(status)), new Exception());
               coordinator.callbacks.onSignInFailed(status);
            }
         } else {
            coordinator.callbacks.onSignInFailed(status);
         }
         // Reached from every branch that returns normally, so the sign-in client is disconnected
         // whether sign-in succeeded or failed.
         coordinator.signInClient.disconnect();
         return;
      }
      case 17: {
         WebSocketConnection socketConnection = (WebSocketConnection)((EventHandler)this.target).owner;
         // Messages that arrive after close are ignored. Any other message resets the timeout
         // before it is parsed.
         if (!socketConnection.closed) {
            socketConnection.resetTimeout();
            FrameReader reader = socketConnection.frameReader;
            String message = (String)this.payload;
            // A non-null frame reader means a multi-frame message is in progress, so the text is
            // appended to it as the next frame.
            if (reader != null) {
               socketConnection.appendFrame(message);
            } else {
               // A short numeric message announces the frame count
               if (message.length() <= 6) {
                  // For example, "3" sets a count of 3 and is consumed. "0" or "-2" is also
                  // consumed, but sets no count. "hi" fails to parse and falls through to be
                  // treated as a single-frame message, as does any text longer than 6 characters.
                  try {
                     int count = Integer.parseInt(message);
                     if (count > 0) {
                        socketConnection.setFrameCount(count);
                     }
                     return;
                  } catch (NumberFormatException ignored) {
                  }
               }
               socketConnection.setFrameCount(1);
               socketConnection.appendFrame(message);
            }
         }
         return;
      }
      case 18: {
         Throwable error = (WebSocketError)this.payload;
         Throwable cause = error.getCause();
         EventHandler handler = (EventHandler)this.target;
         // End of stream is logged without the throwable, and any other error is logged with it.
         // Both paths then close the connection.
         if (cause != null && error.getCause() instanceof EOFException) {
            ((WebSocketConnection)handler.owner).logger.debug("WebSocket reached EOF.", null);
         } else {
            ((WebSocketConnection)handler.owner).logger.debug("WebSocket error.", error);
         }
         WebSocketConnection.handleClose((WebSocketConnection)handler.owner);
         return;
      }
      case 19:
         ((ReconnectScheduler)this.target).pendingTask = null;
         ((Runnable)this.payload).run();
         return;
      case 20:
         ((EventRegistration)this.payload).listener.onComplete(null, true, (Snapshot)this.target);
         return;
      case 21: {
         EventRegistration registration = (EventRegistration)this.payload;
         ValueListener valueListener = registration.valueListener;
         // Builds a query for the registration's path and queues an event raiser for the value
         // listener through scheduleNow.
         QuerySpec spec = QuerySpec.forPath(registration.path);
         Repo repo = (Repo)this.target;
         repo.scheduleNow(new EventRaiser(repo, valueListener, spec));
         return;
      }
      case 22:
         ((EventRegistration)this.payload).listener.onComplete((DbError)this.target, false, null);
         return;
      case 23: {
         TaskCompletionSource source = ((CompletionHolder)this.payload).source;
         DbError error = (DbError)this.target;
         // A null error completes the task with a null result. Otherwise the error message becomes
         // a DbException.
         if (error != null) {
            String message = "Firebase Database error: " + error.message;
            source.setException(new DbException(message));
         } else {
            source.setResult(null);
         }
         return;
      }
      case 24:
         // Events fire one at a time in list order. The debug line is built only when debug
         // logging is on, to avoid creating the string otherwise.
         for (QueuedEvent event : (ArrayList<QueuedEvent>)this.payload) {
            EventHandler handler = (EventHandler)this.target;
            if (((LogWrapper)handler.owner).logsDebug()) {
               ((LogWrapper)handler.owner).debug("Raising " + event.toString(), null);
            }
            event.fire();
         }
         return;
      case 25: {
         WorkerComponent component = (WorkerComponent)this.payload;
         component.verify();
         // On the main thread this worker re-posts itself to the measurement worker, so the task
         // itself runs only off the main thread.
         if (ThreadChecks.isMainThread()) {
            component.getScheduler().runOnWorker(this);
         } else {
            DelayedTask task = (DelayedTask)this.target;
            // Zero in scheduledAt means nothing is scheduled. The field is reset before execute,
            // so running this worker again without a new schedule does nothing.
            boolean scheduled = task.scheduledAt != 0L;
            task.scheduledAt = 0L;
            if (scheduled) {
               task.execute();
            }
         }
         return;
      }
      case 26: {
         InstallReferrerTask task = (InstallReferrerTask)this.target;
         MeasurementApp app = task.owner.app;
         WorkerScheduler scheduler = app.scheduler;
         MeasurementApp.checkInitialized(scheduler);
         // The request and the logging below run only on the measurement worker thread, and the
         // check is repeated at the end.
         scheduler.checkOnWorkerThread();
         Bundle request = new Bundle();
         request.putString("package_name", task.packageName);
         C_2 service = (C_2)this.payload;
         try {
            x_2 proxy = (com.google.android.gms.internal.measurement.A_2)service;
            Parcel data = proxy.d();
            z_2.b(data, request);
            Parcel reply = proxy.c(data, 1);
            Bundle response = (Bundle)z_2.a(reply, Bundle.CREATOR);
            reply.recycle();
            // A call that returns no Bundle is logged as an error. Any exception is logged with
            // its message and is not passed on.
            if (response == null) {
               Logger logger = app.logger;
               MeasurementApp.checkInitialized(logger);
               logger.error.log("Install Referrer Service returned a null response");
            }
         } catch (Exception e) {
            Logger logger = app.logger;
            MeasurementApp.checkInitialized(logger);
            String message = e.getMessage();
            logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
         }
         WorkerScheduler workerScheduler = app.scheduler;
         MeasurementApp.checkInitialized(workerScheduler);
         workerScheduler.checkOnWorkerThread();
         return;
      }
      case 27: {
         // Main startup of the measurement app, on the worker thread. It creates and installs
         // components, initializes four of them exactly once, and logs setup hints. It then
         // resolves consent, sets up trigger and TCF handling, runs upload and app-id checks, and
         // sets the startup flag last.
         MeasurementApp app = (MeasurementApp)this.target;
         WorkerScheduler scheduler = app.scheduler;
         MeasurementApp.checkInitialized(scheduler);
         scheduler.checkOnWorkerThread();
         MeasurementConfig config = app.config;
         DeviceInfo deviceInfo = new DeviceInfo(app);
         deviceInfo.initialize();
         app.deviceInfo = deviceInfo;
         InitParams params = (InitParams)this.payload;
         X_2 initConfig = (X_2)params.config;
         // Falls back to 0 when no launch configuration was supplied.
         long configValue = initConfig == null ? 0L : initConfig.x;
         long startTime = params.startTime;
         AppMetadata appMetadata = new AppMetadata(app, startTime, configValue);
         appMetadata.create();
         app.appMetadata = appMetadata;
         StorageComponent storageComponent = new StorageComponent(app);
         storageComponent.create();
         app.storage = storageComponent;
         ServiceClient serviceClient = new ServiceClient(app);
         serviceClient.create();
         app.serviceClient = serviceClient;
         MeasurementUtils utils = app.utils;
         // Each of the four components below follows the same steps. A second initialization
         // throws IllegalStateException. Otherwise its init hook runs, the app's initializedCount
         // goes up by one, and only then is its flag set.
         if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
         }
         utils.performInit();
         MeasurementApp utilsApp = (MeasurementApp)utils.app;
         utilsApp.initializedCount.incrementAndGet();
         utils.initialized = true;
         MeasurementPrefs prefs = app.prefs;
         if (prefs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
         }
         prefs.onInitialize();
         ((MeasurementApp)prefs.app).initializedCount.incrementAndGet();
         prefs.initialized = true;
         AppMetadata metadata = app.appMetadata;
         if (metadata.initialized) {
            throw new IllegalStateException("Can't initialize twice");
         }
         metadata.onInitialize();
         ((MeasurementApp)metadata.app).initializedCount.incrementAndGet();
         metadata.initialized = true;
         TriggerComponent triggers = new TriggerComponent(app);
         triggers.create();
         app.triggers = triggers;
         if (triggers.initialized) {
            throw new IllegalStateException("Can't initialize twice");
         }
         triggers.onInitialize();
         ((MeasurementApp)triggers.app).initializedCount.incrementAndGet();
         triggers.initialized = true;
         Logger logger = app.logger;
         MeasurementApp.checkInitialized(logger);
         config.loadVersion();
         LogChannel info = logger.info;
         info.logValue(MeasurementConfig.VERSION, "App measurement initialized, version");
         MeasurementApp.checkInitialized(logger);
         info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
         String appId = appMetadata.getAppId();
         boolean debugMode = utils.isDebugModeEnabled(appId, config.debugApp);
         MeasurementApp.checkInitialized(logger);
         info.log(debugMode ? "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none."
               : "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
               .concat(String.valueOf(appId)));
         MeasurementApp.checkInitialized(logger);
         LogChannel debug = logger.debug;
         debug.log("Debug-level message logging enabled");
         int expectedCount = app.componentCount;
         AtomicInteger initializedCount = app.initializedCount;
         int count = initializedCount.get();
         LogChannel error = logger.error;
         // A shortfall, for example 5 expected but 4 counted, is only logged. Startup continues
         // and started is still set to true.
         if (expectedCount != count) {
            MeasurementApp.checkInitialized(logger);
            error.logValues(app.componentCount, initializedCount.get(), "Not all components initialized");
         }
         app.started = true;
         WorkerScheduler workerScheduler = app.scheduler;
         MeasurementApp.checkInitialized(workerScheduler);
         workerScheduler.checkOnWorkerThread();
         MeasurementApp.checkPresent(app.triggers);
         int availability = app.triggers.getTriggerAvailability();
         S3_2.a();
         boolean fetchEnabled = config.isFlagEnabled(null, Flags.triggerFetchFlag);
         // Availability 2 both registers the receiver and schedules triggers. The fetch flag
         // together with trigger support equal to 1 registers the receiver only.
         boolean scheduleFetch = availability == 2;
         boolean registerReceiver = false;
         if (fetchEnabled) {
            utils.checkOnWorkerThread();
            registerReceiver = utils.getTriggerSupport() == 1L;
         }
         if (registerReceiver || scheduleFetch) {
            utils.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            AppReceiver receiver = new AppReceiver(utilsApp);
            // The receiver and filter are handed to this helper, and a debug line is logged right
            // after.
            com.bumptech.glide.d_2.w(utilsApp.context, receiver, filter);
            Logger utilsLogger = utilsApp.logger;
            MeasurementApp.checkInitialized(utilsLogger);
            utilsLogger.debug.log("Registered app receiver");
            if (scheduleFetch) {
               MeasurementApp.checkPresent(app.triggers);
               // The trigger delay comes from a flag and is passed as a Long.
               app.triggers.scheduleTriggers((Long)Flags.triggerDelayFlag.get(null));
            }
         }
         ConsentSettings consent = prefs.getConsent();
         ConsentState adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
         ConsentState analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
         ConsentState uninitialized = ConsentState.UNINITIALIZED;
         ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
         EventCoordinator coordinator = app.coordinator;
         ConsentSettings manifestConsent;
         // The manifest defaults for ad storage and analytics storage apply at source -10 only if
         // at least one of them is set and -10 may override the stored consent_source. That source
         // is 100 when nothing was ever stored.
         if ((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentSettings.canOverride(-10, prefs.getPreferences().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(analyticsType, analyticsStorage);
            manifestConsent = new ConsentSettings(map, -10);
         } else {
            if (!TextUtils.isEmpty(app.getAppMetadata().getGmpAppId())) {
               int source = consent.source;
               // Without manifest defaults but with a GMP app id, stored consent from sources 0,
               // 30, 10 or 40 is replaced by empty settings at source -10. The false argument
               // separates this from the manifest path, which passes true.
               if (source == 0 || source == 30 || source == 10 || source == 40) {
                  MeasurementApp.checkActive(coordinator);
                  coordinator.applyConsent(new ConsentSettings(-10), false);
               }
            }
            manifestConsent = null;
         }
         if (manifestConsent != null) {
            MeasurementApp.checkActive(coordinator);
            coordinator.applyConsent(manifestConsent, true);
            consent = manifestConsent;
         }
         MeasurementApp.checkActive(coordinator);
         // The settings from the manifest replace the stored ones when present. Otherwise the
         // consent read at the start is passed on.
         coordinator.setConsent(consent);
         prefs.checkOnWorkerThread();
         // The DMA source is read from the stored settings string, which may be absent.
         int dmaSource = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
         ConsentState adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
         LogChannel verbose = logger.verbose;
         // The ad personalization default is only logged here and is not applied.
         if (adPersonalization != uninitialized) {
            MeasurementApp.checkInitialized(logger);
            verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
         }
         ConsentState adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
         // The manifest ad_user_data default applies at source -10 when it is set and may
         // override. Otherwise, with a GMP app id and a DMA source of 0 or 30, empty DMA consent
         // is applied at -10. With no GMP app id, the launch configuration's bundle is tried at
         // source 30.
         if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
            MeasurementApp.checkActive(coordinator);
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserData);
            coordinator.applyDmaConsent(new DmaConsent(map, -10, null, null), true);
         } else {
            DmaConsent dmaConsent;
            if (TextUtils.isEmpty(app.getAppMetadata().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
               if (TextUtils.isEmpty(app.getAppMetadata().getGmpAppId())) {
                  X_2 launchConfig = (X_2)params.config;
                  if (launchConfig != null) {
                     Bundle bundle = launchConfig.A;
                     if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                        dmaConsent = DmaConsent.fromBundle(30, bundle);
                        // Apply only when at least one state was set
                        Iterator iterator = dmaConsent.states.values().iterator();
                        while (iterator.hasNext()) {
                           if (iterator.next() != uninitialized) {
                              MeasurementApp.checkActive(coordinator);
                              coordinator.applyDmaConsent(dmaConsent, true);
                              break;
                           }
                        }
                     }
                  }
               }
            } else {
               MeasurementApp.checkActive(coordinator);
               dmaConsent = new DmaConsent((Boolean)null, -10, (Boolean)null, (String)null);
               coordinator.applyDmaConsent(dmaConsent, true);
            }
         }
         Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
         MeasurementApp coordinatorApp = (MeasurementApp)coordinator.app;
         // TCF handling is on unless the manifest sets the flag to false; an absent value counts
         // as enabled.
         if (tcfEnabled == null || tcfEnabled) {
            MeasurementApp.checkInitialized(logger);
            debug.log("TCF client enabled.");
            MeasurementApp.checkActive(coordinator);
            coordinator.checkOnWorkerThread();
            Logger coordinatorLogger = coordinatorApp.logger;
            MeasurementApp.checkInitialized(coordinatorLogger);
            coordinatorLogger.debug.log("Register tcfPrefChangeListener.");
            // The task and listener are created only when absent, so the same listener object is
            // registered on the default preferences each time.
            if (coordinator.tcfListener == null) {
               coordinator.tcfTask = new ScheduledTask(coordinator, coordinatorApp, 2);
               coordinator.tcfListener = new TcfPreferenceListener(coordinator);
            }
            MeasurementPrefs coordinatorPrefs = coordinatorApp.prefs;
            MeasurementApp.checkCreated(coordinatorPrefs);
            coordinatorPrefs.getDefaultPreferences().registerOnSharedPreferenceChangeListener(coordinator.tcfListener);
            MeasurementApp.checkActive(coordinator);
            coordinator.refreshTcfData();
         }
         LongPref firstOpenPref = prefs.firstOpenTime;
         long storedFirstOpen = firstOpenPref.get();
         long firstOpenTime = app.firstOpenTime;
         // A stored value of 0 means first open was never recorded, so the app's time is persisted
         // once and later startups keep it.
         if (storedFirstOpen == 0L) {
            MeasurementApp.checkInitialized(logger);
            verbose.logValue(firstOpenTime, "Persisting first open");
            firstOpenPref.set(firstOpenTime);
         }
         MeasurementApp.checkActive(coordinator);
         SessionTracker tracker = coordinator.sessionTracker;
         // The stored session value is cleared only when the tracker is both enabled and active.
         if (tracker.isEnabled() && tracker.isActive()) {
            MeasurementPrefs trackerPrefs = tracker.app.prefs;
            MeasurementApp.checkCreated(trackerPrefs);
            trackerPrefs.sessionPref.set(null);
         }
         // When uploading is impossible and the app is enabled, each missing permission and
         // component is logged, followed by a final error. Receiver and service checks are skipped
         // for instant apps and the service process. A disabled app logs nothing.
         if (!app.canUpload()) {
            if (app.isEnabled()) {
               if (!utils.hasPermission("android.permission.INTERNET")) {
                  MeasurementApp.checkInitialized(logger);
                  error.log("App is missing INTERNET permission");
               }
               if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                  MeasurementApp.checkInitialized(logger);
                  error.log("App is missing ACCESS_NETWORK_STATE permission");
               }
               Context context = app.context;
               if (!PackageWrapper.of(context).isInstantApp() && !config.isServiceProcess()) {
                  if (!MeasurementUtils.isReceiverEnabled(context)) {
                     MeasurementApp.checkInitialized(logger);
                     error.log("AppMeasurementReceiver not registered/enabled");
                  }
                  if (!MeasurementUtils.isServiceEnabled(context)) {
                     MeasurementApp.checkInitialized(logger);
                     error.log("AppMeasurementService not registered/enabled");
                  }
               }
               MeasurementApp.checkInitialized(logger);
               error.log("Uploading is not possible. App measurement disabled");
            }
         } else {
            boolean noGmpAppId = TextUtils.isEmpty(app.getAppMetadata().getGmpAppId());
            StringPref appInstanceIdPref = prefs.appInstanceIdPref;
            if (!noGmpAppId) {
               String gmpAppId = app.getAppMetadata().getGmpAppId();
               prefs.checkOnWorkerThread();
               String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
               boolean gmpAppIdEmpty = TextUtils.isEmpty(gmpAppId);
               boolean storedGmpAppIdEmpty = TextUtils.isEmpty(storedGmpAppId);
               // A stored id that differs from the current one, for example stored "a" and current
               // "b", triggers a reset. An empty stored id only gets overwritten by the current
               // one.
               if (!gmpAppIdEmpty && !storedGmpAppIdEmpty) {
                  Checks.checkNotNull(gmpAppId);
                  if (!gmpAppId.equals(storedGmpAppId)) {
                     MeasurementApp.checkInitialized(logger);
                     info.log("Rechecking which service to use due to a GMP App Id change");
                     prefs.checkOnWorkerThread();
                     prefs.checkOnWorkerThread();
                     Boolean measurementEnabled;
                     // measurement_enabled is read before clear() removes every key, then written
                     // back, so it is the only preference that survives the reset.
                     if (prefs.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                     } else {
                        measurementEnabled = null;
                     }
                     SharedPreferences.Editor clearEditor = prefs.getPreferences().edit();
                     clearEditor.clear();
                     clearEditor.apply();
                     if (measurementEnabled != null) {
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                        enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                        enabledEditor.apply();
                     }
                     // After the preferences are wiped, the database is reset, the service client
                     // clears its data and reconnects, first open is re-persisted and the instance
                     // id is dropped.
                     app.getDatabase().reset();
                     app.serviceClient.clearData();
                     app.serviceClient.reconnect();
                     firstOpenPref.set(firstOpenTime);
                     appInstanceIdPref.set(null);
                  }
               }
               String currentGmpAppId = app.getAppMetadata().getGmpAppId();
               prefs.checkOnWorkerThread();
               SharedPreferences.Editor editor = prefs.getPreferences().edit();
               editor.putString("gmp_app_id", currentGmpAppId);
               editor.apply();
            }
            // The app instance id is kept only while analytics storage consent is granted.
            if (!prefs.getConsent().isGranted(analyticsType)) {
               appInstanceIdPref.set(null);
            }
            MeasurementApp.checkActive(coordinator);
            String appInstanceId = appInstanceIdPref.get();
            coordinator.appInstanceId.set(appInstanceId);
            try {
               // If the class cannot be loaded, any stored rollouts are cleared with a warning.
               utilsApp.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
               StringPref rolloutsPref = prefs.rolloutsPref;
               if (!TextUtils.isEmpty(rolloutsPref.get())) {
                  MeasurementApp.checkInitialized(logger);
                  logger.warn.log("Remote config removed with active feature rollouts");
                  rolloutsPref.set(null);
               }
            }
            if (!TextUtils.isEmpty(app.getAppMetadata().getGmpAppId())) {
               boolean enabled = app.isEnabled();
               SharedPreferences preferences = prefs.preferences;
               // A null preferences object counts as having no stored key. The deferred flag is
               // written as !enabled only if neither a stored value nor a manifest setting exists.
               if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection")) && !config.hasDeferredSetting()) {
                  prefs.setDeferredCollection(!enabled);
               }
               if (enabled) {
                  MeasurementApp.checkActive(coordinator);
                  coordinator.startCollection();
               }
               SessionManager sessionManager = app.sessionManager;
               MeasurementApp.checkActive(sessionManager);
               sessionManager.sessionTimer.cancel();
               app.getRemoteService().fetchAppInstanceId(new AtomicReference<>());
               app.getRemoteService().setConsentData(prefs.consentPref.read());
            }
         }
         S3_2.a();
         if (config.isFlagEnabled(null, Flags.triggerFetchFlag)) {
            utils.checkOnWorkerThread();
            if (utils.getTriggerSupport() == 1L) {
               // Wait until some time after boot before fetching trigger URIs
               long bootWait = ((Integer)Flags.bootWaitSecondsFlag.get(null)).intValue() * 1000L + new Random().nextInt(5000);
               long delay = Math.max(500L, bootWait - SystemClock.elapsedRealtime());
               if (delay > 500L) {
                  MeasurementApp.checkInitialized(logger);
                  verbose.logValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
               }
               MeasurementApp.checkActive(coordinator);
               coordinator.checkOnWorkerThread();
               // The trigger task is created once and reused, so each startup only reschedules it.
               if (coordinator.triggerTask == null) {
                  coordinator.triggerTask = new ScheduledTask(coordinator, coordinatorApp, 0);
               }
               coordinator.triggerTask.schedule(delay);
            }
         }
         // Set last, after every step above has finished without throwing.
         prefs.startupFlag.setValue(true);
         return;
      }
      case 28: {
         RecordWorker worker = (RecordWorker)this.target;
         worker.processor.verifyWorkerThread();
         PendingRecord record = (PendingRecord)this.payload;
         // Whether the record's data holds a value decides between processMissing and
         // processPresent. Nothing happens when no app record matches the record's app id.
         Object value = record.data.get();
         RecordProcessor processor = worker.processor;
         if (value == null) {
            String appId = record.appId;
            Checks.checkNotNull(appId);
            AppRecord appRecord = processor.findApp(appId);
            if (appRecord != null) {
               processor.processMissing(record, appRecord);
            }
         } else {
            String appId = record.appId;
            Checks.checkNotNull(appId);
            AppRecord appRecord = processor.findApp(appId);
            if (appRecord != null) {
               processor.processPresent(record, appRecord);
            }
         }
         return;
      }
      default: {
         // Fetches the session id. It is null when analytics storage consent is denied, when the
         // session has expired at the current wall-clock time, or when the stored id is 0.
         // Otherwise the stored id is used.
         AppComponent component = (EventCoordinator)this.target;
         SessionManager sessionManager = ((MeasurementApp)component.app).sessionManager;
         MeasurementApp.checkActive(sessionManager);
         MeasurementApp app = (MeasurementApp)sessionManager.app;
         MeasurementPrefs prefs = app.prefs;
         MeasurementApp.checkCreated(prefs);
         Long sessionId;
         if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            Logger logger = app.logger;
            MeasurementApp.checkInitialized(logger);
            logger.notice.log("Analytics storage consent denied; will not get session id");
            sessionId = null;
         } else {
            MeasurementPrefs sessionPrefs = app.prefs;
            MeasurementApp.checkCreated(sessionPrefs);
            if (!sessionPrefs.isSessionExpired(System.currentTimeMillis())) {
               LongPref lastSessionId = sessionPrefs.lastSessionId;
               if (lastSessionId.get() != 0L) {
                  sessionId = lastSessionId.get();
               } else {
                  sessionId = null;
               }
            } else {
               sessionId = null;
            }
         }
         MeasurementApp componentApp = (MeasurementApp)component.app;
         O_2 receiver = (O_2)this.payload;
         // A known id is passed to the receiver through utils.deliverLong. Otherwise null goes
         // straight to the receiver, and a RemoteException from that call is logged.
         if (sessionId != null) {
            MeasurementUtils utils = componentApp.utils;
            MeasurementApp.checkCreated(utils);
            utils.deliverLong(receiver, sessionId);
         } else {
            try {
               receiver.n(null);
            } catch (RemoteException e) {
               Logger logger = componentApp.logger;
               MeasurementApp.checkInitialized(logger);
               logger.error.logValue(e, "getSessionId failed with exception");
            }
         }
         return;
      }
      }
   }

   @Override
   public String toString() {
      String text;
      // Kinds 0 and 10 have custom text, and every other kind falls back to Object.toString.
      switch(this.kind) {
      case 0: {
         ToStringBuilder builder = new ToStringBuilder(TaskWorker.class.getSimpleName());
         // A new holder is linked after the builder's current tail, becomes the new tail, and
         // carries the registration as its value.
         ValueHolder holder = new ValueHolder(2);
         ((ValueHolder)builder.tail).next = holder;
         builder.tail = holder;
         holder.value = (TriggerRegistration)this.target;
         text = builder.toString();
         break;
      }
      case 10: {
         Runnable running = (Runnable)this.payload;
         // While a runnable is executing it is shown. Otherwise the state is shown by name: 1
         // IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any other value "null".
         if (running != null) {
            text = "SequentialExecutorWorker{running=" + running + "}";
         } else {
            StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
            int state = ((SerialExecutor)this.target).state;
            String stateName;
            if (state != 1) {
               if (state != 2) {
                  if (state != 3) {
                     if (state != 4) {
                        stateName = "null";
                     } else {
                        stateName = "RUNNING";
                     }
                  } else {
                     stateName = "QUEUED";
                  }
               } else {
                  stateName = "QUEUING";
               }
            } else {
               stateName = "IDLE";
            }
            text = builder.append(stateName).append("}").toString();
         }
         break;
      }
      default:
         text = super.toString();
      }
      return text;
   }

   /**
    * Worker for a serial executor. Payload stays null until drainQueue picks up a runnable.
    */
   public TaskWorker(SerialExecutor executor) {
      this.kind = 10;
      this.target = executor;
   }

   /**
    * Generic form that takes payload first. Pairing kind with the right types is up to the caller.
    */
   public TaskWorker(Object payload, int kind, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Each health-check worker owns a fresh scratch list that flushPending fills and clears on
    * every pass.
    */
   public TaskWorker(HealthMonitor monitor) {
      this.kind = 11;
      this.target = monitor;
      this.payload = new ArrayList<>();
   }

   /**
    * A null error here later completes the holder's task successfully.
    */
   public TaskWorker(CompletionHolder holder, DbError error, DbReference reference) {
      this.kind = 23;
      this.payload = holder;
      this.target = error;
   }

   /**
    * Defers the delayed task to the worker thread if it is run on the main thread.
    */
   public TaskWorker(DelayedTask task, WorkerComponent component) {
      this.kind = 25;
      this.payload = component;
      this.target = task;
   }

   public TaskWorker(InstallReferrerTask task, C_2 service, ServiceConnection connection) {
      this.kind = 26;
      this.payload = service;
      this.target = task;
   }

   /**
    * Startup worker that run executes once on the measurement worker thread. A second run reaches
    * the "Can't initialize twice" checks and throws.
    */
   public TaskWorker(MeasurementApp app, InitParams params) {
      this.kind = 27;
      this.payload = params;
      this.target = app;
   }

   public TaskWorker(RecordWorker worker, PendingRecord record) {
      this.kind = 28;
      this.payload = record;
      this.target = worker;
   }

   /**
    * Kind 29 has no case of its own and runs the default branch, which delivers the session id to
    * the receiver.
    */
   public TaskWorker(EventCoordinator coordinator, O_2 receiver) {
      this.kind = 29;
      this.payload = receiver;
      this.target = coordinator;
   }
}
