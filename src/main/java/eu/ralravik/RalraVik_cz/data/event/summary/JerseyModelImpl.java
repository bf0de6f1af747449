/*
 * Pairs a jersey with a name; equality and hash code depend on the jersey only.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

public class JerseyModelImpl implements JerseyModel{
    private final Jersey jersey;
    private final String name;

    public JerseyModelImpl(Jersey jersey, String name) {
        this.jersey = jersey;
        this.name = name;
    }

    @Override
    public Jersey getJersey() {
        return jersey;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JerseyModelImpl that = (JerseyModelImpl) o;

        // Jerseys are compared by reference and the name is ignored, so two models with the same
        // jersey but different names are equal.
        return jersey == that.jersey;

    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only the jersey.
        return jersey.hashCode();
    }
}
