/*
 * Adapts an OkHttp response to the library's Response interface. Status code, message and the
 * X-Signature header come straight from the wrapped response. headerTimeInMillis parses the Date
 * header into epoch milliseconds and returns 0 when it is missing or unparseable. getText reads
 * the body as characters in chunks of up to 1024, adding each chunk's length to size. getSize is
 * therefore 0 until getText has run. The reader is closed afterwards, and an OkHttp body can be
 * consumed only once.
 */
package eu.ralravik.RalraVik_cz.net.client.okHttp;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.net.client.Response;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Response that uses OkHttp
 */
public class OkHttpResponse implements Response {

    private final okhttp3.Response response;

    /**
     * Running total of characters read by getText. It starts at 0 and keeps what was counted
     * before an error.
     */
    private int size = 0;

    public OkHttpResponse(okhttp3.Response response) {
        this.response = response;
    }

    @Override
    public String headerSign() {
        return response.header("X-Signature");
    }

    /*
        Parses the HTTP date header, e.g. "EEE, dd MMM yyyy HH:mm:ss zzz"
     */
    @Override
    public long headerTimeInMillis() {
        if (response == null)
            return 0;

        final String time = response.header("Date");
        if (time == null) {
            return 0;
        }
        // Locale.US makes day and month names parse in English whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        long timeMillis;

        try {
            timeMillis = dateFormat.parse(time).getTime();
            final long finalTimeMillis = timeMillis;
            Kocka.log(Level.DEBUG, logManager -> logManager.log("Parse time from date header: " + finalTimeMillis + " (" + time + ")"));
        } catch (ParseException e) {
            // A parse failure is logged to Crashlytics and yields 0, the same value as a missing
            // header, so callers cannot tell the two apart.
            Kocka.logToCrashlytics(Level.ERROR, logManager -> logManager.log("Can't parse time from date header!"));
            return 0;
        }
        return timeMillis;
    }

    @Override
    public int statusCode() {
        return response.code();
    }

    @Override
    public String statusMessage() {
        return response.message();
    }

    @Override
    public List<String> getText() {
        return getText(response.body());
    }

    @Override
    public int getSize() {
        return size;
    }

    private List<String> getText(ResponseBody responseBody) {
        final int chunkSize = 1024;
        final Reader reader = responseBody.charStream();
        try {
            // initial capacity is the approximate number of chunks (each chunk holds at most 1024 chars)
            final ArrayList<String> chunkList = new ArrayList<>((int)Math.floor(responseBody.contentLength() / chunkSize));
            final char[] buffer = new char[chunkSize];
            // The loop ends when read returns -1 at end of stream. A read may return fewer than
            // 1024 characters even before the end.
            for (int bytes = reader.read(buffer, 0, buffer.length); bytes >= 0; bytes = reader.read(buffer, 0, buffer.length)) {
                if (bytes != chunkSize) {
                    // On a short read, only the first bytes characters are copied, so leftovers
                    // from the previous chunk are not included. With 2500 characters read in full
                    // blocks, the chunks are 1024, 1024 and 452, and size becomes 2500.
                    final char[] tmp = java.util.Arrays.copyOf(buffer, bytes);
                    chunkList.add(String.valueOf(tmp));
                } else {
                    chunkList.add(String.valueOf(buffer));
                }
                size += bytes;
            }
            return chunkList;
        } catch (IOException e) {
            // After any error is logged, control falls through to return null, and chunks read so
            // far are dropped.
            Kocka.logToCrashlytics(Level.ERROR, (logManager) -> logManager.logException("Reading input stream error", e));
        } catch (Throwable t) {
            Kocka.logToCrashlytics(Level.ERROR, (logManager) -> logManager.logException("Unknown error", t));
        } finally {
            try {
                // The reader is closed on the success path and on every error path.
                reader.close();
                System.gc();
            } catch (IOException  e) {
                Kocka.logToCrashlytics(Level.ERROR, (logManager) -> logManager.logException("Couldn't close input stream", e));
            }
        }
        return null;
    }
}
