/*
 * Platform view of one comment row, written by CommentDataProviderImpl's filler.
 */
package eu.ralravik.sharedlib.data.table.view.comment;

public interface CommentView {

    void fillComment(String text);
}
