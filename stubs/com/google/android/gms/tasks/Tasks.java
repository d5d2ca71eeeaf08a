// Stand-in for Google Play services' Tasks: runs a call on an executor; await waits for its result.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        return call(Runnable::run, () -> result);
    }

    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        executor.execute(task);
        return new Task<>(task);
    }

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        // No main-thread check here; the library's await throws IllegalStateException on the main
        // thread.
        return task.result.get();
    }
}
