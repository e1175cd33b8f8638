package io.melrafen;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.melrafen.utils.CrashReporter;

/**
 * Hosts the three tabs; each tab swaps its fragment into fragment_container.
 */
public class melrafenMainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BottomNavigationView bottomNav;
    public ExploreFragment exploreFragment = new ExploreFragment();
    public PendingFragment pendingFragment = new PendingFragment();
    public CompletedFragment completedFragment = new CompletedFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melrafen_main);

        new CrashReporter(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set navigation bar color
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(this);

        // Initialize fragments
        exploreFragment = new ExploreFragment();
        pendingFragment = new PendingFragment();
        completedFragment = new CompletedFragment();

        // Set initial fragment to ExploreFragment
        showFragment(exploreFragment);

        // Ensure the ExploreFragment is selected in BottomNavigationView
        if (bottomNav != null) {
            // Selecting the tab also calls onNavigationItemSelected, so exploreFragment is shown a
            // second time through the same replace.
            bottomNav.setSelectedItemId(R.id.menu_explore);  // Check explore tab by default
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_explore) {
            showFragment(exploreFragment);
            return true;
        } else if (itemId == R.id.menu_pending) {
            showFragment(pendingFragment);
            return true;
        } else if (itemId == R.id.menu_completed) {
            showFragment(completedFragment);
            return true;
        }

        // Unknown ids return false, which leaves that item unselected.
        return false;
    }



    /**
     * No addToBackStack, so the fragment back stack stays empty and back presses are left to
     * onBackPressed.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
         // commit runs later, so isVisible in onBackPressed reflects the new fragment only after
         // the transaction has run.
         transaction.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_melrafen_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Matches by title text, so the titles in menu_melrafen_main must read exactly "Explore",
        // "Ongoing" and "Complete". These branches create new fragments instead of reusing the tab
        // instances.
        String menuItemName = item.getTitle().toString();  // Get the title (name) of the selected item

        switch (menuItemName) {
            case "Explore":
                showFragment(new ExploreFragment());
                return true;
            case "Ongoing":
                showFragment(new PendingFragment());
                return true;
            case "Complete":
                showFragment(new CompletedFragment());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set by the first back press while Explore is visible.
     */
    public boolean backPressedOnce = false;  // Track if the back button was pressed once

    @Override
    public void onBackPressed() {
        // Check if the ExploreFragment is visible
        if (exploreFragment != null && exploreFragment.isVisible()) {
            // Leaving takes a second press while the flag is still set.
            if (backPressedOnce) {
                // If back was pressed twice, exit the app
                finish();
                super.onBackPressed();
            } else {
                // First press - show a toast and set flag
                backPressedOnce = true;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new androidx.constraintlayout.helper.widget.BackPressResetRunnable(this, 18), 2000);
            }
        } else {
            // If not in ExploreFragment, pop back stack as usual
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            bottomNav.setSelectedItemId(R.id.menu_explore);
            showFragment(exploreFragment);
        }
    }


}
