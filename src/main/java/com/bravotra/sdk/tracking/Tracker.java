/*
 * Declares the three operations a tracker implements: track an Event with URL and properties,
 * clear, and onEvent.
 */
package com.bravotra.sdk.tracking;

import android.content.Context;

import java.util.Map;

public interface Tracker {
	public void track(Context context, Event event, String url, Map<String, Object> properties);

	public void clear();

	public void onEvent(Event event);
}
