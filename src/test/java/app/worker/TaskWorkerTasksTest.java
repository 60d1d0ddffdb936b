/*
 * Checks TaskWorker kinds 1 to 12 and 14 one at a time: continuations, completion-bridge
 * listeners, callables, font and result callbacks, a SerialExecutor drain, a health monitor, a
 * thread-policy wrapper and rethrowing. The helpers build finished PendingTasks and return the
 * task each kind completes, so asserts read results and exceptions straight off it.
 */
package app.worker;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.StrictMode;
import concurrent.SerialExecutor;
import fonts.FontCallback;
import functions.ResultConsumer;
import java.util.*;
import java.util.concurrent.Callable;
import monitor.HealthMonitor;
import net.Connection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.FontRequestHolder;
import tasks.*;
import threads.ThreadPolicyHolder;

// Kinds 1-12 and 14: tasks, the serial executor and small runners.
@RunWith(RobolectricTestRunner.class)
public class TaskWorkerTasksTest {
   List<Object> got = new ArrayList<>();

   static void run(Object payload, int kind, Object target) {
      new TaskWorker(payload, kind, target).run();
   }

   /**
    * Result when e is null, otherwise failed with e.
    */
   static PendingTask done(Object result, Exception e) {
      var t = new PendingTask();
      if (e == null) t.setResult(result); else t.setException(e);
      return t;
   }

   static PendingTask then(PendingTask antecedent, int kind, Continuation c) {
      // The runner owns a fresh result task; the worker applies c to the antecedent and completes
      // that task.
      var runner = new ContinuationRunner(c, new PendingTask());
      run(antecedent, kind, runner);
      return runner.resultTask;
   }

   static PendingTask call(Callable<Object> c) {
      var t = new PendingTask();
      run(t, 7, c);
      return t;
   }

   void locked(TaskCompletionBridge b, Object value) {
      // Records whether the callback runs while holding its bridge's lock.
      got.add(Thread.holdsLock(b.lock) + " " + value);
   }

   @Test
   public void kinds1And2() {
      // Kind 1 maps a result, 2 to 3, and passes a failure on as the same exception.
      assertEquals(3, then(done(2, null), 1, t -> (Integer) t.getResult() + 1).getResult());
      var e = new Exception();
      assertSame(e, then(done(null, e), 1, Task::getResult).getException());
      var canceled = new PendingTask();
      canceled.trySetCanceled();
      // A canceled antecedent cancels the result without calling the continuation, which would
      // throw.
      assertTrue(then(canceled, 1, t -> { throw new Error(); }).canceled);
      var next = new PendingTask();
      // Kind 2 follows the task the continuation returns and completes only when next does; a null
      // task fails with the message shown.
      var result = then(done(1, null), 2, t -> next);
      next.setResult("n");
      assertEquals("n", result.getResult());
      assertEquals("Continuation returned null", then(done(1, null), 2, t -> null).getException().getMessage());
   }

   @Test
   public void kinds3To5() {
      var b = new TaskCompletionBridge[3];
      // Kinds 3, 4 and 5 call the completion, failure and success listener, each under its
      // bridge's lock.
      b[0] = new TaskCompletionBridge(Tasks.EXECUTOR, (CompletionListener) t -> locked(b[0], t.getResult()));
      b[1] = new TaskCompletionBridge(Tasks.EXECUTOR, (FailureListener) e -> locked(b[1], e.getMessage()));
      b[2] = new TaskCompletionBridge(Tasks.EXECUTOR, (SuccessListener) r -> locked(b[2], r));
      run(done("r", null), 3, b[0]);
      run(done(null, new Exception("e")), 4, b[1]);
      run(done("s", null), 5, b[2]);
      // A cleared listener is not called (a pending task would throw if it were).
      b[0].listener = null;
      for (int kind = 3; kind <= 5; kind++) run(new PendingTask(), kind, b[0]);
      assertEquals(List.of("true r", "true e", "true s"), got);
   }

