/*
 * Part formatters shared by the default sort key builders.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.utils.StringUtils;

final class DefaultSortKeyParts {

    private DefaultSortKeyParts() {
    }

    static String topLeague(DefaultSortKeyBuilderParams params) {
        // "0" sorts before "1", so top leagues come first when the earlier parts are equal.
        return params.isTopLeague() ? "0" : "1";
    }

    static String startTime(DefaultSortKeyBuilderParams params) {
        // Pads to ten characters with "0" so start times of different digit counts compare as text
        // in numeric order.
        return StringUtils.padLeft(text(params.getStartTime()), 10, "0");
    }

    static String text(String value) {
        return value == null ? "" : value;
    }
}
