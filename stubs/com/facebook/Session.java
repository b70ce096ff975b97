/*
 * Stand-in for the Facebook SDK 3 Session: Facebook can't be reached here. A session is opened by
 * ParseFacebookUtils.link for the linked account; asking for publish permissions is answered
 * later on the main looper, as the login dialog would answer.
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	// The callbacks registered through UiLifecycleHelper.
	static final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	private static Session activeSession;

	final GraphUser user;
	private final List<String> permissions;
	private SessionState state = SessionState.OPENED;

	public Session(GraphUser user, List<String> permissions) {
		this.user = user;
		this.permissions = new ArrayList<String>(permissions);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public void requestNewPublishPermissions(final NewPermissionsRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				permissions.addAll(request.permissions);
				state = SessionState.OPENED_TOKEN_UPDATED;
				for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
					callback.call(Session.this, state, null);
				}
			}
		});
	}
}
