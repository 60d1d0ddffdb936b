package tasks;

// Holds a continuation and the task that receives its outcome (TaskWorker kinds 1 and 2); as a
// listener it completes that task the way the task it listens to ends.
public final class ContinuationRunner implements SuccessListener, FailureListener, CompletionCallback {

	public final Continuation continuation;
	public final PendingTask resultTask;

	public ContinuationRunner(Continuation continuation, PendingTask resultTask) {
		this.continuation = continuation;
		this.resultTask = resultTask;
	}

	@Override
	public void onSuccess(Object result) {
		resultTask.setResult(result);
	}

	@Override
	public void onFailure(Exception e) {
		resultTask.setException(e);
	}

	@Override
	public void onCanceled() {
		// trySetCanceled returns false on an already completed result task, where setResult or
		// setException would throw.
		resultTask.trySetCanceled();
	}
}
