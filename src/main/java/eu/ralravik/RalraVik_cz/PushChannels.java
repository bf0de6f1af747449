package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.javalib.push.Channel;

/**
 * The push channels of what the user follows: one per followed match ("event_" + event id, tag
 * MyGames) and one per followed team ("participant_" + participant id, tag MyTeams). Their tags are
 * permanent, so the push user keeps the channels across starts. A push about a match is shown only
 * when its channel is subscribed.
 */
final class PushChannels {

    static final String TAG_MY_GAMES = "MyGames";
    static final String TAG_MY_TEAMS = "MyTeams";

    static {
        Channel.registerPermanentTag(TAG_MY_GAMES);
        Channel.registerPermanentTag(TAG_MY_TEAMS);
    }

    private PushChannels() {
    }

    static void setEventFollowed(String eventId, boolean followed) {
        set(new Channel("event_" + eventId, TAG_MY_GAMES), followed);
    }

    static void setParticipantFollowed(String participantId, boolean followed) {
        set(new Channel("participant_" + participantId, TAG_MY_TEAMS), followed);
    }

    static void removeAll(String tag) {
        PushFactory push = PushFactory.shared();
        if (push != null) {
            push.removeAllChannelsByTag(tag);
        }
    }

    private static void set(Channel channel, boolean subscribed) {
        // Before the app's object graph exists there is no push to tell; the stored channels of
        // the permanent tags are still there from the last start.
        PushFactory push = PushFactory.shared();
        if (push == null) {
            return;
        }
        if (subscribed) {
            push.addChannel(channel);
        } else {
            push.removeChannel(channel);
        }
    }
}
