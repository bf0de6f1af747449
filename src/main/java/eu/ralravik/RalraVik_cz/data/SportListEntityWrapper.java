package eu.ralravik.RalraVik_cz.data;

import javax.inject.Inject;

/**
 * Injectable access to the shared sport list, so screens need not call its static methods.
 */
public class SportListEntityWrapper {

    @Inject
    public SportListEntityWrapper() {
    }

    public SportListEntity updateSharedInstanceCallback(SportListEntity.SharedUpdaterCallbacks callbacks) {
        return SportListEntity.updateSharedInstance(callbacks);
    }

    public SportListEntity getSharedInstance() {
        return SportListEntity.getSharedInstance();
    }
}
