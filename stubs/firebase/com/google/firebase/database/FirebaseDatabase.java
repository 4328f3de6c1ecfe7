// Stand-in for the Firebase Realtime Database client (the library is not served here and its
// server can't be had): one in-memory tree per process, children in key order. Data gets in and
// out only through DatabaseReference; listeners are called on the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Needs no FirebaseApp setup, unlike the real getInstance, which throws without one.
 */
public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	final TreeMap<String, Object> root = new TreeMap<>();
	final ArrayList<Map.Entry<DatabaseReference, ChildEventListener>> childListeners = new ArrayList<>();
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, new ArrayList<String>()).child(path);
	}
}
