/*
 * Sends the contact form by starting DownloadService with an intent that asks for a POST to the
 * configured contact URL. The caller's context supplies the subject prefix and the connection and
 * carrier details. These are captured immediately and packed into a parcelable
 * ContactFormPostDataProvider carried as an intent extra. The provider builds the remaining fields
 * later, when its getData runs.
 */
package eu.ralravik.RalraVik_cz.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.service.ServiceStarter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContactFormSender {

    public static void sendForm(Context context, String message, String email) {
        Intent i = new Intent(context, DownloadService.class);
        i.putExtra("URL", Config.get(Keys.COTACT_URL));
        i.putExtra("USE_POST", true);
        String subjectPrefix = context.getString(R.string.contact_form_subject_platform);
        String connectionInfo = getConnectionInfo(context);
        Map<String, String> operatorInfo = getNetworkOperator(context);
 
        i.putExtra("POST_DATA_PROVIDER", new ContactFormPostDataProvider(message, email, subjectPrefix, connectionInfo, operatorInfo));
        // The service is started with the application context rather than the caller's context.
        new ServiceStarter().startService(App.getContext(), i);
    }

    private static String getConnectionInfo(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the result is null, and the provider then omits the Connection
        // row.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork == null) {
            return null;
        }

        if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            return "Wifi";
        else {
            // Any non-Wi-Fi type is reported as mobile. A subtype of LTE gives "Mobile (LTE)",
            // while an empty subtype gives just "Mobile".
            String connection = activeNetwork.getSubtypeName();
            String connectionInfo = "Mobile";
            if(connection.length() > 0)
                connectionInfo += " (" + connection + ")";
            return connectionInfo;
        }
    }

    private static Map<String, String> getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tm.getNetworkOperatorName();
        Map<String, String> extendedInfo = new LinkedHashMap<String, String>();
        // An empty or null operator name or country is skipped, so the returned map may be empty.
        if(networkOperator != null && networkOperator.length() != 0)
            extendedInfo.put("Carrier", networkOperator);

        String networkCountry = tm.getNetworkCountryIso();
        if(networkCountry != null && networkCountry.length() != 0)
            extendedInfo.put("Carrier Country", networkCountry);

        return extendedInfo;
    }

}
