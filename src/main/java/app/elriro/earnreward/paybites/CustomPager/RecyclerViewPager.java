/*
 * Sets itself up as a pager in the constructor: a horizontal LinearLayoutManager, a
 * PagerSnapHelper so scrolling settles on a single item, an Indicator decoration, and a
 * PagerAdapter that shares the sliderItems list.
 */
package app.elriro.earnreward.paybites.CustomPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that snaps one slide at a time, with PagerAdapter rows and Indicator dots.
 * Callers fill sliderItems and call refresh().
 */
public class RecyclerViewPager extends RecyclerView {
    /**
     * The adapter holds this same list object, so fill it in place. Assigning a new list here
     * leaves the adapter on the old one.
     */
    public List sliderItems = new ArrayList();
    public final PagerAdapter pagerAdapter = new PagerAdapter();

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addItemDecoration(new Indicator(0xDE000000, 0x33000000));
        pagerAdapter.context = context;
        pagerAdapter.items = sliderItems;
        setAdapter(pagerAdapter);
    }

    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(PagerAdapter.OnItemClickListener listener) {
        pagerAdapter.itemClickListener = listener;
    }
}
