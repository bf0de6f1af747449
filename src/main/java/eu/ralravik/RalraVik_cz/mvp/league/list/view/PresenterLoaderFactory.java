/*
 * Builds the objects LeagueListFragment needs to load its data: an action bar presenter factory, a
 * LeagueListNavigator and the data loader. makePresenterLoader wraps a new model, the navigator
 * and the action bar factory in a ListFragmentPresenterFactory. It then asks the loader factory
 * resolved for the sport's dependency config to create the loader. The fragment calls
 * makeActionBarFactory and makeLeagueListNavigator first, because makePresenterLoader takes their
 * results as arguments.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.league.list.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.sharedlib.config.ConfigResolver;

public class PresenterLoaderFactory {

	MyActionBarPresenterFactory makeActionBarFactory(final int sportId, int day, ActionBarFiller actionBarFiller) {
		return new MyActionBarPresenterFactory(sportId, day, actionBarFiller);
	}

	LeagueListNavigator makeLeagueListNavigator(LsFragmentActivity baseActivity, int sportId, int day, FragmentNavigator navigatorManager) {
		return new LeagueListNavigator(sportId, day, navigatorManager, baseActivity);
	}


	protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> makePresenterLoader(
			Context context,
			final int sportId,
			int day,
			ActionBarPresenterFactory actionBarPresenterFactory,
			LeagueListNavigator leagueListNavigator

	) {
		// The same model instance fills two constructor slots, so both roles share one state.
		FragmentModelImpl<Bundle, EventListEntity> model = new FragmentModelImpl<>();

		ListFragmentPresenterFactory<Bundle, EventListEntity> p = new ListFragmentPresenterFactory<>(
				leagueListNavigator,
				model,
				model,
				actionBarPresenterFactory
		);

		// The league list loader factory is chosen per sport. The odds-in-list setting is read
		// once here, so a later change is not seen by this loader.
		return Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId)))
				.getLoaderFactoryResolver()
				.getLeagueListLoaderFactory()
				.make(context, sportId, day, Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST), p);
	}

	/* Inner classes */
	public static class MyActionBarPresenterFactory implements ActionBarPresenterFactory<Bundle, EventListEntity> {

		/**
		 * Kept so that each make call can rebuild the action bar for this sport and day.
		 */
		private final int sportId;
		private final int day;
		private final ActionBarFiller actionBarFiller;

		public MyActionBarPresenterFactory(int sportId, int day, ActionBarFiller actionBarFiller) {
			this.sportId = sportId;
			this.day = day;
			this.actionBarFiller = actionBarFiller;
		}

		@Override
		public Presenter<Bundle> make(EventListEntity model) {
			// The loaded model is ignored, so the action bar is the same whatever data arrives.
			return make();
		}

		@Override
		public Presenter<Bundle> make() {
			// The menu name comes from the sport's default settings in the shared config.
			String menuName = ConfigResolver.getInstance()
					.forSettings(eu.ralravik.sharedlib.config.Settings.getDefaultFor(sportId)).names().menuName();

			String dayText = Common.getActionBarCalendar(day);

			ActionBarModelImpl actionBarModel = new ActionBarModelImpl(
					R.drawable.ic_ab_menu,
					Sports.getById(sportId),
					dayText,
					menuName
			);

			// Each call returns a new presenter built around the stored filler.
			return new ActionBarPresenter<>(actionBarModel, actionBarFiller);
		}
	}
}
