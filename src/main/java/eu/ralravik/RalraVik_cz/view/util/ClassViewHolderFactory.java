/*
 * Builds view holder objects by reflection from one fixed class, and checks whether an existing
 * holder object can be reused because it is an instance of that class. makeViewHolder chooses a
 * constructor on every call, while isHolderValid only compares runtime types.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ClassViewHolderFactory<H> implements ViewHolderFactory<H> {
    final private Class<? extends H> holderClass;

    public ClassViewHolderFactory(Class<? extends H> holderClass) {
        super();
        this.holderClass = holderClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public H makeViewHolder(View row, ViewGroup parent) {
        // Only public constructors are searched, and a (View, ViewGroup) one is preferred over
        // (View). Any reflection failure is rethrown unchecked, keeping its underlying reason.
        try {
            for (Constructor constructor : holderClass.getConstructors()) {
                Class[] params = constructor.getParameterTypes();
                // Parameter types must equal View and ViewGroup exactly, so a constructor declared
                // with subclasses or supertypes of them is not chosen here.
                if (params.length == 2 && params[0] == View.class && params[1] == ViewGroup.class) {
                    return (H) constructor.newInstance(row, parent);
                }
            }
            // Reached only when no exact two-argument constructor exists; if there is no public
            // (View) constructor either, the NoSuchMethodException is rethrown below.
            return holderClass.getConstructor(View.class).newInstance(row);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // The cause is unwrapped so callers see the exception the holder constructor itself
            // threw, not the reflection wrapper.
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isHolderValid(Object holder) {
        // holder must be non-null because getClass is called on it; an instance of a subclass of
        // holderClass also counts as valid.
        return holderClass.isAssignableFrom(holder.getClass());
    }
}
