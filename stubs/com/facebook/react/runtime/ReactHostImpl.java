/*
 * Stand-in for React Native's host, which is not rebuilt here: only the members that CallableTask
 * and DestroyAfterReload use. Its destroy only records the reason and finishes at once.
 */
package com.facebook.react.runtime;

import android.util.Log;
import bolts.Task;
import java.util.concurrent.Executor;

public class ReactHostImpl {
    // the executor that continuations run on
    public final Executor mBGExecutor;

    // the pending reload, null when no reload runs
    public Task<Void> mReloadTask;

    // the reason of the destroy once it has started
    public String destroyReason;

    public ReactHostImpl(Executor executor) {
        mBGExecutor = executor;
    }

    // logs a host event
    public void log(String method, String message) {
        Log.i("ReactHost", method + ": " + message);
    }

    // starts the destroy and returns its task
    public Task<Void> getOrCreateDestroyTask(String reason, Exception exception) {
        destroyReason = reason;
        return Task.forResult(null);
    }
}
