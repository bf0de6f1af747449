/*
 * Shows a banner ad inside a RelativeLayout sized in dp and keeps it refreshed. The constructor
 * sets up logging and SDK state, then initialize fills the shared AdParams and creates a
 * ScriptRequester. loadWhenReady polls every 200 ms until the requester is ready. requestAd then
 * adds location and adapter to the params and asks the requester for an ad, and each callback
 * swaps the child view, notifies the BannerListener and schedules the next refresh. Attach and
 * detach events pause and resume the delayed work held on the main-thread handler.
 */
package com.bravotra.sdk.banner;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravotra.sdk.tracking.Ad;
import com.bravotra.sdk.tracking.AdCallback;
import com.bravotra.sdk.script.ScriptEvent;
import com.bravotra.sdk.script.ScriptRequester;
import com.bravotra.sdk.logging.Logger2;
import com.bravotra.sdk.logging.SdkInitializer;
import com.bravotra.sdk.parameters.AdParams;
import com.bravotra.sdk.tasks.SafeTask;
import com.bravotra.sdk.location.LocationProvider;
import com.bravotra.sdk.tags.TagListeners;
import com.bravotra.sdk.tags.TagView;
import com.bravotra.sdk.utils.DisplayUtils;
import com.bravotra.sdk.utils.SdkSetup;

import java.util.HashMap;

public class BannerView extends RelativeLayout {

	private static String logTag = "BravoTra.Banner";

	Context context;
	TagView adView;
	ScriptRequester requester;
	private String adapter = "core";
	/**
	 * Seconds between refreshes. It is 0 by default and scheduleRefresh does nothing below 10, so
	 * refresh stays off until setRefresh is called with 10 or more.
	 */
	private int refreshInterval = 0;

	private BannerListener listener;
	AdParams params;

	private boolean ready = false;
	private boolean detached = false;
	/**
	 * True while loadWhenReady is polling for readiness, so reattaching resumes polling instead of
	 * a refresh.
	 */
	private boolean waiting = false;
	private BannerListener emptyListener = new BannerListener() {
		@Override
		public void onAdLoaded(BannerView banner) {
		}

		@Override
		public void onAdFailed(BannerView banner, Exception e) {
		}

		@Override
		public void onAdClicked(BannerView banner) {
		}

		@Override
		public void onNoFill(BannerView banner) {
		}
	};

	public BannerView(Context context, int width, int height, String key, BannerListener listener) {
		super(context);

		Logger2.getInstance().init(context, key, "banner");

		SdkInitializer.init(context);

		Logger2.getInstance().log("Banner constructor(2)", "banner", Logger2.getExtras());

		// Bound to the main looper so the delayed load and refresh tasks run on the UI thread,
		// where the child views are changed.
		handler = new Handler(context.getMainLooper());
		initialize(context, width, height, key, false, listener);
	}
	
	public interface BannerListener {
		void onAdLoaded(BannerView banner);
		void onAdFailed(BannerView banner, Exception e);
		void onAdClicked(BannerView banner);
		void onNoFill(BannerView banner);
	}
	
	private final Handler handler;
	
	public void setListener(BannerListener listener) {
		if (listener == null) {
			this.listener = emptyListener;
		} else {
			this.listener = listener;
		}
	}

