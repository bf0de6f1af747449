package eu.ralravik.javalib.data.context;

/**
 * App-wide settings the loaded data depends on (for example language or time zone). Contexts
 * whose data was loaded under another setup are reloaded.
 */
public interface AppDataSetup {
}
