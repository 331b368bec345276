/*
 * Gathers the app's shared values into one class of public static fields that any class can read
 * or reassign: display labels and titles, request key names, status words, colour strings,
 * endpoint addresses and settings. It also holds mutable shared state, such as callback handler
 * slots, paging counters, flags and an Android Context. These start as null or the literals below
 * until some other code assigns them. The address fields are built by string concatenation during
 * class initialization, which runs once, top to bottom, on first use of the class. Later changes
 * to a base address therefore do not reach fields already derived from it.
 */
package app.build;

import android.content.Context;

import otp.OtpCallback;
import listener.ActionListener;
import listener.ApiCallback;
import callbacks.ProgressListener;
import plans.MplanCallback;
import payments.PayCallback;

/**
 * No field is final, so every value here is global mutable state for the life of the process. A
 * reassignment made by one screen is seen by every other class, and the value returns to its
 * initializer only when the process restarts.
 */
public class AppConstants {

    /**
     * Colour values are kept as text rather than as int colours. The six-digit ones are #RRGGBB.
     * The eight-digit ones further down carry a leading alpha byte (#AARRGGBB). Android's
     * Color.parseColor accepts both forms.
     */
    public static String colorGrey="#FFA9A7A8";
    public static String colorGreen="#22BB00";
    public static String keyStatus="status";
    /**
     * The handler fields in this block have no initializer, so they are null until some code
     * assigns them. A call through one before that throws NullPointerException.
     */
    public static listener.ResponseListener responseHandler;
    public static ApiCallback loadMoneyHandler;
    public static ApiCallback refreshHandler;
    public static ApiCallback uploadHandler;
    public static ApiCallback completionHandler;
    public static ProgressListener progressHandler;
    /**
     * These are fixed sentences describing generic HTTP failure cases (not found, internal error,
     * gateway timeout). They are plain literals, with no status code or server detail inserted.
     */
    public static String errorNotFoundMessage = "The requested resource could not be found but may be available in the future.";
    public static String errorInternalMessage = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    /**
     * Line breaks in this message are HTML <br/> tags, the same markup as lineBreakTag, not \n.
     * Shown in a view that does not render HTML, the tags appear as literal text.
     */
    public static String maintenanceMessage = "We’ll be back soon!<br/>Sorry for the inconvenience as we’re performing some maintenance at the moment. We’ll be back online shortly!<br/>— Dev Team<br/>";
    public static String gatewayTimeoutMessage = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";

    public static String serverErrorTitle = "Internal Server Error";
    public static String uploadDirErrorMessage = "Oops! Failed create  Android File Upload directory";
    public static String keyLogout = "logout";
    public static String zeroCode ="00";
    public static String pleaseWaitMessage = "please wait...";
    public static String payuSuccessCallback = "callbackPayUSuccess.ashx";
    public static String payuFailCallback = "callbackPayUFail.ashx";
    public static String versionPrefix = "Version ";
    public static String versionLetter = "v";
    /**
     * Both are prefixes that end right where a package name is appended. The market: form is
     * handled by an installed store app, and the http form opens a web page.
     */
    public static String playStoreUrlPrefix = "http://play.google.com/store/apps/details?id=";
    public static String marketUrlPrefix ="market://details?id=";
    public static String whatsappShareUrl = "https://api.whatsapp.com/send?phone=TEXT&text=";
    /**
     * Every field built below as baseUrl plus a suffix copies this value once, during class
     * initialization. Examples are walletDmrUrl, rechargeEkoUrl, the settlement URLs and
     * urlGenerateOrderUpi. Assigning a new baseUrl at runtime leaves all of those unchanged, so
     * each derived field would have to be reassigned as well.
     */
    public static String baseUrl ="https://www.rechargeportal.example/ws/mobile/v5";

    public static boolean debugEnabled = false;

    /**
     * This is a bare path segment with no slash, unlike the "/..." suffixes joined to baseUrl in
     * this class. Any code that builds an address from it must supply the separator itself.
     */
    public static String initiateAepsPath = "initiateekoaeps";

