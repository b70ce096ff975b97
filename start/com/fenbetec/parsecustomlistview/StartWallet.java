package com.fenbetec.parsecustomlistview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Starts the app here: Robolectric, the Android host, launches the app's launcher screen, the
 * wallet, against the Parse server that server/start runs, and this prints the vendors it shows.
 * The login screen is not part of this code: the user given by -Dwallet.user and -Dwallet.password
 * is signed in with ParseUser.logIn, as it would do.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallet {

	@Test
	public void start() throws Exception {
		ParseUser.logIn(System.getProperty("wallet.user"), System.getProperty("wallet.password"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).create();
		MainActivity wallet = controller.get();

		ListView list = wallet.findViewById(R.id.listview);
		@SuppressWarnings("unchecked")
		ParseQueryAdapter<ParseObject> vendors = (ParseQueryAdapter<ParseObject>) list.getAdapter();
		final Exception[] loaded = new Exception[1];
		final boolean[] done = {false};
		vendors.addOnQueryLoadListener(new ParseQueryAdapter.OnQueryLoadListener<ParseObject>() {
			public void onLoading() {
			}

			public void onLoaded(List<ParseObject> objects, Exception e) {
				loaded[0] = e;
				done[0] = true;
			}
		});
		controller.start().postCreate(null).resume().visible();
		for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!done[0] || loaded[0] != null) {
			throw new IllegalStateException("the wallet did not load its vendors", loaded[0]);
		}

		System.out.println("Wallet, signed in as " + ParseUser.getCurrentUser().getUsername() + ":");
		for (int i = 0; i < vendors.getCount(); i++) {
			TextView row = vendors.getView(i, null, list).findViewById(android.R.id.text1);
			System.out.println("  " + row.getText());
		}
	}
}
