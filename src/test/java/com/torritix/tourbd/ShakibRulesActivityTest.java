/*
 * Drives the match details screen through intent extras, the in-memory database and a local
 * joiners HTTP server started once for the class. Before each test the rules nodes are seeded and
 * the Api preference is pointed at that server; open then builds a fresh screen from default
 * extras with any given pairs laid over them. Answers from the database and the server arrive on
 * other threads or as posted callbacks, so the tests wait on the main looper with Launch.waitFor.
 */
package com.torritix.tourbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import joiners.JoinersServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShakibRulesActivityTest {
	
	private static HttpServer server;
	private ShakibRulesActivity activity;
	
	@BeforeClass
	public static void startServer() throws Exception {
		Path joiners = Files.createTempFile("joiners", ".txt");
		// Each line is game, match id and name, where a name may hold spaces and quotes; match 101
		// has two freefire joiners and a pubg line with the same id.
		Files.writeString(joiners, "freefire 101 Rakib\nfreefire 101 Sumon \"Ace\"\nfreefire 102 Tanvir\npubg 101 Other\n");
		// Port 0 lets the system pick a free port; setUp reads it back from the server's address.
		server = JoinersServer.start(0, joiners);
	}
	
	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}
	
	@Before
	public void setUp() {
		// One rules text per match type under rulesnode/0, and a separate Br Rules under
		// Demo_Rules69x.
		Launch.loadDatabase("{\"rulesnode\": {\"0\": {\"Br Rules\": \"br\", \"Cs Rules\": \"cs\", \"Lw Rules\": \"lw\", \"Deal Rules\": \"deal\", \"Free Rules\": \"free\"}},"
			+ "\"Demo_Rules69x\": {\"0\": {\"Br Rules\": \"demo\"}}}");
		// Reset before every test, since one test points it at an address that fails.
		api("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
	
	private static void api(String base) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Api", Context.MODE_PRIVATE).edit().putString("Api", base).commit();
	}
	
	/** The match extras; pairs given replace the defaults: a paid Classic match, open, not joined. */
	private ActivityController<ShakibRulesActivity> open(String... pairs) {
		String[] extras = {"Id", "102", "Match Title", "Sunday Cup", "Entry Type", "Solo", "Version", "Mobile", "Play Map", "Bermuda",
			"Entry Fee", "20", "Match Time", "Time: 9 PM", "Total Prize", "500", "Per Kill", "10", "Total Player", "50",
			"Total Joiner", "12", "Status", "False", "Registration", "Open", "Match Type", "Classic", "Spots Left", "38"};
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShakibRulesActivity.class);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		for (int i = 0; i < pairs.length; i += 2) {
			// Put after the defaults, a pair with the same name replaces the default: open("Id",
			// "101") changes only the id.
			intent.putExtra(pairs[i], pairs[i + 1]);
		}
		ActivityController<ShakibRulesActivity> controller = Robolectric.buildActivity(ShakibRulesActivity.class, intent).setup();
		activity = controller.get();
		return controller;
	}
	
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private void vpnOn() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
		shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
	}
	
	@Test
	public void showsTheMatchDetailsFromTheExtras() {
		open();
		assertEquals("Sunday Cup", text(R.id.Title));
		assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.Title)).getTypeface());
		assertEquals("Solo", text(R.id.Type));
		assertEquals("Mobile", text(R.id.Version));
		assertEquals("Bermuda", text(R.id.Map));
		assertEquals("\u09f320", text(R.id.Fee));
		assertEquals("\u09f3500", text(R.id.Prize));
		assertEquals("\u09f310", text(R.id.Kill));
		assertEquals("9 PM", text(R.id.Time));
		assertEquals("Paid", text(R.id.Entry));
		// 12 of 50 joined, not joined yet and registration open: the button reads JOIN NOW.
		assertEquals("JOIN NOW", text(R.id.Tv15));
		TextView divider = activity.findViewById(R.id.Margin2);
		assertTrue(divider.getText().toString().startsWith("- - - "));
		assertEquals(1, divider.getMaxLines());
	}
	
	@Test
	public void entryAndJoinLabelFollowTheMatch() {
		open("Entry Fee", "0.00");
		assertEquals("Free", text(R.id.Entry));
		// 51 of 50 reads MATCH IS FULL even when Status says joined; joined with registration
		// closed reads Joined.
		open("Total Joiner", "51", "Status", "True");
		assertEquals("MATCH IS FULL", text(R.id.Tv15));
		open("Status", "True", "Registration", "Closed");
		assertEquals("Joined", text(R.id.Tv15));
		open("Registration", "Closed");
		assertEquals("Registration Closed", text(R.id.Tv15));
	}
	
	@Test
	public void rulesComeFromTheMatchTypesKey() throws Exception {
		String[][] types = {{"Classic", "br"}, {"Clash Squad", "cs"}, {"ClassicTour", "lw"}, {"Clash Squad Tour", "deal"}, {"Lone Wolf", "free"}};
		for (String[] type : types) {
			open("Match Type", type[0]);
			// Each open builds a new screen, so the wait checks the rules of the type just opened;
			// the message names the type that failed.
			assertTrue(type[0], Launch.waitFor(() -> text(R.id.Rules).equals(type[1]), 2000));
		}
		// A later event from the demo node leaves the rules of a match that isn't Classic as they are.
		Launch.loadDatabase("{\"Demo_Rules69x\": {\"0\": {\"Br Rules\": \"demo 2\"}}}");
		// The rules must still read free for the whole 300 ms.
		assertFalse(Launch.waitFor(() -> !text(R.id.Rules).equals("free"), 300));
		assertFalse(ShadowToast.showedToast("br"));
	}
	
	@Test
	public void listsTheJoinersFromTheServerNumberedFromOne() throws Exception {
		open("Id", "101");
		ListView list = activity.findViewById(R.id.ListView1);
		assertTrue(Launch.waitFor(() -> list.getAdapter() != null, 5000));
		// Two rows: the pubg line shares id 101 but is left out, and 102 belongs to another match.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		// Position is the row index plus one, so row 1 shows 2.
		assertEquals("2", ((TextView) row.findViewById(R.id.Position)).getText().toString());
		assertEquals("Sumon \"Ace\"", ((TextView) row.findViewById(R.id.Name)).getText().toString());
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		list.layout(0, 0, 320, list.getMeasuredHeight());
		// Two children after layout mean the list measured itself tall enough to show every row.
		assertEquals(2, list.getChildCount());
	}
	
	@Test
	public void noJoinersAndNoConnectionAreToldApart() throws Exception {
		open("Id", "999");
		// A match with no joiners gets its own toast and leaves the screen open.
		assertTrue(Launch.waitFor(() -> ShadowToast.showedToast("No Players Are Registered Yet"), 5000));
		assertFalse(activity.isFinishing());
		// From here the joiners request fails, unlike an empty answer, and the screen closes.
		api("http://127.0.0.1:9/");
		open();
		assertTrue(Launch.waitFor(() -> activity.isFinishing(), 5000));
		assertTrue(ShadowToast.showedToast("NO CONNECTION!"));
	}
	
	@Test
	public void aVpnClosesTheAppBeforeAnyRequest() throws Exception {
		vpnOn();
		open("Id", "101");
		assertTrue(activity.isFinishing());
		Launch.waitFor(() -> false, 300);
		// After 300 ms of looper time there is still no adapter, so no joiners answer was used.
		assertNull(((ListView) activity.findViewById(R.id.ListView1)).getAdapter());
	}
	
	@Test
	public void joinOpensTheJoinScreenOnlyWhileItReadsJoinNow() {
		open();
		activity.findViewById(R.id.Join).performClick();
		Intent join = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShakibJoinffActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("102", join.getStringExtra("Id"));
		assertEquals("20", join.getStringExtra("Entry Fee"));
		// With 50 of 50 joined the label is no longer JOIN NOW, so the click starts nothing.
		open("Total Joiner", "50");
		activity.findViewById(R.id.Join).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void comingBackOnceJoinedClosesTheScreen() {
		ActivityController<ShakibRulesActivity> controller = open();
		assertFalse(activity.isFinishing());
		// The join flag is set while the screen is open.
		activity.getSharedPreferences("Finish", Context.MODE_PRIVATE).edit().putString("Join", "true").commit();
		// Once the flag is set, going away and coming back through restart and start closes the
		// screen.
		controller.pause().stop().restart().start();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void backKeyClosesWithTheReverseSlide() {
		open();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Back closes with slide_in_reverse as the entering animation.
		assertEquals(R.anim.slide_in_reverse, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}
}
