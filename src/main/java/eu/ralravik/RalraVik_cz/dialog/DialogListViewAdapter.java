package eu.ralravik.RalraVik_cz.dialog;

import eu.ralravik.sharedlib.data.dialog.PositionHolder;

/**
 * Adapter of a list dialog that draws the selected row its own way.
 */
public interface DialogListViewAdapter {
    void setSelection(PositionHolder selection);
}
