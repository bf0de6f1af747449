package eu.ralravik.sharedlib.data.dialog;

/**
 * Selected row of a list dialog: group position and child position, each -1 for none.
 */
public interface PositionHolder {

    int getGroupPosition();

    int getChildPosition();
}
