/*
 * A settings switch for ads chosen by interest: both shorter constructors chain into the
 * three-argument one, so code and XML inflation end up passing SettingsSwitchView the same title
 * and description keys.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Privacy switch for ads chosen by the user's interests.
 */
public final class PersonalisedAdView extends SettingsSwitchView {
    public PersonalisedAdView(Context context) {
        this(context, null, 0);
    }

    public PersonalisedAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PersonalisedAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, "TRANS_USER_GDPR_PERSONALIZED_ADVERTISING", "TRANS_USER_GDPR_PERSONALIZED_ADVERTISING_DESCRIPTION");
    }
}
