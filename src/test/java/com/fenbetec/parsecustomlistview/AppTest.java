package com.fenbetec.parsecustomlistview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app's screens under Robolectric against the Parse server that server/start runs. Each
 * test makes its own rows, under names unique to the run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final long DAY = 24L * 60 * 60 * 1000;
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static int serial;

	ParseUser user;

	static String unique(String name) {
		return name + "-" + RUN + "-" + (++serial);
	}

	static List<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	/** Signs up and signs in a new shopper, as the login screen would, with the lists the app reads. */
	ParseUser signUp(List<String> clubVendors, List<String> welcomeRedeemed, List<String> running) throws Exception {
		user = new ParseUser();
		user.setUsername(unique("shopper"));
		user.setPassword("secret");
		user.put("name", "Ann Shopper");
		user.put("email", user.getUsername() + "@mail.example");
		user.put("myClubVendors", clubVendors);
		user.put("welcmCoupRdmVendors", welcomeRedeemed);
		user.put("currentRunningCampaigns", running);
		user.signUp();
		return user;
	}

	/** Saves a row readable and writable by all, as the app's rows are. */
	static ParseObject save(String className, Object... keysAndValues) throws Exception {
		ParseObject row = new ParseObject(className);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		ParseACL acl = new ParseACL();
		acl.setPublicReadAccess(true);
		acl.setPublicWriteAccess(true);
		row.setACL(acl);
		row.save();
		return row;
	}

	/** A deal row of the vendor's, for Coupons or Campaign; later pairs override the usual fields. */
	static ParseObject deal(String className, String vendorId, String userIdString, Object... overrides) throws Exception {
		List<Object> fields = new ArrayList<Object>(Arrays.asList(
				"vendorId", vendorId, "userIdString", userIdString, "campaignId", unique("campaign"),
				"campaignType", "loyaltyCoupon", "couponType", "LocalCoupon", "complete", "T",
				"redeemedStatus", "N", "taskCompletionStatus", "N",
				"numberScansRequired", 4, "numberScansCompleted", 1, "couponExpiry", new Date(System.currentTimeMillis() + 30 * DAY),
				"couponHeadline", "Free coffee", "couponDesc", "One free coffee a day", "couponStore", "Corner Cafe",
				"couponCode", "CAFE10", "vendorTimeZone", 0, "fbShareOptional", true, "doubleRewardOnFBShare", false,
				"link", "http://app.example/deal", "picture", "http://app.example/deal.png"));
		fields.addAll(Arrays.asList(overrides));
		return save(className, fields.toArray());
	}

	/** The first row of the class with these field values, read from the server, or null. */
	static ParseObject first(String className, Object... keysAndValues) throws Exception {
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(className);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			query.whereEqualTo((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		List<ParseObject> rows = query.find();
		return rows.isEmpty() ? null : rows.get(0);
	}

	static ParseObject fetch(ParseObject row) throws Exception {
		return new ParseQuery<ParseObject>(row.getClassName()).get(row.getObjectId());
	}

	/** Runs the main looper, where Parse and the app call back, until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) {
					return;
				}
			} catch (NullPointerException | com.parse.ParseException e) {
				// not there yet
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The next screen the activity started, once it has started one. */
	static Intent nextStarted(final Activity activity) throws Exception {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}
}
