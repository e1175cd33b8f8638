/*
 * A Runnable that acts on the tag it was given at construction. Only tag 18 does anything: it
 * clears backPressedOnce on the host, so for that tag the host must be a melrafenMainActivity or
 * the cast throws.
 */
package androidx.constraintlayout.helper.widget;

import io.melrafen.melrafenMainActivity;

/**
 * The project's own delayed action (not a constraintlayout class). Tag 18: the back-press window
 * of melrafenMainActivity has passed, so the next back press asks again.
 */
public final class BackPressResetRunnable implements Runnable {

    private final Object host;
    private final int tag;

    public BackPressResetRunnable(Object host, int tag) {
        this.host = host;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Any tag other than 18 makes run do nothing.
        switch (tag) {
            case 18:
                ((melrafenMainActivity) host).backPressedOnce = false;
                break;
        }
    }
}
