/*
 * Stand-in for ParseFacebookUtils in its Facebook SDK 3 form, which no registry serves. No login
 * dialog can show here: link() links at once, opening the active session for the user's account
 * with read permissions only, and calls back on the main thread.
 */
package com.parse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ParseFacebookUtils {

	private static final Set<String> linkedUsers = new HashSet<String>();

	private ParseFacebookUtils() {
	}

	public static boolean isLinked(ParseUser user) {
		return linkedUsers.contains(user.getObjectId());
	}

	public static void link(ParseUser user, Activity activity, int activityCode, final SaveCallback callback) {
		JSONObject account = new JSONObject();
		try {
			account.put("id", "fb" + user.getObjectId());
			account.put("name", user.getString("name"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Session.setActiveSession(new Session(new GraphUser(account), Arrays.asList("public_profile")));
		linkedUsers.add(user.getObjectId());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.done(null);
			}
		});
	}

	public static Session getSession() {
		return Session.getActiveSession();
	}

	public static void finishAuthentication(int requestCode, int resultCode, Intent data) {
	}
}
