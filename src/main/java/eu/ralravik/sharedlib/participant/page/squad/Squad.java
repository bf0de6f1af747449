package eu.ralravik.sharedlib.participant.page.squad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A team's squad as groups of players, in feed order.
 */
public class Squad {

    private final List<Group> groups = new ArrayList<>();

    public List<Group> getGroups() {
        return Collections.unmodifiableList(groups);
    }

    public void addGroup(Group group) {
        groups.add(group);
    }
}
