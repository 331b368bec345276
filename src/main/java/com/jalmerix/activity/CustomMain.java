/*
 * Runs the main signed-in screen: it shows the user's balance in the toolbar and swaps home,
 * dashboard and recharge fragments into rootLayout through a side drawer and a bottom navigation
 * bar. Startup takes two passes when AppConstants.refreshUserInfo is set. The first pass only
 * shows stored balances and calls fetchUserData, and onResult then clears the flag and restarts
 * the activity, so the second pass builds the drawer, tabs and home fragment. A failed response
 * instead swaps in a no-internet layout and sets offlineMode, which changes back handling.
 * onUpdate refreshes balances and header text, and every method logs caught exceptions to
 * Crashlytics instead of rethrowing.
 */
package com.jalmerix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;
import com.jalmerix.secure.ForgotMpinActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;
import app.dashboard.DashboardFragment;
import app.dashboard.HomeFragment;
import app.dashboard.RechargeFragment;
import listener.ApiCallback;
import listener.ResponseListener;
import app.model.Registration;
import app.network.OperatorLoader;
import app.network.SettingsLoader;
import app.network.OfferLoader;
import app.session.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class CustomMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ResponseListener, ApiCallback {

    /**
     * Used as the Crashlytics log message in every catch block, so logged exceptions can be traced
     * to this activity.
     */
    public static final String TAG = "CustomMain";

    static {
        // Runs once when the class loads, before any layout is inflated, so vector drawables
        // referenced from resources can be used on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Main balance label. When a separate second balance is enabled, it carries the main prefix
     * and shares the toolbar with dmrbalance.
     */
    public TextView balance;
    /**
     * Second balance label, shown only when the session flag for a separate balance is "true" and
     * hidden (GONE) otherwise.
     */
    public TextView dmrbalance;
    public TextView nameView;
    public TextView emailView;
    /**
     * Always this activity itself, so the casts to Activity before overridePendingTransition
     * succeed.
     */
    public Context context;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public SessionStore userSession;
    public AppSession appSession;
    /**
     * Both listener fields point to this activity. requestListener is the one handed to
     * OperatorLoader, which is how responses reach onResult.
     */
    public ResponseListener requestListener;
    public ApiCallback userInfoListener;
    public ProgressDialog progressDialog;
    public Bundle savedBundle = null;
    /**
     * The three selected flags mean "this tab's fragment is not the one on screen". A tab replaces
     * the fragment only while its flag is true, then clears its own flag and sets the other two.
     * onCreate commits home without clearing selectedhome, so the first tap on the home tab
     * replaces it once more.
     */
    public boolean selectedhome = true;
    public boolean selectedset = true;
    public boolean selectedsms = true;
    /**
     * Set by onResult when the user-info request fails and the no-internet layout is shown.
     * Cleared again only on a successful response.
     */
    public boolean offlineMode = false;
    public View headerView;
    public BottomNavigationView bottomNavigationView;
    /**
     * This is static, so the double-press window survives the activity recreation done in
     * onResult. A press just before the restart still counts toward exiting.
     */
    public static long back_pressed;

    /**
     * Exits only on a second back press within 2000 ms. Example: a press at t=10,000 ms shows the
     * exit toast and stores 10,000, and a press at 11,500 passes (12,000 > 11,500) and exits. A
     * press at 12,500 shows the toast again and restarts the window. Since back_pressed starts at
     * 0, the first press ever always shows the toast.
     */
    @Override
    public void onBackPressed() {

        try {
            if (!offlineMode) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // An open drawer takes the first press and closes. The timestamp is not updated,
                // so closing the drawer doesn't count toward exiting.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    if (back_pressed + 2000 > System.currentTimeMillis())
                        super.onBackPressed();
                    else Toast.makeText(context, getString(R.string.exit), Toast.LENGTH_LONG).show();
                    back_pressed = System.currentTimeMillis();
                }
            } else {
                // Same double-press rule without the drawer lookup. This branch is used once
                // onResult has replaced the content view with the no-internet layout.
                if (back_pressed + 2000 > System.currentTimeMillis())
                    super.onBackPressed();
                else Toast.makeText(context, getString(R.string.exit), Toast.LENGTH_LONG).show();
                back_pressed = System.currentTimeMillis();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, even if a focused field would
        // otherwise raise it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_main);
        savedBundle = savedInstanceState;
        context = CustomMain.this;
        // Static fields in AppConstants are pointed at the application context and at this
        // activity, so they hold whichever instance was created last.
        AppConstants.appContext = getApplicationContext();
        requestListener = CustomMain.this;
        userInfoListener = CustomMain.this;
        AppConstants.requestHandler = CustomMain.this;
        userSession = new SessionStore(getApplicationContext());
        appSession = new AppSession(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        // Non-cancelable, so the user can't dismiss it while user info loads. Only hideProgress,
        // called from onResult, closes it.
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_nav_home));
        setSupportActionBar(toolbar);

        try {
            balance = findViewById(R.id.bal);
            dmrbalance = findViewById(R.id.dmr_bal);
            //set user balance
            if (userSession.getSeparateDmrBalance().equals("true")) {
                // Stored balances are strings parsed with Double.valueOf and printed back, so
                // "250" shows as "250.0". A non-numeric or null value throws here, and the catch
                // below skips the rest of onCreate, including the drawer, tabs and update check.
                balance.setText(AppConstants.mainPrefix + AppConstants.rupeeSymbolPrefix + Double.valueOf(userSession.getUserBalance()).toString());
                balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                dmrbalance.setVisibility(View.VISIBLE);
                dmrbalance.setText(AppConstants.aepsPrefix + AppConstants.rupeeSymbolPrefix + Double.valueOf(userSession.getDmrUserBalance()).toString());
                dmrbalance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                dmrbalance.setVisibility(View.GONE);
                balance.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(userSession.getUserBalance()).toString());
                balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            // user info is loaded first; the activity restarts once it has arrived
            if (AppConstants.refreshUserInfo) {
                // First pass only. The drawer, header views and bottom navigation are not built,
                // so headerView, navigationView and bottomNavigationView stay null until the
                // restarted pass.
                fetchUserData();
            } else {
                // Second pass: user info is already current, so the full navigation UI is built
                // from session values.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                        toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.setDrawerListener(toggle);
                // syncState makes the toolbar's drawer icon match the drawer's current open or
                // closed state.
                toggle.syncState();
                navigationView = findViewById(R.id.nav_view);
                navigationView.setNavigationItemSelectedListener(this);
                // The menu is cleared before inflating, so items already present on the view are
                // replaced, not duplicated.
                navigationView.getMenu().clear();
                navigationView.inflateMenu(R.menu.drawer_navigation);
                // The drawer header is the first header view. Name, email and the edit button are
                // looked up inside it.
                headerView = navigationView.getHeaderView(0);
                nameView = (TextView) headerView.findViewById(R.id.name);
                nameView.setText(userSession.getFirstName() + " " + userSession.getLastName());
                emailView = (TextView) headerView.findViewById(R.id.email);
                emailView.setText(userSession.getUserEmail());
                headerView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both profile flags must be exactly "true" to open ProfileActivity. Any
                        // other value, including an empty string, sends the user to
                        // MainProfileActivity.
                        if (userSession.getProfileFlag().equals("true") && userSession.getProfileCompleteFlag().equals("true")) {
                            startActivity(new Intent(context, ProfileActivity.class));
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else {
                            startActivity(new Intent(context, MainProfileActivity.class));
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        }
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                });
                bottomNavigationView = findViewById(R.id.bottom_navigation);
                bottomNavigationView.setOnNavigationItemSelectedListener(
                        new BottomNavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                // Returns true after swapping in a tab's fragment. Tapping the tab
                                // that is already shown, or an unknown item, falls through to
                                // false, and no fragment transaction is made.
                                switch (item.getItemId()) {
                                    case R.id.navigation_home:
                                        if (selectedhome) {
                                            HomeFragment homeFragment = HomeFragment.newInstance();
                                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.rootLayout, homeFragment);
                                            fragmentTransaction.commit();
                                            selectedhome = false;
                                            selectedset = true;
                                            selectedsms = true;
                                            return true;
                                        }
                                        break;
                                    case R.id.navigation_sms:

                                        if (selectedsms) {
                                            DashboardFragment dashboardFragment = DashboardFragment.newInstance();
                                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.rootLayout, dashboardFragment);
                                            fragmentTransaction.commit();
                                            selectedsms = false;
                                            selectedhome = true;
                                            selectedset = true;
                                            return true;
                                        }
                                        break;
                                    case R.id.navigation_setting:

                                        if (selectedset) {
                                            RechargeFragment rechargeFragment = RechargeFragment.newInstance();
                                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.rootLayout, rechargeFragment);
                                            fragmentTransaction.commit();
                                            selectedset = false;
                                            selectedhome = true;
                                            selectedsms = true;
                                            return true;
                                        }
                                        break;
                                }
                                return false;
                            }
                        });

                // The home fragment is committed directly, not through a tab selection, so the
                // toolbar title set above stays in place.
                HomeFragment homeFragment = HomeFragment.newInstance();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.rootLayout, homeFragment);
                fragmentTransaction.commit();

                // Offers are requested on every full pass. The dialog below reads its title and
                // content from values already held in the session.
                fetchHomeData();
                if (userSession.getOffersEnable().equals("true")) {
                    showOffersDialog();
                }
            }
            // Runs on both passes, so the first pass, which restarts right away, also starts an
            // update check.
            checkAppUpdate();

            // The toolbar notification icon opens the same screen as the drawer's notification
            // item.
            findViewById(R.id.notification).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, NotificationsActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }
            });
            // The notification permission needs a runtime request only from API 33 on. It is asked
            // for on every launch until granted, with request code 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean granted = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * AppUpdaterUtils only checks for a newer release. The dialog from AppUpdater appears only
     * when the reported latest version string differs from the literal checked here and the
     * library reports an update available. The dialog points to Google Play.
     */
    public final void checkAppUpdate() {
        try {
            AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this)
                    .withListener(new AppUpdaterUtils.UpdateListener() {
                        @Override
                        public void onSuccess(Update update, Boolean aBoolean) {
                            if (!update.getLatestVersion().equals("1.3")) {
                                if (Boolean.toString(aBoolean).equals("true")) {
                                    new AppUpdater(context)
                                            .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                                            .setDisplay(Display.DIALOG)
                                            .showAppUpdated(true)
                                            .start();
                                }
                            }
                        }

                        @Override
                        public void onFailed(AppUpdaterError error) {
                            // Failures of the check are silent for the user and are logged only
                            // when debug logging is on.
                            if (AppConstants.debugEnabled)
                                Log.d("AppUpdater Error", "Something went wrong");
                        }
                    });
            appUpdaterUtils.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The offer title and HTML body come from session values saved earlier. loadDataWithBaseURL
     * renders the content as it is ("#" and "%" included) as "text/html" in UTF-8 inside a dialog
     * without a title bar.
     */
    public final void showOffersDialog() {
        try {
            final Dialog offersDialog = new Dialog(context);
            // The title feature must be requested before setContentView, which is why these calls
            // come in this order.
            offersDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the offers layout's own background and shape
            // show without the default dialog frame.
            offersDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            offersDialog.setContentView(R.layout.offers);
            TextView titleView = (TextView) offersDialog.findViewById(R.id.title);
            titleView.setText(userSession.getTitle());
            WebView contentView = (WebView) offersDialog.findViewById(R.id.content);
            contentView.loadDataWithBaseURL(null, userSession.getContent(), "text/html", "UTF-8", null);
            offersDialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles taps in the side drawer. Every branch falls through to closing the drawer and
     * returning true. Only an exception returns false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            if (id == R.id.nav_home) {
                // Drawer home sets the toolbar title from the icon_home string, unlike onCreate,
                // which uses title_nav_home.
                toolbar.setTitle(getResources().getString(R.string.icon_home));
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.rootLayout, HomeFragment.newInstance());
                fragmentTransaction.commit();
                // With home shown here, the dashboard and services tabs show theirs when tapped.
                selectedset = true;
                selectedsms = true;
            } else if (id == R.id.nav_profile) {
                if (userSession.getProfileFlag().equals("true") && userSession.getProfileCompleteFlag().equals("true")) {
                    startActivity(new Intent(context, ProfileActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else {
                    startActivity(new Intent(context, MainProfileActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }
            } else if (id == R.id.nav_add) {
                startActivity(new Intent(context, LoadMoneyActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_change_pin) {
                startActivity(new Intent(context, ForgotMpinActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_kyc) {
                startActivity(new Intent(context, KycActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_change_password) {
                startActivity(new Intent(context, ChangePasswordActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_notification) {
                startActivity(new Intent(context, NotificationsActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_share) {
                // The shared text is the share message followed by the store URL prefix and this
                // package name. Uri.parse is turned back into text by the concatenation. A failure
                // here shows a centered toast and still closes the drawer.
                try {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + Uri.parse(AppConstants.playStoreUrlPrefix + context.getPackageName()));
                    // A chooser titled "Invite" always asks the user to pick a target app instead
                    // of using a default one.
                    context.startActivity(Intent.createChooser(sharingIntent, "Invite"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast error = Toast.makeText(context, context.getResources().getString(R.string.something_try), Toast.LENGTH_SHORT);
                    error.setGravity(Gravity.CENTER, 0, 0);
                    error.show();
                }
            } else if (id == R.id.nav_contact_us) {
                startActivity(new Intent(context, ContactUsActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_about_us) {
                startActivity(new Intent(context, AboutUsActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_share_feedback) {
                startActivity(new Intent(context, FeedbackActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (id == R.id.nav_logout) {
                // Logout stores the logout key with zero codes in the session and finishes this
                // activity. The drawer-close code below still runs on the finishing activity.
                userSession.saveLoginOtpSession(AppConstants.keyLogout, AppConstants.zeroCode, AppConstants.zeroCode);
                ((Activity) context).finish();
            }

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refreshes the toolbar balances and drawer header. A non-null session supplies fresh values,
     * while null falls back to the values held in userSession. The balance formatting and 12/14 sp
     * sizes match onCreate.
     */
    @Override
    public void onUpdate(SessionStore session, Registration userInfo, String generatedSessionId, String loggedInStatus) {
        try {
            if (session != null) {
                //set user balance
                if (session.getSeparateDmrBalance().equals("true")) {
                    balance.setText(AppConstants.mainPrefix + AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getUserBalance()).toString());
                    balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    dmrbalance.setVisibility(View.VISIBLE);
                    dmrbalance.setText(AppConstants.aepsPrefix + AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getDmrUserBalance()).toString());
                    dmrbalance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    dmrbalance.setVisibility(View.GONE);
                    balance.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getUserBalance()).toString());
                    balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                // headerView is set only when the drawer was built in onCreate. Without it, the
                // previously found nameView and emailView are used directly. If neither exists, the
                // null access is caught below.
                if (headerView != null) {
                    nameView = (TextView) headerView.findViewById(R.id.name);
                    nameView.setText(session.getFirstName() + " " + userSession.getLastName());

                    emailView = (TextView) headerView.findViewById(R.id.email);
                    emailView.setText(session.getUserEmail());
                } else {
                    nameView.setText(session.getFirstName() + " " + userSession.getLastName());
                    emailView.setText(session.getUserEmail());
                }
            } else {
                //set user balance
                if (userSession.getSeparateDmrBalance().equals("true")) {
                    balance.setText(AppConstants.mainPrefix + AppConstants.rupeeSymbolPrefix + Double.valueOf(userSession.getUserBalance()).toString());
                    balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    dmrbalance.setVisibility(View.VISIBLE);
                    dmrbalance.setText(AppConstants.aepsPrefix + AppConstants.rupeeSymbolPrefix + Double.valueOf(userSession.getDmrUserBalance()).toString());
                    dmrbalance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    dmrbalance.setVisibility(View.GONE);
                    balance.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(userSession.getUserBalance()).toString());
                    balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                if (headerView != null) {
                    nameView = (TextView) headerView.findViewById(R.id.name);
                    nameView.setText(userSession.getFirstName() + " " + userSession.getLastName());

                    emailView = (TextView) headerView.findViewById(R.id.email);
                    emailView.setText(userSession.getUserEmail());
                } else {
                    nameView.setText(userSession.getFirstName() + " " + userSession.getLastName());
                    emailView.setText(userSession.getUserEmail());
                }
            }
            // The image loader is global. The isInited check makes only the first call install the
            // default configuration, and later updates reuse it.
            ImageLoader manager = ImageLoader.getInstance();
            if (!manager.isInited()) {
                manager.init(ImageLoaderConfiguration.createDefault(this));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * This requests the user data with the API token and JSON format parameters. The response
     * arrives through onResult, because requestListener is this activity. The blocking
     * progress dialog stays up until then.
     */
    public void fetchUserData() {
        try {
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> serviceParams = new HashMap<>();
                // Parameter names as well as values come from the session, as in the other fetch
                // methods. The URL is the domain, version segment and endpoint joined directly, so
                // any separators must already be in the stored values.
                serviceParams.put(userSession.getParamApi(), userSession.getApiToken());
                serviceParams.put(userSession.getParamFormat(), userSession.getParamJsonFile());
                OperatorLoader.getInstance(getApplicationContext()).request(requestListener, userSession.getDomain() + userSession.getV5Value() + userSession.getUserOperators(), serviceParams);
            } else {
                SweetAlertDialog message = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Both helpers check isShowing first, so extra calls to show or hide do nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Without a network connection, these fetch methods show a warning alert instead of
     * requesting.
     */
    public final void fetchHomeData() {
        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {
                Map<String, String> serviceParams = new HashMap<>();
                serviceParams.put(userSession.getParamApi(), userSession.getApiToken());
                serviceParams.put(userSession.getParamFormat(), userSession.getParamJsonFile());
                // Passes null as the listener instead of requestListener, unlike fetchUserData.
                OfferLoader.getInstance(context).request(null, userSession.getDomain() + userSession.getV5Value() + userSession.getUserOffers(), serviceParams);
            } else {
                SweetAlertDialog message = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void fetchDmrData() {
        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {
                Map<String, String> serviceParams = new HashMap<>();
                // Sends only the format parameter, with no API token, unlike the other two fetch
                // methods.
                serviceParams.put(userSession.getParamFormat(), userSession.getParamJsonFile());
                SettingsLoader.getInstance(context).request(null, userSession.getDomain() + userSession.getV5Value() + userSession.getUserChangeSetting(), serviceParams);
            } else {
                SweetAlertDialog message = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * "OP" is the only success type here. Any other value, including a failure message, switches
     * to the no-internet screen, and a null type throws and is caught below.
     */
    @Override
    public void onResult(String responseType, String responseMessage) {

        try {
            hideProgress();
            if (responseType.equals("OP")) {
                // The settings request starts before the restart. refreshUserInfo must be cleared
                // before startActivity, or the new instance would take the first-pass branch again
                // and keep restarting.
                fetchDmrData();
                offlineMode = false;
                AppConstants.refreshUserInfo = false;
                // Starting the same intent and then finishing replaces this instance with a fresh
                // one that builds the full drawer and tabs from the updated session.
                startActivity(getIntent());
                finish();
            } else {
                // Replaces the whole layout, so later lookups of drawer_layout or the tab views
                // may no longer find them. offlineMode steers onBackPressed away from the drawer.
                setContentView(R.layout.activity_nointernet);
                offlineMode = true;
                SweetAlertDialog message = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
