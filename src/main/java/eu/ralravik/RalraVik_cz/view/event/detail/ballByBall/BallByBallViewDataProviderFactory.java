/*
 * Builds the cricket ball-by-ball tab as a MenuTabsViewDataProvider over the node tree.
 * NodeListDataProvider picks the ROW_CRICKET_OVER nodes, and a node-type convert view manager
 * inflates the row layout and its BallByBallRowViewHolder for them. The holder filler points one
 * shared BallByBallRowViewImpl at each holder and runs fill. fill reads the row values by the KEY
 * constants and shows or hides each ball view.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.ballByBall;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.TabListableRowViewFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.table.NodeTypesConvertViewManagerBuilder;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.event.detail.ballByBall.view.BallByBallRowView;

/**
 * The ball-by-ball tab of cricket from its node feed: one row per ROW_CRICKET_OVER node with its
 * OVERS, RUNS, SCORE, INFO (who bowls to whom) and BALLS, the over's balls separated by "|", each
 * "text:code" where the code is the colour code of the ball's kind (four, six, wicket, other).
 */
public final class BallByBallViewDataProviderFactory {

    /**
     * Keys under which fill reads the row model's values.
     */
    public static final String KEY_OVERS = "OVERS";
    public static final String KEY_RUNS = "RUNS";
    public static final String KEY_SCORE = "SCORE";
    public static final String KEY_INFO = "INFO";
    public static final String KEY_BALLS = "BALLS";

    private BallByBallViewDataProviderFactory() {
    }

    public static MenuTabsViewDataProvider<TabFragment.TabListableInterface> make(Node root) {
        // One view object serves every row: it is pointed at a holder, filled and recycled within
        // each fillHolder call, so calls must not overlap.
        final BallByBallRowViewImpl rowView = new BallByBallRowViewImpl();
        ViewHolderFiller<BallByBallRowViewHolder, NodeRowModel> filler = new ViewHolderFiller<BallByBallRowViewHolder, NodeRowModel>() {
            @Override
            public void fillHolder(Context context, BallByBallRowViewHolder holder, NodeRowModel model) {
                rowView.setViewHolder(holder);
                fill(rowView, model);
                rowView.recycle();
            }
        };
        // Only ROW_CRICKET_OVER nodes get a convert view manager here.
        NodeTypesConvertViewManagerBuilder builder = new NodeTypesConvertViewManagerBuilder()
                .setNodeTypeConvertViewManager(NodeType.ROW_CRICKET_OVER, new ConvertViewManagerImpl<>(filler,
                        new ClassViewHolderFactory<>(BallByBallRowViewHolder.class), new InflaterViewFactory(R.layout.event_detail_ball_by_ball_row)));
        return new MenuTabsViewDataProviderImpl<>(new NodeListDataProvider(root, NodeType.ROW_CRICKET_OVER),
                new TabListableRowViewFactory<NodeRowModel>(builder.createNodeTypesConvertViewManager(), false), null);
    }

    /**
     * Takes the BallByBallRowView interface, so any implementation can be filled from a row model.
     */
    static void fill(BallByBallRowView view, NodeRowModel model) {
        // Missing values are shown as empty text instead of being passed on as null.
        view.fillOvers(nonNull(model.getValue(KEY_OVERS)));
        view.fillRuns(nonNull(model.getValue(KEY_RUNS)));
        view.fillScore(nonNull(model.getValue(KEY_SCORE)));
        view.fillBowlerToBatsmanInfo(nonNull(model.getValue(KEY_INFO)));
        String balls = model.getValue(KEY_BALLS);
        // The bar is escaped because split takes a regular expression. A null or empty value gives
        // no parts, so every ball view is hidden.
        String[] parts = balls == null || balls.isEmpty() ? new String[0] : balls.split("\\|");
        // Runs up to the view's ball slots: parts beyond that count are not shown, and slots
        // beyond the parts are hidden.
        for (int i = 0; i < view.getMaxBallsCount(); i++) {
            if (i >= parts.length) {
                view.hideBallView(i);
                continue;
            }
            // The last colon splits text from code, so the text itself may contain colons. A part
            // without a colon keeps its whole text and gets code 0.
            int separator = parts[i].lastIndexOf(':');
            String text = separator < 0 ? parts[i] : parts[i].substring(0, separator);
            int code = separator < 0 ? 0 : eu.ralravik.sharedlib.utils.NumberUtils.parseIntSafe(parts[i].substring(separator + 1));
            // Example "1lb:0|4:1" with six slots: slot 0 shows "1lb" in small size because its
            // length is 3, slot 1 shows "4" at normal size with code 1, and slots 2 to 5 are
            // hidden.
            view.showBallView(i, code, text, text.length() > 1 ? view.getBallTextSizeSmall() : view.getBallTextSizeNormal());
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
