package eu.ralravik.RalraVik_cz.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.App;

/**
 * One toast for the whole app: a new message replaces the one shown instead of queuing behind it.
 * It may be called from any thread.
 */
public final class SharedToast {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private SharedToast() {
    }

    public static void showText(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showText(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    private static void show(String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getContext(), text, duration);
        toast.show();
    }
}
