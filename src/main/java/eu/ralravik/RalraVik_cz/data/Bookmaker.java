package eu.ralravik.RalraVik_cz.data;

/**
 * The main bookmaker of a sport as the list feed sets it: its id and the kind of odds it offers.
 */
public class Bookmaker {

    public enum BetType {
        T1X2(1),
        HOME_AWAY(2),
        TWP(3);

        private final int id;

        BetType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Home/away for an unknown id.
         */
        public static BetType getById(int id) {
            for (BetType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return HOME_AWAY;
        }
    }

    private volatile int bookmakerId;
    private volatile BetType betType = BetType.T1X2;

    public int getBookmakerId() {
        return bookmakerId;
    }

    public void setBookmakerId(int bookmakerId) {
        this.bookmakerId = bookmakerId;
    }

    public BetType getBetType() {
        return betType;
    }

    public void setBetType(int betTypeId) {
        this.betType = BetType.getById(betTypeId);
    }
}
