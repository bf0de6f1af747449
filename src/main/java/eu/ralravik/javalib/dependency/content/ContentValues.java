/*
 * Fixed row of values: the package-private constructor copies the list and wraps it read-only, so
 * later changes to the source never show.
 */
package eu.ralravik.javalib.dependency.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentValues {

    private final List<ContentValue> values;

    ContentValues(List<ContentValue> values) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    public List<ContentValue> getValues() {
        return values;
    }
}
