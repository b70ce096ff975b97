/*
 * Shows a single coupon whose details arrive as Intent extras, covers each scan still owed with a
 * locked block, and lets the user redeem the coupon against the Parse backend. onCreate fills the
 * views and starts a background fetch of the coupon's ParseObject into coupon. The fetch reads the
 * "Campaign" table when member is 0 and the "Coupons" table otherwise. If that fetch has not
 * filled coupon when Redeem is pressed, the click handler fetches again into coupon1 and uses the
 * parallel "1" methods. Redeeming either records a welcome coupon's vendor on the current user or
 * marks the object redeemed with dates, then updates the daily couponCount row and the
 * customerCouponCount row. The fields redeemedCoupon and ComingFrom later decide where the back
 * button goes.
 */
package com.fenbetec.parsecustomlistview;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Its state lives in the package-private and private fields declared after the menu methods,
 * because the anonymous Parse callbacks and dialog listeners read and write them after onCreate
 * has returned.
 */
public class couponView extends Activity 
{
	/**
	 * Copies every extra into fields, starts the object fetch, binds the text views, builds the
	 * lock grid, sets the Redeem button state and wires its click handler; the grid and button
	 * state depend on the scan counts and status strings read first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.coupon);
		
		ActionBar bar = getActionBar();
		 bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#168855")));
		 
		 
		 Intent intent = getIntent();
		 // The same id is used again by the click-time fetch if the first fetch has not delivered
		 // an object.
		 couponIdString = intent.getStringExtra("couponId");
		 store = intent.getStringExtra("store");
		 headline = intent.getStringExtra("headline");
		 description = intent.getStringExtra("description");
		 // Missing scan-count extras default to 0; getIntExtra returns an int that is boxed into
		 // the Integer fields.
		 scansRequired = intent.getIntExtra("scansRequired", 0);
		 scansCompleted = intent.getIntExtra("scansCompleted", 0);
		 redeemedStatus = intent.getStringExtra("redeemedStatus");
		 taskCompletionStatus = intent.getStringExtra("taskCompletionStatus");
		 expiryDateString = intent.getStringExtra("couponExpiry");
		 Code = intent.getStringExtra("couponCode");
		 ComingFrom = intent.getStringExtra("ComingFrom");
		 member = intent.getIntExtra("member",0);
		 
		 Log.d("#####","^^^ member"+member);

		 
		 if(member == 0)
		 {
			 tableName = "Campaign";
		 }
		 else
		 {
			 tableName = "Coupons";   
		 }
		 
		 ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(tableName);
		  // The fetch is asynchronous, so coupon is still null for the rest of onCreate and until
		  // the callback runs; the Redeem handler checks for that.
		  query.getInBackground(couponIdString, new GetCallback<ParseObject>() {
			    public void done(ParseObject object, ParseException e) {
			      if (e == null) 
			      {
			    	  couponView.this.coupon = object;
			    	  Log.d("#####","got the object "+object.getObjectId());
			    	  
			      } 
			      else 
			      {
			        // On failure coupon stays null, so a later Redeem press takes the refetch path
			        // into coupon1.
			        Log.d("score", "Error: " + e.getMessage());
			      }
			    }
			  });
		 
		 redeemStamp = findViewById(R.id.redeemstamp);
		 // The stamp stays hidden until one of the loadingData methods shows it after a
		 // redemption.
		 redeemStamp.setVisibility(View.GONE);

		storeName = findViewById(R.id.storeName);
		storeName.setText(intent.getStringExtra("store"));
		/**
		 * Change text sizes to fit full store names in smaller font sizes
		 */
		if(intent.getStringExtra("store").length() < 20)
			storeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		else if(intent.getStringExtra("store").length() < 25)
			storeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		else
			storeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		
		// The pattern is a three-letter month, a two-digit day and a four-digit year, in the
		// default locale; the expiry extra must match it or expiryDate stays null and
		// calendar.setTime below cannot use it.
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
		Date expiryDate = null;
		try {
			expiryDate = formatter.parse(expiryDateString);
		} catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}
		
		couponheadline = findViewById(R.id.headline);
		couponheadline.setText(intent.getStringExtra("headline"));
		
		coupondescription = findViewById(R.id.couponDescription);
		coupondescription.setText(intent.getStringExtra("description"));
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(expiryDate);
		// An expiry year past 2090 shows an empty label instead of the "Redeem by" text.
		if(calendar.get(Calendar.YEAR)> 2090)
		{
			couponExpiry = findViewById(R.id.couponExpiry);
			couponExpiry.setText("");
		}
		else
		{
			couponExpiry = findViewById(R.id.couponExpiry);
			couponExpiry.setText("Redeem by " +intent.getStringExtra("couponExpiry"));
		}
		
		couponCode = findViewById(R.id.couponCode);
		couponCode.setText("Coupon Code: "+intent.getStringExtra("couponCode"));
		


		ImageView vendorImage = findViewById(R.id.couponVendorImage);
		// The vendor image travels as a Parcelable Bitmap extra rather than being loaded here.
		Bitmap bitmap = intent.getParcelableExtra("BitmapImage"); 
		vendorImage.setImageBitmap(bitmap); 
		
		
		RelativeLayout layout = findViewById(R.id.LockLayout);
		int count = scansRequired;
		int unlock = scansCompleted;
		int statusBarHeight = getStatusBarHeight();
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		// The usable grid height is the screen height minus five status-bar heights plus 20
		// pixels; for a 1920-pixel screen with a 75-pixel status bar that gives 1920 - 375 + 20 =
		// 1565.
		height = height - (statusBarHeight*5) + 20;
		// Cover each scan still to be done with a locked block, alternating between left and right columns
		if(count !=1 && count!=unlock)
		{
		int newwidth = width/2;
		int height_left=0;
		int height_right =0;
		// An even count splits evenly; with 6 scans each column holds 3 blocks of 1565 / 3 = 521
		// pixels.
		if(count%2 == 0)
		{
			int blocksPerColumn = count/2;
			height_left = (height)/(blocksPerColumn);
			height_right = (height) /(blocksPerColumn);
		}
		else
		{
			// An odd count gives the right column the extra block; with 5 scans the left holds 2
			// blocks of 782 pixels and the right holds 3 blocks of 521 pixels.
			int leftBlocks = (count-1)/2;
			int rightBlocks = (count+1)/2;
			height_left = height/(leftBlocks);
			height_right = (height)/(rightBlocks);
			
		}
		// Running top offsets of the next block in each column, in pixels.
		int newheight_left = 0;
		int newheight_right = 0;
		// Odd scan numbers go to the left column and even ones to the right; completed scans only
		// advance their column's offset, which leaves their area uncovered and pushes the locked
		// blocks below it.
		for(int i=1;i<=count;i++)
		{
			if(i<=unlock)
			{
				if(i%2 != 0)
				{
					newheight_left += height_left;
				} else {
					newheight_right += height_right;
				}
			}
			else
			{

				if(i%2 != 0)
				{

					// The last scan of an odd count goes to the right column instead, matching the
					// extra right-hand block counted as rightBlocks.
					if(i==count)
					{
						RelativeLayout block = new RelativeLayout(this);
						block.setId(i + 5);
						RelativeLayout.LayoutParams blockParams = new RelativeLayout.LayoutParams(newwidth, height_right);
						// A left margin of half the screen width places the block in the right
						// column, using that column's offset and block height.
						blockParams.setMargins(width/2, newheight_right, 0, 0);
						newheight_right += height_right;
						block.setBackgroundResource(R.drawable.mainblock);
						RelativeLayout.LayoutParams lockParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						lockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						ImageView lockImage = new ImageView(getApplicationContext());
						lockImage.setImageResource(R.drawable.locks);
						lockImage.setId(i + 6);
						lockImage.setLayoutParams(lockParams);
						// Each block is a RelativeLayout with the block background and a centred
						// lock image.
						block.addView(lockImage, lockParams);
						layout.addView(block,blockParams);
						continue;
					}


					RelativeLayout block = new RelativeLayout(this);
					block.setId(i + 5);
					RelativeLayout.LayoutParams blockParams = new RelativeLayout.LayoutParams(newwidth, height_left);
					blockParams.setMargins(0, newheight_left, 0, 0);
					
					newheight_left += height_left;
					block.setBackgroundResource(R.drawable.mainblock);
					RelativeLayout.LayoutParams lockParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					ImageView lockImage = new ImageView(getApplicationContext());
					lockImage.setImageResource(R.drawable.locks);
					lockImage.setId(i + 6);
					lockImage.setLayoutParams(lockParams);
					block.addView(lockImage, lockParams);
					layout.addView(block,blockParams);
				}
				else
				{
					RelativeLayout block = new RelativeLayout(this);
					block.setId(i + 5);
					RelativeLayout.LayoutParams blockParams = new RelativeLayout.LayoutParams(newwidth, height_right);
					blockParams.setMargins(width/2, newheight_right, 0, 0);
					newheight_right += height_right;
					block.setBackgroundResource(R.drawable.mainblock);
					RelativeLayout.LayoutParams lockParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					ImageView lockImage = new ImageView(getApplicationContext());
					lockImage.setImageResource(R.drawable.locks);
					lockImage.setId(i + 6);
					lockImage.setLayoutParams(lockParams);
					block.addView(lockImage, lockParams);
					layout.addView(block,blockParams);
				}

			}
		}
		// A 10-pixel-wide divider image at the horizontal midpoint spans the full grid height; it
		// is added only when blocks were drawn.
		RelativeLayout divider = new RelativeLayout(this);
		divider.setId(100);
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(10, height);
		dividerParams.setMargins(width/2, 0, 0, 0);
		ImageView dividerImage = new ImageView(getApplicationContext());
		dividerImage.setImageResource(R.drawable.horizontal);
		divider.addView(dividerImage, dividerParams);
		layout.addView(divider);
		}
		
		redeem = findViewById(R.id.redeemButton);
			// Both status extras must be non-null; "N" with task status "Y" enables Redeem, "N"
			// with any other task status shows progress such as "3 out of 5 done" on a disabled
			// button, and any other redeemed status hides the button.
			if(redeemedStatus.equals("N"))
			{
				if(taskCompletionStatus.equals("Y"))
				{	
					redeem.setTextColor(getApplication().getResources().getColor(R.color.white));
					redeem.setText("Redeem");
					redeem.setEnabled(true);
				}
				else
				{
					String taskCompletionString = String.valueOf(scansCompleted)+" out of "+ String.valueOf(scansRequired) +" done";
					redeem.setText(taskCompletionString);
					redeem.setTextColor(getApplication().getResources().getColor(R.color.white));
					redeem.setEnabled(false);
				}	
			}
			else
			{
				redeem.setVisibility(View.INVISIBLE);
				redeem.setEnabled(false);
			}
		
		
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		RelativeLayout dynamicLayout = findViewById(R.id.LayoutDynamic);
		LayoutParams dynamicParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// The dynamic area starts at 63% of the display height; 1920 * 0.63 = 1209.6, which the
		// cast truncates to 1209.
		int dynamicTop = (int)(dm.heightPixels*0.63);
		dynamicParams.setMargins(0,dynamicTop, 0, 0);
		dynamicLayout.setLayoutParams(dynamicParams);
		
		redeem.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
				// coupon is null while the onCreate fetch is still running or after it failed; the
				// fetch is then repeated into coupon1 and the confirmation dialog appears only
				// once that succeeds.
				if(coupon == null){
					// The table is chosen again with the same rule as in onCreate.
					if(member == 0)
					{
						tableName = "Campaign";
					}
					else
					{
						tableName = "Coupons";   
					}
					ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(tableName);
					query.getInBackground(couponIdString, new GetCallback<ParseObject>() {
						public void done(ParseObject object, ParseException e) {
							if (e == null) 
							{
								coupon1 = object;
								
								new AlertDialog.Builder(couponView.this)
								.setTitle("Redeem coupon")
								.setMessage("Are you sure you want to redeem this coupon?")
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog, int which) {
										// The coupon1 path keeps its own chain of methods, which
										// all read coupon1 and never coupon.
										couponRedeemed1();
									}
								})
								.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog, int which) {
										// do nothing
									}
								})
								.setIcon(android.R.drawable.ic_dialog_alert)
								.show();
								} 
							else 
							{
								// A failed refetch only logs, so the user sees no dialog and the
								// button stays enabled.
								Log.d("score", "Error: " + e.getMessage());
							}
						}
					});
				}else{
				
				// The onCreate fetch has already delivered coupon, so confirmation leads directly
				// to couponRedeemed.
				new AlertDialog.Builder(couponView.this)
			    .setTitle("Redeem coupon")
			    .setMessage("Are you sure you want to redeem this coupon?")
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

			        public void onClick(DialogInterface dialog, int which) {
			        	couponRedeemed();
			        }
			     })
			    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

			        public void onClick(DialogInterface dialog, int which) {
			            // do nothing
			        }
			     })
			    .setIcon(android.R.drawable.ic_dialog_alert)
			     .show();
				}
				  
			}
		});
	
		
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.main_activity_nearby, menu);
	    // The menu is inflated from the main_activity_nearby resource, so its items are the ones
	    // handled in onOptionsItemSelected.
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) 
	{
		// Handled items return true; any other item is passed to the superclass, whose answer is
		// returned.
		boolean retValue = true;
		 
		switch (item.getItemId()) {
	        case R.id.camera_icon:
	        	Intent	myIntent;
		    	myIntent = new Intent(this, QRScannerActivity.class );
		    	startActivity(myIntent);
	            break;
	        case R.id.userprofile:
	        	myIntent = new Intent(this, UserProfileActivity.class );
		    	startActivity(myIntent);
	            break;
	        default:
	            retValue = super.onOptionsItemSelected(item);
	        	break;
	    }
	 
	    return retValue;
	}

	/**
	 * coupon is filled by the onCreate fetch and coupon1 by the click-time fetch; each redeem
	 * chain reads only its own field.
	 */
	ParseObject coupon;
	ParseObject coupon1;
	String couponIdString; 
	RelativeLayout redeemStamp;
	String tableName; 
	private TextView storeName;
	private TextView couponheadline;
	private TextView coupondescription;
	private TextView couponExpiry;
	private TextView couponCode;
	private Button redeem;
	String store;
	String headline;
	String description;
	String expiryDateString; 
	Integer scansRequired;
	Integer scansCompleted;
	String redeemedStatus;
	String taskCompletionStatus;
	String Code;
	String ComingFrom;
	/**
	 * Null until a redemption starts; it is set to 1 before the save completes and is read only by
	 * onBackPressed.
	 */
	Integer redeemedCoupon;
	ProgressDialog mProgressDialog;
	String campaignType;
	Integer member;
	
	/**
	 * A welcomeCoupon campaign type only updates the current user and records the redemption
	 * immediately. Any other type marks the object redeemed, stamps dates and saves it; on a
	 * successful save it removes the campaign from the user's running list and calls loadingData.
	 */
	private void couponRedeemed()
	{
		redeemedCoupon = 1;
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("Updating Coupon status");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.show();
		
		// campaignType must be non-null here, since equals is called on it.
		if(coupon.getString("campaignType").equals("welcomeCoupon")){
			
			final String vendorId = coupon.getString("vendorId");
			
			final ParseUser currentUser = ParseUser.getCurrentUser();
			// addUnique keeps each vendor id at most once in each array, and saveEventually queues
			// the user save without waiting, so loadingDataWelcmCoupon runs before that save is
			// done.
			currentUser.addUnique("myClubVendors", vendorId);
			currentUser.addUnique("welcmCoupRdmVendors", vendorId);
			currentUser.saveEventually();
			loadingDataWelcmCoupon();
			
		}else{
		
		coupon.put("redeemedStatus", "Y");
		
		// Subtracting the device's zone and DST offsets moves the calendar fields to UTC, and
		// adding vendorTimeZone hours then gives the vendor's wall clock. For a phone at UTC+2
		// with no DST and a vendorTimeZone of -5, local 14:00 becomes 12:00 and then 07:00, so the
		// formatted string shows the vendor's calendar date.
		Calendar cal = Calendar.getInstance();
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(Calendar.DST_OFFSET);
		cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        
        cal.add(Calendar.HOUR_OF_DAY, coupon.getInt("vendorTimeZone"));
        Date currentDateVendor = cal.getTime();
        
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String currentDateStringVendor = formatter.format(currentDateVendor);
        
        Date currentDateLocal = new Date();
        String currentDateStringLocal = formatter.format(currentDateLocal);
        
		// Both dates are stored twice, once as a Date and once as a string in the expiry format,
		// one pair for the phone and one for the vendor.
		coupon.put("redeemDatePhone", currentDateLocal);
		coupon.put("redeemDateStringPhone", currentDateStringLocal);
		coupon.put("redeemDateVendor", currentDateVendor);
		coupon.put("redeemDateStringVendor", currentDateStringVendor);
		coupon.saveInBackground(new SaveCallback()
		{
			@Override
			public void done(ParseException e) 
			{
				if (e == null) 
				{
					// removeAll takes a collection, so the single campaign id is wrapped in a
					// one-element list.
					List<String> campaignList = Arrays.asList(coupon.getString("campaignId"));
					ParseUser.getCurrentUser().removeAll("currentRunningCampaigns", campaignList);
					ParseUser.getCurrentUser().saveEventually();
					loadingData();
				}
				else
				{
					// On a failed save only the progress dialog goes away; the stamp stays hidden
					// and Redeem stays enabled for another try.
					mProgressDialog.dismiss();
				}
			}
		});
		}
	}
	
	/**
	 * Same steps as couponRedeemed, reading coupon1 and continuing to loadingDataWelcmCoupon1 or
	 * loadingData1.
	 */
	private void couponRedeemed1()
	{
		redeemedCoupon = 1;
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("Updating Coupon status");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.show();
		
		if(coupon1.getString("campaignType").equals("welcomeCoupon")){
			
			final String vendorId = coupon1.getString("vendorId");
			
			final ParseUser currentUser = ParseUser.getCurrentUser();
			currentUser.addUnique("myClubVendors", vendorId);
			currentUser.addUnique("welcmCoupRdmVendors", vendorId);
			currentUser.saveEventually();
			loadingDataWelcmCoupon1();
			
		}else{
		
			coupon1.put("redeemedStatus", "Y");
			
			Calendar cal = Calendar.getInstance();
			int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
			int dstOffset = cal.get(Calendar.DST_OFFSET);
			// The same UTC-then-vendor-hours shift as in couponRedeemed produces the vendor date.
			cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
	        cal.add(Calendar.HOUR_OF_DAY, coupon1.getInt("vendorTimeZone"));
	        
	        Date currentDateVendor = cal.getTime();
	        
	        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
	        String currentDateStringVendor = formatter.format(currentDateVendor);
	        
	        Date currentDateLocal = new Date();
	        String currentDateStringLocal = formatter.format(currentDateLocal);
	        
	        coupon1.put("redeemDatePhone", currentDateLocal);
	        coupon1.put("redeemDateStringPhone", currentDateStringLocal);
	        coupon1.put("redeemDateVendor", currentDateVendor);
	        coupon1.put("redeemDateStringVendor", currentDateStringVendor);
	        coupon1.saveInBackground(new SaveCallback()
			{
				@Override
				public void done(ParseException e) 
				{
					if (e == null) 
					{
						List<String> campaignList = Arrays.asList(coupon1.getString("campaignId"));
						ParseUser.getCurrentUser().removeAll("currentRunningCampaigns", campaignList);
						ParseUser.getCurrentUser().saveEventually();
						loadingData1();
					}
					else
					{
						mProgressDialog.dismiss();
					}
				}
			});
		}
	}
	
	/**
	 * Switches the screen to its redeemed state, then counts the redemption in the per-day
	 * couponCount row for this campaign. It then always creates a new customerCouponCount row for
	 * the current user, with one redemption and zero scans, shares and gift unlocks.
	 */
	private void loadingDataWelcmCoupon()
	{
		mProgressDialog.dismiss();
		redeemStamp.setVisibility(View.VISIBLE);
		redeem.setVisibility(View.INVISIBLE);
		redeem.setEnabled(false);
		
		// Here vendorTimeZone hours are added to local time without first removing the device
		// offset, so this date key can differ from the one built in couponRedeemed.
		Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, coupon.getInt("vendorTimeZone"));
        final Date currentDateVendor = cal.getTime();
        
        Log.d("#####","Value: currentDateVendor "+currentDateVendor);
        
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        final String currentDateStringVendor = formatter.format(currentDateVendor);
        
        Log.d("#####","Value: currentDateStringVendor "+currentDateStringVendor);
        
		// Rows are keyed by campaign id plus the vendor date string, so each campaign has one
		// counter row per vendor day.
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("couponCount"); 
		query.whereEqualTo("campaignId", coupon.get("campaignId"));
		query.whereEqualTo("date", currentDateStringVendor); 
		query.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject object, ParseException e) {
		      // The error is not inspected: a null result for any reason creates a fresh row
		      // starting at one redemption.
		      if (object == null) {
		    	  Log.d("#####","ya ya its nullIts null");
		    	  object = new ParseObject("couponCount");
		          object.put("FBShares", 0);
		          object.put("couponsRedeemed", 1);
		          object.put("numberScans", 0);
		          object.put("date", currentDateStringVendor);
		          object.put("dateVendorTZ",currentDateVendor);
		          object.put("campaignId", coupon.getString("campaignId"));
		      }
		      else
		      {
		          // An existing row gains one redemption.
		          object.increment("couponsRedeemed");
		      }
		      
		      // The counter row is given public read and write access before it is queued with
		      // saveEventually.
		      ParseACL acl = new ParseACL();
			  acl.setPublicWriteAccess(true);
			  acl.setPublicReadAccess(true);
			  object.setACL(acl);
			  object.saveEventually();
		  }
		});
		
		// This creates a new row rather than looking up an existing one; the first and last scan
		// dates both start at the vendor date.
		ParseObject newObject = new ParseObject("customerCouponCount");
		newObject.put("totalFBShares", 0);
		newObject.put("totalCouponsRedeemed", 1);
		newObject.put("totalScans", 0);
		newObject.put("numberofGiftUnlocks", 0);
		newObject.put("firstScanDateString", currentDateStringVendor);
		newObject.put("firstScanDate", currentDateVendor);
		newObject.put("lastScanDateString", currentDateStringVendor);
		newObject.put("lastScanDate", currentDateVendor);
		newObject.put("customerEmail", ParseUser.getCurrentUser().getString("email"));
		newObject.put("customerName", ParseUser.getCurrentUser().getString("name"));
		newObject.put("userId", ParseUser.getCurrentUser().getObjectId());
		newObject.put("campaignId", coupon.getString("campaignId"));
		newObject.put("currentNumScansRequired", coupon.getInt("numberScansRequired"));
		newObject.put("currentNumScansCompleted", 0);
		
		// An ACL built from a user grants read and write to that user only.
		ParseACL customerACL = new ParseACL(ParseUser.getCurrentUser()); 
		
		newObject.setACL(customerACL);
		newObject.saveEventually();	
	}
	
	/**
	 * Mirror of loadingDataWelcmCoupon that reads coupon1 instead of coupon.
	 */
	private void loadingDataWelcmCoupon1()
	{
		mProgressDialog.dismiss();
		redeemStamp.setVisibility(View.VISIBLE);
		redeem.setVisibility(View.INVISIBLE);
		redeem.setEnabled(false);
		
		Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, coupon1.getInt("vendorTimeZone"));
        final Date currentDateVendor = cal.getTime();
        
        Log.d("#####","Value: currentDateVendor "+currentDateVendor);
        
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        final String currentDateStringVendor = formatter.format(currentDateVendor);
        
        Log.d("#####","Value: currentDateStringVendor "+currentDateStringVendor);
        
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("couponCount"); 
		query.whereEqualTo("campaignId", coupon1.get("campaignId"));
		query.whereEqualTo("date", currentDateStringVendor); 
		query.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject object, ParseException e) {
		      if (object == null) {
		    	  Log.d("#####","ya ya its nullIts null");
		    	  object = new ParseObject("couponCount");
		          object.put("FBShares", 0);
		          object.put("couponsRedeemed", 1);
		          object.put("numberScans", 0);
		          object.put("date", currentDateStringVendor);
		          object.put("dateVendorTZ",currentDateVendor);
		          object.put("campaignId", coupon1.getString("campaignId"));
		      }
		      else
		      {
		          object.increment("couponsRedeemed");
		      }
		      
		      ParseACL acl = new ParseACL();
			  acl.setPublicWriteAccess(true);
			  acl.setPublicReadAccess(true);
			  object.setACL(acl);
			  object.saveEventually();
		  }
		});
		
		ParseObject newObject = new ParseObject("customerCouponCount");
		newObject.put("totalFBShares", 0);
		newObject.put("totalCouponsRedeemed", 1);
		newObject.put("totalScans", 0);
		newObject.put("numberofGiftUnlocks", 0);
		newObject.put("firstScanDateString", currentDateStringVendor);
		newObject.put("firstScanDate", currentDateVendor);
		newObject.put("lastScanDateString", currentDateStringVendor);
		newObject.put("lastScanDate", currentDateVendor);
		newObject.put("customerEmail", ParseUser.getCurrentUser().getString("email"));
		newObject.put("customerName", ParseUser.getCurrentUser().getString("name"));
		newObject.put("userId", ParseUser.getCurrentUser().getObjectId());
		newObject.put("campaignId", coupon1.getString("campaignId"));
		newObject.put("currentNumScansRequired", coupon1.getInt("numberScansRequired"));
		newObject.put("currentNumScansCompleted", 0);
		
		ParseACL customerACL = new ParseACL(ParseUser.getCurrentUser()); 
		
		newObject.setACL(customerACL);
		newObject.saveEventually();	
	}
	
	/**
	 * Shows the redeemed state and updates the same per-day couponCount row as the welcome path.
	 * It then increments an existing customerCouponCount row found by campaign id and by the
	 * coupon's userIdString field; no row is created if none matches.
	 */
	private void loadingData()
	{
		mProgressDialog.dismiss();
		redeemStamp.setVisibility(View.VISIBLE);
		redeem.setVisibility(View.INVISIBLE);
		redeem.setEnabled(false);
		
		// Vendor hours are added to local time here, unlike the offset-removing calculation used
		// for the stored redeem dates.
		Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, coupon.getInt("vendorTimeZone"));
        final Date currentDateVendor = cal.getTime();
        
        Log.d("#####","Value: currentDateVendor "+currentDateVendor);
        
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        final String currentDateStringVendor = formatter.format(currentDateVendor);
        
        Log.d("#####","Value: currentDateStringVendor "+currentDateStringVendor);
        
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("couponCount"); 
		query.whereEqualTo("campaignId", coupon.get("campaignId"));
		query.whereEqualTo("date", currentDateStringVendor); 
		query.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject object, ParseException e) {
		      if (object == null) {
		          object = new ParseObject("couponCount");
		          object.put("FBShares", 0);
		          object.put("couponsRedeemed", 1);
		          object.put("numberScans", 0);
		          object.put("date", currentDateStringVendor);
		          object.put("dateVendorTZ",currentDateVendor);
		          object.put("campaignId", coupon.getString("campaignId"));
		      }
		      else
		      {
		          object.increment("couponsRedeemed");
		      }
		      
		      ParseACL acl = new ParseACL();
			  acl.setPublicWriteAccess(true);
			  acl.setPublicReadAccess(true);
			  object.setACL(acl);
			  object.saveEventually();
		  }
		});
		
		ParseQuery<ParseObject> queryCustomer = new ParseQuery<ParseObject>("customerCouponCount"); 
		queryCustomer.whereEqualTo("campaignId", coupon.get("campaignId"));
		queryCustomer.whereEqualTo("userId", coupon.get("userIdString")); 
		queryCustomer.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject object, ParseException e) {
		      // Only a found row is updated; a missing row or a query error leaves the customer
		      // totals unchanged.
		      if (object != null) {
		          object.increment("totalCouponsRedeemed");
		      
		          // The ACL is replaced with one for the current user before the increment is
		          // queued.
		          ParseACL acl = new ParseACL(ParseUser.getCurrentUser());
		          object.setACL(acl);
		          object.saveEventually();
		      }
		  }
		});
	}
	
	/**
	 * Mirror of loadingData that reads coupon1 instead of coupon.
	 */
	private void loadingData1()
	{
		mProgressDialog.dismiss();
		redeemStamp.setVisibility(View.VISIBLE);
		redeem.setVisibility(View.INVISIBLE);
		redeem.setEnabled(false);
		
		Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, coupon1.getInt("vendorTimeZone"));
        final Date currentDateVendor = cal.getTime();
        
        Log.d("#####","Value: currentDateVendor "+currentDateVendor);
        
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        final String currentDateStringVendor = formatter.format(currentDateVendor);
        
        Log.d("#####","Value: currentDateStringVendor "+currentDateStringVendor);
        
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("couponCount"); 
		query.whereEqualTo("campaignId", coupon1.get("campaignId"));
		query.whereEqualTo("date", currentDateStringVendor); 
		query.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject object, ParseException e) {
		      if (object == null) {
		          object = new ParseObject("couponCount");
		          object.put("FBShares", 0);
		          object.put("couponsRedeemed", 1);
		          object.put("numberScans", 0);
		          object.put("date", currentDateStringVendor);
		          object.put("dateVendorTZ",currentDateVendor);
		          object.put("campaignId", coupon1.getString("campaignId"));
		      }
		      else
		      {
		          object.increment("couponsRedeemed");
		      }
		      
		      ParseACL acl = new ParseACL();
			  acl.setPublicWriteAccess(true);
			  acl.setPublicReadAccess(true);
			  object.setACL(acl);
			  object.saveEventually();
		  }
		});
		
		ParseQuery<ParseObject> queryCustomer = new ParseQuery<ParseObject>("customerCouponCount"); 
		queryCustomer.whereEqualTo("campaignId", coupon1.get("campaignId"));
		queryCustomer.whereEqualTo("userId", coupon1.get("userIdString")); 
		queryCustomer.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject object, ParseException e) {
		      if (object != null) {
		          object.increment("totalCouponsRedeemed");
		      
		          ParseACL acl = new ParseACL(ParseUser.getCurrentUser());
		          object.setACL(acl);
		          object.saveEventually();
		      }
		  }
		});
	}
	
	/**
	 * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
	 * is absent, and then the result stays 0 pixels.
	 */
	public int getStatusBarHeight() 
	{
		int result = 0;
	    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	    result = getResources().getDimensionPixelSize(resourceId);
	    } 
	    return result;
	}
	
	/**
	 * Any non-null ComingFrom takes priority: "FBShare" opens the QR scanner and any other value
	 * does nothing. Without it, a started redemption opens MainActivity, and otherwise the default
	 * back behaviour runs.
	 */
	@Override
	 public void onBackPressed() {
		if(ComingFrom != null)
		{
			if(ComingFrom.equals("FBShare"))
			{
				Intent myIntent = new Intent(this, QRScannerActivity.class);
				startActivity(myIntent);
			}
		}
		else if(redeemedCoupon != null)
		{
			// redeemedCoupon is an Integer, so this comparison unboxes it; the null check above
			// keeps that from failing.
			if(redeemedCoupon == 1)
			{
				Intent myIntent = new Intent(this, MainActivity.class);
				startActivity(myIntent);
			}
		}
		else
		{
			super.onBackPressed();	
		}
	 }
}
