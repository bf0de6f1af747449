package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.List;

/**
 * Draws one menu level as a row of tab views inside its container. Subclasses choose the row and
 * tab layouts; the row layout may hold a view with id tabsWrapper for the tabs, else the tabs go
 * straight into its root.
 */
public class MenuTabListableImpl implements MenuTabListable {

    protected ViewGroup container;
    private Menu menu;
    private int selectedPosition = -1;

    @Override
    public void init(Context context, Menu menu, int depth, int selectedPosition, final OnTabClickListener listener) {
        this.menu = menu;
        this.selectedPosition = selectedPosition;
        LayoutInflater inflater = LayoutInflater.from(context);
        container = (ViewGroup) inflater.inflate(getLayoutResource(), null, false);
        ViewGroup tabsWrapper = container.findViewById(R.id.tabsWrapper);
        if (tabsWrapper == null) {
            tabsWrapper = container;
        }

        List<Tab> tabs = menu.getMenuTabs();
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = inflater.inflate(getTabLayoutResource(), tabsWrapper, false);
            TextView title = tabView instanceof TextView ? (TextView) tabView : (TextView) tabView.findViewById(R.id.tabsText);
            if (title != null) {
                title.setText(tabs.get(i).getTitle());
            }
            tabView.setSelected(i == selectedPosition);
            final int position = i;
            final int menuDepth = depth;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(menuDepth, position);
                    }
                }
            });
            tabsWrapper.addView(tabView);
        }
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * The background of the selected tab, or the default row background when it has none.
     */
    @Override
    public int getBackgroundResource() {
        if (menu != null && selectedPosition >= 0 && selectedPosition < menu.getMenuTabs().size()) {
            int background = menu.getMenuTabs().get(selectedPosition).getBackground();
            if (background != 0) {
                return background;
            }
        }
        return R.color.event_detail_tab_default_listitem_bg;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.tab_menu_row;
    }

    @Override
    public int getTabLayoutResource() {
        return R.layout.tab_menu_tab;
    }
}
