package eu.ralravik.RalraVik_cz;

/**
 * Told the new value when a watched config key changes.
 */
public interface ConfigChangeListener {
    void onChange(Object value);
}
