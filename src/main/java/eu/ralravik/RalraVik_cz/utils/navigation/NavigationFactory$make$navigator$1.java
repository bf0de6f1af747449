package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.RightPaneActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The activity a page opens in when it is opened from outside the main screen: the main screen
 * itself when it has room for the page beside the list (two panes), else a page screen of its own.
 */
final class NavigationFactory$make$navigator$1 extends Lambda<Class<? extends Activity>> implements Function1<Activity, Class<? extends Activity>> {

    static final NavigationFactory$make$navigator$1 INSTANCE = new NavigationFactory$make$navigator$1();

    NavigationFactory$make$navigator$1() {
        super(1);
    }

    @Override
    public Class<? extends Activity> invoke(Activity activity) {
        if (activity instanceof LsFragmentActivity && ((LsFragmentActivity) activity).isTwoPane()) {
            return EventListActivity.class;
        }
        return RightPaneActivity.class;
    }
}
