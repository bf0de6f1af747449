/*
 * Sets the id on the Incident given to the constructor and returns this builder for chaining;
 * build() hands back that same instance.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Incident;

public class IncidentBuilder {

    private final Incident incident;

    public IncidentBuilder(Incident incident) {
        this.incident = incident;
    }

    public IncidentBuilder setId(int id) {
        incident.setId(id);
        return this;
    }

    public Incident build() {
        return incident;
    }
}
