/*
 * Builds a LOGIN or LOGIN_SOCIAL request, sends it through the user's Net, and lets one callback
 * class handle the answer for both. On success the callback stores the session hash, e-mail,
 * nickname and data on the User, persists them, and then runs either the login callbacks or the
 * terms callbacks. On failure it runs the login error callbacks with a status.
 */
package eu.ralravik.RalraVik_cz.lsid;

import org.json.JSONObject;

/**
 * Logs the user in at the account server, by e-mail and password or with a social network's
 * token. The server answers the session hash, the nickname and the user's data.
 */
final class Login {

    private Login() {
    }

    static void usingCredentials(User user, String email, String password) {
        Net.Request request = new Net.Request(Net.Type.LOGIN, new LoginCallback(user, email));
        request.put("email", email);
        request.put("password", password);
        user.net.make(request);
    }

    static void usingSocialNetwork(User user, UserFromSocialNetwork socialUser) {
        // The e-mail given by the social network is the fallback when the server returns none.
        Net.Request request = new Net.Request(Net.Type.LOGIN_SOCIAL, new LoginCallback(user, socialUser.getEmail()));
        request.put("provider", socialUser.getProvider().name());
        request.put("token", socialUser.getToken());
        request.put("id", socialUser.getId());
        request.put("name", socialUser.getName());
        request.put("email", socialUser.getEmail());
        user.net.make(request);
    }

    private static final class LoginCallback implements Net.Callback {
        private final User user;
        private final String email;

        LoginCallback(User user, String email) {
            this.user = user;
            this.email = email;
        }

        @Override
        public void onResult(Net.Result result) {
            ResponseStatus status = result.getResponseStatus();
            String hash = result.getString("hash");
            // A logged-in status without a hash counts as a failure and is reported as
            // SERVER_ERROR, so error callbacks never get a status that claims success.
            if (!status.isLoggedIn() || hash == null || hash.isEmpty()) {
                user.runOnLoginErrorCallbacks(status.isLoggedIn() ? ResponseStatus.SERVER_ERROR : status);
                return;
            }
            String serverEmail = result.getString("email");
            user.email = serverEmail != null && !serverEmail.isEmpty() ? serverEmail : email;
            user.hash = hash;
            user.setNickname(result.getString("nickname"));
            JSONObject data = result.getResponseObj().optJSONObject("data");
            // A missing data object becomes an empty one, so user.data is not null after login.
            user.data = new Storage(data != null ? data : new JSONObject());
            // Any unsaved edit of the previous data is dropped, since it belongs to the earlier
            // session.
            user.dataInEdit = null;
            user.storeUserData();
            // With new terms the login completes once the user agrees to them (User.agreeTerms).
            if (status == ResponseStatus.REQUIRE_TERMS_AGREE) {
                user.runOnRequestTermsAcceptCallbacks();
            } else {
                user.runOnLoginCallbacks();
            }
        }

        @Override
        public void onError(Net.Result result) {
            user.runOnLoginErrorCallbacks(result.getResponseStatus());
        }
    }
}
