/*
 * Participant logo model that picks the home participant's image and id at a set position, so
 * several golf logos can come from one event model. setModel must come before any getter.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

import java.util.List;

public class ParticipantGolfLogoModelImpl implements ParticipantLogoModel {
    private EventModel model;
    private int participantPos = 0;

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void setParticipantPositionId(int participantPos) {
        this.participantPos = participantPos;
    }

    public void recycle() {
        this.model = null;
        this.participantPos = 0;
    }

    @Override
    public String getImageName() {
        final List<String> images = model.getParticipantImages(ParticipantType.HOME);
        // An out-of-range position gives null: with two images, position 2 returns null, and the
        // logo filler then skips the view.
        if(images!=null&&images.size()>participantPos) {
            return images.get(participantPos);
        } else {
            return null;
        }
    }

    @Override
    public String getParticipantId() {
        if(model.homeParticipantIds!=null&&model.homeParticipantIds.length>participantPos) {
            return model.homeParticipantIds[participantPos];
        } else {
            return null;
        }
    }

    @Override
    public int getSportId() {
        return model.sportId;
    }
}
