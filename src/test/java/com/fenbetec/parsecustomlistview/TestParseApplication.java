package com.fenbetec.parsecustomlistview;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.parse.ParseHost;

/**
 * The host's part of starting the app under Robolectric: grants the manifest's permissions (which
 * Robolectric does not) and clears Parse's static state left by the previous run in this JVM, then
 * starts the app's own ParseApplication.
 */
public class TestParseApplication extends ParseApplication {

	@Override
	public void onCreate() {
		ParseHost.reset();
		shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		super.onCreate();
	}
}