	//init
	private void initialize(final Context context, int width, int height, final String key, boolean dynamicMode, BannerListener listener) {
		this.context = context;
		ready = true;

		//default params
		if (params == null) {
			params = new AdParams();
		}

		params.setContext(this.context);
		params.setAdspace(width, height, key, "core");
		params.loadDefaults(this.context);


		// In dynamic mode the caller's layout params are kept. Otherwise the view is sized to
		// width by height dp, converted to pixels.
		if (!dynamicMode) {
			this.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(width, this.context), DisplayUtils.dpToPx(height, this.context)));
		}


		// A non-null listener argument wins. Otherwise an existing listener is kept, and only a
		// missing one is replaced by the no-op listener.
		if (listener != null) {
			this.listener = listener;
		} else if (this.listener == null) {
			this.listener = emptyListener;
		}

		requester = new ScriptRequester(this.context, new ScriptEvent.ScriptEventListener() {
			@Override
			public void onEvent(ScriptEvent event) {
			}
		});
		SdkSetup.setup(context);

		SdkSetup.start(context);
	}

	//refresh
	protected void scheduleRefresh() {
		if (refreshInterval >= 10 && !detached) {
			final BannerView banner = this;
			// The interval is in seconds: setRefresh(30) gives a 30000 ms delay before
			// loadWhenReady runs again.
			handler.postDelayed(new SafeTask(this.context) {
				@Override
				public void execute() {
					banner.loadWhenReady();
				}
			}, refreshInterval * 1000);
		}
	}

	public void loadWhenReady() {
		if (ready && requester.isReady()) {
			waiting = false;
			requestAd();
		} else {
			waiting = true;
			// Retries every 200 ms. Each retry that still finds the requester not ready calls
			// loadWhenReady, which posts the next retry.
			handler.postDelayed(new SafeTask(context) {
				@Override
				public void execute() {
					if (ready && requester.isReady()) {
						waiting = false;
						requestAd();
					} else {
						loadWhenReady();
					}
				}
			}, 200);
		}
	}

	public void requestAd() {

		Logger2.getInstance().log("entered loadWhenReady", "banner", Logger2.getExtras());

		//location
		try {
			// Failures here are swallowed by the empty catch, so the request still goes out with
			// whatever params were already set.
			Location location = LocationProvider.getInstance().getLocation(this.context);
			if (location != null) {
				params.put("latitude", location.getLatitude());
				params.put("longitude", location.getLongitude());
			} else {
				// Without a location the keys are reset to null, so coordinates from an earlier
				// request are not sent again.
				params.put("latitude", null);
				params.put("longitude", null);
			}
			params.setAdapter(adapter);
		} catch (Throwable t) {
		}

		final BannerView banner = this;

		requester.request("https://sdk.starbolt.io/dist/engine/banner_android.js", params, new ScriptRequester.ScriptCallback() {

			@Override
			public void onLoaded(String result) {
				Logger2.getInstance().log("onBravoTraAdLoaded", "banner", Logger2.getExtras());
				banner.removeAllViews();


				final HashMap<String, String> bannerData = params.getParams();

				banner.adView = new TagView(banner.context, params.buildUrl("https://sdk.starbolt.io/dist/tags/tagAndroid.html"), Integer.parseInt(bannerData.get("adspace_width")), Integer.parseInt(bannerData.get("adspace_height")), bannerData.get("s"), new TagListeners.TagListener() {
					@Override
					public void onError(View view, String message) {
						Logger2.getInstance().log("onBannerError: " + message, "banner", Logger2.getExtras());
					}

					@Override
					public void onLoaded(View view) {
						Logger2.getInstance().log("onBannerLoaded", "banner", Logger2.getExtras());
					}

					@Override
					public void onClicked(View view) {
						banner.listener.onAdClicked(banner);
						Logger2.getInstance().log("onBannerClicked", "banner", Logger2.getExtras());
					}

					@Override
					public void onNoFill(View view) {
						Logger2.getInstance().log("onNoFill", "banner", Logger2.getExtras());
					}
				});
				banner.addView(adView);

				adView.loadAd(result);

				if (listener != null) {
					listener.onAdLoaded(banner);
				}

				scheduleRefresh();
			}

			@Override
			public void onViewLoaded(Ad ad, View adView) {

				ad.setCallback(new AdCallback() {

				});

				banner.removeAllViews();
				banner.addView(adView);

				if (listener != null) {
					listener.onAdLoaded(banner);
				}

				scheduleRefresh();
			}

			@Override
			public void onError(Exception e) {
				// Only the exact message "No Ad Available" counts as no fill. Any other error,
				// including a null exception, goes to onAdFailed, and both paths schedule the next
				// refresh.
				if (e != null && e.getLocalizedMessage() != null && "No Ad Available".equals(e.getLocalizedMessage())) {
					if (listener != null) {
						listener.onNoFill(banner);
					}
				} else {
					if (listener != null) {
						listener.onAdFailed(banner, e);
					}
				}

				scheduleRefresh();
			}
		});
	}

	public void setParams(AdParams params) {
		// Merges the given values into the existing params instead of replacing them, so defaults
		// from initialize remain unless overwritten.
		this.params.putAll(params.getParams());
	}

	//adapter setter
	public void setAdapter(String adapter) {
		if (adapter == null || adapter.isEmpty()) {
			return;
		}
		this.adapter = adapter;
	}

	//refresh setter
	public void setRefresh(int interval) {
		if (interval < 10) return;
		this.refreshInterval = interval;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// Removing every pending callback stops both polling and refresh while the view is off
		// screen.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a view that was detached resumes work: it polls again if it was waiting for
		// readiness, otherwise it reschedules the refresh.
		if (detached) {
			detached = false;
			if (waiting) {
				loadWhenReady();
			} else {
				scheduleRefresh();
			}
		}
	}

	
}
