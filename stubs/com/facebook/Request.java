/*
 * Stand-in for the Facebook SDK 3 Request, answering the two Graph calls the app makes: "me"
 * answers with the session's linked account; a POST to "me/feed" adds the post to a small
 * in-memory feed and answers with its id, when the session held "publish_actions" as the
 * request was made, else with a permission error. A post with no link is refused, as the app
 * sends no message.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	// The posts made to "me/feed".
	static final List<Bundle> feed = new ArrayList<Bundle>();

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	final Callback callback;
	private final boolean mayPublish;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
		this.mayPublish = session != null && session.getPermissions().contains("publish_actions");
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	public RequestAsyncTask executeAsync() {
		return new RequestAsyncTask(this).execute();
	}

	Response execute() {
		if (httpMethod == HttpMethod.GET && graphPath.equals("me")) {
			return new Response(session.user, null);
		}
		if (httpMethod == HttpMethod.POST && graphPath.equals("me/feed") && mayPublish) {
			if (parameters.getString("link") == null) {
				return new Response(null, new FacebookRequestError(FacebookRequestError.Category.OTHER));
			}
			synchronized (feed) {
				feed.add(parameters);
				try {
					return new Response(new GraphObject(new JSONObject().put("id", session.user.getId() + "_" + feed.size())), null);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return new Response(null, new FacebookRequestError(FacebookRequestError.Category.PERMISSION));
	}
}
