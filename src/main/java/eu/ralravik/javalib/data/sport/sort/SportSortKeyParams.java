/*
 * Inputs of the sport key: popular sports sort by position, the others by name.
 */
package eu.ralravik.javalib.data.sport.sort;

import eu.ralravik.javalib.data.sort.SortKeyParams;

public interface SportSortKeyParams extends SortKeyParams {

    boolean isPopular();

    /**
     * Position among the popular sports.
     */
    int getOrderInList();

    String getName();
}
