/*
 * Reports progress for one DownloadManager download. The id-filtered query is built once and rerun
 * on every getProgress call. A missing row, or a status of paused, successful or failed, yields a
 * not-running result with sizes of -1. Otherwise the result is running and holds the downloaded
 * and total byte counts.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.app.DownloadManager;
import android.database.Cursor;

import eu.ralravik.javalib.net.downloader.DownloadProgressProvider;

public class DownloadManagerProgressProvider implements DownloadProgressProvider {

	private final DownloadManager downloadManager;
	private final DownloadManager.Query query;
	
	public DownloadManagerProgressProvider(DownloadManager downloadManager, long realId) {
		this.downloadManager = downloadManager;
		this.query = new DownloadManager.Query();
        query.setFilterById(realId);
	}

	@Override
	public DownloadProgress getProgress() {
		int downloadedSize = 0;
        int totalSize = 0;
        try {
        	Cursor cursor = downloadManager.query(query);
        	// No row means the id is unknown to DownloadManager, for example after the entry was
        	// removed, so progress is reported as not running.
        	if (cursor.moveToFirst()) {
        		int downloadStatus = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                // A paused download is treated like a finished one. Only pending or running
                // downloads go on to report sizes.
                if (downloadStatus == DownloadManager.STATUS_PAUSED
                        || downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                        || downloadStatus == DownloadManager.STATUS_FAILED) {
                    cursor.close();
                    return  new DownloadProgressImpl(false);
                }

                downloadedSize = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // The total may still be -1 before DownloadManager knows the file size.
                totalSize = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        		cursor.close();
            } else {
                cursor.close();
                return new DownloadProgressImpl(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DownloadProgressImpl(downloadedSize, totalSize);
    }

    private static class DownloadProgressImpl implements DownloadProgress {

        private final boolean isRunning;
        private final int downloadedSize;
        private final int totalSize;

        public DownloadProgressImpl(boolean isRunning) {
            this.isRunning = isRunning;
            // -1 marks that no sizes are available for a download that is not running.
            downloadedSize = -1;
            totalSize = -1;
        }

        public DownloadProgressImpl(int downloadedSize, int totalSize) {
            // Whenever sizes are supplied, the download is reported as running.
            this.isRunning = true;
            this.downloadedSize = downloadedSize;
            this.totalSize = totalSize;
        }

        @Override
        public boolean isRunning() {
            return isRunning;
        }

        @Override
        public int getTotalSize() {
            return totalSize;
        }

        @Override
        public int getDownloadedSize() {
            return downloadedSize;
        }

    }

}
