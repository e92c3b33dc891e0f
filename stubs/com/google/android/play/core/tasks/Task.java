// Stand-in for Play Core's Task, written for this app: a task that has already succeeded with its
// result. Listeners are called on the main thread, posted after the add call returns.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final ResultT result;

    /** A task that has succeeded with {@code result} (used by the other Play Core stand-ins). */
    public Task(ResultT result) {
        this.result = result;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        main().post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        main().post(() -> listener.onComplete(this));
        return this;
    }
}
