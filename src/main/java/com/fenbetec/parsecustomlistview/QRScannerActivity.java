/*
 * Starts the ZBar scanner, limited to QR codes, as soon as the screen is created, and handles its
 * one result in onActivityResult. The scanned text is used as a campaign id, and a query looks for
 * the signed-in user's unredeemed coupon of that campaign. When none comes back, startCoupon first
 * copies the campaign's shared row into a new coupon. Both paths end in openShare, which hands the
 * coupon's fields to UserLinkShareActivity and closes this screen.
 */
package com.fenbetec.parsecustomlistview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.dm.zbar.android.scanner.ZBarConstants;
import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * Scan screen: reads a vendor's QR code, whose text is a campaign id, and opens the share screen
 * for the signed-in user's coupon of that campaign, making the coupon from the campaign's shared
 * ("All") loyalty coupon when the user has none yet.
 */
public class QRScannerActivity extends Activity {

	private static final int ZBAR_QR_SCANNER_REQUEST = 1;
	// ZBar's symbol type for QR codes.
	private static final int QRCODE = 64;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#168855")));
		
		Intent intent = new Intent(this, ZBarScannerActivity.class);
		intent.putExtra(ZBarConstants.SCAN_MODES, new int[]{QRCODE});
		startActivityForResult(intent, ZBAR_QR_SCANNER_REQUEST);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled scan, or a result for any other request, closes the screen without querying
		// Parse.
		if (requestCode != ZBAR_QR_SCANNER_REQUEST || resultCode != RESULT_OK) {
			finish();
			return;
		}
		
		final String campaignId = data.getStringExtra(ZBarConstants.SCAN_RESULT);
		final ParseUser currentUser = ParseUser.getCurrentUser();
		
		// The user's own coupon of this campaign that is still unredeemed.
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Coupons");
		query.whereEqualTo("campaignId", campaignId);
		query.whereEqualTo("userIdString", currentUser.getObjectId());
		query.whereEqualTo("redeemedStatus", "N");
		query.getFirstInBackground(new GetCallback<ParseObject>() {
			public void done(ParseObject coupon, ParseException e) {
				// The error is not examined. When the query fails or matches nothing, coupon is
				// null and the code goes on to create a new coupon.
				if (coupon != null) {
					openShare(coupon);
				} else {
					startCoupon(campaignId, currentUser);
				}
			}
		});
	}
	
	/**
	 * Copies the campaign's shared loyalty coupon into a new coupon of the user's, with no scans
	 * done, and adds the campaign to the user's running campaigns.
	 */
	private void startCoupon(final String campaignId, final ParseUser currentUser) {
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Coupons");
		query.whereEqualTo("campaignId", campaignId);
		query.whereEqualTo("userIdString", "All");
		query.whereEqualTo("campaignType", "loyaltyCoupon");
		query.getFirstInBackground(new GetCallback<ParseObject>() {
			public void done(ParseObject shared, ParseException e) {
				// Only a shared row of type loyaltyCoupon qualifies. A scanned welcome-coupon
				// campaign or an unknown id ends here with a toast.
				if (shared == null) {
					Toast.makeText(QRScannerActivity.this, "This code is not a known campaign", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				
				final ParseObject coupon = new ParseObject("Coupons");
				// Copies every field of the shared row except its ACL. The puts that follow then
				// overwrite the per-user fields: a shared row holding numberScansCompleted 1 still
				// starts this user at 0.
				for (String key : shared.keySet()) {
					if (!key.equals("ACL")) {
						coupon.put(key, shared.get(key));
					}
				}
				coupon.put("userIdString", currentUser.getObjectId());
				coupon.put("numberScansCompleted", 0);
				coupon.put("redeemedStatus", "N");
				coupon.put("taskCompletionStatus", "N");
				
				ParseACL publicACL = new ParseACL();
				publicACL.setPublicWriteAccess(true);
				publicACL.setPublicReadAccess(true);
				coupon.setACL(publicACL);
				
				// openShare runs only after the save succeeds, because the new row has no objectId
				// until it is saved and the share screen is given that id.
				coupon.saveInBackground(new SaveCallback() {
					public void done(ParseException e) {
						if (e == null) {
							// addUnique leaves the list as it is when the campaign is already
							// present. saveEventually queues the user's save without waiting for
							// it.
							currentUser.addUnique("currentRunningCampaigns", campaignId);
							currentUser.saveEventually();
							openShare(coupon);
						} else {
							Toast.makeText(QRScannerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
							finish();
						}
					}
				});
			}
		});
	}
	
	/**
	 * Passes the coupon's fields under the share screen's own keys, for example couponHeadline as
	 * name, couponStore as caption and vendorTimeZone as timeZone. A missing number or flag
	 * arrives as 0 or false.
	 */
	private void openShare(ParseObject coupon) {
		Intent intent = new Intent(QRScannerActivity.this, UserLinkShareActivity.class);
		intent.putExtra("objectId", coupon.getObjectId());
		intent.putExtra("campaignId", coupon.getString("campaignId"));
		intent.putExtra("name", coupon.getString("couponHeadline"));
		intent.putExtra("description", coupon.getString("couponDesc"));
		intent.putExtra("caption", coupon.getString("couponStore"));
		intent.putExtra("link", coupon.getString("link"));
		intent.putExtra("picture", coupon.getString("picture"));
		intent.putExtra("fbShareOptional", coupon.getBoolean("fbShareOptional"));
		intent.putExtra("doubleRewardOnFBShare", coupon.getBoolean("doubleRewardOnFBShare"));
		intent.putExtra("timeZone", coupon.getInt("vendorTimeZone"));
		intent.putExtra("scansRequired", coupon.getInt("numberScansRequired"));
		intent.putExtra("scansCompleted", coupon.getInt("numberScansCompleted"));
		intent.putExtra("couponCode", coupon.getString("couponCode"));
		startActivity(intent);
		finish();
	}
}
