package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * For layouts without an empty-screen view: there is nothing to show or hide.
 */
public class DummyEmptyScreenManager implements EmptyScreenManager {
    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
