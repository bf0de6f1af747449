package eu.ralravik.RalraVik_cz.lsid;

/**
 * One difference between two versions of the account data, written "<sign>:<key>" with + added,
 * - removed and * modified; nested changes join these with ";" (e.g. "*:myGames;+:123").
 */
public class DataChange {

    public enum Type {
        ADDED('+'),
        REMOVED('-'),
        MODIFIED('*');

        private final char sign;

        Type(char sign) {
            this.sign = sign;
        }

        static Type bySign(char sign) {
            for (Type type : values()) {
                if (type.sign == sign) {
                    return type;
                }
            }
            return null;
        }
    }

    private final String key;
    private final Type type;

    public DataChange(String key, Type type) {
        this.key = key;
        this.type = type;
    }

    /**
     * Reads the first level of a written change; text that is no change is taken as a modified
     * key.
     */
    public DataChange(String change) {
        int end = change.indexOf(';');
        String first = end < 0 ? change : change.substring(0, end);
        Type parsed = first.length() >= 2 && first.charAt(1) == ':' ? Type.bySign(first.charAt(0)) : null;
        if (parsed != null) {
            this.type = parsed;
            this.key = first.substring(2);
        } else {
            this.type = Type.MODIFIED;
            this.key = first;
        }
    }

    public String getKey() {
        return key;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.sign + ":" + key;
    }
}
