/*
 * Runs background tasks one at a time on a single worker thread and posts each result to the main
 * thread.
 */
package app.util.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    /**
     * Tasks queue here and run in the order they were submitted.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<R> {
        void onResult(R result);
    }

    /**
     * The callable runs on the worker thread, and the callback runs on the main looper only if it
     * returns without throwing.
     */
    public static <R> void execute(Callable<R> callable, ResultCallback<R> callback) {
        executor.execute(new CallableRunnable(callable, callback));
    }
}
