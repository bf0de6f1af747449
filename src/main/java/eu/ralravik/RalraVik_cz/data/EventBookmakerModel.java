package eu.ralravik.RalraVik_cz.data;

/**
 * The odds of one bookmaker for an event: up to four odds (0 is the draw in 1X2 markets), whether
 * each is offered, and the direction of its last change (1 up, -1 down, 0 none).
 */
public class EventBookmakerModel {

    public int bookmakerId;
    public String bookmakerName;
    public double odd0;
    public double odd1;
    public double odd2;
    public double odd3;
    public boolean odd0Available;
    public boolean odd1Available;
    public boolean odd2Available;
    public boolean odd3Available;
    public int odd0Changed;
    public int odd1Changed;
    public int odd2Changed;
    public int odd3Changed;

    /**
     * Sets an odd from the feed's text, noting whether it went up or down since the last value.
     */
    public void setOdd(int index, String value) {
        boolean available = value != null && !value.isEmpty() && !value.equals("-");
        double odd = 0;
        if (available) {
            try {
                odd = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                available = false;
            }
        }
        double old = getOdd(index);
        int change = !available || old == 0 || odd == old ? 0 : (odd > old ? 1 : -1);
        switch (index) {
            case 0:
                odd0 = odd;
                odd0Available = available;
                odd0Changed = change;
                break;
            case 1:
                odd1 = odd;
                odd1Available = available;
                odd1Changed = change;
                break;
            case 2:
                odd2 = odd;
                odd2Available = available;
                odd2Changed = change;
                break;
            case 3:
                odd3 = odd;
                odd3Available = available;
                odd3Changed = change;
                break;
        }
    }

    private double getOdd(int index) {
        switch (index) {
            case 0:
                return odd0;
            case 1:
                return odd1;
            case 2:
                return odd2;
            case 3:
                return odd3;
            default:
                return 0;
        }
    }
}
