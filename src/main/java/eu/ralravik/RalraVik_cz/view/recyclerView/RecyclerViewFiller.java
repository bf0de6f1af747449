/*
 * Binds one data model into a recycler row holder of its type.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

public interface RecyclerViewFiller<HOLDER, DATA_MODEL> {
    void fillView(HOLDER holder, DATA_MODEL model);
}
