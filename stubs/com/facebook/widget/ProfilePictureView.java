/*
 * Stand-in for the Facebook SDK 3 ProfilePictureView: no picture can be fetched here, so it keeps
 * the profile id set on it and shows a plain block in the picture's place.
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProfilePictureView extends View {

	private String profileId;

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF3B5998);
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getProfileId() {
		return profileId;
	}
}
