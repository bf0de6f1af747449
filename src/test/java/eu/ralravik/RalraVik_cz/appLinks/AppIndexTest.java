/*
 * Checks app-index upkeep: opening a match or team link makes the app write an entry through
 * IndexedEntitiesDao and into FirebaseAppIndex under the page's name. The UPDATE_INDEX broadcast
 * makes the app schedule AppIndexUpdateService as job 666, and running that service's work removes
 * entries whose end time has passed from both stores. The test seeds an expired team entry in
 * both, opens a match link, runs the update, then opens a team link. Database calls go through
 * offMainThread, while indexed and name read the app index's current contents.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.db.DatabaseProvider;
import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;
import eu.ralravik.RalraVik_cz.db.entity.IndexedEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A visited match or team page goes into the local index table and the app index under its name;
 * the index update broadcast removes the entries whose time is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class AppIndexTest {

    // The t value is the link type as AppLinkTest.link builds it: 1 opens a match page and 3 a
    // team page.
    private static final String MATCH_URL = "https://app.example.org/r/?t=1&id=fbt05";
    private static final String TEAM_URL = "https://app.example.org/r/?t=3&id=pfb01";
    // The team entry the test seeds as already expired.
    private static final String OLD_TEAM_URL = "https://app.example.org/r/?t=3&id=pfb07";
    private AppHost host;

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void visitedMatchAndTeamAreIndexedAndExpiredPagesAreRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the index stand-in is static: this device has indexed nothing but the old team page
        FirebaseAppIndex.getInstance().remove(indexed().toArray(new String[0]));
        // A DAO from a new DatabaseProvider; its calls are made through offMainThread.
        IndexedEntitiesDao dao = new DatabaseProvider().getDb().indexedEntitiesDao();
        // Indexed 91 days ago; its end is that moment plus the PARTICIPANT time to live, so with a
        // time to live under 91 days the entry is already past its end when the update runs.
        long indexedAt = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(91);
        // The last argument, 3, is the same type number as t=3 in the entry's URL.
        IndexedEntity oldTeam = new IndexedEntity("pfb07", OLD_TEAM_URL, indexedAt, indexedAt + AppLinksEntityType.PARTICIPANT.getTimeToLiveMillis(), 3);
        offMainThread(() -> {
            dao.saveIndexable(oldTeam);
            return null;
        });
        // The app index also holds the old page, so the update has to remove it from both stores.
        FirebaseAppIndex.getInstance().update(new Indexable.Builder().setName("Fennick Vale (football)").setUrl(OLD_TEAM_URL).build());

        host = new AppHost().launch(AppLinkTest.link(1, "fbt05"));
        // Waits until the match URL is indexed; its name is the two team names joined by " - ".
        host.run(top -> indexed().contains(MATCH_URL));
        assertEquals("Saltmarsh Harriers - Pinecrest Rangers", name(MATCH_URL));
        assertNotNull(offMainThread(() -> dao.getEntityByUrl(MATCH_URL)));

        // setPackage makes the broadcast explicit to this app so its own receiver gets it.
        context.sendBroadcast(new Intent("com.google.firebase.appindexing.UPDATE_INDEX").setPackage(context.getPackageName()));
        // Lets the app process the broadcast before the scheduled job is looked up.
        host.run(top -> true);
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 666 is the one the receiver schedules, and its service component must be
        // AppIndexUpdateService.
        assertEquals(AppIndexUpdateService.class.getName(), jobs.getPendingJob(666).getService().getClassName());
        // the system runs the work the receiver enqueued
        Robolectric.buildService(AppIndexUpdateService.class).create().get().onHandleWork(new Intent());
        host.run(top -> !indexed().contains(OLD_TEAM_URL));
        // The expired entry is gone from the table and the app index, while the unexpired match
        // entry stays in both.
        assertNull(offMainThread(() -> dao.getEntityByUrl(OLD_TEAM_URL)));
        assertEquals(List.of(MATCH_URL), indexed());
        assertNotNull(offMainThread(() -> dao.getEntityByUrl(MATCH_URL)));

        // The wait returns the current top activity, which starts the team link.
        host.run(top -> true).startActivity(AppLinkTest.link(3, "pfb01"));
        host.run(top -> indexed().contains(TEAM_URL));
        // A team page is named by the team with its sport in parentheses.
        assertEquals("Brackenmoor Rovers (soccer)", name(TEAM_URL));
    }

    /**
     * The database may not be used on the main thread, where the test runs.
     */
    private static <T> T offMainThread(Callable<T> query) throws Exception {
        // A fresh single-thread executor per call; get blocks until the query ends and rethrows
        // its failure wrapped in an ExecutionException, and shutdown in finally lets the thread
        // end even then.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(query).get();
        } finally {
            executor.shutdown();
        }
    }

    // URLs of the entries the app index holds now, in the order getIndexed returns them.
    private static List<String> indexed() {
        List<String> urls = new ArrayList<>();
        for (Indexable indexable : FirebaseAppIndex.getInstance().getIndexed()) {
            urls.add(indexable.getUrl());
        }
        return urls;
    }

    // The name of the first entry with that URL, or null when none has it.
    private static String name(String url) {
        for (Indexable indexable : FirebaseAppIndex.getInstance().getIndexed()) {
            if (indexable.getUrl().equals(url)) {
                return indexable.getName();
            }
        }
        return null;
    }
}
