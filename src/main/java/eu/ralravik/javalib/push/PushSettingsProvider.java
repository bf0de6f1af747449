package eu.ralravik.javalib.push;

/**
 * The user's push settings, as a subscriber sends them with the channels.
 */
public interface PushSettingsProvider {

    boolean isPushEnabled();

    /**
     * Whether the user wants the pushes of this channel's group.
     */
    boolean isChannelEnabled(Channel channel);

    /**
     * The enabled notification types, as the push server reads them.
     */
    String getEnabledSettings();
}
