/*
 * Builds MainTabView indicators and registers them as tabs on a TabHost. createAndAddTabView
 * creates the view with the activity's layout inflater and sets its title and both image ids. It
 * then passes the view to addMainTabView, which adds a TabSpec tagged with the title text. The
 * content of every tab is the activity's one android.R.id.tabcontent view, looked up only when the
 * TabHost asks for it, so swapping the activity through the setter also affects tabs added
 * earlier.
 */
package eu.ralravik.RalraVik_cz;

import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import eu.ralravik.RalraVik_cz.view.MainTabView;

public final class TabsFactoryImpl implements TabsFactory {
  private FragmentActivity fragmentActivity;
  private TabHost tabHost;

  
public TabsFactoryImpl(FragmentActivity fragmentActivity, TabHost tabHost) {
    this.fragmentActivity = fragmentActivity;
    this.tabHost = tabHost;
  }

  public final FragmentActivity getFragmentActivity() {
    return fragmentActivity;
  }

  public final void setFragmentActivity(FragmentActivity fragmentActivity) {
    this.fragmentActivity = fragmentActivity;
  }

  public final TabHost getTabHost() {
    return tabHost;
  }

  public final void setTabHost(TabHost tabHost) {
    this.tabHost = tabHost;
  }

  @Override
  public MainTabView createAndAddTabView(String text, int unselectedImageResourceId, int selectedImageResourceId) {
    MainTabView view = new MainTabView(fragmentActivity, fragmentActivity.getLayoutInflater());
    view.setTitle(text);
    view.setUnselectedImageResourceId(unselectedImageResourceId);
    view.setSelectedImageResourceId(selectedImageResourceId);
    addMainTabView(view, text);
    return view;
  }

  public final void addMainTabView(MainTabView mainTabView, String text) {
    // The title doubles as the tab tag, so two tabs with the same title get the same tag.
    TabHost.TabSpec spec = tabHost.newTabSpec(text);
    spec.setContent(new TabHost.TabContentFactory(){

      @Override
      public final View createTabContent(String str) {
        return fragmentActivity.findViewById(android.R.id.tabcontent);
      }
    });
    spec.setIndicator(mainTabView);
    tabHost.addTab(spec);
  }
}
