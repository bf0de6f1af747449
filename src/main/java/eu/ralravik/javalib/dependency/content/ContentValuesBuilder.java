package eu.ralravik.javalib.dependency.content;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ArrayList;

/**
 * Collects the values of one row. A later value for the same key replaces the earlier one. build()
 * empties the builder, so one builder can serve row after row.
 */
public class ContentValuesBuilder {

    private final Map<String, ContentValue> values = new LinkedHashMap<>();

    public ContentValuesBuilder putValue(ContentValue value) {
        values.put(value.getKey(), value);
        return this;
    }

    public ContentValues build() {
        ContentValues contentValues = new ContentValues(new ArrayList<>(values.values()));
        values.clear();
        return contentValues;
    }
}
