package eu.ralravik.sharedlib.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks keys up by their ident. When two keys share an ident the first one wins.
 */
public class ParsedKeyByIdent<T, K extends IdentAble<T>> {

    private final Map<T, K> keysByIdent;
    private final K defaultKey;

    /**
     * Unknown idents give null.
     */
    public ParsedKeyByIdent(K[] keys) {
        this(keys, null);
    }

    /**
     * @param defaultKey returned for an unknown ident; null makes unknown idents give null
     */
    public ParsedKeyByIdent(K[] keys, K defaultKey) {
        this.keysByIdent = new HashMap<>(keys.length * 2);
        for (K key : keys) {
            if (!keysByIdent.containsKey(key.getIdent())) {
                keysByIdent.put(key.getIdent(), key);
            }
        }
        this.defaultKey = defaultKey;
    }

    public K getKey(T ident) {
        K key = ident == null ? null : keysByIdent.get(ident);
        return key == null ? defaultKey : key;
    }
}
