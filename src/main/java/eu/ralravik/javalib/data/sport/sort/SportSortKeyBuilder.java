package eu.ralravik.javalib.data.sport.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Popular sports first in their list order, then the others by name.
 */
public class SportSortKeyBuilder implements SortKeyBuilder<SportSortKeyParams> {

    @Override
    public String getSortKey(SportSortKeyParams params) {
        if (params.isPopular()) {
            return "A" + StringUtils.padLeft(String.valueOf(params.getOrderInList()), 3, "0");
        }
        return "B" + (params.getName() == null ? "" : params.getName());
    }
}
