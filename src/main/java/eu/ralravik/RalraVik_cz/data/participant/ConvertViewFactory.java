/*
 * Supplies four view managers for a squad list: player rows, header rows with a text, delimiters
 * without a model, and a text row for an empty list.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.sharedlib.participant.page.squad.Player;

/**
 * The row views of a team's squad.
 */
public interface ConvertViewFactory {

    ConvertViewManager<Player> getRow();

    ConvertViewManager<String> getHeader();

    ConvertViewManager<Void> getDelimiter();

    ConvertViewManager<String> getEmptyListConvertView();
}
