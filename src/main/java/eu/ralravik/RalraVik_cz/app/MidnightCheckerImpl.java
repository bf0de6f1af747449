/*
 * Watches for the server-time day to move past the midnight this instance holds, then asks the
 * OnRefreshListener to refresh. start() does one of three things: it refreshes at once, it waits
 * for ServerTime to synchronise before resolving the midnight, or it starts polling. Polling runs
 * on midnightCheckerHandler once a second until midnightChanger reports a new day, then schedules
 * one forced refresh after a random delay. appCurrentMidnightTime is shared by the constructor,
 * the sync callback, the poller and the default MidnightChanger. stop() cancels both pending
 * runnables and any pending ServerTime callback.
 */
package eu.ralravik.RalraVik_cz.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.mainThreadTask.ThreadExecutor;
import eu.ralravik.javalib.app.refresh.MidnightChanger;
import eu.ralravik.javalib.app.refresh.MidnightChecker;
import eu.ralravik.javalib.app.refresh.OnRefreshListener;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.utils.time.MidnightResolver;
import eu.ralravik.javalib.utils.time.ServerTime;

public final class MidnightCheckerImpl implements MidnightChecker {

    /**
     * Marks that no midnight is known yet; a constructor argument of 0 is mapped to it.
     */
    static final long INVALID_MIDNIGHT = -1;

    final Context context;
    OnRefreshListener onRefreshListener;
    long appCurrentMidnightTime;
    boolean debugBroadcastIsRegistered;

    ServerTime.Callbacks serverTimeCallbacks;

    // items for APP PASS MIDNIGHT
    IntentFilter midnightRefreshReceiverFilter = new IntentFilter("MIDNIGHT_REFRESH");
    MidnightChanger midnightChanger = new MidnightChangerImpl();

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and that thread needs a Looper.
     */
    final Handler midnightCheckerHandler = new Handler();
    final Runnable midnightCheckerRunnable = new Runnable() {
        @Override
        public void run() {
            // Once a new day is seen, the poller stops rescheduling itself and spreads the refresh
            // over a random delay. For example, with an interval of 60000 the delay falls between
            // 0 and 59999 ms, and the cast drops the fraction.
            if (midnightChanger.isPastMidnight()) {
                midnightCheckerHandler.removeCallbacks(this);
                midnightCheckerHandler.postDelayed(midnightRefreshTimeoutRunnable,
                        (long) (Config.getInt(Keys.MIDNIGHT_REFRESH_INTERVAL) * Math.random()));
            } else {
                // No new day yet, so check again in one second.
                midnightCheckerHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Fires the refresh with force set to true, unlike the immediate refresh in start() and the
     * broadcast path, which both pass false.
     */
    final Runnable midnightRefreshTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            midnightCheckerHandler.removeCallbacks(this);
            runMidnightCheckerRefresh(true);
        }
    };
    /**
     * On receipt, triggers a non-forced refresh through the same listener path.
     */
    BroadcastReceiver midnightRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runMidnightCheckerRefresh(false);
        }
    };

    /**
     * A timestamp of 0, which the no-argument constructor passes, is stored as INVALID_MIDNIGHT so
     * that start() resolves the midnight from server time.
     */
    public MidnightCheckerImpl(long midnightTimestamp) {
        if (midnightTimestamp == 0) {
            midnightTimestamp = INVALID_MIDNIGHT;
        }
        context = App.getContext();
        appCurrentMidnightTime = midnightTimestamp;
    }

    public MidnightCheckerImpl() {
        this(0);
    }

    @Override
    public void start() {
        // Three cases: the held day has already passed; no midnight is known yet and no sync
        // callback is pending; or a known midnight still matches today. With an invalid midnight
        // and a callback already pending, nothing new is scheduled.
        if (midnightChanger.isPastMidnight()) {
            runMidnightCheckerRefresh(false);
        } else if (serverTimeCallbacks == null && appCurrentMidnightTime == INVALID_MIDNIGHT) {
            serverTimeCallbacks = new ServerTime.Callbacks() {
                @Override
                public void onSynchronized() {
                    // Removing itself makes the callback run only once; the field stays set until
                    // stop() clears it.
                    ServerTime.getInstance().removeCallbacks(this);

                    // Resolve the midnight and start checking on the main thread
                    new ThreadExecutor().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the invalid value before startMidnightChecker(), which
                            // throws if it is still invalid.
                            appCurrentMidnightTime = MidnightResolver.getMidnightMillisFromCurrentTime(ServerTime.getInstance());
                            startMidnightChecker();
                        }
                    });
                }
            };
            ServerTime.getInstance().addCallbacks(serverTimeCallbacks);
        } else if (appCurrentMidnightTime != INVALID_MIDNIGHT) {
            startMidnightChecker();
        }
        registerDebugBroadcastReceiver();
    }

    @Override
    public void stop() {
        // Both the poller and a pending refresh delay are cancelled, so no refresh fires after
        // stop().
        midnightCheckerHandler.removeCallbacks(midnightCheckerRunnable);
        midnightCheckerHandler.removeCallbacks(midnightRefreshTimeoutRunnable);
        if (serverTimeCallbacks != null) {
            ServerTime.getInstance().removeCallbacks(serverTimeCallbacks);
            // Cleared so that a later start() can register a new callback.
            serverTimeCallbacks = null;
        }
        unregisterDebugBroadcastReceiver();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public long getLastTs() {
        return appCurrentMidnightTime;
    }

    @Override
    public void setMidnightChanger(MidnightChanger midnightChanger) {
        // Replaces the past-midnight test used by start() and by the poller.
        this.midnightChanger = midnightChanger;
    }

    void startMidnightChecker() {
        if (appCurrentMidnightTime == INVALID_MIDNIGHT) {
            throw new IllegalStateException("Cannot start midnight checker with invalid midnight timestamp!");
        }
        // Removing first keeps only one polling chain alive when this is called more than once.
        midnightCheckerHandler.removeCallbacks(midnightCheckerRunnable);
        midnightCheckerHandler.postDelayed(midnightCheckerRunnable, 1000);
    }

    void runMidnightCheckerRefresh(boolean force) {
        // Without a listener the refresh is dropped and nothing is logged.
        if (onRefreshListener == null) {
            return;
        }
        Kocka.log(Level.DEBUG, new LogCallback() {
            @Override
            public void onEnabled(LogManager manager) {
                manager.log("APP pass midnight");
            }
        });
        onRefreshListener.onRefresh(force);
    }

    void registerDebugBroadcastReceiver() {
    }

    void unregisterDebugBroadcastReceiver() {
    }

    class MidnightChangerImpl implements MidnightChanger {

        @Override
        public boolean isPastMidnight() {
            // Any difference between the held midnight and the one resolved from current server
            // time counts as a new day; an invalid held midnight never does.
            return appCurrentMidnightTime != INVALID_MIDNIGHT && appCurrentMidnightTime
                    != MidnightResolver.getMidnightMillisFromCurrentTime(ServerTime.getInstance());
        }
    }
}
