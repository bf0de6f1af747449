/*
 * Puts a scope prefix on every key before forwarding to another UserDataHandler; storeData is
 * forwarded unchanged. With scope "teams", key "42" becomes "teams.42".
 */
package eu.ralravik.RalraVik_cz.lsid;

import java.util.Locale;

class UserDataHandlerWithScope implements UserDataHandler {

	private UserDataHandler me;
	private String scope;

	public UserDataHandlerWithScope(UserDataHandler me, String scope) {
		this.me = me;
		this.scope = scope;
	}

	private String getKeyInScope(String key) {
		// A null or empty key addresses the whole scope object.
		if (key != null && key.length() > 0) {
			return String.format(Locale.US, "%s.%s", this.scope, key);
		} else
			return this.scope;
	}

	@Override
	public Object getData(String key) {
		return me.getData(getKeyInScope(key));
	}

	@Override
	public void updateData(StorageEntry object, String key) {
		me.updateData(object, getKeyInScope(key));
	}

	@Override
	public void storeData() {
		me.storeData();
	}

}
