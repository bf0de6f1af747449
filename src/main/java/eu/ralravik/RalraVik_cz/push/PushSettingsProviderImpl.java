package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.PushSettingsProvider;

/**
 * Reads the user's push settings: the master switch, the My Games / My Teams switches for their
 * channel groups, and the enabled notification types per sport.
 */
public final class PushSettingsProviderImpl implements PushSettingsProvider {

    @Override
    public boolean isPushEnabled() {
        return Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED);
    }

    @Override
    public boolean isChannelEnabled(Channel channel) {
        for (GlobalTypes type : GlobalTypes.getValues()) {
            if (type.getPushChannelsTag().equals(channel.getTag())) {
                return GlobalTypes.isPushEnabled(channel);
            }
        }
        return true;
    }

    @Override
    public String getEnabledSettings() {
        return PushNotificationSettings.getInstance().getEnabledAsJson();
    }
}
