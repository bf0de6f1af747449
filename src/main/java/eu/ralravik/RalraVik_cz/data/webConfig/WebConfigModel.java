/*
 * Loads the "config" feed through a single static RequestLoader and splits each row into a
 * ConfigEntity. Entries outside the app's version and SDK ranges are dropped. The others are
 * applied in feed order: values go into Config, and version notices go to
 * UnsupportedVersionReporter. After each applied entry, the listeners of its type are told. When
 * the whole feed is done, the load time is recorded, the loader is released and
 * CONFIG_LOAD_FINISHED listeners are told. The class lock guards loader and lastLoadTime, which
 * every call shares.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import eu.ralravik.RalraVik_cz.BuildConfig;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.RequestLoader;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.utils.UnsupportedVersionReporter;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The web config ("config" feed), loaded when the main screen resumes and at most once per
 * WEB_CONFIG_CHECK_INTERVAL: configuration values and notices that this app version is no longer
 * supported. A row is "CT÷type¬CD÷data¬CN÷min version¬CX÷max version¬CP÷package¬CSN÷min sdk¬CSX÷max
 * sdk¬~"; an entry applies when the app's version and the device's SDK lie in its ranges.
 */
public final class WebConfigModel {

    /**
     * Shared by every caller; a listener stays registered across loads until it is removed.
     */
    private static final ConfigChangeManager configChangeManager = new ConfigChangeManager();
    /**
     * Non-null while a load is running, which keeps a second load from starting at the same time.
     */
    private static RequestLoader loader;
    /**
     * Stays zero until the first finished load, so the first check always loads.
     */
    private static long lastLoadTime;

    private WebConfigModel() {
    }

    public static ConfigChangeManager getConfigChangeManager() {
        return configChangeManager;
    }

    /**
     * Registers the listener and loads the web config when the last load is older than the check
     * interval; otherwise the listener hears at once that the config is loaded.
     */
    public static synchronized void checkWebConfigDownload(ConfigChangeManager.ChangeListener listener) {
        configChangeManager.addListener(listener);
        long now = System.currentTimeMillis();
        // For example, with an interval of 60000 ms and a last load 20000 ms ago, 20000 < 60000,
        // so nothing is loaded.
        if (lastLoadTime > 0 && now - lastLoadTime < Config.getInt(Keys.WEB_CONFIG_CHECK_INTERVAL)) {
            // Only load-finished listeners are answered at once; listeners of other types wait for
            // the entries of a later load.
            if (listener.configType() == ConfigTypes.CONFIG_LOAD_FINISHED) {
                listener.onChange(ConfigTypes.CONFIG_LOAD_FINISHED.name());
            }
            return;
        }
        if (loader != null) {
            // The listener was already added above, so it hears the results of the load that is
            // running.
            return;
        }
        loader = new RequestLoader(FeedFactory.makeRequest("config"));
        loader.addCallbacks(new Callbacks<Response>() {
            @Override
            public void onLoadFinished(Response data) {
                // Entries are applied outside the class lock, so listener callbacks run without
                // holding it; the load time is recorded only after every entry is applied.
                applyFeed(data.getFeed());
                synchronized (WebConfigModel.class) {
                    lastLoadTime = System.currentTimeMillis();
                    // Clearing the loader lets a call after the interval start a new load.
                    stopChecking();
                }
                configChangeManager.notifyChange(ConfigTypes.CONFIG_LOAD_FINISHED, ConfigTypes.CONFIG_LOAD_FINISHED.name());
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                // The loader and the load time are left as they are, so later checks return at the
                // loader test until the load finishes or stopChecking runs.
                configChangeManager.notifyNetworkError(isErrorInForeground);
            }
        });
        loader.moveToStarted();
    }

    /**
     * A stopped load does not set lastLoadTime, so the next check loads again.
     */
    public static synchronized void stopChecking() {
        if (loader != null) {
            loader.moveToStopped();
            loader = null;
        }
    }

