package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The holder of a row is kept in its view's tag. A convert view is reused only when the holder
 * factory accepts that tag; otherwise a new view and holder are made.
 */
public class ConvertViewManagerImpl<H, M> implements ConvertViewManager<M> {
    private final ViewHolderFiller<H, M> filler;
    private final ViewHolderFactory<H> holderFactory;
    private final ViewFactory viewFactory;

    public ConvertViewManagerImpl(ViewHolderFiller<H, M> filler, ViewHolderFactory<H> holderFactory, ViewFactory viewFactory) {
        this.filler = filler;
        this.holderFactory = holderFactory;
        this.viewFactory = viewFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(Context context, ViewGroup parent, View convertView, M model) {
        View view = convertView;
        H holder;
        if (view != null && view.getTag() != null && holderFactory.isHolderValid(view.getTag())) {
            holder = (H) view.getTag();
        } else {
            view = viewFactory.makeView(context, parent);
            holder = holderFactory.makeViewHolder(view, parent);
            view.setTag(holder);
        }
        filler.fillHolder(context, holder, model);
        return view;
    }
}
