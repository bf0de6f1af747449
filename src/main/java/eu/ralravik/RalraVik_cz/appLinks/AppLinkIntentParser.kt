/*
 * Reads app-link VIEW intents whose URI carries a "t" type parameter and an "id" parameter.
 * isValid checks the shape, and getAppLinkConfig maps the parameters to an AppLinkConfig.
 */
package eu.ralravik.RalraVik_cz.appLinks

import android.content.Intent

import eu.ralravik.sharedlib.utils.NumberUtils

object AppLinkIntentParser {

    const val QUERY_PARAM_TYPE = "t"
    const val QUERY_PARAM_ID = "id"

    fun isValid(intent: Intent?): Boolean {
        val isViewAction = Intent.ACTION_VIEW == intent?.action
        val data = intent?.data
        // Both query parameters must be present. A null intent, null data or a non-VIEW action
        // yields false.
        return if (isViewAction) data?.getQueryParameter(QUERY_PARAM_TYPE) != null && data.getQueryParameter(QUERY_PARAM_ID) != null
        else false
    }

    fun getAppLinkConfig(intent: Intent?): AppLinkConfig {
        // This fallback of UNKNOWN type and empty id is returned when getById gives null or the id
        // parameter is missing.
        val emptyAppLinkConfig by lazy { AppLinkConfig(AppLinksEntityType.UNKNOWN, "") }
        val type = intent?.data?.getQueryParameter(QUERY_PARAM_TYPE)
        val appLinksEntityType = AppLinksEntityType.getById(NumberUtils.parseIntSafe(type))
        if (appLinksEntityType != null) {
            val id = intent?.data?.getQueryParameter(QUERY_PARAM_ID)
            return if (id != null) AppLinkConfig(appLinksEntityType, id)
            else emptyAppLinkConfig
        } else {
            return emptyAppLinkConfig
        }
    }

    data class AppLinkConfig constructor(val type: AppLinksEntityType, val id: String)

}