    /**
     * Entries apply in feed order, so a later value for the same key replaces an earlier one in
     * Config.
     */
    static void applyFeed(String feed) {
        for (ConfigEntity entity : parse(feed)) {
            if (!appliesToThisApp(entity)) {
                continue;
            }
            ConfigTypes type = entity.getType();
            // Null data becomes an empty string, so neither the splitting below nor the listeners
            // ever get null.
            String data = entity.getData() == null ? "" : entity.getData();
            switch (type) {
                case CONFIG_VALUE:
                    int separator = data.indexOf('=');
                    // A value above zero needs a non-empty key; "=x" and text without '=' are
                    // skipped. "A=b=c" gives key "A" and value "b=c", because indexOf finds the
                    // first '='.
                    if (separator > 0) {
                        Keys key = Keys.getByName(data.substring(0, separator));
                        if (key != null) {
                            Config.set(key, data.substring(separator + 1));
                        }
                    }
                    break;
                case UNSUPPORTED_VERSION_SOFT:
                    UnsupportedVersionReporter.setReportUnsupportedVersionActivityTask(UnsupportedVersionReporter.Level.SOFT, data);
                    break;
                case UNSUPPORTED_VERSION_HARD:
                    UnsupportedVersionReporter.setReportUnsupportedVersionActivityTask(UnsupportedVersionReporter.Level.HARD,
                            entity.getPackage() != null ? entity.getPackage() : data);
                    break;
                default:
                    break;
            }
            // Listeners are told of every entry that passed the range test, including a value
            // whose key was not recognised.
            configChangeManager.notifyChange(type, data);
        }
    }

    private static List<ConfigEntity> parse(String feed) {
        List<ConfigEntity> entities = new ArrayList<>();
        if (feed == null) {
            return entities;
        }
        for (String row : feed.split(SimpleParser.ROW_SEPARATOR)) {
            ConfigEntity.Builder builder = new ConfigEntity.Builder();
            boolean hasType = false;
            for (String pair : row.split(SimpleParser.PAIR_SEPARATOR)) {
                int separator = pair.indexOf(SimpleParser.KEY_VALUE_SEPARATOR);
                // Skips pairs that have no separator or an empty key.
                if (separator <= 0) {
                    continue;
                }
                String key = pair.substring(0, separator);
                // The separator's length is skipped rather than one character, so a separator
                // longer than one character still works.
                String value = pair.substring(separator + SimpleParser.KEY_VALUE_SEPARATOR.length());
                switch (key) {
                    case "CT":
                        // An unknown ident gives null. CONFIG_LOAD_FINISHED has no ident, so the
                        // feed can never produce it, and a row without a usable CT is dropped.
                        ConfigTypes type = ConfigTypes.getByIdent(value);
                        if (type != null) {
                            builder.type(type);
                            hasType = true;
                        }
                        break;
                    case "CD":
                        builder.setData(value);
                        break;
                    case "CN":
                        builder.setVersionMin(value);
                        break;
                    case "CX":
                        builder.setVersionMax(value);
                        break;
                    case "CP":
                        builder.setPackage(value);
                        break;
                    case "CSN":
                        builder.setSdkMin(value);
                        break;
                    case "CSX":
                        builder.setSdkMax(value);
                        break;
                    default:
                        break;
                }
            }
            if (hasType) {
                entities.add(builder.build());
            }
        }
        return entities;
    }

    /**
     * Each bound is optional (null or empty skips it), and bounds are inclusive: app version "5.2"
     * with min "5.2" compares to 0 and passes.
     */
    private static boolean appliesToThisApp(ConfigEntity entity) {
        String version = BuildConfig.VERSION_NAME;
        if (entity.getVersionMin() != null && !entity.getVersionMin().isEmpty() && compareVersions(version, entity.getVersionMin()) < 0) {
            return false;
        }
        if (entity.getVersionMax() != null && !entity.getVersionMax().isEmpty() && compareVersions(version, entity.getVersionMax()) > 0) {
            return false;
        }
        int sdk = android.os.Build.VERSION.SDK_INT;
        // SDK bounds go through parseNumber, so "21a" is read as 21.
        if (entity.getSdkMin() != null && !entity.getSdkMin().isEmpty() && sdk < parseNumber(entity.getSdkMin())) {
            return false;
        }
        if (entity.getSdkMax() != null && !entity.getSdkMax().isEmpty() && sdk > parseNumber(entity.getSdkMax())) {
            return false;
        }
        return true;
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. 3.10 is after 3.9.
     */
    static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        // A missing part counts as 0: "2.5" against "2.5.1" compares 0 with 1 in the third part
        // and gives -1, while "3.1" equals "3.1.0".
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int partA = i < partsA.length ? parseNumber(partsA[i]) : 0;
            int partB = i < partsB.length ? parseNumber(partsB[i]) : 0;
            if (partA != partB) {
                return partA < partB ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseNumber(String value) {
        // Every non-digit is stripped before parsing, so "12-beta" reads as 12 and "1a2" as 12.
        return eu.ralravik.sharedlib.utils.NumberUtils.parseIntSafe(value.replaceAll("[^0-9]", ""), 0);
    }
}
