/*
 * Account row that shows a translated title and, when someone is logged in, that user's display
 * name. The name is hidden when nobody is logged in. While attached to a window, the row registers
 * one callback with the User singleton so that login and change events redraw the name, and it
 * removes the callback on detach. It also refreshes on every attach, because events that happened
 * while it was detached were not received.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.lsid.User;

/**
 * Settings row of the user account: the logged-in user's name, else the login prompt. It follows
 * logins and logouts while attached.
 */
public final class SettingsUserView extends ConstraintLayout {
    private final TextView title;
    private final TextView userName;

    /**
     * Kept in a field so the same instance is both added on attach and removed on detach.
     */
    private final User.UserCallback userCallback = new User.UserCallback() {
        @Override
        public void onChange() {
            refresh();
        }

        @Override
        public void onLogin() {
            refresh();
        }
    };

    public SettingsUserView(Context context) {
        this(context, null, 0);
    }

    public SettingsUserView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SettingsUserView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.settings_user_row, this);
        title = findViewById(R.id.userRowTitle);
        userName = findViewById(R.id.userRowName);
        // The title is set once; only the name line changes with the login state.
        title.setText(Translate.get("TRANS_PORTABLE_SETTINGS_LOGIN_PROFILE"));
    }

    /**
     * Forwards the listener to the whole row, so a tap anywhere on it triggers the listener.
     */
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    private void refresh() {
        User user = User.getInstance();
        if (user.loggedIn()) {
            userName.setVisibility(VISIBLE);
            userName.setText(user.getDisplayName());
        } else {
            // GONE rather than INVISIBLE, so the row shrinks to just the title.
            userName.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        User.getInstance().addUserCallback(userCallback);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        User.getInstance().removeUserCallback(userCallback);
    }
}
