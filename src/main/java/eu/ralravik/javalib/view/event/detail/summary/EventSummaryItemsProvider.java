/*
 * Supplies the rows that EventSummaryItemsBuilder arranges: one list per summary section, the
 * shared delimiter and no-data items, and a test that tells delimiters from other rows.
 */
package eu.ralravik.javalib.view.event.detail.summary;

import java.util.List;

public interface EventSummaryItemsProvider<T> {

    List<T> getEventBaseData();
    List<T> getExtraEventData();
    T getDelimiter();
    T getNoDataMessage();
    List<T> getMatchComments();
    List<T> getTeamMembers();
    List<T> getCurrentGame();
    List<T> getStatistics();
    List<T> getLiveBettingSection();
    List<T> getBettingSection();
    List<T> getGamblingFooter();
    List<T> getBroadcasting();
    List<T> getEventStageInfo();
    List<T> getScratch();
    List<T> getMatchInfo();

    boolean isDelimiter(T item);

}