   @Test
   public void kinds6And7() {
      var t = new PendingTask();
      // Kind 6 chains on success: the continuation's task for a gives ab.
      run(done("a", null), 6, new TaskCompletionBridge(Tasks.EXECUTOR, r -> done(r + "b", null), t));
      var e = new Exception();
      var error = new Error();
      assertEquals("ab v", t.getResult() + " " + call(() -> "v").getResult());
      var none = new PendingTask();
      run(done("a", null), 6, new TaskCompletionBridge(Tasks.EXECUTOR, r -> null, none));
      assertEquals("Continuation returned null", none.getException().getMessage());
      // Kind 7 stores an exception as it is, while an Error is wrapped and kept as the cause.
      assertSame(e, call(() -> { throw e; }).getException());
      assertSame(error, call(() -> { throw error; }).getException().getCause());
   }

   @Test
   public void kinds8And9() {
      // Kind 8 passes the target typeface to the font callback; kind 9 passes the target to the
      // consumer.
      run(new FontRequestHolder((FontCallback) got::add), 8, Typeface.DEFAULT);
      run((ResultConsumer) got::add, 9, "v");
      assertEquals(List.of(Typeface.DEFAULT, "v"), got);
   }

   @Test
   public void kind10Drain() {
      var ex = new SerialExecutor();
      var worker = new TaskWorker(ex);
      var boom = new RuntimeException();
      // Records the worker's text while running and sets the interrupt flag, which the next job
      // finds cleared.
      Runnable first = () -> {
         got.add(worker.toString());
         Thread.currentThread().interrupt();
      };
      ex.queue.addAll(List.of(first, () -> {
         got.add(Thread.currentThread().isInterrupted());
         throw boom;
      }, () -> got.add("third")));
      // Another drain is running: this one returns at once.
      ex.state = 4;
      worker.run();
      ex.state = 1;
      // The filter records each logged throwable and returns false, as add returns true, so
      // nothing prints; the drain logs boom and goes on to third.
      SerialExecutor.LOGGER.setFilter(r -> !got.add(r.getThrown()));
      worker.run();
      SerialExecutor.LOGGER.setFilter(null);
      assertEquals(List.of("SequentialExecutorWorker{running=" + first + "}", false, boom, "third"), got);
      assertEquals("SequentialExecutorWorker{state=IDLE} 1", worker + " " + ex.runCount);
      // After the drain the interrupt is set again on the calling thread; Thread.interrupted reads
      // and clears it.
      assertTrue(Thread.interrupted());
      ex.queue.add(() -> { throw new Error(); });
      // An Error escapes run and the state stays 1.
      assertThrows(Error.class, worker::run);
      assertEquals(1, ex.state);
   }

   @Test
   public void kind11() {
      var monitor = new HealthMonitor();
      // A 10-second ping interval in nanoseconds; of connections silent 14 and 16 seconds, only
      // the 16-second one is closed.
      monitor.pingInterval = 10_000_000_000L;
      for (long silent : new long[] {14, 16}) {
         monitor.connection = new Connection() {
            public long lastActivityNanos() { return System.nanoTime() - silent * 1_000_000_000L; }
            public void close() { got.add(silent); }
         };
         new TaskWorker(monitor).run();
      }
      assertEquals(List.of(16L), got);
   }

   @Test
   public void kind12() throws Exception {
      var e = new RuntimeException();
      Runnable job = () -> {
         got.add(StrictMode.getThreadPolicy().toString());
         throw e;
      };
      // The job sees a policy detecting network use with penalty death, and its exception reaches
      // the holder's consumer.
      var thread = new Thread(new TaskWorker(job, 12, new ThreadPolicyHolder(true, got::add)));
      thread.start();
      thread.join();
      assertEquals(List.of(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build().toString(), e), got);
   }

   @Test
   public void kind14Rethrows() {
      var cause = new Exception();
      // Kind 14 throws a RuntimeException with the payload as message and the target as cause.
      var e = assertThrows(RuntimeException.class, new TaskWorker("m", 14, cause)::run);
      assertEquals("m " + cause, e.getMessage() + " " + e.getCause());
   }
}
