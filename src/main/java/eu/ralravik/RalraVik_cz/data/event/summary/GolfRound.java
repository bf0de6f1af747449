package eu.ralravik.RalraVik_cz.data.event.summary;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A golf round of a player: the strokes and par of each hole, by hole number.
 */
public class GolfRound {

    public final int round;
    public final Map<Integer, String> strokes = new LinkedHashMap<>();
    public final Map<Integer, String> pars = new LinkedHashMap<>();
    public String total;
    public String toPar;

    public GolfRound(int round) {
        this.round = round;
    }

    public void setHole(int hole, String strokesValue, String par) {
        strokes.put(hole, strokesValue);
        if (par != null) {
            pars.put(hole, par);
        }
    }
}
