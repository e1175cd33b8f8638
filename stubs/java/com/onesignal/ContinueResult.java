// Stand-in for com.onesignal.ContinueResult (push service SDK, see OneSignal.java): the outcome
// handed to a Continue.with consumer.
package com.onesignal;

public final class ContinueResult<R> {
    private final boolean isSuccess;
    private final R data;
    /**
     * Kept but not exposed; the SDK's class also has getThrowable.
     */
    private final Throwable throwable;

    public ContinueResult(boolean isSuccess, R data, Throwable throwable) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.throwable = throwable;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public R getData() {
        return data;
    }
}
