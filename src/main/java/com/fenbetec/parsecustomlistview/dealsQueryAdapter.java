/*
 * Supplies the list of deals for one vendor from Parse queries and renders each row. setData
 * stores the vendor id in a static field, which the query factory reads when the adapter loads, so
 * setData has to run before loading. The factory refreshes the current user and then checks club
 * membership for the vendor. Members get an OR of their own unredeemed loyalty coupons, loyalty
 * coupons shared with everyone, and welcome coupons if none was redeemed at this vendor.
 * Non-members get the vendor's completed Campaign rows. A static member flag (1 or 0) records
 * which branch ran, and dealsTable reads it.
 */
package com.fenbetec.parsecustomlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class dealsQueryAdapter extends ParseQueryAdapter<ParseObject> {
	
	/**
	 * Static, so it holds the branch chosen by the last query built by any instance, and
	 * dealsTable reads it when a row is tapped.
	 */
	static Integer member;
	/**
	 * Static because the factory is created in the constructor, before setData supplies the id,
	 * and it reads the value only later in create().
	 */
	static String vendorId;
	static ParseQuery<ParseObject> query;
	
	// Initialize the super class ParseQueryAdapter
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public dealsQueryAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<ParseObject>() {
			@Override
			public ParseQuery<ParseObject> create() {
				
				
				try {
					// A blocking network refresh, so the lists checked below are current; on
					// failure the trace is printed and the locally held user data is used.
					ParseUser.getCurrentUser().refresh();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// The user counts as a club member when the myClubVendors list contains this
				// vendor's id.
				if(ParseUser.getCurrentUser().getList("myClubVendors").contains(vendorId)){
					
					member = 1;
					
					List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
					
					ParseQuery<ParseObject> loyaltyCouponsAll = new ParseQuery("Coupons");
					loyaltyCouponsAll.whereEqualTo("vendorId", vendorId);
					
					Calendar cal = Calendar.getInstance(); 

					// Coupons are kept only when their couponExpiry is at or after this moment.
					Date currentDateLocal = cal.getTime();
					
					// Shared loyalty coupons from campaigns in the user's currentRunningCampaigns
					// list are excluded.
					loyaltyCouponsAll.whereNotContainedIn("campaignId", ParseUser.getCurrentUser().getList("currentRunningCampaigns"));
					loyaltyCouponsAll.whereEqualTo("userIdString", "All");
					loyaltyCouponsAll.whereEqualTo("campaignType", "loyaltyCoupon");
					loyaltyCouponsAll.whereGreaterThanOrEqualTo("couponExpiry",currentDateLocal);
					
					ParseQuery<ParseObject> loyaltyCouponsCurrent = new ParseQuery("Coupons");
					loyaltyCouponsCurrent.whereEqualTo("vendorId", vendorId);
					// Coupons issued to this user are matched by the user's objectId stored in
					// userIdString.
					loyaltyCouponsCurrent.whereEqualTo("userIdString", ParseUser.getCurrentUser().getObjectId());
					loyaltyCouponsCurrent.whereEqualTo("campaignType", "loyaltyCoupon");
					loyaltyCouponsCurrent.whereEqualTo("redeemedStatus", "N");
					loyaltyCouponsCurrent.whereEqualTo("campaignType", "loyaltyCoupon");
					loyaltyCouponsCurrent.whereGreaterThanOrEqualTo("couponExpiry",currentDateLocal);
					
					// Once a welcome coupon has been redeemed at this vendor, only the two loyalty
					// queries are combined.
					if(ParseUser.getCurrentUser().getList("welcmCoupRdmVendors").contains(vendorId)){
						
						queries.add(loyaltyCouponsCurrent);
						queries.add(loyaltyCouponsAll);
						
						// The OR query returns Coupons rows that match any one of the subqueries.
						query = ParseQuery.or(queries);
					}
						
					else {
						
						ParseQuery<ParseObject> welcmCoupons = new ParseQuery("Coupons");
						welcmCoupons.whereEqualTo("vendorId", vendorId);
						welcmCoupons.whereEqualTo("userIdString", "All");
						welcmCoupons.whereEqualTo("campaignType", "welcomeCoupon");
						welcmCoupons.whereGreaterThanOrEqualTo("couponExpiry",currentDateLocal);
						
						queries.add(loyaltyCouponsCurrent);
						queries.add(loyaltyCouponsAll);
						queries.add(welcmCoupons);
						
						query = ParseQuery.or(queries);
						
					}
					
				} else {
					
					member = 0;
					
					Calendar cal = Calendar.getInstance(); 

					Date currentDateLocal = cal.getTime();
					
					// Non-members see Campaign rows for the vendor with complete equal to "T" that
					// have not yet expired.
					query = new ParseQuery("Campaign");
					query.whereEqualTo("vendorId", vendorId);
					query.whereEqualTo("complete", "T");
					query.whereGreaterThanOrEqualTo("couponExpiry", currentDateLocal);
					
				}
				
				// The query tries the network first and falls back to cached results if the
				// network fails.
				query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
				return query;
				
			}
		});
	}

	@Override
	public View getItemView(ParseObject object, View v, ViewGroup parent) {
		
		// A recycled row view is reused; a new one is inflated only when none is given.
		if (v == null) {
			v = View.inflate(getContext(), R.layout.deals_item, null);
		}

		// Lets the base adapter apply its own binding before the custom fields are filled in.
		super.getItemView(object, v, parent);

		String taskRemaining;
		
		// Example: redeemedStatus "N" with taskCompletionStatus "Y" shows "Available"; "N" with 2
		// of 5 scans done shows "2/5"; any other redeemedStatus shows "Redeemed".
		if(object.getString("redeemedStatus").equals("N")){
			
			if(object.getString("taskCompletionStatus").equals("Y")){
				
				taskRemaining = "Available";
				
			} else {
			
				taskRemaining = String.valueOf(object.getInt("numberScansCompleted")) + "/"+
							String.valueOf(object.getInt("numberScansRequired"));
			}
			
		} else {
			
			taskRemaining = "Redeemed";
			
		}
	
		TextView taskRemainingView = v.findViewById(R.id.taskRemaining);
		taskRemainingView.setText(taskRemaining);
		
		TextView headlineView = v.findViewById(R.id.couponHeadline);
		headlineView.setText((object.getString("couponHeadline")));
		
		TextView couponDetail = v.findViewById(R.id.couponDetail);
		couponDetail.setText((object.getString("couponDesc")));
		
		
		return v;
	}
	
	/**
	 * The id is written to the static field, so it applies to the next query that any instance
	 * creates.
	 */
	public void setData(String vendorId){
		dealsQueryAdapter.vendorId = vendorId;
	}

}
