/*
 * Fans start and stop out to named checkers, giving each its own sub-state kept in the outer state
 * under the checker's name, so saved data of different checkers does not mix. All checkers share
 * the one refresh listener.
 */
package eu.ralravik.javalib.app.refresh;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.dependency.StateFactory;

import java.util.Map;

/**
 * Runs several checkers as one; each keeps its state nested under its name.
 */
public class AppRefreshCheckerCollection implements AppRefreshChecker {

    private final Map<String, AppRefreshChecker> checkers;
    private final StateFactory stateFactory;

    public AppRefreshCheckerCollection(Map<String, AppRefreshChecker> checkers, StateFactory stateFactory) {
        this.checkers = checkers;
        this.stateFactory = stateFactory;
    }

    @Override
    public void start(State state, OnRefreshListener listener) {
        for (Map.Entry<String, AppRefreshChecker> entry : checkers.entrySet()) {
            State checkerState = state.getState(entry.getKey());
            // A checker with nothing saved under its name, such as on a first start, gets a new
            // state from the factory.
            if (checkerState == null) {
                checkerState = stateFactory.make();
            }
            entry.getValue().start(checkerState, listener);
        }
    }

    @Override
    public void stop(State state) {
        for (Map.Entry<String, AppRefreshChecker> entry : checkers.entrySet()) {
            // Each stop writes into a new state that is then put under the checker's name, so only
            // what the checker writes now is saved.
            State checkerState = stateFactory.make();
            entry.getValue().stop(checkerState);
            state.putState(entry.getKey(), checkerState);
        }
    }
}
