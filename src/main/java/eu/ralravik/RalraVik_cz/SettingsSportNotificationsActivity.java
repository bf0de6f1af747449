/*
 * Runs the screen of global push-notification settings: a list with two notification-type rows, a
 * sound switch, a sound picker and a vibration switch, followed by per-sport rows that a sub-list
 * filler appends. setupListView builds the three sound and vibration rows and asks the shared
 * SportListEntity to load. When loading finishes, onLoadFinished creates the filler and adapter
 * and hides the loading dialog. On API 26+ sound and vibration are read from a notification
 * channel, and tapping them opens the system channel settings; below that they are stored in
 * PushNotificationSettings. Tapping the sound picker first runs a storage-permission and
 * sound-copy flow. List-dialog events from filler rows are routed by marker to listeners
 * registered through registerListener.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.dependency.PermissionHelper;
import eu.ralravik.RalraVik_cz.dependency.RationaleDialogFactory;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.notification.NotificationHelper;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.RingtoneModel;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListener;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListenerRegister;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationTypeCheckItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SelectItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsSubListFiller;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsSubListFillerFactory;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SportItem;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.utils.notification.sound.Sound;
import eu.ralravik.javalib.utils.notification.sound.SoundsCopyListener;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SettingsSportNotificationsActivity extends SettingsSportAbstractActivity implements ListViewDialogFragment.ListViewDialogStateListener<Void>, NotificationCheckItemDialogListenerRegister {

    /**
     * Set from outside by the members injector, and passed to RingtoneModel in onCreate, so it
     * must be assigned before onCreate reaches that line.
     */
    public eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager fragmentDialogManager;

    /**
     * Request code for the per-sport screen; onActivityResult does not check it and refreshes the
     * list after any result.
     */
    protected static final int SETTINGS_SPORT_NOTIFICATION_BY_SPORT_ACTIVITY_REQUEST_ID = 1;
    /**
     * Stays null until the first onLoadFinished, which is why every use outside that callback
     * checks for null first.
     */
    private DataAdapter<DataAdapter.AdapterItem> sportAdapter;
    private ListView sportListView;
    private SettingsListviewItems.CheckItem notificationSoundEnable;
    private SelectItem notificationSoundSelect;
    private AbstractVibrationCheckItem notificationVibration;
    private RingtoneModel ringtoneModel;
    private SettingsSubListFiller subListFiller;
    /**
     * Both locks are keyed by this class and a dialog type, so showDialog and hideDialog given the
     * same lock act on the same dialog; the loading lock is shared by the list load and the sound
     * selector.
     */
    private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(this.getClass(), DialogManager.Types.NETWORK_ERROR);
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(this.getClass(), DialogManager.Types.LOADING);
    /**
     * Keys are dialog list-view IDs from registerListener; registering a second listener under the
     * same ID replaces the first.
     */
    private HashMap<Integer, NotificationCheckItemDialogListener> notificationCheckItemDialogListenerCallbacks = new LinkedHashMap<>();

    /**
     * Continuation of the sound-picker tap, called once the permission and copy steps end, whether
     * they succeeded or not.
     */
    private interface PermissionFlowCallback{
        void flowFinished();
    }

    private RationaleDialogFactory rationaleDialogFactory = new RationaleDialogFactory(Translate.get("TRANS_PORTABLE_PERMISSION_RATIONALE_STORAGE_REQUEST"), Translate.get("TRANS_OK"));
    private PermissionHelper permissionHelper = new PermissionHelper(rationaleDialogFactory);

    /**
     * On API 26+ the sound is a channel property, so the flow ends in the system channel screen;
     * on older versions it ends in the in-app sound selector.
     */
    PermissionFlowCallback permissionFlowCallback = new PermissionFlowCallback() {
        @Override
        public void flowFinished() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                openSystemNotificationChannelSettings();
            } else {
                showNotificationSoundSelector();
            }
        }
    };

    /**
     * Callbacks for the shared sport-list load; only load completion and network errors do
     * anything here, and onStop removes them.
     */
    private final SportListEntity.SharedUpdaterCallbacks sportListEntityCallbacks = new SportListEntity.SharedUpdaterCallbacks() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadFinished(SportListEntity entity) {
            // The dialog helpers, factories and icon resolver built here are handed to the filler,
            // which uses them for its own list dialogs, with this activity as the listener
            // register.
            SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler = new SettingsSportNotificationsBySportActivity.DialogManagerHandler(SettingsSportNotificationsActivity.this, "list_view_dialog_tag");
            ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory = new ListViewDialogFragmentFactoryImpl();
            DialogItemFactory dialogItemFactory = new DialogItemFactory();
            PositionHolderFactory positionHolderFactory = new PositionHolderFactory();
            // The refresh lambda may run when no adapter exists yet, so it only notifies an
            // adapter that is already set.
            subListFiller = SettingsSubListFillerFactory.makeInstance(entity, sportFilter, () -> {
                if (sportAdapter != null) {
                    sportAdapter.notifyDataSetChanged();
                }
            }, SettingsSportNotificationsActivity.this, Sports.getDefaultSport(), dialogManagerHandler, listViewDialogFragmentFactory, dialogItemFactory, positionHolderFactory, IconResourceResolverImpl.getInstance());
            // getListItems calls subListFiller.fill, so this must run after the filler is assigned
            // on the line above.
            List<DataAdapter.AdapterItem> list = getListItems();
            // The view-type count tells the adapter how many distinct row layouts it can recycle.
            sportAdapter = new CustomListView.Adapter<DataAdapter.AdapterItem>(SettingsSportNotificationsActivity.this, list, SettingsListviewItems.ViewTypes.getCount());
            sportListView.setAdapter(sportAdapter);
            hideDialog(loadingDialogLock);
        }

        @Override
        public void onRestart() {

        }

        @Override
        public void onNetworkError(boolean serverError) {
            showNetworkErrorDialog(networkErrorDialogLock, serverError);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can come back before the first load finished, when there is still no adapter to
        // refresh.
        if (sportAdapter != null) {
            sportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupListView() {
        // The three settings rows are built before the load starts, because onLoadFinished puts
        // these same objects into the list through getListItems.
        sportListView = findViewById(R.id.push_notifications_listview);

        notificationSoundEnable = getSoundEnabledCheckItem();
        // ID 5004 sits between the sound switch (5003) and the vibration switch (5005); the
        // initial label comes from getNotificationSoundName.
        notificationSoundSelect = new SelectItem(5004, Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND_SELECT"), getNotificationSoundName(),  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCopyFlow(permissionFlowCallback);
            }
        });
        notificationVibration = getVibrationEnabledCheckItem();

        prepareListView(sportListView);
        sportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sport rows are recognised by their view-holder tag rather than by position,
                // since they follow a variable number of fixed rows.
                if (view.getTag() instanceof SportItem.SportItemViewHolder) {
                    Intent intent = new Intent(SettingsSportNotificationsActivity.this, SettingsSportNotificationsBySportActivity.class);
                    intent.putExtra("ATTRIBUTE_SPORT_ID", ((SportItem.SportItemViewHolder) view.getTag()).getSportId());
                    intent.putExtra("ATTRIBUTE_SETTING_TYPE", SportSettingsDataHolderFactory.SettingsTypes.NOTIFICATIONS_BY_SPORT);
                    startActivityForResult(intent, SETTINGS_SPORT_NOTIFICATION_BY_SPORT_ACTIVITY_REQUEST_ID);
                } else {
                    // Only SelectItem rows dispatch a click here; any other non-sport row is left
                    // to handle its own view.
                    DataAdapter.AdapterItem item = sportAdapter.getItem(position);
                    if (item instanceof SelectItem) {
                        ((SelectItem) item).getOnClickListener().onClick(view);
                    }
                }
            }
        });

        updateSportListEntitySharedInstance();
    }

    private void openSystemNotificationChannelSettings() {
        // The same channel ID is opened from the sound switch, the vibration switch and the end of
        // the sound-picker flow on API 26+.
        startActivity(NotificationHelper.getInstance(getApplicationContext()).getChannelSettingIntent(getApplicationContext(), "ralravik-sport-channel-id"));
    }

    private SettingsListviewItems.CheckItem getSoundEnabledCheckItem() {
        // Below API 26 the switch writes straight to PushNotificationSettings. On 26+ its state
        // mirrors the channel, the switch itself is not clickable, onCheckedChanged does nothing,
        // and a row tap opens the channel settings instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new AbstractSoundEnabledCheckItem() {

                @Override
                public void onCheckedChanged(boolean isChecked) {
                    PushNotificationSettings.getInstance().setSoundEnabled(isChecked);
                }

                @Override
                public boolean isChecked() {
                    return PushNotificationSettings.getInstance().isSoundEnabled();
                }
            };
        } else {
            return new AbstractSoundEnabledCheckItem() {

                @Override
                public boolean isChecked() {
                    return NotificationHelper.getInstance(getApplicationContext()).isChannelSoundEnabled();
                }

                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // nothing
                }

                @Override
                protected boolean switchNotClickable() {
                    return true;
                }

                // One listener is created per item and returned on every call.
                private View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSystemNotificationChannelSettings();
                    }
                };

                @Override
                protected View.OnClickListener getOnItemClickListener() {
                    return onClickListener;
                }
            };
        }
    }

    /**
     * Decides which sports the sub-list filler treats as allowed, by asking the
     * PushNotificationSettings instance captured when this field is initialised.
     */
    private SettingsListviewItems.SportFilter sportFilter = new SettingsListviewItems.SportFilter() {

        PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();

        @Override
        public boolean isAllowed(Sport sport) {
            return pushNotificationSettings.isAllowed(sport);
        }
    };

    @Override
    public void onItemChosen(Object item) {

    }

    @Override
    public void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<Void> clickedItem, int subFillerCallbackMarker) {
        // An unknown marker finds no listener and the selection is dropped; a known one gets the
        // group position of the chosen item.
        NotificationCheckItemDialogListener listener = notificationCheckItemDialogListenerCallbacks.get(subFillerCallbackMarker);
        if (listener != null) {
            listener.onItemSelected(positionHolder.getGroupPosition());
        }
    }

    @Override
    public void onCancelListViewDialog(int subFillerCallbackMarker) {
        NotificationCheckItemDialogListener listener = notificationCheckItemDialogListenerCallbacks.get(subFillerCallbackMarker);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so that it receives the injected fragmentDialogManager
        // together with the support fragment manager.
        ringtoneModel = new RingtoneModel(this, fragmentDialogManager, getSupportFragmentManager());
    }

    private AbstractVibrationCheckItem getVibrationEnabledCheckItem() {
        // Mirrors getSoundEnabledCheckItem: stored setting below API 26, read-only channel state
        // with a tap to the channel settings from 26 on. Unlike the sound item, this one builds a
        // new click listener on every call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new AbstractVibrationCheckItem() {

                @Override
                public void onCheckedChanged(boolean isChecked) {
                    PushNotificationSettings.getInstance().setVibrationEnabled(isChecked);
                }

                @Override
                public boolean isChecked() {
                    return PushNotificationSettings.getInstance().isVibrationEnabled();
                }
            };
        }
        return new AbstractVibrationCheckItem() {
            @Override
            public boolean isChecked() {
                return NotificationHelper.getInstance(getApplicationContext()).isChannelVibrationEnabled();
            }

            @Override
            protected View.OnClickListener getOnItemClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSystemNotificationChannelSettings();
                    }
                };
            }

            @Override
            protected boolean switchNotClickable() {
                return true;
            }

            @Override
            public void onCheckedChanged(boolean isChecked) {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have changed the channel in the system screen this activity opens, so on
        // API 26+ sound, label and vibration are read again on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUpByChannelSettings();
        }
    }

    private void setUpByChannelSettings() {
        NotificationHelper notificationHelper = NotificationHelper.getInstance(getApplicationContext());
        notificationSoundEnable.setChecked(notificationHelper.isChannelSoundEnabled());
        notificationSoundSelect.setSelectedItemLabel(notificationHelper.getCurrentSoundNameFromDefaultChannel(this));
        if (sportAdapter != null) {
            sportAdapter.notifyDataSetChanged();
        }
        notificationVibration.setChecked(notificationHelper.isChannelVibrationEnabled());
    }

    /**
     * The resulting order is empty row 5999, header 5000, the MYGAMES and MYTEAMS rows, sound
     * 5003, picker 5004, vibration 5005, then the sport rows that the filler appends. It requires
     * subListFiller and the three setting rows to be set.
     */
    public List<DataAdapter.AdapterItem> getListItems(){
        List<DataAdapter.AdapterItem> result = new ArrayList<>();
        result.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 5999));
        result.add(SettingsListviewItems.makeHeader(5000, Translate.get("TRANS_NOTIFICATION_SETTINGS_GENERAL_SETTINGS")));

        result.add(new NotificationTypeCheckItem(GlobalTypes.MYGAMES));
        result.add(new NotificationTypeCheckItem(GlobalTypes.MYTEAMS));

        result.add(notificationSoundEnable);

        result.add(notificationSoundSelect);

        result.add(notificationVibration);

        subListFiller.fill(result);

        return result;
    }

    /**
     * The fallbacks run in this order: on API 26+ the channel's sound name; below that the stored
     * name, then the title of the system default notification sound, and finally "" when no
     * default sound is set.
     */
    private String getNotificationSoundName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationHelper.getInstance(getApplicationContext()).getCurrentSoundNameFromDefaultChannel(this);
        }
        String soundName = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME);
        if (soundName != null) {
            return soundName;
        }
        Ringtone ringtone = getDefaultRingtone();
        if (ringtone == null) {
            return "";
        }
        return ringtone.getTitle(this);
    }

    private void showNotificationSoundSelector() {
        // The loading dialog stays up until RingtoneModel calls the second lambda. The first
        // lambda shows the chosen name and refreshes the list. Both return null because they are
        // Kotlin Unit-returning functions.
        showDialog(loadingDialogLock);
        if(ringtoneModel != null){
            ringtoneModel.selectSound(soundName -> {
                notificationSoundSelect.setSelectedItemLabel(soundName);
                sportAdapter.notifyDataSetChanged();
                return null;
            }, () -> {
                hideDialog(loadingDialogLock);
                return null;
            });
        }
    }

    private Ringtone getDefaultRingtone() {
        // This is the system default notification sound, not one chosen in this app; a null URI
        // means none is set.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            return null;
        }
        return RingtoneManager.getRingtone(getApplicationContext(), uri);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the ringtone loader and detaches the sport-list callbacks when the screen
        // stops.
        ringtoneModel.recycleLoader();
        sportListEntityCallbacks.remove();
    }

    private void updateSportListEntitySharedInstance() {
        // onLoadFinished hides this dialog again through the same lock.
        showDialog(loadingDialogLock);
        SportListEntity.updateSharedInstance(sportListEntityCallbacks);
    }

    /**
     * The base shared by both sound-switch variants: translated name, fixed ID 5003 and no icon.
     * Subclasses supply the checked state and the change handling.
     */
    private abstract class AbstractSoundEnabledCheckItem extends SettingsListviewItems.CheckItem {

        public String getName() {
            return Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND");
        }

        @Override
        public long getItemId() {
            return 5003;
        }

        @Override
        public int getNotificationIconRes() {
            return 0;
        }
    }

    /**
     * Same pattern for vibration with ID 5005; used by both API branches of
     * getVibrationEnabledCheckItem.
     */
    private abstract class AbstractVibrationCheckItem extends SettingsListviewItems.CheckItem {

        public String getName() {
            return Translate.get("TRANS_SETTINGS_NOTIFICATION_VIBRATION");
        }

        @Override
        public long getItemId() {
            return 5005;
        }

        @Override
        public int getNotificationIconRes() {
            return 0;
        }
    }

    @Override
    public void registerListener(NotificationCheckItemDialogListener notificationCheckItemDialogListener, int dialogListViewID) {
        // Filler rows call this so that list-dialog callbacks carrying the same ID reach them.
        notificationCheckItemDialogListenerCallbacks.put(dialogListViewID, notificationCheckItemDialogListener);
    }

    private void startCopyFlow(final PermissionFlowCallback permissionFlowCallback) {
        // The lambda copies the sounds when the helper lets the flow continue; a system permission
        // answer goes through onRequestPermissionsResult, which also starts the copy on a grant.
        permissionHelper.requestStoragePermission(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                copySoundsToExternalStorageAndRegister(permissionFlowCallback);
                return null;
            }
        });
    }

    private void copySoundsToExternalStorageAndRegister(final PermissionFlowCallback permissionFlowCallback) {
        List<Sound> list = new ArrayList<>();
        // Every SoundTypes value is copied, one sound each.
        for (SoundTypes soundType : SoundTypes.values()) {
            list.add(soundType.getSound());
        }

        App.getSoundManager().copyRawAssetsToExternalStorage(list, new SoundsCopyListener() {

            @Override
            public void copyFinished() {
                // Success and error both continue the flow, so a failed file still leads the user
                // to the selector or the channel settings.
                permissionFlowCallback.flowFinished();
            }

            @Override
            public void copyError(final String file) {
                // Records the failing file name at ERROR level before the flow goes on.
                Kocka.logToCrashlytics(Level.ERROR, manager -> manager.log("Error when copying sound files - " + file));

                permissionFlowCallback.flowFinished();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 54687) {
            // An empty grantResults array counts as refused; the flow then finishes without
            // copying.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                copySoundsToExternalStorageAndRegister(permissionFlowCallback);
            } else {
                permissionFlowCallback.flowFinished();
            }
        }
    }
}
