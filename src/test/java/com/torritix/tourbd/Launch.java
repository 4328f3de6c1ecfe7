/*
 * Opens one screen from a properties file under Robolectric and prints every visible text view
 * with its id, then the latest toast. Database nodes, intent extras and shared preferences are all
 * put in place before the activity is built, so its onCreate finds them. loadDatabase and waitFor
 * also serve the screen tests: one seeds the in-memory database, the other runs the main looper
 * while request threads finish.
 */
package com.torritix.tourbd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: opens one screen under Robolectric, its host here, and prints what it shows.
 * mvn test -Dtest=Launch -Dlaunch=FILE, FILE a properties file with screen=, database= (a JSON file
 * whose top-level nodes go into the database stand-in), extra.NAME= and pref.FILE.KEY= lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	
	@Test
	public void run() throws Exception {
		Path file = Path.of(System.getProperty("launch"));
		Properties settings = new Properties();
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			settings.load(reader);
		}
		if (settings.containsKey("database")) {
			// The database file name is taken relative to the properties file's folder.
			loadDatabase(Files.readString(file.resolveSibling(settings.getProperty("database"))));
		}
		Context context = RuntimeEnvironment.getApplication();
		// screen is a class name in this package, for example ShakibRulesActivity; a class that
		// isn't an Activity fails here.
		Class<? extends Activity> screen = Class.forName("com.torritix.tourbd." + settings.getProperty("screen")).asSubclass(Activity.class);
		Intent intent = new Intent(context, screen);
		for (String name : settings.stringPropertyNames()) {
			if (name.startsWith("extra.")) {
				intent.putExtra(name.substring(6), settings.getProperty(name));
			}
			else if (name.startsWith("pref.")) {
				// Limit 3 keeps dots in the key: pref.User.last.id gives file User and key
				// last.id.
				String[] parts = name.split("\\.", 3);
				context.getSharedPreferences(parts[1], Context.MODE_PRIVATE).edit().putString(parts[2], settings.getProperty(name)).commit();
			}
		}
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// A condition that is never true just runs the looper for the full 3 seconds, letting
		// posted work and request answers land.
		waitFor(() -> false, 3000);
		print(activity.getWindow().getDecorView());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
	
	private static void print(View view) {
		// A hidden view hides its whole subtree from the print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
			System.out.println(id + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
	
	/** Puts each top-level node of the JSON text into the database stand-in. */
	@SuppressWarnings("unchecked")
	static void loadDatabase(String json) {
		// Gson reads numbers as Double, which the database turns to Long when whole; each
		// top-level node named is replaced whole, and the others stay.
		FirebaseDatabase.getInstance().getReference("").updateChildren(new Gson().fromJson(json, HashMap.class));
	}
	
	/** Lets the main looper run until done is true, for millis at most; returns done. */
	static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Idling once first runs work already posted, even when done is true from the start.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}
}
