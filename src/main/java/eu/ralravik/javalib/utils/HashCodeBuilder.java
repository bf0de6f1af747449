package eu.ralravik.javalib.utils;

/**
 * Combines values into one hash code, e.g.
 * {@code HashCodeBuilder.getBuilder().addValue(type).addValue(id).toHashCode()}. Equal values in
 * the same order give the same code; the order matters.
 */
public final class HashCodeBuilder {

    private int hashCode = 17;

    private HashCodeBuilder() {
    }

    public static HashCodeBuilder getBuilder() {
        return new HashCodeBuilder();
    }

    public HashCodeBuilder addValue(Object value) {
        hashCode = 31 * hashCode + (value == null ? 0 : value.hashCode());
        return this;
    }

    public int toHashCode() {
        return hashCode;
    }
}
