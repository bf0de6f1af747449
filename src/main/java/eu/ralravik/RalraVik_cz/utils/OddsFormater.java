/*
 * Formats decimal odds in one format shared through a static field: setFormat changes it for every
 * later call, and null restores EU. getFormatedOdd turns odds of 1 or less into a dash and hands
 * the rest to the format constant. UK passes the profit part to toFraction; US and HK compute from
 * odd minus 1.
 */
package eu.ralravik.RalraVik_cz.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows decimal odds in the format the user chose: decimal (EU), fractional (UK), moneyline (US)
 * or Hong Kong.
 */
public final class OddsFormater {

    private static final String NO_ODD = "-";
    private static final int MAX_FRACTION_DENOMINATOR = 100;

    private static Format format = Format.EU;

    private OddsFormater() {
    }

    public static void setFormat(Format newFormat) {
        format = newFormat != null ? newFormat : Format.EU;
    }

    public static Format getFormat() {
        return format;
    }

    /**
     * @param odd decimal odds; 1 or less means there are none
     */
    public static String getFormatedOdd(double odd) {
        // Every format divides by or subtracts from odd minus 1, so this guard keeps that value
        // positive: 1.0 and 0 both give "-".
        if (odd <= 1) {
            return NO_ODD;
        }
        return format.format(odd);
    }

    public enum Format {
        EU("eu", "EU (1.50)") {
            @Override
            String format(double odd) {
                return String.format(Locale.US, "%.2f", odd);
            }
        },
        UK("uk", "UK (1/2)") {
            @Override
            String format(double odd) {
                return toFraction(odd - 1);
            }
        },
        US("us", "US (-200)") {
            @Override
            String format(double odd) {
                // 3.0 gives +200 and exactly 2.0 gives +100; below 2 the negative branch applies,
                // e.g. 1.5 gives 100/0.5, shown as -200.
                if (odd >= 2) {
                    return "+" + Math.round((odd - 1) * 100);
                }
                return "-" + Math.round(100 / (odd - 1));
            }
        },
        HK("hk", "HK (0.50)") {
            @Override
            String format(double odd) {
                // The profit per unit staked: 1.5 gives "0.50".
                return String.format(Locale.US, "%.2f", odd - 1);
            }
        };

        private final String ident;
        private final String title;

        Format(String ident, String title) {
            this.ident = ident;
            this.title = title;
        }

        abstract String format(double odd);

        public String getIdent() {
            return ident;
        }

        public String getTitle() {
            return title;
        }

        /**
         * @return the format of the ident, EU for an unknown one
         */
        public static Format getByIdent(String ident) {
            for (Format value : values()) {
                // String.valueOf turns a null ident into "null", which matches no ident, so null
                // also gives EU instead of throwing.
                if (value.ident.equalsIgnoreCase(String.valueOf(ident))) {
                    return value;
                }
            }
            return EU;
        }

        public static List<Format> getSortedFormats() {
            // A new list each call, so the caller may reorder or change it.
            return new ArrayList<>(Arrays.asList(values()));
        }
    }

    /**
     * The simplest fraction within a denominator of 100 closest to the value, by continued
     * fractions: 0.5 gives "1/2", 2.25 gives "9/4".
     */
    private static String toFraction(double value) {
        long bestNumerator = Math.round(value);
        long bestDenominator = 1;
        long h1 = 1, h0 = 0, k1 = 0, k0 = 1;
        double rest = value;
        // Builds continued-fraction convergents h/k from the recurrences h = a·h1 + h0 and k =
        // a·k1 + k0. For 2.25, the first step gives a=2 and 2/1; the rest is then 1/0.25 = 4, so
        // a=4 gives 9/4, which matches and stops. The 20-step cap bounds the loop for values that
        // never match.
        for (int i = 0; i < 20; i++) {
            long a = (long) Math.floor(rest);
            long h = a * h1 + h0;
            long k = a * k1 + k0;
            // The first convergent that needs a denominator over 100 is dropped, keeping the
            // previous one as the answer.
            if (k > MAX_FRACTION_DENOMINATOR) {
                break;
            }
            bestNumerator = h;
            bestDenominator = k;
            if (Math.abs(value - (double) h / k) < 1e-6) {
                break;
            }
            h0 = h1;
            h1 = h;
            k0 = k1;
            k1 = k;
            double fraction = rest - a;
            // A whole remainder means the value is already matched; stopping here also avoids
            // dividing by zero.
            if (fraction < 1e-9) {
                break;
            }
            rest = 1 / fraction;
        }
        return bestNumerator + "/" + bestDenominator;
    }
}
