/*
 * Reads, writes and compares the arguments of the league stages screen as bundle entries.
 * makeArguments checks a bundle and wraps its values in the immutable Arguments holder.
 * saveToHolder and makeArgumentsHolder write the same four keys back. compare matches a bundle
 * against arguments already held. Sport id, day and tournament template id are required, while the
 * template id may be absent and is then read as null.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsFactory;

final class LeagueStagesFragmentArgumentsFactory implements FragmentArgumentsFactory<LeagueStagesFragmentArguments> {

    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY";
    private static final String ARG_TOURNAMENT_TEMPLATE_ID = "ARG_TOURNAMENT_TEMPLATE_ID";
    private static final String ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID";
    private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";

    @Override
    public LeagueStagesFragmentArguments makeArguments(Bundle arguments) {
        // Only three keys are checked here, so a bundle without ARG_TEMPLATE_ID still passes and
        // getTemplateId returns null.
        boolean hasSportId = arguments != null && arguments.containsKey(ARG_SPORT_ID);
        boolean hasDay = arguments != null && arguments.containsKey(ARG_DAY);
        boolean hasTournamentTemplateId = arguments != null && arguments.containsKey(ARG_TOURNAMENT_TEMPLATE_ID);
        // A null bundle makes all three flags false. The message lists every flag, for example a
        // bundle holding only ARG_SPORT_ID reports hasSportId(true), hasDay(false),
        // hasTournamentTemplateId(false).
        if (!hasSportId || !hasDay || !hasTournamentTemplateId) {
            throw new IllegalStateException("LeagueStagesFragment started with insufficient arguments! "
                    + "hasSportId(" + hasSportId + "), hasDay(" + hasDay + "), hasTournamentTemplateId(" + hasTournamentTemplateId + ")");
        }
        return new Arguments(arguments.getInt(ARG_SPORT_ID), arguments.getInt(ARG_DAY),
                arguments.getString(ARG_TOURNAMENT_TEMPLATE_ID), arguments.getString(ARG_TEMPLATE_ID));
    }

    @Override
    public void saveToHolder(LeagueStagesFragmentArguments arguments, Bundle toSave) {
        toSave.putInt(ARG_SPORT_ID, arguments.getSportId());
        toSave.putInt(ARG_DAY, arguments.getDay());
        toSave.putString(ARG_TOURNAMENT_TEMPLATE_ID, arguments.getTournamentTeplateId());
        toSave.putString(ARG_TEMPLATE_ID, arguments.getTemplateId());
    }

    /**
     * The bundle is either the arguments themselves or the fragment's bundle that nests them.
     */
    @Override
    public boolean compare(LeagueStagesFragmentArguments arguments, Bundle holder) {
        if (arguments == null || holder == null) {
            return false;
        }
        // If ARG_SPORT_ID is present, the bundle is taken as the flat arguments. Otherwise the
        // arguments are looked up nested under ARG_FRAGMENT_ARGUMENTS, and if neither is there the
        // comparison fails.
        Bundle values = holder.containsKey(ARG_SPORT_ID) ? holder : holder.getBundle(ARG_FRAGMENT_ARGUMENTS);
        if (values == null) {
            return false;
        }
        String tournamentTemplateId = values.getString(ARG_TOURNAMENT_TEMPLATE_ID);
        // A missing key falls back to -1 or Integer.MIN_VALUE, which fails the match unless the
        // held argument has that same value. The template id is not compared, so screens differing
        // only in it count as equal.
        return values.getInt(ARG_SPORT_ID, -1) == arguments.getSportId()
                && values.getInt(ARG_DAY, Integer.MIN_VALUE) == arguments.getDay()
                && tournamentTemplateId != null && tournamentTemplateId.equals(arguments.getTournamentTeplateId());
    }

    /**
     * Writes every key that makeArguments requires, so a bundle built here passes its checks.
     */
    Bundle makeArgumentsHolder(int sportId, int day, String tournamentTemplateId, String templateId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SPORT_ID, sportId);
        bundle.putInt(ARG_DAY, day);
        bundle.putString(ARG_TOURNAMENT_TEMPLATE_ID, tournamentTemplateId);
        bundle.putString(ARG_TEMPLATE_ID, templateId);
        return bundle;
    }

    private static final class Arguments implements LeagueStagesFragmentArguments {
        private final int sportId;
        private final int day;
        private final String tournamentTemplateId;
        private final String templateId;

        Arguments(int sportId, int day, String tournamentTemplateId, String templateId) {
            this.sportId = sportId;
            this.day = day;
            this.tournamentTemplateId = tournamentTemplateId;
            this.templateId = templateId;
        }

        @Override
        public int getSportId() {
            return sportId;
        }

        @Override
        public int getDay() {
            return day;
        }

        @Override
        public String getTournamentTeplateId() {
            return tournamentTemplateId;
        }

        @Override
        public String getTemplateId() {
            return templateId;
        }
    }
}
