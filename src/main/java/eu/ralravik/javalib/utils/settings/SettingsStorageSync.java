/*
 * Hooks for keeping settings in step at start-up, login and logout.
 */
package eu.ralravik.javalib.utils.settings;

public interface SettingsStorageSync {

    void init();

    void onUserLogin();

    void onUserLogout();
}
