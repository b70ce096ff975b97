/*
 * Stand-in for the Facebook SDK 3 UiLifecycleHelper: registers the activity's status callback
 * with Session while the activity lives. No login dialog runs here, so the other calls do nothing.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session.callbacks.add(callback);
	}

	public void onDestroy() {
		Session.callbacks.remove(callback);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
