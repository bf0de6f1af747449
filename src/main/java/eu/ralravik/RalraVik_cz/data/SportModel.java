/*
 * Holds the mutable values of one sport under an id that never changes after construction. Names,
 * counts and the new-badge flag go through getters and setters, while the popularity and
 * list-order pairs are public fields written directly. Only isPopular and orderInList have
 * getters.
 */
package eu.ralravik.RalraVik_cz.data;

/**
 * The values of one sport in the sport list: names, event counts and its place in the menu, both
 * as the feed sets it (feed*) and as the user changed it.
 */
public class SportModel {

    private final int id;
    private String name;
    private String menuName;
    private String menuSubTitle;
    private boolean markAsNew;
    private int todayEventsCount;
    private int liveEventsCount;
    public boolean isPopular;
    /**
     * Readable through getOrderInList(), but there is no setter, so writers assign the field
     * directly.
     */
    public int orderInList;
    public boolean feedIsPopular;
    public int feedOrderInList;

    public SportModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Falls back to the plain name when no separate menu name was set, so the menu still gets a
     * label; the result is null only when both are null.
     */
    public String getMenuName() {
        return menuName != null ? menuName : name;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuSubTitle() {
        return menuSubTitle;
    }

    public void setMenuSubTitle(String menuSubTitle) {
        this.menuSubTitle = menuSubTitle;
    }

    public boolean isMarkAsNew() {
        return markAsNew;
    }

    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
    }

    public int getTodayEventsCount() {
        return todayEventsCount;
    }

    public void setTodayEventsCount(int todayEventsCount) {
        this.todayEventsCount = todayEventsCount;
    }

    public int getLiveEventsCount() {
        return liveEventsCount;
    }

    public void setLiveEventsCount(int liveEventsCount) {
        this.liveEventsCount = liveEventsCount;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public void setPopular(boolean popular) {
        this.isPopular = popular;
    }

    public int getOrderInList() {
        return orderInList;
    }
}
