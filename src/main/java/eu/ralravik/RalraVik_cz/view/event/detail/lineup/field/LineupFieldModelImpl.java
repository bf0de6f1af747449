/*
 * Plain immutable LineupFieldModel holding a formation and two resource ids for the field look.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationIndent;

public class LineupFieldModelImpl implements LineupFieldModel {
    private final Formation formation;
    private final int fieldImage;
    private final int fieldBackground;

    public LineupFieldModelImpl(Formation formation, int fieldImage, int fieldBackground) {
        this.formation = formation;
        this.fieldImage = fieldImage;
        this.fieldBackground = fieldBackground;
    }

    @Override
    public Formation getFormation() {
        return formation;
    }

    @Override
    public FormationIndent getFormationIdent() {
        // The ident is read from the formation on each call, so the formation must not be null
        // when this is called.
        return formation.getIdent();
    }

    @Override
    public int getFieldImage() {
        return fieldImage;
    }

    @Override
    public int getFieldBackground() {
        return fieldBackground;
    }
}
