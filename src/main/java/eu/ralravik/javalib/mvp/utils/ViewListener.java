package eu.ralravik.javalib.mvp.utils;

public interface ViewListener {

    interface OnClickListener {
        /**
         * @param id id of the clicked view
         */
        void onClick(int id);
    }
}
