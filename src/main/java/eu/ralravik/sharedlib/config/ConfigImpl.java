/*
 * Immutable sport config built by its Builder; the class implements the three sub-interfaces
 * itself, so names, icons and notifications each return this same object. Notification icons are
 * held in an EnumMap keyed by NotificationType, with the DEFAULT entry as the fallback.
 */
package eu.ralravik.sharedlib.config;

import eu.ralravik.sharedlib.config.notifications.NotificationType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Config made by its Builder.
 */
public final class ConfigImpl implements Config, Config.Names, Config.Icons, Config.Notifications {

    private final String menuName;
    private final int sportIcon;
    private final Map<NotificationType, Integer> notificationIcons;
    private final boolean allowNotificationMuting;

    private ConfigImpl(Builder builder) {
        this.menuName = builder.menuName;
        this.sportIcon = builder.sportIcon;
        // Copied so that Builder calls made after build do not change this config; the EnumMap
        // copy constructor works even when the builder's map is empty because the source is itself
        // an EnumMap.
        this.notificationIcons = new EnumMap<>(builder.notificationIcons);
        this.allowNotificationMuting = builder.allowNotificationMuting;
    }

    @Override
    public Names names() {
        return this;
    }

    @Override
    public Icons icons() {
        return this;
    }

    @Override
    public Notifications notifications() {
        return this;
    }

    @Override
    public String menuName() {
        return menuName;
    }

    @Override
    public int sportIcon() {
        return sportIcon;
    }

    @Override
    public int getNotificationIcon(NotificationType type) {
        // Falls back to the DEFAULT entry and then to 0: with GOAL set to 9 and DEFAULT to 7, GOAL
        // gives 9, END gives 7 and null gives 7; with no DEFAULT entry, a missing type gives 0.
        Integer icon = type == null ? null : notificationIcons.get(type);
        if (icon == null) {
            icon = notificationIcons.get(NotificationType.DEFAULT);
        }
        return icon == null ? 0 : icon;
    }

    @Override
    public boolean allowNotificationMuting() {
        return allowNotificationMuting;
    }

    public static final class Builder {
        private String menuName = "";
        private int sportIcon;
        private final Map<NotificationType, Integer> notificationIcons = new EnumMap<>(NotificationType.class);
        private boolean allowNotificationMuting;

        public Builder setMenuName(String menuName) {
            // A null name is stored as the empty string, so menuName never returns null.
            this.menuName = menuName == null ? "" : menuName;
            return this;
        }

        public Builder setSportIcon(int sportIcon) {
            this.sportIcon = sportIcon;
            return this;
        }

        public Builder setNotificationIcon(NotificationType type, int icon) {
            // A later call for the same type replaces the earlier icon; a null type throws,
            // because EnumMap rejects null keys.
            notificationIcons.put(type, icon);
            return this;
        }

        public Builder setAllowNotificationMuting(boolean allowNotificationMuting) {
            this.allowNotificationMuting = allowNotificationMuting;
            return this;
        }

        public ConfigImpl build() {
            return new ConfigImpl(this);
        }
    }
}
