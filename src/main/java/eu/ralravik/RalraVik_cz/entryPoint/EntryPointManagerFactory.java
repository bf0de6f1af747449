package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.RalraVik_cz.dependency.ExecutorHandler;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.dependency.LoggerHandler;
import eu.ralravik.javalib.entryPoint.LoadController;
import eu.ralravik.javalib.entryPoint.LoadControllerFactory;
import eu.ralravik.javalib.log.Level;

/**
 * The start-up manager of the app: a load controller that runs the features on the main thread
 * and logs through the app's logger.
 */
public final class EntryPointManagerFactory {

    private static EntryPointManager manager;

    private EntryPointManagerFactory() {
    }

    public static synchronized EntryPointManager getEntryPointManager() {
        if (manager == null) {
            manager = new EntryPointManager();
        }
        return manager;
    }

    public static final class EntryPointManager {
        private final LoggerHandler loggerHandler = new LoggerHandler() {
            @Override
            public void log(final String message) {
                Kocka.log(Level.DEBUG, logManager -> logManager.log(message));
            }

            @Override
            public void logCrashlytics(final String message) {
                Kocka.logToCrashlytics(Level.INFO, logManager -> logManager.log(message));
            }
        };

        private EntryPointManager() {
        }

        /**
         * A new controller for each screen that waits for features.
         */
        public LoadController getLoadController() {
            return LoadControllerFactory.make(new ExecutorHandler(), loggerHandler);
        }
    }
}
