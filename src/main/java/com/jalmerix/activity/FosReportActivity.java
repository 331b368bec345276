/*
 * Hosts a two-page report screen for the user whose name the session holds: a toolbar titled with
 * that name and a ViewPager with a "TODAY" page and an "OUT" page. onCreate hides the soft
 * keyboard, publishes the application context to AppConstants, sets up the toolbar with an up
 * arrow, and then builds the pager through setupViewPager. The pager's adapter keeps fragments and
 * titles in two parallel lists.
 */
package com.jalmerix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmerix.R;

import app.build.AppConstants;
import app.dashboard.OutstandingFragment;
import app.dashboard.TodayReportFragment;
import app.session.SessionStore;

import crash.CrashReporter;

import java.util.ArrayList;
import java.util.List;

public class FosReportActivity extends AppCompatActivity {

    public static final String TAG;
    public Context context;
    public Bundle savedstate;
    public CoordinatorLayout coordinator;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public SessionStore prefs;

    static {
        // The tag is assigned here together with the vector-drawable switch, both once when the
        // class loads.
        TAG = "FosReportActivity";
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set on the window before the content is created, so the keyboard
        // stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fos_report_activity);

        context = this;
        // The shared app context is the application's, so it does not keep this screen reachable
        // after it closes.
        AppConstants.appContext = getApplicationContext();
        savedstate = savedInstanceState;

        prefs = new SessionStore(getApplicationContext());

        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);

        //toolbar and title
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.fos_report));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This second title, with the session's selected user name in brackets, is the one that
        // shows.
        toolbar.setTitle(getResources().getString(R.string.fos_report) + " (" + prefs.getSelectedUserName() + ")");

        try {
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    public final void setupViewPager(ViewPager viewPager) {
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager());
        // Pages appear in the order they are added: position 0 is "TODAY" and position 1 is "OUT".
        adapter.addFragment(new TodayReportFragment(), "TODAY");
        adapter.addFragment(new OutstandingFragment(), "OUT");
        viewPager.setAdapter(adapter);
    }

    /**
     * Pager Adapter
     */
    public class ReportPagerAdapter extends FragmentPagerAdapter {
        /**
         * One fragment instance per page, created in setupViewPager and returned as is by getItem.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ReportPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Appends to both lists together so a page's fragment and title share one index; getCount
         * follows the fragment list.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
