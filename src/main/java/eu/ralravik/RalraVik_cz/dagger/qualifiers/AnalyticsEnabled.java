package eu.ralravik.RalraVik_cz.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the boolean that says whether the user allows analytics.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AnalyticsEnabled {
}
