package eu.ralravik.RalraVik_cz.view.recyclerView.comment;

import android.text.Html;

import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.sharedlib.data.table.view.comment.CommentView;

/**
 * Writes one match comment; the feed text may carry simple HTML markup.
 */
public class MatchCommentViewImpl extends RowDefaultViewImpl<MatchCommentViewHolder> implements CommentView {

    @SuppressWarnings("deprecation")
    @Override
    public void fillComment(String text) {
        getViewHolder().text.setText(text == null ? "" : Html.fromHtml(text));
    }
}
