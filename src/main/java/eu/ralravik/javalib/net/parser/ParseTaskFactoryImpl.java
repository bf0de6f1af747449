/*
 * Each task it makes runs the listener's doInBackground on the background executor. From inside
 * that same background run, it then posts onPostExecute with the result to the result executor, so
 * for one input the two calls happen strictly in that order. Tasks share no state; the factory
 * holds only the two executors.
 */
package eu.ralravik.javalib.net.parser;

import java.util.concurrent.Executor;

/**
 * Parses on backgroundExecutor and delivers the result through resultExecutor, for example a
 * thread pool and the app's main-thread handler.
 */
public class ParseTaskFactoryImpl<I, O> implements ParseTaskFactory<I, O> {

    private final Executor backgroundExecutor;
    private final Executor resultExecutor;

    public ParseTaskFactoryImpl(Executor backgroundExecutor, Executor resultExecutor) {
        this.backgroundExecutor = backgroundExecutor;
        this.resultExecutor = resultExecutor;
    }

    @Override
    public ParseTask<I, O> makeParseTask() {
        return new ParseTask<I, O>() {
            @Override
            public void execute(final I input, final ParseTaskListener<I, O> listener) {
                backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // If doInBackground throws, the result runnable is never posted and
                        // onPostExecute is not called for this input.
                        final O output = listener.doInBackground(input);
                        resultExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // A null output is passed on as it is.
                                listener.onPostExecute(output);
                            }
                        });
                    }
                });
            }
        };
    }
}
