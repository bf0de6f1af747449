package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;

/**
 * The sliding sport menu of the main screen.
 */
public interface Menu {
    void toggle();

    boolean isOpen();

    void close();

    void closeWithoutAnim();

    /**
     * While disabled the menu can be neither opened nor swiped in.
     */
    void enable();

    void disable();

    void onSave(State<Bundle> state);

    void onLoad(State<Bundle> state);
}
