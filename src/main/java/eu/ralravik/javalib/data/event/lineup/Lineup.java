/*
 * Top level of an event's lineup: groups and formations in insertion order behind read-only views.
 * It also holds a formation name that is set separately and is not linked to any Formation in the
 * list.
 */
package eu.ralravik.javalib.data.event.lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Lineup {

    private String formationName;
    private final List<Group> groups = new ArrayList<>();
    private final List<Formation> formations = new ArrayList<>();

    public String getFormationName() {
        return formationName;
    }

    public void setFormationName(String formationName) {
        this.formationName = formationName;
    }

    public List<Group> getGroups() {
        return Collections.unmodifiableList(groups);
    }

    public void addGroup(Group group) {
        groups.add(group);
    }

    public List<Formation> getFormations() {
        return Collections.unmodifiableList(formations);
    }

    public void addFormation(Formation formation) {
        formations.add(formation);
    }
}
