/*
 * Opens the app's Room database with the application context from App and a fixed file name, once
 * per provider instance, and exposes it through getDb.
 */
package eu.ralravik.RalraVik_cz.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.App;

public final class DatabaseProvider {

    private static final String DATABASE_NAME = "flashscore-database";

    public static final Companion Companion = new Companion(null);

    private final ApplicationDatabase db;

    /**
     * Builds the database with the application context.
     */
    public DatabaseProvider() {
        RoomDatabase _db = Room.databaseBuilder(App.getContext(), ApplicationDatabase.class, DATABASE_NAME)
                .build();
        // Throws if build returned null, using the source expression as the message.
        Intrinsics.checkExpressionValueIsNotNull(_db, "Room.databaseBuilder(\n  …AME)\n            .build()");
        // The cast holds because the builder was given ApplicationDatabase.class.
        db = (ApplicationDatabase) _db;
    }

    public final ApplicationDatabase getDb() {
        return db;
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
