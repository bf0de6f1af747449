package eu.ralravik.javalib.data.sort;

/**
 * Inputs of a sort key.
 */
public interface SortKeyParams {

    /**
     * The values the key is built from; the key is built again when one of them changes. Null
     * means the key has to be built on every request.
     */
    Object[] getKeyMembers();
}
