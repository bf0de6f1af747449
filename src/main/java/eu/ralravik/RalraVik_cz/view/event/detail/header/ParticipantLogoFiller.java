/*
 * Fills participant logo views. Where a participant id and an enabled participant page exist, a
 * click on the logo opens that page. manageParticipantLogos lays out a row of logos in a
 * container, while fillHolder fills one view from a model, and both end in fillParticipantLogo.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

import java.util.List;

public class ParticipantLogoFiller implements ViewHolderFiller<ImageLoaderView, ParticipantLogoModel> {

    /**
     * These sizes are read from configuration and converted to pixels once, when the class is
     * initialised.
     */
    private final static int smallerImageSize = Common.dimensionToPx(Config.get(Keys.EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE));
    private final static int smallerImageSizePadding = Common.dimensionToPx(Config.get(Keys.EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE_PADDING));
    private final static int dividerSize = Common.dimensionToPx(Config.get(Keys.EVENT_DETAIL_PARTICIPANT_IMAGE_DIVIDER));

    public static void manageParticipantLogos(List<String> gdrNames, ViewGroup group, String[] ids, int sportId) {
        // cleaning
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is hidden first, so children left from a longer earlier list stay
            // hidden.
            View childView = group.getChildAt(i);
            if ( childView != null ) {
                childView.setVisibility(View.GONE);
            }
        }

        ImageLoaderView logoView;
        for (int i = 0; i < gdrNames.size(); i++) {
            // getChildAt returns null past the last child, so names beyond the children are
            // skipped. The children must be ImageLoaderView instances laid out by a LinearLayout.
            logoView = (ImageLoaderView) group.getChildAt(i);
            if ( logoView != null ) {
                logoView.setVisibility(View.VISIBLE);

                if ( gdrNames.size() > 1 ) {
                    LinearLayout.LayoutParams logoLayoutParams = (LinearLayout.LayoutParams)logoView.getLayoutParams();
                    logoLayoutParams.width = smallerImageSize;
                    logoLayoutParams.height = smallerImageSize;

                    // With three names and four children, children 0 and 1 get the divider margin,
                    // child 2 gets none, and child 3 stays hidden.
                    if ( i != (gdrNames.size()-1) ) {
                        logoLayoutParams.rightMargin = dividerSize;
                    } else {
                        logoLayoutParams.rightMargin = 0;
                    }
                    logoView.setPadding(smallerImageSizePadding, smallerImageSizePadding, smallerImageSizePadding, smallerImageSizePadding);
                }

                // An ids array shorter than the name list gives a null id for the extra logos,
                // which then get no click listener.
                fillParticipantLogo(logoView, gdrNames.get(i), ids != null && ids.length > i ? ids[i] : null, sportId);
            }
        }
    }

    public static void fillParticipantLogo(ImageLoaderView logoView, String imageName, final String participantId, final int sportId) {
        logoView.setImageName(!Config.getBool(Keys.PARTICIPANT_LOGO_ENABLED)?"team":imageName);
        if(participantId==null) {
			return;
		}
        final Sport sport = Sports.getById(sportId);
        if(sport!=null&& ParticipantPageImpl.enabled(sport)) {
            // The click only queues a task. Navigation runs when the activity task queue hands
            // over an activity, using the captured id and sport.
            logoView.setOnClickListener(v -> LsFragmentActivity.ActivityTaskQueue.addTask(lsFragmentActivity -> lsFragmentActivity.getNavigation().getNavigator().showParticipantPage(participantId, sportId)));
        }
    }

    @Override
    public void fillHolder(final Context context, ImageLoaderView view, ParticipantLogoModel model) {
        if(model.getImageName()==null) {
			return;
		}
        fillParticipantLogo(view, model.getImageName(), model.getParticipantId(), model.getSportId());
    }
}
