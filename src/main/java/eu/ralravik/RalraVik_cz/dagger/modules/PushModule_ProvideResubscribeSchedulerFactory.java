/*
 * Supplies a ReSubscribeScheduler to Dagger on demand. get() takes a JobPlanner from its provider
 * and passes it, with the stored PushModule, to the static proxy. The proxy calls the module
 * method and rejects a null result. The constructor and create() only keep their two arguments, so
 * nothing is resolved until get() runs.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.ReSubscribeScheduler;

import javax.inject.Provider;

public final class PushModule_ProvideResubscribeSchedulerFactory implements Factory<ReSubscribeScheduler> {
  private final PushModule module;

  private final Provider<JobPlanner> jobPlannerProvider;

  public PushModule_ProvideResubscribeSchedulerFactory(PushModule module, Provider<JobPlanner> jobPlannerProvider) {
    this.module = module;
    this.jobPlannerProvider = jobPlannerProvider;
  }

  @Override
  public ReSubscribeScheduler get() {
    // The JobPlanner is fetched anew on every call, not once at construction.
    return provideResubscribeScheduler(module, jobPlannerProvider.get());
  }

  public static PushModule_ProvideResubscribeSchedulerFactory create(PushModule module, Provider<JobPlanner> jobPlannerProvider) {
    return new PushModule_ProvideResubscribeSchedulerFactory(module, jobPlannerProvider);
  }

  /** Proxies {@link PushModule#provideResubscribeScheduler(JobPlanner)}. */
  public static ReSubscribeScheduler provideResubscribeScheduler(PushModule instance, JobPlanner jobPlanner) {
    return Preconditions.checkNotNull(instance.provideResubscribeScheduler(jobPlanner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
