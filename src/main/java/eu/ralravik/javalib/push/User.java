package eu.ralravik.javalib.push;

import eu.ralravik.javalib.storage.DataStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device as the push server knows it: the channels it wants and the last subscription the
 * server confirmed. Channels of permanent tags and the confirmed subscription are kept in the
 * storage.
 */
public class User {

    private static final String KEY_CHANNELS = "push_channels";
    private static final String KEY_LAST_SUBSCRIPTION = "push_last_subscription";
    private static final String ROW_SEPARATOR = "\n";
    private static final String FIELD_SEPARATOR = "\t";

    private final DataStorage dataStorage;
    private final Set<Channel> channels = new LinkedHashSet<>();

    public User(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
        loadChannels();
    }

    public synchronized boolean addChannel(Channel channel) {
        boolean added = channels.add(channel);
        if (added && channel.isPermanent()) {
            storeChannels();
        }
        return added;
    }

    public synchronized boolean removeChannel(Channel channel) {
        boolean removed = channels.remove(channel);
        if (removed && channel.isPermanent()) {
            storeChannels();
        }
        return removed;
    }

    public synchronized boolean removeAllChannelsByTag(String tag) {
        boolean removed = false;
        Iterator<Channel> iterator = channels.iterator();
        while (iterator.hasNext()) {
            if (tag.equals(iterator.next().getTag())) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed && Channel.isPermanentTag(tag)) {
            storeChannels();
        }
        return removed;
    }

    public synchronized List<Channel> getChannels() {
        return new ArrayList<>(channels);
    }

    /**
     * What the server last confirmed, as {@link #describeSubscription} made it, or null.
     */
    public synchronized String getLastSubscription() {
        return dataStorage.getString(KEY_LAST_SUBSCRIPTION, null);
    }

    public synchronized void setLastSubscription(String subscription) {
        if (subscription == null) {
            dataStorage.remove(KEY_LAST_SUBSCRIPTION);
        } else {
            dataStorage.putString(KEY_LAST_SUBSCRIPTION, subscription);
        }
    }

    /**
     * A text that differs whenever the token or the channel names differ.
     */
    public static String describeSubscription(String token, List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        Collections.sort(names);
        StringBuilder sb = new StringBuilder(token);
        for (String name : names) {
            sb.append(ROW_SEPARATOR).append(name);
        }
        return sb.toString();
    }

    private void loadChannels() {
        String stored = dataStorage.getString(KEY_CHANNELS, null);
        if (stored == null || stored.isEmpty()) {
            return;
        }
        for (String row : stored.split(ROW_SEPARATOR)) {
            String[] fields = row.split(FIELD_SEPARATOR, 2);
            if (fields.length == 2) {
                // Only channels of permanent tags were stored, so their tags stay permanent even
                // before their owners register them again.
                Channel.registerPermanentTag(fields[1]);
                channels.add(new Channel(fields[0], fields[1]));
            }
        }
    }

    private void storeChannels() {
        StringBuilder sb = new StringBuilder();
        for (Channel channel : channels) {
            if (!channel.isPermanent()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(ROW_SEPARATOR);
            }
            sb.append(channel.getName()).append(FIELD_SEPARATOR).append(channel.getTag());
        }
        dataStorage.putString(KEY_CHANNELS, sb.toString());
    }
}
