/*
 * Drives couponView through intents obtained by tapping rows on the deals screen
 * (DealsTest.tapDeal), against the live Parse server. The tests check what the screen shows, the
 * rows a redeem writes, redeems that fail or come before the coupon has loaded, and where Back
 * goes. open runs the full lifecycle, while several tests build the activity with create() only.
 * That leaves the coupon query unanswered until waitFor idles the main looper, so screen.coupon is
 * still null. The redeem-writing tests poll the server with waitFor because every save is
 * asynchronous.
 */
package com.fenbetec.parsecustomlistview;

import static com.fenbetec.parsecustomlistview.DealsTest.tapDeal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.ParseObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class CouponTest extends AppTest {

	static couponView open(Intent intent) {
		// setup() runs create, start, resume and makes the view visible, so the layout is complete
		// before assertions read it.
		return Robolectric.buildActivity(couponView.class, intent).setup().get();
	}

	static float sp(float size) {
		// Converts a size in sp to pixels with the app's display metrics, so the expected value
		// matches what getTextSize returns on the test device.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
	}

	/** The locked blocks over the coupon: the lock layout's children but its divider. */
	static int lockedBlocks(couponView screen) {
		RelativeLayout locks = screen.findViewById(R.id.LockLayout);
		int blocks = 0;
		for (int i = 0; i < locks.getChildCount(); i++) {
			// Children whose id is 100 are skipped and every other child counts as one block. With
			// 4 scans required and 1 done, the screen should hold 3.
			blocks += locks.getChildAt(i).getId() == 100 ? 0 : 1;
		}
		return blocks;
	}

	/** Presses Redeem and answers Yes, once the confirm dialog shows. */
	static void redeem(couponView screen) throws Exception {
		// Clears the recorded dialogs first, so the dialog waited for below is the one this click
		// opens and not one left over from an earlier redeem.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.redeemButton).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void couponScreenShowsTheDealWithALockForEachScanLeft() throws Exception {
		String vendor = unique("vendor");
		signUp(list(vendor), list(), list());
		Date expiry = new Date(System.currentTimeMillis() + 10 * DAY);
		deal("Coupons", vendor, user.getObjectId(), "couponExpiry", expiry);

		couponView screen = open(tapDeal(vendor, "Free coffee"));
		assertEquals("Corner Cafe", text(screen.findViewById(R.id.storeName)));
		assertEquals(sp(20), ((TextView) screen.findViewById(R.id.storeName)).getTextSize(), 0.01);
		assertEquals("Free coffee", text(screen.findViewById(R.id.headline)));
		assertEquals("One free coffee a day", text(screen.findViewById(R.id.couponDescription)));
		assertEquals("Redeem by " + new SimpleDateFormat("MMM dd, yyyy").format(expiry), text(screen.findViewById(R.id.couponExpiry)));
		assertEquals("Coupon Code: CAFE10", text(screen.findViewById(R.id.couponCode)));
		// 4 required minus 1 completed leaves 3 locks. The button shows the same progress as text
		// and stays disabled because taskCompletionStatus is N.
		assertEquals(3, lockedBlocks(screen));
		Button redeem = screen.findViewById(R.id.redeemButton);
		assertEquals("1 out of 4 done", redeem.getText().toString());
		assertFalse(redeem.isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.redeemstamp).getVisibility());
	}

	@Test
	public void couponScreenFitsLongStoreNamesAndShowsStatus() throws Exception {
		String vendor = unique("vendor");
		signUp(list(vendor), list(), list());
		deal("Coupons", vendor, user.getObjectId(), "couponStore", "The Corner Cafe Downtown", "taskCompletionStatus", "Y",
				"numberScansCompleted", 4, "couponExpiry", new GregorianCalendar(2095, 0, 5).getTime());
		deal("Campaign", vendor, "All", "couponStore", "The Corner Cafe and Bakery Downtown", "redeemedStatus", "Y");

		couponView done = open(tapDeal(vendor, "Free coffee"));
		// The 24-character store name is drawn at 16sp instead of 20sp.
		assertEquals(sp(16), ((TextView) done.findViewById(R.id.storeName)).getTextSize(), 0.01);
		assertEquals("", text(done.findViewById(R.id.couponExpiry)));
		assertEquals(0, lockedBlocks(done));
		Button redeem = done.findViewById(R.id.redeemButton);
		assertEquals("Redeem", redeem.getText().toString());
		assertTrue(redeem.isEnabled());

		// Once the vendor is dropped from the club, the same headline opens the shared Campaign
		// row with the longer name and redeemedStatus Y. The user is saved so that the server has
		// the change.
		user.put("myClubVendors", list());
		user.save();
		couponView redeemed = open(tapDeal(vendor, "Free coffee"));
		assertEquals(sp(14), ((TextView) redeemed.findViewById(R.id.storeName)).getTextSize(), 0.01);
		assertEquals(View.INVISIBLE, redeemed.findViewById(R.id.redeemButton).getVisibility());
	}

	@Test
	public void redeemingALoyaltyCouponRecordsItEverywhere() throws Exception {
		String vendor = unique("vendor");
		String campaign = unique("campaign");
		String id = signUp(list(vendor), list(), list(campaign)).getObjectId();
		ParseObject coupon = deal("Coupons", vendor, id, "campaignId", campaign, "taskCompletionStatus", "Y", "numberScansCompleted", 4);
		ParseObject customer = save("customerCouponCount", "campaignId", campaign, "userId", id, "totalCouponsRedeemed", 2);

		couponView screen = open(tapDeal(vendor, "Free coffee"));
		// Redeem is pressed only after the coupon query has answered.
		waitFor(() -> screen.coupon != null);
		redeem(screen);

		waitFor(() -> fetch(coupon).getString("redeemedStatus").equals("Y"));
		// The redeem date is stored as a string in the same MMM dd, yyyy form, taken from today's
		// date on the device.
		assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date()), fetch(coupon).getString("redeemDateStringPhone"));
		waitFor(() -> fetch(user).getList("currentRunningCampaigns").isEmpty());
		// No couponCount row exists beforehand, so first returns null at first. waitFor absorbs
		// the resulting NullPointerException until the row appears with a count of 1.
		waitFor(() -> first("couponCount", "campaignId", campaign).getInt("couponsRedeemed") == 1);
		// The customer row made with 2 redeems must reach 3 and lose public read access.
		waitFor(() -> fetch(customer).getInt("totalCouponsRedeemed") == 3);
		assertFalse(fetch(customer).getACL().getPublicReadAccess());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.redeemstamp).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.redeemButton).getVisibility());
	}

	@Test
	public void aRedeemThatIsNotSavedShowsNoStamp() throws Exception {
		String vendor = unique("vendor");
		signUp(list(vendor), list(), list());
		ParseObject loaded = deal("Coupons", vendor, user.getObjectId(), "couponHeadline", "loaded", "taskCompletionStatus", "Y");
		ParseObject loading = deal("Coupons", vendor, user.getObjectId(), "couponHeadline", "loading", "taskCompletionStatus", "Y");

		// The vendor withdraws each coupon while the shopper is about to redeem it.
		couponView screen = open(tapDeal(vendor, "loaded"));
		waitFor(() -> screen.coupon != null);
		loaded.delete();
		redeem(screen);
		// The progress dialog closing marks the end of the failed attempt. The stamp must stay
		// hidden and the button must remain for another try.
		waitFor(() -> !screen.mProgressDialog.isShowing());
		assertEquals(View.GONE, screen.findViewById(R.id.redeemstamp).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.redeemButton).getVisibility());

		// Only created, so Redeem is pressed and the confirm dialog shown before the coupon has
		// loaded. The row is deleted while the dialog is open.
		couponView early = Robolectric.buildActivity(couponView.class, tapDeal(vendor, "loading")).create().get();
		ShadowAlertDialog.reset();
		early.findViewById(R.id.redeemButton).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		loading.delete();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !early.mProgressDialog.isShowing());
		assertEquals(View.GONE, early.findViewById(R.id.redeemstamp).getVisibility());
	}

	@Test
	public void redeemingAWelcomeCouponJoinsTheVendorsClub() throws Exception {
		String vendor = unique("vendor");
		String campaign = unique("campaign");
		String id = signUp(list(vendor), list(), list()).getObjectId();
		deal("Coupons", vendor, "All", "campaignId", campaign, "campaignType", "welcomeCoupon", "taskCompletionStatus", "Y");

		couponView screen = open(tapDeal(vendor, "Free coffee"));
		waitFor(() -> screen.coupon != null);
		redeem(screen);

		waitFor(() -> fetch(user).getList("welcmCoupRdmVendors").contains(vendor));
		// The vendor was already a club member and is still listed exactly once after the redeem.
		assertEquals(list(vendor), fetch(user).getList("myClubVendors"));
		waitFor(() -> first("couponCount", "campaignId", campaign).getInt("couponsRedeemed") == 1);
		waitFor(() -> first("customerCouponCount", "campaignId", campaign, "userId", id) != null);
		ParseObject customer = first("customerCouponCount", "campaignId", campaign, "userId", id);
		assertEquals(1, customer.getInt("totalCouponsRedeemed"));
		// The new customer row copies the deal's numberScansRequired, which defaults to 4 in the
		// deal helper.
		assertEquals(4, customer.getInt("currentNumScansRequired"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.redeemstamp).getVisibility());
	}

	@Test
	public void redeemingBeforeTheCouponHasLoaded() throws Exception {
		String vendor = unique("vendor");
		String loyalty = unique("campaign");
		String welcome = unique("campaign");
		String id = signUp(list(vendor), list(), list(loyalty)).getObjectId();
		ParseObject coupon = deal("Coupons", vendor, id, "couponHeadline", "loyalty", "campaignId", loyalty, "taskCompletionStatus", "Y");
		deal("Coupons", vendor, "All", "couponHeadline", "welcome", "campaignId", welcome, "campaignType", "welcomeCoupon", "taskCompletionStatus", "Y");

		// Created but not yet run on: the coupon's query has not answered.
		couponView screen = Robolectric.buildActivity(couponView.class, tapDeal(vendor, "loyalty")).create().get();
		assertNull(screen.coupon);
		redeem(screen);
		// Even with screen.coupon null when Yes is pressed, the loyalty redeem still updates the
		// coupon, the running campaigns and the campaign count.
		waitFor(() -> fetch(coupon).getString("redeemedStatus").equals("Y"));
		waitFor(() -> fetch(user).getList("currentRunningCampaigns").isEmpty());
		waitFor(() -> first("couponCount", "campaignId", loyalty).getInt("couponsRedeemed") == 1);

		couponView welcomeScreen = Robolectric.buildActivity(couponView.class, tapDeal(vendor, "welcome")).create().get();
		assertNull(welcomeScreen.coupon);
		redeem(welcomeScreen);
		waitFor(() -> first("customerCouponCount", "campaignId", welcome, "userId", id) != null);
		assertEquals(4, first("customerCouponCount", "campaignId", welcome, "userId", id).getInt("currentNumScansRequired"));
		waitFor(() -> fetch(user).getList("welcmCoupRdmVendors").contains(vendor));
	}

	@Test
	public void backGoesToTheScannerAfterAShareAndToTheWalletAfterARedeem() throws Exception {
		String vendor = unique("vendor");
		signUp(list(vendor), list(), list());
		deal("Coupons", vendor, user.getObjectId(), "taskCompletionStatus", "Y");
		Intent fromShare = tapDeal(vendor, "Free coffee");

		couponView screen = open(fromShare);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());

		// new Intent(fromShare) copies the intent, so the ComingFrom extra never reaches the
		// fromShare intent reused below.
		couponView shared = open(new Intent(fromShare).putExtra("ComingFrom", "FBShare"));
		shared.onBackPressed();
		assertEquals(QRScannerActivity.class.getName(), nextStarted(shared).getComponent().getClassName());

		couponView redeemed = open(fromShare);
		waitFor(() -> redeemed.coupon != null);
		redeem(redeemed);
		waitFor(() -> redeemed.findViewById(R.id.redeemstamp).getVisibility() == View.VISIBLE);
		redeemed.onBackPressed();
		// After a redeem, Back starts the wallet instead of simply finishing.
		assertEquals(MainActivity.class.getName(), nextStarted(redeemed).getComponent().getClassName());
	}
}
