package eu.ralravik.javalib.utils.filesystem;

public interface File {

    boolean exists();

    String getAbsolutePath();

    long length();

    /**
     * The files of this directory that the filter accepts; empty when this is no directory.
     */
    File[] listFiles(FileFilter fileFilter);

    boolean delete();
}
