/*
 * Shows the signed-in Parse user's profile: the Facebook picture when both birthday and facebookId
 * are set, plus the name and email when present. The screen is locked to portrait and the action
 * bar is tinted green. Three rows react to taps: one opens an email chooser for feedback, and two
 * open web pages in a browser. The action bar menu leads to the QR scanner or to MainActivity.
 */
package com.fenbetec.parsecustomlistview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.widget.ProfilePictureView;
import com.parse.ParseUser;

public class UserProfileActivity extends Activity {
	
	Request request;
	/**
	 * Assigned only when the user has both birthday and facebookId, so otherwise it stays null.
	 */
	ProfilePictureView userProfilePictureView;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			ActionBar bar = getActionBar();
			bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#168855")));
			
			// Fixes the screen to portrait so turning the device does not rotate the profile
			// layout.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.activity_user_profile);
			// The code below dereferences the user without a null check, so a logged-in user is a
			// precondition.
			ParseUser current_user = ParseUser.getCurrentUser();
				
			// Birthday only gates this branch; its value is never read, and the id is then read
			// through get().toString().
			if(current_user.get("birthday")!=null && current_user.getString("facebookId")!=null ){
				
				String facebookId = current_user.get("facebookId").toString();
				
				//Show the user's Facebook profile picture
				userProfilePictureView = findViewById(R.id.profilepic);
				// Giving the view a profile id makes it load and show that Facebook user's
				// picture.
				userProfilePictureView.setProfileId(facebookId);
			}
			
			// When name or email is missing, its TextView keeps whatever the layout defines.
			if(current_user.getString("name")!=null){
				
				TextView tv = findViewById(R.id.name);
				tv.setText(current_user.getString("name"));
			
			}
				
			if (current_user.getString("email")!=null) {
				
				TextView tv = findViewById(R.id.email);
				tv.setText(current_user.getString("email"));
			
			}
			
			RelativeLayout feedbackRow = findViewById(R.id.listesection2);
		    feedbackRow.setOnClickListener(new OnClickListener() {
		      @Override
		      public void onClick(View v) {
		    	  // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and the
		    	  // chooser asks the user to pick one each time.
		    	  Intent i = new Intent(Intent.ACTION_SENDTO,
		    			    Uri.fromParts("mailto","feedback@app.example", null));
		    			    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Test email");
		    			    i.putExtra(android.content.Intent.EXTRA_TEXT, "");
		    			    UserProfileActivity.this.startActivity(Intent.createChooser(i, "Choose an Email client :"));
		      }
		    });
		    
		    RelativeLayout policiesRow = findViewById(R.id.listesection);
		    
		    // The helper catches ActivityNotFoundException and does nothing, so on a device with
		    // no browser the tap has no visible effect.
		    policiesRow.setOnClickListener(new OnClickListener() {
			  
				public void onOpenWebBrowser(){
					Intent webPageIntent = new Intent(Intent.ACTION_VIEW);
					webPageIntent.setData(Uri.parse("http://app.example/Policiesmobile.aspx"));
					
					try{
						startActivity(webPageIntent);
					} catch(ActivityNotFoundException ex){
					}
				}
				
				@Override
				public void onClick(View v) {
					
					onOpenWebBrowser();
					
				}
			  });
		    
		    // Works like the policies row, but opens a different page.
		    RelativeLayout termsRow = findViewById(R.id.listesection1);
			
		    termsRow.setOnClickListener(new OnClickListener() {
		    	
					public void onOpenWebBrowser(){
						Intent webPageIntent = new Intent(Intent.ACTION_VIEW);
						
						webPageIntent.setData(Uri.parse("http://app.example/Terms.aspx"));
						
						try{
							startActivity(webPageIntent);
						} catch(ActivityNotFoundException ex){
						}
					}
					
					@Override
					public void onClick(View v) {
						
						onOpenWebBrowser();
						
					}
				});
		    
		}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		    // Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main_activity_account, menu);
		    // Returning the superclass result, after inflating, decides whether the menu is shown.
		    return super.onCreateOptionsMenu(menu);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // Handle item selection
		    switch (item.getItemId()) {
		        // Each handled item starts its screen and returns true to consume the event: the
		        // camera icon opens the QR scanner and the wallet icon opens MainActivity.
		        case R.id.camera_icon:
		            Intent myIntent = new Intent(this, QRScannerActivity.class);
		            this.startActivity(myIntent);
		            return true;
		        case R.id.wallet_icon:
		        	Intent myIntent1 = new Intent(this, MainActivity.class);
		            this.startActivity(myIntent1);
		            return true;
		        default:
		            // Any other item is left to the base Activity.
		            return super.onOptionsItemSelected(item);
		    }
		}
		
}
