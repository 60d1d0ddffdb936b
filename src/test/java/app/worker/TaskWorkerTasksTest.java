package app.worker;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.StrictMode;
import concurrent.SerialExecutor;
import fonts.FontCallback;
import functions.ResultConsumer;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.logging.*;
import monitor.HealthMonitor;
import net.Connection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.FontRequestHolder;
import tasks.*;
import threads.ThreadPolicyHolder;

// Kinds 1-12 and 14: the task library, the serial executor and the small runners.
@RunWith(RobolectricTestRunner.class)
public class TaskWorkerTasksTest {
   private final List<Object> calls = new ArrayList<>();
   private final TaskCompletionBridge[] bridges = new TaskCompletionBridge[3];

   private static PendingTask done(Object result, Exception e) {
      var t = new PendingTask();
      if (e == null) t.setResult(result); else t.setException(e);
      return t;
   }

   private static PendingTask then(PendingTask antecedent, int kind, Continuation c) {
      var runner = new ContinuationRunner(c, new PendingTask());
      new TaskWorker(antecedent, kind, runner).run();
      return runner.resultTask;
   }

   private static PendingTask call(Callable<Object> c) {
      var t = new PendingTask();
      new TaskWorker(t, 7, c).run();
      return t;
   }

   private void record(int i, Object value) {
      calls.add(Thread.holdsLock(bridges[i].lock) + " " + value);
   }

   @Test
   public void kind1Continuation() {
      assertEquals(3, then(done(2, null), 1, t -> (Integer) t.getResult() + 1).getResult());
      var e = new Exception();
      assertSame(e, then(done(null, e), 1, Task::getResult).getException());
      var canceled = new PendingTask();
      canceled.trySetCanceled();
      assertTrue(then(canceled, 1, calls::add).canceled);
      assertEquals(List.of(), calls);
   }

   @Test
   public void kind2ContinuationTask() {
      var next = new PendingTask();
      var result = then(done(1, null), 2, t -> next);
      next.setResult("n");
      assertEquals("n", result.getResult());
      assertEquals("Continuation returned null", then(done(1, null), 2, t -> null).getException().getMessage());
   }

   @Test
   public void kinds3To5ListenersUnderLock() {
      bridges[0] = new TaskCompletionBridge(Tasks.EXECUTOR, (CompletionListener) t -> record(0, t.getResult()));
      bridges[1] = new TaskCompletionBridge(Tasks.EXECUTOR, (FailureListener) e -> record(1, e.getMessage()));
      bridges[2] = new TaskCompletionBridge(Tasks.EXECUTOR, (SuccessListener) r -> record(2, r));
      new TaskWorker(done("r", null), 3, bridges[0]).run();
      new TaskWorker(done(null, new Exception("e")), 4, bridges[1]).run();
      new TaskWorker(done("s", null), 5, bridges[2]).run();
      // A cleared listener is not called (a pending task would throw if it were).
      bridges[0].listener = null;
      for (int kind = 3; kind <= 5; kind++) {
         new TaskWorker(new PendingTask(), kind, bridges[0]).run();
      }
      assertEquals(List.of("true r", "true e", "true s"), calls);
   }

   @Test
   public void kind6SuccessContinuation() {
      var result = new PendingTask();
      new TaskWorker(done("a", null), 6, new TaskCompletionBridge(Tasks.EXECUTOR, r -> done(r + "b", null), result)).run();
      assertEquals("ab", result.getResult());
   }

   @Test
   public void kind7Callable() {
      var e = new Exception();
      var error = new Error();
      assertEquals("v", call(() -> "v").getResult());
      assertSame(e, call(() -> { throw e; }).getException());
      assertSame(error, call(() -> { throw error; }).getException().getCause());
   }

   @Test
   public void kinds8And9Callbacks() {
      new TaskWorker(new FontRequestHolder((FontCallback) calls::add), 8, Typeface.DEFAULT).run();
      new TaskWorker((ResultConsumer) calls::add, 9, "v").run();
      assertEquals(List.of(Typeface.DEFAULT, "v"), calls);
   }

   @Test
   public void kind10Drain() {
      var executor = new SerialExecutor();
      var worker = new TaskWorker(executor);
      var log = new Handler() {
         public void publish(LogRecord r) { calls.add(r.getThrown()); }
         public void flush() {}
         public void close() {}
      };
      // Another drain is running: this one returns at once.
      executor.state = 4;
      worker.run();
      executor.state = 1;
      var boom = new RuntimeException();
      Runnable first = () -> {
         calls.add(worker.toString());
         Thread.currentThread().interrupt();
      };
      executor.queue.add(first);
      executor.queue.add(() -> {
         calls.add(Thread.currentThread().isInterrupted());
         throw boom;
      });
      executor.queue.add(() -> calls.add("third"));
      SerialExecutor.LOGGER.addHandler(log);
      worker.run();
      SerialExecutor.LOGGER.removeHandler(log);
      assertEquals(List.of("SequentialExecutorWorker{running=" + first + "}", false, boom, "third"), calls);
      assertEquals("SequentialExecutorWorker{state=IDLE} 1", worker + " " + executor.runCount);
      assertTrue(Thread.interrupted());
      executor.queue.add(() -> { throw new Error(); });
      assertThrows(Error.class, worker::run);
      assertEquals(1, executor.state);
   }

   @Test
   public void kind11ClosesStaleConnections() {
      var monitor = new HealthMonitor();
      monitor.pingInterval = 10_000_000_000L;
      for (long silent : new long[] {14, 16}) {
         monitor.connection = new Connection() {
            public long lastActivityNanos() { return System.nanoTime() - silent * 1_000_000_000L; }
            public void close() { calls.add(silent); }
         };
         new TaskWorker(monitor).run();
      }
      assertEquals(List.of(16L), calls);
   }

   @Test
   public void kind12PolicyAndErrorHandler() throws Exception {
      var e = new RuntimeException();
      Runnable job = () -> {
         calls.add(StrictMode.getThreadPolicy().toString());
         throw e;
      };
      var thread = new Thread(new TaskWorker(job, 12, new ThreadPolicyHolder(true, calls::add)));
      thread.start();
      thread.join();
      assertEquals(List.of(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build().toString(), e), calls);
   }

   @Test
   public void kind14Rethrows() {
      var cause = new Exception();
      var e = assertThrows(RuntimeException.class, new TaskWorker("m", 14, cause)::run);
      assertEquals("m " + cause, e.getMessage() + " " + e.getCause());
   }
}
