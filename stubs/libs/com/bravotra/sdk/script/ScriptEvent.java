// Stand-in for the ad SDK's script event (com.bravotra.sdk.script.ScriptEvent), which the registry doesn't
// serve: a named event that the script requester reports to its listener.
package com.bravotra.sdk.script;

public class ScriptEvent {

    private final String name;

    public ScriptEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public interface ScriptEventListener {
        void onEvent(ScriptEvent event);
    }
}
