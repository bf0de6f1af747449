package eu.ralravik.javalib.dependency.json;

import java.util.Collection;
import java.util.List;

public interface JSONWrapper {

    /**
     * The collection as JSON array text.
     */
    String JSONFromCollection(Collection collection);

    /**
     * The objects of a JSON array text; never null.
     */
    List<JSONObject> JSONArrayFromString(String json);
}
