/*
 * Exposes a URI only as its text, through getUriString.
 */
package eu.ralravik.javalib.dependency;

public interface Uri {

    String getUriString();
}
