package eu.ralravik.RalraVik_cz.data.webConfig;

/**
 * Kinds of entries of the web config feed, by their ident in the feed. CONFIG_LOAD_FINISHED is no
 * entry: listeners of it hear when a whole load ended.
 */
public enum ConfigTypes {
    CONFIG_LOAD_FINISHED(null),
    /**
     * A configuration value, data "KEY=value".
     */
    CONFIG_VALUE("cv"),
    /**
     * The app version should be updated; data "package|seconds between reminders".
     */
    UNSUPPORTED_VERSION_SOFT("vs"),
    /**
     * The app version can no longer be used; data the package to update to.
     */
    UNSUPPORTED_VERSION_HARD("vh");

    private final String ident;

    ConfigTypes(String ident) {
        this.ident = ident;
    }

    public String getIdent() {
        return ident;
    }

    public static ConfigTypes getByIdent(String ident) {
        for (ConfigTypes type : values()) {
            if (type.ident != null && type.ident.equals(ident)) {
                return type;
            }
        }
        return null;
    }
}
