/* Stand-in for the Facebook SDK 3 RequestAsyncTask: runs its requests off the main thread and calls back on it. */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {

	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	public RequestAsyncTask execute() {
		final Handler mainThread = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				for (final Request request : requests) {
					final Response response = request.execute();
					mainThread.post(new Runnable() {
						public void run() {
							request.callback.onCompleted(response);
						}
					});
				}
			}
		}).start();
		return this;
	}
}
