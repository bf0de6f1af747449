package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.ConfigFactory;
import eu.ralravik.sharedlib.config.ConfigImpl;
import eu.ralravik.sharedlib.config.Settings;
import eu.ralravik.sharedlib.config.notifications.NotificationType;

/**
 * The shared (sharedlib) config of each sport: its menu name, its icon (drawable "ic_config_" +
 * sport id) and its notification icons ("ic_config_" + 1000 + notification type ordinal). Only the
 * DEFAULT variant is given; the duel and no-duel variants fall back to it.
 */
final class SportConfigFactory implements ConfigFactory {

    static final int NOTIFICATION_ICON_BASE = 1000;

    @Override
    public Config make(Settings settings) {
        Sport sport = Sports.getById(settings.getSportId());
        if (sport == null || settings.getVariant() != Settings.Variant.DEFAULT) {
            return null;
        }
        ConfigImpl.Builder builder = new ConfigImpl.Builder()
                .setMenuName(sport.getMenuName())
                .setSportIcon(sport.getId())
                .setAllowNotificationMuting(!SportType.getById(sport.getId()).isNoDuelSport());
        for (NotificationType type : NotificationType.values()) {
            builder.setNotificationIcon(type, NOTIFICATION_ICON_BASE + type.ordinal());
        }
        return builder.build();
    }
}
