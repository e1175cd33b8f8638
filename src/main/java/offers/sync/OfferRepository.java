/*
 * Wraps the partner-app DAO so offer inserts, updates and lookups run on AsyncTask background
 * threads, each call building and executing a fresh task with the DAO handed in through a field. A
 * lookup that finds an offer for exactly the requested package, with AppStateHelper.isVpnOn false
 * for it, creates a TimedOfferRequest using the static appContext set by the constructor. A
 * separate check reads pending offers from the last five minutes and starts or stops usage
 * tracking to match.
 */
package offers.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.storage.AppStateHelper;
import ads.request.TimedOfferRequest;
import com.valmenex.UsageTrackingManager;
import com.valmenex.activity.PlaytimeOfferWallActivity;
import com.valmenex.database.AppDatabase;
import dao.Offer;
import dao.PartnerAppDao;

import java.util.Calendar;
import java.util.List;

public class OfferRepository {
    public final PartnerAppDao mPartnerAppDao;
    /**
     * Static and overwritten by every constructor call, so LookupOfferTask uses the context of the
     * most recently built repository, and a repository must be constructed before a lookup runs.
     */
    public static Context appContext;

    public OfferRepository(Context application) {
        AppDatabase db = AppDatabase.getInstance(application);
        mPartnerAppDao = db.partnerAppDao();
        appContext = application;
    }

    public static void startOfferCheck(PlaytimeOfferWallActivity activity) {
        try {
            new CheckRecentOfferTask(activity).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeOffer(Offer partnerApp) {
        // An AsyncTask runs only once, so each call builds a new task; the DAO must be set before
        // execute because doInBackground reads it.
        StoreOfferTask task = new StoreOfferTask();
        task.dao = mPartnerAppDao;
        task.execute(partnerApp);
    }

    public void updateOffer(Offer partnerApp) {
        UpdateOfferTask task = new UpdateOfferTask();
        task.dao = mPartnerAppDao;
        task.execute(partnerApp);
    }

    public void lookupOffer(String packageId) {
        LookupOfferTask task = new LookupOfferTask();
        task.dao = mPartnerAppDao;
        task.execute(packageId);
    }

    public static class StoreOfferTask extends AsyncTask<Offer, Void, Void> {
        public PartnerAppDao dao;

        @Override
        protected Void doInBackground(final Offer... params) {
            dao.insert(params[0]);
            return null;
        }
    }

    public static class UpdateOfferTask extends AsyncTask<Offer, Void, Void> {
        public PartnerAppDao dao;

        @Override
        protected Void doInBackground(final Offer... params) {
            dao.update(params[0]);
            return null;
        }
    }

    public static class LookupOfferTask extends AsyncTask<String, Void, Void> {
        public PartnerAppDao dao;
        public String packageName;
        public Offer offer;

        @Override
        protected Void doInBackground(final String... params) {
            // Only the first argument is used; the package name and the found offer stay on the
            // task fields.
            packageName = params[0];
            offer = dao.getLatestByPackageId(packageName);
            // Only an offer stored for exactly this package starts a timed request
            if (offer != null && !AppStateHelper.isVpnOn(offer.packageId) && offer.packageId.equals(packageName)) {
                new TimedOfferRequest(appContext, packageName, offer, offer.taskOfferId);
            }
            return null;
        }
    }

    public static class CheckRecentOfferTask extends AsyncTask<Void, Void, Void> {

        public final Context context;

        /**
         * The activity is kept as a plain Context for opening the database inside the background
         * step.
         */
        public CheckRecentOfferTask(PlaytimeOfferWallActivity activity) {
            this.context = activity;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            try {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                PartnerAppDao dao = appDatabase.partnerAppDao();
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // offers pending within the last five minutes
                final List<Offer> pendingOffers = dao.getPendingOffers(300000, currentTime);
                // No pending offer stops all usage tracking and one or more starts it, so tracking
                // follows the database on each check.
                if (pendingOffers.isEmpty()) {
                    UsageTrackingManager.stopAllTracking(context);
                } else {
                    UsageTrackingManager.startTracking(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
