/*
 * Value object that compares formations by name and by nested lists of player ids. equals and
 * hashCode use the same three fields, so equal idents hash alike and can serve as hash keys.
 */
package eu.ralravik.javalib.data.event.lineup;

import java.util.List;

/**
 * Identity of a drawn formation: its name and the players on each line. Equal idents draw the
 * same field.
 */
public final class FormationIndent {

    private final String name;
    private final List<List<String>> homeLines;
    private final List<List<String>> awayLines;

    public FormationIndent(String name, List<List<String>> homeLines, List<List<String>> awayLines) {
        this.name = name;
        this.homeLines = homeLines;
        this.awayLines = awayLines;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormationIndent that = (FormationIndent) o;
        // The name may be null. The line lists must not be null, since equals and hashCode call
        // them directly.
        return (name == null ? that.name == null : name.equals(that.name))
                && homeLines.equals(that.homeLines)
                && awayLines.equals(that.awayLines);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // List.hashCode depends only on the elements, so equal nested id lists give the same hash,
        // null ids included.
        result = 31 * result + homeLines.hashCode();
        result = 31 * result + awayLines.hashCode();
        return result;
    }
}
