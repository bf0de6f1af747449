package eu.ralravik.javalib.utils.settings;

/**
 * Whether a setting keeps one value for the device whether or not a user is logged in (SAME), or a
 * value of its own for the logged-in user (SEPARATE), which the account sync supplies.
 */
public enum KeyMode {
    SAME,
    SEPARATE
}
