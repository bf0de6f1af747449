package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

/**
 * One value of a match info row and the country whose flag goes with it (0 for none).
 */
public final class MatchInfoValuesDataModel {
    private final String text;
    private int flag;

    public MatchInfoValuesDataModel(String text, int flag) {
        this.text = text;
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
