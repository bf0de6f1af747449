/*
 * Routes context holders to one of several child ContextManagers and forwards calls to whichever
 * child last accepted a holder. resolveHolder asks the children in array order, and the first to
 * accept becomes current and receives the latest AppDataSetup. The child it replaced is kept as
 * prevContextManager and cleared on the next register. unregister goes to the current child, clear
 * reaches every child, and setup changes are stored and passed to the current child.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.ContextManager;

public class ParentContextManager implements ContextManager {

    private final ContextManager[] contextManagers;
    private ContextManager currentContextManager;
    private ContextManager prevContextManager;
    private AppDataSetup dataSetup;

    public ParentContextManager(ContextManager... contextManagers) {
        this.contextManagers = contextManagers;
    }

    @Override
    public boolean resolveHolder(ContextHolder holder) {
        // A child that is already current is not notified again; only a switch pushes dataSetup,
        // which is still null if no setup change has arrived yet.
        for(ContextManager cm : contextManagers) {
            if(cm.resolveHolder(holder)) {
                if(currentContextManager == cm) {
                    return true;
                }
                prevContextManager = currentContextManager;
                currentContextManager = cm;
                currentContextManager.notifyAppSetupChange(dataSetup);
                return true;
            }
        }
        return false;
    }

    @Override
    public void register(ContextHolder contextHolder) {
        // Clearing the old child waits until a holder actually registers with the new one.
        // Taken first: clearing the old child lets its holders register again, which moves
        // currentContextManager back to their child.
        ContextManager target = currentContextManager;
        if(prevContextManager != null) {
            ContextManager prev = prevContextManager;
            prevContextManager = null;
            prev.clear();
        }
        target.register(contextHolder);
    }

    @Override
    public void unregister(ContextHolder contextHolder) {
        // Needs a prior successful resolveHolder, since currentContextManager starts as null.
        currentContextManager.unregister(contextHolder);
    }

    @Override
    public void clear() {
        for (ContextManager cm : contextManagers){
            cm.clear();
        }
    }

    @Override
    public void notifyAppSetupChange(AppDataSetup newDataSetup) {
        dataSetup = newDataSetup;
        if(currentContextManager != null) {
            currentContextManager.notifyAppSetupChange(newDataSetup);
        }
    }
}
