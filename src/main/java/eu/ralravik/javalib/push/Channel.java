package eu.ralravik.javalib.push;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A push channel the device subscribes to, e.g. one per followed match. The tag names the group
 * of channels it belongs to (e.g. "MyGames"). Channels are equal when their names are.
 *
 * Channels of a permanent tag are kept across app starts; the others are added again by their
 * owners when the app starts.
 */
public final class Channel {

    private static final Set<String> permanentTags = Collections.synchronizedSet(new HashSet<String>());

    private final String name;
    private final String tag;

    public Channel(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public static void registerPermanentTag(String tag) {
        permanentTags.add(tag);
    }

    public static boolean isPermanentTag(String tag) {
        return permanentTags.contains(tag);
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isPermanent() {
        return isPermanentTag(tag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Channel)) {
            return false;
        }
        return name.equals(((Channel) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + " (" + tag + ")";
    }
}
