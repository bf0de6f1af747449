package eu.ralravik.javalib.data.search;

/**
 * What every search result shows: logo (an image path, "flag-<id>" or the empty logo), title,
 * country and sport.
 */
public class ResultItemModel {

    private final String logo;
    private final String title;
    private final String countryName;
    private final int sportId;

    public ResultItemModel(String logo, String title, String countryName, int sportId) {
        this.logo = logo;
        this.title = title;
        this.countryName = countryName;
        this.sportId = sportId;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getSportId() {
        return sportId;
    }
}
