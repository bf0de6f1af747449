/*
 * When the debug notification's broadcast arrives, dumps the current logcat buffer into a file
 * under the app's files root. It then opens a mail composer addressed to a fixed recipient, with
 * that file attached through FileProvider and the push log as body text. An IOException while
 * reading or writing the log shows a toast instead of opening the composer, and the finally block
 * closes both streams.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import dagger.android.AndroidInjection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.javalib.push.logger.PushLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class DebugSendIntentReceiver extends BroadcastReceiver {
    private static final String TYPE_MESSAGE_EMAIL = "message/rfc822";
    private static final String EMAIL = "developer@mail.example";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Injection runs before sendMail, so anything injected into this receiver is in place
        // before the mail text is built.
        AndroidInjection.inject(this, context);

        sendMail(context);
    }

    private void sendMail(Context context) {
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;

        final File file;
        try {
            String path = FileUtils.getFilesRootDirectory() + "/log";
            File dir = new File(path);
            dir.mkdirs();
            // FileOutputStream without append overwrites the previous dump, so the file holds only
            // the latest log.
            file = new File(dir, "eu.ralravik.Rezultati_com.logcat");
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            // -d prints the buffered log and exits, so the read loop below ends at end of stream;
            // -v time puts a timestamp at the start of each line.
            String command = "logcat -v time -d";
            Process process = Runtime.getRuntime().exec(command);

            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                bufferedWriter.write(line);
                bufferedWriter.newLine();
            }
            // The writer is closed before the file is shared, so buffered lines reach the file
            // first.
            bufferedWriter.close();

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL});
            emailIntent.setType(TYPE_MESSAGE_EMAIL);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "LOGCAT from eu.ralravik.Rezultati_com");

            // The authority must match a FileProvider declared for this package, and the file must
            // lie under its configured paths; otherwise this call throws.
            Uri uri = FileProvider.getUriForFile(context
                    , context.getPackageName() + ".fileprovider"
                    , file);

            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

            // Needed because the context given to a receiver is not an Activity.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.putExtra(Intent.EXTRA_TEXT, getContentText());
            context.startActivity(emailIntent);

        } catch (IOException e) {
            SharedToast.showText("Error while saving debug!", Toast.LENGTH_LONG);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                //Eat it
            }
        }

    }

    PushLogger pushLogger;

    private String getContentText() {
        return "Push log: \n\n"
                + PushLoggerFactory.dump(pushLogger);
    }

}
