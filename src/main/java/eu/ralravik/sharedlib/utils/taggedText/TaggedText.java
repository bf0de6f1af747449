package eu.ralravik.sharedlib.utils.taggedText;

/**
 * Receives a tagged text part by part, e.g. "a [b]bold[/b] word" as ("a ", null, null),
 * ("bold", "b", null), (" word", null, null).
 */
public interface TaggedText {

    /**
     * @param tag   the tag around the text, null for plain text
     * @param value the tag's value, e.g. the target of [url=target]; null when it has none
     */
    void appendText(String text, String tag, String value);
}
