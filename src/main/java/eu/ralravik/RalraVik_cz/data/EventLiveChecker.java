package eu.ralravik.RalraVik_cz.data;

/**
 * Decides whether an event counts as live (sports may add conditions to the stage).
 */
public interface EventLiveChecker {
    boolean isLive(EventEntity entity);
}
