/*
 * Each of three log kinds (plain, with a Throwable, with a stack trace) takes no tag, an explicit
 * tag, or a Context that picks which caller names the tag.
 */
package eu.ralravik.javalib.log;

public interface LogManager {

    void log(String msg);

    void log(Context context, String msg);

    void log(String tag, String msg);

    void logException(String msg, Throwable t);

    void logException(String tag, String msg, Throwable t);

    void logException(Context context, String msg, Throwable t);

    void logWithStackTrace(String msg);

    void logWithStackTrace(Context context, String msg);

    void logWithStackTrace(String tag, String msg);
}
