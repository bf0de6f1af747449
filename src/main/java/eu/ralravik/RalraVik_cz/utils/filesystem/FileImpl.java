/*
 * Wraps a java.io.File behind the library's File interface. Existence, path, length and deletion
 * are passed straight to the wrapped file. listFiles converts in both directions: each platform
 * entry is wrapped before the library filter sees it, and each accepted entry is wrapped again for
 * the result. Equality and hash code use the wrapped file, so two wrappers of equal paths compare
 * equal.
 */
package eu.ralravik.RalraVik_cz.utils.filesystem;

import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.filesystem.FileFilter;

public class FileImpl implements File {

    private final java.io.File file;

    public FileImpl(String pathname) {
        file = new java.io.File(pathname);
    }

    public FileImpl(java.io.File dir, String fileName) {
        this.file = new java.io.File(dir, fileName);
    }

    public FileImpl(java.io.File file) {
        this.file = file;
    }

    public boolean exists() {
        return file.exists();
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public long length() {
        return file.length();
    }

    public File[] listFiles(final FileFilter fileFilter) {
        java.io.File[] files = file.listFiles(new java.io.FileFilter() {
            @Override
            public boolean accept(java.io.File file) {
                // Each candidate gets a throwaway FileImpl, so the filter sees the library type;
                // accepted entries are wrapped afresh below.
                return fileFilter.accept(new FileImpl(file));
            }
        });
        // java.io.File.listFiles gives null when this is not a directory or an I/O error occurs.
        // An empty array is returned instead, so callers never get null.
        if (files == null) {
            return new File[0];
        }
        else {
            File[] result = new File[files.length];
            int i = 0;
            while (i < files.length) {
                result[i] = new FileImpl(files[i]);
                i++;
            }
            return result;
        }
    }

    public boolean delete() {
        return file.delete();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A class comparison rather than instanceof means a subclass never equals a FileImpl, even
        // when both have the same path.
        if (o == null || getClass() != o.getClass()) return false;

        FileImpl file1 = (FileImpl) o;

        return file.equals(file1.file);

    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
