/*
 * Creates holders by inflating one fixed layout resource and passing the inflated view to the
 * holder class's constructor. That constructor is found once by reflection. setViews runs before
 * the holder is returned, so child views are bound before any filler sees the holder. Reflection
 * and inflation failures are rethrown as they are, not wrapped.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;

public final class RecyclerViewHolderFactoryLayout<HOLDER extends RecyclerViewHolderLayout> implements RecyclerViewHolderFactory<HOLDER> {

    private final int layoutRes;
    private final Constructor<HOLDER> constructorHolder;

    public RecyclerViewHolderFactoryLayout(int layoutRes, Class<HOLDER> classHolder) {
        Intrinsics.checkParameterIsNotNull(classHolder, "classHolder");
        this.layoutRes = layoutRes;
        try {
            // getConstructor finds only a public constructor taking exactly a View. A holder class
            // without one fails here, when the factory is built, rather than at the first row.
            constructorHolder = classHolder.getConstructor(View.class);
        } catch (NoSuchMethodException e) {
            throw rethrow(e);
        }
    }

    public Constructor<HOLDER> getConstructorHolder() {
        return constructorHolder;
    }

    @Override
    public HOLDER makeHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        try {
            // attachToRoot is false: the view takes layout params from the parent but is not added
            // to it, because the RecyclerView adds item views itself.
            RecyclerViewHolderLayout layout = getConstructorHolder().newInstance(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            layout.setViews();
            //noinspection unchecked
            return (HOLDER) layout;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    // Rethrows the given throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
