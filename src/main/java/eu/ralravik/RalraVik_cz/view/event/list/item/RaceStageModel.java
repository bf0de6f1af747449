package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * A stage of a race in the league stages list. The members (name, status, main flag, league and
 * stage ids) are those of the race stage data model.
 */
public interface RaceStageModel extends eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModel {
}
