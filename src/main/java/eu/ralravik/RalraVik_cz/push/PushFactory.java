package eu.ralravik.RalraVik_cz.push;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import javax.inject.Inject;

import kotlin.Unit;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.service.ServiceStarter;
import eu.ralravik.RalraVik_cz.service.refreshUserToken.RefreshPushTokenJobService;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.UserTokenManager;

/**
 * The app's entry to push: keeps the device subscribed (at start, after an app update, on retry and
 * token refresh jobs, when settings change) and answers about channels and the token.
 */
public class PushFactory {

    private static PushFactory instance;

    private final JobPlanner jobPlanner;
    private final Push push;
    private final UserTokenManager.TokenLoader tokenLoader;
    private final PlayServicesHelper playServicesHelper;

    @Inject
    public PushFactory(JobPlanner jobPlanner, Push push, UserTokenManager.TokenLoader tokenLoader, PlayServicesHelper playServicesHelper) {
        this.jobPlanner = jobPlanner;
        this.push = push;
        this.tokenLoader = tokenLoader;
        this.playServicesHelper = playServicesHelper;
        instance = this;
    }

    /**
     * The instance the Dagger graph made (it is scoped, so there is one).
     */
    public static PushFactory shared() {
        return instance;
    }

    /**
     * Plans the periodic token refresh and sends the subscription if it changed since the server
     * last confirmed it. A changed My Games / My Teams switch sends it again, as the per-sport
     * settings do.
     */
    public void onAppStart() {
        planTokenRefresh();
        for (GlobalTypes type : GlobalTypes.getValues()) {
            PushNotificationSettings.getInstance().setOnGlobalTypeChangeCallback(type, enabled -> updateSettings());
        }
        whenPlayServicesAvailable(new Runnable() {
            @Override
            public void run() {
                push.updateSubscribes();
            }
        });
    }

    /**
     * Sends the subscription again even when nothing changed (remote flag at the splash).
     */
    public void subscribeOnAppStart() {
        whenPlayServicesAvailable(new Runnable() {
            @Override
            public void run() {
                push.forceUpdateSubscribes();
            }
        });
    }

    /**
     * A new app version may come with another push setup: plan the jobs again and resubscribe.
     */
    public void onAppUpdated() {
        planTokenRefresh();
        subscribeOnAppStart();
    }

    /**
     * The push settings changed; the server gets them with the channels.
     */
    public void updateSettings() {
        push.forceUpdateSubscribes();
    }

    /**
     * A subscription failed earlier; send it again. A new failure plans the next retry.
     */
    public void retryRegistration() {
        push.forceUpdateSubscribes();
    }

    /**
     * Asks FCM for its current token. The same token as stored is sent to the push server again
     * (keeping the registration fresh); a token that rotated without the app hearing of it goes to
     * the messaging service the way FCM hands over a new token, which stores and subscribes it.
     * onDone runs when the answer came.
     */
    public void refreshToken(final Runnable onDone) {
        tokenLoader.load(new UserTokenManager.TokenLoader.Callback() {
            @Override
            public void onToken(String token) {
                if (token.equals(push.getToken())) {
                    push.forceUpdateSubscribes();
                } else {
                    Context context = App.getContext();
                    Intent intent = new Intent(context, PushMessagingService.class)
                            .setAction(FirebaseMessagingService.ACTION_NEW_TOKEN)
                            .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
                    new ServiceStarter().startService(context, intent);
                }
                onDone.run();
            }

            @Override
            public void onError(String message) {
                onDone.run();
            }
        });
    }

    public String getToken() {
        return push.getToken();
    }

    /**
     * Whether the device is subscribed to the channel: it was added and its My Games / My Teams
     * switch, if it has one, is on.
     */
    public boolean hasChannel(String channelName) {
        for (Channel channel : push.getChannels()) {
            if (channel.getName().equals(channelName)) {
                return new PushSettingsProviderImpl().isChannelEnabled(channel);
            }
        }
        return false;
    }

    public void addChannel(Channel channel) {
        push.addChannel(channel);
        push.updateSubscribes();
    }

    public void removeChannel(Channel channel) {
        push.removeChannel(channel);
        push.updateSubscribes();
    }

    public void removeAllChannelsByTag(String tag) {
        push.removeAllChannelByTag(tag);
        push.updateSubscribes();
    }

    /**
     * Plans the token refresh a day ahead unless one is planned already, so app starts don't keep
     * postponing it; after it ran, the next start plans the next one.
     */
    private void planTokenRefresh() {
        if (!jobPlanner.isScheduled(RefreshPushTokenJobService.JOB_ID)) {
            jobPlanner.schedule(RefreshPushTokenJobService.JOB_ID, RefreshPushTokenJobService.class, RefreshPushTokenJobService.INTERVAL_MILLIS);
        }
    }

    /**
     * Runs the action only when Play services are there (FCM needs them); when they are missing,
     * the helper queues the resolution dialog instead. The helper calls the listener on the first
     * successful check, so the action then runs from there.
     */
    private void whenPlayServicesAvailable(final Runnable action) {
        final boolean[] ran = {false};
        boolean available = playServicesHelper.checkPlayServices(true, () -> {
            ran[0] = true;
            action.run();
            return Unit.INSTANCE;
        });
        if (available && !ran[0]) {
            action.run();
        }
    }
}
