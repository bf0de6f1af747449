/*
 * Keeps a JSON tree whose values are addressed by dot-separated paths such as "a.b.c". getData
 * walks nested objects to read a leaf, storeData creates or replaces the objects along the path
 * before it writes, and removeData deletes a leaf only when every step of its path exists. clone
 * makes a separate copy by reparsing the serialized JSON. diffWithStorage compares two trees into
 * DataChange strings. A JSONException is logged through Kocka and ends the operation.
 */
package eu.ralravik.RalraVik_cz.lsid;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Storage {

	/**
	 * The root object; it is shared with whoever passed it to the constructor, and User reads and
	 * persists it directly.
	 */
	protected JSONObject data;

	public Storage() {
		this.data = new JSONObject();
	}

	public Storage(JSONObject data) {
		this.data = data;
	}
	
	public Storage clone() {
		try {
			// Serializing and parsing again copies every nested level, so edits to the clone never
			// reach this tree.
			return new Storage(new JSONObject(data.toString()));
		} catch (JSONException e) {
			//impossible
			return null;
		}

	}

	/**
	 * Returns the value at the path, or null when any step is missing or an inner step is not a
	 * JSONObject. For example, with {"a":{"b":1}}, "a.b" gives 1, while "a.b.c" stops at 1 and
	 * gives null.
	 */
	public Object getData(String key) {
		final String[] keys = key.split("\\.");

		JSONObject currentData = data;

		for (int i = 1; i <= keys.length; i++) {
			String currentKey = keys[i - 1];

			if (currentData == null) {
				break;
			}

			try {
				// Only the last key is read as a value; every earlier key must lead to a nested
				// object.
				if (i == keys.length) {
					if (currentData.has(currentKey)) {
						return currentData.get(currentKey);
					}
				} else if (currentData.has(currentKey)
						&& currentData.get(currentKey) instanceof JSONObject) {
					currentData = currentData.getJSONObject(currentKey);
				} else {
					break;
				}
			} catch (final JSONException e) {
				Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
					@Override
					public void onEnabled(LogManager manager) {
						manager.logException("Can't read data from JSON", e);
					}
				});
				return null;
			}

		}

		return null;
	}

	/**
	 * Writes entry.data at the path, creating intermediate objects as needed; a null key or entry
	 * is logged and nothing is stored.
	 */
	public void storeData(StorageEntry entry, String key) {
		if (key == null || entry == null) {
			Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
				@Override
				public void onEnabled(LogManager manager) {
					manager.log("Can't store empty entry or key");
				}
			});
			return;
		}

		final String[] keys = key.split("\\.");

		JSONObject currentData = data;

		// A key without dots is written straight into the root.
		if (keys.length == 1) {
			try {
				currentData.put(key, entry.data);
			} catch (final JSONException e) {
				Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
					@Override
					public void onEnabled(LogManager manager) {
						manager.logException("Can't write object to JSON", e);
					}
				});
			}
			return;
		}

		for (int i = 1; i <= keys.length; i++) {
			String currentKey = keys[i - 1];
			try {
				if (i == keys.length) {
					currentData.put(currentKey, entry.data);
				} else if (currentData.has(currentKey)
						&& currentData.get(currentKey) instanceof JSONObject) {
					currentData = currentData.getJSONObject(currentKey);
				} else {
					JSONObject item = new JSONObject();
					currentData.put(currentKey, item);
					currentData = item;
				}
			} catch (final JSONException e) {
				Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
					@Override
					public void onEnabled(LogManager manager) {
						manager.logException("Can't write object to JSON", e);
					}
				});
				return;
			}
		}
	}

	/**
	 * Removes the leaf at the path; a missing step or a non-object step ends the walk without
	 * changes.
	 */
	public void removeData(String key) {
		final String[] keys = key.split("\\.");

		JSONObject currentData = data;

		for (int i = 1; i <= keys.length; i++) {
			String currentKey = keys[i - 1];

			if (currentData == null) {
				break;
			}

			try {
				if (i == keys.length) {
					if (currentData.has(currentKey)) {
						currentData.remove(currentKey);
					}
				} else if (currentData.has(currentKey)
						&& currentData.get(currentKey) instanceof JSONObject) {
					currentData = currentData.getJSONObject(currentKey);
				} else {
					break;
				}
			} catch (final JSONException e) {
				Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
					@Override
					public void onEnabled(LogManager manager) {
						manager.logException("Can't remove data from JSON", e);
					}
				});
				return;
			}

		}
	}

	/**
	 * Compares parent (the baseline) with this storage and returns the changes as strings, nested
	 * keys included.
	 */
	public ArrayList<String> diffWithStorage(Storage parent) {
		return objectDiff(parent.data, this.data);
	}

	/**
	 * A key only in parent gives ADDED, a key only in changed gives REMOVED, and a differing value
	 * gives MODIFIED. Two nested objects are compared recursively. For {"a":{"x":1}} against
	 * {"a":{"x":2}} the list holds the MODIFIED string for "a", followed by that string plus ";"
	 * plus the inner entry for "x".
	 */
	protected static ArrayList<String> objectDiff(JSONObject parent, JSONObject changed) {
		ArrayList<String> keys = new ArrayList<String>();
		Iterator<String> it = parent.keys();

		try {
			while (it.hasNext()) {
				String key = it.next();
				Object parentObject = parent.get(key);

				if (!changed.has(key)) {
					keys.add(new DataChange(key, DataChange.Type.ADDED).toString());
					continue;
				} else {
					Object changedObject = changed.get(key);
					if (parentObject instanceof JSONObject && changedObject instanceof JSONObject) {
						ArrayList<String> innerKeys = objectDiff(
								(JSONObject) parentObject, (JSONObject) changedObject
						);
						// A nested object whose contents match adds nothing; the parent key is
						// only reported when something inside it changed.
						if (innerKeys.size() > 0) {
							DataChange parentDataChange = new DataChange(key, DataChange.Type.MODIFIED);
							keys.add(parentDataChange.toString());

							for (String innerKey : innerKeys) {
								keys.add(
										parentDataChange.toString() + ";" +
												innerKey
								);
							}
						}
					} else if ((parentObject == null && changedObject != null) ||
							(parentObject != null && changedObject == null) ||
							(parentObject != null && !parentObject.equals(changedObject))) {
						keys.add(new DataChange(key, DataChange.Type.MODIFIED).toString());
						continue;
					}
				}
			}

			// The second pass finds keys that exist only in changed.
			it = changed.keys();

			while (it.hasNext()) {
				String key = it.next();
				if (!parent.has(key)) {
					keys.add(new DataChange(key, DataChange.Type.REMOVED).toString());
				}
			}
		} catch (final JSONException e) {
			Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
				@Override
				public void onEnabled(LogManager manager) {
					manager.logException("Can't diff JSONObjects", e);
				}
			});
		}
		// After a JSONException this returns whatever was gathered before the failure.
		return keys;
	}
}
