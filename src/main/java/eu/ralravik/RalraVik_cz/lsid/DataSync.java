package eu.ralravik.RalraVik_cz.lsid;

import android.os.SystemClock;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.PausableHandler;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User data synchronization with LSID server
 */
class DataSync  {

	/**
	 * seconds between synchronizations with LSID server
	 */
	protected final int syncTime = 300;
	/**
	 * Posted every 10 seconds. A server request is made only when more than syncTime seconds have
	 * passed since the last sync.
	 */
	protected Runnable syncRunnable;

	protected User user;
	protected PausableHandler handler;
	/**
	 * Seconds since boot, taken from uptimeMillis. The value 0 means "sync on the next run".
	 */
	protected int lastSync;
	/**
	 * One shared instance serves every unsubscribed handler. Its storage is swapped for each
	 * filter pass.
	 */
	private DummyUserDataHandler dummyUserDataHandler = new DummyUserDataHandler();
	/**
	 * Patches whose upload failed. They are already applied to the local data, so the next sync
	 * run sends them again.
	 */
	private final ArrayList<JSONObject> unsentPatches = new ArrayList<>();
	private final User.UserCallback callbacks;


	/**
	 * constructor. Prepare dataHandlers for so, it will automatically filter the atual data according to scopes
	 * @param user
	 */
	DataSync(final User user, User.UserCallback callbacks) {
		this.user = user;
		this.callbacks = callbacks;

		// Previous handler bindings are dropped first. Handlers that are not subscribed then get
		// the dummy handler, bound to their scope.
		for (LsidDataHandler ldh : User.lsidDataHandlers.values()) {
			ldh.setUserDataHandler(null);
			prepareDummyDataHandler(ldh);
		}
		syncRunnable = new Runnable() {

			@Override
			public void run() {
				// A failed upload's answer is posted, so this loop ends.
				while (user.loggedIn() && !unsentPatches.isEmpty()) {
					sendPatchToServer(unsentPatches.remove(0));
				}
				// Example: lastSync = 1000 and now = 1250 gives diff 250, so the request is
				// skipped. At now = 1310, diff is 310 and the sync runs.
				final int diff = (int) (SystemClock.uptimeMillis() / 1000) - lastSync;
				if (diff > syncTime || lastSync == 0) {
					updateLastSync();
					dataRequest();
				}
				if (user.loggedIn()) {
					planNewSync();
				}
			}


		};
	}

	protected void updateLastSync() {
		lastSync = (int) (SystemClock.uptimeMillis() / 1000);
	}

	/**
	 * with force the last synchronization time is set to now, otherwise it is reset
	 * so the synchronization runs immediately
	 * @param force
	 */
	protected void start(boolean force) {
		handler = App.getInstance().getHandler();
		filterAtualData();
		if (force) {
			updateLastSync();
		} else {
			// Makes the run() call below request data at once instead of waiting syncTime.
			lastSync = 0;
		}
		syncRunnable.run();
	}

	protected void planNewSync() {
		handler.postDelayedPusable(syncRunnable, Math.max(10000, 1));
	}

	protected void stop() {
		handler.removeCallbacksPausable(syncRunnable);
	}

	protected void dataRequest() {
		// Without a login there is no email or hash to send.
		if (!user.loggedIn()) {
			stop();
		    return;
		}
		// Registered only for the duration of the request. It is removed in dataRequestCallback,
		// so terms and data callbacks fire while the response is being handled.
		user.addUserCallback(callbacks);
		Net.Request request = new Net.Request(Net.Type.DATA_RELOAD, new Net.Callback() {

			@Override
			public void onResult(Net.Result result) {
				dataRequestCallback(result);
			}

			@Override
			public void onError(Net.Result result) {
			}

		});
		request.put("email", user.email);
		request.put("hash", user.hash);
		user.net.make(request);
	}

