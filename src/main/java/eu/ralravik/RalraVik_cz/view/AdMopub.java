/*
 * Builds a banner inside a wrapper appended to a given parent and loads ads into it on demand.
 * show checks the ad unit id and Google Play services, creates the wrapper and the custom-measured
 * banner once, and requests a load on each call. The wrapper stays GONE until the listener reports
 * a loaded banner, and it goes back to GONE on failure. destroy removes the wrapper and releases
 * the banner, and a later show builds a new one.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

public class AdMopub {

    private static final int WIDTH_ADD_FOR_SURE_DP = 20;
    private static final int WIDTH_MIN_FOR_MOPUB_DP = 320;

    private MoPubView moPubView;

    private ViewGroup parentView;
    private String adUnitId;
    private RelativeLayout mopubViewWrapper;

    public AdMopub(String adUnitId, ViewGroup parentView) {
        this.adUnitId = adUnitId;
        this.parentView = parentView;
    }


    /**
     * Accepts only non-empty strings of ASCII letters and digits, so "abc123" passes while "" and
     * "ab-12" fail. The id must be non-null because matches is called on it.
     */
    public static boolean hasValidAdUnitId(String id) {
        return id.matches("[0-9a-zA-Z]+");
    }

    private String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Returns false only for an invalid id. When Play services are unavailable it still returns
     * true without showing anything, so callers cannot tell that case from a load request.
     */
    public boolean show() {
        // if invalid adunit id, do nothing
        if (!hasValidAdUnitId(adUnitId)) {
            return  false;
        }

        // skontroluj ze sme schopny to vobec zobrazit
        if (!checkGPServices()) {
            return true;
        }

        // The views and listener are built once per instance and reused by later show calls until
        // destroy clears moPubView.
        if (moPubView == null) {
            mopubViewWrapper = new RelativeLayout(parentView.getContext());
            // The wrapper matches the parent's width and is main_tabs_size high. The banner is
            // centered inside it at the same height.
            mopubViewWrapper.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) parentView.getResources().getDimension(R.dimen.main_tabs_size)
            ));
            moPubView = new MoPubViewCustom(parentView.getContext());
            final RelativeLayout.LayoutParams layoutParams
                    = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) parentView.getResources().getDimension(R.dimen.main_tabs_size));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            moPubView.setLayoutParams(layoutParams);
            mopubViewWrapper.addView(moPubView);
            parentView.addView(mopubViewWrapper);
            moPubView.setAdUnitId(getAdUnitId());
            moPubView.setAutorefreshEnabled(true);
            // Stays hidden until the first banner loads, so a slow or failed load leaves no empty
            // strip.
            mopubViewWrapper.setVisibility(View.GONE);
            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // The null check covers callbacks that arrive after destroy has cleared the
                    // wrapper.
                    if (mopubViewWrapper != null) {
                        mopubViewWrapper.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    Kocka.log(Level.INFO, (logManager) -> logManager.log("MoPub - load ad failed: " + errorCode.name()));
                    if (mopubViewWrapper != null) {
                        mopubViewWrapper.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
        }
        // Runs on every show call, including repeat calls on an existing banner, alongside the
        // autorefresh enabled above.
        moPubView.loadAd();
        return true;
    }

    public void destroy() {
        if (mopubViewWrapper != null) {
            parentView.removeView(mopubViewWrapper);
        }
        if (moPubView != null) {
            moPubView.destroy();
            moPubView = null;
        }
        // Cleared in every case, so the next show call rebuilds both views.
        mopubViewWrapper = null;
    }

    private boolean checkGPServices() {
        // The status is SUCCESS only when Play services are usable. Any other status, such as
        // missing or outdated services, blocks the ad.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(parentView.getContext());

        if (status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }


    private class MoPubViewCustom extends MoPubView {
        public MoPubViewCustom(Context context) {
            super(context);
        }

        /**
         * Forces an exact width of at least 320 plus 20, converted through Common.dimensionToPx. A
         * parent narrower than that minimum still gets the minimum, and a wider parent keeps its
         * own width. The height spec passes through unchanged.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            final int minWidth = Common.dimensionToPx(WIDTH_MIN_FOR_MOPUB_DP + WIDTH_ADD_FOR_SURE_DP);
            final int width = parentWidth < minWidth ? minWidth : parentWidth;
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY
            );
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