    /**
     * Set by the login screen so that the main screen refreshes the user's data once on entry.
     */
    public static boolean refreshUserInfo = false;
    /**
     * The main screen's balance refresh, called by the screens that change a balance.
     */
    public static ApiCallback requestHandler;
    /** Further balance refreshes that the money-transfer screens call when one is set. */
    public static ApiCallback secondaryRequestHandler, pendingRequestHandler, retryHandler;


    /**
     * This is a literal, so it stays "1.3" unless reassigned. For example, versionPrefix +
     * appVersionName gives "Version 1.3", and versionLetter + appVersionName gives "v1.3".
     */
    public static String appVersionName = "1.3";
    public static String keyVersion = "version";
    public static String keyVersionNew = "versionnew";
    public static String headerAuthorization = "Authorization";
    /**
     * These are SimpleDateFormat-style patterns, where uppercase MM is the month and lowercase mm
     * would be minutes. Each yields a two-digit day, a two-digit month and a four-digit year
     * joined by hyphens. Only the order differs.
     */
    public static String dateFormatDmy = "dd-MM-yyyy";
    public static String dateFormatYmd = "yyyy-MM-dd";
    public static String lineBreakTag = "<br/>";
    public static String keyAmount = "amt";
    public static String keyName = "name";
    public static String keyMobile = "mobile";
    public static String keyEmail = "email";
    public static String keyApiToken = "apiToken";
    public static String keyUid = "uid";
    /**
     * This is the four-letter text, not a null reference. It equals what String.valueOf gives for
     * a null object, so comparing against it matches that text but never an actual null.
     */
    public static String nullString = "null";
    /**
     * This holds a single Context for every class to share. It is null until assigned, so reading
     * it before then yields null.
     */
    public static Context appContext;
    /**
     * The status words are upper case, and String.equals is case-sensitive, so "Success" or
     * "success" does not equal statusSuccess.
     */
    public static String statusSuccess = "SUCCESS";
    public static String statusPending = "PENDING";
    public static String statusRefund = "REFUND";
    public static String statusFailed = "FAILED";
    public static String colorGreenBright = "#ff43ba02";
    public static String colorBlue = "#ff33b5e5";
    public static String colorPurple = "#9C27B0";
    public static String colorRed = "#ffff4444";
    public static String colorWhite = "#FFFFFF";
    public static String colorAmber = "#f4b400";
    /**
     * This must stay textually after baseUrl. Static initializers run top to bottom, and a
     * simple-name forward reference to a static field is a compile error in Java. For example,
     * this field becomes ".../ws/mobile/v5/movewallet".
     * The login screen sets walletUrl again from the DOMAIN and V5 settings (the shipped ones give
     * this same address).
     */
    public static String walletUrl = baseUrl +"/movewallet";
    /**
     * This is derived exactly like walletUrl, so it ends in "/v5/movewallet_main_dmr". It is fixed
     * at class initialization, and no existing comment says it is reassigned elsewhere.
     */
    public static String walletDmrUrl = baseUrl +"/movewallet_main_dmr";


    public static String extPng = ".png";
    public static String extJpg = ".jpg";
    /**
     * Page sizes are held both as text ("50", "10") and as an int (pageLimit is 20). The text
     * forms can be concatenated directly, while Integer.parseInt(pageSizeDefault) gives 50.
     */
    public static String pageSizeDefault = "50";
    public static String zeroValue = "0";

    /**
     * These counters and flags are shared static state. Any class that changes them, for example
     * while paging, changes them for every other reader until they are reset.
     */
    public static int initialIndex = 0;
    public static String pageSize10 = "10";

    public static boolean moreUsersToLoad = true;
    public static boolean flagFalse1 = false;
    public static int pageLimit = 20;
    public static int counterZero = 0;
    /**
     * The value is 60 * 60 = 3600 seconds, one hour. It is a long, while timeoutMillis below is an
     * int in milliseconds: 3000 ms is three seconds.
     */
    public static long cacheTimeoutSeconds = 60 * 60;
    public static int timeoutMillis = 3000;


