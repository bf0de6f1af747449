package eu.ralravik.RalraVik_cz.view;

/**
 * Shared parts of the odds views of an event.
 */
public class EventOddsViewFiller extends ViewFiller {

    /**
     * The image cache key of a bookmaker's logo; the same for every size the logo is loaded in.
     */
    public static String getBookmakerImageFileName(int bookmakerId) {
        return "bookmaker_" + bookmakerId + ".png";
    }
}
