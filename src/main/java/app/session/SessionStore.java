/*
 * Persists a signed-in user's profile, service switches, customer details and several
 * server-supplied key maps in Android's default SharedPreferences, and mirrors many values in
 * public static fields that can be read without an instance. The constructor points all its
 * preference fields at one default file, so every key shares a single namespace. Most setters
 * assign the static first, then write each key through its own edit() and apply(); getters read
 * the text back, often refreshing the static. Each save*Config method copies named JSON payload
 * fields into keys and stores the raw payload last, and the is*Configured checks test that the
 * keys they list are non-empty.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.build.AppConstants;
import app.model.Contact;
import app.model.Credit;
import app.model.TransactionResponse;
import data.NoticeHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * An instance carries only the context, the preference handles and the last editor. The profile
 * values are static, so the process holds one copy, and a save through any instance changes what
 * the statics show to every other instance. Static initial values such as 'true' for service
 * switches last only until a getter or saveLoginSession replaces them. Creating a new instance
 * does not reset them.
 */
public class SessionStore {
    /**
     * Reassigned by every write: each method takes a fresh edit(), puts one or a few values and
     * calls apply(), so no pending edits carry over from one call to the next. Code outside the
     * class that reuses this field after a call gets an editor whose changes were already applied,
     * so any further puts on it need another apply() to take effect.
     */
    public SharedPreferences.Editor editor;
    /**
     * Set by the constructor and replaced by the ctx argument of saveLoginSession. Only the
     * constructor reads it, to build the image loader configuration and the preference handles, so
     * replacing it later does not rebind those handles to another context.
     */
    public Context context;

    /**
     * Static mirror of the VER key. setVersion writes both the static and the key, and getVersion
     * refreshes the static from storage, using the text 1.3 when VER was never written. The
     * APPVERSION key written by setAppVersion is a separate value.
     */
    public static String version;
    /**
     * Mirror of the KEY preference, written by setKey and read back by getKey with an empty
     * fallback. isParamConfigured also requires KEY to be non-empty, so parameter configuration
     * counts as complete only after setKey has stored a non-empty value.
     */
    public static String apiKey;
    /**
     * Written under USER_API_TOKEN by both saveLoginOtpSession and saveLoginSession. getApiToken
     * falls back to the text '00' when neither has run, so an absent token shows up as '00', not
     * as null or an empty string.
     */
    public static String apiToken;
    /**
     * Stored under USER_LOGIN by both login save paths. getUserLogin returns the text 'logout'
     * when the key is absent, which is how a device with no stored login presents itself to
     * readers of this value.
     */
    public static String userLogin;
    public static String userName;
    public static String userPass;
    /**
     * Balances are kept as text exactly as received, not parsed. getUserBalance falls back to
     * '0.0'. setUserBalance ignores null and the literal text 'null', so a bad update keeps the
     * previous balance rather than blanking it.
     */
    public static String userBalance;
    /**
     * Kept apart from userBalance under DMRUSER_BALANCE. saveLoginSession assigns it by qualified
     * name because its parameter has the same name, and getDmrUserBalance falls back to '0.0' when
     * nothing was stored.
     */
    public static String dmrUserBalance;
    /**
     * The service switches start as the text 'true', so they read as enabled before any login.
     * saveLoginSession overwrites them with the server's values, and each getter uses the same
     * 'true' fallback when its key is missing. They are strings, so 'true', 'TRUE' and '1' are
     * distinct values.
     */
    public static String prepaidEnabled = "true";
    public static String postpaidEnabled = "true";
    public static String dthEnabled = "true";
    public static String dataCardEnabled = "true";
    public static String electricityEnabled = "true";
    public static String gasEnabled = "true";
    public static String insuranceEnabled = "true";
    public static String impsEnabled = "true";
    public static String dthConnectionEnabled = "true";
    public static String busBookingEnabled = "true";
    public static String landlineEnabled = "true";
    public static String waterBillEnabled = "true";
    /**
     * Starts as 'true', but saveLoginSession always sets it to 'false' and stores that under
     * IMPS_TWO. No parameter of saveLoginSession feeds it, so after any full login this flag is
     * 'false' whatever the server sent.
     */
    public static String impsTwoFlag = "true";
    /**
     * rblEnabled is written under RBL by saveLoginSession and read by getRbl with a 'false'
     * fallback. rblSession and rblCustomer live under RBLSESSION and RBLCUSTOMER, and both getters
     * fall back to '0' when nothing was set.
     */
    public static String rblEnabled;
    public static String rblSession;
    public static String rblCustomer;
    public static String separateDmrBalance = "true";
    /**
     * impsEko is stored under IMPS_EKO, with a 'false' fallback in getImpsEko. ipayFlag is written
     * under IPAY through ipayPrefs and read by getIpayFlag through defaultPrefs, which works
     * because both handles are the same store.
     */
    public static String impsEko;
    public static String ipayFlag;
    public static String lastLogin;
    public static String lastActivity;
    public static String userEmail;
    /**
     * saveLoginSession stores showAd under USER_LAST_LOGIN_ALT and adUnitId under
     * USER_LAST_ACTIVITY_ALT. Any reader of these values must use those exact key texts, not keys
     * named after the fields.
     */
    public static String showAd;
    public static String adUnitId;
    public static String firstName;
    public static String lastName;
    public static String outlet;
    public static String dob;
    public static String role;
    /**
     * Permission-style switches saved at login under ADD, PAY, REQUEST and 'Reverse'. The getters
     * fall back to 'true' for add, pay and request but to 'false' for reverse, so a device that
     * never logged in reads reverse as off.
     */
    public static String addEnabled;
    public static String payEnabled;
    public static String reverseEnabled;
    public static String requestEnabled;
    public static String showBackground;
    public static String backgroundImagePath;
    public static String iconPath;
    /**
     * deviceId is written under DEVICEID by saveLoginOtpSession, saveLoginSession's caller chain
     * and setDeviceId, and getDeviceId falls back to '0'. deviceLocation is stored under
     * DEVICELOC, with an empty fallback.
     */
    public static String deviceId;
    public static String deviceLocation;
    /**
     * Customer details filled by saveCustomerSettings into customerInfoPrefs. Note the key mapping
     * there: stateCode goes under STATE and customerName under NAME, so lookups must use those
     * keys rather than the field names.
     */
    public static String customerBalance;
    public static String customerName;
    public static String stateCode;
    public static String customerIdType;
    public static String customerId;
    public static String stateDesc;
    public static String currency;
    public static String customerMobile;
    public static String gender;
    /**
     * Written under AUTH by setAuthToken. isParamConfigured requires AUTH to be non-empty, so an
     * empty or missing token alone makes parameter configuration read as incomplete.
     */
    public static String authToken;
    /**
     * billValue is stored under BILL, with an empty fallback. customerNumber is stored under
     * CUSTOMER, and getCustomerNumber falls back to a ten-digit placeholder, so a missing number
     * still looks like a phone number to callers.
     */
    public static String billValue;
    public static String customerNumber;
    public static String dthConn;
    /**
     * Hold the JSON text last produced by setModeList and setOpList. getModeList and getOpList
     * read storage directly and do not refresh these statics, so after a restart the fields stay
     * null until the next set call.
     */
    public static String modeJson;
    public static String opJson;
    /**
     * Shared by two unrelated getters: getId loads it from ID and getRegistration loads it from
     * REG. The static therefore holds whichever of the two was read most recently, not a fixed one
     * of them.
     */
    public static String registrationId;
    /**
     * Holds the last notice text built or serialised. setUserNotices puts JSON here and
     * buildAppNotice puts HTML, and both write the same USER_APP_NOTICE key, so the later call
     * decides the stored form.
     */
    public static String userNotice;
    /**
     * Filled by saveIpayCustomer and stored under IPAY_-prefixed keys in the default store. The
     * getters for id, name, pincode, KYC status, docs, limits and verification fall back to '0'
     * rather than to an empty string.
     */
    public static String ipayId;
    public static String ipayName;
    public static String ipayMobile;
    public static String ipayAddress;
    public static String ipayPincode;
    public static String city;
    public static String state;
    public static String ipayKycStatus;
    public static String ipayKycDocs;
    public static String consumedLimit;
    public static String remainingLimit;
    public static String ipayIsVerified;
    public static String ipayCustomerId;
    /**
     * Stored under SELECTUSERNAME by setSelectedUserName. getSelectedUserName falls back to '0',
     * which is therefore what an unset selection looks like.
     */
    public static String selectedUserName;
    /**
     * Downline sales figures saved at login. getSaleTarget and getRemainingTarget fall back to a
     * preformatted zero amount with a currency symbol, while getCreditEnabled falls back to
     * 'false'.
     */
    public static String creditEnabled;
    public static String saleTarget;
    public static String totalSales;
    public static String remainingTarget;
    /**
     * Dealer-level switches default to 'false' in their getters. The three package values default
     * to an empty string, and all of them are refreshed from storage each time their getter runs.
     */
    public static String allowVendor;
    public static String allowDealer;
    public static String allowMDealer;
    public static String allowSDealer;
    public static String masterDistPackage;
    public static String distributorPackage;
    public static String retailerPackage;
    /**
     * Transaction totals saved at login under the lowercase keys totalsuccess, totalfailed,
     * totalpending and totalrefund. Each getter falls back to '0.0'.
     */
    public static String totalSuccess;
    public static String totalFailed;
    public static String totalPending;
    public static String totalRefund;
    /**
     * Identity validation flags, upload paths and verification states. saveLoginSession writes
     * them, and their getters fall back to an empty string, so 'not verified' and 'never saved'
     * are indistinguishable to callers.
     */
    public static String aadhaarAndPanValidation;
    public static String panCardValidation;
    public static String aadhaarFilePath;
    public static String panCardFilePath;
    public static String aadhaarVerified;
    public static String panCardVerified;
    public static String gstinVerified;
    /**
     * The gateway switches start at 'false', and the minimum and maximum amounts at 100 and 2000.
     * These match the fallbacks of getPgMinAmount and getPgMaxAmount, so the in-memory defaults
     * and the stored defaults agree before the first login.
     */
    public static String pgEnabled = "false";
    public static String aepsEnabled = "false";
    public static String aepsSettlementEnabled = "false";
    public static String ekoSettlementEnabled = "false";
    public static String pgMainEnabled = "false";
    public static String pgDmrEnabled = "false";
    public static String pgMinAmount = "100";
    public static String pgMaxAmount = "2000";
    /**
     * Stored under EKOLIMIT in customerInfoPrefs, with a '0.0' fallback. It sits beside the
     * customer data written by saveCustomerSettings, but that method does not touch it.
     */
    public static String ekoLimit;
    /**
     * appVersion is stored under APPVERSION and is separate from version, which uses VER. v5Value
     * is stored under V5 with an empty fallback.
     */
    public static String appVersion;
    public static String domain;
    public static String v5Value;
    /**
     * The sender name and limit live under SENDERNAME and SENDERLIMIT, with fallbacks of an empty
     * string and '0'. balanceAmount and remitLimitAvailable are written together by setBalanceInfo
     * under BALANCE and REMITLIMITAVAILABLE. BALANCE is a different key from USER_BALANCE.
     */
    public static String senderName;
    public static String senderLimit;
    public static String remitLimitAvailable;
    public static String balanceAmount;
    /**
     * Stored under MEMBERS at login. It has no getter, so the static is the only in-class reader
     * and it is filled only by saveLoginSession.
     */
    public static String members;
    /**
     * The two payment key fields and the native, scan and UPI flags start as the text '0'.
     * saveLoginSession stores them under 'key', 'keydmr', NATIVE, SCANTOPAY and UPINATIVEAPI.
     * getNativeFlag and getUpiNativeApi fall back to the same '0'.
     */
    public static String razorpayKey = "0";
    public static String razorpayKeyDmr = "0";
    public static String nativeFlag = "0";
    public static String scanToPay = "0";
    public static String upiNativeApi = "0";

    /**
     * Offer banner values saved by saveOffers under OFFERSENABLE, TITLE and CONTENT in offerPrefs.
     * getOffersEnable falls back to 'false', and the title and content getters fall back to an
     * empty string.
     */
    public static String title;
    public static String contentText;
    public static String offersEnable;

    /**
     * Labels and contact settings filled by saveUserSettings. The label getters getSpName,
     * getEkoName, getRblDmr and getIpayDmrName fall back to the text IMPS, while the contact and
     * GST getters fall back to an empty string.
     */
    public static String spName;
    public static String ekoName;
    public static String clareName;
    public static String rblDmr;
    public static String ipayDmrName;
    public static String address;
    public static String contact;
    public static String email;
    public static String website;
    public static String hrs;
    public static String back;
    public static String backPath;
    public static String isUsername;
    public static String allowGstSkip;
    public static String gstReadOnly;
    public static String forceGst;
    public static String checkGst;
    /**
     * These two are written to defaultPrefs rather than settingsPrefs by saveUserSettings. Both
     * handles are the same store, so the difference only matters if the handles are ever split.
     */
    public static String whatsappNumber;
    public static String supportCall;

    /**
     * Two copies of the identity numbers exist. aadhaarNumber and panCardNumber come from the KYC
     * parameters and are stored under the KYC_ constants. aadhaarNumberStored and panCardStored
     * come from other parameters and are stored under AADHAAR_NUMBER and PANCARD_NUMBER.
     */
    public static String gstin;
    public static String aadhaarNumber;
    public static String panCardNumber;
    public static String aadhaarFrontFile;
    public static String aadhaarBackFile;
    public static String panCardCopyFile;
    public static String profilePictureFile;

    /**
     * KYC state saved at login under enableKycKey, kycStatusKey and kycRemarkKey. getKycStatus and
     * getKycRemark read storage directly and do not refresh these statics.
     */
    public static String shopPictureFile;
    public static String kycEnabled;
    public static String kycStatus;
    public static String kycRemark;

    /**
     * The card service starts enabled, with an empty operator and amount. saveLoginSession stores
     * utiPassword under PANCARD_AMT_ALT and utiUsername under PANCARD_UTIU, the keys that
     * getUtiPassword and getUtiUsername read.
     */
    public static String panCardEnabled = "true";
    public static String panCardOp = "";
    public static String panCardAmount = "";
    public static String utiUsername = "";
    public static String utiPassword = "";

    /**
     * Booking service settings, enabled by default with an empty operator and amount.
     * saveLoginSession writes them under JIOBOOKING, JIOBOOKING_OP and JIOBOOKING_AMT, which is
     * where the matching getters read them.
     */
    public static String jioBookingEnabled = "true";
    public static String jioBookingOp = "";
    public static String jioBookingAmount = "";

    /**
     * A recharge's provider, number, amount, time and status as received at login. They are stored
     * under PROVIDER, MOBILENUMBER, AMOUNT, TIME and RECHARGESTATUS and written only by
     * saveLoginSession.
     */
    public static String provider;
    public static String mobileNumber;
    public static String rechargeAmount;
    public static String rechargeTime;
    public static String rechargeStatus;
    /**
     * Stored under the short key SHOW. getShowCustomerMobile falls back to 'true', so the mobile
     * shows unless the server explicitly stored something else.
     */
    public static String showCustomerMobile;

    /**
     * The constructor assigns the same default SharedPreferences to every one of these handles. A
     * key written through any handle is readable through all the others, and two handles writing
     * the same key text overwrite each other.
     */
    public SharedPreferences defaultPrefs, versionPrefs, iconPathPrefs, backgroundImagePrefs, regPrefs, showBackgroundPrefs, locationPrefs,
            devicePrefs, loginPrefs, userNamePrefs, passPrefs, balancePrefs, lastLoginPrefs,
            lastActivityPrefs, emailPrefs, showAdPrefs, adUnitIdPrefs, apiTokenPrefs,
            firstNamePrefs, lastNamePrefs, dobPrefs, rolePrefs, noticePrefs,
            prepaidPrefs, postpaidPrefs, dthPrefs, datacardPrefs, electricityPrefs,
            gasPrefs, insurancePrefs, impsPrefs,
            dthConnectionPrefs, busBookingPrefs, impsTwoPrefs, impsEkoPrefs, separateDmrPrefs,
            showCustomerMobilePrefs, providerPrefs, mobilePrefs, amountPrefs, timePrefs, rechargeStatusPrefs,
            opPrefs, dmrBalancePrefs, modePrefs, addPrefs, reversePrefs, payPrefs,
            requestPrefs, customerPrefs, settingsPrefs, balanceInfoPrefs, remitLimitPrefs,
            membersPrefs, aadhaarPrefs, panPrefs, gstinPrefs, aadhaarVerifiedPrefs, panVerifiedPrefs, gstinVerifiedPrefs,
            aadhaarPathPrefs, panPathPrefs, aadhaarValidationPrefs, panValidationPrefs,
            miscPrefs, totalSuccessPrefs, totalFailedPrefs, totalPendingPrefs,
            totalRefundPrefs, masterPackagePrefs, distributorPackagePrefs, retailerPackagePrefs, sessionPrefs, customerInfoPrefs,
            sparePrefs, allowVendorPrefs, allowDealerPrefs, allowMDealerPrefs, allowSDealerPrefs,
            offerPrefs, saleTargetPrefs, totalSalesPrefs, remainingTargetPrefs,
            selectUserPrefs, creditPrefs, ipayPrefs;

