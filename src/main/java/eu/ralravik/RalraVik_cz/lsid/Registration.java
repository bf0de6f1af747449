/*
 * Sends the e-mail and password as a REGISTRATION request and reports the outcome to the user's
 * registration callbacks.
 */
package eu.ralravik.RalraVik_cz.lsid;

/**
 * Creates an account; the server then asks the user to confirm the e-mail address before the
 * first login.
 */
final class Registration {

    private Registration() {
    }

    /**
     * Only an OK answer counts as success; any other status, and a failed request (carrying
     * NETWORK_ERROR or SERVER_ERROR), reaches the error callbacks with that status.
     */
    static void usingEmail(final User user, String email, String password) {
        Net.Request request = new Net.Request(Net.Type.REGISTRATION, new Net.Callback() {
            @Override
            public void onResult(Net.Result result) {
                if (result.getResponseStatus() == ResponseStatus.OK) {
                    user.runOnRegistrationSuccessCallbacks();
                } else {
                    user.runOnRegistrationErrorCallbacks(result.getResponseStatus());
                }
            }

            @Override
            public void onError(Net.Result result) {
                user.runOnRegistrationErrorCallbacks(result.getResponseStatus());
            }
        });
        request.put("email", email);
        request.put("password", password);
        user.net.make(request);
    }
}
