/*
 * Wraps each match-info view model in a tab list item, and every item from one provider instance
 * shares the same row manager. The manager combines MatchInfoRowFiller using country-flag
 * resolution, a holder factory for MatchInfoRowViewHolder, and an inflater for the match info row
 * layout. It is built on the first call to getMatchInfoRow, which getRow makes. Later calls reuse
 * it, so all rows from the same provider are filled by the same filler and factories.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;

public final class MatchInfoRowProviderImpl implements MatchInfoRowProvider {

    /**
     * Kotlin's default lazy is synchronized, so each provider instance creates its manager exactly
     * once, even when first reached from several threads.
     */
    private final Lazy matchInfoRow$delegate = LazyKt.lazy((Function0) MatchInfoRowManagerFactory.INSTANCE);

    public final ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel> getMatchInfoRow() {
        Lazy delegate = matchInfoRow$delegate;
        KProperty property = $$delegatedProperties[0];

        return (ConvertViewManagerImpl) delegate.getValue();
    }

    /**
     * Kotlin reflection description of the delegated matchInfoRow property, giving the property
     * name and its getter's JVM signature.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchInfoRowProviderImpl.class),
                    "matchInfoRow", "getMatchInfoRow()Leu/ralravik/RalraVik_cz/view/util/ConvertViewManagerImpl;"))};

    @Override
    public TabFragment.TabListableInterface getRow(MatchInfoViewModel model, TabFragment.TabListableInterface.ViewType viewType) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(viewType, "viewType");

        // Each call creates a new wrapper, but every wrapper holds the same lazily built manager.
        // viewType is passed through unchanged, and it is MATCH_INFO_ROW when the list provider is
        // the caller.
        return new TabFragmentListableWrapper<>(model, getMatchInfoRow(), viewType);
    }

    /**
     * Stateless initializer for the lazy delegate. A single shared INSTANCE is enough because
     * invoke builds a fresh manager each time it runs, and each provider's lazy runs it once.
     */
    private static final class MatchInfoRowManagerFactory extends Lambda<ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel>> implements Function0<ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel>> {
        public static final MatchInfoRowManagerFactory INSTANCE = new MatchInfoRowManagerFactory();

        @Override
        final public ConvertViewManagerImpl<MatchInfoRowViewHolder, MatchInfoViewModel> invoke() {
            return new ConvertViewManagerImpl<>(
                    new MatchInfoRowFiller(CountryFlagResolverImpl.INSTANCE),
                    new ClassViewHolderFactory<>(MatchInfoRowViewHolder.class),
                    new InflaterViewFactory(R.layout.match_info_row_item_view)
            );
        }

        MatchInfoRowManagerFactory() {
            // The 0 given to Lambda is its arity, because invoke takes no arguments.
            super(0);
        }
    }
}
