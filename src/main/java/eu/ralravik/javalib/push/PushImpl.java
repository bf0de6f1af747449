/*
 * Turns channel changes into server subscriptions: adding or removing channels only changes the
 * user, and nothing is sent until updateSubscribes, forceUpdateSubscribes or a token change. Each
 * send builds a subscription text from the token and the sorted channel names and, unless forced,
 * skips the send when that text matches what the server last confirmed. Success stores the text
 * and cancels any retry.
 */
package eu.ralravik.javalib.push;

import java.util.List;

/**
 * Keeps the channels in the push user and subscribes them with the device token. A failed
 * subscription is retried through the scheduler; a new token is subscribed at once.
 */
public class PushImpl implements Push {

    private final User user;
    private final Subscriber subscriber;
    private final UserTokenManager userTokenManager;
    private final ReSubscribeScheduler reSubscribeScheduler;

    public PushImpl(User user, Subscriber subscriber, UserTokenManager userTokenManager, ReSubscribeScheduler reSubscribeScheduler) {
        this.user = user;
        this.subscriber = subscriber;
        this.userTokenManager = userTokenManager;
        this.reSubscribeScheduler = reSubscribeScheduler;
        // A changed token is sent with force, so the skip check never applies to it.
        userTokenManager.addTokenChangeListener(new UserTokenManager.TokenChangeListener() {
            @Override
            public void onTokenChanged(String token) {
                subscribe(token, true);
            }
        });
    }

    @Override
    public void addChannel(Channel channel) {
        user.addChannel(channel);
    }

    @Override
    public void removeChannel(Channel channel) {
        user.removeChannel(channel);
    }

    @Override
    public void removeAllChannelByTag(String tag) {
        user.removeAllChannelsByTag(tag);
    }

    @Override
    public List<Channel> getChannels() {
        return user.getChannels();
    }

    @Override
    public void updateSubscribes() {
        update(false);
    }

    @Override
    public void forceUpdateSubscribes() {
        update(true);
    }

    @Override
    public String getToken() {
        return userTokenManager.getToken();
    }

    private void update(final boolean force) {
        // Read before loading: when no token is stored, storedToken is null and the fetched token
        // fails the equals check below, so that path subscribes only once.
        final String storedToken = userTokenManager.getToken();
        userTokenManager.loadToken(new UserTokenManager.TokenLoader.Callback() {
            @Override
            public void onToken(String token) {
                // A token loaded anew has been subscribed by the token change listener already.
                if (token.equals(storedToken)) {
                    subscribe(token, force);
                }
            }

            @Override
            public void onError(String message) {
                // Failing to get a token leaves the confirmed state as it is and only plans a
                // retry.
                reSubscribeScheduler.schedule();
            }
        });
    }

    private void subscribe(String token, boolean force) {
        final List<Channel> channels = user.getChannels();
        final String subscription = User.describeSubscription(token, channels);
        // Example: token "t" with channels b and a gives "t\na\nb"; an unforced update with the
        // same token and names, in any order, stops here.
        if (!force && subscription.equals(user.getLastSubscription())) {
            return;
        }
        subscriber.subscribe(token, channels, new Subscriber.Callback() {
            @Override
            public void onSuccess() {
                user.setLastSubscription(subscription);
                reSubscribeScheduler.cancel();
            }

            @Override
            public void onError(String message) {
                // Forgetting the confirmed state makes the next update send the channels again.
                user.setLastSubscription(null);
                reSubscribeScheduler.schedule();
            }
        });
    }
}
