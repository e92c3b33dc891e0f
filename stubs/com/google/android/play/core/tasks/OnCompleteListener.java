// Stand-in for Play Core's OnCompleteListener, written for this app.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
