package eu.ralravik.RalraVik_cz.net;

import android.content.Intent;

/**
 * The identity of a download request Intent: requests with equal keys are downloaded once.
 */
interface RequestClientKeyProvider {
    String getKey(Intent intent);
}
