/*
 * Makes selection positions: a group and child pair, a group-only selection whose child is -1, or
 * an empty selection with both set to -1.
 */
package eu.ralravik.sharedlib.data.dialog;

public class PositionHolderFactory {

    public PositionHolder make(int groupPosition, int childPosition) {
        return new PositionHolderImpl(groupPosition, childPosition);
    }

    public PositionHolder make(int groupPosition) {
        return new PositionHolderGroupOnlyImpl(groupPosition);
    }

    /**
     * Nothing selected.
     */
    public PositionHolder makeEmpty() {
        return new PositionHolderImpl(-1, -1);
    }
}
