/*
 * Posts and removes an ongoing debug notification that broadcasts to DebugSendIntentReceiver when
 * tapped. The constructor registers the low-importance channel that Android 8.0 and later need.
 * show and hide address the same tag and id pair, so hide cancels exactly what show posted.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;

public final class DebugNotificationImpl implements DebugNotification {
	private static final String NOTIFICATION_TAG = "DEBUG_INFO_NOTIFICATION";
	/**
	 * notify and cancel both use this tag and id; changing either on one side means hide no longer
	 * removes the posted notification.
	 */
	private static final int NOTIFICATION_ID = 1;

	private final Context context;

	/**
	 * use DebugNotificationFactory to create Notification
	 * @param context
	 */
	public DebugNotificationImpl(Context context) {
		this.context = context;
		createNotificationChannel(context);
	}

	@Override
	public void show() {
		// With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent is reused and its
		// extras are updated instead of a new one being created.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, getNotificationIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

		// The channel id must equal the one registered in createNotificationChannel, or Android
		// 8.0+ will not show the notification; setOngoing keeps the user from swiping it away, so
		// it stays until hide runs.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ralravik-debug-channel-id")
				.setSmallIcon(R.drawable.ic_notification_icon_small)
				.setColor(ContextCompat.getColor(context, R.color.notification_icon_color))
				.setContentTitle((CharSequence)"Click to send debug info")
				.setContentIntent(pendingIntent)
				.setOngoing(true);

		getNotificationManager(context).notify(NOTIFICATION_TAG, NOTIFICATION_ID, builder.build());
	}

	private Intent getNotificationIntent() {
		return (new Intent(context, DebugSendIntentReceiver.class));
	}

	@Override
	public void hide() {
		getNotificationManager(context).cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
	}

	private NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void createNotificationChannel(Context context) {
		// oreo required notification channel id
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}

		NotificationChannel channel = new NotificationChannel("ralravik-debug-channel-id",
				"Debug notification", NotificationManager.IMPORTANCE_LOW);

		NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
		if (notificationManager != null) {
			notificationManager.createNotificationChannel(channel);
		}
	}
}
