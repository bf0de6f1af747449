/*
 * Maps SoundSettings onto the app's Settings store under two keys. The selected "file path" goes
 * under the sound-URI key, which NotificationHelper parses as a Uri when it creates the sport
 * channel. The defaults and name lookups come from the SoundTypes enum.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.utils.notification.sound.Sound;
import eu.ralravik.javalib.utils.notification.sound.SoundSettings;

public class SoundSettingsImpl implements SoundSettings {
	@Override
	public void setSelectedSoundFilePath(String s) {
		Settings.INSTANCE.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI, s);
	}

	@Override
	public void setSelectedSoundName(String s) {
		Settings.INSTANCE.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME, s);
	}

	@Override
	public String getSelectedSoundFilePath() {
		return Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
	}

	@Override
	public String getSoundName() {
		return Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME);
	}

	@Override
	public Sound getDefault() {
		return SoundTypes.getDefault().getSound();
	}

	@Override
	public Sound getSoundByName(String s) {
		SoundTypes[] soundTypes = SoundTypes.values();
		for (SoundTypes soundType : soundTypes) {
			if (s.equalsIgnoreCase(soundType.getTitle())) {
				return soundType.getSound();
			}
		}
		return null;
	}
}