    public static String zeroStringValue ="0";
    public static boolean flagSomething = true;
    public static String oneLabel = "ONE";
    public static String colonSeparator =":";
    public static String titleReports = "Reports";
    public static String titleDashboard = "DashBoard";
    public static String titleRechargeTransactions = "Recharge Transactions";
    public static String titleAepsTransactions = "AePS Transactions";
    public static String titleDownlineTransactions = "DownLine Transactions History";
    public static String titleRechargeCommission = "Recharge Commission ";
    public static String titleBankDetails = "Bank Details";
    public static String titlePaymentRequest = "Payment Request";
    public static String titleAccountFills = "Account Fills";
    public static String titleAepsAccountFills = "AePS Account Fills";
    public static String titleUserPaymentRequest = "User Payment Request";
    public static String titleViewBill = "View Bill";

    public static String titleProfile = "Profile";
    public static String titleChangePassword = "Change Password";
    public static String titleNotifications = "Notifications";
    public static String titleContactUs = "Contact Us";
    public static String titleAboutUs = "About Us";
    public static String titleShareFeedback = "Share Your Feedback";
    public static String titleLogout = "Logout";
    public static String spaceText =" ";
    public static String titleOutstandingAmount = "Outstanding Amount";
    public static String titleOutstandingDetails = "Outstanding Details";
    public static String titleWinner = "Winner";
    /**
     * A caller supplies the amount after the trailing "₹ ". For example, accountBalanceTemplate +
     * "250.00" shows "Account Balance is" on one line and " ₹ 250.00" on the next, because of the
     * embedded \n.
     */
    public static String accountBalanceTemplate = "Account Balance is \n ₹ ";
    public static String balanceTemplate = "Balance : ₹ ";
    public static String rupeeSymbolPrefix = "₹ ";

    /**
     * The prefixes end with a space and the suffixes begin with one, so plain concatenation spaces
     * them. For example, mainPrefix + "100" + suffixCr gives "Main 100 CR".
     */
    public static String mainPrefix = "Main ";
    public static String aepsPrefix = "Aeps ";
    public static String suffixCr = " CR";
    public static String suffixDr = " DR";


    public static String cardBalanceLabel = "\uf0d6 Card Balance ₹ ";
    public static String transferLimitLabel = "\uf283 Transfer Limit Available ₹ ";
    /**
     * The charge amounts are written into the sentence itself. The same text is repeated in the
     * separate fields deductFiveWarning and deductFiveWarning2, so changing one leaves the others
     * as they were. deductThreeWarning differs only in the amount.
     */
    public static String validateBeneficiaryWarning = "This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String yourAccountBalanceTemplate = "Your Account Balance is \n ₹ ";
    /**
     * roleUser is lowercase while the other roles are capitalised. String.equals is
     * case-sensitive, so each value must match its source exactly.
     */
    public static String roleUser = "user";
    public static String roleVendor = "Vendor";
    public static String roleMember = "Member";
    public static String roleDealer = "Dealer";
    public static String roleMDealer = "MDealer";
    public static String roleSDealer = "SDealer";

