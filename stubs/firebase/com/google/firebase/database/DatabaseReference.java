// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): a path in the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final List<String> path;
	
	DatabaseReference(FirebaseDatabase database, List<String> path) {
		this.database = database;
		this.path = path;
	}
	
	public DatabaseReference child(String childPath) {
		List<String> childList = new ArrayList<>(path);
		// Splits on / and skips empty parts with no check of the characters; Firebase throws for a
		// key holding . # $ [ or ].
		for (String part : childPath.split("/")) {
			if (!part.isEmpty()) {
				childList.add(part);
			}
		}
		return new DatabaseReference(database, childList);
	}
	
	/** Calls onChildAdded for each child there is now, then for each later change under this node. */
	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		database.childListeners.add(new AbstractMap.SimpleEntry<>(this, listener));
		notifyChildren(listener, new TreeMap<String, Object>(), asMap(copy(value())));
		return listener;
	}
	
	public void removeEventListener(ChildEventListener listener) {
		// Drops the listener from every path it was added at; Firebase removes only its
		// registration at this reference.
		database.childListeners.removeIf(entry -> entry.getValue() == listener);
	}
	
	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot = new DataSnapshot(key(), copy(value()));
		post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(snapshot);
			}
		});
	}
	
	/** Sets each key (a path below this node) to its value; a null value removes it. */
	public void updateChildren(Map<String, Object> update) {
		// Returns no Task here, and overlapping paths in one update are not refused; Firebase
		// returns a Task and throws for a path inside another.
		List<Object> before = listenedValues();
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			child(entry.getKey()).write(copy(entry.getValue()));
		}
		notifyChanges(before);
	}
	
	public void removeValue() {
		List<Object> before = listenedValues();
		write(null);
		notifyChanges(before);
	}
	
	private String key() {
		return path.isEmpty() ? null : path.get(path.size() - 1);
	}
	
	private Object value() {
		Object node = database.root;
		for (String part : path) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
		}
		return node;
	}
	
	@SuppressWarnings("unchecked")
	private void write(Object value) {
		if (path.isEmpty()) {
			database.root.clear();
			if (value instanceof Map) {
				database.root.putAll((Map<String, Object>) value);
			}
			return;
		}
		List<TreeMap<String, Object>> parents = new ArrayList<>();
		TreeMap<String, Object> node = database.root;
		for (String part : path.subList(0, path.size() - 1)) {
			parents.add(node);
			if (!(node.get(part) instanceof TreeMap)) {
				node.put(part, new TreeMap<String, Object>());
			}
			node = (TreeMap<String, Object>) node.get(part);
		}
		if (value == null || value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
			node.remove(key());
			// An emptied node is gone too, as in the real database.
			for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
				node = parents.get(i);
				node.remove(path.get(i));
			}
		}
		else {
			node.put(key(), value);
		}
	}
	
	private List<Object> listenedValues() {
		List<Object> values = new ArrayList<>();
		for (Map.Entry<DatabaseReference, ChildEventListener> entry : database.childListeners) {
			values.add(copy(entry.getKey().value()));
		}
		return values;
	}
	
	private void notifyChanges(List<Object> before) {
		List<Map.Entry<DatabaseReference, ChildEventListener>> listeners = new ArrayList<>(database.childListeners);
		for (int i = 0; i < before.size(); i++) {
			DatabaseReference ref = listeners.get(i).getKey();
			ref.notifyChildren(listeners.get(i).getValue(), asMap(before.get(i)), asMap(copy(ref.value())));
		}
	}
	
	private void notifyChildren(final ChildEventListener listener, TreeMap<String, Object> before, final TreeMap<String, Object> after) {
		TreeSet<String> keys = new TreeSet<>(before.keySet());
		keys.addAll(after.keySet());
		for (final String childKey : keys) {
			final DataSnapshot snapshot = new DataSnapshot(childKey, after.containsKey(childKey) ? after.get(childKey) : before.get(childKey));
			// Keys sort as plain strings, so 10 comes before 2; Firebase orders keys that are
			// integers first, by number.
			final String previous = after.lowerKey(childKey);
			if (!after.containsKey(childKey)) {
				post(new Runnable() {
					@Override
					public void run() {
						listener.onChildRemoved(snapshot);
					}
				});
			}
			else if (!Objects.equals(before.get(childKey), after.get(childKey))) {
				final boolean added = !before.containsKey(childKey);
				post(new Runnable() {
					@Override
					public void run() {
						if (added) {
							listener.onChildAdded(snapshot, previous);
						}
						else {
							listener.onChildChanged(snapshot, previous);
						}
					}
				});
			}
		}
	}
	
	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
	
	@SuppressWarnings("unchecked")
	private static TreeMap<String, Object> asMap(Object value) {
		return value instanceof TreeMap ? (TreeMap<String, Object>) value : new TreeMap<String, Object>();
	}
	
	/** A deep copy with maps in key order, null entries left out and whole numbers as Long. */
	static Object copy(Object value) {
		if (value instanceof Map) {
			TreeMap<String, Object> map = new TreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				Object child = copy(entry.getValue());
				if (child != null && !(child instanceof Map && ((Map<?, ?>) child).isEmpty())) {
					map.put(String.valueOf(entry.getKey()), child);
				}
			}
			return map;
		}
		if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
			return ((Number) value).longValue();
		}
		return value;
	}
}
