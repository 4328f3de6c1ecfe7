// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): a copy of one node.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
			}
		}
		return children;
	}
	
	/** The value with its maps as HashMaps; a value of another kind than T fails where it is used. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		// Index keys such as "0" still give a HashMap here, where Firebase may give a List.
		return (T) plain(value);
	}
	
	private static Object plain(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		HashMap<String, Object> map = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			map.put((String) entry.getKey(), plain(entry.getValue()));
		}
		return map;
	}
}
