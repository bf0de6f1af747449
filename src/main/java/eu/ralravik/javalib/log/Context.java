package eu.ralravik.javalib.log;

/**
 * Which caller names the log tag: the ordinal is the number of stack frames skipped above the
 * direct caller of the logger (see LogManagerImpl.resolveTag), so the order matters.
 */
public enum Context {
    CURRENT,
    PREVIOUS
}
