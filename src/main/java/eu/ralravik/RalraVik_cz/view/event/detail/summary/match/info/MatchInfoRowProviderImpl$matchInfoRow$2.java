package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;

/**
 * Creates the manager behind matchInfoRow. It fills rows with MatchInfoRowFiller using country
 * flag icons, inflates match_info_row_item_view and builds a MatchInfoRowViewHolder from each
 * view.
 */
final class MatchInfoRowProviderImpl$matchInfoRow$2 extends Lambda<ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel>> implements Function0<ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel>> {
    public static final MatchInfoRowProviderImpl$matchInfoRow$2 INSTANCE = new MatchInfoRowProviderImpl$matchInfoRow$2();

    @Override
    final public ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel> invoke() {
        return new ConvertViewManagerImpl<>(
                new MatchInfoRowFiller(CountryFlagResolverImpl.INSTANCE),
                new ClassViewHolderFactory<>(MatchInfoRowViewHolder.class),
                new InflaterViewFactory(R.layout.match_info_row_item_view)
        );
    }

    MatchInfoRowProviderImpl$matchInfoRow$2() {
        // Arity 0, matching Function0.
        super(0);
    }
}
