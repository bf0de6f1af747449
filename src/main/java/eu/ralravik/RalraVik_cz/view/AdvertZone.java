/*
 * Frame layout that hosts one ad zone, read from XML attributes, and shows or tears down an
 * AdMopub as visibility and fragment state change. A banner is shown only after a
 * FragmentStateGetter is set. The fragment must also be neither hidden nor restoring after an
 * orientation change, and the view must be VISIBLE; any other combination destroys the banner. If
 * the ad SDK is not yet initialized, display schedules one delayed attempt on the main thread.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;

public class AdvertZone extends FrameLayout {

    public static final AdvertZoneType ZONE_DEFAULT = AdvertZoneType.mopub_matches;

    private AdMopub mopub;
    /**
     * Starts as GONE, so a setFragmentStateGetter call made before any VISIBLE change destroys
     * rather than shows.
     */
    private int lastVisibility = View.GONE;
    private AdvertZoneType zoneType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final long MOPUB_INITIALIZATION_TTL = 5000;
    /**
     * Kept as a single instance so destroy can cancel a pending delayed show.
     */
    private final Runnable showMoPubRunnable = this::showMoPub;
    private static final String MOPUB_BANNER_320x50_TEST_AD_UNIT_ID = "b195f8dd8ded45fe847ad89ed1d016da";
    private LsFragment.FragmentStateGetter fragmentStateGetter;

    public AdvertZone(Context context) {
        super(context);
        init();
    }

    public AdvertZone(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadZone(context, attrs);
        init();
    }

    public AdvertZone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadZone(context, attrs);
        init();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        lastVisibility = visibility;
        handleVisibilityChange();
    }

    private void handleVisibilityChange() {
        // All four conditions must hold, and a null getter alone is enough to destroy.
        if (fragmentStateGetter != null && !fragmentStateGetter.isHidden() && !fragmentStateGetter.isRestoreAfterOrientationChange() && lastVisibility == View.VISIBLE) {
            display();
        } else {
            destroy();
        }
    }

    public AdvertZoneType getZoneType() {
        return zoneType;
    }

    /**
     * Cancels any scheduled delayed show before releasing the banner, so a hidden zone does not
     * come back after the delay.
     */
    public void destroy() {
        handler.removeCallbacks(showMoPubRunnable);
        if (mopub != null) {
            mopub.destroy();
            mopub = null;
        }
    }

    private void loadZone(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AdvertZone,
                0, 0);
        setZone(a);
    }

    private void setZone(TypedArray a) {
        try {
            // Index 0 is the first attribute of the AdvertZone styleable. A missing attribute
            // yields the default zone's ident. An ident with no matching type leaves zoneType
            // null, and init then falls back to the default.
            final Integer ident = a.getInteger(
                    0,
                    ZONE_DEFAULT.getIdent()
            );
            final AdvertZoneType zoneType = AdvertZoneType.getByIdent(ident);
            if (zoneType != null) {
                this.zoneType = zoneType;
            }
        } finally {
            // Recycled in finally, so the array is released even if the lookup throws.
            a.recycle();
        }
    }

    private void init() {

        // The context-only constructor never reads attributes, so it always ends here with
        // ZONE_DEFAULT.
        if (zoneType == null) {
            zoneType = ZONE_DEFAULT;
        }
    }

    private void  display() {
        // if it is mopub, display ad
        if (!AdvertZoneType.isZoneValidToDisplay(zoneType)) {
            return;
        }
        // This check uses the zone's own id even when test ads will replace it in showMoPub.
        if (AdMopub.hasValidAdUnitId(zoneType.getAdUnitId())) {
            if (MoPub.isSdkInitialized()) {
                showMoPub();
            } else {
                // Makes one retry after 5000 ms. If the SDK is still not ready then, showMoPub
                // returns, and nothing reschedules until the next visibility or state change.
                handler.postDelayed(showMoPubRunnable, MOPUB_INITIALIZATION_TTL);
            }
        }
    }

    private void showMoPub() {
        if (!MoPub.isSdkInitialized()) {
            return;
        }
        // The AdMopub is reused across calls, so the test-ads setting is read only when it is
        // created.
        if (mopub == null) {
            String adUnitId = zoneType.getAdUnitId();
            if (DebugModeHolder.getInstance().isTestAdsEnabled()) {
                adUnitId = MOPUB_BANNER_320x50_TEST_AD_UNIT_ID;
            }
            mopub = new AdMopub(
                    adUnitId,
                    this
            );
        }
        mopub.show();
    }

    /**
     * Re-evaluates at once using the last visibility seen.
     */
    public void setFragmentStateGetter(LsFragment.FragmentStateGetter fragmentStateGetter) {
        this.fragmentStateGetter = fragmentStateGetter;
        handleVisibilityChange();
    }
}
