/*
 * Adapts one tab of a participant page to a tab fragment. The constructor reads the participant
 * id, tab, sport id and config type id from a Bundle. It resolves a ParticipantPageConfig through
 * the sport's dependency resolver, and makeLoader later uses that config's loader factory. Loaded
 * data arrives through setData or onLoadFinished and is held in participantPage, which
 * getDataForTab and getMenuForTab read, so those two assume hasData is already true.
 * onSaveInstanceState writes the same four keys that makeArguments builds and the constructor
 * reads, so a restored Bundle recreates an equivalent adapter.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.participant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.LoaderType;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfig;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragmentAdapter;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.List;

public class ParticipantTabFragmentAdapterImpl implements TabFragmentAdapter<ResponseHolder<ParticipantPage>> {

    /**
     * Bundle keys shared by makeArguments, the constructor, validateArguments, compareArguments
     * and onSaveInstanceState; changing one string breaks restoring saved state.
     */
    private static final String ARG_PARTICIPANT_ID = "ARG_PARTICIPANT_ID";
    private static final String ARG_TAB = "ARG_TAB";
    private static final String ARG_CONFIG_FACTORY_TYPE_ID = "ARG_CONFIG_FACTORY_TYPE_ID";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    /**
     * Null until data is set; setData(null) clears it again, which makes hasData false.
     */
    private ParticipantPage participantPage;
    private String participantId;
    private ParticipantPageTabs tab;
    private int sportId;
    /**
     * Fixed at construction; its id is written back in onSaveInstanceState so the same config is
     * chosen after a restore.
     */
    private final ParticipantPageConfigFactory.ConfigType configType;
    private final ParticipantPageConfig participantPageConfig;
    /**
     * The handler gets a function that turns a sport id into a translated label through
     * Sports.getById(...).getTrans(2).
     */
    private final ParticipantTabEmptyScreenHandler participantTabEmptyScreenHandler =
            new ParticipantTabEmptyScreenHandler(sportId -> Sports.getById(sportId).getTrans(2));

    public ParticipantTabFragmentAdapterImpl(Bundle args) {
        // Validating first makes a missing key fail with a message listing which keys were
        // present. Sport id is not required there, and Bundle.getInt yields 0 when the key is
        // absent.
        validateArguments(args);
        participantId = args.getString(ARG_PARTICIPANT_ID);
        tab = ParticipantPageTabs.getByIdent(args.getString(ARG_TAB));
        sportId = args.getInt(ARG_SPORT_ID);
        String configFactoryTypeId = args.getString(ARG_CONFIG_FACTORY_TYPE_ID);
        // The config type depends on what this sport's resolver reports for squad and
        // singles/doubles support, together with the stored type id; make() then builds the config
        // whose loader factory makeLoader uses.
        DependencyResolver dependencyResolver = Dependency.getForConfig(DependencyConfig.forSportId(sportId));
        configType = ParticipantPageConfigFactory.ConfigType.getById(
                dependencyResolver.hasSquadInParticipantPage(),
                dependencyResolver.hasSinglesDoublesInParticipantPage(),
                configFactoryTypeId);
        participantPageConfig = configType.make();
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(eu.ralravik.javalib.tabMenu.Tab tab) {
        // Passes both the page tab this adapter was built for and the menu tab being shown, plus
        // the sport id, so the page can select rows for that pair.
        return participantPage.getDataForTab(this.tab, tab, sportId);
    }

    @Override
    public Menu getMenuForTab(eu.ralravik.javalib.tabMenu.Tab tab) {
        // The menu depends only on the page tab; the menu tab argument is not used.
        return participantPage.getMenuForTab(this.tab);
    }

    @Override
    public int getTabBackground(eu.ralravik.javalib.tabMenu.Tab socketTab) {
        return R.color.white;
    }

    @Override
    public void onViewReady(TabFragment tabFragment) {

    }

    @Override
    public eu.ralravik.RalraVik_cz.view.fragment.detail.Tab getTab() {
        return tab;
    }

    @Override
    public void setData(ResponseHolder<ParticipantPage> data) {
        // A null holder clears the page so hasData reports false and the empty screen can be
        // shown.
        if(data == null) {
            participantPage = null;
        } else {
            participantPage = data.get();
        }
    }

    @Override
    public boolean onLoadFinished(ResponseHolder<ParticipantPage> data) {
        // Unlike setData, this dereferences data directly, so the holder must be non-null here.
        participantPage = data.get();
        return true;
    }

    @Override
    public boolean hasData() {
        return participantPage != null;
    }

    @Override
    public void validateArguments(Bundle args) {
        boolean hasParticipantId = args.containsKey(ARG_PARTICIPANT_ID);
        boolean hasTab = args.containsKey(ARG_TAB);
        boolean hasSportId = args.containsKey(ARG_SPORT_ID);
        boolean hasConfigFactoryTypeId = args.containsKey(ARG_CONFIG_FACTORY_TYPE_ID);
        // Only participant id, tab and config type id are enforced; sport id presence is reported
        // in the message but does not cause the exception.
        if (!hasParticipantId || !hasTab || !hasConfigFactoryTypeId) {
            throw new IllegalStateException("ParentFragment started with insufficient arguments!" +
                    "hasParticipantId(" + hasParticipantId + ")," +
                    "hasTab(" + hasTab + ")," +
                    "hasSportId(" + hasSportId + ")" +
                    "hasConfigFactoryTypeId(" + hasConfigFactoryTypeId + ")");
        }

    }

    @Override
    public boolean compareArguments(Bundle args) {
        String newParticipantId = args.getString(ARG_PARTICIPANT_ID);
        ParticipantPageTabs newTab = ParticipantPageTabs.getByIdent(args.getString(ARG_TAB));
        // True only when both the tab and the participant id match; sport id and config type are
        // not compared. Both keys must be present, or getByIdent and equals receive nulls.
        return newTab.equals(tab) && newParticipantId.equals(participantId);
    }

    @Override
    public AbstractLoader<ResponseHolder<ParticipantPage>> makeLoader(Context context) {
        return participantPageConfig.getLoaderFactory().make(context, participantId, sportId, tab, getPage());
    }

    /**
     * The fixtures tab asks for page 1. Any other tab, for example results, passes -1.
     */
    private int getPage() {
        int page = -1;
        if (tab == ParticipantPageTabs.FIXTURES) {
            page = 1;
        }
        return page;
    }

    @Override
    public int getLoaderId() {
        // The id hashes only the loader type and participant id, so it does not vary with the tab
        // or the sport.
        return HashCodeBuilder.getBuilder()
                .addValue(LoaderType.PARTICIPANT_PAGE.getId())
                .addValue(participantId)
                .toHashCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the tab by its ident string, which the constructor turns back into a
        // ParticipantPageTabs via getByIdent.
        outState.putString(ARG_PARTICIPANT_ID, participantId);
        outState.putString(ARG_TAB, tab.getIdent());
        outState.putInt(ARG_SPORT_ID, sportId);
        outState.putString(ARG_CONFIG_FACTORY_TYPE_ID, configType.getId());
    }

    /**
     * Takes the participant id and sport from the parent adapter and adds the chosen tab and
     * config type, producing every key that validateArguments requires plus the sport id.
     */
    public static Bundle makeArguments(ParticipantFragmentAdapterImpl adapter, eu.ralravik.RalraVik_cz.view.fragment.detail.Tab tab, ParticipantPageConfigFactory.ConfigType configType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARTICIPANT_ID, adapter.getParticipantId());
        bundle.putString(ARG_TAB, tab.getIdent());
        bundle.putInt(ARG_SPORT_ID, adapter.getSport().getId());
        bundle.putString(ARG_CONFIG_FACTORY_TYPE_ID, configType.getId());
        return bundle;
    }

    @Override
    public void handleEmptyScreen(boolean hasData, View layout, EmptyScreenBuilder emptyScreenBuilder, EmptyScreenManager emptyScreenManager) {
        // Empty-screen content is chosen by sport and tab in the shared handler, which receives
        // the label function set up in the field above.
        participantTabEmptyScreenHandler.handle(sportId, tab, hasData, layout, emptyScreenBuilder, emptyScreenManager);
    }

    /**
     * Both force-load flags return true, unlike the player tab adapter, which returns false for
     * both.
     */
    @Override
    public boolean canForceLoadLoaderOnBecomeVisible() {
        return true;
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return true;
    }


    @Override
    public int getDay() {
        return 0;
    }

}
