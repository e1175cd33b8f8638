/*
 * Shows a paged list of point-history entries for the code "13". onViewCreated binds items to a
 * PB_PointHistoryAdapter and constructs a PB_PointHistory_Async for page currentPage. A scroll
 * listener constructs another one for currentPage + 1 each time the NestedScrollView reaches its
 * bottom while currentPage is below lastPage. Before either request, the code checks developer
 * mode and root together, and finishes the task instead when both are detected.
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

import app.elriro.earnreward.paybites.Adapters.PB_PointHistoryAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_PointHistory_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.R;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PB_ReferEarnHistory_Fragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ImageView statusImage;
    /**
     * Handed to the adapter in onViewCreated, so this list backs the RecyclerView; final keeps the
     * field pointing at one list across view recreation.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * One-based page counter: the first request sends it as is, and a bottom-of-scroll request
     * sends the page after it.
     */
    public int currentPage = 1;
    /**
     * Starts at 0, so scrolling asks for nothing more until something sets it above currentPage;
     * with currentPage 1 and lastPage 3, page 2 is requested.
     */
    public long lastPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating once keeps the same view across repeated onCreateView calls, while
        // onViewCreated still runs each time, rebinding the adapter and listener and constructing
        // another first-page async.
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
        recyclerView.setAdapter(new PB_PointHistoryAdapter(getActivity(), "13", items));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        statusImage = view.findViewById(R.id.statusImage);

        NestedScrollView nestedSV = view.findViewById(R.id.nestedSV);        //  implement setOnScrollChangeListener event on NestedScrollView
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Request the next page once the bottom of the list is reached
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (currentPage < lastPage) {
                        // Developer mode and root must both be detected; either one alone lets the
                        // request go ahead, and finishAffinity closes this activity and those
                        // below it in the task with the same affinity.
                        if (CommonUtilities.isDeveloperModeEnabled(getActivity()) && CommonRootChecker.isDeviceRooted()) {
                            Toast.makeText(getActivity(), "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                            getActivity().finishAffinity();
                        }
                        else {
                            new PB_PointHistory_Async(getActivity(), "13", String.valueOf(currentPage + 1));
                        }
                    }
                }
            }
        });

        // Same guard as the listener, applied to the first-page request made as soon as the view
        // is set up.
        if (CommonUtilities.isDeveloperModeEnabled(getActivity()) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(getActivity(), "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            getActivity().finishAffinity();
        }
        else {
            new PB_PointHistory_Async(getActivity(), "13", String.valueOf(currentPage));
        }
    }
}
