package eu.ralravik.javalib.lsid;

/**
 * The user account (lsid) as the library sees it.
 */
public interface User {

    boolean loggedIn();

    /**
     * Whether the e-mail is one the account server gives to users who log in through Twitter.
     */
    boolean loggedInViaTwitter(String userEmail);
}
