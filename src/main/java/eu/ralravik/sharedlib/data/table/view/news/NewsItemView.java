package eu.ralravik.sharedlib.data.table.view.news;

/**
 * Platform view of one news row.
 */
public interface NewsItemView {

    void fillId(String id);

    void fillTitle(String title);

    void fillLink(String link);

    void fillImageUrl(String imageUrl);

    void fillImageEmpty();

    void fillCategory(String category);

    /**
     * Publishing time and medium, e.g. "2 hours ago, Sports Daily".
     */
    void fillInfo(String info);
}
