/*
 * Makes a new ResultItemModel on each call, passing all four values through unchanged.
 */
package eu.ralravik.javalib.data.search;

public class ResultItemModelFactory {

    public ResultItemModel make(String logo, String title, String countryName, int sportId) {
        return new ResultItemModel(logo, title, countryName, sportId);
    }
}
