/*
 * Binds one bookmaker odds row into a reusable list item for the event summary. fillBookmakerView
 * builds or reuses a BookmakerViewHolder. It inflates the odds stub that matches the row's bet
 * type and puts live or static odds buttons into the placeholders. It then shows either the
 * bookmaker name or a rounded logo loaded through Picasso, fills the odds buttons and the live-bet
 * strip, and sets the box title. Clickability depends on the DETAIL_ODDS_AFFILIATE_ENABLE config
 * flag, read at bind time and again at click time. A click resolves a bookmaker URI from the
 * clicked view's parent button and opens it with an ACTION_VIEW intent.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.updater.BookmakerImageUrlResolverFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecorator;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecoratorFactory;
import eu.ralravik.RalraVik_cz.view.EventOddsViewFiller;
import eu.ralravik.RalraVik_cz.view.PlaceholderView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import eu.ralravik.javalib.log.Level;

public class EventSummaryViewFiller extends ViewFiller {

    /**
     * Label text size in pixels for the four TWP buttons, computed once at class load by passing
     * 54 through Common.dimensionToPx.
     */
    private static final int TWP_BET_TYPE_SIZE = Common.dimensionToPx(54);

    /**
     * Width handed to the bookmaker image URL resolver when requesting a summary logo.
     */
    private static final int SUMMARY_IMAGE_WIDTH_IN_DP = 80;
    /**
     * Shared by every logo load to turn the downloaded bitmap into a rounded drawable.
     */
    private static final ImageRoundedDecorator decorator
            = (new ImageRoundedDecoratorFactory()).makeMoreRoundedDecorator();

    /**
     * Returns the filled row view. convertView is reused only when its tag is a
     * BookmakerViewHolder built for the same isLiveOdds value, because the live or static button
     * kind is fixed when the holder is created. The bet type picks the odds stub only when a new
     * view is inflated.
     */
    public static View fillBookmakerView(LayoutInflater inflater, View convertView, ViewGroup bulkListParent, BookmakerRow row, boolean isLiveOdds) {

        BookmakerViewHolder holder;

        if (convertView == null || !(convertView.getTag() instanceof BookmakerViewHolder) || ((BookmakerViewHolder) convertView.getTag()).isLiveOdds != isLiveOdds) {
            holder = new BookmakerViewHolder();
            convertView = inflater.inflate(R.layout.fragment_event_detail_tab_summary_bookmaker_info_layout, bulkListParent, false);

            // Exactly one of the three ViewStubs is inflated, and its layout decides which of the
            // placeholder ids the makeOddsBetButton calls below can find.
            switch (row.getBetType()) {
                case T1X2:
                    ((ViewStub) convertView.findViewById(R.id.bookmaker_info_odds_1x2)).inflate();
                    break;
                case TWP:
                    ((ViewStub) convertView.findViewById(R.id.bookmaker_info_odds_twp)).inflate();
                    break;
                default:
                    ((ViewStub) convertView.findViewById(R.id.bookmaker_info_odds_default)).inflate();
                    break;
            }

            holder.oddsWrapper = (LinearLayout) convertView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_linearlayout_wrapper);

            // A button counts as started when the row's stage id differs from the scheduled id. A
            // placeholder id missing from the inflated stub leaves that holder field null, and
            // fillOddsButtons skips null buttons.
            holder.btnOdd1 = makeOddsBetButton(convertView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd1,
                    isLiveOdds, row.getEventStage() != EventStageType.scheduled.getId());
            holder.btnOdd2 = makeOddsBetButton(convertView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd2,
                    isLiveOdds, row.getEventStage() != EventStageType.scheduled.getId());
            holder.btnOdd3 = makeOddsBetButton(convertView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd3,
                    isLiveOdds, row.getEventStage() != EventStageType.scheduled.getId());
            holder.btnOdd4 = makeOddsBetButton(convertView, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd4,
                    isLiveOdds, row.getEventStage() != EventStageType.scheduled.getId());

            holder.image = (BookmakerLogoButton) convertView
                    .findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_imageview_bookmaker);
            holder.bookmakerText = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_text_bookmaker);
            holder.fakeLogoImage  = convertView.findViewById(R.id.fake_logo);
            holder.flBetContainer = (FrameLayout) convertView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_framelayout_bet_container);
            holder.btnBetLive = (BetLiveButton) convertView.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_button_bet_live);

            holder.boxTitle = (TextView) convertView.findViewById(R.id.title);

            holder.isLiveOdds = isLiveOdds;

            // Storing the holder on the view lets the next bind with this convertView skip
            // inflation and all the lookups.
            convertView.setTag(holder);
        } else {
            holder = (BookmakerViewHolder) convertView.getTag();
        }

        // With affiliate links on, the plain bookmaker name replaces the logo when summary images
        // are disabled. The fake logo view stays visible in both cases.
        if (Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE)) {
            if ( Config.getBool(Keys.DETAIL_ODDS_SUMMARY_IMAGES_DISABLED)) {
                if (holder.bookmakerText != null) {
                    holder.bookmakerText.setVisibility(View.VISIBLE);
                }
                if (holder.image != null) {
                    holder.image.setVisibility(View.GONE);
                }
                fillBookmakerName(row, holder);
            } else {
                if (holder.image != null) {
                    holder.image.setVisibility(View.VISIBLE);
                }
                if (holder.bookmakerText != null) {
                    holder.bookmakerText.setVisibility(View.GONE);
                }
                fillBookmakerImage(row, holder);
            }

            if (holder.fakeLogoImage != null) {
                holder.fakeLogoImage.setVisibility(View.VISIBLE);
            }
        } else {
            // With affiliate links off, neither the logo nor the name is shown.
            if (holder.fakeLogoImage != null) {
                holder.fakeLogoImage.setVisibility(View.GONE);
            }
            holder.image.setVisibility(View.GONE);
            holder.bookmakerText.setVisibility(View.GONE);
        }
        // Odds buttons are filled on every bind, recycled or not, so fillOddsButtons has to reset
        // all of their per-row state.
        fillOddsButtons(row, holder);

        // The live-bet strip is hidden rather than removed, so a recycled view can show it again
        // for another row.
        if (row.hasLiveBetButton()) {
            holder.flBetContainer.setVisibility(View.VISIBLE);
            holder.btnBetLive.setBookmakerRow(row);
            holder.btnBetLive.setOnClickListener(getOddsButtonListener(BookmakerClickOrigin.ANDROID_LIVE_BETTING_STRIP));
        } else {
            holder.flBetContainer.setVisibility(View.GONE);
        }

        if (isLiveOdds) {
            holder.boxTitle.setText(Translate.get("TRANS_LIVE_ODDS"));

        } else {
            holder.boxTitle.setText(Translate.get("TRANS_ODDS"));
        }

        if (!Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE)) {
            convertView.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Makes the name text itself open the bookmaker, with the detail-logo origin.
     */
    private static void fillBookmakerName(BookmakerRow row, BookmakerViewHolder holder) {
        holder.bookmakerText.setText(row.getBookmakerName());
        holder.bookmakerText.setOnClickListener(getOddsButtonListener(BookmakerClickOrigin.ANDROID_DETAIL_LOGO));
    }

    /**
     * Starts an asynchronous logo load into the logo button. The button keeps its current drawable
     * until the bitmap arrives, and a failed load leaves it unchanged.
     */
    private static void fillBookmakerImage(BookmakerRow row, BookmakerViewHolder holder) {
        if (holder.fakeLogoImage != null) {
            holder.fakeLogoImage.setVisibility(View.VISIBLE);
        }
        holder.image.setVisibility(View.VISIBLE);
        holder.image.setOnClickListener(getOddsButtonListener(BookmakerClickOrigin.ANDROID_DETAIL_LOGO));
        holder.image.setBookmakerRow(row);

        final BookmakerLogoButton logoButton = holder.image;
        // The target is kept in the button's field because Picasso holds targets only weakly, so a
        // target held only by a local could be collected before the load finishes.
        logoButton.picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Resources come from the inherited context, and the same shared decorator rounds
                // every logo.
                RoundedBitmapDrawable roundedDrawable = decorator.createRoundedBitmapDrawable(bitmap, context.getResources());
                logoButton.setImageDrawable(roundedDrawable);
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The URL is resolved from the bookmaker id at SUMMARY_IMAGE_WIDTH_IN_DP, and
        // EventOddsViewFiller supplies the file name for the same id.
        PicassoCustom.getInstance().getWrapper()
                .load(
                        BookmakerImageUrlResolverFactory.INSTANCE.make().getImageUrlforSummary(
                                SUMMARY_IMAGE_WIDTH_IN_DP, row.getBookmakerId()),
                        logoButton.picassoTarget, EventOddsViewFiller.getBookmakerImageFileName(row.getBookmakerId()));
    }

    /**
     * Maps the row's odds onto buttons according to the bet type. It then binds the row, the click
     * origin and the winner highlight on every button that exists.
     */
    private static void fillOddsButtons(BookmakerRow row, BookmakerViewHolder holder) {
        // All four odds are formatted up front, even when the bet type uses only two or three of
        // them.
        String odd0 = OddsFormater.getFormatedOdd(row.odd0());
        String odd1 = OddsFormater.getFormatedOdd(row.odd1());
        String odd2 = OddsFormater.getFormatedOdd(row.odd2());
        String odd3 = OddsFormater.getFormatedOdd(row.odd3());

        switch (row.getBetType()) {
            // Here the middle button shows odd0 with bet type 3 and the right button shows odd2
            // with bet type 2. The winner highlight below follows these numbers, not button order,
            // so a winner of 3 selects the middle button.
            case T1X2:
                holder.btnOdd1.setOddIsAvailable(row.odd1Available());
                holder.btnOdd1.setOddsValue(odd1);
                holder.btnOdd1.setBetTypeText("1");
                holder.btnOdd1.setBetType(1);
                holder.btnOdd1.setOddChange(row.odd1Change());

                holder.btnOdd2.setOddIsAvailable(row.odd0Available());
                holder.btnOdd2.setOddsValue(odd0);
                holder.btnOdd2.setBetTypeText(Translate.get("TRANS_ODDS_TYPE_0"));
                holder.btnOdd2.setBetType(3);
                // Only this middle outcome gets an explicit outcome string for the URL.
                holder.btnOdd2.setOutcomeForUrl("x");
                holder.btnOdd2.setOddChange(row.odd0Change());

                holder.btnOdd3.setOddIsAvailable(row.odd2Available());
                holder.btnOdd3.setOddsValue(odd2);
                holder.btnOdd3.setBetTypeText("2");
                holder.btnOdd3.setBetType(2);
                holder.btnOdd3.setOddChange(row.odd2Change());
                break;
            case TWP:
                // TWP labels are the sport's translations 22 to 25, looked up by the row's sport
                // id, and bet types run from 1 to 4 in button order.
                Sport sport = Sports.getById(row.sportId());
                holder.btnOdd1.setOddIsAvailable(row.odd1Available());
                holder.btnOdd1.setOddsValue(odd1);
                holder.btnOdd1.setBetTypeText(sport.getTrans(22), TWP_BET_TYPE_SIZE);
                holder.btnOdd1.setBetType(1);
                holder.btnOdd1.setOddChange(row.odd1Change());

                holder.btnOdd2.setOddIsAvailable(row.odd0Available());
                holder.btnOdd2.setOddsValue(odd0);
                holder.btnOdd2.setBetTypeText(sport.getTrans(23), TWP_BET_TYPE_SIZE);
                holder.btnOdd2.setBetType(2);
                holder.btnOdd2.setOddChange(row.odd0Change());

                holder.btnOdd3.setOddIsAvailable(row.odd2Available());
                holder.btnOdd3.setOddsValue(odd2);
                holder.btnOdd3.setBetTypeText(sport.getTrans(24), TWP_BET_TYPE_SIZE);
                holder.btnOdd3.setBetType(3);
                holder.btnOdd3.setOddChange(row.odd2Change());

                holder.btnOdd4.setOddIsAvailable(row.odd3Available());
                holder.btnOdd4.setOddsValue(odd3);
                holder.btnOdd4.setBetTypeText(sport.getTrans(25), TWP_BET_TYPE_SIZE);
                holder.btnOdd4.setBetType(4);
                holder.btnOdd4.setOddChange(row.odd3Change());
                break;
            // Any other bet type uses two buttons, odd0 as bet type 1 and odd2 as bet type 2. odd1
            // and odd3 are not shown.
            default:
                holder.btnOdd1.setOddIsAvailable(row.odd0Available());
                holder.btnOdd1.setOddsValue(odd0);
                holder.btnOdd1.setBetTypeText("1");
                holder.btnOdd1.setBetType(1);
                holder.btnOdd1.setOddChange(row.odd0Change());

                holder.btnOdd2.setOddIsAvailable(row.odd2Available());
                holder.btnOdd2.setOddsValue(odd2);
                holder.btnOdd2.setBetTypeText("2");
                holder.btnOdd2.setBetType(2);
                holder.btnOdd2.setOddChange(row.odd2Change());
                break;
        }

        int winner = row.oddsWinner();
        boolean affiliateEnabled = Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE);

        // Null entries are placeholders that the inflated stub did not contain.
        for (OddsBetButton btn: new OddsBetButton[]{holder.btnOdd1, holder.btnOdd2, holder.btnOdd3, holder.btnOdd4}) {
            if (btn != null) {
                btn.setBookmakerRow(row);
                if (affiliateEnabled) {
                    // Live buttons always use the live betslip origin. Static ones switch to the
                    // invalid betslip origin once the row reports that the event has started.
                    if (btn instanceof LiveOddsBetButton) {
                        btn.setOnClickListener(getOddsButtonListener(BookmakerClickOrigin.ANDROID_LIVE_ODDS_BETSLIP));
                    } else {
                        btn.setOnClickListener(getOddsButtonListener(
                                row.hasEventStarted()
                                        ? BookmakerClickOrigin.ANDROID_BETSLIP_INVALID
                                        : BookmakerClickOrigin.ANDROID_BETSLIP
                        ));
                    }
                }
                // Selection is cleared in the else branch too, so a recycled button never keeps
                // the previous row's highlight. Retired and walkover stages show no winner even
                // when one is filled.
                if (btn.getBetType() == winner && row.oddsWinnerFilled() && row.getEventStage() != EventStage.retired.getId() && row.getEventStage() != EventStage.walkover.getId()) {
                    btn.setSelected(true);
                } else {
                    btn.setSelected(false);
                }
            }
        }
    }

    /**
     * Opens the bookmaker URL of the clicked bet button.
     */
    private static View.OnClickListener getOddsButtonListener(final BookmakerClickOrigin origin) {
        // The flag is checked again when the view is clicked. The URI comes from the clicked
        // view's parent, which must be an AbstractBetButton, and a null URI ignores the click.
        return view -> {
            if (Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE)) {
                if (view.getParent() instanceof AbstractBetButton) {
                    AbstractBetButton btn = (AbstractBetButton) view.getParent();

                    Uri tmp = btn.getUrl(origin);
                    if (tmp == null) {
                        return;
                    }
                    navigateToBookmaker(view.getContext(), tmp);
                }
            }
        };
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity. The
     * URL is logged at debug level only after startActivity returns.
     */
    private static void navigateToBookmaker(Context context, Uri url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        Kocka.log(Level.DEBUG, manager -> manager.log("ODDS_URL: " + url));
    }

    /**
     * Holds the cached child views of one bookmaker row. isLiveOdds records which button kind was
     * created, so fillBookmakerView can reject a view built for the other kind.
     */
    static class BookmakerViewHolder {
        LinearLayout oddsWrapper;
        OddsBetButton btnOdd1;
        OddsBetButton btnOdd2;
        OddsBetButton btnOdd3;
        OddsBetButton btnOdd4;
        TextView bookmakerText;
        View fakeLogoImage;
        BookmakerLogoButton image;
        FrameLayout flBetContainer;
        BetLiveButton btnBetLive;
        TextView boxTitle;

        boolean isLiveOdds;
    }

    /**
     * Creates the odds button in code and swaps it into the PlaceholderView with the given id, or
     * returns null when the row has no such placeholder. Live rows get a LiveOddsBetButton; other
     * rows get a StaticOddsBetButton that is told whether the event has started.
     */
    private static OddsBetButton makeOddsBetButton(View row, int id, boolean isLiveOdds, boolean hasEventStarted) {

        PlaceholderView placeholderView = (PlaceholderView) row.findViewById(id);

        if (placeholderView == null) {
            return null;
        } else {
            OddsBetButton button;
            if (isLiveOdds) {
                button = new LiveOddsBetButton(context);
            } else {

                StaticOddsBetButton staticButton = new StaticOddsBetButton(context);
                staticButton.setEventHasStarted(hasEventStarted);
                button = staticButton;
            }

            placeholderView.setView((View) button);

            return button;
        }
    }
}
