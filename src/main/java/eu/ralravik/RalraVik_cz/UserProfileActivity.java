/*
 * Shows the signed-in user's profile. onCreate sets the layout, fills the action bar, and writes
 * the user's display name and the counts from MyLeagues, MyGames and MyTeams into text views. It
 * then wires two buttons: logout asks for confirmation, and delete opens a dialog from the
 * inherited dialogFactory. Both paths end the activity with RESULT_OK.
 */
package eu.ralravik.RalraVik_cz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class UserProfileActivity extends LsFragmentActivity {

  protected ViewListener.OnClickListener abListener;

  public UserProfileActivity() {
    // Created in the constructor so that it already exists when onCreate gives it to the action
    // bar; it ignores the button id and always closes the screen.
    abListener = new ViewListener.OnClickListener() {

      @Override
      public void onClick(int buttonId) {
        finish();
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_profile_layout);
    getActionBarFiller()
            .setTitle(Translate.get("TRANS_PORTABLE_SETTINGS_LOGIN_PROFILE"))
            .setSubTitle("")
            .setBackground(ActionBarActivityConfig.SETTINGS_USER)
            .getButtonsManager()
            .setLeftButtonListener(abListener)
            .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

    ((TextView) findViewById(R.id.user_profile_user_email)).setText(User.getInstance().getDisplayName());
    ((TextView) findViewById(R.id.user_profile_popular_count)).setText(String.valueOf(MyLeagues.count()));
    ((TextView) findViewById(R.id.user_profile_mygames_count)).setText(String.valueOf(MyGames.count()));
    ((TextView) findViewById(R.id.user_profile_myteams_count)).setText(String.valueOf(MyTeams.getInstance().count()));

    findViewById(R.id.login_logout_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AlertDialog d = dialogFactory.showAnswerDialog(Translate.get("TRANS_USER_LOGOUT_CONFIRMATION"), Translate.get("TRANS_USER_BUTTON_LOGOUT"), Translate.get("TRANS_CANCEL"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {

            // Only the positive button logs out. finish runs before the toast, but
            // SharedToast.showText takes no activity, so the message can still appear after this
            // screen closes.
            if (i == DialogInterface.BUTTON_POSITIVE) {
              User.getInstance().logout();
              setResult(RESULT_OK);
              finish();
              SharedToast.showText(Translate.get("TRANS_USER_LOGOUT_SUCCESSFUL"));
            } else {
              dialogInterface.dismiss();
            }
          }
        });
        // The dialog is handed to the inherited onNewDialog, which receives every dialog this
        // screen opens.
        onNewDialog(d);
      }
    });

    findViewById(R.id.login_delete_account_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AlertDialog d = dialogFactory.showUserDeleteDialog(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // The listener never reads i, so any click it receives sets RESULT_OK and finishes,
            // whatever the button index.
            setResult(RESULT_OK);
            finish();
          }
        });
        onNewDialog(d);
      }
    });
  }

  @Override
  public boolean actionBarAccessPermitted(Object t) {
    // Grants action bar access for any object passed, including null.
    return true;
  }
}
