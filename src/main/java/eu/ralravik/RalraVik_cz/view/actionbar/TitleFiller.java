/*
 * Writes the title, subtitle and text colour into action bar views.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

interface TitleFiller {
    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setTextColor(int color);
}
