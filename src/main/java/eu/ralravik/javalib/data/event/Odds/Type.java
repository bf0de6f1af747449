package eu.ralravik.javalib.data.event.Odds;

import java.util.List;

/**
 * A betting type: which outcomes it offers, in the order they are shown.
 */
public interface Type {

    int getId();

    List<Outcome> getOutcomes();
}
