package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

/**
 * Hears the new value of a global notification switch (my games, my teams).
 */
public interface Callbacks {
    void run(boolean enabled);
}
