package eu.ralravik.RalraVik_cz.utils;

/**
 * The installed app's version name and code.
 */
public final class PackageVersion {

    private final String name;
    private final int code;

    public PackageVersion(String name, int code) {
        this.name = name != null ? name : "";
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * "3.3.1 (176)": name and code as reports identify the build.
     */
    public String getIdentifier() {
        return name + " (" + code + ")";
    }

    /**
     * What the settings screen shows: the version name and, after it, the build code.
     */
    public String getVersionTitle() {
        return name + " [" + code + "]";
    }

    @Override
    public String toString() {
        return getIdentifier();
    }
}
