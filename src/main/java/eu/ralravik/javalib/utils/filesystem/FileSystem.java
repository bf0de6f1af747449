package eu.ralravik.javalib.utils.filesystem;

import eu.ralravik.javalib.dependency.Uri;

public interface FileSystem {

    File makeFile(File dir, String fileName);

    /**
     * Whether the app bundles a raw resource of this name.
     */
    boolean assetExists(String resName);

    /**
     * Copies a bundled raw resource to the file; false when it failed.
     */
    boolean copyFileFromAssets(String resourceFileName, File outputFile);

    boolean fileExists(String path);

    Uri getAssetsFileUri(String resName);
}
