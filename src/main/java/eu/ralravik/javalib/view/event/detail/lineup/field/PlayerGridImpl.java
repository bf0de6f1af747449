package eu.ralravik.javalib.view.event.detail.lineup.field;

/**
 * Gives top-left pixel positions row by row: call getNextY once per row with its player count,
 * then getNextX once per player in that row.
 */
public final class PlayerGridImpl implements PlayerGrid {

	private final int playerWidth;
	private final int playerHeight;

	private final int fieldWidth;
	private final int fieldHeight;

	private final boolean reversePlayerOrder;

	private final int linesCount; // TODO: rename (it does not represent lines, it represents y positions)
	private int xPosition;
	/**
	 * Starts at -1 so the first getNextY call gives row 0.
	 */
	private int formationIndex = -1;
	private int playersCount;

	private int yReversePosMove;

	public PlayerGridImpl(
			int playerWith,
			int playerHeight,
			int fieldWidth,
			int fieldHeight,
			boolean reversePlayerOrder,
			int formationRowsCount) {
		this.playerWidth = playerWith;
		this.playerHeight = playerHeight;
		this.fieldWidth = fieldWidth;
		this.fieldHeight = fieldHeight;
		this.reversePlayerOrder = reversePlayerOrder;
		this.linesCount = formationRowsCount;
	}

	@Override
	public int getNextX() throws PlayerOutOfFieldException {
		checkPlayerCount();
		xPosition += fieldWidth / playersCount;
		// Centre of the current slot minus half a player. Example: fieldWidth 300, 3 players: the
		// first call gives 50 - playerWidth/2, the next 150 - playerWidth/2.
		int posX = xPosition - fieldWidth / (2 * playersCount) - playerWidth / 2;
		if(reversePlayerOrder) {
			posX = fieldWidth - posX - playerWidth;
		}
		if(posX >= fieldWidth) {
			throw new PlayerOutOfFieldException("Player x position: " + posX + " is out of field width: " + fieldWidth);
		}
		return posX;
	}

	@Override
	public int getNextY(int playersCount) throws PlayerOutOfFieldException {
		this.playersCount = playersCount;
		checkPlayerCount();
		formationIndex++;

		if(formationIndex >= linesCount) {
			throw new PlayerOutOfFieldException("Too many rows! Setup rows count: " + linesCount + " current rows count: " + formationIndex);
		}

		xPosition = 0;

		int posY = (reversePlayerOrder ? formationIndex + 1 : formationIndex) * fieldHeight / linesCount;


		if(reversePlayerOrder) {
			if(formationIndex == 0) {
				/* Special case because we want rows at positions: 0%, 15%, 30%...
				 * without this statement row at 0% will be not visible.
				 * So we need to move 0% row above 0% level so centered player graphical item is displayed at 0%. */

				yReversePosMove = posY - playerHeight;
			}
			// Example: fieldHeight 600, 4 rows: reversed rows land at 600, 450, 300, 150 minus
			// playerHeight, mirroring the unreversed 0, 150, 300, 450.
			posY = fieldHeight - posY;
			posY += yReversePosMove;
		}

		return posY;
	}

	private void checkPlayerCount() {
		if(playersCount == 0) {
			throw new IllegalStateException("Player count is zero. Call newLine with non zero players count before getNextX or getNextY");
		}
	}

}
