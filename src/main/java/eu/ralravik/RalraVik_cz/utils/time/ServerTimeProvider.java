package eu.ralravik.RalraVik_cz.utils.time;

import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeProvider;

/**
 * The current time as the feed server sees it.
 */
public class ServerTimeProvider implements TimeProvider {
    @Override
    public long now() {
        return ServerTime.getInstance().getCurrentTimeUTCMillis();
    }
}
