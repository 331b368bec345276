/*
 * Plan picker for mobile or DTH recharges: onCreate reads category, operator code and name, number
 * and plan type from the intent, then one of three loaders fills the spinner with a single item.
 * Selecting that item replaces the container_mplan fragment with the simple, roffer or DTH plan
 * fragment, passing operator details as arguments. The item's title, matched against string
 * resources, picks the fragment. The simple and roffer paths also reset the shared
 * PlanData.planList first.
 */
package com.jalmerix.plan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import adapter.PlanSpinnerAdapter;

import base.BaseActivity;

import com.jalmerix.R;

import app.build.AppConstants;

import crash.CrashReporter;

import data.PlanData;

import java.util.ArrayList;

import model.PlanItem;

import plans.DthPlanFragment;
import plans.RofferPlanFragment;
import plans.SimplePlanFragment;

import app.session.SessionStore;

public class PlanActivity extends BaseActivity
{
    public static final String TAG = "PlanActivity";
    public Context context;
    public Spinner planSpinner;
    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    public SessionStore session;

    public String operatorCode = "";
    public String operatorName = "";
    public String mobileNumber = "";
    public String planType = "";

    /**
     * Default used only when no extras arrive; with extras it is overwritten, and becomes null if
     * the type key is absent.
     */
    public String category = "Mobile Plans";

    /**
     * Rebuilt by each loader; the selection listener looks up its title by spinner position, so
     * the list must match the adapter.
     */
    public ArrayList<PlanItem> planItems;

    /**
     * Puts one roffer item at index 0 and sets a new adapter, so the spinner offers only that
     * choice.
     */
    public final void loadRofferPlans()
    {
        try
        {
            planItems = new ArrayList<>();
            planItems.add(0, new PlanItem(getResources().getString(R.string.plan_roffer), R.drawable.ic_finger_right_direction));
            PlanSpinnerAdapter adapter = new PlanSpinnerAdapter(context, R.id.custome_txt, planItems, 0, 0, 0);
            planSpinner.setAdapter(adapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Same as the roffer loader but with the simple-plan title; onCreate also uses it as the
     * fallback for unknown plan types.
     */
    public final void loadSimplePlans()
    {
        try
        {
            planItems = new ArrayList<>();
            planItems.add(0, new PlanItem(getResources().getString(R.string.plan_simple), R.drawable.ic_finger_right_direction));
            PlanSpinnerAdapter adapter = new PlanSpinnerAdapter(context, R.id.custome_txt, planItems, 0, 0, 0);
            planSpinner.setAdapter(adapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * One-item DTH list; its title later routes the selection to DthPlanFragment.
     */
    public final void loadDthPlans()
    {
        try
        {
            planItems = new ArrayList<>();
            planItems.add(0, new PlanItem(getResources().getString(R.string.plan_dth), R.drawable.ic_finger_right_direction));
            PlanSpinnerAdapter adapter = new PlanSpinnerAdapter(context, R.id.custome_txt, planItems, 0, 0, 0);
            planSpinner.setAdapter(adapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan);

        context = this;
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow forwards to onBackPressed, the same handler the system back key reaches.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        try
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                // Missing keys yield null; a null planType makes the equals call below throw for
                // mobile categories, and the catch then skips attaching the selection listener.
                category = (String) extras.get(AppConstants.keyType);
                operatorCode = (String) extras.get(AppConstants.keyOpCode);
                operatorName = (String) extras.get(AppConstants.keyOpName);
                mobileNumber = (String) extras.get(AppConstants.keyInputNumber);
                planType = (String) extras.get(AppConstants.simpleRofferKey);
            }

            planSpinner = (Spinner) findViewById(R.id.Spinner_type);

            // Calling equals on the constant tolerates a null category; a category matching
            // neither constant leaves the spinner without an adapter and shows no fragment.
            if (AppConstants.keyMobileUpper.equals(category))
            {
                if (planType.equals(AppConstants.valueSimple))
                {
                    loadSimplePlans();
                }
                else if (planType.equals(AppConstants.valueRoffer))
                {
                    loadRofferPlans();
                }
                else
                {
                    // Any plan type other than simple or roffer falls back to the simple list.
                    loadSimplePlans();
                }

            }
            else if (AppConstants.valueDth.equals(category))
            {
                loadDthPlans();
            }


            planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    try
                    {
                        // Overwrites the category field with the chosen title, so from here it
                        // holds a display string, not the intent value.
                        PlanActivity.this.category = planItems.get(position).getTitle();
                        // Titles come from the same string resources used in the loaders, so these
                        // comparisons match in any locale.
                        if (category.equals(getResources().getString(R.string.plan_simple)))
                        {
                            // Simple and roffer reset the shared plan list to a new empty list
                            // before their fragment loads; the DTH branch leaves it as is.
                            PlanData.planList = new ArrayList<>();
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyOpCode, operatorCode);
                            bundle.putString(AppConstants.keyOpName, operatorName);
                            Fragment fragment = SimplePlanFragment.newInstance();
                            fragment.setArguments(bundle);
                            // replace removes whatever fragment was in container_mplan, so only
                            // one plan fragment shows at a time.
                            getSupportFragmentManager().beginTransaction().replace(R.id.container_mplan, fragment).commit();
                        }
                        else if (category.equals(getResources().getString(R.string.plan_roffer)))
                        {
                            PlanData.planList = new ArrayList<>();
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyOpCode, operatorCode);
                            bundle.putString(AppConstants.keyOpName, operatorName);
                            // Only the roffer fragment also receives the mobile number.
                            bundle.putString(AppConstants.keyInputNumber, mobileNumber);
                            Fragment fragment = RofferPlanFragment.newInstance();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container_mplan, fragment).commit();
                        }
                        else if (category.equals(getResources().getString(R.string.plan_dth)))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyOpCode, operatorCode);
                            bundle.putString(AppConstants.keyOpName, operatorName);
                            Fragment fragment = DthPlanFragment.newInstance();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container_mplan, fragment).commit();
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        CrashReporter.getInstance().recordException(e);
                    }
                }

                // Empty: losing the selection keeps the current fragment.
                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });

        }
        catch (Exception e)
        {
            // Any failure during setup is logged with the tag and recorded; the activity stays
            // open with whatever was set before the error.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }
}
