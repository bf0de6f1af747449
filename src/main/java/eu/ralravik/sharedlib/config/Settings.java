/*
 * Immutable key pairing a sport id with a variant, made only through the three static factories,
 * so the variant is never null. Equality and hash use both fields, so two separately made keys for
 * the same sport and variant find the same entry in a hash map such as the resolver's cache.
 */
package eu.ralravik.sharedlib.config;

/**
 * Key of a config: a sport, and for sports with both kinds of events whether the duel (two
 * participants) or the no-duel (race) variant is meant.
 */
public final class Settings {

    public enum Variant {
        DEFAULT,
        DUEL,
        NO_DUEL
    }

    private final int sportId;
    private final Variant variant;

    private Settings(int sportId, Variant variant) {
        this.sportId = sportId;
        this.variant = variant;
    }

    public static Settings getDefaultFor(int sportId) {
        return new Settings(sportId, Variant.DEFAULT);
    }

    public static Settings getForDuel(int sportId) {
        return new Settings(sportId, Variant.DUEL);
    }

    public static Settings getForNoDuel(int sportId) {
        return new Settings(sportId, Variant.NO_DUEL);
    }

    public int getSportId() {
        return sportId;
    }

    public Variant getVariant() {
        return variant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) o;
        return sportId == other.sportId && variant == other.variant;
    }

    @Override
    public int hashCode() {
        // Combines the sport id and the variant: getForDuel(3) and another getForDuel(3) hash
        // alike, while getDefaultFor(3) differs only through the variant term.
        return 31 * sportId + variant.hashCode();
    }

    @Override
    public String toString() {
        return "Settings(" + sportId + ", " + variant + ")";
    }
}
