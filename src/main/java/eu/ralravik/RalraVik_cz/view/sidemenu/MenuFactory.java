package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;

public final class MenuFactory {

    private MenuFactory() {
    }

    /**
     * The menu of the activity's drawer_layout with the sport list sportMenuList; call after
     * setContentView.
     */
    public static Menu makeInstance(EventListActivity activity) {
        View drawer = activity.findViewById(R.id.drawer_layout);
        ListView sportList = activity.findViewById(R.id.sportMenuList);
        return new SportMenu(activity, drawer instanceof DrawerLayout ? (DrawerLayout) drawer : null, sportList);
    }
}
