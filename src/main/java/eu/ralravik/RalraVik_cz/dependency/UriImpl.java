/*
 * Wraps a URI string as a value: equality and hash code depend only on that string, and toString
 * gives it back unchanged.
 */
package eu.ralravik.RalraVik_cz.dependency;

import eu.ralravik.javalib.dependency.Uri;

public class UriImpl implements Uri {

    private final String uriString;

    public UriImpl(String uriString) {
        this.uriString = uriString;
    }

    @Override
    public String getUriString() {
        return uriString;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UriImpl)) return false;
        UriImpl other = (UriImpl) o;
        // Two wrappers of null are equal; a null and a non-null string are not.
        return uriString == null ? other.uriString == null : uriString.equals(other.uriString);
    }

    @Override
    public int hashCode() {
        return uriString != null ? uriString.hashCode() : 0;
    }

    @Override
    public String toString() {
        return uriString;
    }
}
