/*
 * Shows a contact form that sends the typed message and email address through ContactFormSender
 * once the user has ticked a consent checkbox. onCreate wires up the views. The checkbox only
 * restyles the send button, and the click handler checks the checkbox state again before it calls
 * sendEmail. The consent text carries an inline link that opens a configured URL. The injected
 * textLinker field must be set by the time onCreate uses it. Cancel, the action bar button and
 * sendEmail all end in finish, which plays the reverse slide animation.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.net.ContactFormSender;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;
import eu.ralravik.RalraVik_cz.utils.text.TextLinker;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public final class FeedbackActivity extends LsFragmentActivity {
    /**
     * Kept as a field rather than a local because setSendEnabled restyles it from the checkbox
     * listener.
     */
    public Button send;
    public TypefaceProvider typefaceProvider;
    public TextLinker textLinker;

    public final Button getSend() {
        return send;
    }

    public final void setSend(Button send) {
        this.send = send;
    }

    public final TypefaceProvider getTypefaceProvider() {
        return typefaceProvider;
    }

    public final void setTypefaceProvider(TypefaceProvider typefaceProvider) {
        this.typefaceProvider = typefaceProvider;
    }

    public final TextLinker getTextLinker() {
        return textLinker;
    }

    public final void setTextLinker(TextLinker textLinker) {
        this.textLinker = textLinker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_contact_form_layout);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setUpActionBar();
        final EditText message = (EditText) findViewById(R.id.messageEditText);
        final EditText emailField = (EditText) findViewById(R.id.emailEditText);
        send = (Button) findViewById(R.id.sendButton);
        final Button cancel = (Button) findViewById(R.id.cancelButton);
        final CheckBox agreeCheckBox = findViewById(R.id.checkbox);

        // Toggling consent only swaps the button background and leaves the button clickable, so
        // the click handler below has to repeat the check.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                setSendEnabled(isChecked);
            }
        });

        final TextView checkboxText = findViewById(R.id.checkbox_text);

        // Passes the translated consent text, the PERSONAL_DATA_LINK key, a callback and the black
        // colour to textLinker; tapping the resulting link runs openGdprConsent.
        checkboxText.setText(textLinker.getTextWithLink(
                Translate.get("TRANS_PORTABLE_PERSONAL_DATA_CONSENT"),
                "PERSONAL_DATA_LINK",
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        openGdprConsent();
                        return Unit.INSTANCE;
                    }
                },
                R.color.black
        ));
        // Clickable spans in a TextView get no taps without LinkMovementMethod; the highlight
        // colour sets the tap feedback.
        checkboxText.setMovementMethod(LinkMovementMethod.getInstance());
        checkboxText.setHighlightColor(ResourcesCompat
                .getColor(getResources(), R.color.gray_light, null));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    sendEmail(emailField, message);
                } else {
                    SharedToast.showText(Translate.get("TRANS_PERSONAL_DATA_ALERT"));
                }
            }
        });

        // Starts gray because no consent has been given yet; the listener only fires on later
        // changes.
        setSendEnabled(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });

        message.requestFocus();

        // Prefills the field only when an address is stored; null leaves the field as it is.
        String userEmail = UserEmailManager.getUserEmail();
        if (userEmail != null) {
            emailField.setText(userEmail);
        }
    }

    private void openGdprConsent() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.get(Keys.PERSONAL_DATA_URL))));
    }

    private void setSendEnabled(final boolean enabled) {
        if (enabled) {
            send.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.settings_btn_black));
        } else {
            send.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.settings_btn_gray));
        }
    }

    /**
     * Sends only messages longer than five characters, so "Hello" (5) is dropped without a toast
     * and "Hello!" (6) is sent and confirmed. The sender address is passed on as typed, but it is
     * remembered for the next form only if User.isValidEmail accepts it. The activity closes in
     * every case, even when nothing was sent.
     */
    private void sendEmail(EditText emailField, EditText message) {
        String sender = emailField.getText().toString();
        if (message.getText().length() > 5) {
            ContactFormSender.sendForm(this, message.getText().toString(), sender);
            SharedToast.showText(Translate.get("TRANS_PORTABLE_SETTINGS_FEEDBACK_SENT_OK"));
        }
        if (User.isValidEmail(sender)) {
            UserEmailManager.notifyLastUsedEmail(sender);
        }
        finish();
    }

    /**
     * Sets the translated title, an empty subtitle and the feedback background. The left button
     * closes the screen, and HIDE_ALL is applied last as the button state.
     */
    private void setUpActionBar() {
        ActionBarFiller actionBarFiller = getActionBarFiller();
        ActionBarFiller filler = actionBarFiller
                .setTitle(Translate.get("TRANS_PORTABLE_SETTINGS_FEEDBACK"))
                .setSubTitle("")
                .setBackground(ActionBarActivityConfig.FEEDBACK);
        filler.getButtonsManager()
                .setLeftButtonListener(new ViewListener.OnClickListener() {
                    @Override
                    public void onClick(int i) {
                        FeedbackActivity.this.finish();
                    }
                })
                .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);
    }


    /**
     * Mirrors the left-slide entry set in onCreate; overridePendingTransition after super.finish
     * applies to this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Grants action bar access for any object passed.
     */
    @Override
    public boolean actionBarAccessPermitted(Object object) {
        return true;
    }
}
