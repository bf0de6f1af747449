/*
 * Creates LineupIncidentSpan icons sized to the TextView's line height and shifted sideways so
 * that neighbouring icons overlap by the lineup_incident_icon_overlap dimension. The no-argument
 * constructor selects the incidents-count label style.
 */
package eu.ralravik.RalraVik_cz.view.util.span;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class IconSpanFactoryWithTranslateX implements TextViewWithIcon.IconSpanFactory {

    private TextType textType;

    public enum TextType {
        INCIDENTS_COUNT,
        /**
         * drawn text is centered to icon
         */
        TEXT_CENTERED
    }

    public IconSpanFactoryWithTranslateX() {
        this(TextType.INCIDENTS_COUNT);
    }

    public IconSpanFactoryWithTranslateX(TextType textType) {
        this.textType = textType;
    }

    @Override
    public ImageSpan make(TextView currentView, Drawable icon, int icoPos, int countIcon) {
        final LineupIncidentSpan span = new LineupIncidentSpan(currentView.getContext(), icon, 1, textType);

        int iconSize = currentView.getLineHeight();

        icon.setBounds(0, 0, iconSize, iconSize);

        final Resources resources = currentView.getContext().getResources();
        final int incidentOverlapWidth = resources.getDimensionPixelOffset(R.dimen.lineup_incident_icon_overlap);

        final int iconPosFlipped = countIcon - icoPos - 1;
        // Example with iconSize 40, overlap 10 and 3 icons: position 0 gives 0+80−20=60, position
        // 1 gives −40+40−10=−10, and position 2 gives −80+0−0=−80.
        final int translateX = -iconSize * icoPos + iconSize * (iconPosFlipped) - incidentOverlapWidth * iconPosFlipped;
        span.translateX(translateX);
        // The last icon also reports (count−1)×overlap fewer pixels of width, e.g. 20 for 3 icons
        // with overlap 10, through LineupIncidentSpan's resize.
        if (icoPos + 1 == countIcon) { // last icon
            span.translateX(translateX, (countIcon - 1) * incidentOverlapWidth);
        }

        return span;
    }

}
