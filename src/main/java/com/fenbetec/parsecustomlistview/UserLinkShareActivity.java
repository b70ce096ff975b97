/*
 * An Android screen that previews a coupon's share story from its launching intent and lets the
 * user either post it to their Facebook feed or skip the post. Share first links the current Parse
 * user to Facebook if needed, then publishStory checks for the publish permission; if it is
 * missing it asks for it, and onSessionStateChange calls publishStory again once the token
 * updates. A successful post calls successfulShare, and the cancel item or a failed activity
 * result calls cancelShare. Each of these reloads the Coupons record, credits scans, saves it,
 * opens couponView and then updates the daily campaign counts and the per-customer counts. The
 * intent values are read once in onCreate and shared by every later callback.
 */
package com.fenbetec.parsecustomlistview;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled once in onCreate from intent extras and read later by callbacks that
 * run asynchronously.
 */
public class UserLinkShareActivity extends Activity
{
	/**
	 * Created in publishStory and dismissed on both branches of the feed-post callback.
	 */
	ProgressDialog mProgressDialog;
	String link;
	String picture;
	String name;
	String caption;
	String description;
	String sharingInfoLabel;
	/**
	 * Defaults to true when the extra is absent, and only chooses the label text here; cancelShare
	 * reads the coupon's own stored flag instead.
	 */
	boolean fbShareOptional;
	/**
	 * Used both for the label and for the two-scan credit in updateCustomerCouponCountFBShare.
	 */
	boolean doubleRewardOnFBShare;
	String campaignId;
	String objectId;
	/**
	 * Whole-hour offset added to the device clock before dates are formatted into count keys,
	 * defaulting to -5.
	 */
	Integer timeZone;
	/**
	 * Intent copies of the coupon's scan counters, each defaulting to 1; only the customer count
	 * updates read them.
	 */
	Integer scansRequired;
	Integer scansCompleted;
	Bitmap bitmap;
	/**
	 * Coupon code passed unchanged to couponView by both successfulShare and cancelShare.
	 */
	String Code;

	// Used to ensure that we run publish reauthorization only once.
	private boolean pendingPublishReauthorization = false;
	/**
	 * Request code handed to ParseFacebookUtils.link and matched in onActivityResult, so the
	 * linking result is routed to finishAuthentication.
	 */
	protected static final int FACEBOOK_REQ_CODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		ActionBar bar = getActionBar();
	    // Tints the action bar with a color parsed from a hex string.
	    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#168855")));
		Intent intent = getIntent();
		link = intent.getStringExtra("link");
		picture = intent.getStringExtra("picture");
		name = intent.getStringExtra("name");
		description = intent.getStringExtra("description");
		caption = intent.getStringExtra("caption");
		// Missing booleans fall back to share-optional and no double reward, which gives the plain
		// "optional" label.
		fbShareOptional=intent.getBooleanExtra("fbShareOptional", true);
		doubleRewardOnFBShare = intent.getBooleanExtra("doubleRewardOnFBShare", false);
		campaignId = intent.getStringExtra("campaignId");
		objectId = intent.getStringExtra("objectId");
		// Missing ints fall back to -5 hours and 1 scan required/completed; getIntExtra returns a
		// primitive that is autoboxed into these Integer fields.
		timeZone = intent.getIntExtra("timeZone", -5);
		scansRequired = intent.getIntExtra("scansRequired", 1);
		scansCompleted = intent.getIntExtra("scansCompleted", 1);
		bitmap = intent.getParcelableExtra("BitmapImage");
		Code = intent.getStringExtra("couponCode");
		// Three labels: optional with double reward, plain optional, or mandatory, where mandatory
		// ignores doubleRewardOnFBShare.
		if (fbShareOptional == true) {
			if (doubleRewardOnFBShare) {
			sharingInfoLabel = "P.S: Sharing is optional but you will get double unlocks on sharing";
			}
			else {
			sharingInfoLabel = "P.S: Sharing is optional";
			}
		}
		else {
		sharingInfoLabel = "P.S: Sharing is mandatory to get a coupon unlock";
		}

