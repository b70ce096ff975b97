/*
 * Runs dealsTable against the live server and checks which deal rows a shopper sees and with which
 * status text. The rules depend on club membership, welcome coupons already redeemed, campaigns
 * already running, and expiry. It also checks the extras that tapping a row hands to couponView.
 * openDeals returns only after the adapter's query has loaded, and tapDeal and rows build every
 * row view from that loaded adapter.
 */
package com.fenbetec.parsecustomlistview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DealsTest extends AppTest {

	/** Opens the vendor's deals screen as the wallet does, once its list has loaded. */
	static dealsTable openDeals(String vendorId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), dealsTable.class)
				.putExtra("vendorName", "Corner Cafe").putExtra("street", "1 Main St").putExtra("vendorObjectId", vendorId);
		// Built with create() only. The adapter's load reports back on the main looper, which
		// advances only inside waitFor, so a listener added just after creation still hears
		// onLoaded.
		dealsTable screen = Robolectric.buildActivity(dealsTable.class, intent).create().get();
		// A one-element array, because the anonymous listener can assign only to an element of an
		// effectively final variable.
		final boolean[] loaded = {false};
		adapter(screen).addOnQueryLoadListener(new ParseQueryAdapter.OnQueryLoadListener<ParseObject>() {
			public void onLoading() {
			}

			public void onLoaded(List<ParseObject> objects, Exception e) {
				loaded[0] = true;
			}
		});
		waitFor(() -> loaded[0]);
		return screen;
	}

	static dealsQueryAdapter adapter(dealsTable screen) {
		return (dealsQueryAdapter) ((ListView) screen.findViewById(R.id.listview)).getAdapter();
	}

	/** Opens the coupon screen by tapping the row of the vendor's deals that shows this headline. */
	static Intent tapDeal(String vendorId, String headline) throws Exception {
		dealsTable screen = openDeals(vendorId);
		ListView list = screen.findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh through the adapter with no view to recycle, so every
			// position yields its own headline view.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row.findViewById(R.id.couponHeadline)).equals(headline)) {
				// Passes the position as the id too. The started intent is collected with
				// nextStarted, and the loop ends at the first matching headline.
				list.performItemClick(row, i, i);
				return nextStarted(screen);
			}
		}
		throw new AssertionError("no deal " + headline);
	}

	/** Each row's headline with the status it shows. */
	static Map<String, String> rows(String vendorId) throws Exception {
		ListView list = openDeals(vendorId).findViewById(R.id.listview);
		Map<String, String> rows = new HashMap<String, String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Keyed by headline, so two rows sharing a headline would collapse into one entry. The
			// tests give every row a distinct headline.
			rows.put(text(row.findViewById(R.id.couponHeadline)), text(row.findViewById(R.id.taskRemaining)));
		}
		return rows;
	}

	@Test
	public void memberSeesOwnSharedAndWelcomeCouponsStillToRun() throws Exception {
		String vendor = unique("vendor");
		String running = unique("campaign");
		String id = signUp(list(vendor), list(), list(running)).getObjectId();
		Date yesterday = new Date(System.currentTimeMillis() - DAY);
		deal("Coupons", vendor, id, "couponHeadline", "own", "numberScansRequired", 5, "numberScansCompleted", 3);
		deal("Coupons", vendor, id, "couponHeadline", "own done", "taskCompletionStatus", "Y");
		deal("Coupons", vendor, id, "couponHeadline", "own redeemed", "redeemedStatus", "Y");
		deal("Coupons", vendor, id, "couponHeadline", "own expired", "couponExpiry", yesterday);
		deal("Coupons", vendor, id, "couponHeadline", "own last hour", "couponExpiry", new Date(System.currentTimeMillis() + DAY / 24));
		deal("Coupons", vendor, "someone else", "couponHeadline", "not mine");
		deal("Coupons", vendor, "All", "couponHeadline", "shared");
		deal("Coupons", vendor, "All", "couponHeadline", "shared running", "campaignId", running);
		deal("Coupons", vendor, "All", "couponHeadline", "shared expired", "couponExpiry", yesterday);
		deal("Coupons", vendor, "All", "couponHeadline", "welcome", "campaignType", "welcomeCoupon", "taskCompletionStatus", "Y");
		deal("Campaign", vendor, "All", "couponHeadline", "campaign");

		Map<String, String> expected = new HashMap<String, String>();
		// Status text is completed/required, so 3 of 5 reads "3/5". A finished task reads
		// "Available".
		expected.put("own", "3/5");
		expected.put("own done", "Available");
		expected.put("shared", "1/4");
		expected.put("welcome", "Available");
		// Left out of the map: the redeemed, expired and other-user coupons, the shared row of a
		// campaign already running, and the Campaign row, which members do not see.
		expected.put("own last hour", "1/4");
		// East of UTC, a coupon still has its last hour.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		try {
			assertEquals(expected, rows(vendor));
		} finally {
			// The default zone is restored even when the assertion fails, so later tests are
			// unaffected.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void memberNoLongerSeesWelcomeCouponOnceRedeemed() throws Exception {
		String vendor = unique("vendor");
		signUp(list(vendor), list(vendor), list());
		deal("Coupons", vendor, "All", "couponHeadline", "shared");
		deal("Coupons", vendor, "All", "couponHeadline", "welcome", "campaignType", "welcomeCoupon");

		// The vendor is listed in welcmCoupRdmVendors, so only the plain shared coupon remains.
		assertEquals(Map.of("shared", "1/4"), rows(vendor));
	}

	@Test
	public void othersSeeTheVendorsCompleteCampaigns() throws Exception {
		String vendor = unique("vendor");
		signUp(list(unique("other vendor")), list(), list());
		deal("Campaign", vendor, "All", "couponHeadline", "campaign");
		deal("Campaign", vendor, "All", "couponHeadline", "campaign redeemed", "redeemedStatus", "Y");
		deal("Campaign", vendor, "All", "couponHeadline", "campaign draft", "complete", "F");
		deal("Campaign", vendor, "All", "couponHeadline", "campaign expired", "couponExpiry", new Date(System.currentTimeMillis() - DAY));
		deal("Coupons", vendor, "All", "couponHeadline", "coupon");

		// A non-member sees only Campaign rows that are complete and unexpired. A redeemed one
		// still appears, marked "Redeemed", and Coupons rows are left out.
		assertEquals(Map.of("campaign", "1/4", "campaign redeemed", "Redeemed"), rows(vendor));
	}

	@Test
	public void tappingADealOpensItsCoupon() throws Exception {
		String vendor = unique("vendor");
		signUp(list(vendor), list(), list());
		Date expiry = new Date(System.currentTimeMillis() + 10 * DAY);
		ParseObject coupon = deal("Coupons", vendor, user.getObjectId(), "couponExpiry", expiry);

		Intent open = tapDeal(vendor, "Free coffee");
		assertEquals(couponView.class.getName(), open.getComponent().getClassName());
		// The extras use the couponView keys: the row's objectId as couponId, the expiry formatted
		// as MMM dd, yyyy, and member 1 because the vendor is in the user's club.
		assertEquals(coupon.getObjectId(), open.getStringExtra("couponId"));
		assertEquals("Free coffee", open.getStringExtra("headline"));
		assertEquals("Corner Cafe", open.getStringExtra("store"));
		assertEquals("One free coffee a day", open.getStringExtra("description"));
		assertEquals(4, open.getIntExtra("scansRequired", 0));
		assertEquals(1, open.getIntExtra("scansCompleted", 0));
		assertEquals("N", open.getStringExtra("redeemedStatus"));
		assertEquals("N", open.getStringExtra("taskCompletionStatus"));
		assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(expiry), open.getStringExtra("couponExpiry"));
		assertEquals("CAFE10", open.getStringExtra("couponCode"));
		assertEquals(1, open.getIntExtra("member", 0));
	}
}
