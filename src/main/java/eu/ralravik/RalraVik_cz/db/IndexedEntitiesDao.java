package eu.ralravik.RalraVik_cz.db;

import eu.ralravik.RalraVik_cz.db.entity.IndexedEntity;

import java.util.List;

/**
 * The pages sent to the app index, with how long each entry stays valid.
 */
public interface IndexedEntitiesDao {

    void saveIndexable(IndexedEntity entity);

    void deleteIndexEntity(IndexedEntity entity);

    void deleteMultipleEntities(List<IndexedEntity> entities);

    List<IndexedEntity> getAllEntities();

    /**
     * Null when no page of that address is indexed.
     */
    IndexedEntity getEntityByUrl(String url);
}
