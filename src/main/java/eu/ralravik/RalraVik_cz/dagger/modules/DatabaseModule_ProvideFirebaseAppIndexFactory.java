/*
 * Factory for FirebaseAppIndex with no provider inputs. get calls the module through the static
 * proxy, which wraps the result in Preconditions.checkNotNull. A null instance therefore fails
 * with NullPointerException and the non-@Nullable message instead of being returned.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.appindexing.FirebaseAppIndex;

public final class DatabaseModule_ProvideFirebaseAppIndexFactory implements Factory<FirebaseAppIndex> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideFirebaseAppIndexFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAppIndex get() { 
    // Runs the module method on every get; this factory keeps no result between calls.
    return provideFirebaseAppIndex(module);
  }

  public static DatabaseModule_ProvideFirebaseAppIndexFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideFirebaseAppIndexFactory(module);
  }

  /** Proxies {@link DatabaseModule#provideFirebaseAppIndex()}. */
  public static FirebaseAppIndex provideFirebaseAppIndex(DatabaseModule instance) { 
    return Preconditions.checkNotNull(instance.provideFirebaseAppIndex(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
