package eu.ralravik.javalib.dependency.content;

public interface MediaStore {

    ContentValuesBuilder getContentValuesBuilder();

    /**
     * Name of the column that holds a media file's path.
     */
    String getDataPath();
}
