package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

import java.util.ArrayList;
import java.util.List;

/**
 * The social-network login buttons of the login screen. A provider signs the user in at its
 * network and hands the result to User.loginUsingSocialNetwork. A provider the build can't offer
 * has its button hidden: Facebook (its SDK is not part of this build), and Google while no
 * GOOGLE_CLIENT_ID is set (its sign-in needs the id).
 */
public class SocialSiteLogin {

    private final List<LoginProvider> providers = new ArrayList<>();

    public SocialSiteLogin(final Activity activity, ProviderSetup... setups) {
        for (ProviderSetup setup : setups) {
            final LoginProvider provider = setup.provider.get(activity);
            if (provider == null) {
                if (setup.button != null) {
                    setup.button.setVisibility(View.GONE);
                }
                continue;
            }
            providers.add(provider);
            if (setup.button != null) {
                setup.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!provider.useOldLogin()) {
                            provider.login(activity);
                        }
                    }
                });
            }
        }
    }

    /**
     * @return true when a provider took the result (it came from its sign-in screen)
     */
    public boolean processActivityResult(int requestCode, int resultCode, Intent data) {
        for (LoginProvider provider : providers) {
            if (provider.processActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    interface LoginProvider {
        /**
         * Whether the session of the network's last sign-in is used as it is; false means a new
         * sign-in is needed.
         */
        boolean useOldLogin();

        void login(Activity activity);

        void logout();

        boolean processActivityResult(int requestCode, int responseCode, Intent data);
    }

    public enum Provider {
        FACEBOOK,
        GOOGLE;

        /**
         * Kept across a configuration change, so a sign-in in progress survives the login screen
         * being recreated.
         */
        private LoginProvider provider;

        synchronized LoginProvider get(Activity activity) {
            if (this != GOOGLE || Config.get(Keys.GOOGLE_CLIENT_ID).isEmpty()) {
                return null;
            }
            if (provider == null) {
                provider = new GoogleLogin(activity);
            }
            ((GoogleLogin) provider).recycle(activity);
            return provider;
        }

        /**
         * Drops the providers once the login screen is gone for good.
         */
        public static void recycleAll() {
            for (Provider value : values()) {
                synchronized (value) {
                    value.provider = null;
                }
            }
        }
    }

    public static class ProviderSetup {
        final Provider provider;
        final Button button;

        public ProviderSetup(Provider provider, Button button) {
            this.provider = provider;
            this.button = button;
        }
    }
}
