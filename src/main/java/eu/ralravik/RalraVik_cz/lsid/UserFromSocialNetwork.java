/*
 * Immutable record of a social sign-in, made only through getBuilder(...).build(): the token,
 * provider, id and name are required builder arguments, while the e-mail is optional and stays
 * null unless setEmail is called.
 */
package eu.ralravik.RalraVik_cz.lsid;

/**
 * A user a social network signed in: the network's token (checked by the account server), the
 * user's id and name there, and the e-mail when the network gives it.
 */
final class UserFromSocialNetwork {

    private final String token;
    private final SocialSiteLogin.Provider provider;
    private final String id;
    private final String name;
    private final String email;

    /**
     * Private, so the Builder is the only way to create one; the values are copied from it once.
     */
    private UserFromSocialNetwork(Builder builder) {
        this.token = builder.token;
        this.provider = builder.provider;
        this.id = builder.id;
        this.name = builder.name;
        this.email = builder.email;
    }

    static Builder getBuilder(String token, SocialSiteLogin.Provider provider, String id, String name) {
        return new Builder(token, provider, id, name);
    }

    String getToken() {
        return token;
    }

    SocialSiteLogin.Provider getProvider() {
        return provider;
    }

    String getId() {
        return id;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }

    /**
     * Each build() makes a new record from the builder's current values, so a builder can be
     * reused after changing the e-mail.
     */
    static final class Builder {
        private final String token;
        private final SocialSiteLogin.Provider provider;
        private final String id;
        private final String name;
        private String email;

        private Builder(String token, SocialSiteLogin.Provider provider, String id, String name) {
            this.token = token;
            this.provider = provider;
            this.id = id;
            this.name = name;
        }

        /**
         * Returns the builder itself so the call can be chained before build(); passing null
         * leaves the e-mail unset.
         */
        Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        UserFromSocialNetwork build() {
            return new UserFromSocialNetwork(this);
        }
    }
}
