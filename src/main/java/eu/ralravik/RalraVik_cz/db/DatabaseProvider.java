package eu.ralravik.RalraVik_cz.db;

import androidx.k.e;
import androidx.k.f;

import c.f.b.g;
import c.f.b.i;

import eu.ralravik.RalraVik_cz.App;

public final class DatabaseProvider {

    private static final String DATABASE_NAME = "flashscore-database";

    public static final Companion Companion = new Companion(null);

    private final ApplicationDatabase db;

    /**
     * Builds the database with the application context.
     */
    public DatabaseProvider() {
        // Each provider builds its own database object on this file name. Renaming the constant
        // points the app at a different file.
        f _db = e.a(App.getContext(), ApplicationDatabase.class, DATABASE_NAME)
                .a();
        i.a(_db, "Room.databaseBuilder(\n  …AME)\n            .build()");
        db = (ApplicationDatabase) _db;
    }

    public final ApplicationDatabase getDb() {
        return db;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }
}
