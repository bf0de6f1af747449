/*
 * Builds the push-notification objects: provideNotificationManager puts seven handlers into a
 * ManagerBuilder, and six of them share one executor, the request id generator, the context and
 * the logger. provideRequestIdGenerator and provideNotificationConfigFactory return a new object
 * on each call, so the generator passed into the Manager comes from the caller and is not created
 * here. Kotlin Intrinsics checks guard the inputs and the built Manager against null.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.dependency.JSONParserFactoryImpl;
import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationConfigFactoryImpl;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;
import eu.ralravik.RalraVik_cz.push.notificationHandler.AppOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.EventChangeHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutor;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImageDecorator;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;
import eu.ralravik.RalraVik_cz.push.notificationHandler.RaceStageOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.SportOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.TournamentPageOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.UrlOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.UserDataUpdateHandler;
import eu.ralravik.RalraVik_cz.utils.DeviceHelper;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.ManagerBuilder;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGeneratorImpl;

public final class NotificationModule {
    /**
     * Every call builds a new Manager with a fresh set of handlers; each argument is passed to Intrinsics.checkParameterIsNotNull
     * with its parameter name before anything is constructed.
     */
    public final Manager provideNotificationManager(RequestIdGenerator requestIdGenerator, @AppContext Context context, PushLogger pushLogger) {
        Intrinsics.checkParameterIsNotNull(requestIdGenerator, "requestIdGenerator");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pushLogger, "pushLogger");

        ManagerBuilder holder = new ManagerBuilder();
        // A single executor is created and shared by the six handlers that take one:
        // NotificationExecutorImpl, built with the context and a new DeviceHelper, is wrapped by
        // NotificationExecutorImageDecorator, so every handler uses the decorator and never the
        // inner executor directly.
        NotificationExecutor notificationExecutor = new NotificationExecutorImageDecorator(new NotificationExecutorImpl(context, new DeviceHelper()));

        // UserDataUpdateHandler is the only handler built with no context, executor, generator or
        // logger; the others all receive the same four objects.
        holder.addHandler(new UserDataUpdateHandler());
        holder.addHandler(new UrlOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        holder.addHandler(new EventChangeHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        holder.addHandler(new SportOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        holder.addHandler(new TournamentPageOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        holder.addHandler(new RaceStageOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        holder.addHandler(new AppOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));

        // Creates the Manager from the seven handlers added above; handlers added after this call
        // would not be part of this Manager.
        Manager manager = holder.build();

        // Throws if build() returned null; the message names the expression
        // notificationManagerBuilder.build().
        Intrinsics.checkExpressionValueIsNotNull(manager, "notificationManagerBuilder.build()");
        return manager;
    }

    /**
     * Takes no arguments and keeps no state, so each call gives a separate RequestIdGeneratorImpl;
     * this method does not keep or reuse a generator.
     */
    public final RequestIdGenerator provideRequestIdGenerator() {
        return new RequestIdGeneratorImpl();
    }

    /**
     * Rejects a null helper first, then pairs it with a JSONParserFactoryImpl that is newly
     * created on every call.
     */
    public final NotificationConfigFactory provideNotificationConfigFactory(NotificationJsonHelper notificationJsonHelper) {
        Intrinsics.checkParameterIsNotNull(notificationJsonHelper, "notificationJsonHelper");

        return new NotificationConfigFactoryImpl(new JSONParserFactoryImpl(), notificationJsonHelper);
    }
}
