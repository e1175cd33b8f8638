/*
 * Takes a OneSignal ContinueResult through the raw Consumer type and, only when it succeeded,
 * compares its data with Boolean.TRUE; any other input type throws ClassCastException.
 */
package app.elriro.earnreward.paybites.Activities;

import com.onesignal.ContinueResult;

import java.util.function.Consumer;

public final class ContinueResultConsumer implements Consumer {
    @Override
    public final void accept(Object result) {
        ContinueResult continueResult = (ContinueResult) result;

        if (continueResult.isSuccess()) {
            Boolean.TRUE.equals(continueResult.getData());
        }
    }
}
