package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.ralravik.RalraVik_cz.NewProcessApp;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The notification types each sport offers (config PUSH_NOTIFICATION_TYPES) and the user's choices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NewProcessApp.class)
public class PushNotificationSettingsTest {

    /**
     * Football offers goals as type 44, which shares the settings id of type 4 (goals and
     * cancelled goals under one switch); the stored defaults hold "sport_1;4".
     */
    @Test
    public void goalsSwitchedOffStayOffAfterARestart() {
        Sport football = Sports.getById(1);
        PushNotificationSettings settings = PushNotificationSettings.getInstance();
        SettingsHolder goals = null;
        for (SettingsHolder holder : settings.getAllowed(football)) {
            if (holder.getItems().contains(Types.GOAL_CANCELLED)) {
                goals = holder;
            }
        }
        assertTrue(goals.isChecked());
        goals.setEnabled(Types.GOAL_CANCELLED, false);
        assertFalse(settings.isEnabled(football, Types.GOAL));

        PushNotificationSettings restarted = new PushNotificationSettings();
        assertFalse(restarted.isEnabled(football, Types.GOAL));
        assertFalse(restarted.isEnabled(football, Types.GOAL_CANCELLED));
        assertFalse(restarted.getEnabledAsJson().contains("\"sport_1;4\""));
        assertTrue(restarted.isEnabled(football, Types.MATCH_START));
    }
}
