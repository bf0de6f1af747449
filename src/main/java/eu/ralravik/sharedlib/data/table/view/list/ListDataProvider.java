package eu.ralravik.sharedlib.data.table.view.list;

import java.util.List;

public interface ListDataProvider<MODEL> {

    /**
     * The rows of the list, made by the factory, with borders between them.
     */
    <ROW> List<ROW> getList(RowViewFactory<ROW, MODEL> rowViewFactory);
}
