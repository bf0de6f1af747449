package eu.ralravik.RalraVik_cz.view.event.detail.header;

public interface InfoSentenceModel {
    String getText();

    /**
     * Drawable resource id.
     */
    int getBackgroundResource();

    /**
     * Color resource id.
     */
    int getTextColor();
}
