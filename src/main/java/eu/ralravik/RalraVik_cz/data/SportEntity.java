/*
 * Pairs a Sport looked up by id with a mutable SportModel holding its names, event counts,
 * popularity and list order, and builds sort strings for the sport menu and the event list. Parsed
 * feed values reach the model through simpleParseEntity, which also marks the entity as changed
 * until a caller resets the flag. Popularity and list order are kept twice, as the current values
 * and as the feed's values, and restoreDefaultSettings copies the feed values over the current
 * ones.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.sport.sort.SportSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.parser.SportModelParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.data.sort.SortKeyComparatorImpl;
import eu.ralravik.javalib.data.sort.SortKeyImpl;
import eu.ralravik.javalib.data.sport.sort.SportSortKeyBuilder;
import eu.ralravik.javalib.data.sport.sort.SportSortKeyParams;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.StringUtils;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;

public class SportEntity implements SimpleParser.SimpleParsableEntity {

    /**
     * A single sort-key builder shared by all instances.
     */
    private final static SortKeyBuilder<SportSortKeyParams> SPORT_SORT_KEY_BUILDER = new SportSortKeyBuilder();

    private final Sport sport;
    private SportModel model;
    private final SportSortKeyParams sortKeyParams;
    private final SortKeyImpl<SportSortKeyParams> sortKey;
    /**
     * Set to true by every parsed value; only callers reset it through setChanged(false).
     */
    protected boolean changed = false;
    /**
     * Only stored and returned by the accessors below; nothing in this class sets or reads it
     * otherwise.
     */
    private boolean firstParsed = false;

    /**
     * Names and the new-sport mark are read from the Sport and its default settings when the
     * entity is created. The old entity's sort key params, or null when there is none, are handed
     * to the new params.
     */
    public SportEntity(int id, SportEntity oldEntity) {
        this.sport = Sports.getById(id);

        model = new SportModel(id);
        model.setName(this.sport.getName());
        model.setMenuName(ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(id)).names().menuName());
        model.setMarkAsNew(this.sport.getLayoutHelper().markAsNew());
        model.setMenuSubTitle(sport.getMenuSubTitle());

        SportSortKeyParams oldKeyParams = oldEntity == null ? null : oldEntity.sortKeyParams;
        sortKeyParams = new SportSortKeyParamsImpl(model, oldKeyParams);
        sortKey = new SortKeyImpl<>(sortKeyParams, SPORT_SORT_KEY_BUILDER, new SortKeyComparatorImpl(sortKeyParams));
    }

    public Sport getSport() {
        return sport;
    }

    public int getTodayEventsCount() {
        return model.getTodayEventsCount();
    }

    public String getName() {
        return model.getName();
    }

    public String getMenuName() {
        return model.getMenuName();
    }

    public int getId() {
        return model.getId();
    }

    public boolean isPopular() {
        return model.isPopular();
    }

    public String getListSection() {
        return Translate.get(model.isPopular() ? "TRANS_PORTABLE_POPULAR_SPORTS" : "TRANS_PORTABLE_OTHER_SPORTS_AZ");
    }

    public void setPopular(boolean popular) {
        model.setPopular(popular);
    }

    public String getListSectionOrder() {
        // "A" sorts before "B", so getSortForMenu places popular sports ahead of the others.
        return model.isPopular() ? "A" : "B";
    }

    public int getLiveEventsCount() {
        return model.getLiveEventsCount();
    }

    public int getOrderInList() {
        return model.orderInList;
    }

    public void setOrderInList(int orderInList) {
        model.orderInList = orderInList;
    }

    public String getSortForMenu() {
        // popular sports sort by their order in list, the others by menu name
        String out = getListSectionOrder();
        if (isPopular()) {
            // Padding the order to three characters keeps string order equal to numeric order; for
            // example, 7 gives "A007", which sorts before 12 as "A012". A non-popular sport named
            // "Golf" gives "BGolf".
            out += StringUtils.padLeft("" + model.orderInList, 3, "0");
        } else {
            out += getMenuName();
        }
        return out;
    }

    public String getSortForEventList() {
        return sortKey.getSortKey();
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public void simpleParseEntity(String column, String prepend, Object value) {
        // The flag is set before parsing, so any parsed column marks the entity changed, whatever
        // the parser does with the value.
        setChanged(true);
        SportModelParser.parse(column, prepend, value, model);
    }

    @Override
    public void simpleParseEntityEndRow(Object row) {

    }

    @Override
    public void simpleParseEntityStartRow(Object row) {

    }

    public boolean isFirstParsed() {
        return firstParsed;
    }

    public void setFirstParsed(boolean firstParsed) {
        this.firstParsed = firstParsed;
    }

    /**
     * replace model.isPopular and model.orderInList with data from feed (model.feedIsPopular, model.feedOrderInList)
     */
    public void restoreDefaultSettings() {
        model.isPopular = model.feedIsPopular;
        model.orderInList = model.feedOrderInList;
    }

    /**
     * stores the order in list from feed
     */
    public void setFeedOrderInList(int feedOrderInList) {
        model.feedOrderInList = feedOrderInList;
    }

    /**
     * Stores only the feed's value; the current popularity changes only when
     * restoreDefaultSettings runs.
     */
    public void setFeedPopular(boolean feedIsPopular) {
        model.feedIsPopular = feedIsPopular;
    }

    @Override
    public String toString() {
        return "SportEntity{" +
                "sport=" + sport +
                '}';
    }
}
