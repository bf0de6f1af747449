package eu.ralravik.javalib.parser.search;

public interface FlagIdValidator {

    /**
     * @return true when a flag image exists for the id
     */
    boolean isValid(int flagId);
}
