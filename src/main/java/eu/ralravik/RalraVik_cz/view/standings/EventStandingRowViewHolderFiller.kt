/*
 * Binds one Team row of a standings table into an EventStandingRowViewHolder. The constructor
 * resolves the colours and the position-change font size once, and every row reuses them.
 * fillHolder then sets, in order, the selection highlight, the team-container click, the rank
 * badge, the logo, the team name with an optional live movement marker, the live match score and
 * each value column. Most branches set the same view properties on both paths, so a reused holder
 * does not keep values from the row it showed before.
 */
package eu.ralravik.RalraVik_cz.view.standings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageImpl
import eu.ralravik.RalraVik_cz.data.standings.Team
import eu.ralravik.RalraVik_cz.sportList.Sports
import eu.ralravik.RalraVik_cz.view.TextViewSpannableTrim
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller

class EventStandingRowViewHolderFiller(context: Context) : ViewHolderFiller<EventStandingRowViewHolder, Team> {

    private var liveValueColor: Int = ContextCompat.getColor(context, R.color.red_text_labels)
    private var stdValueColor: Int = ContextCompat.getColor(context, R.color.fcl_black_like)
    private var losTeamColor: Int = ContextCompat.getColor(context, R.color.red4)
    private var winTeamColor: Int = ContextCompat.getColor(context, R.color.green)
    private var positionChangeFontSize: Int = 0

    init {
        val res = context.resources
        // The dimension is converted to whole pixels because AbsoluteSizeSpan is built from a
        // pixel size here.
        positionChangeFontSize = res.getDimensionPixelSize(R.dimen.event_detail_start_time_size)
    }


    @SuppressLint("DefaultLocale")
    override fun fillHolder(context: Context, holder: EventStandingRowViewHolder, model: Team) {
        holder.root.setBackgroundResource(if (model.selected) R.color.highlighted_background else R.color.transparent)
        fillParticipantPageOnClick(holder.teamContainer, model)

        // rank
        holder.rank.text = String.format("%d.", model.ranking)
        // By default the rank has dark text on badge colour 0, which is fully transparent. A
        // qualification with a non-zero colour switches to white text on that colour.
        var textColor = R.color.fcl_black_like
        var qualColor = 0
        val qual = model.qualification
        if (qual != null && qual.color != 0) {
            textColor = R.color.white
            qualColor = qual.color
        }
        // The rank view's background must be a GradientDrawable, or the cast throws.
        holder.rank.setTextColor(ContextCompat.getColor(context, textColor))
        (holder.rank.background as GradientDrawable)
                .setColor(qualColor)

        // image
        val img = model.imageUrl
        // With no URL the logo is GONE and takes no space. With a URL but an empty team name it is
        // INVISIBLE and keeps its space. A negative offset shows the placeholder logo; otherwise
        // the background is cleared so the placeholder from an earlier row is not drawn behind the
        // bitmap.
        if (img != null) {
            holder.smvTeamImage.visibility = View.VISIBLE
            if (model.teamName.isEmpty()) {
                holder.smvTeamImage.visibility = View.INVISIBLE
            } else {
                if (model.imageOffset >= 0) {
                    holder.smvTeamImage.setBackgroundResource(0)
                    holder.smvTeamImage.setBitmap(img, model.imageOffset)
                } else {
                    holder.smvTeamImage.setBackgroundResource(R.drawable.empty_logo_team)
                }
            }
        } else {
            holder.smvTeamImage.visibility = View.GONE
        }

        // team name
        if (model.livePositionChange != 0) {
            val styleColor: Int
            val indic: String
            if (model.livePositionChange < 0) {
                styleColor = losTeamColor
                indic = " ▼"
            } else {
                styleColor = winTeamColor
                indic = " ▲"
            }

            // A change of -2 gives " ▼ -2" and +3 gives " ▲ +3". The plus is added only for
            // positive values, because negative numbers already print their minus sign.
            val cha = indic + " " + (if (model.livePositionChange > 0) "+" else "") + model.livePositionChange

            val name = SpannableStringBuilder()
            name.append(TextViewSpannableTrim.ellipsizeText(model.teamName))

            val chSpan = SpannableString(cha)
            // The smaller size and the colour apply only to the change marker, not to the team name.
            chSpan.setSpan(AbsoluteSizeSpan(positionChangeFontSize), 0, cha.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            chSpan.setSpan(ForegroundColorSpan(styleColor), 0, cha.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            name.append(chSpan)
            holder.teamName.text = name
            holder.teamName.requestLayout()
        } else {
            holder.teamName.text = model.teamName
        }

        // live score
        val liveScore = model.liveMatchScore
        if (liveScore != null) {
            // liveMatchScoreStatus -1 selects the losing background and 1 the winning one; every
            // other value falls through to the draw background.
            if (model.liveMatchScoreStatus == -1) {
                holder.liveMatchScore.setBackgroundResource(R.drawable.live_table_losing_score)
            } else if (model.liveMatchScoreStatus == 1) {
                holder.liveMatchScore.setBackgroundResource(R.drawable.live_table_winning_score)
            } else {
                holder.liveMatchScore.setBackgroundResource(R.drawable.live_table_draw_score)
            }
            holder.liveMatchScore.visibility = View.VISIBLE
            holder.liveMatchScore.text = liveScore
            fillLiveScoreOnClick(holder.liveMatchScore, model)
        } else {
            holder.liveMatchScore.visibility = View.GONE
        }

        // columns, live values take precedence over standard ones
        val headCount = holder.columns.size
        (0 until headCount).forEach {
            // model.columns.data must hold at least as many entries as the holder has columns, and
            // each entry must be a String, or the cast fails.
            val scoreTv = holder.columns[it] as TextView
            val stdValue = model.columns.data[it] as String
            // A live value wins only when its index exists and the value is non-empty. For
            // example, with three columns and columnsLive ["", "5"], column 1 shows the live "5"
            // in the live colour, while columns 0 and 2 show standard values.
            val isLive = it < model.columnsLive.data.size && !model.columnsLive.data[it].isEmpty()
            if (isLive) {
                scoreTv.text = model.columnsLive.data[it]
                scoreTv.setTextColor(liveValueColor)
            } else {
                scoreTv.text = stdValue
                scoreTv.setTextColor(stdValueColor)
            }
        }
    }

    private fun fillParticipantPageOnClick(container: View, model: Team) {
        val teamIds = model.teamIds
        // The team area is clickable only for a row with exactly one team id whose sport has
        // participant pages enabled. Otherwise the listener and the selector background are both
        // removed.
        if (teamIds != null && teamIds.size == 1 && ParticipantPageImpl.enabled(Sports.getById(model.sportId))) {
            container.setBackgroundResource(R.drawable.listview_selector)
            container.setOnClickListener(ParticipantPageOnClickListener(model))
        } else {
            container.setOnClickListener(null)
            container.setBackgroundResource(0)
        }
    }

    private fun fillLiveScoreOnClick(liveMatchScore: View, model: Team) {
        // Without a live event id the score stays visible but is no longer clickable.
        if (model.liveEventId == null) {
            liveMatchScore.setOnClickListener(null)
        } else {
            liveMatchScore.setOnClickListener(LiveScoreOnClickListener(model))
        }
    }
}