    public static boolean loadPaymentModes = true;
    public static boolean flagOn2 = true;
    public static boolean flagOff1 = false;
    public static String keyFrom = "from";
    public static String keyTo = "to";
    public static String keyType = "type";
    public static String keyOpCode = "OPCODE";
    public static String keyOpIcon = "OPICON";
    public static String keyOpName = "OPNAME";
    public static String keyTitle = "title";
    public static String categoryPrepaid = "Prepaid";
    public static String categoryPostpaid = "Postpaid";
    /**
     * categoryDataCardKey and categoryDataCard differ only by the space. As strings they are
     * unequal, so code comparing a category must use the variant that the compared value actually
     * holds.
     */
    public static String categoryDataCardKey = "DataCard";
    public static String categoryDataCard = "Data Card";
    public static String categoryDth = "DTH";
    public static String categoryElectricity = "Electricity";
    public static String categoryGas = "Gas";
    public static String dthConnectionUpper = "DTH CONNECTION";
    public static String dthConnectionTitle = "DTH Connection";
    public static String insurancePaymentApiTitle = "Insurance Payment API";
    public static String insurancePaymentTitle = "Insurance Payment";
    public static String categoryUtilities = "Utilities";
    public static String categoryLandline = "Landline";
    public static String categoryWaterBill = "Water Bill";
    public static String categoryBroadband = "Broadband";
    public static String categoryROffer = "R-Offer";
    public static String categoryFastag = "FASTag";
    public static String categoryCreditCard = "Credit Card";
    public static String categorySubscriptionFees = "Subscription Fees";
    public static String categoryLoanRepayment = "Loan Repayment";
    /**
     * The embedded \n splits each label into two display lines. Any equality test against these
     * strings must therefore include the newline.
     */
    public static String categoryPanApplication = "PAN\nApplication";
    public static String categoryPanAgent = "PAN Service Agent (PSA)";
    public static String categoryPremiumPayments = "Premium\nPayments";
    public static String categoryBusTicket = "Bus\nTicket";
    public static String categoryRailwayTicket = "Railway\nTicket";
    public static String categoryFlightTicket = "Flight\nTicket";
    public static String categoryJioPhoneBooking = "Jio Phone\nBooking";
    public static String categoryCashWithdrawal = "Cash\nWithdrawal";
    public static String categoryShoppingMall = "Shopping\nMall";
    public static String categoryNewDthConnection = "New DTH\nConnection";
    public static String jioPhoneLabel = "JioPhone";

    /**
     * loanLabel and fastagLabel end in \n, so each displays with an empty second line. They occupy
     * the same two-line height as the other two-line labels.
     */
    public static String loanLabel = "Loan\n";
    public static String scanToPayLabel = "Scan to\nPay";
    public static String mobileRechargeLabel = "Mobile\nRecharge";
    public static String dthRechargeLabel = "DTH\nRecharge";
    public static String dataCardRechargeLabel = "Data Card\nRecharge";
    public static String postpaidBillLabel = "Postpaid\nBill Pay";
    public static String landlineBillLabel = "Landline\nBill Pay";
    public static String broadbandBillLabel = "Broadband\nBill Pay";
    public static String electricityBillLabel = "Electricity\nBill Pay";
    public static String gasBillLabel = "Gas\nBill Pay";
    public static String waterBillLabel = "Water\nBill Pay";
    public static String insurancePaymentLabel = "Insurance\nPayment";
    public static String rOfferRechargeLabel = "R-Offer\nRecharge";
    public static String fastagLabel = "FASTag\n";

    public static String retailerPanelTitle = "Retailer Panel";
    public static String distributorPanelTitle = "Distributor Panel";
    public static String masterDistributorPanelTitle = "Master Distributor Panel";
    public static String superDistributorPanelTitle = "Super Distributor Panel";
    public static String addUsersTitle = "Add Users";
    public static String creditDebitTitle = "Credit & Debit";
    public static String creditTitle = "Credit";
    public static String masterDistributorListTitle = "Master\nDistributor list";
    public static String distributorListTitle = "Distributor list";
    public static String retailerListTitle = "Retailer list";
    public static String rechargeTransactionsLabel = "Recharge\nTransactions";
    public static String aepsTransactionsLabel = "Aeps\nTransactions";
    public static String downlineTransactionsLabel = "DownLine\nTransactions";
    public static String commissionTitle = "Commission";
    public static String myOutstandingsLabel = "My\nOutstandings";
    public static String downlineOutstandingsLabel = "Downline\nOutstandings";
    public static String bankDetailsLabel = "Bank Details";
    public static String paymentRequestLabel = "Payment Request";
    public static String accountFillsLabel = "Account\nfills";
    public static String aepsAccountFillsLabel = "Aeps Account\nfills";
    public static String userPaymentRequestLabel = "User Payment\nRequest";
    public static String logoutLabel = "Logout";
    public static String outstandingAmountLabel = "Outstanding Amount";
    public static ApiCallback optionalApiCallback = null;
    public static boolean flagEnabled = true;
    public static String modeOtc = "OTC";
    public static String modeCust = "CUST";
    public static String modeIfsc = "IFSC";
    public static ApiCallback secondaryApiCallback = null;
    public static ApiCallback tertiaryApiCallback = null;

