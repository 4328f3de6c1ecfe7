// Stand-in for Firebase's FirebaseApp (the client library is not served here): the database
// stand-in beside it needs no set-up, so initializing does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	/**
	 * Firebase's initializeApp returns the default app it sets up; this one returns nothing.
	 */
	public static void initializeApp(Context context) {
	}
}
