/*
 * Lists every row of the Parse class Vendor, labelled by its vendorName field, and opens
 * dealsTable for the tapped row. The adapter is kept in a field so the click handler can turn the
 * tapped position back into its ParseObject. That object's name, street and objectId go to the
 * next screen as extras.
 */
package com.fenbetec.parsecustomlistview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

/**
 * Wallet, the launcher screen: lists the vendors. Tapping one opens its deals in dealsTable.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	private ParseQueryAdapter<ParseObject> vendorsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.listview_main);
		
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#168855")));
		
		vendorsAdapter = new ParseQueryAdapter<ParseObject>(this, "Vendor");
		vendorsAdapter.setTextKey("vendorName");
		
		ListView listView = findViewById(R.id.listview);
		listView.setAdapter(vendorsAdapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ParseObject vendor = vendorsAdapter.getItem(position);
		
		Intent i = new Intent(MainActivity.this, dealsTable.class);
		// dealsTable receives the vendor as three extras, not as an object. vendorObjectId is the
		// extra the deals tests also set when they open that screen directly.
		i.putExtra("vendorName", vendor.getString("vendorName"));
		i.putExtra("street", vendor.getString("street"));
		i.putExtra("vendorObjectId", vendor.getObjectId());
		startActivity(i);
	}
}