    public static PayCallback payCallback = null;
    public static String deductFiveWarning = "This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * Several fields here hold the same key text as fields elsewhere in the class. keyBeneCode,
     * keyBeneficiaryCode and keyBeneCodeAlt are all "bencode", and the ifsc, acno, acname and bank
     * keys repeat too. Because they are separate non-final fields, reassigning one does not change
     * its duplicates.
     */
    public static String keyBeneCode = "bencode";
    public static String keyOrgAckNo = "orgackno";
    public static String keyAccountName = "acname";
    public static String keyBank = "bank";
    public static String keyIfsc = "ifsc";
    public static String keyAccountNo = "acno";

    /**
     * keyTransferType has the same value as keyType ("type"). The two fields can be used
     * interchangeably as key text, but they change independently if reassigned.
     */
    public static String keyTransferType = "type";
    public static String keyTransferAmount = "amount";
    public static String keyTranId = "tranid";
    public static int counterDefault = 0;
    /**
     * Each label ends in ": " so that a value can be appended directly. For example, labelAmount +
     * "100" gives "Amount : 100".
     */
    public static String labelBankName = "Bank Name : ";
    public static String labelBankAccount = "Bank Account Number : ";
    public static String labelBankIfsc = "Bank IFSC Code : ";
    public static String labelTransferType = "Transfer Type : ";
    public static String labelStatus = "Status : ";
    public static String labelAmount = "Amount : ";
    public static String labelDeduction = "Deduction : ";
    public static String labelTransId = "Trans ID : ";
    public static String labelTimestamp = "Timestamp : ";

    public static ApiCallback extraApiCallback = null;
    public static String transferLimitTitle = "\uf283 Transfer Limit Available";
    public static String deductThreeWarning = "This will deduct ₹ 3 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    /**
     * This is a second base address outside the v5 path, and the fields below are built from it at
     * class initialization. Reassigning ekoDmrBaseUrl later does not rebuild them.
     */
    public static String ekoDmrBaseUrl = "https://www.rechargeportal.example/ws/ekodmr";
    public static String customersUrl = ekoDmrBaseUrl + "/GetCustomers";
    public static String createCustomerUrl = ekoDmrBaseUrl + "/CreateCustomer";
    public static String resendOtpUrl = ekoDmrBaseUrl + "/resendotp";
    public static String verificationUrl = ekoDmrBaseUrl + "/Verification";
    public static String addRecipientUrl = ekoDmrBaseUrl + "/AddReceipent";
    public static String getRecipientUrl = ekoDmrBaseUrl + "/GetReceipent";
    public static String getAllRecipientsUrl = ekoDmrBaseUrl + "/GetAllReceipents";
    public static String deleteRecipientUrl = ekoDmrBaseUrl + "/DeleteReceipent";
    public static String historyUrl = ekoDmrBaseUrl + "/gethistory";
    public static String sendMoneyUrl = ekoDmrBaseUrl + "/SendMoney";
    public static String resendRefundOtpUrl = ekoDmrBaseUrl + "/ResendRefundOtp";
    public static String refundUrl = ekoDmrBaseUrl + "/Refund";
    /**
     * Unlike its neighbours, rechargeEkoUrl is built from baseUrl, not ekoDmrBaseUrl, so it ends
     * in "/v5/rechargeeko".
     */
    public static String rechargeEkoUrl = baseUrl + "/rechargeeko";
    public static String bankListUrl = ekoDmrBaseUrl + "/GetBankList";
    public static String bankUrl = ekoDmrBaseUrl + "/GetBank";

    /**
     * These keys are lowercase snake_case, whereas keys such as keyOpCode and keyMplanToken are
     * upper case. Each must be used exactly as written.
     */
    public static String keyCustId = "cust_id";
    public static String keyRecipientName = "recipient_name";
    public static String keyRecipientMobile = "recipient_mobile";
    public static String keyRecipientId = "recipient_id";
    public static String keyBankId = "bank_id";
    public static String keyOtpRefId = "otp_ref_id";
    public static String keyResidenceLine = "residence_address_line";
    public static String keyResidenceCity = "residence_address_city";
    public static String keyResidenceState = "residence_address_state";
    public static String keyResidenceDistrict = "residence_address_district";
    public static String keyResidenceArea = "residence_address_area";
    public static String keyResidencePincode = "residence_address_pincode";

