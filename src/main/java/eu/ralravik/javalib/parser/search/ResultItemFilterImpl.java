/*
 * Decides whether a JSON search result is kept by parsing its sport_id string to an int and
 * checking whether the given collection contains it; a JSONException from reading sport_id is
 * passed to the caller.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.Collection;

public class ResultItemFilterImpl implements ResultItemFilter {

    private final Collection<Integer> allowedSports;

    public ResultItemFilterImpl(Collection<Integer> allowedSports) {
        this.allowedSports = allowedSports;
    }

    @Override
    public boolean isAllowed(JSONObject object) throws JSONException {
        int id = NumberUtils.parseIntSafe(object.getString("sport_id"));
        if (!allowedSports.contains(id)) {
            return false;
        }

        return true;
    }
}
