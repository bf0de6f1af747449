/*
 * Creates a main tab view from a label and two images, and adds it.
 */
package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.view.MainTabView;

public interface TabsFactory {
    MainTabView createAndAddTabView(String text, int unselectedImageResourceId, int selectedImageResourceId);
}
