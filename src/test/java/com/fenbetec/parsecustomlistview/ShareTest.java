/*
 * Drives the scan-and-share flow end to end under Robolectric: scan() hands a code to
 * QRScannerActivity as the camera's result, openShare() builds UserLinkShareActivity from the
 * intent the scanner then starts, and share() presses the share item and confirms the Success
 * dialog. The tests seed Coupons rows with deal() and then read back three rows: the user's
 * coupon, the campaign's daily couponCount row and the per-user customerCouponCount row. Posting
 * goes through the Facebook stubs, which answer on another thread or later on the main looper, so
 * results are polled with waitFor rather than read at once.
 */
package com.fenbetec.parsecustomlistview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import com.dm.zbar.android.scanner.ZBarConstants;
import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.parse.ParseACL;
import com.parse.ParseObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareTest extends AppTest {

	/** Opens the scanner and has it read this code; answers the scan screen. */
	static QRScannerActivity scan(String code) throws Exception {
		// setup() runs the scanner through its lifecycle up to resume, and by then it has already
		// started the camera screen, whose intent nextStarted takes.
		QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
		Intent camera = nextStarted(scanner);
		assertEquals(ZBarScannerActivity.class.getName(), camera.getComponent().getClassName());
		// The scanner must ask for the single scan mode 64 and no other.
		assertArrayEquals(new int[]{64}, camera.getIntArrayExtra(ZBarConstants.SCAN_MODES));
		// The stub camera cannot scan, so the code comes back as the camera's OK result under
		// SCAN_RESULT, where the scanner reads it.
		shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(ZBarConstants.SCAN_RESULT, code));
		return scanner;
	}

	static UserLinkShareActivity openShare(String campaign) throws Exception {
		// The share screen is built from the very intent the scanner starts after a known code, so
		// it receives the campaign's extras as the app passes them.
		return Robolectric.buildActivity(UserLinkShareActivity.class, nextStarted(scan(campaign))).setup().get();
	}

	static AlertDialog dialog(String title) {
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			// String.valueOf turns a missing title into "null", so equals never sees a null title;
			// the title argument itself must not be null, and the first matching dialog wins.
			if (shown instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
				return (AlertDialog) shown;
			}
		}
		return null;
	}

	static MenuItem menuItem(Activity screen, int id) {
		return shadowOf(screen).getOptionsMenu().findItem(id);
	}

	/** Shares the coupon of the campaign from the share screen and confirms the success dialog. */
	static UserLinkShareActivity share(String campaign) throws Exception {
		UserLinkShareActivity screen = openShare(campaign);
		// Calls the handler directly with the item from the options menu, as a tap would.
		screen.onOptionsItemSelected(menuItem(screen, R.id.action_share));
		// The post runs on the stub RequestAsyncTask's own thread and answers on the main looper,
		// and the publish permission is also granted by a later main-looper post, so the dialog
		// has to be polled for.
		waitFor(() -> dialog("Success") != null);
		dialog("Success").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return screen;
	}

	static String today() {
		// Uses the default locale and time zone; shareThatCompletesTheCouponResetsTheUsersCount
		// seeds today's couponCount row with this text and expects the share to add to it (4 scans
		// become 5, 2 shares become 3).
		return new SimpleDateFormat("MMM dd, yyyy").format(new Date());
	}

	@Test
	public void scanningACampaignStartsTheUsersCouponAndOpensTheShareScreen() throws Exception {
		String vendor = unique("vendor");
		String campaign = unique("campaign");
		String id = signUp(list(), list(), list()).getObjectId();
		// The template coupon belongs to "All" and already shows 2 scans and status Y; the checks
		// below show that the scan gives the user a coupon of their own, started at 0 with N
		// statuses.
		deal("Coupons", vendor, "All", "campaignId", campaign, "numberScansCompleted", 2, "fbShareOptional", false,
				"doubleRewardOnFBShare", true, "vendorTimeZone", -5, "taskCompletionStatus", "Y");

		Intent share = nextStarted(scan(campaign));
		assertEquals(UserLinkShareActivity.class.getName(), share.getComponent().getClassName());
		ParseObject coupon = first("Coupons", "campaignId", campaign, "userIdString", id);
		assertEquals(coupon.getObjectId(), share.getStringExtra("objectId"));
		assertEquals(0, coupon.getInt("numberScansCompleted"));
		assertEquals("N", coupon.getString("redeemedStatus"));
		assertEquals("N", coupon.getString("taskCompletionStatus"));
		assertEquals(vendor, coupon.getString("vendorId"));
		assertTrue(coupon.getACL().getPublicWriteAccess());
		// The campaign reaches the user's running campaigns by a later save, so it is polled.
		waitFor(() -> fetch(user).getList("currentRunningCampaigns").contains(campaign));
		assertEquals(campaign, share.getStringExtra("campaignId"));
		assertEquals("Free coffee", share.getStringExtra("name"));
		assertEquals("One free coffee a day", share.getStringExtra("description"));
		assertEquals("Corner Cafe", share.getStringExtra("caption"));
		assertEquals("http://app.example/deal", share.getStringExtra("link"));
		assertEquals("http://app.example/deal.png", share.getStringExtra("picture"));
		assertFalse(share.getBooleanExtra("fbShareOptional", true));
		assertTrue(share.getBooleanExtra("doubleRewardOnFBShare", false));
		assertEquals(-5, share.getIntExtra("timeZone", 0));
		assertEquals(4, share.getIntExtra("scansRequired", 0));
		assertEquals(0, share.getIntExtra("scansCompleted", 1));
		assertEquals("CAFE10", share.getStringExtra("couponCode"));

		// A second scan of the same campaign opens the coupon already made rather than a new one.
		assertEquals(coupon.getObjectId(), nextStarted(scan(campaign)).getStringExtra("objectId"));
	}

	@Test
	public void scanningAnUnknownCodeSaysSoAndCancelGoesBack() throws Exception {
		signUp(list(), list(), list());
		QRScannerActivity scanner = scan(unique("no campaign"));
		// The campaign lookup answers asynchronously; the scanner then finishes with a toast and
		// starts nothing.
		waitFor(() -> scanner.isFinishing());
		assertEquals("This code is not a known campaign", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scanner).getNextStartedActivity());

		QRScannerActivity cancelled = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
		// Cancelling the camera returns RESULT_CANCELED with no data, and the scanner finishes at
		// once, with no wait.
		shadowOf(cancelled).receiveResult(nextStarted(cancelled), Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void shareScreenShowsThePostAndItsSharingNote() throws Exception {
		// Each row holds fbShareOptional, doubleRewardOnFBShare and the note expected at the
		// bottom of the screen.
		String[][] notes = {
				{"true", "false", "P.S: Sharing is optional"},
				{"true", "true", "P.S: Sharing is optional but you will get double unlocks on sharing"},
				{"false", "true", "P.S: Sharing is mandatory to get a coupon unlock"}};
		for (String[] note : notes) {
			Intent intent = new Intent().putExtra("name", "Free coffee").putExtra("description", "One free coffee a day")
					.putExtra("caption", "Corner Cafe").putExtra("fbShareOptional", Boolean.parseBoolean(note[0]))
					.putExtra("doubleRewardOnFBShare", Boolean.parseBoolean(note[1]));
			// Built straight from an intent, with no scan or server, because the screen only shows
			// its extras.
			UserLinkShareActivity screen = Robolectric.buildActivity(UserLinkShareActivity.class, intent).setup().get();
			assertEquals("Free coffee", text(screen.findViewById(R.id.headline)));
			assertEquals("One free coffee a day", text(screen.findViewById(R.id.shareDesc)));
			assertEquals("Corner Cafe", text(screen.findViewById(R.id.link)));
			assertEquals(note[2], text(screen.findViewById(R.id.lasttext)));
		}
	}

	@Test
	public void sharingLinksFacebookPostsAndCountsTheScan() throws Exception {
		String vendor = unique("vendor");
		String campaign = unique("campaign");
		String id = signUp(list(), list(), list()).getObjectId();
		// deal() leaves the coupon at 1 completed scan (as the failing-share test shows), so one
		// share makes it 2 of 3 and the task stays N.
		ParseObject coupon = deal("Coupons", vendor, id, "campaignId", campaign, "numberScansRequired", 3);

		UserLinkShareActivity screen = share(campaign);
		waitFor(() -> fetch(coupon).getInt("numberScansCompleted") == 2);
		assertEquals("N", fetch(coupon).getString("taskCompletionStatus"));
		Intent opened = nextStarted(screen);
		assertEquals(couponView.class.getName(), opened.getComponent().getClassName());
		assertEquals("FBShare", opened.getStringExtra("ComingFrom"));
		assertEquals(2, opened.getIntExtra("scansCompleted", 0));
		// Sharing links the user to Facebook; the linked stub account has no birthday, and the
		// user's birthday is saved as an empty string.
		assertNotNull(fetch(user).getString("facebookId"));
		assertEquals("", fetch(user).getString("birthday"));
		// The campaign's first share of the day creates its couponCount row with one scan and one
		// share.
		waitFor(() -> first("couponCount", "campaignId", campaign).getInt("FBShares") == 1);
		assertEquals(1, first("couponCount", "campaignId", campaign).getInt("numberScans"));
		// The per-user row is created by this first share and copies the coupon's required count
		// of 3.
		waitFor(() -> first("customerCouponCount", "campaignId", campaign, "userId", id) != null);
		ParseObject customer = first("customerCouponCount", "campaignId", campaign, "userId", id);
		assertEquals(1, customer.getInt("totalFBShares"));
		assertEquals(1, customer.getInt("currentNumScansCompleted"));
		assertEquals(3, customer.getInt("currentNumScansRequired"));
		assertFalse(customer.getACL().getPublicReadAccess());
		// One post, once the publish permission came through.
		assertNull(dialog("Oops!!"));
	}

	@Test
	public void sharingThatFailsCountsNothing() throws Exception {
		String vendor = unique("vendor");
		String noLink = unique("campaign");
		String readOnly = unique("campaign");
		String id = signUp(list(), list(), list()).getObjectId();
		ParseObject unposted = deal("Coupons", vendor, id, "campaignId", noLink);
		// With no link the stub Request refuses the post with an error, which shows the Oops!!
		// dialog.
		unposted.remove("link");
		unposted.save();
		ParseObject unsaved = deal("Coupons", vendor, id, "campaignId", readOnly);
		ParseACL readable = new ParseACL();
		readable.setPublicReadAccess(true);
		// Public read only, so the post succeeds but saving the coupon's progress fails.
		unsaved.setACL(readable);
		unsaved.save();

		UserLinkShareActivity screen = openShare(noLink);
		MenuItem shareItem = menuItem(screen, R.id.action_share);
		screen.onOptionsItemSelected(shareItem);
		waitFor(() -> dialog("Oops!!") != null);
		// The share item stays disabled from the press until the error is dismissed.
		assertFalse(shareItem.isEnabled());
		dialog("Oops!!").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shareItem.isEnabled());

		// Posted, but the coupon's progress can't be saved: the share screen stays.
		UserLinkShareActivity stays = share(readOnly);
		// Proving that nothing happens needs a fixed wait: 3 seconds let any late save or screen
		// start land before the absence checks.
		long end = System.currentTimeMillis() + 3000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertNull(shadowOf(stays).getNextStartedActivity());
		assertNull(first("couponCount", "campaignId", readOnly));
		// Both failures leave the seeded single scan untouched.
		assertEquals(1, fetch(unposted).getInt("numberScansCompleted"));
		assertEquals(1, fetch(unsaved).getInt("numberScansCompleted"));
	}

	@Test
	public void doubleRewardShareCountsTwoScansIntoNewRows() throws Exception {
		String vendor = unique("vendor");
		String campaign = unique("campaign");
		String id = signUp(list(), list(), list()).getObjectId();
		ParseObject coupon = deal("Coupons", vendor, id, "campaignId", campaign, "doubleRewardOnFBShare", true);

		share(campaign);
		// With double reward one share adds two scans: the coupon goes from 1 to 3, and the new
		// per-user row starts at 2 current scans but 1 total scan.
		waitFor(() -> fetch(coupon).getInt("numberScansCompleted") == 3);
		waitFor(() -> first("customerCouponCount", "campaignId", campaign, "userId", id) != null);
		ParseObject customer = first("customerCouponCount", "campaignId", campaign, "userId", id);
		assertEquals(2, customer.getInt("currentNumScansCompleted"));
		assertEquals(1, customer.getInt("totalScans"));
	}

	@Test
	public void shareThatCompletesTheCouponResetsTheUsersCount() throws Exception {
		String vendor = unique("vendor");
		String campaign = unique("campaign");
		String id = signUp(list(), list(), list()).getObjectId();
		// Seeded one scan short: 3 required, 2 completed.
		ParseObject coupon = deal("Coupons", vendor, id, "campaignId", campaign, "numberScansRequired", 3, "numberScansCompleted", 2);
		ParseObject daily = save("couponCount", "campaignId", campaign, "date", today(), "numberScans", 4, "FBShares", 2);
		ParseObject customer = save("customerCouponCount", "campaignId", campaign, "userId", id, "totalScans", 2, "totalFBShares", 1,
				"currentNumScansCompleted", 2, "currentNumScansRequired", 3);

		share(campaign);
		// The share brings the coupon from 2 to 3 of 3, so it turns Y; the daily row goes from 4
		// scans and 2 shares to 5 and 3, and the user's row adds to its totals (2 to 3 scans, 1 to
		// 2 shares) while its current count resets from 2 to 0.
		waitFor(() -> fetch(coupon).getString("taskCompletionStatus").equals("Y"));
		assertEquals(3, fetch(coupon).getInt("numberScansCompleted"));
		waitFor(() -> fetch(daily).getInt("FBShares") == 3);
		assertEquals(5, fetch(daily).getInt("numberScans"));
		waitFor(() -> fetch(customer).getInt("totalScans") == 3);
		assertEquals(2, fetch(customer).getInt("totalFBShares"));
		assertEquals(0, fetch(customer).getInt("currentNumScansCompleted"));
	}

	@Test
	public void cancellingCountsAScanOnlyWhereSharingIsOptional() throws Exception {
		String vendor = unique("vendor");
		String optional = unique("campaign");
		String mandatory = unique("campaign");
		String id = signUp(list(), list(), list()).getObjectId();
		// With fbShareOptional false a cancel counts nothing; the other coupon keeps deal()'s
		// default, under which a cancel counts a scan.
		ParseObject kept = deal("Coupons", vendor, id, "campaignId", mandatory, "fbShareOptional", false);
		ParseObject counted = deal("Coupons", vendor, id, "campaignId", optional);

		UserLinkShareActivity required = openShare(mandatory);
		required.onOptionsItemSelected(menuItem(required, R.id.action_cancel));
		UserLinkShareActivity screen = openShare(optional);
		screen.onOptionsItemSelected(menuItem(screen, R.id.action_cancel));

		// Cancelling an optional share still opens the coupon with 1 + 1 = 2 scans, and it counts
		// a scan but no share.
		Intent opened = nextStarted(screen);
		assertEquals(couponView.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("scansCompleted", 0));
		waitFor(() -> fetch(counted).getInt("numberScansCompleted") == 2);
		waitFor(() -> first("couponCount", "campaignId", optional).getInt("numberScans") == 1);
		assertEquals(0, first("couponCount", "campaignId", optional).getInt("FBShares"));
		waitFor(() -> first("customerCouponCount", "campaignId", optional, "userId", id).getInt("currentNumScansCompleted") == 1);

		// The mandatory checks run last, after the optional screen's writes were waited for, so a
		// write from the first cancel would have had as long to land.
		assertEquals(1, fetch(kept).getInt("numberScansCompleted"));
		assertNull(first("couponCount", "campaignId", mandatory));
		assertNull(shadowOf(required).getNextStartedActivity());
	}
}
