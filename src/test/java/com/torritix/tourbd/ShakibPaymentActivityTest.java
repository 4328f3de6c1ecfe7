/*
 * Drives the add-money screen under Robolectric against the in-memory database, seeded before each
 * test with the admin numbers, one used id and two pending payments. Database answers arrive as
 * posted callbacks, so after each click the tests run the main looper through Launch.waitFor until
 * the expected text, toast or finish shows. verify and read wrap the two waits used most: for the
 * next toast after Verify, and for one stored value.
 */
package com.torritix.tourbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShakibPaymentActivityTest {
	
	/**
	 * Expected toast for an id already in the used list; it is compared whole, letter for letter.
	 */
	private static final String USED = "\u0986\u09aa\u09a8\u09be\u09b0 Transaction \u0986\u0987\u09a1\u09bf \u0986\u0997\u09c7 \u098f\u0995\u09ac\u09be\u09b0 \u09ac\u09cd\u09af\u09be\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7!";
	/**
	 * Expected toast for an id that matches no pending payment of the chosen method.
	 */
	private static final String WRONG = "\u0986\u09aa\u09a8\u09be\u09b0 Transaction \u0986\u0987\u09a1\u09bf \u09ad\u09c1\u09b2!";
	
	private ShakibPaymentActivity activity;
	
	@Before
	public void openScreen() throws Exception {
		// Used ids are stored with the method name in front, as BkashTX2 for TX2; TX1 is a pending
		// payment of type B and TX3 one of type N.
		Launch.loadDatabase("{\"Ds Admin\": {\"Number\": {\"Bkash Number\": \"01711111111\", \"Nagad Number\": \"01822222222\"}},"
			+ "\"Demo_Used69x\": {\"BkashTX2\": {\"txid\": \"BkashTX2\"}},"
			+ "\"demopay\": {\"TX1\": {\"txid\": \"TX1\", \"type\": \"B\", \"amount\": 100}, \"TX3\": {\"txid\": \"TX3\", \"type\": \"N\", \"amount\": 50}}}");
		activity = Robolectric.buildActivity(ShakibPaymentActivity.class).setup().get();
		// The user's email and id go in after the screen opens and before any Verify click.
		activity.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("Email", "a@b.c").putString("id", "7").commit();
		// The Bkash number arrives by a posted database callback; this waits for it, and its
		// result is not checked here.
		Launch.waitFor(() -> text(R.id.Number).equals("01711111111"), 2000);
	}
	
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private String verify(String transactionId) throws Exception {
		((TextView) activity.findViewById(R.id.Transaction)).setText(transactionId);
		// Counting toasts before the click tells a new toast from an older one with the same text.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(R.id.Verify).performClick();
		assertTrue(Launch.waitFor(() -> ShadowToast.shownToastCount() > toasts, 3000));
		return ShadowToast.getTextOfLatestToast();
	}
	
	private static Object read(String path) throws Exception {
		// A marker other than null, since a missing node reads as null.
		Object[] value = {"unread"};
		FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				// Maps come back as HashMaps and whole numbers as Long.
				value[0] = snapshot.getValue(new GenericTypeIndicator<Object>() {});
			}
			
			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		// If no answer comes within a second, the marker itself is returned.
		Launch.waitFor(() -> !"unread".equals(value[0]), 1000);
		return value[0];
	}
	
	@Test
	public void opensWithBkashChosenAndItsNumber() throws Exception {
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		assertEquals("Add Money", toolbar.getTitle());
		assertNotNull(toolbar.getNavigationIcon());
		assertEquals("01711111111", text(R.id.Number));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Img2).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.Img4).getVisibility());
		// A later change under the admin node shows up without reopening, so the screen keeps
		// listening.
		Launch.loadDatabase("{\"Ds Admin\": {\"Number\": {\"Bkash Number\": \"01799999999\"}}}");
		assertTrue(Launch.waitFor(() -> text(R.id.Number).equals("01799999999"), 2000));
	}
	
	@Test
	public void choosingAMethodShowsItsNumberTextsAndMark() {
		activity.findViewById(R.id.Nagad).performClick();
		assertEquals("01822222222", text(R.id.Number));
		assertTrue(text(R.id.Tv2).contains("NAGAD") && text(R.id.Tv7).contains("NAGAD") && text(R.id.Tv8).contains("NAGAD"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Img4).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.Img2).getVisibility());
		activity.findViewById(R.id.Upay).performClick();
		// Upay has no number in the database and shows this placeholder.
		assertEquals("01XXXXXXXXX", text(R.id.Number));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Img8).getVisibility());
		activity.findViewById(R.id.Bkash).performClick();
		assertEquals("01711111111", text(R.id.Number));
	}
	
	@Test
	public void copyPutsTheShownNumberOnTheClipboard() {
		activity.findViewById(R.id.Copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("01711111111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void aPendingBkashIdIsStoredAsUsedAndTheScreenCloses() throws Exception {
		((TextView) activity.findViewById(R.id.Transaction)).setText("TX1");
		activity.findViewById(R.id.Verify).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertTrue(((ViewGroup) loading.findViewById(R.id.Progress)).getChildAt(0) instanceof RadialProgress);
		assertTrue(Launch.waitFor(() -> activity.isFinishing(), 3000));
		assertTrue(ShadowToast.showedToast("Add Money Successfully "));
		// The used record's key and txid carry the method name in front of the id.
		assertEquals("BkashTX1", ((Map<?, ?>) read("Demo_Used69x/BkashTX1")).get("txid"));
		// The pending payment is removed once used, so read gives null.
		assertNull(read("demopay/TX1"));
		assertFalse(loading.isShowing());
		// The add-money address can't be reached here: the request ends in its error path.
		assertTrue(Launch.waitFor(() -> "NO CONNECTION!".equals(ShadowToast.getTextOfLatestToast()), 10000));
	}
	
	@Test
	public void verifyRejectsEmptyUsedUnknownAndOtherMethodIds() throws Exception {
		// An empty id is turned down before any loading dialog opens.
		assertEquals("Fill All The Details", verify(""));
		assertNull(ShadowDialog.getLatestDialog());
		// TX2 counts as used because BkashTX2 is stored: the method name and the id joined.
		assertEquals(USED, verify("TX2"));
		assertEquals(WRONG, verify("TX9"));
		// TX3 exists, but it is a type N payment while Bkash is chosen.
		assertEquals(WRONG, verify("TX3"));
		assertFalse(activity.isFinishing());
		// TX3 is left as it was; its amount reads as 50L because the database stores whole numbers
		// as Long.
		assertEquals(50L, ((Map<?, ?>) read("demopay/TX3")).get("amount"));
	}
	
	@Test
	public void verifyWithAVpnOnClosesTheApp() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Capabilities with a VPN transport are set on the active network, which is what
		// VpnDetection reads.
		NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
		shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
		((TextView) activity.findViewById(R.id.Transaction)).setText("TX1");
		activity.findViewById(R.id.Verify).performClick();
		// The screen closes within the click itself, with no looper run.
		assertTrue(activity.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}
	
	@Test
	public void backArrowClosesWithTheReverseSlide() {
		ArrayList<View> back = new ArrayList<>();
		// findViewsWithText matches content descriptions ignoring case and as a part, so any
		// description containing back counts.
		activity.findViewById(R.id._toolbar).findViewsWithText(back, "BACK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		back.get(0).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_in_reverse, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}
}