    public static String keyClientRefId = "client_ref_id";
    public static String keyHoldTimeout = "hold_timeout";
    public static String keyState = "state";
    public static String keyAuthType = "auth_type";
    public static String keyAuth = "auth";
    public static String keyChannel = "channel";
    /**
     * keyTid ("t_id"), keyTidShort ("tid") and keyTranId ("tranid") are three different key texts
     * and are not interchangeable.
     */
    public static String keyTid = "t_id";
    public static String keyBid = "bid";
    public static String keyId = "id";
    public static String keyBeneficiaryCode = "bencode";
    public static String keyBankName = "bank";
    public static String keyAcName = "acname";
    public static String keyAcNo = "acno";
    public static String keyIfscCode = "ifsc";
    public static String keyImpsScheduled = "is_imps_scheduled";
    public static String keyMob = "mob";
    public static String emptyString = "";
    public static String keyAgent = "agent";
    public static String keyAmt = "amt";
    public static String keyTidShort = "tid";
    public static String keyTxn = "txn";
    public static String shareMessage = "I love using Recharge Hub a mobile recharge b2b, it's simple and incredible. You should try it here:\n";
    public static String clientTokenOne = "YOUR_CLIENT_TOKEN_1";
    public static String clientTokenTwo = "YOUR_CLIENT_TOKEN_2";
    public static String clientTokenThree = "YOUR_CLIENT_TOKEN_3";
    public static String clientTokenFour = "YOUR_CLIENT_TOKEN_4";
    public static String clientTokenFive = "YOUR_CLIENT_TOKEN_5";
    public static String clientTokenSix = "YOUR_CLIENT_TOKEN_6";
    public static String clientTokenSeven = "YOUR_CLIENT_TOKEN_7";
    public static String clientTokenEight = "YOUR_CLIENT_TOKEN_8";
    public static String clientTokenNine = "YOUR_CLIENT_TOKEN_9";
    public static String keyDenomination = "denomination";
    public static String keyNotes = "notes";

    public static String domainKey = "DOMAIN_KHUSHI";
    public static String apiVersionV5 = "V5";
    public static String keyAppVersion = "APP_VERSION";

    public static String serviceBill = "BILL";
    public static String serviceDthConn = "DTHCONN";
    public static String serviceDevHit = "DEVHIT";
    public static String serviceDevParam = "DEVPARAM";
    public static String serviceSpaisa = "SPAISA";

    public static String providerEko = "EKO";
    public static String providerRbl = "RBL";
    public static String providerIpay = "IPAY";
    /**
     * The value begins with '@', so it is joined directly to an identifier with no separator.
     */
    public static String handleSuffix = "@rechargehub";
    public static String keyAuthToken = "authtoken";
    public static String keyKey = "key";
    public static ApiCallback fallbackApiCallback = null;
    public static ApiCallback backupApiCallback = null;
    public static PayCallback backupPayCallback = null;
    public static String deductFiveWarning2 = "This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String codeOp166 = "166";
    public static String codeOp503 = "503";
    public static String keyBeneficiaryId = "beneficiary_id";
    /**
     * This is the text "false", not a boolean. Boolean.parseBoolean(stringFalse) returns false,
     * and equals tests against it are case-sensitive.
     */
    public static String stringFalse = "false";
    public static String keyBeneCodeAlt = "bencode";
    public static String keyOrgAckNoAlt = "orgackno";
    public static String keyAcNameAlt = "acname";

