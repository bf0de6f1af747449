package eu.ralravik.RalraVik_cz.view.fragment.detail;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.MainScreenUser;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.appLinks.AppLinkTest;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;

import java.util.function.Predicate;

/**
 * A user on a match detail: starts the app, taps "All matches" on the main screen and then the
 * row of a match of today; taps tabs and buttons there. Tests using it need the AppHost tab shadows.
 */
public final class MatchDetail {

    public final AppHost host = new AppHost();
    public Activity screen;

    /**
     * Opens the detail of today's match whose row shows the team, once the detail shows the text.
     */
    public static MatchDetail open(String team, String shownText) throws Exception {
        MatchDetail detail = start();
        detail.tapAndWaitFor(find(detail.root(), "All matches"), top -> visibleTexts(top).contains(team));
        detail.tapAndWaitFor(find(detail.root(), team), top -> visibleTexts(top).contains(shownText));
        return detail;
    }

    /**
     * Starts the app and closes the help overlay of the main screen.
     */
    public static MatchDetail start() throws Exception {
        MatchDetail detail = new MatchDetail();
        detail.screen = detail.host.launchApp().run(top -> top instanceof EventListActivity && find(top.getWindow().getDecorView(), "All matches") != null);
        for (View help; (help = find(detail.root(), HelpScreenView.class)) != null; ) {
            detail.tapAndWaitFor(help, top -> true);
        }
        return detail;
    }

    /**
     * Picks the sport in the side menu as MainScreenUser.chooseSport does, once the main screen
     * shows the text.
     */
    public MatchDetail chooseSport(String sport, String shownText) throws Exception {
        tap(screen.findViewById(R.id.abLeftButton));
        MainScreenUser.slideSideMenu(host, true);
        tap(find(root(), sport));
        MainScreenUser.slideSideMenu(host, false);
        screen = host.run(top -> visibleTexts(top).contains(shownText));
        return this;
    }

    /**
     * Opens the page of the app link that the host delivers, once it shows the text.
     */
    public static MatchDetail openLink(int type, String id, String shownText) throws Exception {
        MatchDetail detail = new MatchDetail();
        detail.screen = detail.host.launch(AppLinkTest.link(type, id)).run(top -> visibleTexts(top).contains(shownText));
        return detail;
    }

    public View root() {
        return screen.getWindow().getDecorView();
    }

    public boolean shows(String text) {
        return visibleTexts(screen).contains(text);
    }

    /**
     * Taps the detail tab with the title (in the tab strip under the header), once the tab shows
     * the text.
     */
    public MatchDetail tab(String title, String shownText) throws Exception {
        return tapAndWaitFor(find(shown(root(), R.id.detail_tabs_scroll_view), title), top -> visibleTexts(top).contains(shownText));
    }

    /**
     * Taps the first shown text view with the text, once the screen shows the other text.
     */
    public MatchDetail tapText(String text, String shownText) throws Exception {
        return tapAndWaitFor(find(root(), text), top -> visibleTexts(top).contains(shownText));
    }

    /**
     * Taps the first shown text view with the text in the shown tab's content, once the screen
     * shows the other text.
     */
    public MatchDetail tapInTab(String text, String shownText) throws Exception {
        return tapAndWaitFor(find(shown(root(), R.id.event_detail_tabcontent), text), top -> visibleTexts(top).contains(shownText));
    }

    /**
     * Scrolls the shown tab's list so that its last row is on the screen, once it shows the text.
     */
    public MatchDetail scrollToEnd(String shownText) throws Exception {
        AbsListView list = shownList(shown(root(), R.id.event_detail_tabcontent));
        list.setSelection(list.getCount() - 1);
        screen = host.run(top -> visibleTexts(top).contains(shownText));
        return this;
    }

    /**
     * The shown view with the id (a detail page below the top one has the same ids).
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AbsListView shownList(View view) {
        if (view instanceof AbsListView && view.isShown()) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public MatchDetail tapAndWaitFor(View view, Predicate<Activity> done) throws Exception {
        tap(view);
        screen = host.run(done);
        return this;
    }
}
