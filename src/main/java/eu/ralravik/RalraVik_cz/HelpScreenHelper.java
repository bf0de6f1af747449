package eu.ralravik.RalraVik_cz;

/**
 * Queues the help screens shown when the main list opens.
 */
public final class HelpScreenHelper {

    /**
     * Where the menu help arrow ends, measured from the screen's start edge: the action bar's left
     * (menu) button is 56dp wide.
     */
    private static final int MENU_ARROW_END_DP = 56;

    private HelpScreenHelper() {
    }

    public static void showStartupHelpScreens() {
        HelpScreen.Type.MENU.setDialogWidthValue(Common.dimensionToPx(MENU_ARROW_END_DP));
        boolean introductionQueued = HelpScreen.show(HelpScreen.Type.MAIN);
        HelpScreen.show(HelpScreen.Type.MENU);
        // A user who sees the introduction for the first time needs no "what's new" screen.
        HelpScreen.showNewFeature(introductionQueued);
    }
}
