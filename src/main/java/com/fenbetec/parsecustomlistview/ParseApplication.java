package com.fenbetec.parsecustomlistview;

import android.app.Application;
import android.content.pm.PackageManager;

import com.parse.Parse;

/**
 * Starts the app: connects Parse to the backend named in the manifest. The builder reads the
 * application id and client key from the manifest's meta-data; the server URL is read here.
 */
public class ParseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		String server;
		try {
			server = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("com.parse.SERVER_URL");
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		
		Parse.initialize(new Parse.Configuration.Builder(this).server(server).build());
	}
}
