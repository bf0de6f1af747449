/*
 * Decides which entries File.listFiles returns; true keeps the file.
 */
package eu.ralravik.javalib.utils.filesystem;

public interface FileFilter {

    boolean accept(File file);
}
