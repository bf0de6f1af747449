package eu.ralravik.RalraVik_cz.view.event.detail.header;

public interface ParticipantLogoModel {
    /**
     * Null when there is no logo to show.
     */
    String getImageName();

    /**
     * Null when the logo opens no participant page.
     */
    String getParticipantId();

    int getSportId();
}
