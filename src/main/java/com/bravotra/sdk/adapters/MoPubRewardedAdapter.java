/*
 * Adapts the SDK's ad request to MoPub's rewarded-video custom event. MoPub calls
 * loadWithSdkInitialized, which reads GDPR state from MoPub's privacy manager, builds an AdRequest
 * for the inventory id in the server extras and attaches a listener. The listener sets the shared
 * loaded flag and reports success or failure to MoPubRewardedVideoManager. hasVideoAvailable and
 * showVideo read that flag, so showing works only after a successful load.
 */
package com.bravotra.sdk.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bravotra.sdk.request.AdRequest;
import com.bravotra.sdk.request.AdRequestListener;
import com.bravotra.sdk.parameters.AdParams;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.CustomEventRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoManager;

import java.util.Map;

/**
 * MoPub rewarded-video custom event that loads a BravoTra ad for the "invh" inventory id from the
 * server extras.
 */
public class MoPubRewardedAdapter extends CustomEventRewardedVideo {
	String inventoryId;
	String adReportId = "";
	Context context;
	/**
	 * Written only by the request listener and false until a load succeeds, so showVideo ignores
	 * calls made before that.
	 */
	boolean loaded = false;

	protected AdRequest adRequest;
	protected AdRequestListener adListener;

	@Override
	protected void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) {
		final Activity a = activity;

				Log.d("MoPubRewarded", "BravoTra MoPub Adapter >> loadRewarded");

				context = a;

				try {

					// Devices below API 19 get an immediate load failure and no request is made.
					if (Build.VERSION.SDK_INT < 19) {
						MoPubRewardedVideoManager.onRewardedVideoLoadFailure(getClass(), getAdNetworkId(), MoPubErrorCode.VIDEO_NOT_AVAILABLE);
						return;
					}

					String gdpr = "0";
					String consent = "";

					final PersonalInfoManager pim = MoPub.getPersonalInformationManager();

					if (pim.gdprApplies()) {
						gdpr = "1";
					}

					// Consent falls back in order: the IAB vendor list string if non-empty,
					// otherwise "1" or "0" depending on whether personal information may be
					// collected.
					String iabConsent = pim.getConsentData().getConsentedVendorListIabFormat();
					if (iabConsent != null && iabConsent.length() > 0) {
						consent = iabConsent;
					} else if (pim.canCollectPersonalInformation()) {
						consent = "1";
					} else {
						consent = "0";
					}

					// Without a non-empty "invh" server extra no ad request is built.
					if (serverExtras != null && serverExtras.containsKey("invh") && !serverExtras.get("invh").isEmpty())
					{
						inventoryId = serverExtras.get("invh");

						/* load the ad*/

						if (localExtras.containsKey("mopub-intent-ad-report") && localExtras.get("mopub-intent-ad-report") != null) {
							adReportId = localExtras.get("mopub-intent-ad-report").toString();
						}

						adRequest = new AdRequest(context, inventoryId);
						adRequest.setAdapter("mopub");

						//init adapter listener
						adListener = new AdRequestListener() {
							@Override
							public void onAdLoaded(AdRequest result) {
								// loaded gates showing; both outcomes report to MoPub under the id
								// returned by getAdNetworkId().
								loaded = true;
								MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(MoPubRewardedAdapter.this.getClass(), getAdNetworkId());
							}

							@Override
							public void onAdFailed(String reason) {
								loaded = false;
								MoPubRewardedVideoManager.onRewardedVideoLoadFailure(MoPubRewardedAdapter.this.getClass(), getAdNetworkId(), MoPubErrorCode.VIDEO_NOT_AVAILABLE);
							}
						};


						// Set before load() so the results of this load reach MoPub through
						// adListener.
						adRequest.setListener(adListener);

						AdParams A_adParams = new AdParams();
						A_adParams.put("gdpr", gdpr);
						A_adParams.put("gdpr_consent", consent);

						// Marks the request as rewarded, alongside the gdpr and gdpr_consent
						// values computed above.
						A_adParams.put("v_rewarded", 1);

						adRequest.setParams(A_adParams);

						adRequest.load();


						/* Log adapter call */
						AdapterLogger.log("MoPubRewarded", localExtras);

					}

				} catch (Exception e) {
					// Exceptions from any step above are caught and only logged here rather than
					// thrown to MoPub.
					Log.d("MoPubRewarded", "BravoTra MoPub Adapter >> error " + e.getLocalizedMessage());
				}


	}

	@Override
	protected boolean hasVideoAvailable() {
		// Reflects the last load outcome: true after onAdLoaded, false after onAdFailed or before
		// any load.
		return loaded;
	}

	@Override
	protected void showVideo() {
		//show rewarded
		if (!loaded) {
			return;
		}

		adRequest.show();
	}

	@Override
	protected void onInvalidate() {

	}

	@Override
	protected boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) {
		return true;
	}

	@Override
	protected LifecycleListener getLifecycleListener() {
		return null;
	}

	@Override
	protected String getAdNetworkId() {
		return "BravoTraRewarded";
	}

}
