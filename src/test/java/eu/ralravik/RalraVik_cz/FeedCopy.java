package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.stubs.server.FeedServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

/**
 * A feed stand-in of the test's own, serving a copy of stubs/servers/data that the test may
 * change while the app runs; the app is pointed at it for the test and back at AppHost.feeds()
 * after it.
 */
public class FeedCopy extends ExternalResource {

    private Path dir;
    private FeedServer server;

    @Override
    protected void before() throws IOException {
        dir = Files.createTempDirectory("feeds");
        fill();
        AppHost.feeds();
        server = FeedServer.start(dir);
        System.setProperty(Config.SYSTEM_PROPERTY_PREFIX + "DATA_DOMAIN", server.getUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.setProperty(Config.SYSTEM_PROPERTY_PREFIX + "DATA_DOMAIN", AppHost.feeds().getUrl());
    }

    public FeedServer server() {
        return server;
    }

    /**
     * Copies every data file of stubs/servers/data.
     */
    public void fill() throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("../stubs/servers/data"))) {
            for (Path file : files) {
                Files.copy(file, dir.resolve(file.getFileName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Drops every data file: each feed is then answered 404.
     */
    public void clear() throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
            for (Path file : files) {
                Files.delete(file);
            }
        }
    }

    /**
     * Drops the named feed's data file: the feed is then answered 404.
     */
    public void remove(String feed) throws IOException {
        Files.delete(dir.resolve(feed + ".txt"));
    }

    /**
     * Sets the text of the named feed (data file format: # comment lines, rows joined).
     */
    public void write(String feed, String text) throws IOException {
        Files.write(dir.resolve(feed + ".txt"), text.getBytes(StandardCharsets.UTF_8));
    }
}
