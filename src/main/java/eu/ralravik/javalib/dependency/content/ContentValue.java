package eu.ralravik.javalib.dependency.content;

/**
 * One column value of a content row; the concrete types carry the value.
 */
public interface ContentValue {

    String getKey();
}
