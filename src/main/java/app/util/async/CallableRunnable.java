/*
 * Runs a Callable on whichever thread calls run, then hands the result to a ResultCallback on the
 * main thread through TaskExecutor.mainHandler.
 */
package app.util.async;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {

    public final Callable callable;
    public final TaskExecutor.ResultCallback callback;

    @Override
    public final void run() {

        try {
            final Object result = callable.call();
            // The result is delivered later on the main looper; if call throws, the exception is
            // printed and the callback is never invoked.
            TaskExecutor.mainHandler.post(() -> callback.onResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CallableRunnable(Callable callable, TaskExecutor.ResultCallback callback){
        this.callable = callable;
        this.callback = callback;
    }

}
