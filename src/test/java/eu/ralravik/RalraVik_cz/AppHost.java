package eu.ralravik.RalraVik_cz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;
import eu.ralravik.stubs.server.AccountServer;
import eu.ralravik.stubs.server.FeedServer;
import eu.ralravik.stubs.server.PushServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The Android host for the app's tests: the feed stand-in the app is pointed at, the activities
 * and services the app starts, and what a user does on a screen (tap, read the shown texts).
 * Tests that show the main screen's tabs add the two shadows below to their @Config.
 */
public class AppHost {

    /**
     * Lets Android's own TabHost run: Robolectric's TabHost shadows add the tab indicators to the
     * TabHost itself instead of its TabWidget.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private static FeedServer feedServer;
    private static AccountServer accountServer;
    private static PushServer pushServer;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final List<Intent> outside = new ArrayList<>();
    private int startId;

    /**
     * The feed stand-in, started once on a free port of this machine, with the app pointed at it.
     */
    public static synchronized FeedServer feeds() {
        if (feedServer == null) {
            feedServer = FeedServer.start(Paths.get("../stubs/servers/data"));
            System.setProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + "DATA_DOMAIN", feedServer.getUrl());
        }
        return feedServer;
    }

    /**
     * The account (LSID) stand-in, started once on a free port of this machine, with the app
     * pointed at it.
     */
    public static synchronized AccountServer accounts() {
        if (accountServer == null) {
            accountServer = AccountServer.start();
            System.setProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + "LSID_URL", accountServer.getUrl());
        }
        return accountServer;
    }

    /**
     * The push-subscription (LsNp) stand-in, started once on a free port of this machine, with the
     * app pointed at it; the app reads the address when it starts.
     */
    public static synchronized PushServer pushes() {
        if (pushServer == null) {
            pushServer = PushServer.start();
            System.setProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + "LSNP_URL", pushServer.getUrl());
        }
        return pushServer;
    }

    /**
     * Starts the app as the launcher does.
     */
    public AppHost launchApp() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
    }

    /**
     * Starts the app as the launcher does and returns the main screen once it shows the text,
     * with the help screens closed as a user closes them (a tap each).
     */
    public Activity launchToMainScreen(String shownText) throws Exception {
        launchApp();
        Activity screen = run(top -> top instanceof EventListActivity && visibleTexts(top).contains(shownText));
        closeHelp(screen);
        return screen;
    }

    public AppHost launch(Intent intent) {
        feeds();
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            start(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * The Android host: runs each started service and launches each started activity of the app
     * (resuming the one below when the top one finishes, with its result when it was started for
     * one; when the last one finishes, it is destroyed and returned; intents that leave the app
     * are kept, not opened), letting the main looper run in step with the clock until the top
     * activity is done or the time is up. On the consent screen the user agrees; a dialog the app
     * shows (e.g. that Google Play services are missing) the user closes with its positive button,
     * unless the test is then done.
     */
    public Activity run(Predicate<Activity> done) throws Exception {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        for (long end = System.currentTimeMillis() + Long.getLong("apphost.wait", 60_000); System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Intent service; (service = host.getNextStartedService()) != null; ) {
                Robolectric.buildService(classOf(service, Service.class), service).create().startCommand(0, ++startId);
            }
            Activity top = stack.peek().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Intent next = host.getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = next == null ? null : shadowOf(top).getNextStartedActivityForResult();
            int requestCode = forResult == null ? -1 : forResult.requestCode;
            if (next != null && next.getComponent() == null) {
                outside.add(next);
            } else if (next != null) {
                stack.peek().pause().stop();
                if (top.isFinishing()) {
                    stack.pop().destroy();
                }
                start(next);
                requestCodes.put(stack.peek().get(), requestCode);
            } else if (top.isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart();
                if (requestCodes.getOrDefault(top, -1) >= 0) {
                    shadowOf(stack.peek().get()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                stack.peek().resume();
            } else if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                return top;
            } else if (top instanceof GdprConsentActivity) {
                tap(top.findViewById(R.id.gdprConsentAgree));
            } else if (done.test(top)) {
                return top;
            } else if (dialog != null && dialog.isShowing() && positiveButton(dialog) != null) {
                System.out.println("== Dialog, closed by the user\n" + String.join("\n", visibleTexts(dialog.getWindow().getDecorView())));
                positiveButton(dialog).performClick();
            }
        }
        return stack.peek().get();
    }

    /**
     * The intents the app started for other apps (store, browser, share...), which the host
     * doesn't open.
     */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /**
     * Taps away the help overlays that the main screen shows on the first start, as a user does.
     */
    public void closeHelp(Activity screen) throws Exception {
        View help;
        for (int taps = 0; taps < 5 && (help = find(screen.getWindow().getDecorView(), HelpScreenView.class)) != null; taps++) {
            tap(help);
            run(top -> true);
        }
    }

    /**
     * Taps the screen's search button, then the result with the text among the top results that
     * the search screen shows.
     */
    public void openSearchResult(Activity screen, String result) throws Exception {
        tap(screen.findViewById(R.id.searchButton));
        Activity search = run(top -> top instanceof SearchActivity && visibleTexts(top).contains(result));
        tap(find(search.getWindow().getDecorView(), result));
    }

    private static Button positiveButton(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            return ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) : null;
    }

    /**
     * Ends the activities still open, as the end of the process would: their screens leave the
     * app's shared data, which the next test's app would otherwise find in use.
     */
    public void close() {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        while (!stack.isEmpty()) {
            stack.pop().destroy();
        }
    }

    /**
     * Creates and resumes the activity on top of the others, in the same task; one asked to come
     * to the front (FLAG_ACTIVITY_REORDER_TO_FRONT) that runs already comes there with the intent.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        for (ActivityController<? extends Activity> running : stack) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && running.get().getClass() == classOf(intent, Activity.class)) {
                stack.remove(running);
                stack.push(running.restart().newIntent(intent).resume());
                return;
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent, Activity.class), intent);
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        stack.push(controller.setup());
    }

    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The list row (a child of its ListView) that holds the view.
     */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof android.widget.ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void print(String title, Activity screen) {
        System.out.println("== " + title + " (" + screen.getClass().getSimpleName() + ")\n" + String.join("\n", visibleTexts(screen)));
    }

    static <T> Class<? extends T> classOf(Intent intent, Class<T> type) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(type);
    }

    /**
     * The first shown view of the class, or the first shown text view with the text.
     */
    public static View find(View view, Object classOrText) {
        if (view.isShown() && (classOrText.equals(view.getClass())
                || view instanceof TextView && classOrText.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), classOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The texts of the shown text views on the screen, from top to bottom and left to right.
     */
    public static List<String> visibleTexts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collectTexts(root, views);
        views.sort(Comparator.comparingInt((TextView view) -> visibleRect(view).top).thenComparingInt(view -> visibleRect(view).left));
        List<String> texts = new ArrayList<>();
        views.forEach(view -> texts.add(view.getText().toString()));
        return texts;
    }

    private static void collectTexts(View view, List<TextView> views) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            views.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static Rect visibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }
}
