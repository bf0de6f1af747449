/*
 * Gates storage-dependent work behind the WRITE_EXTERNAL_STORAGE permission. If it is already
 * granted, the supplied callback runs immediately. Otherwise a rationale dialog is created through
 * the injected factory and handed a callback that issues the system permission request with
 * EXTERNAL_STORAGE_REQUEST_CODE. Nothing here calls resultSupplier on that path.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionHelper {

    public static final Companion Companion = new Companion(null);
    public static final int EXTERNAL_STORAGE_REQUEST_CODE = 54687;
    private final RationaleDialogFactory rationaleDialogFactory;

    public PermissionHelper(RationaleDialogFactory rationaleDialogFactory) {
        Intrinsics.checkParameterIsNotNull(rationaleDialogFactory, "rationaleDialogFactory");
        this.rationaleDialogFactory = rationaleDialogFactory;
    }

    public final void requestStoragePermission(final Activity activity, Function0<Unit> resultSupplier) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(resultSupplier, "grantedCallback");
        // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) when granted, so any
        // other value takes the rationale path.
        if (androidx.core.content.ContextCompat.checkSelfPermission((Context) activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            rationaleDialogFactory.create(activity, (Function0) new RequestStoragePermission(activity));
        } else {
            resultSupplier.invoke();
        }
    }

    private final void requestPermission(Activity activity) {
        // The literal 54687 equals EXTERNAL_STORAGE_REQUEST_CODE; the activity's permission-result
        // callback receives this code.
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 54687);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Function0 given to the dialog factory; invoking it sends the permission request for the
     * captured activity and returns Unit.
     */
    final class RequestStoragePermission extends Lambda implements Function0 {
        final Activity $activity;

        @Override
        public Object invoke() {
            requestPermissionNow();
            return Unit.INSTANCE;
        }

        public final void requestPermissionNow() {
            PermissionHelper.this.requestPermission($activity);
        }

        RequestStoragePermission(Activity activity) {
            super(0);
            this.$activity = activity;
        }
    }
}
