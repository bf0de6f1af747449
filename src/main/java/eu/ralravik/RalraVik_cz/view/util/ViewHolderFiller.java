package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;

/**
 * Writes one model into the views of a holder.
 */
public interface ViewHolderFiller<H, M> {
    void fillHolder(Context context, H holder, M model);
}
