/*
 * Declares the offer storage operations that PartnerAppDaoImpl runs against the PartnerApps table:
 * inserts, update, three lookups and a bulk delete.
 */
package dao;

import java.util.ArrayList;

public interface PartnerAppDao {

    long insert(Offer offer);

    void insertAll(ArrayList<Offer> offers);

    int update(Offer offer);

    Offer getLatestByPackageId(String packageId);

    void deleteInstalled();

    ArrayList<Offer> getIncompleteOffers();

    ArrayList<Offer> getPendingOffers(long clickWindow, long currentTime);
}
