package eu.ralravik.javalib.data.sort;

import java.util.Arrays;

/**
 * Tells whether the key members of the params changed since the last check.
 */
public class SortKeyComparatorImpl {

    private final SortKeyParams params;
    private Object[] lastMembers;

    public SortKeyComparatorImpl(SortKeyParams params) {
        this.params = params;
    }

    public boolean membersChanged() {
        Object[] members = params.getKeyMembers();
        if (members == null) {
            lastMembers = null;
            return true;
        }
        if (lastMembers != null && Arrays.equals(lastMembers, members)) {
            return false;
        }
        // Copied, because params may refill the same array on every call.
        lastMembers = members.clone();
        return true;
    }
}
