/*
 * Process-wide singleton that owns the NotificationManager and, on Android O and later, registers
 * two channels in its constructor. The high-importance sport channel takes its sound and vibration
 * from saved settings. The low-importance sync channel backs the foreground notification. Saved
 * settings are read only when the channel is first created, because the platform ignores later
 * sound or vibration changes to an existing channel. The query methods read the sport channel back
 * from the system, so they reflect what the user set in system settings rather than the app's
 * stored preference.
 */
package eu.ralravik.RalraVik_cz.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.DeviceHelper;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

public class NotificationHelper {
	/**
	 * Written only inside init under the class lock. getInstance checks it without the lock, but
	 * init re-checks, so at most one instance is built.
	 */
	private static NotificationHelper instance;

	private final NotificationManager notificationManager;
	private final DeviceHelper deviceHelper;

	/**
	 * init passes the application context, so the singleton never keeps an Activity alive.
	 */
	private NotificationHelper(Context applicationContext, DeviceHelper deviceHelper) {
		// getSystemService(Class) only exists from API 23. Older devices use the string service
		// name and a cast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			notificationManager = applicationContext.getSystemService(NotificationManager.class);
		} else {
			notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		this.deviceHelper = deviceHelper;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannels();
		}
	}

	/**
	 * Only the first call's context is used. Later calls, and calls after getInstance has created
	 * the instance, do nothing.
	 */
	public static void init(Context context) {
		synchronized (NotificationHelper.class) {
			if (instance == null) {
				instance = new NotificationHelper(context.getApplicationContext(), new DeviceHelper());
			}
		}
	}

	public static NotificationHelper getInstance(Context context){
		if (instance == null){
			init(context);
		}
		return instance;
	}

	private void createNotificationChannels() {
		if (notificationManager != null) {
			notificationManager.createNotificationChannel(getDefaultSportNotificationChannel());
			notificationManager.createNotificationChannel(getDataSyncNotificationChannel());
		}
	}

	private NotificationChannel getDataSyncNotificationChannel() {
		return new NotificationChannel(
				"ralravik-sync-channel-id",
				NotificationConstants.RALRAVIK_SYNC_CHANNEL_NAME,
				NotificationManager.IMPORTANCE_LOW
		);
	}

	private NotificationChannel getDefaultSportNotificationChannel() {
		NotificationChannel notificationChannel = new NotificationChannel(
				"ralravik-sport-channel-id",
				NotificationConstants.RALRAVIK_SPORTS_CHANNEL_NAME,
				NotificationManager.IMPORTANCE_HIGH
		);
		// A null Uri from getSavedSoundUri creates the channel with no sound.
		notificationChannel.setSound(
				getSavedSoundUri(),
				new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_NOTIFICATION)
						.build()
		);
		notificationChannel.enableVibration(getVibrationSetting());
		notificationChannel.setLightColor(Color.GREEN);
		notificationChannel.enableLights(true);
		notificationChannel.setVibrationPattern(NotificationConstants.DEFAULT_VIBRATE_PATTERN);
		return notificationChannel;
	}

	private boolean getVibrationSetting() {
		return Settings.INSTANCE.getBool(Settings.Keys.PUSH_VIBRATION_ENABLED);
	}

	private Uri getSavedSoundUri() {
		String uri = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
		// isEmpty treats both null and "" as "no saved sound".
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		return Uri.parse(uri);
	}

	/**
	 * The && short-circuits, so vibration is reported only when the channel's importance is above
	 * LOW.
	 */
	public boolean isChannelVibrationEnabled() {
		return isChannelImportanceHigherThanLow() &&
				notificationManager.getNotificationChannel("ralravik-sport-channel-id").shouldVibrate();
	}

	/**
	 * Importance LOW and below do not play sound, so importance alone decides this.
	 */
	public boolean isChannelSoundEnabled() {
		return isChannelImportanceHigherThanLow();
	}

	private boolean isChannelImportanceHigherThanLow() {
		return notificationManager.getNotificationChannel("ralravik-sport-channel-id").getImportance() > NotificationManager.IMPORTANCE_LOW;
	}

	/**
	 * Posted on the sync channel. setOnlyAlertOnce stops updates to the same notification from
	 * alerting again.
	 */
	public Notification getForegroundNotification(Context context) {
		return new Notification.Builder(context, "ralravik-sync-channel-id")
				.setSmallIcon(R.drawable.ic_notification_icon_small)
				.setColor(context.getResources().getColor(R.color.notification_icon_color, null))
				.setStyle(new Notification.BigTextStyle().bigText(NotificationConstants.RALRAVIK_SYNC_CHANNEL_NAME))
				.setOnlyAlertOnce(true)
				.setContentText(NotificationConstants.RALRAVIK_SYNC_CHANNEL_NAME)
				.build();
	}

	public Intent getChannelSettingIntent(Context context, String channelId) {
		// On "huawei" devices the app-level settings screen opens instead of the channel screen.
		// The channel id extra is added in both cases.
		String action = deviceFullySupportNotificationChannels() ? android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS : android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS;
		return new Intent(action)
				.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName())
				.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channelId);
	}

	private boolean deviceFullySupportNotificationChannels() {
		return !deviceHelper.isVendor("huawei");
	}

	public String getCurrentSoundNameFromDefaultChannel(Context context) {
		// A bundled sound's ringtone title is its file name, so it is mapped to its display title.
		// For example, a title equal to WHISTLE's file name returns WHISTLE's title. Other titles
		// pass through unchanged, and a missing ringtone gives "".
		Ringtone ringTone = RingtoneManager.getRingtone(context, notificationManager.getNotificationChannel("ralravik-sport-channel-id").getSound());
		String soundName = ringTone != null ? ringTone.getTitle(context) : "";
		if (soundName.equals(SoundTypes.NOTIFICATION.getFileName())) {
			soundName = SoundTypes.NOTIFICATION.getTitle();
		} else if (soundName.equals(SoundTypes.WHISTLE.getFileName())) {
			soundName = SoundTypes.WHISTLE.getTitle();
		}
		return soundName;
	}
}
