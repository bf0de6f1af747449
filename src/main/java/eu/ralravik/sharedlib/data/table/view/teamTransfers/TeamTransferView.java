package eu.ralravik.sharedlib.data.table.view.teamTransfers;

/**
 * Platform view of one transfer of a team's player.
 */
public interface TeamTransferView {

    void fillDate(String date);

    /**
     * @param countryId flag of the player's country, 0 for none
     */
    void fillPlayer(String playerName, int countryId);

    /**
     * True when the player joins the team, false when he leaves it.
     */
    void fillDirection(boolean arrival);

    /**
     * The team the player comes from or goes to.
     */
    void fillTeam(String teamName);

    /**
     * Kind of the transfer, e.g. "Loan".
     */
    void fillType(String type);
}
