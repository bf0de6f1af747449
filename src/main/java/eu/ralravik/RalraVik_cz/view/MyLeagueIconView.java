package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import eu.ralravik.RalraVik_cz.MyLeagues;

/**
 * Action bar button showing whether the bound league is one of my leagues (selected state). The
 * click listener updates MyLeagues and then flips the look with toggle().
 */
public class MyLeagueIconView extends ImageButton implements eu.ralravik.javalib.mvp.actionbar.view.icon.MyLeagueIconView {

    private String templateId;
    private int sportId;

    public MyLeagueIconView(Context context) {
        super(context);
    }

    public MyLeagueIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLeagueIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTemplate(String templateId, int sportId) {
        this.templateId = templateId;
        this.sportId = sportId;
        refresh();
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public void toggle() {
        setSelected(!isSelected());
    }

    /**
     * A removal can be cancelled in its confirmation dialog, so the look is read again when the
     * window gets the focus back from the dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            refresh();
        }
    }

    private void refresh() {
        setSelected(templateId != null && MyLeagues.isTopLeague(sportId, templateId));
    }
}