    /**
     * The constructor must run before any getter, because every method reads or writes through the
     * handles it assigns. It takes no other setup, and it is the only place the handles are set.
     */
    public SessionStore(Context context) {
        this.context = context;

        // The Universal Image Loader is a process-wide singleton. The isInited check means only
        // the first instance configures it with the library's default configuration, and later
        // instances leave that configuration alone.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
        }
        // Each call returns the default preference file for this context, so every field assigned
        // below refers to the same store and the fields differ only in name.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        versionPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        iconPathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        backgroundImagePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        regPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        showBackgroundPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        locationPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        devicePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        loginPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        userNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        passPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        balancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        lastLoginPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        lastActivityPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        emailPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        showAdPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        adUnitIdPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        apiTokenPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        firstNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        lastNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dobPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        rolePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        noticePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prepaidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        postpaidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dthPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        datacardPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        electricityPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        gasPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        insurancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        impsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dthConnectionPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        busBookingPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        impsTwoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        impsEkoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        separateDmrPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        showCustomerMobilePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        providerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        mobilePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        amountPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        timePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        rechargeStatusPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        opPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dmrBalancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        modePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        addPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        reversePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        payPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        requestPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        customerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        balanceInfoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        remitLimitPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        membersPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        gstinPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        gstinVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarPathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panPathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarValidationPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panValidationPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        miscPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        totalSuccessPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        totalFailedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        totalPendingPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        totalRefundPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        masterPackagePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        distributorPackagePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        retailerPackagePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        sessionPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        customerInfoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        sparePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        allowVendorPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        allowDealerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        allowMDealerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        allowSDealerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        offerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        saleTargetPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        totalSalesPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        remainingTargetPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        selectUserPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        creditPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        ipayPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Each constant serves twice in saveIpayConfig: as the JSON field name read from the payload
     * and as the preference key the value is stored under. Server field names and stored keys must
     * therefore match exactly, spellings such as BENIFICIARY included, and the getters and
     * isIpayConfigured read the same keys.
     */
    public static String mobileNumberKey = "PARAM_IPAY_MOBILE_NUMBER";
    public static String beneficiaryIfscKey = "PARAM_IPAY_BENIFICIARY_IFSC";
    public static String otpKey = "PARAM_IPAY_OTP";
    public static String beneficiaryAccountKey = "PARAM_IPAY_BENIFICIARY_ACCOUNT_NO";
    public static String nameParamKey = "PARAM_IPAY_NAME";
    public static String pincodeKey = "PARAM_IPAY_PINCODE";
    public static String aadhaarCardKey = "PARAM_IPAY_AADHAAR_CARD";
    public static String beneficiaryIdKey = "PARAM_IPAY_BENEFICIARY_ID";
    public static String remitterIdKey = "PARAM_IPAY_REMITTER_ID";
    public static String surnameKey = "PARAM_IPAY_SURNAME";
    public static String beneficiaryNameKey = "PARAM_IPAY_BENIFICIARY_NAME";
    public static String beneficiaryMobileKey = "PARAM_IPAY_BENIFICIARY_MOBILE";
    /**
     * Static copies of the numbers saved at login under AADHAAR_NUMBER and PANCARD_NUMBER.
     * getAadhaarNumberStored and getPanCard refresh them from storage with an empty fallback.
     */
    public static String aadhaarNumberStored;
    public static String panCardStored;

    public static String aadhaarNumberParamKey = "PARAM_IPAY_AADHAAR_NUMBER";
    public static String accountKey = "PARAM_IPAY_ACCOUNT";
    /**
     * Used as the Log tag for the debug messages and as the breadcrumb text that the is*Configured
     * catch blocks send to Crashlytics before recording the exception.
     */
    public static String logTag = "a";
    /**
     * IPAY CONFIGS
     */
    public static String ipayKey = "IPAY";
    /**
     * ipayKey receives the raw payload after saveIpayConfig has stored all the other fields, and
     * ipayWsKey is the first field copied. isIpayConfigured checks ipayWsKey first and ipayKey
     * last.
     */
    public static String ipayWsKey = "IPAY_WS";

    /**
     * The remitter and bank endpoint keys are copied from the payload as they are, and each has a
     * getter of the same meaning apart from remitterKey and getBankKey, which only the save and
     * check methods use.
     */
    public static String remitterDetailsKey = "IPAY_REMITTER_DETAILS";
    public static String remitterKey = "IPAY_REMITTER";
    public static String remitterResendOtpKey = "IPAY_REMITTER_RESENDOTP";
    public static String remitterValidateKey = "IPAY_REMITTER_VALIDATE";

    public static String getBankKey = "IPAY_GET_BANK";
    public static String beneficiaryRegisterKey = "IPAY_BENEFICIARY_REGISTER";
    public static String beneficiaryResendOtpKey = "IPAY_BENEFICIARY_RESEND_OTP";
    public static String beneficiaryRegisterValidateKey = "IPAY_BENEFICIARY_REGISTER_VALIDATE";

    /**
     * The two recharge keys are distinct: IPAY_RECHARGE is read by getRecharge and
     * IPAY_RECHARGE_IPAY by getRechargeIpay, and isIpayConfigured requires both.
     */
    public static String rechargeKey = "IPAY_RECHARGE";
    public static String rechargeIpayKey = "IPAY_RECHARGE_IPAY";

    /**
     * The removal, history, bank detail and KYC endpoint keys follow the same pattern: copied by
     * saveIpayConfig, returned with an empty fallback by their getters, and required non-empty by
     * isIpayConfigured.
     */
    public static String beneficiaryRemoveKey = "IPAY_BENEFICIARY_REMOVE";
    public static String beneficiaryRemoveValidateKey = "IPAY_BENEFICIARY_REMOVE_VALIDATE";
    public static String getHistoryKey = "IPAY_GET_HISTORY";

    public static String bankDetailsKey = "IPAY_BANK_DETAILS";
    public static String kycRemitterKey = "IPAY_KYC_REMITTER";
    public static String kycRemitterValidateKey = "IPAY_KYC_REMITTER_VALIDATE";

    /**
     * Distinct from mobileNumberKey: the payload carries both PARAM_IPAY_MOBILE and
     * PARAM_IPAY_MOBILE_NUMBER, each stored under its own key and read by getMobileParam and
     * getMobileNumberParam respectively.
     */
    public static String mobileParamKey = "PARAM_IPAY_MOBILE";

    /**
     * KYC transaction parameters
     */
    public static String enableKycKey = "KYC_ENABLEKYC";
    /**
     * Preference keys for the KYC values written by saveLoginSession and read by the getKyc*
     * getters. Because devices keep data under these exact texts, renaming any constant leaves
     * earlier values unreachable under the new key.
     */
    public static String kycStatusKey = "KYC_KYCSTATUS";
    public static String kycRemarkKey = "KYC_KYCREMARK";
    public static String kycAadhaarNumberKey = "KYC_AADHAARNUMBER";
    public static String kycPanCardKey = "KYC_PANCARD";
    public static String aadhaarFrontKey = "KYC_AADHAARFILEPATHFRONT";
    public static String aadhaarBackKey = "KYC_AADHAARFILEPATHBACK";
    /**
     * Its text is used as it stands both when writing and when reading, so the profile picture
     * path round-trips correctly even though it differs in form from its neighbours.
     */
    public static String profilePictureKey = "YC_PROFILEPICTUREPATH";
    public static String shopPictureKey = "KYC_SHOPPICTUREPATH";
    public static String panCardFileKey = "KYC_PANCARDFILEPATH";

    /**
     * The last field copied by saveIpayConfig before the raw payload; getFileName returns it with
     * an empty fallback.
     */
    public static String fileNameKey = "PARAM_IPAY_FILENAME";

