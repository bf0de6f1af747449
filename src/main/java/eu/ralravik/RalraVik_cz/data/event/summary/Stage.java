package eu.ralravik.RalraVik_cz.data.event.summary;

/**
 * A period header of the summary's incident list, with the score of the period.
 */
public class Stage {

    public String name;
    public String resultHome;
    public String resultAway;
    public int sportId;
}
