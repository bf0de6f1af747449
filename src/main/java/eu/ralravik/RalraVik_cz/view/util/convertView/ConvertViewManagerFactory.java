package eu.ralravik.RalraVik_cz.view.util.convertView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public final class ConvertViewManagerFactory {

    private ConvertViewManagerFactory() {
    }

    /**
     * A manager for static rows: the layout is inflated once per row view and nothing is filled.
     * The layout id itself is the holder, so a convert view of another layout is not reused.
     */
    public static <M> ConvertViewManager<M> makeLayoutInflateConvertViewManager(final int layoutId) {
        return new ConvertViewManagerImpl<>(
                new ViewHolderFiller<Integer, M>() {
                    @Override
                    public void fillHolder(Context context, Integer holder, M model) {
                    }
                },
                new ViewHolderFactory<Integer>() {
                    @Override
                    public Integer makeViewHolder(View row, ViewGroup parent) {
                        return layoutId;
                    }

                    @Override
                    public boolean isHolderValid(Object holder) {
                        return holder instanceof Integer && (Integer) holder == layoutId;
                    }
                },
                new InflaterViewFactory(layoutId));
    }
}
