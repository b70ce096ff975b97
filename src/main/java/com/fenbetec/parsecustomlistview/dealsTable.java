/*
 * Shows one vendor's deals. The vendor's name, street, icon bitmap and object id arrive as extras
 * on the launching intent and fill the header. The screen then creates a dealsQueryAdapter, gives
 * it the vendor id and attaches it to the list. Tapping a row copies that coupon's fields, its
 * formatted expiry, the adapter's static member flag and the same bitmap into an intent for
 * couponView. The action bar menu opens the QR scanner or the user profile.
 */
package com.fenbetec.parsecustomlistview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class dealsTable extends Activity implements AdapterView.OnItemClickListener  {

	private ListView listView;
	private dealsQueryAdapter dealsAdapter;
	/**
	 * Held so the same icon can be forwarded to couponView when a row is tapped.
	 */
	private Bitmap bitmap;
	private TextView vendorName;
	private TextView streetName;
	
	String vendorId;
	
	// Set the layout to vendor_info.xml
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.vendor_info);
		
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#168855")));
		
		Intent i = getIntent();
		
		vendorName = findViewById(R.id.vendorName);
		vendorName.setText(i.getStringExtra("vendorName"));
		
		streetName = findViewById(R.id.vendorAddress);
		streetName.setText(i.getStringExtra("street"));
		
		ImageView vendorIcon = findViewById(R.id.vendorIcon);
		// The icon arrives as a Parcelable extra under "BitmapImage".
		bitmap = i.getParcelableExtra("BitmapImage");
		vendorIcon.setImageBitmap(bitmap);
		
		vendorId = i.getStringExtra("vendorObjectId");
		
		 dealsAdapter = new dealsQueryAdapter(this);
		 // The vendor id is set before setAdapter, so the adapter's first query is built for this
		 // vendor.
		 dealsAdapter.setData(vendorId);
		 
		 listView = findViewById(R.id.listview);
		 listView.setAdapter(dealsAdapter);
		 
		 // The activity itself handles row taps through onItemClick.
		 listView.setOnItemClickListener(this);
		 
	}
		 
		 @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position,
		        long id) {
		        
		        // Get the ParseObject associated to the position on the list
				Date expiry = dealsAdapter.getItem(position).getDate("couponExpiry");
					
					// The pattern gives a short month name, a two-digit day and a four-digit year,
					// using the device's default locale.
					SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
		
					String expiryString = formatter.format(expiry);
				
				Intent i = new Intent(dealsTable.this, couponView.class);
				i.putExtra("couponId", (dealsAdapter.getItem(position).getObjectId()));
				i.putExtra("couponId", (dealsAdapter.getItem(position).getObjectId()));
				i.putExtra("headline", (dealsAdapter.getItem(position).getString("couponHeadline")));
				i.putExtra("store", (dealsAdapter.getItem(position).getString("couponStore")));
				i.putExtra("description", (dealsAdapter.getItem(position).getString("couponDesc")));
				i.putExtra("scansRequired", (dealsAdapter.getItem(position).getInt("numberScansRequired")));
				i.putExtra("scansCompleted", (dealsAdapter.getItem(position).getInt("numberScansCompleted")));
				i.putExtra("redeemedStatus", (dealsAdapter.getItem(position).getString("redeemedStatus")));
				i.putExtra("taskCompletionStatus", (dealsAdapter.getItem(position).getString("taskCompletionStatus")));
				i.putExtra("couponExpiry", expiryString);
				i.putExtra("couponCode", (dealsAdapter.getItem(position).getString("couponCode")));
				// The flag comes from the static field set by the last query the adapter built: 1
				// for club members, 0 otherwise.
				i.putExtra("member", (dealsQueryAdapter.member));
				// The vendor icon received by this screen is passed on unchanged.
				i.putExtra("BitmapImage", bitmap);
				startActivity(i);
		        
		    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_nearby, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        // The camera icon opens the QR scanner and the profile item opens UserProfileActivity;
	        // each returns true to consume the event.
	        case R.id.camera_icon:
	        	Intent myIntent = new Intent(this, QRScannerActivity.class);
	            this.startActivity(myIntent);
	        	
	            return true;
	        case R.id.userprofile:
	        	Intent myIntent2 = new Intent(this, UserProfileActivity.class);
	            this.startActivity(myIntent2);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
