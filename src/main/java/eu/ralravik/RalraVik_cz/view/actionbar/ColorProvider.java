package eu.ralravik.RalraVik_cz.view.actionbar;

interface ColorProvider {
    /**
     * The colour value of a colour resource.
     */
    int getColorFromResId(int colorId);
}
