/*
 * Draws a team formation on a field image by placing one view per player inside separate home and
 * away wrappers. fillHolder returns early when the holder already shows the same formation
 * identity, which is kept in the field image tag. Otherwise it sets the image and background,
 * empties both wrappers, and measures them to their exact layout sizes. For each team it builds a
 * PlayerGrid from the shared PlayerGridBuilder. The grid hands out one y per line and one x per
 * player. A position outside the field is logged, and the rest of that line is skipped.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.FormationIndent;
import eu.ralravik.javalib.data.event.lineup.FormationLine;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.view.event.detail.lineup.field.PlayerGrid;
import eu.ralravik.javalib.view.event.detail.lineup.field.PlayerGridBuilder;
import eu.ralravik.javalib.view.event.detail.lineup.field.PlayerOutOfFieldException;

import java.util.List;

public class LineupFieldFiller implements ViewHolderFiller<LineupFieldHolder, LineupFieldModel> {

    private final ConvertViewManager<Player> playerConvertViewManager;
    private final PlayerGridBuilder playerGridBuilder;
    /**
     * Player size in pixels, read from dimensions on each fill and used both for the grid and as
     * the child view size.
     */
    private int playerHeight;
    private int playerWidth;

    public LineupFieldFiller(ConvertViewManager<Player> playerConvertViewManager, PlayerGridBuilder playerGridBuilder) {
        this.playerConvertViewManager = playerConvertViewManager;
        this.playerGridBuilder = playerGridBuilder;
    }

    @Override
    public void fillHolder(Context context, LineupFieldHolder holder, LineupFieldModel model) {
        if(!needFill(holder, model)) {
            return;
        }

        // The tag is written before placing players, so a later fill with an equal identity is
        // skipped by needFill.
        holder.fieldImage.setTag(model.getFormationIdent());
        holder.fieldImage.setImageResource(model.getFieldImage());
        holder.lineupFieldContainer.setBackgroundColor(ContextCompat.getColor(context, model.getFieldBackground()));

        holder.fieldWrapperHome.removeAllViews();
        holder.fieldWrapperAway.removeAllViews();

        playerWidth = context.getResources().getDimensionPixelOffset(R.dimen.lineup_player_view_width);
        playerHeight = context.getResources().getDimensionPixelOffset(R.dimen.lineup_player_view_height);

        // Measuring here supplies the measured width and height that addFormationLines reads; the
        // EXACTLY specs take the sizes straight from the layout params, so the wrappers need fixed
        // pixel sizes.
        measure(holder.fieldWrapperHome);
        measure(holder.fieldWrapperAway);

        // The builder is shared between both teams, so the reverse flag must be set before each
        // build; only the away side is reversed.
        playerGridBuilder.setReversePlayerOrder(false);
        addFormationLines(context, model.getFormation().getLines(Team.HOME), holder.fieldWrapperHome, playerGridBuilder);
        playerGridBuilder.setReversePlayerOrder(true);
        addFormationLines(context, model.getFormation().getLines(Team.AWAY), holder.fieldWrapperAway, playerGridBuilder);
    }



    private boolean needFill(LineupFieldHolder holder, LineupFieldModel model) {
        // An untagged image means nothing has been drawn yet.
        if(holder.fieldImage.getTag() == null) return true;

        FormationIndent ident = (FormationIndent) holder.fieldImage.getTag();
        return !ident.equals(model.getFormationIdent());
    }

    private void addFormationLines(Context context, List<FormationLine> lines, ViewGroup fieldWrapper,
                                          PlayerGridBuilder playerGridBuilder) {
        final int fieldHeight = fieldWrapper.getMeasuredHeight();
        final int fieldWidth = fieldWrapper.getMeasuredWidth();
        int lineCount = lines.size();

        // Each team gets its own grid sized to its wrapper and its number of lines, so the same
        // builder can be reused.
        PlayerGrid grid = playerGridBuilder
                .setPlayerWidth(playerWidth)
                .setPlayerHeight(playerHeight)
                .setFieldWidth(fieldWidth)
                .setFieldHeight(fieldHeight)
                .setLinesCount(lineCount)
                .build();


        int lineIndex = 0;

        while (lineIndex < lineCount) {
            FormationLine l = lines.get(lineIndex);
            List<Player> players = l.getPlayers();
            int playerCount = players.size();
            int yPosition = 0;
            int xPosition = 0;

            // If the line's y does not fit, the whole line is logged and skipped, and later lines
            // are still placed.
            try {
                yPosition = grid.getNextY(playerCount);
            } catch (final PlayerOutOfFieldException ex) {
                final int yTmp = yPosition;
                Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager log) {
                        log.log("Invalid yPosition: " + yTmp + " for field height: " + fieldHeight);
                    }
                });
                ex.printStackTrace();
                lineIndex++;
                continue;
            }

            // A failure part-way keeps the players already added. With four players where the
            // third x fails, the first two stay and the loop moves on to the next line.
            try {
                for (int i = 0; i < playerCount; i++) {
                    xPosition = grid.getNextX();
                    addPlayerView(context, fieldWrapper, players.get(i), xPosition, yPosition);
                }
            } catch (final PlayerOutOfFieldException ex2) {
                // The logged x is the last value getNextX returned before the throw, or 0 if the
                // first player failed.
                final int xTmp = xPosition;
                Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager log) {
                        log.log("Invalid xPosition: " + xTmp + " for field width: " + fieldWidth);
                    }
                });
                ex2.printStackTrace();
                lineIndex++;
                continue;
            }

            lineIndex++;
        }
    }


     private void addPlayerView(Context context, ViewGroup fieldWrapper, Player player, int x, int y) {
        // Passes null as the convert view, so no previously built view is offered for reuse.
        View playerView = playerConvertViewManager.getView(context, fieldWrapper, null, player);
        // Children get a fixed size, and their position is set by translation from the wrapper's
        // top-left corner rather than by layout params.
        fieldWrapper.addView(playerView, playerWidth, playerHeight);
        playerView.setTranslationX(x);
        playerView.setTranslationY(y);
    }

    private void measure(ViewGroup view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY));
    }
}
