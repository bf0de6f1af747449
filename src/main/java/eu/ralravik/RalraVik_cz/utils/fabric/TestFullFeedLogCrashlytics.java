/*
 * Builds a diagnostic snapshot and writes it line by line to the LogManager handed to a callback
 * registered through Kocka.logToCrashlytics at INFO level. The callback dumps the feeds, feed rows
 * and event infos queued by TestFullFeedLog. It then logs the odds settings, maximum heap, locale,
 * time zone and connection type, plus network and SIM operator details when a TelephonyManager is
 * available. Finally it sleeps ten seconds on the calling thread.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.ConnectionInfo;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.log.TestFullFeedLog;

import java.util.Locale;
import java.util.TimeZone;

public class TestFullFeedLogCrashlytics {

    public static void logToCrashlytics() {
        Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
            @Override
            public void onEnabled(LogManager log) {

                StringBuilder feeds = new StringBuilder();
                feeds.append("TEST: last parsed Feeds:");
                // Each queue becomes one log line with its entries joined behind marker text, so
                // an empty queue yields just the header.
                for (String feed : TestFullFeedLog.getParsedFeedsLogQueue().getQueue()) {
                    feeds.append(" TEST: feed: ").append(feed);
                }
                log.log(feeds.toString());

                StringBuilder feedRows = new StringBuilder();
                feedRows.append("TEST: last parsed Feed rows:");
                for (String feedRow : TestFullFeedLog.getParsedFeedRowsLogQueue().getQueue()) {
                    feedRows.append(" TEST: feedRow: ").append(feedRow);
                }
                log.log(feedRows.toString());

                StringBuilder eventInfo = new StringBuilder();
                eventInfo.append(" TEST: last event infos:");
                for (String feedRow : TestFullFeedLog.getEventInfoLogQueue().getQueue()) {
                    eventInfo.append(" TEST: eventInfo: ").append(feedRow);
                }
                log.log(eventInfo.toString());

                // The odds text reads "on" or "off", followed by the ODDS_FORMAT setting in
                // parentheses.
                String oddsInList = Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST) ? "on" : "off";
                oddsInList += " (" + Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT) + ")";

                // Max heap goes from bytes to whole megabytes by two integer divisions, e.g.
                // 268435456 bytes gives 256MB; the UI thread is identified only by its hash code.
                log.log("MemMax:"+(Runtime.getRuntime().maxMemory() / 1024 / 1024)+"MB, Settings-Odds:"+oddsInList+" UIThread:"+ Looper.getMainLooper().getThread().hashCode());
                log.log("LangDevice:"+ App.defaultLocale.toString()+" LangDeviceName:"+App.defaultLocale.getDisplayName()+" LangDefault:"+Locale.getDefault().toString()+" LangDefaultName:"+Locale.getDefault().getDisplayName());
                log.log("TimezoneId:"+ TimeZone.getDefault().getID()+" TimezoneName:"+TimeZone.getDefault().getDisplayName());

                log.log("Connection: " + ConnectionInfo.getConnectionType());

                // getSystemService can return null, so operator details are logged only when the
                // service exists.
                TelephonyManager manager = (TelephonyManager)App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    log.log(
                            "OperatorNet:" + manager.getNetworkOperator()
                                    + " name:" + manager.getNetworkOperatorName()
                                    + " countryIso:" + manager.getNetworkCountryIso()
                                    + " type:" + manager.getNetworkType()
                    );
                    log.log(
                            "OperatorSim:" + manager.getSimOperator()
                                    + " name:" + manager.getSimOperatorName()
                                    + " countryIso:" + manager.getSimCountryIso()
                    );
                    String phoneTypeText = "Phone type:" + manager.getPhoneType();

                    // Phone Count - Added in Android 23
                    phoneTypeText += Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? " count:" + manager.getPhoneCount() : "";

                    log.log(phoneTypeText);
                }

                // Blocks whatever thread runs onEnabled for ten seconds; an interruption ends the
                // wait early without being reported.
                try {
                    Thread.sleep(10000);
                } catch (Exception ignore){

                }
            }
        });

    }
}
