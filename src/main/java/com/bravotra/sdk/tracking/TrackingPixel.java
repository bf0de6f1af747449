/*
 * Holds a pixel URL, class name and parameter parsed from a JSON object.
 */
package com.bravotra.sdk.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingPixel {
	public String pixelUrl;
	public String className;
	public String parameter;

	public static TrackingPixel fromJson(JSONObject json) {
		TrackingPixel result = new TrackingPixel();

		try {
			result.pixelUrl = json.getString("pixel");
			result.className = json.getString("class");
			result.parameter = json.getString("parameter");
		} catch (JSONException e) {
			// A missing key makes getString throw, so the caller gets null rather than a partly
			// filled pixel.
			return null;
		}

		return result;
	}
}
