/*
 * Participant logo model over an event model that always takes the first home image. setModel must
 * come before any getter, and recycle clears the model.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

import java.util.List;

public class ParticipantLogoModelEventModelAdapter implements ParticipantLogoModel {
    private EventModel model;

    @Override
    public String getImageName() {
        final List<String> images = model.getParticipantImages(ParticipantType.HOME);

        return images.isEmpty() ? null : images.get(0);
    }

    @Override
    public String getParticipantId() {
        // An id is returned only when there is exactly one home participant. With two ids the
        // result is null, so the logo gets no click listener.
        if(model.homeParticipantIds!=null&&model.homeParticipantIds.length==1) {
            return model.homeParticipantIds[0];
        } else {
            return null;
        }
    }

    @Override
    public int getSportId() {
        return model.sportId;
    }

    public void setModel(EventModel model) {
        this.model = model;
    }

    public void recycle() {
        this.model = null;
    }
}