		// The callback field is an instance initializer, so it is already set here; the helper
		// forwards Facebook session state changes to it.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		// Set the screen orientation to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Restores the flag so a permission request started before the activity was recreated
		// still triggers publishStory when the updated token arrives.
		if (savedInstanceState != null) {
			pendingPublishReauthorization = 
					savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
		}

		// Set the content pane.
		setContentView(R.layout.activity_share);
		 
		TextView shareHeadline = findViewById(R.id.headline);
		// The title, description, caption and image shown come straight from the extras, matching
		// what publishStory will post.
		shareHeadline.setText(name);
		
		TextView shareDesc = findViewById(R.id.shareDesc);
		shareDesc.setText(description);
		
		TextView shareLink = findViewById(R.id.link);
		shareLink.setText(caption);
		
		TextView sharingInfo = findViewById(R.id.lasttext);
		sharingInfo.setText(sharingInfoLabel);
		
		ImageView vendorImage = findViewById(R.id.couponVendorImage);      
		vendorImage.setImageBitmap(bitmap);
	}
	
	
	/**
	 * Kept so callbacks can re-enable the share item; it stays null until onCreateOptionsMenu has
	 * run.
	 */
	private Menu menu;
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.main_activity_share, menu);
	    // Stored before returning so the failure dialog and the link-failure path can find
	    // R.id.action_share later.
	    this.menu = menu; 
	    return super.onCreateOptionsMenu(menu);
	}
 
 
	// Write a message to the user's feed.
	private void publishStory() {
		// Returns without posting when there is no active Facebook session.
		final Session session = Session.getActiveSession();

		if (session != null) {
		
			// Check for publish permissions    
			List<String> permissions = session.getPermissions();
			// Without publish_actions, the flag is set and new permissions are requested, and the
			// method returns; posting resumes in onSessionStateChange once the session reports
			// OPENED_TOKEN_UPDATED.
			if (!isSubsetOf(PERMISSIONS, permissions)) {
				pendingPublishReauthorization = true;
				Session.NewPermissionsRequest newPermissionsRequest = new Session
						.NewPermissionsRequest(this, PERMISSIONS);
				session.requestNewPublishPermissions(newPermissionsRequest);
				return;
			} 
			
		    // Shown before the request starts and dismissed in the response callback just before a
		    // result dialog appears.
		    mProgressDialog = new ProgressDialog(this); 
		     mProgressDialog.setTitle("Sharing");
		    mProgressDialog.setMessage("Sharing, please wait");
		    mProgressDialog.setIndeterminate(false);
		    mProgressDialog.show();
		    
			// Story fields for the feed post; name may already have been replaced by the Facebook
			// profile name in the link flow.
			Bundle postParams = new Bundle(); 
			postParams.putString("name", name);
			postParams.putString("caption", caption);
			postParams.putString("description", description);
			postParams.putString("link", link); 
			postParams.putString("picture", picture);
            
			// Runs when the feed POST finishes; a null error leads to the success dialog and
			// anything else to the retry dialog.
			Request.Callback callback= new Request.Callback() {
			    public void onCompleted(Response response) {
			        
			    	if (response.getError() == null) {
				        JSONObject graphResponse = response
				                                   .getGraphObject()
				                                   .getInnerJSONObject();
				    try {
				        graphResponse.getString("id");
				    } catch (JSONException e) {
				        Log.i("dd",
				            "JSON error "+ e.getMessage());
				    }
				    FacebookRequestError error = response.getError();
					if (error == null) {
						AlertDialog alertDialog = new AlertDialog.Builder(UserLinkShareActivity.this).create();
						// Setting Dialog Title
						alertDialog.setTitle("Success");
						// Setting Dialog Message 
						alertDialog.setMessage("Thanks for posting. Enjoy your reward");
						// Setting OK Button
						alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The coupon is credited only when the user taps OK, not when the
								// post itself completes.
								successfulShare();
							}
						});
						// Setting Icon to Dialog
						alertDialog.setIcon(R.drawable.icon);

						// Showing Alert Message
						mProgressDialog.dismiss();
						alertDialog.show();
					}}
			   else {
					// Failure path: nothing is credited, and OK re-enables the share item so the
					// user can try again.
					AlertDialog alertDialog = new AlertDialog.Builder(UserLinkShareActivity.this).create();
					// Setting Dialog Title
					alertDialog.setTitle("Oops!!");
					// Setting Dialog Message 
					alertDialog.setMessage("Something went wrong. Please try again");
					// Setting OK Button
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						    // Relies on menu having been stored by onCreateOptionsMenu.
						    MenuItem shareButton = menu.findItem(R.id.action_share);
							shareButton.setEnabled(true);
						}
					});
					// Setting Icon to Dialog
					alertDialog.setIcon(R.drawable.icon);

					// Showing Alert Message
					mProgressDialog.dismiss();
					alertDialog.show(); 
				}  
			    }
				};
				    
					// POST to the current user's feed with the bundle above, using the session
					// checked for permissions.
					Request request = new Request(session, "me/feed", postParams, 
					                      HttpMethod.POST, callback);

					// RequestAsyncTask runs the HTTP call off the main thread; the callback shows
					// dialogs, which need the UI thread.
					RequestAsyncTask task = new RequestAsyncTask(request);
					task.execute();
			}
		   }
	
	/**
	 * Fetches the coupon by objectId, adds one or two completed scans, marks the task complete
	 * when the counts meet, saves it, and only after the save succeeds opens couponView and
	 * updates both count tables.
	 */
	private void successfulShare(){
		
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Coupons");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
		  
		public void done(ParseObject coupon, ParseException e) {
			    
			      if (e == null) { 
			    	  //Querying Coupons and checking if the coupon is of local type
			          if(coupon.getString("couponType").equals("LocalCoupon")){
			        	  
			        	  //If coupon has option to double on FB Shares, add 2 else add 1
			        	  if(coupon.getBoolean("doubleRewardOnFBShare")&& (coupon.getInt("numberScansRequired")-coupon.getInt("numberScansCompleted"))>1){
			        		  // Calling increment twice adds 2 to the field in one save.
			        		  coupon.increment("numberScansCompleted");
			        		  coupon.increment("numberScansCompleted");
			  			       }
			          else {
			         coupon.increment("numberScansCompleted");
			          }
			         
			         // Exact equality, read from the locally incremented value; with required 5
			         // and completed 5 the status becomes "Y".
			         if (coupon.getInt("numberScansCompleted") == coupon.getInt("numberScansRequired")){
			        		 coupon.put("taskCompletionStatus", "Y"); 
			        	 }
			         
			         // Navigation and count updates wait for this save so couponView receives the
			         // saved counters.
			         coupon.saveInBackground(new SaveCallback() {
			   		  
					    public void done(ParseException e) {
					if (e == null) {
					System.out.println("EXCELENT");
			         Intent intent = new Intent(UserLinkShareActivity.this, couponView.class);
					  
					 			// The same "MMM dd, yyyy" pattern is used for the date keys in the
					 			// count updates.
					 			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
								Date expiry = coupon.getDate("couponExpiry");
								String expiryString = formatter.format(expiry);
								intent.putExtra("BitmapImage", bitmap);
								intent.putExtra("couponId", coupon.getObjectId());
								intent.putExtra("headline", coupon.getString("couponHeadline"));
								intent.putExtra("store", coupon.getString("couponStore"));
								intent.putExtra("description",coupon.getString("couponDesc"));
								intent.putExtra("scansRequired", coupon.getInt("numberScansRequired"));
								intent.putExtra("scansCompleted", coupon.getInt("numberScansCompleted"));
								intent.putExtra("redeemedStatus", coupon.getString("redeemedStatus"));
								intent.putExtra("taskCompletionStatus", coupon.getString("taskCompletionStatus"));
								intent.putExtra("couponExpiry", expiryString);
								intent.putExtra("ComingFrom", "FBShare");
								intent.putExtra("couponCode", Code);
								// Both the success and cancel paths send the same extras,
								// including ComingFrom "FBShare" and member 1.
								intent.putExtra("member", 1);
								 
								startActivity(intent);	
			         
			         // Both updates run their own background queries after couponView has been
			         // started.
			         updateCouponCountFBShare();
			         updateCustomerCouponCountFBShare();
					} else {
					System.out.println(e.getCause());
					System.out.println("VERY BAD");
					}
					}
					});
			         
			        } 
			      } else {
			        Log.d("score", "Error: " + e.getMessage());
			      }
			    }
			  });
		
	}
	
	/**
	 * Same flow as successfulShare, but it always adds exactly one scan and runs only when the
	 * stored coupon allows optional sharing, so a coupon with mandatory sharing gets no credit and
	 * no navigation.
	 */
	private void cancelShare(){
		
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Coupons");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
		  
		public void done(ParseObject coupon, ParseException e) {
			    
			      if (e == null) { 
			    	  //Querying Coupons and checking if the coupon is of local type
			          if(coupon.getString("couponType").equals("LocalCoupon") && coupon.getBoolean("fbShareOptional")){
			        	  
			        		  coupon.increment("numberScansCompleted");
			         
			         // With required 1 and completed 0, one increment gives 1 of 1 and sets the
			         // status to "Y".
			         if (coupon.getInt("numberScansCompleted") == coupon.getInt("numberScansRequired")){
			        		 coupon.put("taskCompletionStatus", "Y"); 
			        	 }
			         
			         coupon.saveInBackground(new SaveCallback() {
			   		  
					    public void done(ParseException e) {
					if (e == null) {
					System.out.println("EXCELENT");
			         Intent intent = new Intent(UserLinkShareActivity.this, couponView.class);
					  
					 			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
								Date expiry = coupon.getDate("couponExpiry");
								String expiryString = formatter.format(expiry);
								intent.putExtra("BitmapImage", bitmap);
								intent.putExtra("couponId", coupon.getObjectId());
								intent.putExtra("headline", coupon.getString("couponHeadline"));
								intent.putExtra("store", coupon.getString("couponStore"));
								intent.putExtra("description",coupon.getString("couponDesc"));
								intent.putExtra("scansRequired", coupon.getInt("numberScansRequired"));
								intent.putExtra("scansCompleted", coupon.getInt("numberScansCompleted"));
								intent.putExtra("redeemedStatus", coupon.getString("redeemedStatus"));
								intent.putExtra("taskCompletionStatus", coupon.getString("taskCompletionStatus"));
								//Tell the coupon view where the user came from
								intent.putExtra("ComingFrom", "FBShare");
								intent.putExtra("couponExpiry", expiryString);
								intent.putExtra("couponCode", Code);
								intent.putExtra("member", 1);
								 
								startActivity(intent);	
			         
			         // The no-share variants keep FBShares and totalFBShares unchanged.
			         updateCouponCountNoFBShare();
			         updateCustomerCouponCountNoFBShare();
					} else {
					System.out.println(e.getCause());
					System.out.println("VERY BAD");
					}
					}
					});
			         
			        } 
			      } else {
			        Log.d("score", "Error: " + e.getMessage());
			      }
			    }
			  });
		
	}
	
	/**
	 * The single publish permission checked and requested before posting.
	 */
	private static final List<String> PERMISSIONS
	= Arrays.asList("publish_actions");

	/**
	 * Bundle key that keeps pendingPublishReauthorization across recreation.
	 */
	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";

	/**
	 * Determines whether one Collection is a subset of another Collection.
	 *
	 * @param subset   a Collection of Objects to check if it is a subset of <code>superset</code>
	 * @param superset a Collection of Objects to check if it is a superset of <code>subset</code>
	 * @return true iff <code>superset</code> contains all elements of <code>subset</code>
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		// Checks each required entry with a linear contains; an empty subset returns true.
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		    }
		return true;
		}

	/**
	 * Forwards lifecycle events and activity results to the Facebook SDK; the overrides below pass
	 * each one through.
	 */
	private UiLifecycleHelper uiHelper;

	/**
	 * Routes every session state change into onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		public void call(Session session, SessionState state, 
		    Exception exception) {
		    onSessionStateChange(session, state, exception);
		  }
		};

		/**
		 * Resumes a deferred publish once: the flag is cleared before publishStory is called, so
		 * later token updates do not post again unless publishStory sets the flag again.
		 */
		private void onSessionStateChange(Session session, SessionState state, 
				Exception exception) {
				if (state.isOpened()) {
					if (pendingPublishReauthorization && 
				          state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
						pendingPublishReauthorization = false;
						publishStory();
					   }
				}
		}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written before the helper saves its own state, under the key onCreate reads back.
		outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
		uiHelper.onSaveInstanceState(outState);  
	}

	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	/**
	 * RESULT_OK with FACEBOOK_REQ_CODE finishes Parse's Facebook authentication, which fires the
	 * link SaveCallback. Any other result code, for any request, calls cancelShare, so abandoning
	 * the Facebook login is treated as skipping the share.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
	     if (responseCode == Activity.RESULT_OK) {
	 
	    if(requestCode == FACEBOOK_REQ_CODE && ParseFacebookUtils.getSession() != null){
	    	Log.d("Facebook","Linking");
	        ParseFacebookUtils.finishAuthentication(requestCode, responseCode, data);
	    }
	     }
	     else {
	    	 Log.d("Activity","Error occured during linking");
	    	 cancelShare();
	     }
	    // Forwarded on every result so the SDK can finish its own permission and login flows.
	    uiHelper.onActivityResult(requestCode, responseCode, data); 
	    super.onActivityResult(requestCode, responseCode, data);
	  }   

	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}
	
	//Update the count of coupons without a FB share. Make entry for a particular campaign on that particular day
	private void updateCouponCountNoFBShare(){
		 
		//Find current vendor's time
		 Calendar cal = Calendar.getInstance();
		 // Moves the current instant by timeZone hours and formats it in the device's default
		 // zone. At 23:30 with +3 this gives the next day's date, and with -5 it gives 18:30 on
		 // the same day, which sets the row the query matches.
		 cal.add(Calendar.HOUR_OF_DAY, timeZone);
		 
		//current time shifted by the vendor's time zone offset
		Date currentDateVendor = cal.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
		final String currentDateStringVendor = formatter.format(currentDateVendor);
		// One couponCount row per campaign and date string, found by equality on both.
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("couponCount");
		query.whereEqualTo("campaignId", campaignId);
		query.whereEqualTo("date", currentDateStringVendor);
		
		 //Check if there is an entry for that particular day
		query.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject couponCount, ParseException e) {
		    // A null result, as when no row exists for the date, creates a new row.
		    if (couponCount == null) {
		      // If there is no entry, create one
		    	 couponCount = new ParseObject("couponCount");
		    	   //Initialize the values for the first time.
		    	   couponCount.put("FBShares",0);
		    	   couponCount.put("couponsRedeemed", 0);
		    	   // The new row counts this unlock as its first scan.
		    	   couponCount.put("numberScans",1);
		    	   couponCount.put("date",currentDateStringVendor); 
		    	   couponCount.put("dateVendorTZ", currentDateVendor);
		    	   couponCount.put("campaignId", campaignId);
		    } else {
		      // Else update it.
		    	couponCount.increment("numberScans");
		    }
		    //Set ACLs.
		    ParseACL customerActivityACL = new ParseACL();
		    // The row gets public read and write access, whether newly created or updated.
		    customerActivityACL.setPublicWriteAccess(true);
			customerActivityACL.setPublicReadAccess(true);
		    couponCount.setACL(customerActivityACL);
		    // saveEventually queues the save and sends it when the network allows.
		    couponCount.saveEventually();
		  }
		});
	 }
	
//Update the count of coupons after a FB share. Make entry for a particular campaign on that particular day
private void updateCouponCountFBShare(){
		 
		//Find current vendor's time
		 Calendar cal = Calendar.getInstance();
		 cal.add(Calendar.HOUR_OF_DAY, timeZone);
		 
		//current time shifted by the vendor's time zone offset
		Date currentDateVendor = cal.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
		final String currentDateStringVendor = formatter.format(currentDateVendor);
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("couponCount");
		query.whereEqualTo("campaignId", campaignId);
		query.whereEqualTo("date", currentDateStringVendor);
		
		 //Check if there is an entry for that particular day
		query.getFirstInBackground(new GetCallback<ParseObject>() {
		  public void done(ParseObject couponCount, ParseException e) {
		    if (couponCount == null) {
		      // If there is no entry, create one
		    	 couponCount = new ParseObject("couponCount");
		    	   //Initialize the values for the first time.
		    	   couponCount.put("FBShares",1);
		    	   couponCount.put("couponsRedeemed", 0);
		    	   couponCount.put("numberScans",1);
		    	   couponCount.put("date",currentDateStringVendor); 
		    	   couponCount.put("dateVendorTZ", currentDateVendor);
		    	   couponCount.put("campaignId", campaignId);
		    } else {
		      // Else update it.
		    	couponCount.increment("numberScans");
		    	couponCount.increment("FBShares");
		    }
		    //Set ACLs.
		    ParseACL customerActivityACL = new ParseACL();
		    customerActivityACL.setPublicWriteAccess(true);
			customerActivityACL.setPublicReadAccess(true);
		    couponCount.setACL(customerActivityACL);
		    couponCount.saveEventually();
		  }
		});
	 }
	
	//Update customerCouponCount when the user did not share on FB
	private void updateCustomerCouponCountNoFBShare() {
		
		 Calendar cal = Calendar.getInstance();
		 cal.add(Calendar.HOUR_OF_DAY, timeZone);
		
		 //current time shifted by the vendor's time zone offset
		 Date currentDateVendor = cal.getTime();
		 SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
		
		 final String currentDateStringVendor = formatter.format(currentDateVendor);
		 ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("customerCouponCount");
		 query.whereEqualTo("campaignId", campaignId);
		 // Assumes a logged-in Parse user; getCurrentUser is also read for the email, name and
		 // ACL.
		 query.whereEqualTo("userId", ParseUser.getCurrentUser().getObjectId());
		
			 query.getFirstInBackground(new GetCallback<ParseObject>() {
			 public void done(ParseObject customerCouponCount, ParseException e) {
			    if (customerCouponCount == null) {
			      // If there is no entry, create one
			    	 customerCouponCount = new ParseObject("customerCouponCount");
			    	   //Initialize the values for the first time.
			    	 customerCouponCount.put("totalFBShares",0);
			    	 customerCouponCount.put("totalCouponsRedeemed", 0);
			    	 customerCouponCount.put("totalScans",1);
			    	 customerCouponCount.put("numberofGiftUnlocks",0);
			    	 customerCouponCount.put("firstScanDateString", currentDateStringVendor);
			    	 customerCouponCount.put("firstScanDate", currentDateVendor);
			    	 customerCouponCount.put("lastScanDateString", currentDateStringVendor);
			    	 customerCouponCount.put("lastScanDate", currentDateVendor);
			    	 customerCouponCount.put("customerEmail", ParseUser.getCurrentUser().getString("email"));
			    	 customerCouponCount.put("customerName", ParseUser.getCurrentUser().getString("name"));
			    	 customerCouponCount.put("userId", ParseUser.getCurrentUser().getObjectId()); 
			    	 customerCouponCount.put("campaignId",campaignId);
			    	  //No share, so set current number of scans completed as 1 and scans required as the value needed
			    	 customerCouponCount.put("currentNumScansRequired",scansRequired);
			    	 customerCouponCount.put("currentNumScansCompleted",1);
			    	 // Resets at once when one scan already meets the requirement: required 1
			    	 // gives 0, while required 3 keeps 1.
			    	 if (customerCouponCount.getInt("currentNumScansCompleted")>= customerCouponCount.getInt("currentNumScansRequired")){
			    		
			    		 customerCouponCount.put("currentNumScansCompleted",0); 
			    	 }
			    	 else{
			    		 customerCouponCount.put("currentNumScansCompleted",1); 
			    	 }
			    	
			    } else {
			      // Else update it.
			    	customerCouponCount.increment("totalScans");
					 // Cycle example: required 3 and stored 2 gives 3 after the increment, which
					 // is reset to 0.
					 customerCouponCount.increment("currentNumScansCompleted");
		   			  //Reset the count back to 0 once the required number of scans is reached
		   			  if (customerCouponCount.getInt("currentNumScansCompleted")>= customerCouponCount.getInt("currentNumScansRequired")){
					    		
					    		customerCouponCount.put("currentNumScansCompleted",0); 
					    	 }
					  // Only updated rows move the last scan date; new rows set the first and last
					  // scan dates together.
					  customerCouponCount.put("lastScanDate", currentDateVendor);
			    	  customerCouponCount.put("lastScanDateString", currentDateStringVendor);
			    }
			    //Set ACLs.
			    
			    ParseACL customerActivityACL = new ParseACL(ParseUser.getCurrentUser());
			    customerCouponCount.setACL(customerActivityACL);
			    customerCouponCount.saveEventually();
			  }
			});
		}
	
	
	//Update customerCouponCount after a successful FB share
			private void updateCustomerCouponCountFBShare() {
				
				 Calendar cal = Calendar.getInstance();
				 cal.add(Calendar.HOUR_OF_DAY, timeZone);
				
				 //current time shifted by the vendor's time zone offset
				 Date currentDateVendor = cal.getTime();
				 SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
				
				 final String currentDateStringVendor = formatter.format(currentDateVendor);
				 ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("customerCouponCount");
				 query.whereEqualTo("campaignId", campaignId);
				 query.whereEqualTo("userId", ParseUser.getCurrentUser().getObjectId());
				
					 query.getFirstInBackground(new GetCallback<ParseObject>() {
					 public void done(ParseObject customerCouponCount, ParseException e) {
					    if (customerCouponCount == null) {
					      // If there is no entry, create one
					    	 customerCouponCount = new ParseObject("customerCouponCount");
					    	   //Initialize the values for the first time.
					    	 customerCouponCount.put("totalFBShares",1);
					    	 customerCouponCount.put("totalCouponsRedeemed", 0);
					    	 customerCouponCount.put("totalScans",1);
					    	 customerCouponCount.put("numberofGiftUnlocks",0);
					    	 customerCouponCount.put("firstScanDateString", currentDateStringVendor);
					    	 customerCouponCount.put("firstScanDate", currentDateVendor);
					    	 customerCouponCount.put("lastScanDateString", currentDateStringVendor);
					    	 customerCouponCount.put("lastScanDate", currentDateVendor);
					    	 customerCouponCount.put("customerEmail", ParseUser.getCurrentUser().getString("email"));
					    	 customerCouponCount.put("customerName", ParseUser.getCurrentUser().getString("name"));
					    	 customerCouponCount.put("userId", ParseUser.getCurrentUser().getObjectId()); 
					    	 customerCouponCount.put("campaignId",campaignId);
					    	 
					    	  //Set scans required, and scans completed as 2 on a double reward, else 1
					    	 customerCouponCount.put("currentNumScansRequired",scansRequired);
					    	 // The first row starts at 2 only when double reward applies and more
					    	 // than one scan is needed; required 2 gives 2, which the reset below
					    	 // turns into 0.
					    	 if (doubleRewardOnFBShare && scansRequired>1) {
					    		 customerCouponCount.put("currentNumScansCompleted",2);
					    	 }
					    	 else {
					    		 customerCouponCount.put("currentNumScansCompleted",1); 
					    	 }
					    	 if (customerCouponCount.getInt("currentNumScansCompleted")>= customerCouponCount.getInt("currentNumScansRequired")){
					    		 customerCouponCount.put("currentNumScansCompleted",0); 
					    	 }
					    	
					    } else {
					      // Else update it.
					    	customerCouponCount.increment("totalScans"); 
					    	customerCouponCount.increment("totalFBShares"); 
					   			  //If coupon has option to double on FB Shares, add 2 else add 1
					   			  if(doubleRewardOnFBShare && (scansRequired-scansCompleted +2)>2){
					   				 customerCouponCount.increment("currentNumScansCompleted");
								     customerCouponCount.increment("currentNumScansCompleted");
					                }
					   			  else { 
					   				customerCouponCount.increment("currentNumScansCompleted");
					   				 }
					   			 
					   			  //Reset the count back to 0 once the required number of scans is reached
					   			  if (customerCouponCount.getInt("currentNumScansCompleted")>= customerCouponCount.getInt("currentNumScansRequired")){
					   				  customerCouponCount.put("currentNumScansCompleted",0); 
								   		 }
					   			
					    	 customerCouponCount.put("lastScanDate", currentDateVendor);
					    	 customerCouponCount.put("lastScanDateString", currentDateStringVendor);
					    }
					    //Set ACLs.
					    
					    ParseACL customerActivityACL = new ParseACL(ParseUser.getCurrentUser());
					    customerCouponCount.setACL(customerActivityACL);
					    customerCouponCount.saveEventually();
					  }
					});
				}

	//Logic for clicking the share and cancel buttons.

	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        // Share either links Facebook first or posts straight away when the user is already
	        // linked.
	        case R.id.action_share:
	        	Log.d("Btn Clicked","Btn Clicked");
	        	// Disabled to block repeated taps; the post failure dialog and a failed link
	        	// re-enable it.
	        	item.setEnabled(false);
	        	
	        			// Linking opens the Facebook login, whose result comes back through
	        			// onActivityResult under FACEBOOK_REQ_CODE.
	        			if (!ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
	        			ParseFacebookUtils.link(ParseUser.getCurrentUser(), UserLinkShareActivity.this, FACEBOOK_REQ_CODE, new SaveCallback() {

	        			@Override
	        			public void done(ParseException e) {
	        				Log.d("Facebook","Save Callback");
	        				// Success is judged by the link state, not by e; an error is only
	        				// logged below.
	        				if (ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
	        				
	        					// Fetches the Facebook profile to store facebookId and birthday on
	        					// the Parse user; this runs at the same time as the publishStory
	        					// call that follows.
	        					Request request = Request.newMeRequest(
	        			                ParseFacebookUtils.getSession(),
	        			                new Request.GraphUserCallback() {
	        			                    // callback after Graph API response with user object
	        			                    @Override
	        			                    public void onCompleted(GraphUser user, Response response) {
	        			                        if (user != null) {
	        			                        	JSONObject userProfile = new JSONObject();
	        			                            try {
	        			                            	Log.d("facebookId",user.getId());
	        			                            	userProfile.put("facebookId", user.getId());
	        			                            	// Replaces the name field, which publishStory sends
	        			                            	// as the story name.
	        			                            	name = user.getName();
	        			                                userProfile.put("name", user.getName());
	        			                                
	        			                                // Save the user profile info in a user property
	        			                                String facebookId = userProfile.get("facebookId").toString();
	        			                                ParseUser currentUser = ParseUser.getCurrentUser();
	         			                               //Check for the birthday to be null
	         			                                String birthday = "";
	         			                               if (user.getBirthday() != null) {
	         			                            	   userProfile.put("birthday", user.getBirthday());
	         			                            	   birthday = user.getBirthday();

	         			                               }
	         			                              currentUser.put("birthday", birthday);
	         			                              currentUser.put("facebookId", facebookId);
	         			                               try {
	         											      // Blocking save whose failure is only printed;
	         											      // saveEventually below queues a further save of the
	         											      // same user.
	         											      currentUser.save();
	         											    } catch (ParseException m) {
	         											      m.printStackTrace();
	         											    }
	         			                              
	        			                                // Save the user profile info in a user property
	        			                                ParseUser.getCurrentUser().saveEventually();


	        			                            } catch (JSONException er) {
	        			                            }

	        			                        } else if (response.getError() != null) {
	        			                            // Both authentication categories and all other
	        			                            // errors are left unhandled.
	        			                            if ((response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_RETRY)
	        			                                || (response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION)) {
	        			                                // The facebook session was invalidated; nothing is done here.
	        			                            } else {
	        			                                // Other errors are ignored.
	        			                            }
	        			                        }
	        			                    }
	        			                }
	        			            );
	        			            request.executeAsync(); 

	        					// Posts right after the link succeeds, without waiting for the
	        					// profile request.
	        					publishStory();
	        				
	        				Log.d("Facebook","Linked Succesfully");
	        				} else {
	        				Log.d("Facebook","Link Failed");
	        				// Link failed, so the share item is enabled again for another attempt.
	        				menu.findItem(R.id.action_share).setEnabled(true);
	        					}
	        			if (e != null) {
	        			Log.d("FacebookError",e.getCause()+" "+e.getMessage());
	        			}
	        			}
	        			});
	        			} else 					
	        			{publishStory();}
	        			
	        			break;
	        
	        			case R.id.action_cancel:
	        				// Skipping only gives credit when the stored coupon allows optional
	        				// sharing.
	        				cancelShare();
	        				break;
	        	
	        default:
	            // Other items fall through to the framework; handled items return true below.
	            return super.onOptionsItemSelected(item);
	    }
	    return true;
	}
}
