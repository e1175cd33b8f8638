/*
 * startSync marks a sync as running in preferences before it starts a background thread, so
 * ValmeNex's timer sees the flag and skips its tick. The thread reads the incomplete offers and
 * checks each app's usage time between the offer's click and now. It looks up only the offers
 * whose app had some use. The finally block clears the flag and resets TIMER_SYNC_ATTEMPT to 0,
 * even when the database or a lookup throws.
 */
package com.valmenex;

import android.content.Context;

import com.valmenex.database.AppDatabase;

import app.storage.AppStateHelper;
import app.storage.PrefsStore;

import dao.Offer;

import offers.sync.OfferRepository;

import java.util.List;

/**
 * One sync: every incomplete timed offer whose app was used since the offer was clicked is looked
 * up, which sends its timed-offer request. IS_SYNC_IN_PROGRESS is set while it runs.
 */
public class SyncStarter {

    public void startSync(final Context context) {
        PrefsStore.create(context).saveBoolean("IS_SYNC_IN_PROGRESS", true);
        // The database may not be read on the main thread, where the alarm receiver calls this.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long now = System.currentTimeMillis();
                    List<Offer> offers = AppDatabase.getInstance(context).partnerAppDao().getIncompleteOffers();
                    for (Offer offer : offers) {
                        if (AppStateHelper.getUsageTime(context, offer.clickTime, now, offer.packageId) > 0) {
                            new OfferRepository(context).lookupOffer(offer.packageId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PrefsStore.create(context).saveBoolean("IS_SYNC_IN_PROGRESS", false);
                    // saveInt takes the value before the key.
                    PrefsStore.create(context).saveInt(0, "TIMER_SYNC_ATTEMPT");
                }
            }
        }).start();
    }
}
