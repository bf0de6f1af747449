package eu.ralravik.RalraVik_cz.lsid;

/**
 * The account server's answer to a request ("status" of its reply).
 */
public enum ResponseStatus {
    OK,
    LOGIN_MISSMATCH,
    REGISTRATION_UNCONFIRMED,
    REGISTRATION_DUPLICATE,
    REQUIRE_TERMS_AGREE,
    INVALID_REQUEST,
    SERVER_ERROR,
    NETWORK_ERROR;

    /**
     * An unknown or missing status counts as a server error.
     */
    public static ResponseStatus getByName(String name) {
        if (name != null) {
            for (ResponseStatus status : values()) {
                if (status.name().equals(name)) {
                    return status;
                }
            }
        }
        return SERVER_ERROR;
    }

    /**
     * Statuses that come with a valid session (the terms may still need agreeing to).
     */
    public boolean isLoggedIn() {
        return this == OK || this == REQUIRE_TERMS_AGREE;
    }
}
