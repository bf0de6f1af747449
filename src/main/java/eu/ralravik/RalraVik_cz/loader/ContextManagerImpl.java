/*
 * Manages the contexts of one holder type for DataController. register reuses the first live
 * context that accepts the holder, or makes one through the factory and hands it the last known
 * app setup. When unregister leaves a context without holders, a delayed removal is posted to a
 * main-looper Handler; a later register of that context cancels it. Removal and clear stop
 * contexts, and stopping tells any holders still registered that their context is gone. The
 * contexts list and the pendingRemovals map are shared state for every method here and for the
 * posted runnables.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.ContextManager;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the contexts of one holder type. A holder gets the live context that resolves it, or a new
 * one. A context left without holders is kept for its time to live, so a screen that comes back
 * soon finds its data, and is then stopped and dropped.
 */
class ContextManagerImpl<T, H extends ContextHolder<T>> implements ContextManager {

    interface ContextFactory<T, H extends ContextHolder<T>> {
        AbstractContextImpl<T, H> make(H holder);
    }

    private final Class<?> holderClass;
    private final ContextFactory<T, H> contextFactory;
    /**
     * Delay in milliseconds, passed to postDelayed, between a context losing its last holder and
     * its removal.
     */
    private final long timeToLive;
    private final List<AbstractContextImpl<T, H>> contexts = new ArrayList<>();
    /**
     * An IdentityHashMap keys contexts by reference, so each context object has at most one
     * pending removal.
     */
    private final Map<AbstractContextImpl<T, H>, Runnable> pendingRemovals = new IdentityHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first notification; each new context gets this value when it is created, so
     * it does not miss a change made before it existed.
     */
    private AppDataSetup appDataSetup;

    ContextManagerImpl(Class<?> holderClass, ContextFactory<T, H> contextFactory, long timeToLive) {
        this.holderClass = holderClass;
        this.contextFactory = contextFactory;
        this.timeToLive = timeToLive;
    }

    @Override
    public boolean resolveHolder(ContextHolder holder) {
        // Matches by runtime type, so a subclass or implementation of holderClass is accepted as
        // well.
        return holderClass.isInstance(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void register(ContextHolder contextHolder) {
        H holder = (H) contextHolder;
        // Contexts are matched only through their own resolveHolder, in list order, and the first
        // context that accepts the holder wins.
        AbstractContextImpl<T, H> context = findContext(holder);
        if (context == null) {
            context = contextFactory.make(holder);
            contexts.add(context);
            if (appDataSetup != null) {
                context.onAppSetupChange(appDataSetup);
            }
        }
        // Cancelled before the holder joins, so a context that was waiting out its time to live is
        // not stopped under its new holder.
        cancelRemoval(context);
        context.register(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void unregister(ContextHolder contextHolder) {
        H holder = (H) contextHolder;
        // Iterates over a copy and checks every context, so a holder registered in more than one
        // context leaves each of them.
        for (AbstractContextImpl<T, H> context : new ArrayList<>(contexts)) {
            if (context.isRegistered(holder)) {
                context.unregister(holder);
                if (!context.hasHolders()) {
                    scheduleRemoval(context);
                }
            }
        }
    }

    /**
     * Hands the holder what its context has now, or registers it when it has no context.
     */
    @SuppressWarnings("unchecked")
    void deliverCurrentState(ContextHolder contextHolder) {
        H holder = (H) contextHolder;
        for (AbstractContextImpl<T, H> context : contexts) {
            if (context.isRegistered(holder)) {
                context.deliverCurrentState(holder);
                return;
            }
        }
        // No context has the holder, so it falls back to a full register, which also delivers the
        // current state.
        register(holder);
    }

    @Override
    public void clear() {
        // Pending timers are cancelled first so that none of them fires later against a context
        // this call has already stopped.
        for (Runnable removal : pendingRemovals.values()) {
            handler.removeCallbacks(removal);
        }
        pendingRemovals.clear();
        // The list is copied and emptied before stopping, so a holder that re-registers from
        // onContextDestroyed, as a started AbstractLoader does, gets a fresh context instead of
        // the one being stopped.
        List<AbstractContextImpl<T, H>> stopped = new ArrayList<>(contexts);
        contexts.clear();
        for (AbstractContextImpl<T, H> context : stopped) {
            context.stop();
        }
    }

    /**
     * Drops the contexts nobody uses now, without waiting for their time to live.
     */
    void clearUnused() {
        // Unlike the timed path, contexts without holders are stopped at once, and remove also
        // cancels any timer they had pending.
        for (AbstractContextImpl<T, H> context : new ArrayList<>(contexts)) {
            if (!context.hasHolders()) {
                remove(context);
            }
        }
    }

    @Override
    public void notifyAppSetupChange(AppDataSetup newDataSetup) {
        appDataSetup = newDataSetup;
        // A null setup is stored, so later contexts get none, but contexts that already exist are
        // not told about it.
        if (newDataSetup == null) {
            return;
        }
        for (AbstractContextImpl<T, H> context : new ArrayList<>(contexts)) {
            context.onAppSetupChange(newDataSetup);
        }
    }

    private AbstractContextImpl<T, H> findContext(H holder) {
        for (AbstractContextImpl<T, H> context : contexts) {
            if (context.resolveHolder(holder)) {
                return context;
            }
        }
        return null;
    }

    private void scheduleRemoval(final AbstractContextImpl<T, H> context) {
        // Rescheduling restarts the delay, so a context emptied twice waits the full time to live
        // counted from the latest emptying.
        cancelRemoval(context);
        Runnable removal = new Runnable() {
            @Override
            public void run() {
                pendingRemovals.remove(context);
                // Checked again when the timer fires, so a context that has holders again by then
                // is kept.
                if (!context.hasHolders()) {
                    remove(context);
                }
            }
        };
        pendingRemovals.put(context, removal);
        handler.postDelayed(removal, timeToLive);
    }

    private void cancelRemoval(AbstractContextImpl<T, H> context) {
        Runnable removal = pendingRemovals.remove(context);
        if (removal != null) {
            handler.removeCallbacks(removal);
        }
    }

    private void remove(AbstractContextImpl<T, H> context) {
        // Cancelling first means a removal started by clearUnused leaves no timer that could fire
        // later.
        cancelRemoval(context);
        contexts.remove(context);
        context.stop();
    }
}
