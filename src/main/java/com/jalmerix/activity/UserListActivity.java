package com.jalmerix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AbsListView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalmerix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapters.UserAdapter;
import app.build.AppConstants;
import app.model.AddressInfo;
import app.network.DmrUserListHandler;
import app.session.SessionStore;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The downline users of the role the intent names (extra keyed PARAM_ROLE), a page of
 * AppConstants.pageLimit rows at a time as the list is scrolled to its end. UserAdapter shows and
 * searches them, takes the pages and does the row actions.
 */
public class UserListActivity extends AppCompatActivity {
    public SessionStore prefs;
    public String role;
    public UserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlist);
        prefs = new SessionStore(getApplicationContext());
        role = getIntent().getStringExtra(prefs.getParamRole());
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The intent must carry the role extra, or equals throws NullPointerException. Any role
        // other than "MDealer" or "Dealer" gets the retailer title.
        toolbar.setTitle(role.equals("MDealer") ? AppConstants.masterDistributorListTitle : role.equals("Dealer") ? AppConstants.distributorListTitle : AppConstants.retailerListTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new UserAdapter(this, new ArrayList<AddressInfo>(), null);
        StickyListHeadersListView list = findViewById(R.id.activity_stickylistheaders_listview);
        list.setAdapter(adapter);
        AppConstants.moreUsersToLoad = true;
        loadPage();
        // The adapter raises the flag again when a full page came back, so more may follow.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                // This loads when the last row is visible. With 20 rows, first visible 12 and 8
                // visible, 12 + 8 ≥ 20 asks for more. An empty list meets the test at once.
                if (AppConstants.moreUsersToLoad && firstVisible + visibleCount >= totalCount) loadPage();
            }
        });
        ((EditText) findViewById(R.id.input_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every change to the search text.
                adapter.filter(s.toString());
            }
        });
    }

    /** Asks for the next page, from the row after the pages already asked for. */
    public void loadPage() {
        // The flag is lowered before sending, so repeated scroll events cannot ask for the same
        // page twice.
        AppConstants.moreUsersToLoad = false;
        Map<String, String> params = new HashMap<>();
        params.put(prefs.getParamApi(), prefs.getApiToken());
        params.put(prefs.getParamRole(), role);
        // With a pageLimit of 20, the offsets go 0, 20, 40 and so on.
        params.put(prefs.getParamOffset(), String.valueOf(adapter.counter));
        params.put(prefs.getParamRow(), String.valueOf(AppConstants.pageLimit));
        params.put(prefs.getParamFormat(), prefs.getParamJsonFile());
        // The counter moves on when a page is asked for, not when it arrives.
        adapter.counter += AppConstants.pageLimit;
        // The reply goes to the adapter, not to this activity.
        DmrUserListHandler.getInstance(getApplicationContext()).sendRequest(adapter, prefs.getDomain() + prefs.getV5Value() + prefs.getUserDownline(), params);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
