package eu.ralravik.sharedlib.data.table.view.list;

/**
 * Makes the platform rows of a table list: one per model, and the borders between them.
 */
public interface RowViewFactory<ROW, MODEL> {

    ROW makeRow(MODEL model);

    /**
     * Border between two rows of one section.
     */
    ROW makeBorderThin();

    /**
     * Border before a new section.
     */
    ROW makeBorder();

    boolean isBorderBetweenRowsDisabled();
}
