/*
 * Sends login requests through a shared Volley queue and turns the server's JSON reply into a
 * stored session and a callback. requestLogin records the caller's listener, username, mobile and
 * login flag on the one shared instance, then queues an ApiRequest whose success and error
 * outcomes both come back to this object. onResponse parses the body, writes the returned fields
 * into the static SessionStore and the notice list, and reports a code and message pair to the
 * listener. onErrorResponse maps HTTP failures to fixed messages. getInstance must run before any
 * request, since it is the only place the SessionStore is created.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.build.AppConstants;
import data.NoticeHolder;
import listener.ResponseListener;
import app.model.Credit;
import app.session.SessionStore;

/**
 * Serves as its own Volley success and error listener. The state of a request lives in instance
 * fields rather than in the request object, so a response is always handled with whichever
 * listener, username, mobile and login flag the most recent requestLogin call stored.
 */
public class LoginManager implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Log tag shared by every debug log call here; those calls only run when
     * AppConstants.debugEnabled is true.
     */
    public static final String TAG = "z";
    /**
     * Holds the URL followed by the parameter map text of the most recent request. requestLogin
     * sets it twice, and the second assignment is the value that remains.
     */
    public String lastRequest = "blank";
    /**
     * URL of the most recent request, prefixed to every exception sent to Crashlytics so that a
     * report can be traced to its endpoint.
     */
    private String requestUrl = "blank";
    /**
     * Queue shared through RequestQueueProvider, taken in the constructor from the context passed
     * at that time.
     */
    public RequestQueue requestQueue;
    /**
     * Single shared instance that getInstance creates on its first call and returns on every later
     * call.
     */
    public static LoginManager instance;
    public Context context;
    /**
     * Callback for the current request, replaced on each requestLogin call; both response handlers
     * report through it.
     */
    public ResponseListener listener;
    public String username;
    public String mobile;
    /**
     * Either "login" or "logout", chosen from the loggedIn argument of requestLogin and passed as
     * the state in the SUCCESS save.
     */
    public String loginState = "logout";
    public boolean loggedIn = false;
    /**
     * Static store that receives the parsed session. It is assigned only in getInstance, so code
     * that reaches requestLogin or onResponse without that call finds it unset.
     */
    public static SessionStore userStore;
    /**
     * Notices parsed from the latest response; onResponse replaces the list with a new one on
     * every call rather than clearing the old one.
     */
    public List<Credit> notices;

    /**
     * Takes the queue for this context but does not create userStore, so an instance built
     * directly still depends on getInstance having run once.
     */
    public LoginManager(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Lazy singleton: the first call builds both the instance and the SessionStore from its
     * context, and later calls return that same instance whatever context they pass.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
            userStore = new SessionStore(context);
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Stores the caller's values in fields for the response handlers, then queues the request and
     * returns at once; the outcome arrives later through onResponse or onErrorResponse. A second
     * call before the first reply overwrites the listener and user fields, so both replies are
     * handled with the second caller's values.
     */
    public void requestLogin(ResponseListener listener, String username, String mobile, boolean loggedIn, String url,
                             Map<String, String> params) {

        // Writes the app version into the caller's own map, so the caller sees the extra entry
        // after this returns and the server receives it with every login.
        params.put(AppConstants.keyVersionNew, AppConstants.appVersionName);

        // This first value is overwritten a few lines below with the URL prefixed, so only the
        // later form is kept.
        lastRequest = params.toString();
        // These fields are read by onResponse when it saves the session, so they must be set
        // before the request is queued.
        this.listener = listener;
        this.username = username;
        this.mobile = mobile;
        this.loggedIn = loggedIn;

        // Turns the boolean into the text state the SUCCESS branch stores: true gives "login",
        // false gives "logout".
        if (loggedIn) {
            loginState = "login";
        } else {
            loginState = "logout";
        }

        // The request is built with the shared SessionStore and with this object as both the
        // response listener and the error listener.
        Request<String> request = new ApiRequest(userStore, url, params, this, this);
        // Debug only: logs the URL directly followed by the parameter map text, with no separator.
        if (AppConstants.debugEnabled) Log.e(TAG, url.toString() + params.toString());
        lastRequest = url.toString() + params.toString();
        requestUrl = url.toString();
        // 300000 ms is 300 seconds, so each attempt may wait five minutes before Volley treats it
        // as timed out.
        int MY_SOCKET_TIMEOUT_MS = 300000;
        // Uses Volley's default retry count and backoff multiplier with the long timeout above; a
        // timed-out attempt that uses up its retries ends in onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding to the queue starts the network call on Volley's threads; nothing is returned to
        // the caller here.
        requestQueue.add(request);
    }

    /**
     * Turns a failed request into an "ERROR" result for the listener and always records the
     * failure in Crashlytics afterwards, even when the listener call itself throws.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            // A status code can only be read when the error carries a network response with a
            // body. Timeouts and connection errors get the generic message.
            if (error.networkResponse != null && error.networkResponse.data != null) {

                // Each known status gets its own message; for example, a 503 reply with a body
                // gives ("ERROR", AppConstants.maintenanceMessage), while a 401 falls through to
                // the generic server error title.
                int statusCode = error.networkResponse.statusCode;

                if (statusCode == 404) {
                    listener.onResult("ERROR", AppConstants.errorNotFoundMessage);
                } else if (statusCode == 500) {
                    listener.onResult("ERROR", AppConstants.errorInternalMessage);
                } else if (statusCode == 503) {
                    listener.onResult("ERROR", AppConstants.maintenanceMessage);
                } else if (statusCode == 504) {
                    listener.onResult("ERROR", AppConstants.gatewayTimeoutMessage);
                } else {
                    // Any status other than 404, 500, 503 or 504 ends up here, including other 4xx
                    // and 5xx codes.
                    listener.onResult("ERROR", AppConstants.serverErrorTitle);
                }

                if (AppConstants.debugEnabled) Log.e(TAG, "onErrorResponse  :: " + error.getMessage());

            } else {
                listener.onResult("ERROR", AppConstants.serverErrorTitle);
            }
        } catch (Exception ex) {
            // If a listener call above throws, the stack trace is printed and the listener is
            // called again with the generic server error title.
            ex.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }

        // Runs after the try block on every error path; the report text is the request URL, a
        // space, then the Volley error's own text.
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestUrl + " " + error.toString()));

    }

    /**
     * Parses the body and branches on its "statuscode" value: SUCCESS and LOGINOTP save a session,
     * FAILED passes the server's result through, and any other code reports "ERROR" with the
     * server's message. Any exception in parsing, saving or the listener call is caught below and
     * reported as a generic error.
     */
    @Override
    public void onResponse(String response) {

        try {

            // A fresh list each time means the list handed to NoticeHolder by an earlier response
            // keeps its contents.
            notices = new ArrayList<>();

            // These literal bodies are the server's way of saying there is no data. They are
            // checked before the JSON parse below.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                // Reports the fixed code "ELSE" rather than "ERROR", and the return skips the
                // final debug log of the response.
                listener.onResult("ELSE", "Server not Responding!");
                return;
            }
            // A body that is not a JSON object, such as plain text or an HTML error page, throws
            // here and ends in the catch block with the generic error.
            JSONObject jsonObject = new JSONObject(response);

            // Both keys are required; if either is missing, getString throws and the whole
            // response is reported as an error.
            String statusCode = jsonObject.getString("statuscode");
            String status = jsonObject.getString("status");

            if (statusCode.equals("SUCCESS")) {

                // Every field below is read with getString, which throws when a key is absent, so
                // a SUCCESS body missing any one of these keys saves nothing and ends in the catch
                // block. Numbers and booleans in the JSON come back as their text, for example
                // true becomes "true".
                String balance = jsonObject.getString("balance");
                String dmrbalance = jsonObject.getString("dmrbalance");
                String lastlogin = jsonObject.getString("lastlogin");
                String lastactivity = jsonObject.getString("lastactivity");
                String email = jsonObject.getString("email");
                String showad = jsonObject.getString("showad");
                String keyAddUnitId = jsonObject.getString("addunitid");
                String enablemobile = jsonObject.getString("enablemobile");
                String enabledth = jsonObject.getString("enabledth");
                String enabledatacard = jsonObject.getString("enabledatacard");
                String enablepostpaid = jsonObject.getString("enablepostpaid");
                String enableelectricity = jsonObject.getString("enableelectricity");
                String enablegas = jsonObject.getString("enablegas");
                String enableinsurance = jsonObject.getString("enableinsurance");
                String enablemoneytransferimps = jsonObject.getString("enablemoneytransferimps");
                String enabledthconnection = jsonObject.getString("enabledthconnection");
                String enablebusbooking = jsonObject.getString("enablebusbooking");
                String enablelandline = jsonObject.getString("enablelandline");
                String enablewaterbill = jsonObject.getString("enablewaterbill");
                String enablepancardapplication = jsonObject.getString("enablepancardapplication");
                String enablejiophonebooking = jsonObject.getString("enablejiophonebooking");
                String firstname = jsonObject.getString("firstname");
                String lastname = jsonObject.getString("lastname");
                String outletname = jsonObject.getString("outletname");
                String dob = jsonObject.getString("dob");
                String role = jsonObject.getString("role");
                String allowaddbalance = jsonObject.getString("allowaddbalance");
                String allowreversebalance = jsonObject.getString("allowreversebalance");
                String allowrequestpayment = jsonObject.getString("allowrequestpayment");
                String allowupdatepaymentrequests = jsonObject.getString("allowupdatepaymentrequests");
                String otpstatus = jsonObject.getString("otpstatus");
                // This token is read only in the SUCCESS branch; the LOGINOTP branch stores "0" in
                // its place.
                String apiToken = jsonObject.getString("apiToken");
                String showbackground = jsonObject.getString("showbackground");
                String backgroundimagepath = jsonObject.getString("backgroundimagepath");
                String enableclareimps = jsonObject.getString("enableclareimps");
                String separatedmrbalance = jsonObject.getString("separatedmrbalance");
                String iconpath = jsonObject.getString("iconpath");
                String showcustomermobileinelectricity = jsonObject.getString("showcustomermobileinelectricity");
                String enablemembers = jsonObject.getString("enablemembers");
                String aadhaarnumber = jsonObject.getString("aadhaarnumber");
                String pancard = jsonObject.getString("pancard");
                String gstin = jsonObject.getString("gstin");
                String isaadharverified = jsonObject.getString("isaadharverified");
                String ispancardverified = jsonObject.getString("ispancardverified");
                String isgstinverified = jsonObject.getString("isgstinverified");
                String aadhaarfilepath = jsonObject.getString("aadhaarfilepath");
                String pancardfilepath = jsonObject.getString("pancardfilepath");
                String validateaadharandpan = jsonObject.getString("validateaadharandpan");
                String totalSuccess = jsonObject.getString("totalsuccess");
                String totalFailed = jsonObject.getString("totalfailed");
                String totalPending = jsonObject.getString("totalpending");
                String totalRefund = jsonObject.getString("totalrefund");
                String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");
                String enableTranserveDmr = jsonObject.getString("enabletranservedmr");
                String enableEkoImps = jsonObject.getString("enableekoimps");
                String allowcreatevendor = jsonObject.getString("allowcreatevendor");
                String allowcreatedealer = jsonObject.getString("allowcreatedealer");
                String allowcreatemdealer = jsonObject.getString("allowcreatemdealer");
                String allowcreatesdealer = jsonObject.getString("allowcreatesdealer");
                String saletarget = jsonObject.getString("saletarget");
                String totalsales = jsonObject.getString("totalsales");
                String remainingtarget = jsonObject.getString("remainingtarget");
                String enablecredit = jsonObject.getString("enablecredit");
                String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                String enablepg = jsonObject.getString("enablepg");
                String pgminamt = jsonObject.getString("pgminamt");
                String pgmaxamt = jsonObject.getString("pgmaxamt");
                String enablepgmain = jsonObject.getString("enablepgmain");
                String enablepgdmr = jsonObject.getString("enablepgdmr");
                String razorpay_key = jsonObject.getString("razorpay_key");
                String razorpay_key_dmr = jsonObject.getString("razorpay_key_dmr");
                String enableaeps = jsonObject.getString("enableaeps");
                String enableaepssettlement = jsonObject.getString("enableaepssettlement");
                String enableekosettlement = jsonObject.getString("enableekosettlement");
                String enableupinative = jsonObject.getString("enableupinative");
                String upinativeapi = jsonObject.getString("upinativeapi");
                String enablescantopay = jsonObject.getString("enablescantopay");
                String showqrcode = jsonObject.getString("showqrcode");
                String pgupinativeminamt = jsonObject.getString("pgupinativeminamt");
                String pgupinativemaxamt = jsonObject.getString("pgupinativemaxamt");
                String utiusername = jsonObject.getString("utiusername");
                String utipassword = jsonObject.getString("utipassword");
                String pancardbookingopcode = jsonObject.getString("pancardbookingopcode");
                String pancardbookingamount = jsonObject.getString("pancardbookingamount");
                String jiophonebookingopcode = jsonObject.getString("jiophonebookingopcode");
                String jiophonebookingamount = jsonObject.getString("jiophonebookingamount");
                String enableKyc = jsonObject.getString("enablekyc");
                String kycStatus = jsonObject.getString("kycstatus");
                String kycRemark = jsonObject.getString("kycremark");

                String userAadhaarNumber, userPanCard, aadhaarFilePathFront, aadhaarFilePathBack, userPanCardFile, profilePicturePath, shopPicturePath;

                // For a JSON null, org.json getString returns the text "null", so this test tells
                // a real kyc object apart from a missing key or an explicit null. Only a real
                // object is read; every other case leaves the seven values as empty strings.
                if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                    JSONObject jsonObjectCustom = jsonObject.getJSONObject("kyc");
                    userAadhaarNumber = jsonObjectCustom.getString("aadhaarnumber");
                    userPanCard = jsonObjectCustom.getString("pancard");
                    aadhaarFilePathFront = jsonObjectCustom.getString("aadhaarfilepathfront");
                    aadhaarFilePathBack = jsonObjectCustom.getString("aadhaarfilepathback");
                    userPanCardFile = jsonObjectCustom.getString("pancardfilepath");
                    profilePicturePath = jsonObjectCustom.getString("profilepicturepath");
                    shopPicturePath = jsonObjectCustom.getString("shoppicturepath");
                } else {
                    userAadhaarNumber = "";
                    userPanCard = "";
                    aadhaarFilePathFront = "";
                    aadhaarFilePathBack = "";
                    userPanCardFile = "";
                    profilePicturePath = "";
                    shopPicturePath = "";
                }

                // The notices array is required even when it is empty; a missing key or a
                // non-array value throws and fails the whole response.
                JSONArray jsonArray = jsonObject.getJSONArray("notices");

                // Each entry's "message" goes into setLimit and its "type" into setBalance of a
                // new Credit, keeping the server's order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectCustom = jsonArray.getJSONObject(i);
                    Credit notice = new Credit();
                    notice.setLimit(jsonObjectCustom.getString("message"));
                    notice.setBalance(jsonObjectCustom.getString("type"));
                    notices.add(notice);
                }

                // Defaults stored when there is no last recharge: the amount becomes "0.0" and the
                // timestamp the text "null", while the other values stay empty.
                String providername = "", amt = "0.0", mn = "", timestamp = "null", rechargestatus = "";

                // Unlike kyc, there is no has check here: the key must be present, and only a JSON
                // null (read back as "null") skips the nested object.
                if (!jsonObject.getString("lastrecharge").equals("null")) {

                    JSONObject jsonObjectCustom = jsonObject.getJSONObject("lastrecharge");

                    providername = jsonObjectCustom.getString("providername");
                    mn = jsonObjectCustom.getString("mn");
                    amt = jsonObjectCustom.getString("amt");
                    timestamp = jsonObjectCustom.getString("timestamp");
                    rechargestatus = jsonObjectCustom.getString("status");
                }

                // The session is saved and the listener is called only when otpstatus is exactly
                // the text "false".
                if (otpstatus.equals("false")) {

                    // The argument order must match SessionStore.saveLoginSession exactly. Every argument
                    // is a String, so swapping two of them still compiles but stores values under
                    // the wrong fields. The loginState given here comes from the loggedIn flag in
                    // requestLogin.
                    userStore.saveLoginSession(context, loginState, username, mobile, balance,
                            lastlogin, lastactivity, email,
                            showad, keyAddUnitId, apiToken,
                            "hi", firstname, lastname, outletname,
                            enablemobile, enablepostpaid, enabledth,
                            enabledatacard, enableelectricity, enablegas,
                            enableinsurance, enablemoneytransferimps, enabledthconnection, enablebusbooking,
                            dob, role, providername, mn,
                            amt, timestamp, rechargestatus,
                            allowaddbalance, allowreversebalance, allowrequestpayment,
                            allowupdatepaymentrequests, showbackground, backgroundimagepath, enableclareimps,
                            separatedmrbalance, dmrbalance, iconpath, showcustomermobileinelectricity,
                            enablemembers, aadhaarnumber, pancard, gstin,
                            isaadharverified, ispancardverified, isgstinverified, aadhaarfilepath,
                            pancardfilepath, validateaadharandpan, "", totalSuccess,
                            totalFailed, totalPending, totalRefund, downlinemasterdistpackage,
                            downlinedistributorpackage, downlineretailerpackage, enableTranserveDmr, enableEkoImps,
                            allowcreatevendor, allowcreatedealer, allowcreatemdealer, allowcreatesdealer,
                            saletarget, totalsales, remainingtarget, enablecredit, enableinstantpaydmr,
                            userAadhaarNumber, userPanCard, aadhaarFilePathFront, aadhaarFilePathBack, userPanCardFile,
                            profilePicturePath, shopPicturePath, enableKyc, kycStatus, kycRemark, enablelandline, enablewaterbill,
                            enablepancardapplication, enablejiophonebooking, utiusername, utipassword, pancardbookingopcode,
                            pancardbookingamount, jiophonebookingopcode, jiophonebookingamount, pgminamt, pgmaxamt, enablepg, enableaeps,
                            enableaepssettlement, enableekosettlement, enablepgmain, enablepgdmr, razorpay_key, razorpay_key_dmr,
                            enableupinative, enablescantopay, showqrcode, pgupinativeminamt,
                            pgupinativemaxamt, upinativeapi);

                    // The assignment inside the argument sets the static NoticeHolder.notices to
                    // this response's list and passes that same list to the store.
                    userStore.setUserNotices(NoticeHolder.notices = notices);
                    userStore.setUserNotices(notices);

                    // Passes the server's own pair through, for example ("SUCCESS", status
                    // message).
                    listener.onResult(statusCode, status);

                }

            } else if (statusCode.equals("LOGINOTP")) {

                // Reached when statuscode is LOGINOTP. The same fields as the SUCCESS branch are
                // read, and the same missing-key rule applies, except that apiToken is not read
                // here.
                String balance = jsonObject.getString("balance");
                String dmrbalance = jsonObject.getString("dmrbalance");
                String lastlogin = jsonObject.getString("lastlogin");
                String lastactivity = jsonObject.getString("lastactivity");
                String email = jsonObject.getString("email");
                String showad = jsonObject.getString("showad");
                String keyAddUnitId = jsonObject.getString("addunitid");
                String enablemobile = jsonObject.getString("enablemobile");
                String enabledth = jsonObject.getString("enabledth");
                String enabledatacard = jsonObject.getString("enabledatacard");
                String enablepostpaid = jsonObject.getString("enablepostpaid");
                String enableelectricity = jsonObject.getString("enableelectricity");
                String enablegas = jsonObject.getString("enablegas");
                String enableinsurance = jsonObject.getString("enableinsurance");
                String enablemoneytransferimps = jsonObject.getString("enablemoneytransferimps");
                String enabledthconnection = jsonObject.getString("enabledthconnection");
                String enablebusbooking = jsonObject.getString("enablebusbooking");
                String enablelandline = jsonObject.getString("enablelandline");
                String enablewaterbill = jsonObject.getString("enablewaterbill");
                String enablepancardapplication = jsonObject.getString("enablepancardapplication");
                String enablejiophonebooking = jsonObject.getString("enablejiophonebooking");
                String firstname = jsonObject.getString("firstname");
                String lastname = jsonObject.getString("lastname");
                String outletname = jsonObject.getString("outletname");
                String dob = jsonObject.getString("dob");
                String role = jsonObject.getString("role");
                String allowaddbalance = jsonObject.getString("allowaddbalance");
                String allowreversebalance = jsonObject.getString("allowreversebalance");
                String allowrequestpayment = jsonObject.getString("allowrequestpayment");
                String allowupdatepaymentrequests = jsonObject.getString("allowupdatepaymentrequests");
                String otpstatus = jsonObject.getString("otpstatus");
                String showbackground = jsonObject.getString("showbackground");
                String backgroundimagepath = jsonObject.getString("backgroundimagepath");
                String enableclareimps = jsonObject.getString("enableclareimps");
                String separatedmrbalance = jsonObject.getString("separatedmrbalance");
                String iconpath = jsonObject.getString("iconpath");
                String showcustomermobileinelectricity = jsonObject.getString("showcustomermobileinelectricity");
                String enablemembers = jsonObject.getString("enablemembers");
                String aadhaarnumber = jsonObject.getString("aadhaarnumber");
                String pancard = jsonObject.getString("pancard");
                String gstin = jsonObject.getString("gstin");
                String isaadharverified = jsonObject.getString("isaadharverified");
                String ispancardverified = jsonObject.getString("ispancardverified");
                String isgstinverified = jsonObject.getString("isgstinverified");
                String aadhaarfilepath = jsonObject.getString("aadhaarfilepath");
                String pancardfilepath = jsonObject.getString("pancardfilepath");
                String validateaadharandpan = jsonObject.getString("validateaadharandpan");
                String totalSuccess = jsonObject.getString("totalsuccess");
                String totalFailed = jsonObject.getString("totalfailed");
                String totalPending = jsonObject.getString("totalpending");
                String totalRefund = jsonObject.getString("totalrefund");
                String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");
                String enableTranserveDmr = jsonObject.getString("enabletranservedmr");
                String enableEkoImps = jsonObject.getString("enableekoimps");
                String allowcreatevendor = jsonObject.getString("allowcreatevendor");
                String allowcreatedealer = jsonObject.getString("allowcreatedealer");
                String allowcreatemdealer = jsonObject.getString("allowcreatemdealer");
                String allowcreatesdealer = jsonObject.getString("allowcreatesdealer");
                String saletarget = jsonObject.getString("saletarget");
                String totalsales = jsonObject.getString("totalsales");
                String remainingtarget = jsonObject.getString("remainingtarget");
                String enablecredit = jsonObject.getString("enablecredit");
                String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                String enablepg = jsonObject.getString("enablepg");
                String pgminamt = jsonObject.getString("pgminamt");
                String pgmaxamt = jsonObject.getString("pgmaxamt");
                String enablepgmain = jsonObject.getString("enablepgmain");
                String enablepgdmr = jsonObject.getString("enablepgdmr");
                String razorpay_key = jsonObject.getString("razorpay_key");
                String razorpay_key_dmr = jsonObject.getString("razorpay_key_dmr");
                String enableaeps = jsonObject.getString("enableaeps");
                String enableaepssettlement = jsonObject.getString("enableaepssettlement");
                String enableekosettlement = jsonObject.getString("enableekosettlement");
                String enableupinative = jsonObject.getString("enableupinative");
                String upinativeapi = jsonObject.getString("upinativeapi");
                String enablescantopay = jsonObject.getString("enablescantopay");
                String showqrcode = jsonObject.getString("showqrcode");
                String pgupinativeminamt = jsonObject.getString("pgupinativeminamt");
                String pgupinativemaxamt = jsonObject.getString("pgupinativemaxamt");
                String utiusername = jsonObject.getString("utiusername");
                String utipassword = jsonObject.getString("utipassword");
                String pancardbookingopcode = jsonObject.getString("pancardbookingopcode");
                String pancardbookingamount = jsonObject.getString("pancardbookingamount");
                String jiophonebookingopcode = jsonObject.getString("jiophonebookingopcode");
                String jiophonebookingamount = jsonObject.getString("jiophonebookingamount");
                String enableKyc = jsonObject.getString("enablekyc");
                String kycStatus = jsonObject.getString("kycstatus");
                String kycRemark = jsonObject.getString("kycremark");

                String userAadhaarNumber, userPanCard, aadhaarFilePathFront, aadhaarFilePathBack, userPanCardFile, profilePicturePath, shopPicturePath;

                // Same kyc test as in the SUCCESS branch: only a real JSON object is read, and
                // anything else leaves every value empty.
                if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                    JSONObject jsonObjectCustom = jsonObject.getJSONObject("kyc");
                    userAadhaarNumber = jsonObjectCustom.getString("aadhaarnumber");
                    userPanCard = jsonObjectCustom.getString("pancard");
                    aadhaarFilePathFront = jsonObjectCustom.getString("aadhaarfilepathfront");
                    aadhaarFilePathBack = jsonObjectCustom.getString("aadhaarfilepathback");
                    userPanCardFile = jsonObjectCustom.getString("pancardfilepath");
                    profilePicturePath = jsonObjectCustom.getString("profilepicturepath");
                    shopPicturePath = jsonObjectCustom.getString("shoppicturepath");
                } else {
                    userAadhaarNumber = "";
                    userPanCard = "";
                    aadhaarFilePathFront = "";
                    aadhaarFilePathBack = "";
                    userPanCardFile = "";
                    profilePicturePath = "";
                    shopPicturePath = "";
                }

                // As above, the notices array is required, and it fills the same list that was
                // created at the top of this method.
                JSONArray jsonArray = jsonObject.getJSONArray("notices");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectCustom = jsonArray.getJSONObject(i);
                    Credit notice = new Credit();
                    notice.setLimit(jsonObjectCustom.getString("message"));
                    notice.setBalance(jsonObjectCustom.getString("type"));
                    notices.add(notice);
                }

                // Same defaults as the SUCCESS branch, used when lastrecharge is a JSON null.
                String providername = "", amt = "0.0", mn = "", timestamp = "null", rechargestatus = "";

                // As in the SUCCESS branch, a missing lastrecharge key throws rather than keeping
                // the defaults.
                if (!jsonObject.getString("lastrecharge").equals("null")) {
                    JSONObject jsonObjectCustom = jsonObject.getJSONObject("lastrecharge");

                    providername = jsonObjectCustom.getString("providername");
                    mn = jsonObjectCustom.getString("mn");
                    amt = jsonObjectCustom.getString("amt");
                    timestamp = jsonObjectCustom.getString("timestamp");
                    rechargestatus = jsonObjectCustom.getString("status");
                }


                // The save and the callback happen here only when otpstatus is exactly the text
                // "true", which is the opposite test from the SUCCESS branch.
                if (otpstatus.equals("true")) {

                    // Stored with the state "logout" whatever loggedIn was, and with "0" in the
                    // position where the SUCCESS branch passes apiToken; the remaining arguments
                    // follow the same order as that call.
                    userStore.saveLoginSession(context, "logout", username, mobile, balance,
                            lastlogin, lastactivity,
                            email, showad, keyAddUnitId,
                            "0", "hi", firstname,
                            lastname, outletname, enablemobile,
                            enablepostpaid, enabledth, enabledatacard,
                            enableelectricity, enablegas, enableinsurance,
                            enablemoneytransferimps, enabledthconnection, enablebusbooking,
                            dob, role, providername,
                            mn, amt, timestamp,
                            rechargestatus, allowaddbalance, allowreversebalance,
                            allowrequestpayment, allowupdatepaymentrequests, showbackground,
                            backgroundimagepath, enableclareimps, separatedmrbalance, dmrbalance,
                            iconpath, showcustomermobileinelectricity, enablemembers, aadhaarnumber,
                            pancard, gstin, isaadharverified, ispancardverified,
                            isgstinverified, aadhaarfilepath, pancardfilepath, validateaadharandpan,
                            "", totalSuccess, totalFailed, totalPending, totalRefund,
                            downlinemasterdistpackage, downlinedistributorpackage, downlineretailerpackage, enableTranserveDmr,
                            enableEkoImps, allowcreatevendor, allowcreatedealer, allowcreatemdealer,
                            allowcreatesdealer, saletarget, totalsales, remainingtarget,
                            enablecredit, enableinstantpaydmr, userAadhaarNumber, userPanCard, aadhaarFilePathFront,
                            aadhaarFilePathBack, userPanCardFile, profilePicturePath, shopPicturePath, enableKyc,
                            kycStatus, kycRemark, enablelandline, enablewaterbill, enablepancardapplication,
                            enablejiophonebooking, utiusername, utipassword, pancardbookingopcode, pancardbookingamount,
                            jiophonebookingopcode, jiophonebookingamount, pgminamt, pgmaxamt, enablepg,
                            enableaeps, enableaepssettlement, enableekosettlement, enablepgmain, enablepgdmr,
                            razorpay_key, razorpay_key_dmr, enableupinative, enablescantopay, showqrcode,
                            pgupinativeminamt, pgupinativemaxamt, upinativeapi);

                    // Publishes this response's notices to NoticeHolder and to the store, as in
                    // the SUCCESS branch but with a single store call.
                    userStore.setUserNotices(NoticeHolder.notices = notices);

                    // Reports ("LOGINOTP", status), so the caller learns that an OTP step follows.
                    listener.onResult(statusCode, status);

                }

            } else if (statusCode.equals("FAILED")) {

                // FAILED is passed through with the server's message, for example ("FAILED", a
                // message about wrong credentials), and nothing is saved.
                listener.onResult(statusCode, status);

            } else {

                // Any other statuscode is reported as "ERROR" but keeps the server's status text
                // as the message.
                listener.onResult("ERROR", status);
            }

        } catch (Exception e) {

            // Covers JSON errors, missing keys and exceptions thrown from the store or the
            // listener. A listener that throws inside its own callback is therefore called a
            // second time, here with the generic message.
            listener.onResult("ERROR", "Something wrong happening!!!");
            // Only the URL and the exception class name are reported, so the failing key and the
            // response body are not part of the Crashlytics record.
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestUrl + " " + e.getClass().getName()));
            if (AppConstants.debugEnabled) Log.e(TAG, e.toString());

        }

        // Runs after every branch, including the catch block, but not after the early return for a
        // body that is empty or has no data.
        if (AppConstants.debugEnabled) Log.e(TAG, "Response  :: " + response);

    }
}
