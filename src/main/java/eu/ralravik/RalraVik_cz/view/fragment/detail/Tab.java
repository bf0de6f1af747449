package eu.ralravik.RalraVik_cz.view.fragment.detail;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

import java.io.Serializable;

/**
 * A tab of a detail page (match, participant or player). Tabs are kept in saved state, so they
 * are serializable (the implementations are enums).
 */
public interface Tab extends Serializable {

    String getIdent();

    String getTitle(Sport sport);

    AnalyticsEvent.Type getAnalyticsEventType();

    void setAnalyticsEventType(AnalyticsEvent.Type analyticsEventType);

    AnalyticsEvent.DetailTabId getAnalyticsTabId();
}
