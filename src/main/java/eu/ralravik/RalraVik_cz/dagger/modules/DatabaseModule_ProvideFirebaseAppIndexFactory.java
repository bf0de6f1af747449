package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import com.google.firebase.appindexing.a_2;

/**
 * Each get calls the module again. This factory takes no other dependencies.
 */
public final class DatabaseModule_ProvideFirebaseAppIndexFactory implements c_2<a_2> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideFirebaseAppIndexFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public a_2 get() { 
    return provideFirebaseAppIndex(module);
  }

  public static DatabaseModule_ProvideFirebaseAppIndexFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideFirebaseAppIndexFactory(module);
  }

  /** Proxies {@link DatabaseModule#provideFirebaseAppIndex()}. */
  public static a_2 provideFirebaseAppIndex(DatabaseModule instance) { 
    return g.a(instance.provideFirebaseAppIndex(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
