package eu.ralravik.javalib.net.downloader;

public interface DownloadProgressProvider {

    DownloadProgress getProgress();

    interface DownloadProgress {
        boolean isRunning();

        /**
         * Total size in bytes, -1 when unknown or not running.
         */
        int getTotalSize();

        int getDownloadedSize();
    }
}
