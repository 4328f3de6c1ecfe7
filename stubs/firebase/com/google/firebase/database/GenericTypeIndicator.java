// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): names the type wanted.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
