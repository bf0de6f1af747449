/*
 * Builds PushFactory for Dagger from four providers on each get(). PushFactory's constructor
 * stores itself in a static field, so each instance made here becomes the one PushFactory.shared()
 * returns.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.internal.Factory;

import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.inject.Provider;

public final class PushFactory_Factory implements Factory<PushFactory> {
  private final Provider<JobPlanner> jobPlannerProvider;

  private final Provider<Push> pushProvider;

  private final Provider<UserTokenManager.TokenLoader> tokenLoaderProvider;

  private final Provider<PlayServicesHelper> playServicesHelperProvider;

  public PushFactory_Factory(Provider<JobPlanner> jobPlannerProvider, Provider<Push> pushProvider, Provider<UserTokenManager.TokenLoader> tokenLoaderProvider, Provider<PlayServicesHelper> playServicesHelperProvider) {
    this.jobPlannerProvider = jobPlannerProvider;
    this.pushProvider = pushProvider;
    this.tokenLoaderProvider = tokenLoaderProvider;
    this.playServicesHelperProvider = playServicesHelperProvider;
  }

  @Override
  public PushFactory get() {
    // Provider values are passed in the constructor's order: jobPlanner, push, tokenLoader,
    // playServicesHelper.
    return newInstance(jobPlannerProvider.get(), pushProvider.get(), tokenLoaderProvider.get(), playServicesHelperProvider.get());
  }

  public static PushFactory_Factory create(Provider<JobPlanner> jobPlannerProvider, Provider<Push> pushProvider, Provider<UserTokenManager.TokenLoader> tokenLoaderProvider, Provider<PlayServicesHelper> playServicesHelperProvider) {
    return new PushFactory_Factory(jobPlannerProvider, pushProvider, tokenLoaderProvider, playServicesHelperProvider);
  }

  /**
   * Any instance made here also replaces the one PushFactory.shared() returns.
   */
  public static PushFactory newInstance(JobPlanner jobPlanner, Push push, UserTokenManager.TokenLoader tokenLoader, PlayServicesHelper playServicesHelper) {
    return new PushFactory(jobPlanner, push, tokenLoader, playServicesHelper);
  }
}
