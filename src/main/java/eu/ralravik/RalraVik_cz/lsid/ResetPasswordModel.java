/*
 * Checks an e-mail address, then sends a RESET_PASSWORD request and reports each step to an
 * ActionListener.
 */
package eu.ralravik.RalraVik_cz.lsid;

/**
 * Asks the account server to send password-reset instructions to an e-mail address.
 */
public class ResetPasswordModel {

    private final Net net;

    public ResetPasswordModel() {
        this(new Net());
    }

    ResetPasswordModel(Net net) {
        this.net = net;
    }

    /**
     * An invalid address ends at invalidEmail with nothing sent; otherwise onRequestSend comes
     * first, then exactly one of onRequestOk (status OK) or onRequestFailed (any other status or a
     * failed request).
     */
    public void resetPassword(String email, final ActionListener listener) {
        if (!User.isValidEmail(email)) {
            listener.invalidEmail();
            return;
        }
        listener.onRequestSend();
        Net.Request request = new Net.Request(Net.Type.RESET_PASSWORD, new Net.Callback() {
            @Override
            public void onResult(Net.Result result) {
                if (result.getResponseStatus() == ResponseStatus.OK) {
                    listener.onRequestOk();
                } else {
                    listener.onRequestFailed();
                }
            }

            @Override
            public void onError(Net.Result result) {
                listener.onRequestFailed();
            }
        });
        request.put("email", email);
        net.make(request);
    }

    public interface ActionListener {
        void onRequestSend();

        void onRequestOk();

        void onRequestFailed();

        void invalidEmail();
    }
}
