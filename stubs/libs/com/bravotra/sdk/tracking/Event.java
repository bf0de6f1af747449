// Stand-in for the ad SDK's tracking event (com.bravotra.sdk.tracking.Event), which the registry doesn't
// serve: the named event that a Tracker receives.
package com.bravotra.sdk.tracking;

public class Event {

    private final String name;

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
