package eu.ralravik.RalraVik_cz.data.sport.sort;

import eu.ralravik.RalraVik_cz.data.SportModel;
import eu.ralravik.javalib.data.sport.sort.SportSortKeyParams;

/**
 * Sort inputs of a sport, read from its model each time.
 */
public class SportSortKeyParamsImpl implements SportSortKeyParams {

    private final SportModel model;
    private final Object[] members = new Object[3];

    /**
     * @param oldParams the params of the sport's previous entity, or null; a new model starts with
     *                  their popularity and place, so a reload keeps the menu order until the feed
     *                  or the user changes it
     */
    public SportSortKeyParamsImpl(SportModel model, SportSortKeyParams oldParams) {
        this.model = model;
        if (oldParams != null) {
            model.setPopular(oldParams.isPopular());
            model.orderInList = oldParams.getOrderInList();
        }
    }

    @Override
    public boolean isPopular() {
        return model.isPopular();
    }

    @Override
    public int getOrderInList() {
        return model.getOrderInList();
    }

    @Override
    public String getName() {
        return model.getMenuName();
    }

    @Override
    public Object[] getKeyMembers() {
        members[0] = isPopular();
        members[1] = getOrderInList();
        members[2] = getName();
        return members;
    }
}
