/*
 * Shows a paged list of history entries for the code "16" through a PB_ReferUserHistory_Adapter.
 * onViewCreated fills the adapter's fields directly, attaches it, and constructs a
 * PB_PointHistory_Async for page currentPage. A scroll listener constructs another one for
 * currentPage + 1 whenever the NestedScrollView reaches its bottom while currentPage is below
 * lastPage. Each request is replaced by a toast and finishAffinity when developer mode and root
 * are both detected.
 */
package app.elriro.earnreward.paybites.Fragments;

import android.os.Bundle;
import android.support.v4.media.StoredPrefs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Adapters.PB_ReferUserHistory_Adapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_PointHistory_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.R;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PB_ReferUserHistoryFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ImageView statusImage;
    /**
     * The adapter's items field is assigned this same list object, so entries added here are what
     * the adapter holds, with no copy made.
     */
    public final ArrayList items = new ArrayList<>();

    public int currentPage = 1;
    /**
     * Defaults to 0, which blocks every scroll request until it is set above currentPage; for
     * example, lastPage 2 with currentPage 1 allows page 2.
     */
    public long lastPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Reusing the first inflated view means later onCreateView calls return it, and each
        // following onViewCreated rebinds a new adapter and listener onto it.
        if(rootView == null)
        {
            //  Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_refer_user_history, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PB_HomeDataResponseModel homeData = (PB_HomeDataResponseModel) StoredPrefs.fromJson("HomeData", new Gson(),
                PB_HomeDataResponseModel.class);

        recyclerView = view.findViewById(R.id.fragmentsRecyclerView);
        // The adapter has a no-argument constructor and is configured by direct field writes;
        // items and context are set before setAdapter so they are in place when the RecyclerView
        // first queries it.
        PB_ReferUserHistory_Adapter adapter = new PB_ReferUserHistory_Adapter();
        adapter.items = items;
        adapter.context = getActivity();
        PB_HomeDataResponseModel adapterHomeData = (PB_HomeDataResponseModel) StoredPrefs.fromJson("HomeData", new Gson(),
                PB_HomeDataResponseModel.class);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        statusImage = view.findViewById(R.id.statusImage);

        NestedScrollView nestedSV = view.findViewById(R.id.nestedSV);        //  implement setOnScrollChangeListener event on NestedScrollView
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Request the next page once the bottom of the list is reached
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (currentPage < lastPage) {
                        // Both conditions must hold to block the request; finishAffinity then
                        // closes this activity and those under it sharing its affinity.
                        if (CommonUtilities.isDeveloperModeEnabled(getActivity()) && CommonRootChecker.isDeviceRooted()) {
                            Toast.makeText(getActivity(), "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                            getActivity().finishAffinity();
                        }
                        else {
                            new PB_PointHistory_Async(getActivity(), "16", String.valueOf(currentPage + 1));
                        }
                    }
                }
            }
        });

        // Gates the first-page request the same way as the scroll path.
        if (CommonUtilities.isDeveloperModeEnabled(getActivity()) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(getActivity(), "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            getActivity().finishAffinity();
        }
        else {
            new PB_PointHistory_Async(getActivity(), "16", String.valueOf(currentPage));
        }
    }
}
