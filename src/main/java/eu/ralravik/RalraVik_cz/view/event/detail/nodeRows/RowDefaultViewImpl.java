package eu.ralravik.RalraVik_cz.view.event.detail.nodeRows;

/**
 * Base of the row views that node fillers write into. One instance serves every row of its type:
 * before each fill it is pointed at the holder of the row being filled.
 */
public abstract class RowDefaultViewImpl<HOLDER> {
    private HOLDER viewHolder;

    public HOLDER getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(HOLDER viewHolder) {
        this.viewHolder = viewHolder;
    }
}
