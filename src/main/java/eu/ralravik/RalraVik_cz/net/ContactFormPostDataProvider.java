/*
 * Builds the form fields for a contact-form POST. These are the user's message and email, a fixed
 * message type, the project id, the subject prefix, an info block, and an optional base64 logcat
 * attachment. The info block describes the app version and device, followed by diagnostic
 * key/value rows. Connection and carrier details travel with the object through its parcel, while
 * every other value is read when getData runs. Both constructors inject pushFactory and pushLogger
 * from the app component, which getData needs for the push rows.
 */
package eu.ralravik.RalraVik_cz.net;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.storage.CrashlyticsDataManagerProvider;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeZoneResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFormPostDataProvider implements PostDataProvider {

    private String message;
    private String email;
    @Inject
    PushFactory pushFactory;
    @Inject
    PushLogger pushLogger;

    private final String subjectPrefix;
    private final Map<String, String> operatorInfo;
    private final String connectionInfo;

    public ContactFormPostDataProvider(String message, String email, String subjectPrefix, String connectionInfo, Map<String, String> operatorInfo) {
        this.message = message;
        this.email = email;
        this.subjectPrefix = subjectPrefix;
        this.connectionInfo = connectionInfo;
        this.operatorInfo = operatorInfo;

        // Injection must finish before getData runs, because addPushInfo and addPushDump
        // dereference the injected fields.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public Map<String, String> getData() {
        // A LinkedHashMap keeps the fields in the order they are put.
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("message", message);
        data.put("msg_type", "1");
        data.put("project_id", Config.get(Keys.PARENT_PROJECT_ID));
        data.put("email", email);
        data.put("subject_prefix", subjectPrefix);
        // The extended info already ends each row with a newline, so "User Email: ..." begins on
        // its own line. A null or empty email appends nothing.
        data.put(
            "info",
            String.format(
                Locale.US,
                "App Version: %s\nSystem type: Android\nSystem Version: %s\nDevice: %s\n%s%s",
                App.getInstance().getPackageVersion().getIdentifier(),
                String.format(Locale.US, "%d", Build.VERSION.SDK_INT),
                Build.MANUFACTURER+" "+Build.MODEL+" "+Build.PRODUCT,
                getExtendedInfo(),
                email != null && !email.equals("") ? "User Email: " + email : ""
            )
        );
        appendLog(data);

        return data;
    }

    private void appendLog(Map<String, String> data) {
        String log = getBase64EncodedLog();
        // A failed or empty log read leaves out the attachments field entirely.
        if (log.isEmpty()) {
            return;
        }
        // attachments is sent as a JSON array string holding one object with a filename and base64
        // content. If a put throws, the exception is printed and whatever the array holds is still
        // sent.
        JSONArray json = new JSONArray();
        JSONObject attachment = new JSONObject();
        try {
            attachment.put("filename", "logcat.log");
            attachment.put("content", log);
            json.put(attachment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("attachments", json.toString());
    }

    /**
     * Rows appear in the order of these calls. A later row with an existing key replaces that
     * value but keeps its first position.
     */
    private StringBuilder getExtendedInfo() {
        Map<String, String> extendedInfo = new LinkedHashMap<String, String>();
        addNetworkOperator(extendedInfo);
        addConnectionInfo(extendedInfo);
        addTimeInfo(extendedInfo);
        addPushInfo(extendedInfo);
        addSettingsInfo(extendedInfo);
        addMygamesInfo(extendedInfo);
        addCrashlyticsIdentifier(extendedInfo);

        addPushDump(extendedInfo);
        addSoundSettingsDump(extendedInfo);

        StringBuilder info = new StringBuilder();
        // Each row is formatted as "key: value" followed by a newline.
        for (Map.Entry<String, String> extendedRow : extendedInfo.entrySet()) {
            info.append(String.format(Locale.US, "%s: %s\n", extendedRow.getKey(), extendedRow.getValue()));
        }

        return info;
    }

    private void addConnectionInfo(Map<String, String> extendedInfo) {
        if(connectionInfo != null)
            extendedInfo.put("Connection", connectionInfo);
    }

    private void addNetworkOperator(Map<String, String> extendedInfo) {
        // operatorInfo must not be null, since putAll on a null map throws.
        extendedInfo.putAll(operatorInfo);
    }

    private void addPushInfo(Map<String, String> extendedInfo) {
        // When there is no push token, the row is left out.
        String token = pushFactory.getToken();
        if(token != null) {
            extendedInfo.put("Push token", token);
        }
    }

    private void addTimeInfo(Map<String, String> extendedInfo) {
        // Holds only the current offset in hours, taken from server time, as a string.
        String timezone = "" + TimeZoneResolver.getTimeZoneOffsetHoursNow(ServerTime.getInstance());
        long currentUnixTime = System.currentTimeMillis();
        long serverMilis = ServerTime.getInstance().getCurrentTimeUTCMillis();
        // The formatter starts in the device's default zone, so the local time must be formatted
        // before the zone is changed below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

        extendedInfo.put("Timezone", timezone);
        extendedInfo.put("Device Local Time", dateFormat.format(currentUnixTime));
        // The same instant is formatted again in UTC. Server time is then formatted at a fixed
        // +02:00 offset.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        extendedInfo.put("Device UTC Time", dateFormat.format(currentUnixTime));
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        extendedInfo.put("Server Time", dateFormat.format(serverMilis));
    }

    private void addMygamesInfo(Map<String, String> extendedInfo) {
        extendedInfo.put("MyGames Count", MyGames.count() + "");
        extendedInfo.put("MyTeams Count", MyTeams.getInstance().count() + "");
    }

    private void addSettingsInfo(Map<String, String> extendedInfo) {
        extendedInfo.put("Settings - PUSH", Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)?"on":"off");

        // Odds
        String oddsValue = Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST)?"on":"off";
        // For example, odds shown in the list with a format X yields "on (X)".
        oddsValue+=" ("+Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT)+")";
        extendedInfo.put("Settings - Odds", oddsValue);

        // Sport
        int sportId = Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT);
        // An unknown default sport id gives null, and then the row is left out.
        Sport sport = Sports.getById(sportId);
        if(sport != null) {
            extendedInfo.put("Settings - Sport", sport.getName());
        }
    }

    private static void addCrashlyticsIdentifier(Map<String, String> extendedInfo) {
        extendedInfo.put("Crashlytics identifier", CrashlyticsDataManagerProvider.getManager().getIdentifier());
    }

    private void addPushDump(Map<String, String> extendedInfo) {
        extendedInfo.put("Push log: ", PushLoggerFactory.dump(pushLogger));
    }

    private void addSoundSettingsDump(Map<String, String> extendedInfo) {
        String path = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
        String name = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME);
        extendedInfo.put("Sound settings file: ", path + "/t" + name);
    }

    private String getBase64EncodedLog() {
        Process process = null;
        InputStream in = null;
        try {
            // Asks logcat for the last 1500 lines with timestamps; -d makes it exit after the
            // dump, so the read loop below can reach end of stream.
            process = Runtime.getRuntime().exec("logcat -t 1500 -v time -d");

            in = process.getInputStream();

            ByteArrayOutputStream rOut = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read = 0;
            // Copies the whole output into memory in 1 KB chunks until read returns -1.
            while ((read = in.read(buffer)) != -1) {
                rOut.write(buffer, 0, read);
            }

            // Base64.DEFAULT wraps the encoded text with line breaks.
            return Base64.encodeToString(rOut.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            // An empty string signals failure, which appendLog treats as no log.
            return "";
        } finally {
            // Runs on success and on failure, closing the stream and destroying the logcat
            // process.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Parcelable Implementation
    private ContactFormPostDataProvider(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them.
        message = in.readString();
        email = in.readString();
        subjectPrefix = in.readString();
        connectionInfo = in.readString();

        // The operator map is stored as a count followed by that many key/value string pairs.
        int size = in.readInt();
        operatorInfo = new LinkedHashMap<String, String>();
        for(int i = 0; i < size; ++i)
            operatorInfo.put(in.readString(), in.readString());

        // The injected fields are not parcelled, so they are injected again on the receiving side.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(email);
        dest.writeString(subjectPrefix);
        dest.writeString(connectionInfo);
        // The count comes first, so the reader knows how many pairs follow.
        dest.writeInt(operatorInfo.size());
        for(Map.Entry<String, String> row : operatorInfo.entrySet()) {
            dest.writeString(row.getKey());
            dest.writeString(row.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactFormPostDataProvider> CREATOR = new Parcelable.Creator<ContactFormPostDataProvider>() {
        @Override
        public ContactFormPostDataProvider createFromParcel(Parcel in) {
            return new ContactFormPostDataProvider(in);
        }

        @Override
        public ContactFormPostDataProvider[] newArray(int size) {
            return new ContactFormPostDataProvider[size];
        }
    };

}
