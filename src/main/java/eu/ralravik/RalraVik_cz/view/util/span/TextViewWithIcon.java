package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Collects a label and icons, then writes them into a text view as one spanned text.
 */
public interface TextViewWithIcon {

    /**
     * Makes the image span of the icon at icoPos out of countIcon icons.
     */
    interface IconSpanFactory {
        ImageSpan make(TextView currentView, Drawable icon, int icoPos, int countIcon);
    }

    void setAppendToStart(boolean b);

    void setIconSeparator(String text);

    void addIcon(Drawable ico);

    void addIcon(Drawable ico, String txt);

    void addIcon(Drawable ico, String txt, IconSpanFactory iconSpanFactory);

    void setLabel(String label);

    void clear();

    void setIconSpanFactory(IconSpanFactory iconSpanFactory);

    void create(TextView currentView);
}
