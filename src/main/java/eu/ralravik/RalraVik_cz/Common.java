/*
 * Static helpers shared across the app: dp/pixel conversion, swapping a view background without
 * losing padding, date labels built from server time and TimeDateFormatter, splitting statistic
 * text, a cached Collator, display width, and comparison of three-part version strings. Many
 * helpers read App.getContext(), so the application context must exist before they are called. The
 * nested enums map int or string idents to constants through ParsedKeyByIdent tables built from
 * values(), and their static lookup methods turn server idents back into constants.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeUtils;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.text.Collator;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Common {

    /**
     * Built lazily by getCollator and then reused, so the locale taken on the first call stays in
     * effect even if the default locale changes later.
     */
    private static Collator collator = null;

    /**
     * Setting a background resource on an Android view can replace its padding with the drawable's
     * own padding, so the four paddings are saved first and restored afterwards.
     */
    public static void setBackgroundResource(View v, int res) {
        int padLeft = v.getPaddingLeft();
        int padTop = v.getPaddingTop();
        int padRight = v.getPaddingRight();
        int padBottom = v.getPaddingBottom();
        v.setBackgroundResource(res);
        v.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * densityDpi / 160 gives the scale factor; for example, 300 pixels at 480 dpi is 300 / 3 = 100
     * dp.
     */
    public static float pixelsToDp(float pixels){
        return pixels / (App.getContext().getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Multiplies by density and rounds to the nearest pixel; 10 dp at density 1.5 gives 15 px, and
     * 3 dp at 1.5 gives 4.5, which rounds to 5.
     */
    public static int dimensionToPx(int dp) {
        return Math.round(dp*(App.getContext().getResources().getDisplayMetrics().density));
    }

    /**
     * The input must be digits followed by lowercase letters; for "16dp" group(1) is "16" and
     * group(2) is "dp", giving round(16 * density). Text such as "1.5dp" or "16DP" does not match,
     * and group() then throws IllegalStateException, because the result of find() is not checked.
     */
    public static int dimensionToPx(String dimension) {
        Pattern pattern = Pattern.compile("^([0-9]*)([a-z]*)$");
        Matcher matcher = pattern.matcher(dimension);
        matcher.find();
        DimensionUnit unit = DimensionUnit.getByIdent(matcher.group(2));
        int number = NumberUtils.parseIntSafe(matcher.group(1));
        // A unit that does not map to a constant returns 0 rather than a guessed size.
        if (unit == null) {
            return 0;
        }
        switch (unit) {
            case DP: return Math.round(number*(App.getContext().getResources().getDisplayMetrics().density));
        }
        return 0;
    }

    /**
     * @return  date of server "today" shifted by the given days, followed by the full day name
     *
     * @param addDays   number of days to be add to "today"
     */
    public static String getActionBarCalendar(int addDays) {
        // Shifting DAY_OF_YEAR lets Calendar roll over month and year ends, so addDays = 1 on 31
        // December gives 1 January of the next year.
        final Calendar calendar = ServerTime.getInstance().getCurrentCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, addDays);
        final String fullDayName = getFullDayName(calendar);
        return TimeDateFormatter.DATE.getInTZFromMillis(TimeZoneProviderImpl.getInstance(), calendar.getTimeInMillis()) + ", " + fullDayName;
    }

    /**
     * @return  date of the timestamp, followed by the full day name
     *
     * @param timestamp
     */
    public static String getActionBarCalendarByTimestamp(long timestamp) {
        // The day name comes from a Calendar in the device default time zone, while the date part
        // is formatted through TimeZoneProviderImpl.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        final String fullDayName = getFullDayName(calendar);
        return TimeDateFormatter.DATE.getInTZFromMillis(TimeZoneProviderImpl.getInstance(), calendar.getTimeInMillis()) + ", " + fullDayName;
    }

    /**
     * @return full day name of timestamp
     *
     * @param timestamp time to get it day name
     */
    public static String getFullDayName(long timestamp) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return getFullDayName(calendar);
    }

    /**
     * @return full day name
     *
     * @param calendar
     */
    public static String getFullDayName(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index is 0 to 6;
        // calendarDaysFull needs seven entries starting with Sunday.
        return App.getContext().getResources().getStringArray(R.array.calendarDaysFull)[calendar.get(Calendar.DAY_OF_WEEK)-1];
    }

    /**
     * @return stats in more lines
     * @param stat
     */
    public static String splitStatistic(String stat) {
        // A '%' inside the text starts a new line after it, and a following space is dropped: "45%
        // 55" becomes "45%\n55". A value ending in '%', such as "45% 55%", is returned unchanged.
        if (stat == null || stat.isEmpty()) {
            return "";
        }
        final String lastChar = String.valueOf(stat.charAt(stat.length() - 1));
        if (stat.contains("%") && !lastChar.equals("%")) {
            return stat.replace("%", "%\n").replace("\n ", "\n");
        }
        return stat;
    }

    /**
     * @return H2H date of timestamp
     *
     * @param timestamp time to get it H2H date
     */
    public static String getH2hDate(long timestamp) {
        // The timestamp is in seconds. The current year comes from server time before the calendar
        // is moved to the timestamp; a date in that same year uses DATE_SHORT, and any other year
        // uses YEAR.
        Calendar calendar = ServerTime.getInstance().getCurrentCalendar();
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(TimeUtils.getMillisFromSeconds(timestamp));

        TimeDateFormatter timeDateFormatter = TimeDateFormatter.YEAR;
        if (currentYear == calendar.get(Calendar.YEAR)) {
            timeDateFormatter = TimeDateFormatter.DATE_SHORT;
        }

        return timeDateFormatter.getInTZFromSeconds(
                TimeZoneProviderImpl.getInstance(), (int) timestamp);
    }

    public static Collator getCollator() {
        if (collator == null) {
            // ignore accents and case when comparing
            collator = Collator.getInstance(Locale.getDefault());
            // PRIMARY strength compares base letters only, so "É" and "e" count as equal when
            // sorting.
            collator.setStrength(Collator.PRIMARY);
        }
        return collator;
    }

    /**
     * Returns the default display's width in pixels.
     */
    public static int getDisplayWidth() {
        WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * compare two versions and return diff
     * @param version1
     * @param version2
     * @return  status code:
     *              1 => version1 > version2
     *              0 => version1 == version2
     *              -1 => version1 < version2
     *              -10 => some version has fewer than three parts
     */
    public static int compareVersions(String version1, String version2) {
        // parse versions
        String[] version1Parts = version1.split("\\.");
        String[] version2Parts = version2.split("\\.");

        // compare
        if (version1Parts.length >= 3 && version2Parts.length >= 3) {
            // The first part that differs decides the result; later parts are not read.
            for (int i=0; i<3; i++) {
                if (NumberUtils.parseIntSafe(version1Parts[i]) > NumberUtils.parseIntSafe(version2Parts[i])) {
                    return 1;
                } else {
                    if (NumberUtils.parseIntSafe(version1Parts[i]) < NumberUtils.parseIntSafe(version2Parts[i])) {
                        return -1;
                    }
                }
            }
        } else {
            // some of version is missing
            return -10;
        }

        // version1 == version2
        return 0;
    }

    /**
     * The "dp" ident is what dimensionToPx's lowercase-letter group must match exactly.
     */
    public enum DimensionUnit implements IdentAble<String> {
        DP("dp");
        private static ParsedKeyByIdent<String, DimensionUnit> keysByIdent = new ParsedKeyByIdent<String, DimensionUnit>(values(), null);

        String ident;

        DimensionUnit(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return ident;
        }

        public static DimensionUnit getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

    /**
     * The ident values (1, 0, 2) do not follow declaration order, so ordinal() differs from the
     * ident; use getByIdent and getIdent for conversion.
     */
    public enum EventParticipantType implements IdentAble<Integer> {
        HOME(1),
        DRAW(0),
        AWAY(2);

        private static ParsedKeyByIdent<Integer, EventParticipantType> keysByIdent = new ParsedKeyByIdent<Integer, EventParticipantType>(values(), null);

        private int ident;

        EventParticipantType(int ident) {
            this.ident = ident;
        }

        @Override
        public Integer getIdent() {
            return ident;
        }

        public static EventParticipantType getByIdent(int ident) {
            return keysByIdent.getKey(ident);
        }
    }

    /**
     * Ids are not contiguous (1, 2, 16, 17), so lookup must go through getById, not ordinal().
     */
    public enum ParticipantType implements IdentAble<Integer> {
        TEAM(1),
        PLAYER(2),
        CLUB(16),
        NATIONAL(17);

        public static final String DEFAULT_EMPTY_LOGO = "team";

        private static ParsedKeyByIdent<Integer, ParticipantType> keysByIdent = new ParsedKeyByIdent<Integer, ParticipantType>(values(), null);

        private final int id;

        ParticipantType(int id) {
            this.id = id;
        }

        @Override
        public Integer getIdent() {
            return id;
        }

        public static ParticipantType getById(int id) {
            return keysByIdent.getKey(id);
        }

        /**
         * TEAM always gets "team". Any other type gets "men" for gender 1, "women" for gender 2,
         * and an empty string otherwise.
         */
        public String getLogo(int gender) {
            return this == TEAM ? DEFAULT_EMPTY_LOGO : gender == 1 ? "men" : gender == 2 ? "women" : "";
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Idents run 1 to 3 in declaration order, one above each constant's ordinal().
     */
    public enum TBallsTypes implements IdentAble<Integer> {
        BP(1),
        SP(2),
        MP(3);

        private static ParsedKeyByIdent<Integer, TBallsTypes> keysByIdent = new ParsedKeyByIdent<Integer, TBallsTypes>(values(), null);

        private int ident;

        TBallsTypes(int ident) {
            this.ident = ident;
        }

        @Override
        public Integer getIdent() {
            return ident;
        }

        public static TBallsTypes getByIdent(int ident) {
            return keysByIdent.getKey(ident);
        }
    }

}
