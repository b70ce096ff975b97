/*
 * Checks that the wallet lists Vendor rows and that tapping one opens dealsTable with that
 * vendor's name, street and object id; rowOf finds a row by the text its view shows.
 */
package com.fenbetec.parsecustomlistview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletTest extends AppTest {

	@Test
	public void walletListsVendorsAndOpensTheTappedVendorsDeals() throws Exception {
		signUp(list(), list(), list());
		String name = unique("Corner Cafe");
		ParseObject vendor = save("Vendor", "vendorName", name, "street", "1 Main St");
		// The vendor row is deleted even when a check fails.
		try {
			MainActivity wallet = Robolectric.buildActivity(MainActivity.class).setup().get();
			final ListView list = wallet.findViewById(R.id.listview);
			// The list fills from a query after the screen is up, so it is polled.
			waitFor(() -> rowOf(list, name) >= 0);

			int row = rowOf(list, name);
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
			Intent deals = nextStarted(wallet);
			assertEquals(dealsTable.class.getName(), deals.getComponent().getClassName());
			assertEquals(name, deals.getStringExtra("vendorName"));
			assertEquals("1 Main St", deals.getStringExtra("street"));
			assertEquals(vendor.getObjectId(), deals.getStringExtra("vendorObjectId"));
		} finally {
			vendor.delete();
		}
	}

	/** The row of the list that shows this text, or -1. */
	static int rowOf(ListView list, String text) {
		// Each row view is built fresh from the adapter and read at android.R.id.text1; rows
		// without that view are skipped, and the first match wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView shown = list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
			if (shown != null && text.equals(shown.getText().toString())) {
				return i;
			}
		}
		return -1;
	}
}
