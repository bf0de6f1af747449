/*
 * Decides whether the debug notification is enabled and when it is visible. The enabled flag is
 * kept in its own storage and defaults to false. Each change replaces the notification object
 * through the factory, which receives the flag. Activities report their start and stop, so the
 * notification is shown while at least one of them is started and hidden when the count returns to
 * zero. An ACTION_VIEW intent can also switch the flag if its URI scheme, host and path match
 * string resources and its query parameter carries the on or off value.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.storage.DataStorage;

public class DebugNotificationsManager {
	private static final String KEY_ENABLE_DEBUG_NOTIFICATION = "enable_debug_notification";
	private static final boolean ENABLED_DEFAULT = false;
	public static final String TAG = DebugNotificationsManager.class.toString();

	/**
	 * Created on the first getInstance call from the application context; the package-private
	 * constructor accepts storage, factory and default directly.
	 */
	private static DebugNotificationsManager instance;

	private DataStorage dataStorage;
	private boolean isEnabledDefault;
	private DebugNotification notification;
	private DebugNotificationFactory notificationFactory;

	private int openedActivityCount = 0;

	public static DebugNotificationsManager getInstance() {
		if (instance == null) {
			instance = new DebugNotificationsManager(App.getContext());
		}

		return instance;
	}

	DebugNotificationsManager(DataStorage dataStorage, DebugNotificationFactory notificationFactory, boolean isEnabledDefault) {
		this.dataStorage = dataStorage;
		this.notificationFactory = notificationFactory;
		this.isEnabledDefault = isEnabledDefault;

		// An initial object built from the default is needed because invalidateNotification hides
		// the current one before replacing it; it is then replaced at once using the stored flag.
		notification = notificationFactory.create(isEnabledDefault);
		invalidateNotification(this.isEnabled());
	}

	public DebugNotificationsManager(Context context) {
		this(new eu.ralravik.RalraVik_cz.storage.DataStorage("debug_notification", App.getContext()), new DebugNotificationFactoryImpl(context), ENABLED_DEFAULT);
	}

	/**
	 * setEnabled changes enabled state of debug notification
	 * when new state differs from old one we invalidate notification
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// Equal values return early, so repeating the current state neither writes storage nor
		// rebuilds the notification.
		if (enabled != isEnabled()) {
			dataStorage.putBoolean(KEY_ENABLE_DEBUG_NOTIFICATION, enabled);
			invalidateNotification(enabled);
		}
	}

	/**
	 * The old object is hidden before the replacement exists, so its notification does not linger.
	 * The new one is shown at once only while at least one activity is started.
	 */
	private void invalidateNotification(boolean enabled) {
		notification.hide();
		notification = notificationFactory.create(enabled);
		if (openedActivityCount > 0) {
			notification.show();
		}
	}

	public boolean isEnabled() {
		return dataStorage.getBoolean(KEY_ENABLE_DEBUG_NOTIFICATION, isEnabledDefault);
	}

	public void toggle() {
		setEnabled(!isEnabled());
	}

	public void inOnStartActivity() {
		// Each start must be paired with a later inOnStopActivity call; otherwise the count never
		// returns to zero and the notification is never hidden.
		openedActivityCount += 1;
		notification.show();
	}

	public void inOnStopActivity() {
		openedActivityCount -= 1;
		// Example: two started activities give a count of 2; stopping one leaves 1 and the
		// notification stays; stopping the second reaches 0 and hides it.
		if (openedActivityCount == 0) {
			notification.hide();
		}
	}

	public void onIntent(Context context, Intent intent) {
		parseIntent(context, intent, new IntentResponse() {
			@Override
			public void onDebugNotificationEnabled(boolean enabled) {
				setEnabled(enabled);
			}
		});
	}

	private void parseIntent(Context context, Intent intent, IntentResponse intentResponse) {
		if (hasExpectedIntent(intent)) {
			Resources resources = context.getResources();
			String scheme = resources.getString(R.string.debug_notification_uri_scheme);
			String host = resources.getString(R.string.debug_notification_uri_host);
			String path = resources.getString(R.string.debug_notification_uri_path);

			// All three parts must equal the resource strings exactly; a null part or any mismatch
			// means the intent is ignored.
			if (uriContains(intent.getData(), scheme, host, path)) {
				parseNotificationParameter(context, intent, intentResponse);
			}
		}
	}

	private void parseNotificationParameter(Context context, Intent intent, IntentResponse intentResponse) {
		Resources resources = context.getResources();

		// getData cannot be null here because uriContains already required a URI; a missing key
		// yields null, and a value matching neither the on nor the off string changes nothing.
		String state = intent.getData().getQueryParameter(resources.getString(R.string.debug_notification_uri_query_key));
		if (state != null) {
			if (state.contentEquals(resources.getString(R.string.debug_notification_uri_query_value_on))) {
				intentResponse.onDebugNotificationEnabled(true);
			} else if (state.contentEquals(resources.getString(R.string.debug_notification_uri_query_value_off))) {
				intentResponse.onDebugNotificationEnabled(false);
			}
		}
	}

	private boolean hasExpectedIntent(Intent intent) {
		return (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW));
	}

	private boolean uriContains(Uri uri,
			String scheme,
			String host,
			String path) {

		return uri != null &&
				uri.getScheme() != null && uri.getScheme().equals(scheme) &&
				uri.getHost() != null && uri.getHost().equals(host) &&
				uri.getPath() != null && uri.getPath().equals(path);
	}

	private interface IntentResponse {
		void onDebugNotificationEnabled(boolean enabled);
	}
}
