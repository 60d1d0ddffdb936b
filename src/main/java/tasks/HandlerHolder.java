package tasks;

import android.os.Handler;

// A listener paired with the handler its events are posted on.
public final class HandlerHolder {
	
	public Handler handler;
	public LoadEventListener listener;
	
}
