// Stand-in for the ad SDK's safe task (com.bravotra.sdk.tasks.SafeTask), which the registry doesn't serve:
// a Runnable that skips its work once its activity is finishing and logs, rather than throws, any failure.
package com.bravotra.sdk.tasks;

import android.app.Activity;
import android.content.Context;

import com.bravotra.sdk.logging.Logger2;

public abstract class SafeTask implements Runnable {

    private final Context context;

    public SafeTask(Context context) {
        this.context = context;
    }

    public abstract void execute();

    @Override
    public final void run() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            execute();
        } catch (Throwable t) {
            Logger2.getInstance().log("task failed: " + t, "task", Logger2.getExtras());
        }
    }
}
