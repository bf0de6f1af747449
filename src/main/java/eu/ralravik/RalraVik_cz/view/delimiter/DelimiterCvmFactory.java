package eu.ralravik.RalraVik_cz.view.delimiter;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.convertView.ConvertViewManagerFactory;

class DelimiterCvmFactory {
    /**
     * The delimiter has no data: its layout alone is the row.
     */
    ConvertViewManager<Void> makeCvm() {
        return ConvertViewManagerFactory.makeLayoutInflateConvertViewManager(R.layout.list_delimiter_row);
    }
}
