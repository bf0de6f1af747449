/*
 * Base activity for per-sport settings screens. onCreate builds a SportSettingsDataHolder from the
 * launching Intent, takes the layout and the action bar title and subtitle from it, and then calls
 * setupListView in the subclass. Subclasses can style their list with prepareListView. Closing
 * through the left action bar button goes through finish, which plays the reverse slide animation.
 */
package eu.ralravik.RalraVik_cz;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.util.SportSettingsDataHolder;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public abstract class SettingsSportAbstractActivity extends LsFragmentActivity {
    public static final String ATTRIBUTE_SPORT_ID = "ATTRIBUTE_SPORT_ID";
    public static final String ATTRIBUTE_SETTING_TYPE = "ATTRIBUTE_SETTING_TYPE";

    private SportSettingsDataHolderFactory sportSettingsDataHolderFactory = new SportSettingsDataHolderFactory();
    protected SportSettingsDataHolder settingDataHolder;

    /**
     * Routes the action bar's left button through finish, so the closing animation set there also
     * applies to this path.
     */
    protected ViewListener.OnClickListener abListener = v -> finish();

    @Override
    public boolean actionBarAccessPermitted(Object v) {
        // Always returns false, whatever argument is passed.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // Must run before setContentView, because the layout id and the action bar texts all come
        // from this holder.
        settingDataHolder = sportSettingsDataHolderFactory.create(getIntent());

        setContentView(settingDataHolder.getLayout());

        getActionBarFiller()
                .setTitle(settingDataHolder.getActionBarTitle())
                .setSubTitle(settingDataHolder.getActionBarSubtitle())
                .setBackground(ActionBarActivityConfig.SETTINGS_SPORT)
                    .getButtonsManager()
                        .setLeftButtonListener(abListener)
                        .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

        // Called last so the subclass can look up views in the layout that was just set.
        setupListView();
    }

    /**
     * Sets single-choice mode and a thin gray_light divider on a list the subclass supplies.
     */
    protected void prepareListView(ListView lv) {
        Resources resources =  this.getResources();

        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setDivider(new ColorDrawable(ContextCompat.getColor(this.getBaseContext(), R.color.gray_light)) );
        lv.setDividerHeight(resources.getDimensionPixelSize(R.dimen.fcl_border_thin));
    }

    protected abstract void setupListView();

    @Override
    public void finish() {
        // The transition is set right after super.finish so that it applies to this activity's
        // closing.
        super.finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
