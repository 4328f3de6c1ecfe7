// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): the in-memory tree
// refuses nothing, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
	
	private final int code;
	private final String message;
	
	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
