/*
 * Builds a settings screen of push-notification options for one sport, whose id arrives as an int
 * extra of the launching intent. onCreate resolves the sport and its Config. setupListView then
 * fills a CustomListView with an empty row, a header and one NotificationCheckItem for each
 * SettingsHolder allowed for that sport. Every item gets this activity as its listener register
 * and shares one DialogManagerHandler, so it can show a list dialog. The activity receives that
 * dialog's selection or cancel and passes it to the listener registered under the dialog's view
 * id. Any item data change refreshes the shared adapter.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListener;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListenerRegister;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SettingsSportNotificationsBySportActivity extends SettingsSportAbstractActivity implements ListViewDialogFragment.ListViewDialogStateListener<Void>, NotificationCheckItemDialogListenerRegister {

    private Config config;
    private Sport sport;
    private CustomListView.Adapter<DataAdapter.AdapterItem> sportAdapter;
    /**
     * Maps a view id to the listener registered for it. A second registration under the same id
     * replaces the first, and an id with no entry yields null, which the dialog callbacks below
     * ignore.
     */
    private HashMap<Integer, NotificationCheckItemDialogListener> notificationCheckItemDialogListenerCallbacks
            = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Precondition: the intent must carry the ATTRIBUTE_SPORT_ID int extra, because getExtras
        // returns null for an intent with no extras. Sport and config are assigned before
        // super.onCreate because getListItems reads both when the list is built.
        sport = Sports.getById(getIntent().getExtras().getInt("ATTRIBUTE_SPORT_ID"));
        config = ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(sport.getId()));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupListView() {
        CustomListView customListView = (CustomListView) findViewById(R.id.push_notifications_listview);
        prepareListView(customListView);
        List<DataAdapter.AdapterItem> items = getListItems();
        // The adapter is told how many view types SettingsListviewItems defines, so empty rows,
        // headers and check items can share one list. It is created after getListItems returns, so
        // it exists before any item can report a change.
        sportAdapter = new CustomListView.Adapter<>(this,
                items, SettingsListviewItems.ViewTypes.getCount());
        customListView.setAdapter(sportAdapter);
    }

    /**
     * Builds the rows in display order: an empty spacer row, a header made of the config's menu
     * name and a translated title, then one check item per allowed notification setting. An empty
     * allowed list leaves only the first two rows.
     */
    public List<DataAdapter.AdapterItem> getListItems() {

        List<DataAdapter.AdapterItem> items = new ArrayList<>();
        PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();
        DialogItemFactory dialogItemFactory = new DialogItemFactory();
        PositionHolderFactory positionHolderFactory = new PositionHolderFactory();

        items.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 5999L));
        items.add(SettingsListviewItems.makeHeader(5000L, config.names().menuName() + " - "
                + Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));


        // The lambda reads the sportAdapter field when it fires, not when it is created. That is
        // why it works even though the adapter is assigned in setupListView only after this method
        // has returned.
        NotificationCheckItem.DataChangeListener dataChangeListener = () -> sportAdapter.notifyDataSetChanged();

        // One handler serves every item, and all its dialogs use the same fragment tag.
        DialogManagerHandler dialogManagerHandler = new DialogManagerHandler(this, "list_view_dialog_tag");
        NotificationCheckItem item;
        ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory = new ListViewDialogFragmentFactoryImpl();
        IconResourceResolver iconResourceResolver = IconResourceResolverImpl.getInstance();
        for (SettingsHolder sh : pushNotificationSettings.getAllowed(sport)) {
            Config notificationConfig = ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(sport.getId()));
            // When isValid rejects the config, 0 is passed as the icon resource instead of a
            // resolved icon.
            int resource =  ConfigResolver.getInstance().isValid(notificationConfig) ?
                    iconResourceResolver.resolve(notificationConfig.notifications().getNotificationIcon(sh.getIconType())) : 0;
            // Every item shares the same change listener, dialog handler and factories. Only the
            // SettingsHolder and the icon resource differ from item to item.
            item = new NotificationCheckItem(sh, dataChangeListener, this,
                    dialogManagerHandler, listViewDialogFragmentFactory, dialogItemFactory, positionHolderFactory,
                    resource);
            items.add(item);
        }
        return items;
    }

    /**
     * Lets an item show a DialogFragment without holding the FragmentManager itself. The manager
     * is fetched from the activity on each showDialog call, and the fixed tag is passed to
     * DialogManager every time.
     */
    static public class DialogManagerHandler {

        private DialogManager dialogManager = new DialogManager();
        private AppCompatActivity activity;
        private String activityTag;

        public DialogManagerHandler(AppCompatActivity activity, String activityTag) {
            this.activity = activity;
            this.activityTag = activityTag;
        }

        public void showDialog(DialogFragment dialogFragment) {
            dialogManager.showDialog(
                    activity.getSupportFragmentManager(),
                    dialogFragment,
                    activityTag
            );
        }

    }

    @Override
    public void onItemChosen(Object data) {

    }

    /**
     * Only the group position from the PositionHolder is forwarded. The chosen DialogItem itself
     * is not passed on.
     */
    @Override
    public void onListViewDialogItemSelected(PositionHolder holder, DialogItem<Void> item, int viewId) {
        NotificationCheckItemDialogListener notificationCheckItemDialogListener
                = notificationCheckItemDialogListenerCallbacks.get(viewId);
        if (notificationCheckItemDialogListener != null) {
            notificationCheckItemDialogListener.onItemSelected(holder.getGroupPosition());
        }
    }

    /**
     * Routes a cancel to the listener registered for that view id, if there is one.
     */
    @Override
    public void onCancelListViewDialog(int viewId) {
        NotificationCheckItemDialogListener notificationCheckItemDialogListener
                = notificationCheckItemDialogListenerCallbacks.get(viewId);
        if (notificationCheckItemDialogListener != null) {
            notificationCheckItemDialogListener.onCancel();
        }
    }

    @Override
    public void registerListener(NotificationCheckItemDialogListener listener, int viewId) {
        notificationCheckItemDialogListenerCallbacks.put(viewId, listener);
    }

}
