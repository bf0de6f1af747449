package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.content.Context;
import android.view.ViewGroup;

import eu.ralravik.javalib.tabMenu.Menu;

/**
 * One row of a tab menu: the tabs of one menu level, with the selected one marked. Made by
 * reflection from a prototype class, so implementations need a public no-argument constructor.
 */
public interface MenuTabListable {

    interface OnTabClickListener {
        void onTabClick(int depth, int position);
    }

    void init(Context context, Menu menu, int depth, int selectedPosition, OnTabClickListener listener);

    ViewGroup getContainer();

    int getBackgroundResource();

    int getLayoutResource();

    int getTabLayoutResource();
}
