/*
 * A summary model that adds nothing: getRows returns the shared immutable empty list, so callers
 * must not add to it.
 */
package eu.ralravik.sharedlib.summaryInfo.empty;

import eu.ralravik.sharedlib.summaryInfo.SummaryInfoModel;

import java.util.Collections;
import java.util.List;

public class SummaryInfoModelEmpty implements SummaryInfoModel {

    @Override
    public List<Row> getRows() {
        return Collections.emptyList();
    }
}
