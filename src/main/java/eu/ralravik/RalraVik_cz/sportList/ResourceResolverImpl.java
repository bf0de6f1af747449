/*
 * Adapts a sport's ResourceSet to the ResourceResolver interface. Every lookup is forwarded
 * unchanged except the event detail layout, which is chosen by the isDuel flag given at
 * construction.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.view.event.summary.DetailSummaryResolver;

public class ResourceResolverImpl implements ResourceResolver {

    private final ResourceSet resourceSet;
    private final boolean isDuel;

    public ResourceResolverImpl(SportType sportType, boolean isDuel) {
        this.isDuel = isDuel;
        resourceSet = sportType.getResourceSet();
    }

    @Override
    public DetailSummaryResolver getDetailSummaryResolver() {
        return resourceSet.getDetailSummaryResolver();
    }

    @Override
    public int getServiceIconResource() {
        return resourceSet.getServiceIconResource();
    }

    @Override
    public int getBatsmanIconResource() {
        return resourceSet.getBatsmanIconResource();
    }

    @Override
    public int getEventDetailLayoutId() {
        // Duel events use the standard detail layout, and non-duel events use the separate no-duel
        // layout from the same set.
        return isDuel ? resourceSet.getEventDetailLayout() : resourceSet.getNoDuelEventDetailLayout();
    }
}