	private void dataRequestCallback(Net.Result result) {
		// A bad hash logs the user out, and the response is ignored.
		if (!user.logoutIfBadHash(result.getResponseStatus()) && !result.isRequestFailed()) {

            JSONObject data;
			if (result.getResponseObj().has("data")) {
                data = result.getResponseObj().optJSONObject("data");
            } else {
                data = null;
            }
            // A missing or non-object "data" field is treated as empty data.
            if (data == null) {
                // co kdyz neni response, nebylo by lepsi vyhodit chybu?
				data = new JSONObject();
			}
            // Server data goes through the same handler filtering as local data, so the diff
            // compares like with like.
            Storage newData = new Storage(data);
			filterData(newData);
            syncLocalDataWithNewData(newData);
            // Runs after the local data has been synced, so the terms callbacks see the fresh
            // data.
            if (result.getResponseStatus() == ResponseStatus.REQUIRE_TERMS_AGREE) {
                user.runOnRequestTermsAcceptCallbacks();
            }
        }
		user.removeUserCallback(callbacks);
	}


	private void syncLocalDataWithNewData(Storage newData) {
		ArrayList<String> keys = user.data.diffWithStorage(newData);
        boolean isPatchCreated = true;
        JSONObject patch = null;
        try {
            // Built before checking keys so that, on success, local edits can be updated with only
            // the changed entries.
            patch = createDataPatch(keys, newData);
        } catch (JSONException e) {
            Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.logException("Can't create data patch from LSID data", e);
                }
            });
            isPatchCreated = false;
        }

        if (keys.size() > 0) {
            user.data = newData;
        	if (user.dataInEdit != null) {
				if (isPatchCreated) {
            		aplyDataPatch(patch, user.dataInEdit);
            	} else {
					// Without a patch, pending edits are replaced wholesale by the server data.
					user.dataInEdit = user.data.clone();
            	}
        	}
            user.storeUserData();
            // Change callbacks run only after the new data has been stored.
            for (String key : keys) {
                if (key.indexOf(";") != -1) {
                    // jedna se o data zavysla na vice datech (napriklad seznam top lig)
                    continue;
                }
                DataChange dc = new DataChange(key);
                user.runOnDataChangedCallbacks(dc.getKey(), null);
            }

        }
			
	}

	/**
	 * Check if there are some data handlers without handlers. If is so, the dummy data handler
	 * is temporary set to this data handler and actually loaded data are filtered by this
	 * data handler
	 * @param ldh
	 */
	protected void processDummyDataHandler(LsidDataHandler ldh) {
		prepareDummyDataHandler(ldh);
		filterAtualData();
	}

	private void prepareDummyDataHandler(LsidDataHandler ldh) {
		if (!ldh.isSubscribed()) {
			UserDataHandlerWithScope udhws = new UserDataHandlerWithScope(dummyUserDataHandler, ldh.getScope());
			ldh.setUserDataHandler(udhws);
		}
	}

	/**
	 * Take the atual data, filtered according to scope and client app strucutre, and
	 * then calculate and sync with user data
	 */
	private void filterAtualData() {
        Storage data = user.data.clone();
		filterData(data);
        syncLocalDataWithNewData(data);
	}

	/**
	 * method takes data and filter them trough client application's data handlers.
	 * User the filtrate data as referece to sync current data
	 * <strong>synchronized</strong> so only one filter can filter the data
	 */
	private synchronized void filterData(Storage data) {
		// Handlers read and write through the dummy handler, so they all operate on this storage
		// during the pass. The method is synchronized because that storage is shared.
		dummyUserDataHandler.setStorage(data);
		for (LsidDataHandler ldh : User.lsidDataHandlers.values()) {
			prepareDummyDataHandler(ldh);
			ldh.filterData();
		}
	}

	/**
	 * Merge and unmerge parts are applied on the storage object
	 * @param patch
	 * @param storage
	 */
	private void aplyDataPatch(JSONObject patch, Storage storage) {
		JSONObject mergeObj = patch.optJSONObject("merge");
		JSONArray unmergeArr = patch.optJSONArray("unmerge");
		StorageEntry val = null;
		if (mergeObj != null && mergeObj.length() > 0) {
			Iterator<String> iter = mergeObj.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				
				Object obj = mergeObj.opt(key);
				val = null;
				// Values of any other type, such as Long, Double or JSONObject.NULL, are not
				// stored.
				if (obj instanceof Boolean) {
					val = new StorageEntry((Boolean)obj);
				} else if (obj instanceof Integer) {
					val = new StorageEntry((Integer)obj);
				} else if (obj instanceof Float) {
					val = new StorageEntry((Float)obj);
				} else if (obj instanceof String) {
					val = new StorageEntry((String)obj);
				} else if (obj instanceof JSONObject) {
					val = new StorageEntry((JSONObject)obj);
				} else if (obj instanceof JSONArray) {
					val = new StorageEntry((JSONArray)obj);
				}
				if (val != null) {
					storage.storeData(val, key);
				}
			}
		}
		
		if (unmergeArr != null && unmergeArr.length() > 0) {
			for (int i = 0;i < unmergeArr.length();i++) {
				String key = unmergeArr.optString(i);
				if (key != null) {
					storage.removeData(key);
				}
			}
		}
	}

	protected JSONObject createDataPatch(ArrayList<String> keys, Storage newData) throws JSONException {
		JSONObject merge = new JSONObject();
		JSONArray unmerge = new JSONArray();
		HashMap<String, String> mapped = new HashMap<>();
		
		for (String key : keys) {
			// The first two characters are dropped, and each ";+:", ";-:" or ";*:" separator
			// becomes a dot. Example: "+:leagues;-:12" maps to "leagues.12".
			mapped.put(key, key.substring(2).replaceAll(";[+\\-*]:", "."));
		}
		HashSet<String> ks = new HashSet<>(mapped.keySet());
		// Iterates a copy because entries are removed from mapped inside the loop.
		for (String key : ks) {
			if (key.contains("*")) {
				// Drops the parent of a "*" key so the parent is not merged whole as well.
				// Example: "+:a;*:b" removes the entry "+:a".
				mapped.remove(key.replaceFirst("(^|;)[^;]+$", ""));
			}
		}
		Iterator<Map.Entry<String,String>> it = mapped.entrySet().iterator();
	    while (it.hasNext()) {
	        Map.Entry pair = (Map.Entry)it.next();
	        String key_orig = (String)pair.getKey();
	        String key_mapped = (String)pair.getValue();
	        // Any "-:" marker sends the key to unmerge; every other key is merged with its value
	        // from newData.
	        if (key_orig.contains("-:")) {
	        	unmerge.put(key_mapped);
	        } else {
	        	merge.put(key_mapped, newData.getData(key_mapped));
	        }
	    }
	    JSONObject patch = new JSONObject();
	    patch.put("merge", merge);
	    patch.put("unmerge", unmerge);
	    return patch;
	}

	/**
	 * Method handling the diference between dataInEdit and data before sending new data
	 * to the LSID server
	 */
	void updateRemoteData() {

		Storage updatedUserData;
		if (user.dataInEdit == null) {
			return;
		}
		updatedUserData = user.dataInEdit;
		// Cleared before diffing, so the same edits are not sent again on the next call.
		user.dataInEdit = null;
		ArrayList<String> keys = user.data.diffWithStorage(updatedUserData);
		
		if (keys == null || keys.size() == 0) {
			user.dataInEdit = null;
			return;
		}
		
		try {
			JSONObject patch = createDataPatch(keys, updatedUserData);
			// apply changes (merge and unmerge) so there are no conflicts with sync server data
			aplyDataPatch(patch, user.data);
			// Local data is stored before the patch is sent. The user record is stored after the
			// request is handed to the network layer.
			user.storeData();
			sendPatchToServer(patch);
			user.storeUserData();
		} catch (JSONException e) {
            Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.logException("Can't update remote LSID data", e);
                }
            });
		}
	}

	private void sendPatchToServer(JSONObject patch) {
        Net.Request request = new Net.Request(Net.Type.DATA_UPDATE, new Net.Callback() {

            @Override
            public void onResult(Net.Result result) {
            }

            @Override
            public void onError(Net.Result result) {
                unsentPatches.add(patch);
            }

        });
        request.put("email", user.email);
        request.put("hash", user.hash);
        request.put("dataDiff", patch.toString());
        request.put("key", "");
        user.net.make(request);
    }

	private static class DummyUserDataHandler implements UserDataHandler {

		private Storage storage;
		
		public void setStorage(Storage data) {
			storage = data;
		}
		
		@Override
		public Object getData(String key) {
			// setStorage must be called first; filterData does this before each pass.
			return storage.getData(key);
		}

		@Override
		public void updateData(StorageEntry value, String key) {
			storage.storeData(value, key);
		}

		@Override
		public void storeData() {
			// do not implement
		}
    }
}
