/*
 * Builds the flat row list of an event summary. Base data and extra data come first, then optional
 * sections in a fixed order, with a delimiter item between sections. The flags of
 * EventSummaryListModel decide which sections are fetched at all. EventSummaryItemsProvider
 * supplies the rows, the delimiter and the no-data row, and tells the builder whether an item is a
 * delimiter. The builder keeps no state between calls.
 */
package eu.ralravik.javalib.view.event.detail.summary;

import java.util.ArrayList;
import java.util.List;

public class EventSummaryItemsBuilder {

    /**
     * Returns a new list that the provider's lists are copied into with addAll. Base data, or the
     * no-data message when there is none, always comes first, so the returned list is never empty.
     */
    public <T> List<T> build(EventSummaryListModel itemsModel, EventSummaryItemsProvider<T> provider) {
        List<T> asIsList = new ArrayList<T>();

        final List<T> baseEventItems = provider.getEventBaseData();
        // True only when both base and extra data were added. It seeds doNotAddDelimiter1, which
        // decides whether a closing delimiter is added. Example: base [a], extra [b], statistics
        // [s] gives [a, D, b, D, s]. With extra empty, the same input gives [a, D, s, D].
        final boolean doNotAddDelimiter;
        if (!baseEventItems.isEmpty()) {
            asIsList.addAll(baseEventItems);

            List<T> extraEventItems = provider.getExtraEventData();
            if (!extraEventItems.isEmpty()) {
                addDelimiter(asIsList, provider.getDelimiter(), provider);
                asIsList.addAll(extraEventItems);
                doNotAddDelimiter = true;
            } else {
                doNotAddDelimiter = false;
            }
        } else {
            doNotAddDelimiter = false;
        }

        // Only possible when base data was empty, because extra data is fetched only after base
        // data exists.
        if (asIsList.isEmpty()) {
            asIsList.add(provider.getNoDataMessage());
        }

        if (itemsModel.isScheduled()) {
            List<T> matchCommentsList = provider.getMatchComments();
            if (!matchCommentsList.isEmpty()) {
                addDelimiter(asIsList, provider.getDelimiter(), provider);
                asIsList.addAll(matchCommentsList);
            }
        }

        List<T> teamMembersList = provider.getTeamMembers();
        if (!teamMembersList.isEmpty()) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
            asIsList.addAll(teamMembersList);
        }

        List<T> currentGamesList = provider.getCurrentGame();
        if (!currentGamesList.isEmpty()) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
            asIsList.addAll(currentGamesList);
        }

        List<T> statisticsList = provider.getStatistics();
        if (!statisticsList.isEmpty()) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
            asIsList.addAll(statisticsList);
        }

        // Only live betting, betting, broadcasting, stage info, scratch and match info clear this
        // flag. Match comments, team members, current game, statistics and the footer leave it
        // unchanged.
        boolean doNotAddDelimiter1 = doNotAddDelimiter;
        List<T> liveBettingList = provider.getLiveBettingSection();
        if (!liveBettingList.isEmpty()) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
            asIsList.addAll(liveBettingList);
            doNotAddDelimiter1 = false;
        }

        List<T> bettingList = provider.getBettingSection();
        if (!bettingList.isEmpty()) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
            asIsList.addAll(bettingList);
            doNotAddDelimiter1 = false;
        }

        // The footer follows the preceding rows with no delimiter.
        List<T> footerList = provider.getGamblingFooter();
        if (!footerList.isEmpty()) {
            asIsList.addAll(footerList);
        }

        // Broadcasting, and stage info below, are fetched only for events that are not finished
        // and have broadcasting enabled.
        if (!itemsModel.isFinished() && itemsModel.isBroadcastingEnabled()) {
            List<T> broadcastingList = provider.getBroadcasting();
            if (!broadcastingList.isEmpty()) {
                addDelimiter(asIsList, provider.getDelimiter(), provider);
                asIsList.addAll(broadcastingList);
                doNotAddDelimiter1 = false;
            }
        }

        if (!itemsModel.isFinished() && itemsModel.isBroadcastingEnabled()) {
            List<T> stageInfoList = provider.getEventStageInfo();
            if (!stageInfoList.isEmpty()) {
                addDelimiter(asIsList, provider.getDelimiter(), provider);
                asIsList.addAll(stageInfoList);
                doNotAddDelimiter1 = false;
            }
        }

        if (itemsModel.isScheduled()) {
            List<T> scratchList = provider.getScratch();
            if (!scratchList.isEmpty()) {
                addDelimiter(asIsList, provider.getDelimiter(), provider);
                asIsList.addAll(scratchList);
                doNotAddDelimiter1 = false;
            }
        }

        List<T> matchInfoList = provider.getMatchInfo();
        if (!matchInfoList.isEmpty()) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
            asIsList.addAll(matchInfoList);
            doNotAddDelimiter1 = false;
        }

        // addDelimiter skips this when the last row is already a delimiter, so the closing
        // delimiter is never doubled.
        if (!doNotAddDelimiter1) {
            addDelimiter(asIsList, provider.getDelimiter(), provider);
        }

        return asIsList;
    }

    /**
     * Appends the delimiter unless provider.isDelimiter says the last item already is one, so no
     * two delimiters end up next to each other. An empty list always gets the delimiter.
     */
    private <T> void addDelimiter(List<T> list, T newDelimiter, EventSummaryItemsProvider<T> provider) {
        if (!list.isEmpty() && provider.isDelimiter(list.get(list.size() - 1))) {
            return;
        }
        list.add(newDelimiter);
    }

}