    public static String keyBankAlt = "bank";
    public static String keyIfscAlt = "ifsc";
    public static String keyAcNoAlt = "acno";
    public static String msgOtpVerifying = "Otp verification...";
    public static String msgUploadKyc = "Upload KYC to increase limit";
    public static String msgKycPending = "Your KYC details Pending For Approval.....";
    /**
     * Each label puts its heading and the rupee sign on separate lines. For example,
     * labelTotalLimit + "1000" shows "Total Limit" and then "₹ 1000".
     */
    public static String labelTotalLimit = "Total Limit\n₹ ";
    public static String labelConsumed = "Consumed\n₹ ";
    public static String labelRemaining = "Remaining\n₹ ";
    /**
     * This prefix ends with a space, so a ten-digit number appended to it displays as "+91 "
     * followed by the digits.
     */
    public static String phonePrefixIndia = "+91 ";
    /**
     * mplanCircleKey and keyMplanCircle hold the same text, as do mplanOpKey and keyMplanOp.
     * mplanUrlKey, mplanDthOpKey, keyMplanToken and keyMplanNo have no duplicate.
     */
    public static String mplanUrlKey = "MPLAN_URL";
    public static String mplanCircleKey = "MPLAN_CIRCLE";
    public static String mplanDthOpKey = "MPLAN_DTH_OP";
    public static String mplanOpKey = "MPLAN_OP";
    public static MplanCallback mplanHandler = null;
    public static String keyTypeUpper = "TYPE";
    public static String keyInputNumber = "INPUTNUMBER";
    public static String keyMobileUpper = "MOBILE";
    public static String valueDth = "DTH";
    public static String keyMplanToken = "MPLAN_TOKEN";
    public static String keyMplanCircle = "MPLAN_CIRCLE";
    public static String keyMplanOp = "MPLAN_OP";
    public static String keyMplanNo = "MPLAN_NO";
    /**
     * valueSimple and valueRoffer are the two texts stored alongside this key name.
     */
    public static String simpleRofferKey = "SIMPLE_ROFFER";
    public static String valueSimple = "SIMPLE";
    public static String valueRoffer = "ROFFER";
    public static String pathGetNameByUsername = "getnamebyusername";
    public static String pathAddBalanceQr = "addbalanceqrcode";
    public static String pathCallMe = "callme";

    public static String keyAccountNumber = "accountno";
    public static String keyBeneId = "beneid";
    public static String keyMode = "mode";
    public static String keyIfscLower = "ifsc";
    public static String keyLatLong = "latlong";
    /**
     * keyBankId2 is "bankid", while keyBankId is "bank_id". The two are different keys despite the
     * similar names.
     */
    public static String keyBankId2 = "bankid";
    public static String keyFormat = "format";
    public static String valueJson = "json";
    public static String keyOp = "op";
    public static String keyCustMn = "custmn";
    /**
     * These are ten numbered keys, field1 through field10, each differing only in its numeric
     * suffix.
     */
    public static String keyField1 = "field1";
    public static String keyField2 = "field2";
    public static String keyField3 = "field3";
    public static String keyField4 = "field4";
    public static String keyField5 = "field5";
    public static String keyField6 = "field6";
    public static String keyField7 = "field7";
    public static String keyField8 = "field8";
    public static String keyField9 = "field9";
    public static String keyField10 = "field10";
    public static String keyText = "text";
    public static String keyReqId = "reqid";
    public static String keyMn = "mn";
    public static String titleSettlement = "Settlement";
    /**
     * The settlement addresses are fixed at class initialization from baseUrl. The "eko_" set
     * below differs only by that prefix on the path and has no delete counterpart.
     */
    public static String urlAddSettlement = baseUrl + "/addsettlementaccount";
    public static String urlGetSettlements = baseUrl + "/getsettlementaccounts";
    public static String urlDoSettlement = baseUrl + "/dosettlement";
    public static String urlDeleteSettlement = baseUrl + "/deletesettlementaccount";


    public static String urlEkoAddSettlement = baseUrl + "/eko_addsettlementaccount";
    public static String urlEkoGetSettlements = baseUrl + "/eko_getsettlementaccounts";
    public static String urlEkoDoSettlement = baseUrl + "/eko_dosettlement";
    public static String keyOtp = "otp";
    /**
     * otpHandler is null, as is mplanHandler, until some code assigns a handler. Reading it
     * returns whatever was last set by any class.
     */
    public static OtpCallback otpHandler = null;
    /**
     * Like the other baseUrl-derived fields, this address is computed once at class initialization
     * and does not follow later changes to baseUrl.
     */
    public static String urlGenerateOrderUpi = baseUrl + "/generatororderupinative_mg";

}
