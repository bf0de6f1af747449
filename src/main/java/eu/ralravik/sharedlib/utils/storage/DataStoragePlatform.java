package eu.ralravik.sharedlib.utils.storage;

import java.util.List;
import java.util.Set;

/**
 * Key/value storage of the platform. Changes are buffered until writeData.
 */
public interface DataStoragePlatform {

    boolean contains(String key);

    void remove(String key);

    /**
     * Writes the buffered changes; an asynchronous write reports true at once.
     */
    boolean writeData(boolean async);

    Set<String> getSetString(String key, Set<String> fallback);

    void putSetString(String key, Set<String> value);

    List<String> getListString(String key, List<String> fallback);

    void putListString(String key, List<String> value);
}
