package eu.ralravik.sharedlib.data.dialog;

/**
 * Selection in a flat list: only the group position is set, the child position is always -1.
 */
public class PositionHolderGroupOnlyImpl extends PositionHolderImpl {

    public PositionHolderGroupOnlyImpl(int groupPosition) {
        super(groupPosition, -1);
    }
}
