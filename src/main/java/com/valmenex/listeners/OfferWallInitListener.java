/*
 * Init outcome; a failure carries a code such as INVALID_PARAMS or DESTROYED.
 */
package com.valmenex.listeners;

/**
 * Told how ValmeNex.init ended.
 */
public interface OfferWallInitListener {
    void onInitSuccess();

    void onInitFailed(String errorCode);

    void onAlreadyInitializing();
}
