package eu.ralravik.RalraVik_cz.sportList;

/**
 * Builds a sport's params from the common defaults.
 */
public interface SportTypeParamsFactory {
    SportTypeParams makeFrom(SportTypeParams sportTypeParams);
}
