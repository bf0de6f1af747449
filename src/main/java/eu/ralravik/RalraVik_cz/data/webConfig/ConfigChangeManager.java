package eu.ralravik.RalraVik_cz.data.webConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners about the web config: each listener hears the entries of its type as they are
 * applied, and about network errors of the load.
 */
public class ConfigChangeManager {

    public interface ChangeListener {
        ConfigTypes configType();

        void onChange(String step);

        void onNetworkError(boolean networkErrorState);
    }

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyChange(ConfigTypes type, String step) {
        for (ChangeListener listener : listeners) {
            if (listener.configType() == type) {
                listener.onChange(step);
            }
        }
    }

    public void notifyNetworkError(boolean networkErrorState) {
        for (ChangeListener listener : listeners) {
            listener.onNetworkError(networkErrorState);
        }
    }
}
