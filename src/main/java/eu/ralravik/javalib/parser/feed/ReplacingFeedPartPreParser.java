package eu.ralravik.javalib.parser.feed;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces names-data references. Pairs of the names-data key carry "index_text"; the value of a
 * key the recognizer accepts is looked up by that index and replaced with the text. A numeric
 * value with no such index is reported to the listener and passed on unchanged; any other value
 * is already plain text and is passed on as it is.
 */
public class ReplacingFeedPartPreParser implements FeedPartPreParser {

    public interface InvalidKeyValueListener {
        void notifyKeyWithInvalidValue(String value);
    }

    public interface KeyWithReplaceableValueRecognizer {
        boolean isKeyWithReplaceableValue(String key, Object feedsObject);
    }

    private final String namesDataKey;
    private final InvalidKeyValueListener invalidKeyValueListener;
    private final KeyWithReplaceableValueRecognizer recognizer;
    private final Map<String, String> namesData = new HashMap<>();

    public ReplacingFeedPartPreParser(String namesDataKey, InvalidKeyValueListener invalidKeyValueListener,
                                      KeyWithReplaceableValueRecognizer recognizer) {
        this.namesDataKey = namesDataKey;
        this.invalidKeyValueListener = invalidKeyValueListener;
        this.recognizer = recognizer;
    }

    @Override
    public void startFeed() {
        namesData.clear();
    }

    @Override
    public String preParse(String key, String value, Object context) {
        if (namesDataKey.equals(key)) {
            String[] parts = value.split("_", 2);
            if (parts.length > 1) {
                namesData.put(parts[0], parts[1]);
            }
            return value;
        }
        if (value.isEmpty() || !recognizer.isKeyWithReplaceableValue(key, context)) {
            return value;
        }
        String replaced = namesData.get(value);
        if (replaced != null) {
            return replaced;
        }
        if (isIndex(value)) {
            invalidKeyValueListener.notifyKeyWithInvalidValue(value);
        }
        return value;
    }

    private static boolean isIndex(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
