// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Tasks.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs doInBackground on a background thread and hands its result to onPostExecute on the main thread. */
public abstract class PayuAsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile boolean cancelled;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final PayuAsyncTask<Params, Progress, Result> execute(Params... params) {
        Handler main = new Handler(Looper.getMainLooper());
        onPreExecute();
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            main.post(() -> {
                if (!cancelled) {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasRunning = !cancelled;
        cancelled = true;
        return wasRunning;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
