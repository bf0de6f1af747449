package eu.ralravik.RalraVik_cz.lsid;

/**
 * Ends the session: locally at once (so logging out works offline), and at the account server.
 */
final class Logout {

    private Logout() {
    }

    static void user(User user) {
        Net.Request request = new Net.Request(Net.Type.LOGOUT, new Net.Callback() {
            @Override
            public void onResult(Net.Result result) {
            }

            @Override
            public void onError(Net.Result result) {
                // The session ends at the server by itself once its hash is unused.
            }
        });
        request.put("email", user.email);
        request.put("hash", user.hash);

        user.clearUserData();
        user.runOnLogoutCallbacks();
        user.net.make(request);
    }
}