    /**
     * Stores only what is known before full login: the login id, the API token and the device id.
     * Statics update first, so readers in the process see the new values before the asynchronous
     * disk write completes. getUserLogin, getApiToken and getDeviceId later read these same keys.
     */
    public void saveLoginOtpSession(String user_login, String user_api_token, String device_id) {
        userLogin = user_login;
        apiToken = user_api_token;
        deviceId = device_id;
        // Each value gets its own edit() and apply() pair. apply() updates the in-memory map at
        // once, so the three writes are visible immediately even though they reach disk later and
        // separately.
        editor = loginPrefs.edit();
        editor.putString("USER_LOGIN", userLogin);
        editor.apply();
        editor = apiTokenPrefs.edit();
        editor.putString("USER_API_TOKEN", apiToken);
        editor.apply();
        editor = devicePrefs.edit();
        editor.putString("DEVICEID", deviceId);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User login otp session modified!");
        }
    }

    /**
     * Takes the whole login response as positional strings. Adjacent parameters share the String
     * type, so swapping two arguments compiles silently and stores values under the wrong keys.
     * The method assigns the statics first and then writes each stored value under a fixed key
     * that the matching getter reads, for example reverseEnabled under 'Reverse', read by
     * getReverseEnabled with a 'false' fallback.
     */
    public void saveLoginSession(Context ctx, String user_login, String user_name, String user_pass, String user_balance,
                                 String last_login, String last_activity, String email,
                                 String show_ad, String ad_unit_id,
                                 String user_api_token, String profile_img,
                                 String first_name, String last_name,
                                 String company_name, String prepaid, String postpaid,
                                 String dth, String datacard, String electricity, String gas,
                                 String insurance, String ebanking, String dthconn, String buspass,
                                 String dob, String role, String provider,
                                 String mobileNumber, String amount, String time, String status,
                                 String enableAdd, String enableReverse,
                                 String enablePay, String enableRequest,
                                 String showBackground, String backgroundImagePath,
                                 String clareImps, String separateDmr, String dmrUserBalance,
                                 String iconPath, String showCustomerMobile,
                                 String membersValue, String aadhaarNumberValue, String panCardValue, String gstin,
                                 String aadhaarVerified, String panVerified, String gstinVerified,
                                 String aadhaarPath, String panPath,
                                 String aadhaarAndPanValidation, String panValidation,
                                 String totalSuccess, String totalFailed, String totalPending,
                                 String totalRefund,
                                 String masterDistPackage, String distributorPackage, String retailerPackage, String rbl,
                                 String impsEkoFlag, String allowVendor, String allowDealer, String allowMDealer, String allowSDealer,
                                 String downlineSaleTarget, String downlineTotalTransactions, String downlineRemainingTarget,
                                 String enableCredit, String ipayFlag,
                                 String aadhaarNumber, String panCard, String aadhaarFrontFile, String aadhaarBackFile,
                                 String panCardFile, String profileFile, String shopPic,
                                 String enableKyc, String kycStatus, String kycRemark,
                                 String landline, String water,
                                 String panEnabled, String jioBookingEnabled, String utiUsername,
                                 String utiPassword, String panOp, String panAmount,
                                 String jioBookingOp, String jioBookingAmount,
                                 String paymentMinAmount, String paymentMaxAmount,
                                 String paymentGateway,
                                 String aeps,
                                 String aepsSett, String ekoSett, String paymentGatewayMain, String paymentGatewayDMR,
                                 String razorpayKey, String razorpayKeyDmr, String nativeApi, String scanToPayFlag, String showQrCode, String pgUpiNativeMinAmount, String pgUpiNativeMaxAmount, String upiNatApi) {
        // Replaces the instance's context. The preference handles were bound in the constructor
        // and are not rebuilt here, so they keep pointing at the store obtained from the original
        // context.
        this.context = ctx;
        userLogin = user_login;
        userName = user_name;
        userPass = user_pass;
        userBalance = user_balance;
        SessionStore.dmrUserBalance = dmrUserBalance;
        lastLogin = last_login;
        lastActivity = last_activity;
        userEmail = email;
        showAd = show_ad;
        adUnitId = ad_unit_id;
        apiToken = user_api_token;
        firstName = first_name;
        outlet = company_name;
        // last_name must not be null, since equals is called on it. The four-letter text 'null' is
        // stored as an empty string, so getLastName returns '' instead of 'null'. For example,
        // last_name 'null' stores LAST as '', while 'abc' is stored as 'abc'.
        if (last_name.equals("null")) {
            lastName = "";
        } else {
            lastName = last_name;
        }
        // Same rule for dob: a null argument throws, and the text 'null' becomes ''. Because an
        // empty value is then written, getDob returns '' rather than its 01-01-2000 fallback,
        // which applies only when DBO is absent.
        if (dob.equals("null")) {
            SessionStore.dob = "";
        } else {
            SessionStore.dob = dob;
        }
        SessionStore.role = role;
        addEnabled = enableAdd;
        reverseEnabled = enableReverse;
        payEnabled = enablePay;
        requestEnabled = enableRequest;
        prepaidEnabled = prepaid;
        postpaidEnabled = postpaid;
        dthEnabled = dth;
        dataCardEnabled = datacard;
        electricityEnabled = electricity;
        gasEnabled = gas;
        impsEnabled = ebanking;
        insuranceEnabled = insurance;
        dthConnectionEnabled = dthconn;
        busBookingEnabled = buspass;
        landlineEnabled = landline;
        waterBillEnabled = water;
        // Fixed to 'false' here whatever the server reports, and saved under IMPS_TWO below, so
        // the field's initial 'true' lasts only until the first full login.
        impsTwoFlag = "false";
        rblEnabled = rbl;
        impsEko = impsEkoFlag;
        SessionStore.ipayFlag = ipayFlag;
        separateDmrBalance = separateDmr;
        kycEnabled = enableKyc;
        SessionStore.kycStatus = kycStatus;
        SessionStore.kycRemark = kycRemark;
        SessionStore.aadhaarNumber = aadhaarNumber;
        panCardNumber = panCard;
        SessionStore.aadhaarFrontFile = aadhaarFrontFile;
        SessionStore.aadhaarBackFile = aadhaarBackFile;
        panCardCopyFile = panCardFile;
        profilePictureFile = profileFile;
        SessionStore.shopPictureFile = shopPic;
        panCardEnabled = panEnabled;
        SessionStore.panCardOp = panOp;
        SessionStore.panCardAmount = panAmount;
        SessionStore.utiUsername = utiUsername;
        SessionStore.utiPassword = utiPassword;
        SessionStore.jioBookingEnabled = jioBookingEnabled;
        SessionStore.jioBookingOp = jioBookingOp;
        SessionStore.jioBookingAmount = jioBookingAmount;
        SessionStore.showCustomerMobile = showCustomerMobile;
        SessionStore.provider = provider;
        SessionStore.mobileNumber = mobileNumber;
        rechargeAmount = amount;
        rechargeTime = time;
        rechargeStatus = status;
        SessionStore.showBackground = showBackground;
        SessionStore.backgroundImagePath = backgroundImagePath;
        SessionStore.iconPath = iconPath;
        members = membersValue;
        aadhaarNumberStored = aadhaarNumberValue;
        panCardStored = panCardValue;
        SessionStore.gstin = gstin;
        SessionStore.aadhaarVerified = aadhaarVerified;
        panCardVerified = panVerified;
        SessionStore.gstinVerified = gstinVerified;
        aadhaarFilePath = aadhaarPath;
        panCardFilePath = panPath;
        SessionStore.aadhaarAndPanValidation = aadhaarAndPanValidation;
        panCardValidation = panValidation;
        SessionStore.totalSuccess = totalSuccess;
        SessionStore.totalFailed = totalFailed;
        SessionStore.totalPending = totalPending;
        SessionStore.totalRefund = totalRefund;
        SessionStore.masterDistPackage = masterDistPackage;
        SessionStore.distributorPackage = distributorPackage;
        SessionStore.retailerPackage = retailerPackage;
        SessionStore.allowVendor = allowVendor;
        SessionStore.allowDealer = allowDealer;
        SessionStore.allowMDealer = allowMDealer;
        SessionStore.allowSDealer = allowSDealer;
        saleTarget = downlineSaleTarget;
        totalSales = downlineTotalTransactions;
        remainingTarget = downlineRemainingTarget;
        creditEnabled = enableCredit;
        pgEnabled = paymentGateway;
        pgMinAmount = paymentMinAmount;
        pgMaxAmount = paymentMaxAmount;
        pgMainEnabled = paymentGatewayMain;
        pgDmrEnabled = paymentGatewayDMR;
        aepsEnabled = aeps;
        aepsSettlementEnabled = aepsSett;
        ekoSettlementEnabled = ekoSett;

        SessionStore.razorpayKey = razorpayKey;
        SessionStore.razorpayKeyDmr = razorpayKeyDmr;
        nativeFlag = nativeApi;
        scanToPay = scanToPayFlag;
        upiNativeApi = upiNatApi;
        // Every value below gets its own edit() and apply(). apply() updates memory synchronously
        // and writes to disk in the background, so the order of these blocks does not change what
        // later getters in the same process see.
        editor = defaultPrefs.edit();
        editor.putString("UPINATIVEAPI", upiNativeApi);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("NATIVE", nativeFlag);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("SCANTOPAY", scanToPay);
        editor.apply();
        editor = defaultPrefs.edit();
        // The lowercase key texts 'key', 'keydmr', 'enableaeps', 'pgminamt', 'pgmaxamt' and
        // 'enablepg' differ from the uppercase keys around them. Preference keys are
        // case-sensitive, so readers must use these exact spellings, as getEnableAeps,
        // getPgMinAmount and getPgMaxAmount do.
        editor.putString("key", razorpayKey);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("keydmr", razorpayKeyDmr);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("enableaeps", aepsEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("ENABLEAEPSSETTLEMENT", aepsSettlementEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("ENABLEEKOSETTLEMENT", ekoSettlementEnabled);
        editor.apply();

        // The amounts are stored as the text received, for example '100' and '2000'. Any numeric
        // comparison is left to callers, which must parse them and handle text that is not a
        // number.
        editor = defaultPrefs.edit();
        editor.putString("pgminamt", pgMinAmount);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("pgmaxamt", pgMaxAmount);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("enablepg", pgEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("ENABLEPGMAIN", pgMainEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("ENABLEPGDMR", pgDmrEnabled);
        editor.apply();

        // The credit and target values get one handle per key, but every handle is the same store;
        // the keys ENABLECREDIT, SALETARGET, TOTALSALES and REMAININGTARGET are what readers
        // depend on.
        editor = creditPrefs.edit();
        editor.putString("ENABLECREDIT", creditEnabled);
        editor.apply();
        editor = saleTargetPrefs.edit();
        editor.putString("SALETARGET", saleTarget);
        editor.apply();
        editor = totalSalesPrefs.edit();
        editor.putString("TOTALSALES", totalSales);
        editor.apply();
        editor = remainingTargetPrefs.edit();
        editor.putString("REMAININGTARGET", remainingTarget);
        editor.apply();
        // The dealer permission flags are written from the statics assigned above, so the stored
        // text and the in-memory value are the same string object at this point.
        editor = allowVendorPrefs.edit();
        editor.putString("ALLOWVENDOR", SessionStore.allowVendor);
        editor.apply();
        editor = allowDealerPrefs.edit();
        editor.putString("ALLOWDEALER", SessionStore.allowDealer);
        editor.apply();
        editor = allowMDealerPrefs.edit();
        editor.putString("ALLOWMDEALER", SessionStore.allowMDealer);
        editor.apply();
        editor = allowSDealerPrefs.edit();
        editor.putString("ALLOWSDEALER", SessionStore.allowSDealer);
        editor.apply();
        // Package identifiers use the DOWNLINE_ prefix in their keys, and the getters read those
        // prefixed keys with an empty fallback.
        editor = masterPackagePrefs.edit();
        editor.putString("DOWNLINE_MASTERDISTPACKAGE", SessionStore.masterDistPackage);
        editor.apply();
        editor = distributorPackagePrefs.edit();
        editor.putString("DOWNLINE_DISTRIBUTORPACKAGE", SessionStore.distributorPackage);
        editor.apply();
        editor = retailerPackagePrefs.edit();
        editor.putString("DOWNLINE_RETAILERPACKAGE", SessionStore.retailerPackage);
        editor.apply();
        // The totals use lowercase keys, unlike most others in this method; their getters read the
        // same lowercase spellings and fall back to '0.0'.
        editor = totalSuccessPrefs.edit();
        editor.putString("totalsuccess", SessionStore.totalSuccess);
        editor.apply();
        editor = totalFailedPrefs.edit();
        editor.putString("totalfailed", SessionStore.totalFailed);
        editor.apply();
        editor = totalPendingPrefs.edit();
        editor.putString("totalpending", SessionStore.totalPending);
        editor.apply();
        editor = totalRefundPrefs.edit();
        editor.putString("totalrefund", SessionStore.totalRefund);
        editor.apply();
        // Validation switches and upload paths are written before the verification flags, but
        // since each apply() is independent, none of these writes depends on another succeeding.
        editor = aadhaarValidationPrefs.edit();
        editor.putString("AADHAARANDPANVALIDATION", SessionStore.aadhaarAndPanValidation);
        editor.apply();
        editor = panValidationPrefs.edit();
        editor.putString("PANCARDVALIDATION", panCardValidation);
        editor.apply();
        editor = aadhaarPathPrefs.edit();
        editor.putString("AADHAARFILEPATH", aadhaarFilePath);
        editor.apply();
        editor = panPathPrefs.edit();
        editor.putString("PANCARDFILEPATH", panCardFilePath);
        editor.apply();
        // The key is spelled ISAADHARVERIFIED, and getAadhaarVerified reads that identical
        // spelling, so the two must change together if either is renamed.
        editor = aadhaarVerifiedPrefs.edit();
        editor.putString("ISAADHARVERIFIED", SessionStore.aadhaarVerified);
        editor.apply();
        editor = panVerifiedPrefs.edit();
        editor.putString("ISPANCARDVERIFIED", panCardVerified);
        editor.apply();
        editor = gstinVerifiedPrefs.edit();
        editor.putString("ISGSTINVERIFIED", SessionStore.gstinVerified);
        editor.apply();
        // These keys hold the separately supplied copies (aadhaarNumberValue and panCardValue),
        // not the KYC numbers written later under the KYC_ constants.
        editor = aadhaarPrefs.edit();
        editor.putString("AADHAAR_NUMBER", aadhaarNumberStored);
        editor.apply();
        editor = panPrefs.edit();
        editor.putString("PANCARD_NUMBER", panCardStored);
        editor.apply();
        editor = gstinPrefs.edit();
        editor.putString("GSTIN", SessionStore.gstin);
        editor.apply();
        // Saved under the short key SHOW, which getShowCustomerMobile reads with a 'true'
        // fallback.
        editor = showCustomerMobilePrefs.edit();
        editor.putString("SHOW", SessionStore.showCustomerMobile);
        editor.apply();
        editor = membersPrefs.edit();
        editor.putString("MEMBERS", members);
        editor.apply();
        // ICON and IMG hold paths, and IMAGE holds the show-background switch. getIconPath and
        // getBackgroundImagePath fall back to the text NO, and getShowBackground to 'false'.
        editor = iconPathPrefs.edit();
        editor.putString("ICON", SessionStore.iconPath);
        editor.apply();
        editor = showBackgroundPrefs.edit();
        editor.putString("IMAGE", showBackground);
        editor.apply();
        editor = backgroundImagePrefs.edit();
        editor.putString("IMG", SessionStore.backgroundImagePath);
        editor.apply();
        // USER_LOGIN is written again here, overwriting any value left by saveLoginOtpSession with
        // this login's id.
        editor = loginPrefs.edit();
        editor.putString("USER_LOGIN", userLogin);
        editor.apply();
        editor = userNamePrefs.edit();
        editor.putString("USER_NAME", userName);
        editor.apply();
        // Removing the key rather than writing it means the password survives only in the static
        // userPass. After a process restart getUserPass returns null until the next full login
        // assigns it again.
        editor = passPrefs.edit();
        editor.remove("USER_PASS");
        editor.apply();
        editor = balancePrefs.edit();
        editor.putString("USER_BALANCE", userBalance);
        editor.apply();
        editor = lastLoginPrefs.edit();
        editor.putString("USER_LAST_LOGIN", lastLogin);
        editor.apply();
        editor = lastActivityPrefs.edit();
        editor.putString("USER_LAST_ACTIVITY", lastActivity);
        editor.apply();
        editor = emailPrefs.edit();
        editor.putString("USER_EMAIL", userEmail);
        editor.apply();
        // The ad switch and ad unit are stored under keys named like login timestamps; whoever
        // reads them must use USER_LAST_LOGIN_ALT and USER_LAST_ACTIVITY_ALT.
        editor = showAdPrefs.edit();
        editor.putString("USER_LAST_LOGIN_ALT", showAd);
        editor.apply();
        editor = adUnitIdPrefs.edit();
        editor.putString("USER_LAST_ACTIVITY_ALT", adUnitId);
        editor.apply();
        editor = apiTokenPrefs.edit();
        editor.putString("USER_API_TOKEN", apiToken);
        editor.apply();
        editor = firstNamePrefs.edit();
        editor.putString("FIRST", firstName);
        editor.apply();
        editor = lastNamePrefs.edit();
        editor.putString("LAST", lastName);
        editor.apply();
        // OUTLET goes through defaultPrefs and is read by getOutlet with the fallback ABCD, the
        // same fallback used for the first and last name.
        editor = defaultPrefs.edit();
        editor.putString("OUTLET", outlet);
        editor.apply();
        // The key text is DBO, and getDob reads that same text; a reader looking for a key named
        // after the field would find nothing.
        editor = dobPrefs.edit();
        editor.putString("DBO", SessionStore.dob);
        editor.apply();
        editor = rolePrefs.edit();
        editor.putString("ROLE", SessionStore.role);
        editor.apply();
        editor = addPrefs.edit();
        editor.putString("ADD", addEnabled);
        editor.apply();
        editor = payPrefs.edit();
        editor.putString("PAY", payEnabled);
        editor.apply();
        editor = requestPrefs.edit();
        editor.putString("REQUEST", requestEnabled);
        editor.apply();
        // The key 'Reverse' is mixed case, unlike its neighbours ADD, PAY and REQUEST, and
        // getReverseEnabled reads it with that exact casing.
        editor = reversePrefs.edit();
        editor.putString("Reverse", reverseEnabled);
        editor.apply();
        editor = prepaidPrefs.edit();
        editor.putString("PREPAID", prepaidEnabled);
        editor.apply();
        editor = postpaidPrefs.edit();
        editor.putString("POSTPAID", postpaidEnabled);
        editor.apply();
        editor = dthPrefs.edit();
        editor.putString("DTH", dthEnabled);
        editor.apply();
        editor = datacardPrefs.edit();
        editor.putString("DATACARD", dataCardEnabled);
        editor.apply();
        editor = electricityPrefs.edit();
        editor.putString("ELECTRICITY", electricityEnabled);
        editor.apply();
        editor = gasPrefs.edit();
        editor.putString("GAS", gasEnabled);
        editor.apply();
        // The key is spelled INSURENCE, and getInsuranceEnabled reads the same spelling.
        editor = insurancePrefs.edit();
        editor.putString("INSURENCE", insuranceEnabled);
        editor.apply();
        editor = impsPrefs.edit();
        editor.putString("IMPS", impsEnabled);
        editor.apply();
        // Always stores the 'false' assigned above, so IMPS_TWO holds 'false' after every full
        // login.
        editor = impsTwoPrefs.edit();
        editor.putString("IMPS_TWO", impsTwoFlag);
        editor.apply();
        // The RBL key is written through sessionPrefs, and getRbl reads it there with a 'false'
        // fallback.
        editor = sessionPrefs.edit();
        editor.putString("RBL", rblEnabled);
        editor.apply();
        editor = impsEkoPrefs.edit();
        editor.putString("IMPS_EKO", impsEko);
        editor.apply();
        editor = dmrBalancePrefs.edit();
        editor.putString("DMRUSER_BALANCE", SessionStore.dmrUserBalance);
        editor.apply();
        // Written through ipayPrefs but read by getIpayFlag through defaultPrefs; this round-trips
        // only because both handles are the same default store.
        editor = ipayPrefs.edit();
        editor.putString("IPAY", SessionStore.ipayFlag);
        editor.apply();
        editor = separateDmrPrefs.edit();
        editor.putString("SEPARATEDMRBALANCE", separateDmrBalance);
        editor.apply();
        editor = dthConnectionPrefs.edit();
        editor.putString("DTHCONNECTION", dthConnectionEnabled);
        editor.apply();
        editor = busBookingPrefs.edit();
        editor.putString("BUSBOOKING", busBookingEnabled);
        editor.apply();
        // LANDLINE and WATERBILL go through defaultPrefs. getLandline and getWaterBill read them
        // directly and leave the static fields landlineEnabled and waterBillEnabled untouched.
        editor = defaultPrefs.edit();
        editor.putString("LANDLINE", landlineEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("WATERBILL", waterBillEnabled);
        editor.apply();
        // The recharge details are written last among the profile values, each as its own apply(),
        // and are read back only through the handles, as no getters for them appear in this class.
        editor = providerPrefs.edit();
        editor.putString("PROVIDER", SessionStore.provider);
        editor.apply();
        editor = mobilePrefs.edit();
        editor.putString("MOBILENUMBER", SessionStore.mobileNumber);
        editor.apply();
        editor = amountPrefs.edit();
        editor.putString("AMOUNT", rechargeAmount);
        editor.apply();
        editor = timePrefs.edit();
        editor.putString("TIME", rechargeTime);
        editor.apply();
        editor = rechargeStatusPrefs.edit();
        editor.putString("RECHARGESTATUS", rechargeStatus);
        editor.apply();
        // The KYC values are keyed by the shared constants, so the getKyc* getters read exactly
        // these entries.
        editor = defaultPrefs.edit();
        editor.putString(enableKycKey, kycEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(kycStatusKey, SessionStore.kycStatus);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(kycRemarkKey, SessionStore.kycRemark);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(kycAadhaarNumberKey, SessionStore.aadhaarNumber);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(kycPanCardKey, panCardNumber);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(aadhaarFrontKey, SessionStore.aadhaarFrontFile);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(aadhaarBackKey, SessionStore.aadhaarBackFile);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(panCardFileKey, panCardCopyFile);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(profilePictureKey, profilePictureFile);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString(shopPictureKey, shopPictureFile);
        editor.apply();
        // The card-service settings go through defaultPrefs; note that utiPassword is written
        // under PANCARD_AMT_ALT, the key getUtiPassword reads.
        editor = defaultPrefs.edit();
        editor.putString("PANCARD", panCardEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("PANCARD_OP", panCardOp);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("PANCARD_AMT", panCardAmount);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("PANCARD_UTIU", utiUsername);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("PANCARD_AMT_ALT", utiPassword);
        editor.apply();
        // The booking settings are written from the statics assigned earlier, under the keys the
        // booking getters read.
        editor = defaultPrefs.edit();
        editor.putString("JIOBOOKING", SessionStore.jioBookingEnabled);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("JIOBOOKING_OP", SessionStore.jioBookingOp);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("JIOBOOKING_AMT", SessionStore.jioBookingAmount);
        editor.apply();
        // The log call runs only when the debug flag is on, so release runs write nothing to
        // Logcat here.
        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User login session modified!");
        }
    }

    /**
     * Returns MALE when GENDER was never set, and also stores that fallback in the static, so
     * gender is never null after this call.
     */
    public String getGender() {
        gender = sessionPrefs.getString("GENDER", "MALE");
        return gender;
    }

    /**
     * The parameter shadows the static, so the assignment must name SessionStore.gender
     * explicitly; an unqualified assignment would only rewrite the parameter.
     */
    public void setGender(String gender) {
        SessionStore.gender = gender;
        editor = sessionPrefs.edit();
        editor.putString("GENDER", SessionStore.gender);
        editor.apply();
        if (AppConstants.debugEnabled) {
            Log.d(logTag, "Customer  modified!");
        }
    }

    /**
     * Falls back to '0' when RBLCUSTOMER is absent, and caches the result in the static
     * rblCustomer.
     */
    public String getRblCustomerValue() {
        rblCustomer = sessionPrefs.getString("RBLCUSTOMER", "0");
        return rblCustomer;
    }

    /**
     * Writes RBLCUSTOMER in sessionPrefs; the same key is read back by getRblCustomerValue.
     */
    public void setRblCustomer(String rblCustomer) {
        SessionStore.rblCustomer = rblCustomer;
        editor = sessionPrefs.edit();
        editor.putString("RBLCUSTOMER", SessionStore.rblCustomer);
        editor.apply();
        if (AppConstants.debugEnabled) {
            Log.d(logTag, "Customer no modified!");
        }
    }

    // The last check reads the stored EKO payload.
    public boolean isRblConfigured() {
        // Returns false at the first key that is missing or empty, so the order only changes which
        // key stops the check, not the result. Every key before the last is written by
        // saveRblConfig, and the last is written by saveEkoConfig, so a true result needs both
        // saves to have completed. A whitespace-only value passes, because only the empty string
        // is tested.
        try {
            if (defaultPrefs.getString("RBL_WS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_LOGIN", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_KEEP", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_QUERY_REG", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_SENDER_REG_URL", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_QUERY_BEN_LIST", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_BEN_REG", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_RESEND_BEN_REG_OTP", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_VALIDATE_BEN_REG", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_DEACTIVATE_BEN", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_VALIDATE_DEACTIVATE_BEN", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_GETHISTORY", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_VALIDATE_REFUND_TRANS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_REFUND_TRANS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_VALIDATEREFUND_TRANS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_VALIDATE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("RBL_TRANSFER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_SESSION_ID", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_REMIT_CODE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_TRANS_REFNO", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_BENE_CODE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_OTP", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_ORIGINAL_TRANS_REFNO", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_ORIGINALACKNO", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_REMITTERFLAG", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_AMOUNTS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_REMITTANCETYPE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_NAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_MOBILE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_BANK_IFSC", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_BANK_ACCOUNT_NO", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_FIRST_NAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_LAST_NAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_GENDER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_DATE_OF_BIRTH", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RBL_PIN_CODE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO", "").equals("")) {
                return false;
            }
        } catch (Exception e) {
            // getString throws ClassCastException when a key holds a non-string value. The catch
            // reports that with the logTag breadcrumb and answers false, so a corrupt entry reads
            // as not configured instead of crashing the caller.
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The totals getters fall back to the text '0.0' and refresh their static from storage each
     * time they are called.
     */
    public String getTotalSuccessValue() {
        totalSuccess = totalSuccessPrefs.getString("totalsuccess", "0.0");
        return totalSuccess;
    }

    public String getTotalFailedValue() {
        totalFailed = totalFailedPrefs.getString("totalfailed", "0.0");
        return totalFailed;
    }

    public String getTotalPendingValue() {
        totalPending = totalPendingPrefs.getString("totalpending", "0.0");
        return totalPending;
    }

    public String getTotalRefundValue() {
        totalRefund = totalRefundPrefs.getString("totalrefund", "0.0");
        return totalRefund;
    }

    /*
     *User balance function to get the value.
     */
    public String getUserBalance() {
        // Reads USER_BALANCE with the fallback '0.0' and caches it in the static, so a device that
        // never logged in shows a zero balance rather than null.
        userBalance = balancePrefs.getString("USER_BALANCE", "0.0");
        return userBalance;
    }

    /*
     *User dmr balance function to get the value.
     */
    public String getDmrUserBalance() {
        // Reads DMRUSER_BALANCE with the same '0.0' fallback, independently of the main balance.
        dmrUserBalance = dmrBalancePrefs.getString("DMRUSER_BALANCE", "0.0");
        return dmrUserBalance;
    }

    /**
     * The parameter shadows the static, so the body uses SessionStore.userBalance for the field.
     */
    public void setUserBalance(String userBalance) {
        // The null check must come before equals to avoid a NullPointerException. Both a null
        // value and the text 'null' leave the old balance in place: for example, a stored '250.00'
        // stays '250.00' after setUserBalance("null").
        if (userBalance != null && !userBalance.equals("null")) {
            SessionStore.userBalance = userBalance;
            editor = balancePrefs.edit();
            editor.putString("USER_BALANCE", SessionStore.userBalance);
            editor.apply();

            if (AppConstants.debugEnabled) {
                Log.d(logTag, "User Balance update modified!");
            }
        }
    }

    /*
     *User email function to get the value.
     */
    public String getUserEmail() {
        // Falls back to a placeholder address when USER_EMAIL was never stored, so callers always
        // receive a non-empty string.
        userEmail = emailPrefs.getString("USER_EMAIL", "demo123@gmail.com");
        return userEmail;
    }

    /*
     *User pass function to get the value: the password of this run's login, kept in memory only
     *and never stored.
     */
    public String getUserPass() {
        return userPass;
    }

    /*
     *User name function to get the value.
     */
    public String getUserName() {
        // Falls back to the text 'username' when USER_NAME is absent.
        userName = userNamePrefs.getString("USER_NAME", "username");
        return userName;
    }

    /*
     *User login function to get the value.
     */
    public String getUserLogin() {
        // A result of 'logout' means no USER_LOGIN has been stored, since that text is only the
        // fallback.
        userLogin = loginPrefs.getString("USER_LOGIN", "logout");
        return userLogin;
    }

    /**
     * Gson serialises the whole list as one JSON array under MODE. A null list is serialised as
     * the text 'null' rather than being skipped.
     */
    public void setModeList(List<Contact> modes) {
        editor = modePrefs.edit();
        modeJson = new Gson().toJson(modes);
        editor.putString("MODE", modeJson);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User mode session modified!");
        }
    }

    /**
     * Same pattern as setModeList, but for TransactionResponse items under the OP key.
     */
    public void setOpList(List<TransactionResponse> opInfo) {
        editor = opPrefs.edit();
        opJson = new Gson().toJson(opInfo);
        editor.putString("OP", opJson);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User op session modified!");
        }
    }

    /**
     * Returns null when MODE has never been written, which differs from an empty list; callers
     * must handle both.
     */
    public ArrayList<Contact> getModeList() {
        if (modePrefs.contains("MODE")) {
            String json = modePrefs.getString("MODE", null);
            // Gson parses the text as a Contact array, and Arrays.asList wraps that array in a
            // fixed-size view. Copying into a new ArrayList gives the caller a list it can change
            // freely without touching storage. A stored '[]' yields an empty list.
            List<Contact> items = Arrays.asList(new Gson().fromJson(json, Contact[].class));
            return new ArrayList<>(items);
        }
        return null;
    }

    /**
     * Mirrors getModeList for the OP key: null when absent, otherwise a fresh modifiable ArrayList
     * of TransactionResponse items.
     */
    public ArrayList<TransactionResponse> getOpList() {
        if (opPrefs.contains("OP")) {
            String json = opPrefs.getString("OP", null);
            List<TransactionResponse> items = Arrays.asList(new Gson().fromJson(json, TransactionResponse[].class));
            return new ArrayList<>(items);
        }
        return null;
    }

    /**
     * Writes the name and the limit as two separate edits, so a reader in another thread could
     * briefly see the new name beside the old limit.
     */
    public void saveSenderDetails(String name, String limit) {
        senderName = name;
        senderLimit = limit;
        editor = sessionPrefs.edit();
        editor.putString("SENDERNAME", senderName);
        editor.apply();
        editor = sessionPrefs.edit();
        editor.putString("SENDERLIMIT", senderLimit);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "Customer name modified!");
        }
    }

    /**
     * getSenderName falls back to an empty string, and getSenderLimit to '0'.
     */
    public String getSenderName() {
        senderName = sessionPrefs.getString("SENDERNAME", "");
        return senderName;
    }

    public String getSenderLimit() {
        senderLimit = sessionPrefs.getString("SENDERLIMIT", "0");
        return senderLimit;
    }

    /**
     * Stores the session under RBLSESSION; getRblSession returns '0' until this has been called.
     */
    public void setRblSession(String session) {
        rblSession = session;
        editor = sessionPrefs.edit();
        editor.putString("RBLSESSION", rblSession);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User rbl session update!");
        }
    }

    public String getRblSession() {
        rblSession = sessionPrefs.getString("RBLSESSION", "0");
        return rblSession;
    }

    /**
     * BALANCE and REMITLIMITAVAILABLE are written only by setBalanceInfo. The getters fall back to
     * '0.0' and '0' respectively.
     */
    public String getBalance() {
        balanceAmount = balanceInfoPrefs.getString("BALANCE", "0.0");
        return balanceAmount;
    }

    public String getRemitLimitAvailable() {
        remitLimitAvailable = remitLimitPrefs.getString("REMITLIMITAVAILABLE", "0");
        return remitLimitAvailable;
    }

    /**
     * Saves the two values as separate edits, in the same order the getters are usually paired,
     * balance first and remaining limit second.
     */
    public void setBalanceInfo(String balance, String remaining) {
        balanceAmount = balance;
        remitLimitAvailable = remaining;
        editor = balanceInfoPrefs.edit();
        editor.putString("BALANCE", balanceAmount);
        editor.apply();
        editor = remitLimitPrefs.edit();
        editor.putString("REMITLIMITAVAILABLE", remitLimitAvailable);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User Validate session modified!");
        }
    }

    /*
     *App version function to get the value.
     */
    public String getVersion() {
        // Falls back to 1.3 when VER is absent; setVersion is the only writer of VER in this
        // class.
        version = versionPrefs.getString("VER", "1.3");
        return version;
    }

    /*
     *User api key function to get the value.
     */
    public String getKey() {
        // Returns an empty string when no key is stored, and that empty value also makes
        // isParamConfigured return false.
        apiKey = defaultPrefs.getString("KEY", "");
        return apiKey;
    }

    public void setKey(String key) {
        apiKey = key;
        editor = defaultPrefs.edit();
        editor.putString("KEY", apiKey);
        editor.apply();
    }

    /*
     *User device id function to get the value.
     */
    public String getDeviceId() {
        // Falls back to '0'. Three writers set DEVICEID: saveLoginOtpSession, setDeviceId, and any
        // caller passing an id through those paths.
        deviceId = devicePrefs.getString("DEVICEID", "0");
        return deviceId;
    }

    /*
     *User device location function to set the value.
     */
    public void setDeviceLocation(String location) {
        // Stores the text as given, with no format checks; getDeviceLocation returns an empty
        // string until this has run.
        deviceLocation = location;
        editor = locationPrefs.edit();
        editor.putString("DEVICELOC", deviceLocation);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User location modified!");
        }
    }

    /*
     *User device location function to get the value.
     */
    public String getDeviceLocation() {
        deviceLocation = locationPrefs.getString("DEVICELOC", "");
        return deviceLocation;
    }

    /*
     *User device id function to set the value.
     */
    public void setDeviceId(String id) {
        // Overwrites the DEVICEID value that saveLoginOtpSession may have stored, since both use
        // the same key.
        deviceId = id;
        editor = devicePrefs.edit();
        editor.putString("DEVICEID", deviceId);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User Device Id modified!");
        }
    }

    /*
     *User api token function to get the value.
     */
    public String getApiToken() {
        // Falls back to the two-character text '00' rather than empty, so a missing token is not
        // caught by an isEmpty check.
        apiToken = apiTokenPrefs.getString("USER_API_TOKEN", "00");
        return apiToken;
    }

    /*
     *User first name function to get the value.
     */
    public String getFirstName() {
        // The name and outlet getters fall back to ABCD, so a missing value still renders as
        // visible text instead of blank.
        firstName = firstNamePrefs.getString("FIRST", "ABCD");
        return firstName;
    }

    /*
     *User last name function to get the value.
     */
    public String getLastName() {
        lastName = lastNamePrefs.getString("LAST", "ABCD");
        return lastName;
    }

    /*
     *User outlet function to get the value.
     */
    public String getOutlet() {
        outlet = defaultPrefs.getString("OUTLET", "ABCD");
        return outlet;
    }

    /*
     *User date of birth function to get the value.
     */
    public String getDob() {
        dob = dobPrefs.getString("DBO", "01-01-2000");
        return dob;
    }

    /*
     *User role function to get the value.
     */
    public String getUserRole() {
        role = rolePrefs.getString("ROLE", "01-01-2000");
        return role;
    }

    /**
     * Fallbacks differ per switch: add, pay and request default to 'true', and reverse to 'false'.
     */
    public String getAddEnabled() {
        addEnabled = addPrefs.getString("ADD", "true");
        return addEnabled;
    }

    public String getReverseEnabled() {
        reverseEnabled = reversePrefs.getString("Reverse", "false");
        return reverseEnabled;
    }

    public String getPayEnabled() {
        payEnabled = payPrefs.getString("PAY", "true");
        return payEnabled;
    }

    public String getRequestEnabled() {
        requestEnabled = requestPrefs.getString("REQUEST", "true");
        return requestEnabled;
    }

    /**
     * Each service getter refreshes its static from storage and falls back to 'true', so an absent
     * key reads as enabled.
     */
    public String getPrepaidEnabled() {
        prepaidEnabled = prepaidPrefs.getString("PREPAID", "true");
        return prepaidEnabled;
    }

    public String getPostpaidEnabled() {
        postpaidEnabled = postpaidPrefs.getString("POSTPAID", "true");
        return postpaidEnabled;
    }

    public String getDth() {
        dthEnabled = dthPrefs.getString("DTH", "true");
        return dthEnabled;
    }

    public String getDataCard() {
        dataCardEnabled = datacardPrefs.getString("DATACARD", "true");
        return dataCardEnabled;
    }

    public String getDthConnection() {
        dthConnectionEnabled = dthConnectionPrefs.getString("DTHCONNECTION", "true");
        return dthConnectionEnabled;
    }

    /**
     * Credit defaults to 'false', the opposite of the service switches, so credit stays off until
     * the server enables it.
     */
    public String getCreditEnabled() {
        creditEnabled = creditPrefs.getString("ENABLECREDIT", "false");
        return creditEnabled;
    }

    /**
     * The fallback is already formatted for display: a currency symbol followed by ' 0.00'.
     */
    public String getSaleTarget() {
        saleTarget = saleTargetPrefs.getString("SALETARGET", "\u20b9 0.00");
        return saleTarget;
    }

    public String getRemainingTarget() {
        remainingTarget = remainingTargetPrefs.getString("REMAININGTARGET", "\u20b9 0.00");
        return remainingTarget;
    }

    /**
     * Falls back to '0' when no user has been selected yet.
     */
    public String getSelectedUserName() {
        selectedUserName = selectUserPrefs.getString("SELECTUSERNAME", "0");
        return selectedUserName;
    }

    public void setSelectedUserName(String name) {
        selectedUserName = name;
        editor = selectUserPrefs.edit();
        editor.putString("SELECTUSERNAME", selectedUserName);
        editor.apply();
    }

    /**
     * All four dealer permissions default to 'false' when their keys are absent.
     */
    public String getAllowVendor() {
        allowVendor = allowVendorPrefs.getString("ALLOWVENDOR", "false");
        return allowVendor;
    }

    public String getAllowDealer() {
        allowDealer = allowDealerPrefs.getString("ALLOWDEALER", "false");
        return allowDealer;
    }

    public String getAllowMDealer() {
        allowMDealer = allowMDealerPrefs.getString("ALLOWMDEALER", "false");
        return allowMDealer;
    }

    public String getAllowSDealer() {
        allowSDealer = allowSDealerPrefs.getString("ALLOWSDEALER", "false");
        return allowSDealer;
    }

    /**
     * The package getters fall back to an empty string, which a caller cannot tell apart from an
     * empty value sent by the server.
     */
    public String getMasterDistPackage() {
        masterDistPackage = masterPackagePrefs.getString("DOWNLINE_MASTERDISTPACKAGE", "");
        return masterDistPackage;
    }

    public String getDistributorPackage() {
        distributorPackage = distributorPackagePrefs.getString("DOWNLINE_DISTRIBUTORPACKAGE", "");
        return distributorPackage;
    }

    public String getRetailerPackage() {
        retailerPackage = retailerPackagePrefs.getString("DOWNLINE_RETAILERPACKAGE", "");
        return retailerPackage;
    }

    public String getElectricity() {
        electricityEnabled = electricityPrefs.getString("ELECTRICITY", "true");
        return electricityEnabled;
    }

    public String getGas() {
        gasEnabled = gasPrefs.getString("GAS", "true");
        return gasEnabled;
    }

    public String getInsuranceEnabled() {
        insuranceEnabled = insurancePrefs.getString("INSURENCE", "true");
        return insuranceEnabled;
    }

    public String getBusBooking() {
        busBookingEnabled = busBookingPrefs.getString("BUSBOOKING", "true");
        return busBookingEnabled;
    }

    /**
     * Reads LANDLINE directly and does not update landlineEnabled, so the static keeps whatever
     * the last saveLoginSession assigned.
     */
    public String getLandline() {
        return defaultPrefs.getString("LANDLINE", "true");
    }

    public String getWaterBill() {
        return defaultPrefs.getString("WATERBILL", "true");
    }

    public String getImps() {
        impsEnabled = impsPrefs.getString("IMPS", "true");
        return impsEnabled;
    }

    /**
     * Reads RBL from sessionPrefs with a 'false' fallback and caches the result in rblEnabled.
     */
    public String getRbl() {
        rblEnabled = sessionPrefs.getString("RBL", "false");
        return rblEnabled;
    }

    public String getImpsEko() {
        impsEko = impsEkoPrefs.getString("IMPS_EKO", "false");
        return impsEko;
    }

    /**
     * Reads the IPAY key through defaultPrefs with a 'false' fallback; saveLoginSession wrote it
     * through ipayPrefs, which is the same store.
     */
    public String getIpayFlag() {
        ipayFlag = defaultPrefs.getString("IPAY", "false");
        return ipayFlag;
    }

    public String getSeparateDmrBalance() {
        separateDmrBalance = separateDmrPrefs.getString("SEPARATEDMRBALANCE", "true");
        return separateDmrBalance;
    }

    /**
     * These getters return stored text directly, without touching the ipay statics, and fall back
     * to '0'.
     */
    public String getIpayId() {
        return defaultPrefs.getString("IPAY_ID", "0");
    }

    public String getIpayIsVerified() {
        return defaultPrefs.getString("IPAY_IS_VERIFIED", "0");
    }

    public String getIpayName() {
        return defaultPrefs.getString("IPAY_NAME", "0");
    }

    public String getIpayPincode() {
        return defaultPrefs.getString("IPAY_PINCODE", "0");
    }

    /**
     * The label getters read settingsPrefs and fall back to the text IMPS when saveUserSettings
     * has not run.
     */
    public String getIpayDmrName() {
        return settingsPrefs.getString("IPAYDMRNAME", "IMPS");
    }

    public String getIpayKycStatus() {
        return defaultPrefs.getString("IPAY_KYCSTATUS", "0");
    }

    public String getIpayKycDocs() {
        return defaultPrefs.getString("IPAY_KYCDOCS", "0");
    }

    public String getIpayConsumedLimit() {
        return defaultPrefs.getString("IPAY_CONSUMEDLIMIT", "0");
    }

    public String getIpayRemainingLimit() {
        return defaultPrefs.getString("IPAY_REMAININGLIMIT", "0");
    }

    /**
     * Reads IPAYCUSTOMER, a key separate from the IPAY_ID that saveIpayCustomer and setIpayId
     * write.
     */
    public String getIpayCustomer() {
        ipayCustomerId = defaultPrefs.getString("IPAYCUSTOMER", "0");
        return ipayCustomerId;
    }

    /**
     * setIpayId and setIpayIsVerified write single keys without updating the statics, so ipayId
     * and ipayIsVerified can lag behind storage until saveIpayCustomer runs.
     */
    public void setIpayId(String id) {
        editor = defaultPrefs.edit();
        editor.putString("IPAY_ID", id);
        editor.apply();
    }

    public void setIpayIsVerified(String verified) {
        editor = defaultPrefs.edit();
        editor.putString("IPAY_IS_VERIFIED", verified);
        editor.apply();
    }

    /**
     * Assigns twelve statics and writes twelve IPAY_-prefixed keys, each with its own apply(). The
     * city and state parameters shadow the static fields, hence the qualified assignments.
     */
    public void saveIpayCustomer(String id, String name, String mobile, String address, String pincode,
                                 String city, String state, String kycStatus, String kycDocs,
                                 String consumed, String remaining, String verified) {
        ipayId = id;
        ipayName = name;
        ipayMobile = mobile;
        ipayAddress = address;
        ipayPincode = pincode;
        SessionStore.city = city;
        SessionStore.state = state;
        ipayKycStatus = kycStatus;
        ipayKycDocs = kycDocs;
        consumedLimit = consumed;
        remainingLimit = remaining;
        ipayIsVerified = verified;
        editor = defaultPrefs.edit();
        editor.putString("IPAY_ID", ipayId);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_NAME", ipayName);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_MOBILE", ipayMobile);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_ADDRESS", ipayAddress);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_PINCODE", ipayPincode);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_CITY", SessionStore.city);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_STATE", SessionStore.state);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_KYCSTATUS", ipayKycStatus);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_KYCDOCS", ipayKycDocs);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_CONSUMEDLIMIT", consumedLimit);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_REMAININGLIMIT", remainingLimit);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("IPAY_IS_VERIFIED", ipayIsVerified);
        editor.apply();
    }

    /**
     * The label getters fall back to IMPS, the same fallback used by getIpayDmrName.
     */
    public String getEkoName() {
        return settingsPrefs.getString("EKONAME", "IMPS");
    }

    public String getRblDmr() {
        return settingsPrefs.getString("RBLDMR", "IMPS");
    }

    public String getSpName() {
        return settingsPrefs.getString("SPNAME", "IMPS");
    }

    /**
     * The verification getters fall back to an empty string, so a missing flag and an empty flag
     * look the same to callers.
     */
    public String getAadhaarVerified() {
        aadhaarVerified = aadhaarVerifiedPrefs.getString("ISAADHARVERIFIED", "");
        return aadhaarVerified;
    }

    public String getPanCardVerified() {
        panCardVerified = panVerifiedPrefs.getString("ISPANCARDVERIFIED", "");
        return panCardVerified;
    }

    public String getGstinVerified() {
        gstinVerified = gstinVerifiedPrefs.getString("ISGSTINVERIFIED", "");
        return gstinVerified;
    }

    public String getGstin() {
        gstin = gstinPrefs.getString("GSTIN", "");
        return gstin;
    }

    public String getAadhaarFilePath() {
        aadhaarFilePath = aadhaarPathPrefs.getString("AADHAARFILEPATH", "");
        return aadhaarFilePath;
    }

    public String getPanCardFilePath() {
        panCardFilePath = panPathPrefs.getString("PANCARDFILEPATH", "");
        return panCardFilePath;
    }

    public String getAadhaarAndPanValidation() {
        aadhaarAndPanValidation = aadhaarValidationPrefs.getString("AADHAARANDPANVALIDATION", "");
        return aadhaarAndPanValidation;
    }

    /**
     * The contact getters read settingsPrefs keys written by saveUserSettings and fall back to an
     * empty string.
     */
    public String getAddress() {
        address = settingsPrefs.getString("ADDRESS", "");
        return address;
    }

    public String getContact() {
        contact = settingsPrefs.getString("CONTACT", "");
        return contact;
    }

    public String getEmail() {
        email = settingsPrefs.getString("EMAIL", "");
        return email;
    }

    public String getWebsite() {
        website = settingsPrefs.getString("WEBSITE", "");
        return website;
    }

    public String getHrs() {
        hrs = settingsPrefs.getString("HRS", "");
        return hrs;
    }

    /**
     * The GST switches come back as raw text; an empty result means saveUserSettings has not
     * stored them.
     */
    public String getCheckGst() {
        checkGst = settingsPrefs.getString("CHECKGST", "");
        return checkGst;
    }

    public String getForceGst() {
        forceGst = settingsPrefs.getString("FORCEGST", "");
        return forceGst;
    }

    public String getAllowGstSkip() {
        allowGstSkip = settingsPrefs.getString("ALLOWGSTSKIP", "");
        return allowGstSkip;
    }

    /**
     * WHATSAPPNUMBER is stored in defaultPrefs by saveUserSettings, unlike the other contact
     * values.
     */
    public String getWhatsappNumber() {
        whatsappNumber = defaultPrefs.getString("WHATSAPPNUMBER", "");
        return whatsappNumber;
    }

    /**
     * The KYC getters read the shared key constants directly and leave the KYC statics unchanged.
     */
    public String getKycStatus() {
        return defaultPrefs.getString(kycStatusKey, "");
    }

    public String getKycRemark() {
        return defaultPrefs.getString(kycRemarkKey, "");
    }

    public String getKycAadhaarNumber() {
        return defaultPrefs.getString(kycAadhaarNumberKey, "");
    }

    public String getKycPanCard() {
        return defaultPrefs.getString(kycPanCardKey, "");
    }

    public String getKycAadhaarFront() {
        return defaultPrefs.getString(aadhaarFrontKey, "");
    }

    public String getKycAadhaarBack() {
        return defaultPrefs.getString(aadhaarBackKey, "");
    }

    public String getKycProfilePicture() {
        return defaultPrefs.getString(profilePictureKey, "");
    }

    public String getKycShopPicture() {
        return defaultPrefs.getString(shopPictureKey, "");
    }

    /**
     * Defaults to 'true', matching the initial value of panCardEnabled.
     */
    public String getPanCardEnabled() {
        return defaultPrefs.getString("PANCARD", "true");
    }

    public String getPanCardAmount() {
        return defaultPrefs.getString("PANCARD_AMT", "");
    }

    /**
     * Reads PANCARD_AMT_ALT, where saveLoginSession stores utiPassword.
     */
    public String getUtiPassword() {
        return defaultPrefs.getString("PANCARD_AMT_ALT", "");
    }

    public String getUtiUsername() {
        return defaultPrefs.getString("PANCARD_UTIU", "");
    }

    public String getJioBooking() {
        return defaultPrefs.getString("JIOBOOKING", "true");
    }

    public String getJioBookingOp() {
        return defaultPrefs.getString("JIOBOOKING_OP", "");
    }

    public String getJioBookingAmount() {
        return defaultPrefs.getString("JIOBOOKING_AMT", "");
    }

    /**
     * Both profile flags fall back to 'false'; only their stored text decides the result.
     */
    public String getProfileFlag() {
        return defaultPrefs.getString("PROFILE", "false");
    }

    public String getProfileCompleteFlag() {
        return defaultPrefs.getString("PROFILECOMPLETE", "false");
    }

    public String getShowCustomerMobile() {
        showCustomerMobile = showCustomerMobilePrefs.getString("SHOW", "true");
        return showCustomerMobile;
    }

    /**
     * Reads the lowercase keys written at login, falling back to 100 and 2000, the same values the
     * static fields start with.
     */
    public String getPgMinAmount() {
        return defaultPrefs.getString("pgminamt", "100");
    }

    public String getPgMaxAmount() {
        return defaultPrefs.getString("pgmaxamt", "2000");
    }

    /**
     * ENP defaults to 'true'. setEnp is its only writer in this class.
     */
    public String getEnp() {
        return defaultPrefs.getString("ENP", "true");
    }

    public void setEnp(String enp) {
        editor = defaultPrefs.edit();
        editor.putString("ENP", enp);
        editor.apply();
    }

    /**
     * enableaeps is lowercase and ENABLEAEPSSETTLEMENT uppercase; both fall back to 'false'.
     */
    public String getEnableAeps() {
        return defaultPrefs.getString("enableaeps", "false");
    }

    public String getAepsSettlement() {
        return defaultPrefs.getString("ENABLEAEPSSETTLEMENT", "false");
    }

    /**
     * AUTH must be non-empty for isParamConfigured to return true, so this has to run before that
     * check can pass.
     */
    public void setAuthToken(String token) {
        authToken = token;
        editor = defaultPrefs.edit();
        editor.putString("AUTH", authToken);
        editor.apply();
    }

    /**
     * BILL is stored as given and read back by getBillValue with an empty fallback.
     */
    public void setBillValue(String bill) {
        billValue = bill;
        editor = defaultPrefs.edit();
        editor.putString("BILL", billValue);
        editor.apply();
    }

    public String getBillValue() {
        billValue = defaultPrefs.getString("BILL", "");
        return billValue;
    }

    /**
     * Writes APPVERSION, which none of the getters here reads; the static appVersion is its
     * in-memory copy.
     */
    public void setAppVersion(String version) {
        appVersion = version;
        editor = defaultPrefs.edit();
        editor.putString("APPVERSION", appVersion);
        editor.apply();
    }

    /**
     * The parameter shadows the static, so the assignment names the class explicitly.
     */
    public void setDomain(String domain) {
        SessionStore.domain = domain;
        editor = defaultPrefs.edit();
        editor.putString("DOMAIN", SessionStore.domain);
        editor.apply();
    }

    public String getDomain() {
        domain = defaultPrefs.getString("DOMAIN", "");
        return domain;
    }

    /**
     * EKOLIMIT lives in customerInfoPrefs and is read back by getEkoLimit with a '0.0' fallback.
     */
    public void setEkoLimit(String limit) {
        ekoLimit = limit;
        editor = customerInfoPrefs.edit();
        editor.putString("EKOLIMIT", ekoLimit);
        editor.apply();
    }

    public String getEkoLimit() {
        ekoLimit = customerInfoPrefs.getString("EKOLIMIT", "0.0");
        return ekoLimit;
    }

    /**
     * Stores the numeric and display forms separately; only the display form has a getter here.
     */
    public void setEkoStBalance(String balance, String balanceText) {
        editor = defaultPrefs.edit();
        editor.putString("EKOST_BAL", balance);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("EKOST_BAL_STR", balanceText);
        editor.apply();
    }

    public String getEkoStBalanceStr() {
        return defaultPrefs.getString("EKOST_BAL_STR", "");
    }

    /**
     * otp_ref_id is lowercase and falls back to '0' when no reference has been stored.
     */
    public void setOtpRefId(String refId) {
        editor = customerInfoPrefs.edit();
        editor.putString("otp_ref_id", refId);
        editor.apply();
    }

    public String getOtpRefId() {
        return customerInfoPrefs.getString("otp_ref_id", "0");
    }

    /**
     * QR is stored as given; getQr returns an empty string until it has been set.
     */
    public void setQr(String qr) {
        editor = defaultPrefs.edit();
        editor.putString("QR", qr);
        editor.apply();
    }

    public String getQr() {
        return defaultPrefs.getString("QR", "");
    }

    /**
     * Writes ID, which getId reads into registrationId, the same static that getRegistration fills
     * from REG.
     */
    public void setId(String id) {
        editor = defaultPrefs.edit();
        editor.putString("ID", id);
        editor.apply();
        if (AppConstants.debugEnabled) {
            Log.d(logTag, "Id modified!");
        }
    }

    /**
     * Refreshes registrationId from ID and returns an empty string when ID is absent.
     */
    public String getId() {
        registrationId = defaultPrefs.getString("ID", "");
        return registrationId;
    }

    /*
     *User show background function to get the value.
     */
    public String getShowBackground() {
        // Falls back to the text 'false', so backgrounds stay off until the login response says
        // otherwise.
        showBackground = showBackgroundPrefs.getString("IMAGE", "false");
        return showBackground;
    }

    /*
     *User background image path function to get the value.
     */
    public String getBackgroundImagePath() {
        // Falls back to the text NO, which the path getters use to signal that no image is stored.
        backgroundImagePath = backgroundImagePrefs.getString("IMG", "NO");
        return backgroundImagePath;
    }

    /*
     *User icon path function to get the value.
     */
    public String getIconPath() {
        iconPath = iconPathPrefs.getString("ICON", "NO");
        return iconPath;
    }

    /**
     * DTHCONN is a different key from DTHCONNECTION: the first holds this value, the second the
     * service switch.
     */
    public void setDthConn(String dthconn) {
        dthConn = dthconn;
        editor = defaultPrefs.edit();
        editor.putString("DTHCONN", dthConn);
        editor.apply();
    }

    public String getDthConnValue() {
        dthConn = defaultPrefs.getString("DTHCONN", "");
        return dthConn;
    }

    /**
     * CUSTOMER holds the phone number given; getCustomerNumber falls back to a ten-digit
     * placeholder.
     */
    public void setCustomerNumber(String phone) {
        customerNumber = phone;
        editor = customerPrefs.edit();
        editor.putString("CUSTOMER", customerNumber);
        editor.apply();
    }

    public String getCustomerNumber() {
        customerNumber = customerPrefs.getString("CUSTOMER", "1234567890");
        return customerNumber;
    }

    /**
     * Writes CUSTOMER_ID, the same key that saveCustomerSettings writes, so the later of the two
     * calls wins.
     */
    public void setCustomerId(String id) {
        customerId = id;
        editor = customerInfoPrefs.edit();
        editor.putString("CUSTOMER_ID", customerId);
        editor.apply();
        if (AppConstants.debugEnabled) {
            Log.d(logTag, "Customer id modified!");
        }
    }

    /**
     * Falls back to the text CUSTOMER_ID itself, so an unset id is non-empty and must be compared
     * against that literal.
     */
    public String getCustomerId() {
        customerId = customerInfoPrefs.getString("CUSTOMER_ID", "CUSTOMER_ID");
        return customerId;
    }

    /*
     *User registration function to get the value.
     */
    public String getRegistration() {
        // REG is written only by setRegistrationId; the fallback is an empty string.
        registrationId = regPrefs.getString("REG", "");
        return registrationId;
    }

    public void setRegistrationId(String reg) {
        registrationId = reg;
        editor = regPrefs.edit();
        editor.putString("REG", registrationId);
        editor.apply();
    }

    /**
     * Writes IPAYCUSTOMER, which getIpayCustomer reads with a '0' fallback.
     */
    public void setIpayCustomerId(String id) {
        ipayCustomerId = id;
        editor = defaultPrefs.edit();
        editor.putString("IPAYCUSTOMER", ipayCustomerId);
        editor.apply();
    }

    /**
     * Nineteen positional String parameters, each shadowing a static of the same name, so every
     * assignment is qualified with the class name.
     */
    public void saveUserSettings(String website, String contact, String email,
                                 String address, String hrs, String back, String backPath,
                                 String checkGst, String forceGst, String gstReadonly, String allowGstSkip,
                                 String isUsername, String spName, String ekoName, String clareName,
                                 String rblDmr, String ipayDmrName,
                                 String supportCall, String whatsappNumber) {
        SessionStore.website = website;
        SessionStore.contact = contact;
        SessionStore.email = email;
        SessionStore.address = address;
        SessionStore.hrs = hrs;
        SessionStore.back = back;
        SessionStore.backPath = backPath;
        SessionStore.checkGst = checkGst;
        SessionStore.forceGst = forceGst;
        SessionStore.gstReadOnly = gstReadonly;
        SessionStore.allowGstSkip = allowGstSkip;
        SessionStore.isUsername = isUsername;
        SessionStore.spName = spName;
        SessionStore.ekoName = ekoName;
        SessionStore.clareName = clareName;
        SessionStore.rblDmr = rblDmr;
        SessionStore.ipayDmrName = ipayDmrName;
        SessionStore.supportCall = supportCall;
        SessionStore.whatsappNumber = whatsappNumber;
        // The WhatsApp number and support call go to defaultPrefs, and the rest to settingsPrefs;
        // both handles are the same store.
        editor = defaultPrefs.edit();
        editor.putString("WHATSAPPNUMBER", SessionStore.whatsappNumber);
        editor.apply();
        editor = defaultPrefs.edit();
        editor.putString("SUPPORTCALL", SessionStore.supportCall);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("WEBSITE", SessionStore.website);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("CONTACT", SessionStore.contact);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("EMAIL", SessionStore.email);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("ADDRESS", SessionStore.address);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("HRS", SessionStore.hrs);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("BACK", SessionStore.back);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("BACKPATH", SessionStore.backPath);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("CHECKGST", SessionStore.checkGst);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("FORCEGST", SessionStore.forceGst);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("GSTREADONLY", SessionStore.gstReadOnly);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("ALLOWGSTSKIP", SessionStore.allowGstSkip);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("ISUSERNAME", SessionStore.isUsername);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("SPNAME", SessionStore.spName);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("EKONAME", SessionStore.ekoName);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("CLARENAME", SessionStore.clareName);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("RBLDMR", SessionStore.rblDmr);
        editor.apply();
        editor = settingsPrefs.edit();
        editor.putString("IPAYDMRNAME", SessionStore.ipayDmrName);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User settings session modified!");
        }
    }

    /**
     * Eight positional values. mobile and balance are stored under MOBILE and CUSTOMER_BALANCE,
     * and stateCode under STATE.
     */
    public void saveCustomerSettings(String balance, String name,
                                     String stateCode, String customerIdType,
                                     String customerId, String stateDesc,
                                     String currency, String mobile) {
        customerBalance = balance;
        customerName = name;
        SessionStore.stateCode = stateCode;
        SessionStore.customerIdType = customerIdType;
        SessionStore.customerId = customerId;
        SessionStore.stateDesc = stateDesc;
        SessionStore.currency = currency;
        customerMobile = mobile;
        editor = customerInfoPrefs.edit();
        editor.putString("CUSTOMER_BALANCE", customerBalance);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("NAME", customerName);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("CUSTOMER_ID_TYPE", SessionStore.customerIdType);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("CUSTOMER_ID", SessionStore.customerId);
        editor.apply();
        editor = customerInfoPrefs.edit();
        // stateCode is saved under STATE, and stateDesc under STATE_DESC.
        editor.putString("STATE", SessionStore.stateCode);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("STATE_DESC", SessionStore.stateDesc);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("CURRENCY", SessionStore.currency);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("CURRENCY", SessionStore.currency);
        editor.apply();
        editor = customerInfoPrefs.edit();
        editor.putString("MOBILE", customerMobile);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "Customer update settings session modified!");
        }
    }

    /**
     * Copies payload fields into defaultPrefs, then stores the raw payload under SPAISA.
     */
    public void saveSpaisaConfig(String payload) {
        try {
            // Three sentinel payloads are skipped without touching storage: the text 'null', an
            // empty string and '{}'. A Java null payload instead throws at payload.equals and
            // lands in the catch. Any other text must parse as a JSON object, or the constructor
            // throws before anything is written.
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
                JSONObject json = new JSONObject(payload);
                editor = defaultPrefs.edit();
                // getString throws when a field is absent. A payload lacking SPAISA_REMIT keeps
                // the eight fields applied above it, skips everything after, including the final
                // SPAISA write, and ends in the catch.
                editor.putString("SPAISA_WS", json.getString("SPAISA_WS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_GETBALANCE", json.getString("SPAISA_GETBALANCE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_VALIDATE", json.getString("SPAISA_VALIDATE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_REGISTER", json.getString("SPAISA_REGISTER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_ADDBENEFICIARY", json.getString("SPAISA_ADDBENEFICIARY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_ADDBENEFICIARYOTC", json.getString("SPAISA_ADDBENEFICIARYOTC"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_ADDBENEFICIARYOTCRESEND", json.getString("SPAISA_ADDBENEFICIARYOTCRESEND"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_GETBENEFICIARIES", json.getString("SPAISA_GETBENEFICIARIES"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_REMIT", json.getString("SPAISA_REMIT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_DELETEBENEFICIARY", json.getString("SPAISA_DELETEBENEFICIARY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_REINITIALIZE", json.getString("SPAISA_REINITIALIZE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_GETBANK_IFSC", json.getString("SPAISA_GETBANK_IFSC"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_GET_TRANS", json.getString("SPAISA_GET_TRANS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("SPAISA_VALIDATE_BENE", json.getString("SPAISA_VALIDATE_BENE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_SESSION", json.getString("PARAM_SESSION"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_NUMBER", json.getString("PARAM_NUMBER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PIN", json.getString("PARAM_PIN"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_FIRSTNAME", json.getString("PARAM_FIRSTNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_LASTNAME", json.getString("PARAM_LASTNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_MOTHERSMAIDENNAME", json.getString("PARAM_MOTHERSMAIDENNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_STATECODE", json.getString("PARAM_STATECODE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BIRTHDAY", json.getString("PARAM_BIRTHDAY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_GENDER", json.getString("PARAM_GENDER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_ADDRESS", json.getString("PARAM_ADDRESS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENACCOUNTNUMBER", json.getString("PARAM_BENACCOUNTNUMBER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENNICK", json.getString("PARAM_BENNICK"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENIFSC", json.getString("PARAM_BENIFSC"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENNAME", json.getString("PARAM_BENNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENMOBILE", json.getString("PARAM_BENMOBILE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_OTC", json.getString("PARAM_OTC"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_OTCREFCODE", json.getString("PARAM_OTCREFCODE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENECODE", json.getString("PARAM_BENECODE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BENEIFSC", json.getString("PARAM_BENEIFSC"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AMOUNTS", json.getString("PARAM_AMOUNTS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_TRANSREFID", json.getString("PARAM_TRANSREFID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_IMPSTYPE", json.getString("PARAM_IMPSTYPE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_CUST_ID", json.getString("PARAM_CUST_ID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_RECIPIENT_ID", json.getString("PARAM_RECIPIENT_ID"));
                editor.apply();
                // Written only after every field above succeeded, so on a first save a non-empty
                // SPAISA shows that the whole payload was copied.
                editor = defaultPrefs.edit();
                editor.putString("SPAISA", payload);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Uses the breadcrumb text SETDEVPARAM, the same one saveParamConfig sends.
            FirebaseCrashlytics.getInstance().log("SETDEVPARAM");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * The spaisa getters return stored text with an empty fallback, and isSpaisaConfigured treats
     * that empty value as missing.
     */
    public String getSpaisaWs() {
        return defaultPrefs.getString("SPAISA_WS",
                "");
    }
    public String getSpaisaValidate() {
        return defaultPrefs.getString("SPAISA_VALIDATE",
                "");
    }
    public String getSpaisaAddBeneficiary() {
        return defaultPrefs.getString("SPAISA_ADDBENEFICIARY",
                "");
    }
    public String getSpaisaAddBeneficiaryOtc() {
        return defaultPrefs.getString("SPAISA_ADDBENEFICIARYOTC",
                "");
    }
    public String getSpaisaAddBeneficiaryOtcResend() {
        return defaultPrefs.getString("SPAISA_ADDBENEFICIARYOTCRESEND",
                "");
    }
    public String getSpaisaGetBeneficiaries() {
        return defaultPrefs.getString("SPAISA_GETBENEFICIARIES",
                "");
    }
    public String getSpaisaRemit() {
        return defaultPrefs.getString("SPAISA_REMIT",
                "");
    }
    public String getSpaisaDeleteBeneficiary() {
        return defaultPrefs.getString("SPAISA_DELETEBENEFICIARY",
                "");
    }
    public String getSpaisaReinitialize() {
        return defaultPrefs.getString("SPAISA_REINITIALIZE",
                "");
    }
    public String getSpaisaGetBankIfsc() {
        return defaultPrefs.getString("SPAISA_GETBANK_IFSC",
                "");
    }
    public String getSpaisaGetTrans() {
        return defaultPrefs.getString("SPAISA_GET_TRANS",
                "");
    }
    public String getSpaisaValidateBene() {
        return defaultPrefs.getString("SPAISA_VALIDATE_BENE",
                "");
    }
    public String getSpaisaRegister() {
        return defaultPrefs.getString("SPAISA_REGISTER",
                "");
    }
    /**
     * The PARAM_ getters below read keys that saveSpaisaConfig writes; other save methods use
     * different PARAM_ names, such as PARAM_AMOUNT versus PARAM_AMOUNTS.
     */
    public String getParamSession() {
        return defaultPrefs.getString("PARAM_SESSION",
                "");
    }
    public String getParamNumber() {
        return defaultPrefs.getString("PARAM_NUMBER",
                "");
    }
    public String getParamFirstName() {
        return defaultPrefs.getString("PARAM_FIRSTNAME",
                "");
    }
    public String getParamLastName() {
        return defaultPrefs.getString("PARAM_LASTNAME",
                "");
    }
    public String getParamBenAccountNumber() {
        return defaultPrefs.getString("PARAM_BENACCOUNTNUMBER",
                "");
    }
    public String getParamBenNick() {
        return defaultPrefs.getString("PARAM_BENNICK",
                "");
    }
    public String getParamBenIfsc() {
        return defaultPrefs.getString("PARAM_BENIFSC",
                "");
    }
    public String getParamBenName() {
        return defaultPrefs.getString("PARAM_BENNAME",
                "");
    }
    public String getParamBenMobile() {
        return defaultPrefs.getString("PARAM_BENMOBILE",
                "");
    }
    public String getParamOtc() {
        return defaultPrefs.getString("PARAM_OTC",
                "");
    }
    public String getParamOtcRefCode() {
        return defaultPrefs.getString("PARAM_OTCREFCODE",
                "");
    }
    public String getParamBeneCode() {
        return defaultPrefs.getString("PARAM_BENECODE",
                "");
    }
    /**
     * Reads PARAM_BENEIFSC, a separate key from PARAM_BENIFSC read by getParamBenIfsc.
     */
    public String getParamBeneIfscKey() {
        return defaultPrefs.getString("PARAM_BENEIFSC",
                "");
    }
    public String getParamAmounts() {
        return defaultPrefs.getString("PARAM_AMOUNTS",
                "");
    }
    public String getParamTransRefId() {
        return defaultPrefs.getString("PARAM_TRANSREFID",
                "");
    }
    public String getParamImpsType() {
        return defaultPrefs.getString("PARAM_IMPSTYPE",
                "");
    }
    /**
     * Checks the same keys saveSpaisaConfig writes, ending with SPAISA; the first empty or missing
     * one returns false.
     */
    public boolean isSpaisaConfigured() {
        try {
            // Only the empty string fails the test, so a value of a single space counts as
            // configured.
            if (defaultPrefs.getString("SPAISA_WS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_GETBALANCE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_VALIDATE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_REGISTER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_ADDBENEFICIARY", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_ADDBENEFICIARYOTC", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_ADDBENEFICIARYOTCRESEND", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_GETBENEFICIARIES", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_REMIT", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_DELETEBENEFICIARY", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_REINITIALIZE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_GETBANK_IFSC", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_GET_TRANS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA_VALIDATE_BENE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_SESSION", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_NUMBER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_PIN", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_FIRSTNAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_LASTNAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_MOTHERSMAIDENNAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_STATECODE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BIRTHDAY", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_GENDER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_ADDRESS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENACCOUNTNUMBER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENNICK", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENIFSC", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENNAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENMOBILE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_OTC", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_OTCREFCODE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENECODE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BENEIFSC", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_AMOUNTS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_TRANSREFID", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_IMPSTYPE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_CUST_ID", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RECIPIENT_ID", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("SPAISA", "").equals("")) {
                return false;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Same guard and write-then-payload pattern as the other config savers, storing the raw
     * payload under DEVPARAM.
     */
    public void saveParamConfig(String payload) {
        try {
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
                JSONObject json = new JSONObject(payload);
                editor = defaultPrefs.edit();
                // A missing field throws at getString, leaving the fields already applied in place
                // and skipping DEVPARAM.
                editor.putString("PARAM_API", json.getString("PARAM_API"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_USERID", json.getString("PARAM_USERID"));
                editor.apply();
                editor = defaultPrefs.edit();
                // PARAM_PASSWORD holds the payload's field value as received; it is read back by
                // getParamPassword.
                editor.putString("PARAM_PASSWORD", json.getString("PARAM_PASSWORD"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_IP_ADDRESS", json.getString("PARAM_IP_ADDRESS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_LOCATION", json.getString("PARAM_LOCATION"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_REG", json.getString("PARAM_REG"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_OTP", json.getString("PARAM_OTP"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_MOBILE", json.getString("PARAM_MOBILE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_EMAILID", json.getString("PARAM_EMAILID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_NAME", json.getString("PARAM_NAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_FNAME", json.getString("PARAM_FNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_LNAME", json.getString("PARAM_LNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_DOB", json.getString("PARAM_DOB"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AADHAAR_NUMBER", json.getString("PARAM_AADHAAR_NUMBER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AADHAAR_FRONT", json.getString("PARAM_AADHAAR_FRONT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AADHAAR_BACK", json.getString("PARAM_AADHAAR_BACK"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PROFILE", json.getString("PARAM_PROFILE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_SHOP", json.getString("PARAM_SHOP"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PANCARD_NO", json.getString("PARAM_PANCARD_NO"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PANCOPY", json.getString("PARAM_PANCOPY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_GSTIN", json.getString("PARAM_GSTIN"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AADHAARCOPY", json.getString("PARAM_AADHAARCOPY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_TITLE", json.getString("PARAM_TITLE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_MESSAGE", json.getString("PARAM_MESSAGE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_OLDPASSWORD", json.getString("PARAM_OLDPASSWORD"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_NEWPASSWORD", json.getString("PARAM_NEWPASSWORD"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_OFFSET", json.getString("PARAM_OFFSET"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_ROW", json.getString("PARAM_ROW"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_DATE_ONE", json.getString("PARAM_DATE_ONE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_DATE_TWO", json.getString("PARAM_DATE_TWO"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_MOBILE_NUMBER", json.getString("PARAM_MOBILE_NUMBER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_CODE", json.getString("PARAM_CODE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AMOUNT", json.getString("PARAM_AMOUNT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_FIELD1", json.getString("PARAM_FIELD1"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_FIELD2", json.getString("PARAM_FIELD2"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_REQID", json.getString("PARAM_REQID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PAYMENTMODEID", json.getString("PARAM_PAYMENTMODEID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PAYMENTINFO", json.getString("PARAM_PAYMENTINFO"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BANKID", json.getString("PARAM_BANKID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_INPUT", json.getString("PARAM_INPUT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_TYPE", json.getString("PARAM_TYPE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AMTRCVD", json.getString("PARAM_AMTRCVD"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_DENOM", json.getString("PARAM_DENOM"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PRID", json.getString("PARAM_PRID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_STATUS", json.getString("PARAM_STATUS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_ID", json.getString("PARAM_ID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_USER_ID", json.getString("PARAM_USER_ID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_TRANID", json.getString("PARAM_TRANID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_ROLE", json.getString("PARAM_ROLE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_PACKAGEID", json.getString("PARAM_PACKAGEID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_USERNAME", json.getString("PARAM_USERNAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_ADDRESSADD", json.getString("PARAM_ADDRESSADD"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_FORMAT", json.getString("PARAM_FORMAT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_JSONFILE", json.getString("PARAM_JSONFILE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_REASON", json.getString("PARAM_REASON"));
                editor.apply();
                editor = defaultPrefs.edit();
                // DEVPARAM is written last, and isParamConfigured checks it last among its keys.
                editor.putString("DEVPARAM", payload);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Reports with the SETDEVPARAM breadcrumb, then returns normally without rethrowing.
            FirebaseCrashlytics.getInstance().log("SETDEVPARAM");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The PARAM_ getters read what saveParamConfig stored and fall back to an empty string.
     */
    public String getParamApi() {
        return defaultPrefs.getString("PARAM_API",
                "");
    }
    public String getParamUserId() {
        return defaultPrefs.getString("PARAM_USERID",
                "");
    }
    public String getParamPassword() {
        return defaultPrefs.getString("PARAM_PASSWORD",
                "");
    }
    public String getParamIpAddress() {
        return defaultPrefs.getString("PARAM_IP_ADDRESS",
                "");
    }
    public String getParamLocation() {
        return defaultPrefs.getString("PARAM_LOCATION",
                "");
    }
    public String getParamReg() {
        return defaultPrefs.getString("PARAM_REG",
                "");
    }
    public String getParamOtp() {
        return defaultPrefs.getString("PARAM_OTP",
                "");
    }
    public String getParamMobile() {
        return defaultPrefs.getString("PARAM_MOBILE",
                "");
    }
    public String getParamEmailId() {
        return defaultPrefs.getString("PARAM_EMAILID",
                "");
    }
    public String getParamName() {
        return defaultPrefs.getString("PARAM_NAME",
                "");
    }
    public String getParamFName() {
        return defaultPrefs.getString("PARAM_FNAME",
                "");
    }
    public String getParamLName() {
        return defaultPrefs.getString("PARAM_LNAME",
                "");
    }
    public String getParamDob() {
        return defaultPrefs.getString("PARAM_DOB",
                "");
    }
    public String getParamAadhaarNumber() {
        return defaultPrefs.getString("PARAM_AADHAAR_NUMBER",
                "");
    }
    public String getParamAadhaarFront() {
        return defaultPrefs.getString("PARAM_AADHAAR_FRONT",
                "");
    }
    public String getParamAadhaarBack() {
        return defaultPrefs.getString("PARAM_AADHAAR_BACK",
                "");
    }
    public String getParamProfile() {
        return defaultPrefs.getString("PARAM_PROFILE",
                "");
    }
    public String getParamShop() {
        return defaultPrefs.getString("PARAM_SHOP",
                "");
    }
    public String getParamPanCardNo() {
        return defaultPrefs.getString("PARAM_PANCARD_NO",
                "");
    }
    public String getParamPanCopy() {
        return defaultPrefs.getString("PARAM_PANCOPY",
                "");
    }
    public String getParamGstin() {
        return defaultPrefs.getString("PARAM_GSTIN",
                "");
    }
    public String getParamAadhaarCopy() {
        return defaultPrefs.getString("PARAM_AADHAARCOPY",
                "");
    }
    public String getParamTitle() {
        return defaultPrefs.getString("PARAM_TITLE",
                "");
    }
    public String getParamMessage() {
        return defaultPrefs.getString("PARAM_MESSAGE",
                "");
    }
    public String getParamOldPassword() {
        return defaultPrefs.getString("PARAM_OLDPASSWORD",
                "");
    }
    public String getParamNewPassword() {
        return defaultPrefs.getString("PARAM_NEWPASSWORD",
                "");
    }
    public String getParamOffset() {
        return defaultPrefs.getString("PARAM_OFFSET",
                "");
    }
    public String getParamRow() {
        return defaultPrefs.getString("PARAM_ROW",
                "");
    }
    public String getParamDateOne() {
        return defaultPrefs.getString("PARAM_DATE_ONE",
                "");
    }
    public String getParamDateTwo() {
        return defaultPrefs.getString("PARAM_DATE_TWO",
                "");
    }
    public String getParamMobileNumber() {
        return defaultPrefs.getString("PARAM_MOBILE_NUMBER",
                "");
    }
    public String getParamCode() {
        return defaultPrefs.getString("PARAM_CODE",
                "");
    }
    public String getParamAmount() {
        return defaultPrefs.getString("PARAM_AMOUNT",
                "");
    }
    /**
     * getParamField1 and getParamField2 return the names supplied by the payload.
     */
    public String getParamField1() {
        return defaultPrefs.getString("PARAM_FIELD1",
                "");
    }
    public String getParamField2() {
        return defaultPrefs.getString("PARAM_FIELD2",
                "");
    }
    public String getParamReqId() {
        return defaultPrefs.getString("PARAM_REQID",
                "");
    }
    public String getParamPaymentModeId() {
        return defaultPrefs.getString("PARAM_PAYMENTMODEID",
                "");
    }
    public String getParamPaymentInfo() {
        return defaultPrefs.getString("PARAM_PAYMENTINFO",
                "");
    }
    public String getParamBankId() {
        return defaultPrefs.getString("PARAM_BANKID",
                "");
    }
    public String getParamInput() {
        return defaultPrefs.getString("PARAM_INPUT",
                "");
    }
    public String getParamType() {
        return defaultPrefs.getString("PARAM_TYPE",
                "");
    }
    public String getParamAmtRcvd() {
        return defaultPrefs.getString("PARAM_AMTRCVD",
                "");
    }
    public String getParamDenom() {
        return defaultPrefs.getString("PARAM_DENOM",
                "");
    }
    public String getParamPrid() {
        return defaultPrefs.getString("PARAM_PRID",
                "");
    }
    public String getParamStatus() {
        return defaultPrefs.getString("PARAM_STATUS",
                "");
    }
    public String getParamId() {
        return defaultPrefs.getString("PARAM_ID",
                "");
    }
    public String getParamUserIdAlt() {
        return defaultPrefs.getString("PARAM_USER_ID",
                "");
    }
    public String getParamTranId() {
        return defaultPrefs.getString("PARAM_TRANID",
                "");
    }
    public String getParamRole() {
        return defaultPrefs.getString("PARAM_ROLE",
                "");
    }
    public String getParamPackageId() {
        return defaultPrefs.getString("PARAM_PACKAGEID",
                "");
    }
    public String getParamUserName() {
        return defaultPrefs.getString("PARAM_USERNAME",
                "");
    }
    public String getParamAddressAdd() {
        return defaultPrefs.getString("PARAM_ADDRESSADD",
                "");
    }
    public String getParamFormat() {
        return defaultPrefs.getString("PARAM_FORMAT",
                "");
    }
    public String getParamJsonFile() {
        return defaultPrefs.getString("PARAM_JSONFILE",
                "");
    }
    public String getParamReason() {
        return defaultPrefs.getString("PARAM_REASON",
                "");
    }
    /**
     * Unlike getParamField1 and getParamField2, these return fixed literals, so no configuration
     * payload can rename fields 3 to 10.
     */
    public String getField3() {
        return "field3";
    }
    public String getField4() {
        return "field4";
    }
    public String getField5() {
        return "field5";
    }
    public String getField6() {
        return "field6";
    }
    public String getField7() {
        return "field7";
    }
    public String getField8() {
        return "field8";
    }
    public String getField9() {
        return "field9";
    }
    public String getField10() {
        return "field10";
    }
    /**
     * Has no try block, unlike the other checks, so a non-string value under any key throws
     * ClassCastException to the caller instead of returning false.
     */
    public boolean isParamConfigured() {
        if (defaultPrefs.getString("PARAM_API", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_USERID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PASSWORD", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_IP_ADDRESS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_LOCATION", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_REG", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_OTP", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_MOBILE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_EMAILID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_NAME", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_LNAME", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_DOB", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_AADHAAR_BACK", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PROFILE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_SHOP", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PANCARD_NO", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PANCOPY", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_GSTIN", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_AADHAARCOPY", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_TITLE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_MESSAGE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_OLDPASSWORD", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_NEWPASSWORD", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_OFFSET", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_ROW", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_DATE_ONE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_DATE_TWO", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_MOBILE_NUMBER", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_CODE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_AMOUNT", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_FIELD1", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_FIELD2", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_REQID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PAYMENTMODEID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PAYMENTINFO", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_BANKID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_INPUT", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_TYPE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_AMTRCVD", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_DENOM", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PRID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_STATUS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_ID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_USER_ID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_TRANID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_ROLE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_PACKAGEID", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_USERNAME", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_ADDRESSADD", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_JSONFILE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_FORMAT", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("PARAM_REASON", "").equals("")) {
            // Besides the parameter keys, this requires KEY from setKey, AUTH from setAuthToken
            // and DEVPARAM from saveParamConfig, so all three calls must have stored non-empty
            // values.
            return false;
        } else if (defaultPrefs.getString("KEY", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("AUTH", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("DEVPARAM", "").equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Copies thirteen endpoint fields and six PARAM_ fields, then stores the raw payload under
     * EKO.
     */
    public void saveEkoConfig(String payload) {
        try {
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
                JSONObject json = new JSONObject(payload);
                editor = defaultPrefs.edit();
                editor.putString("EKO_WS", json.getString("EKO_WS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_GET_CUSTOMER", json.getString("EKO_GET_CUSTOMER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_CREATE_CUSTOMER", json.getString("EKO_CREATE_CUSTOMER"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_VERIFICATION", json.getString("EKO_VERIFICATION"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_ADDRECEIPENT", json.getString("EKO_ADDRECEIPENT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_GETRECEIPENT", json.getString("EKO_GETRECEIPENT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_GETALLRECEIPENTS", json.getString("EKO_GETALLRECEIPENTS"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_DELETERECEIPENT", json.getString("EKO_DELETERECEIPENT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_GETHISTORY", json.getString("EKO_GETHISTORY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_SENDMONEY", json.getString("EKO_SENDMONEY"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_RESEND_REFUND_OTP", json.getString("EKO_RESEND_REFUND_OTP"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_REFUND", json.getString("EKO_REFUND"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("EKO_RECHARGE", json.getString("EKO_RECHARGE"));
                editor.apply();
                editor = defaultPrefs.edit();
                // PARAM_T_ID, PARAM_AMT and PARAM_STATE share the defaultPrefs namespace with the
                // other savers, so their key texts must stay distinct from the PARAM_ names used
                // there.
                editor.putString("PARAM_T_ID", json.getString("PARAM_T_ID"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_AMT", json.getString("PARAM_AMT"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_STATE", json.getString("PARAM_STATE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_RECIPIENT_NAME", json.getString("PARAM_RECIPIENT_NAME"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_RECIPIENT_MOBILE", json.getString("PARAM_RECIPIENT_MOBILE"));
                editor.apply();
                editor = defaultPrefs.edit();
                editor.putString("PARAM_BANK_ID", json.getString("PARAM_BANK_ID"));
                editor.apply();

                // EKO is checked last by both isEkoConfigured and isRblConfigured.
                editor = defaultPrefs.edit();
                editor.putString("EKO", payload);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("SETEKO");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns true only when every listed key holds non-empty text; exceptions from non-string
     * values become false.
     */
    public boolean isEkoConfigured() {
        try {
            if (defaultPrefs.getString("EKO_WS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_GET_CUSTOMER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_CREATE_CUSTOMER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_VERIFICATION", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_ADDRECEIPENT", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_GETRECEIPENT", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_GETALLRECEIPENTS", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_DELETERECEIPENT", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_GETHISTORY", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_SENDMONEY", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_RESEND_REFUND_OTP", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_REFUND", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("EKO_RECHARGE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_T_ID", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_AMT", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_STATE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RECIPIENT_NAME", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_RECIPIENT_MOBILE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("PARAM_BANK_ID", "").equals("")) {
                // PARAM_BANK_ID is distinct from the PARAM_BANKID written by saveParamConfig.
                return false;
            } else if (defaultPrefs.getString("EKO", "").equals("")) {
                return false;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies seventeen RBL_ endpoint keys and nineteen PARAM_RBL_ keys, then stores the raw
     * payload under RBL.
     */
    public void saveRblConfig(String payload) {
        try {
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
            JSONObject json = new JSONObject(payload);
            editor = defaultPrefs.edit();
            editor.putString("RBL_WS", json.getString("RBL_WS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_LOGIN", json.getString("RBL_LOGIN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_KEEP", json.getString("RBL_KEEP"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_QUERY_REG", json.getString("RBL_QUERY_REG"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_SENDER_REG_URL", json.getString("RBL_SENDER_REG_URL"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_QUERY_BEN_LIST", json.getString("RBL_QUERY_BEN_LIST"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_BEN_REG", json.getString("RBL_BEN_REG"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_RESEND_BEN_REG_OTP", json.getString("RBL_RESEND_BEN_REG_OTP"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_VALIDATE_BEN_REG", json.getString("RBL_VALIDATE_BEN_REG"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_DEACTIVATE_BEN", json.getString("RBL_DEACTIVATE_BEN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_VALIDATE_DEACTIVATE_BEN", json.getString("RBL_VALIDATE_DEACTIVATE_BEN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_GETHISTORY", json.getString("RBL_GETHISTORY"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_VALIDATE_REFUND_TRANS", json.getString("RBL_VALIDATE_REFUND_TRANS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_REFUND_TRANS", json.getString("RBL_REFUND_TRANS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_VALIDATEREFUND_TRANS", json.getString("RBL_VALIDATEREFUND_TRANS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_VALIDATE", json.getString("RBL_VALIDATE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("RBL_TRANSFER", json.getString("RBL_TRANSFER"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_SESSION_ID", json.getString("PARAM_RBL_SESSION_ID"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_REMIT_CODE", json.getString("PARAM_RBL_REMIT_CODE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_TRANS_REFNO", json.getString("PARAM_RBL_TRANS_REFNO"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_BENE_CODE", json.getString("PARAM_RBL_BENE_CODE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_OTP", json.getString("PARAM_RBL_OTP"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_ORIGINAL_TRANS_REFNO", json.getString("PARAM_RBL_ORIGINAL_TRANS_REFNO"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_ORIGINALACKNO", json.getString("PARAM_RBL_ORIGINALACKNO"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_REMITTERFLAG", json.getString("PARAM_RBL_REMITTERFLAG"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_AMOUNTS", json.getString("PARAM_RBL_AMOUNTS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_REMITTANCETYPE", json.getString("PARAM_RBL_REMITTANCETYPE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_NAME", json.getString("PARAM_RBL_NAME"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_MOBILE", json.getString("PARAM_RBL_MOBILE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_BANK_IFSC", json.getString("PARAM_RBL_BANK_IFSC"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_BANK_ACCOUNT_NO", json.getString("PARAM_RBL_BANK_ACCOUNT_NO"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_FIRST_NAME", json.getString("PARAM_RBL_FIRST_NAME"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_LAST_NAME", json.getString("PARAM_RBL_LAST_NAME"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_GENDER", json.getString("PARAM_RBL_GENDER"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_DATE_OF_BIRTH", json.getString("PARAM_RBL_DATE_OF_BIRTH"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("PARAM_RBL_PIN_CODE", json.getString("PARAM_RBL_PIN_CODE"));
            editor.apply();

            // The raw payload goes under RBL only after every field above has been copied.
            editor = defaultPrefs.edit();
            editor.putString("RBL", payload);
            editor.apply();
            }
            } catch (Exception e) {
                e.printStackTrace();
                // Sends the SETEKO breadcrumb, the same text saveEkoConfig uses.
                FirebaseCrashlytics.getInstance().log("SETEKO");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    /**
     * The RBL_ getters return stored text with an empty fallback.
     */
    public String getRblWs() {
        return defaultPrefs.getString("RBL_WS", "");
    }

    public String getRblLogin() {
        return defaultPrefs.getString("RBL_LOGIN", "");
    }

    public String getRblKeep() {
        return defaultPrefs.getString("RBL_KEEP", "");
    }

    public String getRblQueryReg() {
        return defaultPrefs.getString("RBL_QUERY_REG", "");
    }

    public String getRblSenderRegUrl() {
        return defaultPrefs.getString("RBL_SENDER_REG_URL", "");
    }

    public String getRblQueryBenList() {
        return defaultPrefs.getString("RBL_QUERY_BEN_LIST", "");
    }

    public String getRblBenReg() {
        return defaultPrefs.getString("RBL_BEN_REG", "");
    }

    public String getRblResendBenRegOtp() {
        return defaultPrefs.getString("RBL_RESEND_BEN_REG_OTP", "");
    }

    public String getRblValidateBenReg() {
        return defaultPrefs.getString("RBL_VALIDATE_BEN_REG", "");
    }

    public String getRblDeactivateBen() {
        return defaultPrefs.getString("RBL_DEACTIVATE_BEN", "");
    }

    public String getRblValidateDeactivateBen() {
        return defaultPrefs.getString("RBL_VALIDATE_DEACTIVATE_BEN", "");
    }

    public String getRblGetHistory() {
        return defaultPrefs.getString("RBL_GETHISTORY", "");
    }

    public String getRblValidateRefundTrans() {
        return defaultPrefs.getString("RBL_VALIDATE_REFUND_TRANS", "");
    }

    public String getRblRefundTrans() {
        return defaultPrefs.getString("RBL_REFUND_TRANS", "");
    }

    /**
     * Reads RBL_VALIDATEREFUND_TRANS, which has no underscore before REFUND, a different key from
     * the RBL_VALIDATE_REFUND_TRANS read by getRblValidateRefundTrans.
     */
    public String getRblValidateRefund() {
        return defaultPrefs.getString("RBL_VALIDATEREFUND_TRANS", "");
    }

    public String getRblValidate() {
        return defaultPrefs.getString("RBL_VALIDATE", "");
    }

    public String getRblTransfer() {
        return defaultPrefs.getString("RBL_TRANSFER", "");
    }

    /**
     * The PARAM_RBL_ getters mirror the fields copied by saveRblConfig.
     */
    public String getParamRblSessionId() {
        return defaultPrefs.getString("PARAM_RBL_SESSION_ID", "");
    }

    public String getParamRblRemitCode() {
        return defaultPrefs.getString("PARAM_RBL_REMIT_CODE", "");
    }

    public String getParamRblTransRefNo() {
        return defaultPrefs.getString("PARAM_RBL_TRANS_REFNO", "");
    }

    public String getParamRblBeneCode() {
        return defaultPrefs.getString("PARAM_RBL_BENE_CODE", "");
    }

    public String getParamRblOtp() {
        return defaultPrefs.getString("PARAM_RBL_OTP", "");
    }

    public String getParamRblOriginalTransRefNo() {
        return defaultPrefs.getString("PARAM_RBL_ORIGINAL_TRANS_REFNO", "");
    }

    public String getParamRblOriginalAckNo() {
        return defaultPrefs.getString("PARAM_RBL_ORIGINALACKNO", "");
    }

    public String getParamRblAmounts() {
        return defaultPrefs.getString("PARAM_RBL_AMOUNTS", "");
    }

    public String getParamRblRemittanceType() {
        return defaultPrefs.getString("PARAM_RBL_REMITTANCETYPE", "");
    }

    public String getParamRblName() {
        return defaultPrefs.getString("PARAM_RBL_NAME", "");
    }

    public String getParamRblMobile() {
        return defaultPrefs.getString("PARAM_RBL_MOBILE", "");
    }

    public String getParamRblBankIfsc() {
        return defaultPrefs.getString("PARAM_RBL_BANK_IFSC", "");
    }

    public String getParamRblBankAccountNo() {
        return defaultPrefs.getString("PARAM_RBL_BANK_ACCOUNT_NO", "");
    }

    public String getParamRblFirstName() {
        return defaultPrefs.getString("PARAM_RBL_FIRST_NAME", "");
    }

    public String getParamRblLastName() {
        return defaultPrefs.getString("PARAM_RBL_LAST_NAME", "");
    }

    public String getParamRblGender() {
        return defaultPrefs.getString("PARAM_RBL_GENDER", "");
    }

    public String getParamRblDateOfBirth() {
        return defaultPrefs.getString("PARAM_RBL_DATE_OF_BIRTH", "");
    }

    public String getParamRblPinCode() {
        return defaultPrefs.getString("PARAM_RBL_PIN_CODE", "");
    }

    /**
     * All three MPLAN_ values must be non-empty for isMplanConfigured to return true, alongside
     * saveUrlConfig's keys.
     */
    public void setMplanCircle(String circle) {
        editor = defaultPrefs.edit();
        editor.putString("MPLAN_CIRCLE", circle);
        editor.apply();
    }
    public void setMplanOp(String op) {
        editor = defaultPrefs.edit();
        editor.putString("MPLAN_OP", op);
        editor.apply();
    }
    public void setMplanDthOp(String op) {
        editor = defaultPrefs.edit();
        editor.putString("MPLAN_DTH_OP", op);
        editor.apply();
    }
    /**
     * Copies five URL fields and then stores the raw payload under MPLAN_URL.
     */
    public void saveUrlConfig(String payload) {
        try {
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
            JSONObject json = new JSONObject(payload);
            editor = defaultPrefs.edit();
            editor.putString("URL_ROFFER", json.getString("URL_ROFFER"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("URL_SIMPLE", json.getString("URL_SIMPLE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("URL_DTHINFO", json.getString("URL_DTHINFO"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("URL_DTH", json.getString("URL_DTH"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("URL_DTHCHANNEL", json.getString("URL_DTHCHANNEL"));
            editor.apply();

            // MPLAN_URL holds the whole payload, which isMplanConfigured checks after the five URL
            // keys.
            editor = defaultPrefs.edit();
            editor.putString("MPLAN_URL", payload);
            editor.apply();
        }
        } catch (Exception e) {
            // This catch only prints the stack trace; unlike the other config savers, it sends
            // nothing to Crashlytics.
            e.printStackTrace();
        }
        }

    /**
     * Needs saveUrlConfig to have completed and all three setMplan setters to have stored
     * non-empty values.
     */
    public boolean isMplanConfigured() {
        try {
            if (defaultPrefs.getString("URL_ROFFER", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("URL_SIMPLE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("URL_DTHINFO", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("URL_DTH", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("URL_DTHCHANNEL", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("MPLAN_URL", "").equals("")) {
                // MPLAN_URL is the payload copy written last by saveUrlConfig.
                return false;
            } else if (defaultPrefs.getString("MPLAN_CIRCLE", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("MPLAN_OP", "").equals("")) {
                return false;
            } else if (defaultPrefs.getString("MPLAN_DTH_OP", "").equals("")) {
                return false;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The URL getters return the stored endpoint text, with an empty fallback.
     */
    public String getUrlRoffer() {
        return defaultPrefs.getString("URL_ROFFER", "");
    }

    public String getUrlSimple() {
        return defaultPrefs.getString("URL_SIMPLE", "");
    }

    public String getUrlDthInfo() {
        return defaultPrefs.getString("URL_DTHINFO", "");
    }

    public String getUrlDth() {
        return defaultPrefs.getString("URL_DTH", "");
    }

    /**
     * getMplanUrl returns the raw JSON payload, not a single URL.
     */
    public String getMplanUrl() {
        return defaultPrefs.getString("MPLAN_URL", "");
    }

    public String getMplanCircle() {
        return defaultPrefs.getString("MPLAN_CIRCLE", "");
    }

    public String getMplanOp() {
        return defaultPrefs.getString("MPLAN_OP", "");
    }

    public String getMplanDthOp() {
        return defaultPrefs.getString("MPLAN_DTH_OP", "");
    }

    /**
     * Copies the user endpoint fields, then stores the raw payload under DEVHIT.
     */
    public void saveUserConfig(String payload) {
        try {
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
            JSONObject json = new JSONObject(payload);
            editor = defaultPrefs.edit();
            editor.putString("USER_LOGINS", json.getString("USER_LOGINS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OTP", json.getString("USER_OTP"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_FORGOT_PASS", json.getString("USER_FORGOT_PASS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_REGISTER", json.getString("USER_REGISTER"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OPERATORS", json.getString("USER_OPERATORS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_GET_OP", json.getString("USER_GET_OP"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_RECHARGE_HISTORY", json.getString("USER_RECHARGE_HISTORY"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_DMR_HISTORY", json.getString("USER_DMR_HISTORY"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_CALL", json.getString("USER_CALL"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_TRAN_SEARCH", json.getString("USER_TRAN_SEARCH"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_COMPLAINTS", json.getString("USER_COMPLAINTS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_CHANGES", json.getString("USER_CHANGES"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_COMM", json.getString("USER_COMM"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_BANKSITES", json.getString("USER_BANKSITES"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_CHANGE_SETTING", json.getString("USER_CHANGE_SETTING"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_FEEDBACK", json.getString("USER_FEEDBACK"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_LASTTEN", json.getString("USER_LASTTEN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_CREATE", json.getString("USER_CREATE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PACKAGE", json.getString("USER_PACKAGE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PAYMODE", json.getString("USER_PAYMODE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_ADD", json.getString("USER_ADD"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_SUB", json.getString("USER_SUB"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PERSON", json.getString("USER_PERSON"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_SEARCH", json.getString("USER_SEARCH"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PAYREQ", json.getString("USER_PAYREQ"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_MYPAYREQ", json.getString("USER_MYPAYREQ"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PAYREQDEL", json.getString("USER_PAYREQDEL"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PAYREQS", json.getString("USER_PAYREQS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_UPDATEREQ_STATUS", json.getString("USER_UPDATEREQ_STATUS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_STATEMENT", json.getString("USER_STATEMENT"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_STATEMENT_NEW", json.getString("USER_STATEMENT_NEW"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_UPDATE_PRO", json.getString("USER_UPDATE_PRO"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_DOWNLINE", json.getString("USER_DOWNLINE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_DOWNLINE_TRAN", json.getString("USER_DOWNLINE_TRAN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_STATEMENT_NEW_DMR", json.getString("USER_STATEMENT_NEW_DMR"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_NOTI", json.getString("USER_NOTI"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_CLEAR_N", json.getString("USER_CLEAR_N"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_TODAY", json.getString("USER_TODAY"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_TODAY_DMR", json.getString("USER_TODAY_DMR"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_CALLME", json.getString("USER_CALLME"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OUTSTAND", json.getString("USER_OUTSTAND"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OUTSTAND_DETAILS", json.getString("USER_OUTSTAND_DETAILS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OFFERS", json.getString("USER_OFFERS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_WINNER", json.getString("USER_WINNER"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_COLLECT", json.getString("USER_COLLECT"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OUTSTAND_DOWN", json.getString("USER_OUTSTAND_DOWN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OUTSTAND_DETAILS_DOWN", json.getString("USER_OUTSTAND_DETAILS_DOWN"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OUTSTAND_FOS", json.getString("USER_OUTSTAND_FOS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_OUTSTAND_FOS_DETAILS", json.getString("USER_OUTSTAND_FOS_DETAILS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_PLANS", json.getString("USER_PLANS"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_SETTOPBOX", json.getString("USER_SETTOPBOX"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_DTH_PACKAGE", json.getString("USER_DTH_PACKAGE"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_GETSLIDER", json.getString("USER_GETSLIDER"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_UPDATEKYC", json.getString("USER_UPDATEKYC"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_JIOPHONE_REQ_OTP", json.getString("USER_JIOPHONE_REQ_OTP"));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString("USER_JIOPHONEVALIDATE_OTP", json.getString("USER_JIOPHONEVALIDATE_OTP"));
            editor.apply();

            // DEVHIT is written last, and isUserConfigured checks it last.
            editor = defaultPrefs.edit();
            editor.putString("DEVHIT", payload);
            editor.apply();
        }
        } catch (Exception e) {
            e.printStackTrace();

            // Reports with the SETDEVHIT breadcrumb and returns normally.
            FirebaseCrashlytics.getInstance().log("SETDEVHIT");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The USER_ getters return the stored endpoint text, with an empty fallback.
     */
    public String getUserLogins() {
        return defaultPrefs.getString("USER_LOGINS", "");
    }

    public String getUserOtp() {
        return defaultPrefs.getString("USER_OTP", "");
    }

    public String getUserForgotPass() {
        return defaultPrefs.getString("USER_FORGOT_PASS", "");
    }

    public String getUserRegister() {
        return defaultPrefs.getString("USER_REGISTER", "");
    }

    public String getUserOperators() {
        return defaultPrefs.getString("USER_OPERATORS", "");
    }

    public String getUserRechargeHistory() {
        return defaultPrefs.getString("USER_RECHARGE_HISTORY", "");
    }

    public String getUserDmrHistory() {
        return defaultPrefs.getString("USER_DMR_HISTORY", "");
    }

    public String getUserCall() {
        return defaultPrefs.getString("USER_CALL", "");
    }

    public String getUserComplaints() {
        return defaultPrefs.getString("USER_COMPLAINTS", "");
    }

    public String getUserChanges() {
        return defaultPrefs.getString("USER_CHANGES", "");
    }

    public String getUserComm() {
        return defaultPrefs.getString("USER_COMM", "");
    }

    public String getUserBankSites() {
        return defaultPrefs.getString("USER_BANKSITES", "");
    }

    public String getUserChangeSetting() {
        return defaultPrefs.getString("USER_CHANGE_SETTING", "");
    }

    public String getUserFeedback() {
        return defaultPrefs.getString("USER_FEEDBACK", "");
    }

    public String getUserLastTen() {
        return defaultPrefs.getString("USER_LASTTEN", "");
    }

    public String getUserCreate() {
        return defaultPrefs.getString("USER_CREATE", "");
    }

    public String getUserPackage() {
        return defaultPrefs.getString("USER_PACKAGE", "");
    }

    public String getUserPayMode() {
        return defaultPrefs.getString("USER_PAYMODE", "");
    }

    public String getUserAdd() {
        return defaultPrefs.getString("USER_ADD", "");
    }

    public String getUserSub() {
        return defaultPrefs.getString("USER_SUB", "");
    }

    public String getUserPerson() {
        return defaultPrefs.getString("USER_PERSON", "");
    }

    public String getUserSearch() {
        return defaultPrefs.getString("USER_SEARCH", "");
    }

    public String getUserPayReq() {
        return defaultPrefs.getString("USER_PAYREQ", "");
    }

    public String getUserMyPayReq() {
        return defaultPrefs.getString("USER_MYPAYREQ", "");
    }

    public String getUserPayReqDel() {
        return defaultPrefs.getString("USER_PAYREQDEL", "");
    }

    public String getUserPayReqs() {
        return defaultPrefs.getString("USER_PAYREQS", "");
    }

    public String getUserUpdateReqStatus() {
        return defaultPrefs.getString("USER_UPDATEREQ_STATUS", "");
    }

    public String getUserStatementNew() {
        return defaultPrefs.getString("USER_STATEMENT_NEW", "");
    }

    public String getUserStatementNewDmr() {
        return defaultPrefs.getString("USER_STATEMENT_NEW_DMR", "");
    }

    public String getUserUpdatePro() {
        return defaultPrefs.getString("USER_UPDATE_PRO", "");
    }

    public String getUserDownline() {
        return defaultPrefs.getString("USER_DOWNLINE", "");
    }

    public String getUserDownlineTran() {
        return defaultPrefs.getString("USER_DOWNLINE_TRAN", "");
    }

    public String getUserNoti() {
        return defaultPrefs.getString("USER_NOTI", "");
    }

    public String getUserClearN() {
        return defaultPrefs.getString("USER_CLEAR_N", "");
    }

    public String getUserToday() {
        return defaultPrefs.getString("USER_TODAY", "");
    }

    public String getUserTodayDmr() {
        return defaultPrefs.getString("USER_TODAY_DMR", "");
    }

    public String getUserCallMe() {
        return defaultPrefs.getString("USER_CALLME", "");
    }

    public String getUserOutstand() {
        return defaultPrefs.getString("USER_OUTSTAND", "");
    }

    public String getUserOutstandDetails() {
        return defaultPrefs.getString("USER_OUTSTAND_DETAILS", "");
    }

    public String getUserOffers() {
        return defaultPrefs.getString("USER_OFFERS", "");
    }

    public String getUserWinner() {
        return defaultPrefs.getString("USER_WINNER", "");
    }

    public String getUserCollect() {
        return defaultPrefs.getString("USER_COLLECT", "");
    }

    public String getUserOutstandDown() {
        return defaultPrefs.getString("USER_OUTSTAND_DOWN", "");
    }

    public String getUserOutstandDetailsDown() {
        return defaultPrefs.getString("USER_OUTSTAND_DETAILS_DOWN", "");
    }

    public String getUserOutstandFos() {
        return defaultPrefs.getString("USER_OUTSTAND_FOS", "");
    }

    public String getUserOutstandFosDetails() {
        return defaultPrefs.getString("USER_OUTSTAND_FOS_DETAILS", "");
    }

    public String getUserPlans() {
        return defaultPrefs.getString("USER_PLANS", "");
    }

    public String getUserGetSlider() {
        return defaultPrefs.getString("USER_GETSLIDER", "");
    }

    public String getUserUpdateKyc() {
        return defaultPrefs.getString("USER_UPDATEKYC", "");
    }

    public String getUserJioPhoneReqOtp() {
        return defaultPrefs.getString("USER_JIOPHONE_REQ_OTP", "");
    }

    public String getUserJioPhoneValidateOtp() {
        return defaultPrefs.getString("USER_JIOPHONEVALIDATE_OTP", "");
    }

    /**
     * Has no try block, so a non-string value under any key propagates ClassCastException to the
     * caller.
     */
    public boolean isUserConfigured() {
        if (defaultPrefs.getString("USER_LOGINS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OTP", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_FORGOT_PASS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_REGISTER", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OPERATORS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_GET_OP", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_RECHARGE_HISTORY", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_DMR_HISTORY", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_CALL", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_TRAN_SEARCH", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_COMPLAINTS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_CHANGES", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_COMM", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_BANKSITES", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_CHANGE_SETTING", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_FEEDBACK", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_LASTTEN", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_CREATE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PACKAGE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PAYMODE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_ADD", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_SUB", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PERSON", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_SEARCH", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PAYREQ", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_MYPAYREQ", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PAYREQDEL", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PAYREQS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_UPDATEREQ_STATUS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_STATEMENT", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_STATEMENT_NEW", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_UPDATE_PRO", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_DOWNLINE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_DOWNLINE_TRAN", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_STATEMENT_NEW_DMR", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_NOTI", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_CLEAR_N", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_TODAY", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_TODAY_DMR", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_CALLME", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OUTSTAND", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OUTSTAND_DETAILS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OFFERS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_WINNER", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_COLLECT", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OUTSTAND_DOWN", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OUTSTAND_DETAILS_DOWN", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OUTSTAND_FOS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_OUTSTAND_FOS_DETAILS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_PLANS", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_SETTOPBOX", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_DTH_PACKAGE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_DTH_PACKAGE", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_GETSLIDER", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_UPDATEKYC", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_JIOPHONE_REQ_OTP", "").equals("")) {
            return false;
        } else if (defaultPrefs.getString("USER_JIOPHONEVALIDATE_OTP", "").equals("")) {
            // DEVHIT must be non-empty; it holds the payload stored by saveUserConfig.
            return false;
        } else if (defaultPrefs.getString("DEVHIT", "").equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Keys come from the static constants, so the payload field names must match them exactly.
     */
    public void saveIpayConfig(String payload) {
        try {
            if (!payload.equals("null") && !payload.equals("") && !payload.equals("{}")) {
            JSONObject json = new JSONObject(payload);
            editor = defaultPrefs.edit();
            // A missing field throws here or at any later getString, and the fields already
            // applied stay stored.
            editor.putString(ipayWsKey, json.getString(ipayWsKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(remitterDetailsKey, json.getString(remitterDetailsKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(remitterKey, json.getString(remitterKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(remitterResendOtpKey, json.getString(remitterResendOtpKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(remitterValidateKey, json.getString(remitterValidateKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(getBankKey, json.getString(getBankKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryRegisterKey, json.getString(beneficiaryRegisterKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryResendOtpKey, json.getString(beneficiaryResendOtpKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryRegisterValidateKey, json.getString(beneficiaryRegisterValidateKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(rechargeKey, json.getString(rechargeKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(rechargeIpayKey, json.getString(rechargeIpayKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryRemoveKey, json.getString(beneficiaryRemoveKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryRemoveValidateKey, json.getString(beneficiaryRemoveValidateKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(getHistoryKey, json.getString(getHistoryKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(bankDetailsKey, json.getString(bankDetailsKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(kycRemitterKey, json.getString(kycRemitterKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(kycRemitterValidateKey, json.getString(kycRemitterValidateKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(mobileParamKey, json.getString(mobileParamKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(nameParamKey, json.getString(nameParamKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(surnameKey, json.getString(surnameKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(pincodeKey, json.getString(pincodeKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryIdKey, json.getString(beneficiaryIdKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(remitterIdKey, json.getString(remitterIdKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryNameKey, json.getString(beneficiaryNameKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryMobileKey, json.getString(beneficiaryMobileKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryIfscKey, json.getString(beneficiaryIfscKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(beneficiaryAccountKey, json.getString(beneficiaryAccountKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(otpKey, json.getString(otpKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(mobileNumberKey, json.getString(mobileNumberKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(aadhaarNumberParamKey, json.getString(aadhaarNumberParamKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(aadhaarCardKey, json.getString(aadhaarCardKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(accountKey, json.getString(accountKey));
            editor.apply();
            editor = defaultPrefs.edit();
            editor.putString(fileNameKey, json.getString(fileNameKey));
            editor.apply();

            // IPAY receives the raw payload only after every field above has been copied.
            editor = defaultPrefs.edit();
            editor.putString(ipayKey, payload);
            editor.apply();
        }
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("SETIPAY");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The ipay getters read the constant keys, with an empty fallback.
     */
    public String getIpayWs() {
        return defaultPrefs.getString(ipayWsKey, "");
    }

    public String getRemitterDetails() {
        return defaultPrefs.getString(remitterDetailsKey, "");
    }

    public String getRemitterResendOtp() {
        return defaultPrefs.getString(remitterResendOtpKey, "");
    }

    public String getRemitterValidate() {
        return defaultPrefs.getString(remitterValidateKey, "");
    }

    public String getBeneficiaryRegister() {
        return defaultPrefs.getString(beneficiaryRegisterKey, "");
    }

    public String getBeneficiaryResendOtp() {
        return defaultPrefs.getString(beneficiaryResendOtpKey, "");
    }

    public String getBeneficiaryRegisterValidate() {
        return defaultPrefs.getString(beneficiaryRegisterValidateKey, "");
    }

    public String getRecharge() {
        return defaultPrefs.getString(rechargeKey, "");
    }

    public String getRechargeIpay() {
        return defaultPrefs.getString(rechargeIpayKey, "");
    }

    public String getBeneficiaryRemove() {
        return defaultPrefs.getString(beneficiaryRemoveKey, "");
    }

    public String getBeneficiaryRemoveValidate() {
        return defaultPrefs.getString(beneficiaryRemoveValidateKey, "");
    }

    public String getHistory() {
        return defaultPrefs.getString(getHistoryKey, "");
    }

    public String getBankDetails() {
        return defaultPrefs.getString(bankDetailsKey, "");
    }

    public String getKycRemitter() {
        return defaultPrefs.getString(kycRemitterKey, "");
    }

    public String getKycRemitterValidate() {
        return defaultPrefs.getString(kycRemitterValidateKey, "");
    }

    public String getMobileParam() {
        return defaultPrefs.getString(mobileParamKey, "");
    }

    public String getNameParam() {
        return defaultPrefs.getString(nameParamKey, "");
    }

    public String getSurnameParam() {
        return defaultPrefs.getString(surnameKey, "");
    }

    public String getPincodeParam() {
        return defaultPrefs.getString(pincodeKey, "");
    }

    public String getBeneficiaryId() {
        return defaultPrefs.getString(beneficiaryIdKey, "");
    }

    public String getRemitterId() {
        return defaultPrefs.getString(remitterIdKey, "");
    }

    public String getBeneficiaryName() {
        return defaultPrefs.getString(beneficiaryNameKey, "");
    }

    public String getBeneficiaryMobile() {
        return defaultPrefs.getString(beneficiaryMobileKey, "");
    }

    public String getBeneficiaryIfsc() {
        return defaultPrefs.getString(beneficiaryIfscKey, "");
    }

    public String getBeneficiaryAccount() {
        return defaultPrefs.getString(beneficiaryAccountKey, "");
    }

    public String getOtpParam() {
        return defaultPrefs.getString(otpKey, "");
    }

    public String getMobileNumberParam() {
        return defaultPrefs.getString(mobileNumberKey, "");
    }

    /**
     * Returns the stored parameter name under PARAM_IPAY_AADHAAR_NUMBER; it is unrelated to
     * getKycAadhaarNumber and getAadhaarNumberStored.
     */
    public String getAadhaarNumber() {
        return defaultPrefs.getString(aadhaarNumberParamKey, "");
    }

    public String getAadhaarCard() {
        return defaultPrefs.getString(aadhaarCardKey, "");
    }

    public String getAccount() {
        return defaultPrefs.getString(accountKey, "");
    }

    public String getFileName() {
        return defaultPrefs.getString(fileNameKey, "");
    }

    /**
     * Returns false at the first missing or empty key, and turns exceptions into false after
     * reporting them.
     */
    public boolean isIpayConfigured() {
        try {
            if (defaultPrefs.getString(ipayWsKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(remitterDetailsKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(remitterKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(remitterResendOtpKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(remitterValidateKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(getBankKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryRegisterKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryResendOtpKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryRegisterValidateKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(rechargeKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(rechargeIpayKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryRemoveKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryRemoveValidateKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(getHistoryKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(bankDetailsKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(kycRemitterKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(kycRemitterValidateKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(mobileParamKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(nameParamKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(surnameKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(pincodeKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryIdKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(remitterIdKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryNameKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryMobileKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryIfscKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(beneficiaryAccountKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(otpKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(mobileNumberKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(aadhaarNumberParamKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(aadhaarCardKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(accountKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(fileNameKey, "").equals("")) {
                return false;
            } else if (defaultPrefs.getString(ipayKey, "").equals("")) {
                return false;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The parameters shadow the statics, so each assignment is qualified with the class name.
     */
    public void saveOffers(String offersEnable, String title, String content) {
        SessionStore.offersEnable = offersEnable;
        SessionStore.title = title;
        SessionStore.contentText = content;
        editor = offerPrefs.edit();
        editor.putString("OFFERSENABLE", SessionStore.offersEnable);
        editor.apply();
        editor = offerPrefs.edit();
        editor.putString("TITLE", SessionStore.title);
        editor.apply();
        editor = offerPrefs.edit();
        editor.putString("CONTENT", contentText);
        editor.apply();
    }

    /**
     * Falls back to 'false', so offers stay hidden until saveOffers has run.
     */
    public String getOffersEnable() {
        offersEnable = offerPrefs.getString("OFFERSENABLE", "false");
        return offersEnable;
    }

    public String getTitle() {
        title = offerPrefs.getString("TITLE", "");
        return title;
    }

    public String getContent() {
        contentText = offerPrefs.getString("CONTENT", "");
        return contentText;
    }

    /**
     * Stores the Credit list as JSON under USER_APP_NOTICE, the key that buildAppNotice overwrites
     * with HTML.
     */
    public void setUserNotices(List<Credit> notices) {
        editor = noticePrefs.edit();
        userNotice = new Gson().toJson(notices);
        editor.putString("USER_APP_NOTICE", userNotice);
        editor.apply();

        if (AppConstants.debugEnabled) {
            Log.d(logTag, "User Notices session modified!");
        }
    }

    /**
     * P is stored as given; getP returns an empty string until it has been set.
     */
    public void setPValue(String p) {
        editor = defaultPrefs.edit();
        editor.putString("P", p);
        editor.apply();
    }

    /**
     * The parameter shadows the static, so the assignment names the class explicitly.
     */
    public void setVersion(String version) {
        SessionStore.version = version;
        editor = versionPrefs.edit();
        editor.putString("VER", SessionStore.version);
        editor.apply();
    }

    /**
     * V5 is read back by getV5Value, with an empty fallback.
     */
    public void setV5Value(String v5) {
        v5Value = v5;
        editor = defaultPrefs.edit();
        editor.putString("V5", v5Value);
        editor.apply();
    }

    public String getV5Value() {
        v5Value = defaultPrefs.getString("V5", "");
        return v5Value;
    }

    public String getP() {
        return defaultPrefs.getString("P", "");
    }

    /**
     * Builds one HTML string from NoticeHolder.notices, stores it and returns it.
     */
    public String buildAppNotice() {
        String noticeHtml = "";
        // Iterates by index over NoticeHolder.notices.
        for (int i = 0; i < NoticeHolder.notices.size(); i++) {
            // getBalance acts as a colour code: '0' to '3' select one of four font colours, and
            // any other code adds nothing. For example, code '2' with text 'Down' appends three
            // non-breaking spaces and then <font color='#F44336'>Down</font>.
            if (NoticeHolder.notices.get(i).getBalance().equals("0")) {
                noticeHtml += "&nbsp&nbsp&nbsp<font color='#0500C3'>" + NoticeHolder.notices.get(i).getLimit() + "</font>";
            } else if (NoticeHolder.notices.get(i).getBalance().equals("1")) {
                noticeHtml += "&nbsp&nbsp&nbsp<font color='#00C305'>" + NoticeHolder.notices.get(i).getLimit() + "</font>";
            } else if (NoticeHolder.notices.get(i).getBalance().equals("2")) {
                noticeHtml += "&nbsp&nbsp&nbsp<font color='#F44336'>" + NoticeHolder.notices.get(i).getLimit() + "</font>";
            } else if (NoticeHolder.notices.get(i).getBalance().equals("3")) {
                noticeHtml += "&nbsp&nbsp&nbsp<font color='#FFEB3B'>" + NoticeHolder.notices.get(i).getLimit() + "</font>";
            }
        }

        // Overwrites the JSON that setUserNotices may have stored under the same key.
        editor = noticePrefs.edit();
        editor.putString("USER_APP_NOTICE", noticeHtml);
        editor.apply();

        // Returns the string just written, because apply() updates memory synchronously. With an
        // empty notice list the stored value is '', and since the key now exists the fallback text
        // is not used.
        userNotice = noticePrefs.getString("USER_APP_NOTICE", "Admin Notice to App User : Hello, Friends.....");

        return userNotice;
    }

    /**
     * Reports whether the given name is one of the pipe-separated entries stored under
     * UPINATIVEAPI.
     */
    public boolean containsUpiNativeApi(String upiNativeApiName) {
        // An empty stored value returns false without splitting; the fallback '0' passes this test
        // and then matches only the name '0'.
        if (getUpiNativeApi().length() > 0) {
            // split takes a regular expression, so the pipe must be escaped; unescaped, it would
            // split between every character. For example, 'A|B' gives ['A', 'B'].
            String[] upiNatives = getUpiNativeApi().split("\\|");
            for (String upiNativeApi: upiNatives) {
                // The match is exact and case-sensitive, so an entry with surrounding spaces such
                // as ' B' does not match 'B'.
                if (upiNativeApi.equals(upiNativeApiName)) {
                    if (AppConstants.debugEnabled) {
                        System.out.println(upiNativeApi);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * UPINATIVEAPI is written at login and falls back to '0'.
     */
    public String getUpiNativeApi() {
        return defaultPrefs.getString("UPINATIVEAPI", "0");
    }

    /**
     * NATIVE is written at login and falls back to '0'.
     */
    public String getNativeFlag() {
        return defaultPrefs.getString("NATIVE", "0");
    }

    /**
     * Refreshes aadhaarNumberStored from AADHAAR_NUMBER, with an empty fallback.
     */
    public String getAadhaarNumberStored() {
        aadhaarNumberStored = aadhaarPrefs.getString("AADHAAR_NUMBER", "");
        return aadhaarNumberStored;
    }

    /**
     * Reads PANCARD_NUMBER into panCardStored; it is not the KYC_PANCARD value.
     */
    public String getPanCard() {
        panCardStored = panPrefs.getString("PANCARD_NUMBER", "");
        return panCardStored;
    }
}
