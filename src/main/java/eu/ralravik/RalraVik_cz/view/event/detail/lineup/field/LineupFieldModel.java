package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationIndent;

/**
 * The formation to draw on the field and the sport's field look.
 */
public interface LineupFieldModel {
    Formation getFormation();

    /**
     * Identifies the drawn formation, so an unchanged one is not drawn again.
     */
    FormationIndent getFormationIdent();

    /**
     * Drawable of the field.
     */
    int getFieldImage();

    /**
     * Colour resource around the field.
     */
    int getFieldBackground();
}
