package eu.ralravik.javalib.data;

/**
 * Turns a source model into the model a view shows. An implementation may reuse one result
 * object; recycle releases what the last result holds.
 */
public interface ModelTransformer<S, T> {

    T transform(S source);

    void recycle();
}
