/*
 * Dagger factory that builds a JobPlanner from the Context its provider supplies. get queries the
 * provider on each call, so each call builds a new JobPlanner. newInstance builds one from a given
 * Context.
 */
package eu.ralravik.RalraVik_cz.utils.jobs;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class JobPlanner_Factory implements Factory<JobPlanner> {
  private final Provider<Context> contextProvider;

  public JobPlanner_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JobPlanner get() {
    return newInstance(contextProvider.get());
  }

  public static JobPlanner_Factory create(Provider<Context> contextProvider) {
    return new JobPlanner_Factory(contextProvider);
  }

  public static JobPlanner newInstance(Context context) {
    return new JobPlanner(context);
  }
}
