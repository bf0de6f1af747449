// Stand-in for the ad SDK's tag listener holder (com.bravotra.sdk.tags.TagListeners), which the registry
// doesn't serve.
package com.bravotra.sdk.tags;

import android.view.View;

public final class TagListeners {

    private TagListeners() {
    }

    public interface TagListener {
        void onError(View view, String message);

        void onLoaded(View view);

        void onClicked(View view);

        void onNoFill(View view);
    }
}
