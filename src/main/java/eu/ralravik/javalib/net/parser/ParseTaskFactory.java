package eu.ralravik.javalib.net.parser;

/**
 * Makes tasks that turn an input (a response, feed text) into parsed data away from the caller's
 * thread and hand the result back to the listener.
 */
public interface ParseTaskFactory<I, O> {

    ParseTask<I, O> makeParseTask();

    interface ParseTask<I, O> {
        void execute(I input, ParseTaskListener<I, O> listener);
    }

    interface ParseTaskListener<I, O> {
        /**
         * Runs on the background thread.
         */
        O doInBackground(I input);

        /**
         * Runs on the thread the result executor delivers to (the main thread in the app).
         */
        void onPostExecute(O output);
    }
}
