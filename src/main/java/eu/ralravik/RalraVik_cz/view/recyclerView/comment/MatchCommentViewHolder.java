/*
 * Holder of a comment row: RecyclerViewHolderLayout gets the row view, and the comment's text view
 * is looked up once from it.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView.comment;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewHolderLayout;

public final class MatchCommentViewHolder extends RecyclerViewHolderLayout {
    public final TextView text;

    public MatchCommentViewHolder(View view) {
        super(view);
        text = view.findViewById(R.id.commentText);
    }
}
