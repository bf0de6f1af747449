package eu.ralravik.javalib.data.player;

/**
 * Sections of a player page.
 */
public enum PlayerSection {
    MATCHES,
    CAREER,
    TRANSFERS
}
