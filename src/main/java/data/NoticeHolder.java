package data;

import java.util.List;

import app.model.AccountInfo;
import app.model.AddressInfo;
import app.model.BaseModel;
import app.model.Contact;
import app.model.Credit;
import app.model.DataDetails;
import app.model.Ledger;
import app.model.Member;
import app.model.Report;
import app.model.Statement;
import app.model.Summary;
import app.model.Tally;
import notice.Notice;
import records.TransactionItem;

/**
 * What the loaders publish for the screens: each loader fills its fields, then tells its listener,
 * which reads them here.
 */
public class NoticeHolder {
    /** The admin notices of the last login (message in limit, type in balance). */
    public static List<Credit> notices;
    /** The user's notifications (NoticeLoader). */
    public static List<Notice> notifications;
    /**
     * Can hold a list of any model; its items read as BaseModel, but nothing can be added through
     * this type.
     */
    public static List<? extends BaseModel> historyList;
    /**
     * Static and shared by all screens; it starts as an empty list, while the other fields stay
     * null until a loader fills them.
     */
    public static List<AccountInfo> paymentRequests = new java.util.ArrayList<>();
    public static Tally dailyReport;
    public static Ledger monthlyReport;
    public static List<AddressInfo> userList;
    /** Outstanding totals and members (UserTreeLoader). */
    public static Report report;
    public static List<Member> userTree;
    /** Outstanding entries of one party and their totals (CollectionReportLoader). */
    public static List<DataDetails> dataDetails;
    public static Statement statement;
    public static List<Summary> banks;
    /** The payment modes (PaymentModeHandler): name in mobile, id in email. */
    public static List<Contact> contacts;
    /** The Eko money-transfer transactions (TransactionAdapter's refund reads them). */
    public static List<TransactionItem> transactionList;
}
