/*
 * Names a setting's storage key, its login mode and its value type.
 */
package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.storage.DataType;

public interface SettingsKey {

    String getStorageKey();

    KeyMode mode();

    DataType dataType();
}
