/*
 * Checks the profile screen against a signed-up user: the name, email and Facebook id it shows,
 * and the screens its three sections open. The mail section sends a mailto SENDTO intent wrapped
 * in another intent's EXTRA_INTENT. The second test records, for the deals, coupon and profile
 * screens, which activity each action-bar item starts.
 */
package com.fenbetec.parsecustomlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.facebook.widget.ProfilePictureView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class ProfileTest extends AppTest {

	@Test
	public void profileShowsTheUserAndOpensMailPoliciesAndTerms() throws Exception {
		signUp(list(), list(), list());
		user.put("facebookId", "fb-4711");
		user.put("birthday", "");
		user.save();

		UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
		assertEquals("Ann Shopper", text(screen.findViewById(R.id.name)));
		assertEquals(user.getEmail(), text(screen.findViewById(R.id.email)));
		// The picture view is given the facebookId stored on the user.
		assertEquals("fb-4711", ((ProfilePictureView) screen.findViewById(R.id.profilepic)).getProfileId());

		screen.findViewById(R.id.listesection2).performClick();
		// The mail intent travels inside the started intent's EXTRA_INTENT extra, so it is
		// unpacked before checking.
		Intent mail = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
		screen.findViewById(R.id.listesection).performClick();
		assertEquals("http://app.example/Policiesmobile.aspx", nextStarted(screen).getDataString());
		screen.findViewById(R.id.listesection1).performClick();
		assertEquals("http://app.example/Terms.aspx", nextStarted(screen).getDataString());
	}

	/** The screen each item of the activity's action-bar menu opens, by the item's title. */
	static Map<String, String> menuTargets(Activity screen) throws Exception {
		Map<String, String> targets = new HashMap<String, String>();
		Menu menu = shadowOf(screen).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			// Each selection starts one activity. nextStarted removes that intent from the queue,
			// so the next item reads its own target.
			screen.onOptionsItemSelected(menu.getItem(i));
			targets.put(menu.getItem(i).getTitle().toString(), nextStarted(screen).getComponent().getClassName());
		}
		return targets;
	}

	@Test
	public void menuItemsOpenTheScannerProfileAndWallet() throws Exception {
		String vendor = unique("vendor");
		signUp(list(), list(), list());
		Map<String, String> scanAndProfile = Map.of("Scan", QRScannerActivity.class.getName(), "Profile", UserProfileActivity.class.getName());

		assertEquals(scanAndProfile, menuTargets(Robolectric.buildActivity(dealsTable.class,
				new Intent().putExtra("vendorObjectId", vendor)).setup().get()));
		// Only the store, expiry and two status extras are given to the coupon screen for this
		// check.
		Intent coupon = new Intent().putExtra("store", "Corner Cafe").putExtra("couponExpiry", "Jan 05, 2030")
				.putExtra("redeemedStatus", "N").putExtra("taskCompletionStatus", "N");
		assertEquals(scanAndProfile, menuTargets(CouponTest.open(coupon)));
		// On the profile screen, the Profile item is replaced by Wallet.
		assertEquals(Map.of("Scan", QRScannerActivity.class.getName(), "Wallet", MainActivity.class.getName()),
				menuTargets(Robolectric.buildActivity(UserProfileActivity.class).setup().get()));
	}
}
