package eu.ralravik.RalraVik_cz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import eu.ralravik.stubs.server.FeedServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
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
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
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
     * Starts the app as the launcher does.
     */
    public AppHost launchApp() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
    }

    public AppHost launch(Intent intent) {
        feeds();
        try {
            stack.push(Robolectric.buildActivity(classOf(intent, Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * The Android host: runs each started service and launches each started activity (resuming
     * the one below when the top one finishes), letting the main looper run in step with the clock
     * until the top activity is done or the time is up. On the consent screen the user agrees; a
     * dialog the app shows (e.g. that Google Play services are missing) the user closes.
     */
    public Activity run(Predicate<Activity> done) throws Exception {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Intent service; (service = host.getNextStartedService()) != null; ) {
                Robolectric.buildService(classOf(service, Service.class), service).create().startCommand(0, ++startId);
            }
            Activity top = stack.peek().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            Intent next = host.getNextStartedActivity();
            if (next != null) {
                stack.peek().pause().stop();
                if (top.isFinishing()) {
                    stack.pop().destroy();
                }
                stack.push(Robolectric.buildActivity(classOf(next, Activity.class), next).setup());
            } else if (top.isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            } else if (top instanceof GdprConsentActivity) {
                tap(top.findViewById(R.id.gdprConsentAgree));
            } else if (dialog != null && dialog.isShowing()) {
                System.out.println("== Dialog, closed by the user\n" + String.join("\n", visibleTexts(dialog.getWindow().getDecorView())));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (done.test(top)) {
                return top;
            }
        }
        return stack.peek().get();
    }

    /**
     * Ends the launched screens, top first (for a test's @After): the app's static state (loaders'
     * contexts, followed matches...) outlives a test under Robolectric, and screens left running
     * would go on using it in the next test.
     */
    public void close() {
        if (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        while (!stack.isEmpty()) {
            stack.pop().destroy();
        }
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
