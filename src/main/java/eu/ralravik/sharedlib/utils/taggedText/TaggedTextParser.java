/*
 * Walks the source left to right and hands each plain stretch and each tagged span to the target
 * in order. A tag ends at the first matching closing tag after it. An opening tag that is empty,
 * starts with a slash or has no closing tag is passed on word for word, brackets included.
 */
package eu.ralravik.sharedlib.utils.taggedText;

/**
 * Splits "[tag]text[/tag]" and "[tag=value]text[/tag]" markup into parts for a TaggedText. Tags
 * do not nest; a [br] stands alone. Text that is not well formed markup is passed on as plain
 * text.
 */
public final class TaggedTextParser {

    private TaggedTextParser() {
    }

    public static void parse(String source, TaggedText target) {
        if (source == null) {
            return;
        }
        int pos = 0;
        while (pos < source.length()) {
            int open = source.indexOf('[', pos);
            int openEnd = open < 0 ? -1 : source.indexOf(']', open);
            // A '[' with no ']' after it, or no '[' at all, sends the rest of the source as one
            // plain part and ends the walk.
            if (open < 0 || openEnd < 0) {
                target.appendText(source.substring(pos), null, null);
                return;
            }
            if (open > pos) {
                target.appendText(source.substring(pos, open), null, null);
            }
            String head = source.substring(open + 1, openEnd);
            int eq = head.indexOf('=');
            String tag = eq < 0 ? head : head.substring(0, eq);
            String value = eq < 0 ? null : head.substring(eq + 1);
            // [br] needs no closing tag; any value after '=' is dropped, and it is sent with empty
            // text.
            if ("br".equals(tag)) {
                target.appendText("", "br", null);
                pos = openEnd + 1;
                continue;
            }
            String closing = "[/" + tag + "]";
            int close = source.indexOf(closing, openEnd + 1);
            // For "a [x] b": "a " is sent first; no "[/x]" follows, so "[x]" goes out as plain
            // text, pos moves to 5, and " b" is sent as the plain remainder.
            if (tag.isEmpty() || tag.startsWith("/") || close < 0) {
                target.appendText(source.substring(open, openEnd + 1), null, null);
                pos = openEnd + 1;
                continue;
            }
            target.appendText(source.substring(openEnd + 1, close), tag, value);
            pos = close + closing.length();
        }
    }
}
