/* Stand-in for the Facebook SDK 3 GraphUser: the linked Facebook account (see com.parse.ParseFacebookUtils). */
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {

	public GraphUser(JSONObject json) {
		super(json);
	}

	public String getId() {
		return getInnerJSONObject().optString("id");
	}

	public String getName() {
		return getInnerJSONObject().optString("name");
	}

	public String getBirthday() {
		return getInnerJSONObject().optString("birthday", null);
	}
}
