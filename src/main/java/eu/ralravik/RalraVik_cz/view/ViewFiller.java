/*
 * Holds shared pieces for code that fills Android views: a static app context and its resources, a
 * Settings interface bundling what a fill needs, a BaseSettings implementation, and ViewModel and
 * ViewFill interfaces parameterised by a Settings type. BaseSettings keeps every reference weak,
 * so it does not keep inflaters, contexts or views alive, and any getter can return null once its
 * referent has been collected. Resources and context are fixed at construction, while recycle
 * updates the per-row convertView, parent and inflater.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.App;

import java.lang.ref.WeakReference;

public class ViewFiller {

    /**
     * Set when the class loads, so App.getContext() must already return a context at that point;
     * resources is read from it on the next line.
     */
    static public Context context = App.getContext();
    static public Resources resources = context.getResources();

    static public interface Settings {
        LayoutInflater inflater();
        ViewGroup parent();
        Resources resources();
        Context context();
        View convertView();
    }

    static public class BaseSettings implements Settings {

        private WeakReference<LayoutInflater> inflater;
        private final WeakReference<Resources> resources;
        private final WeakReference<Context> context;
        private WeakReference<ViewGroup> parent;
        private WeakReference<View> convertView;

        public BaseSettings(LayoutInflater inflater, Resources resources, Context context) {
            this.inflater = new WeakReference<>(inflater);
            this.resources = new WeakReference<>(resources);
            this.context = new WeakReference<>(context);
        }

        @Override
        public LayoutInflater inflater() {
            return inflater.get();
        }

        @Override
        public ViewGroup parent() {
            return parent.get();
        }

        @Override
        public Resources resources() {
            return resources.get();
        }

        @Override
        public Context context() {
            return context.get();
        }

        @Override
        public View convertView() {
            return convertView.get();
        }

        /**
         * Replaces a weak reference only when the field is unset or points at a different object,
         * so repeated calls with the same views allocate nothing. parent() and convertView() read
         * the fields this method sets, so it must run before they are called.
         */
        public void recycle(View convertView, ViewGroup parent, LayoutInflater inflater) {
            if (this.convertView == null || this.convertView.get() != convertView) {
                this.convertView = new WeakReference<>(convertView);
            }
            if(this.parent == null || this.parent.get() != parent) {
                this.parent = new WeakReference<>(parent);
            }
            if(this.inflater == null || this.inflater.get() != inflater) {
                this.inflater = new WeakReference<>(inflater);
            }
        }
    }

    static public interface ViewModel<T extends Settings> {
        View getView(T settings);
    }

    static public interface ViewFill<T extends Settings> {
        View fillView(T settings);
        ViewModel viewModel();
    }
}
