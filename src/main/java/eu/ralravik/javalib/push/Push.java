package eu.ralravik.javalib.push;

import java.util.List;

/**
 * The device's push subscriptions: the channels it wants and their upkeep on the push server.
 */
public interface Push {

    void addChannel(Channel channel);

    void removeChannel(Channel channel);

    void removeAllChannelByTag(String tag);

    List<Channel> getChannels();

    /**
     * Sends the channels to the push server when they, or the token, differ from what the server
     * last confirmed.
     */
    void updateSubscribes();

    /**
     * Sends the channels to the push server even when nothing changed, e.g. after the push
     * settings changed or a subscription failed.
     */
    void forceUpdateSubscribes();

    /**
     * The device's push token, or null when none has been loaded yet.
     */
    String getToken();
}
