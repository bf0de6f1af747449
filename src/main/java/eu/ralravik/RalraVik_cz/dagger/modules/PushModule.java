/*
 * Builds the parts of the push stack as plain objects. The settings provider, logger, token loader
 * and resubscribe scheduler support PushImpl, which is given a user and a Subscriber, and
 * PushWrapper then wraps a Push. providesSubscriberInterceptor takes a Subscriber and returns
 * another, so one can be layered over the other. Which Subscriber or Push each method receives is
 * decided by its caller, not here.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.RalraVik_cz.push.FcmTokenLoader;
import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.push.PushSettingsProviderImpl;
import eu.ralravik.RalraVik_cz.push.PushWrapper;
import eu.ralravik.RalraVik_cz.push.ReSubscribeSchedulerImpl;
import eu.ralravik.RalraVik_cz.push.SubscriberInterceptor;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.PushImpl;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

public final class PushModule {

    /**
     * A new settings provider is created on every call, and nothing here shares it.
     */
    public final PushSettingsProvider providePushSettingProvider() {
        return new PushSettingsProviderImpl();
    }

    public final PushLogger providePushLogger() {
        return PushLoggerFactory.make();
    }

    /**
     * Wraps the server subscriber so each subscription and its outcome land in the push log.
     */
    public final Subscriber providesSubscriberInterceptor(Subscriber subscriber, PushLogger pushLogger) {
        return new SubscriberInterceptor(subscriber, pushLogger);
    }

    public final UserTokenManager.TokenLoader provideFcmTokenLoader(PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
        return new FcmTokenLoader(pushLogger, playServicesHelper);
    }

    public final ReSubscribeScheduler provideResubscribeScheduler(JobPlanner jobPlanner) {
        return new ReSubscribeSchedulerImpl(jobPlanner);
    }

    /**
     * PushImpl receives the token manager and scheduler as they are given. This module builds the
     * scheduler itself but not the user or the token manager.
     */
    public final Push providePush(User user, Subscriber subscriber, UserTokenManager userTokenManager, ReSubscribeScheduler reSubscribeScheduler) {
        return new PushImpl(user, subscriber, userTokenManager, reSubscribeScheduler);
    }

    /**
     * The Push the app uses: the same channels, with bursts of subscription updates merged.
     */
    public final Push providePushWrapper(Push push) {
        return new PushWrapper(push);
    }
}
