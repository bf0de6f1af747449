package eu.ralravik.javalib.data.event.lineup.list;

import eu.ralravik.javalib.data.event.lineup.GroupType;

import java.util.List;
import java.util.Map;

/**
 * The groups of a lineup as list items of type T, by group type.
 */
public interface EventLineupProvider<T> {

    Map<GroupType, List<T>> getGroups();
}
