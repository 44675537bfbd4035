import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import netscape.javascript.JSObject;

/**
 * Applet that shows market quotes. It receives table events through TableListener and combo or
 * checkbox changes through ItemListener.
 */
public class QuoteApplet extends Applet implements ItemListener,TableListener {

    Vector oSetVector;
    public String colorPath;
    Color cbTableHeader,cfTableHeader ,cUp,cDown,cUnchanged,cGridCol,
    cBorderCol;
    public Color cSelectedRow,cNSE,cBSE,cPrevUp,cPrevDown,cFontGold,cButtonExit,
    cButtonEnter,cOrdSess,cWinHeader,cWinHeaderText,cWinTitle, cWinTableBack,
    cWinTableFore,cWinGrid;
    // int
    public int sConnectType = 4;
    private boolean selection = false;
	public Font fTable;
    Color cIndexUp,cIndexDown,cStatsPanel,cHome,cHeader;
        //String used here.
    String host,MWServerIp;
    public String clntid,sAccountId;
    String sServletPath = "";
    /**
     * Every exchange status starts as "Status Not Available", so a status that is never filled in
     * still shows readable text instead of null.
     */
    public String sNse="Status Not Available",sBse="Status Not Available",sNfo="Status Not Available",
        sNcdex="Status Not Available",sMcx="Status Not Available",sCfo="Status Not Available",sNmce="Status Not Available",sIcx="Status Not Available",
				 sBfo="Status Not Available",sProxyUsrName="N/A",sProxyPswd="N/A";
    String sPortfolio,version;
    JSObject win;
    //thread and boolean called here.
    public HandleMessageThread tClientThread;
    /**
     * isServerRunning starts true and bAppletDestroyed starts false, so the applet begins in the
     * running state.
     */
    boolean isServerRunning = true, bAppletDestroyed = false;
    public boolean bIsFirst = true, bIsMboMbpShowing = false, bIsMbaShowing = false,bIsMbaValueShowing=false;
    /**
     * This is static, so every QuoteApplet instance in the same JVM shares one flag. The
     * constructor sets it back to false, so a newly created applet clears whatever an earlier
     * instance left behind.
     */
    static boolean  controlFlag = false;
        //table called here.
    CTouchLineInfo oTouchLine = null;
    CMboMbp oMboMbpFut = null;
    CSensexInfo oSensex = null;
    CScripInfo oScrip = null;
    MWTable table = null;
    Table mbombpTable = null,mbombpTableFUT = null, tradeTable, mbaTable = null,mbaValueTable=null;
    public Table mwwatch;
    //Label
    Label lblPrevCloseVal = null,lblOpenVal = null,lblHighVal = null,lblLowVal = null,
        lblVolTradedVal = null,lblTotalSellVal = null,lblTotalBuyVal = null,
        lblAvgTrdPriceVal = null,lblPerChangeVal = null,lblNetChangeVal = null,
        IdealPrice = null,iLUt,lblYearlyHighVal,lblYearlyLowVal;
    JLabel jLPrvClse = new JLabel("PrevClose : ",JLabel.TRAILING),
        jLOpenVal = new JLabel("Open : ",JLabel.TRAILING),
        jLHighVal = new JLabel("High : ",JLabel.TRAILING),
        jLLowVal = new JLabel("Low : ",JLabel.TRAILING),
        jLVolTrade = new JLabel("VolTraded : ",JLabel.TRAILING),
        jLTotSel = new JLabel("TotalSell : ",JLabel.TRAILING),
        jLTotBuy = new JLabel("TotalBuy : ",JLabel.TRAILING),
        jLAvgTrd = new JLabel("AvgTradePrice : ",JLabel.TRAILING),
        jLPerChng = new JLabel("% Change : ",JLabel.TRAILING),
        jLNetChng = new JLabel("NetChange : ",JLabel.TRAILING),
        jLYearHigh = new JLabel("52WeeksHigh : ",JLabel.TRAILING),
        jLYearLow = new JLabel("52WeeksLow : ",JLabel.TRAILING),
        jLIdealPrice = new JLabel("Ideal Price:",JLabel.TRAILING),
		jLFDY = new JLabel("FDY :",JLabel.TRAILING),
		jLVP = new JLabel("VP :",JLabel.TRAILING);
	/**
	 * FDY and VP both start as "N".
	 */
	String fdy="N",vp="N";
    JLabel lblFeedTime, lblBSE = null, lblNSE = null,lblDummy,lblDummy1,
        lblBSEchange,lblNSEchange,lblPortfolio,lblAccountId,lblAccountIdValue,jlImage,
        jlImage1,jlImage2,jlOptions = new JLabel(),lStat = new JLabel("Market");
    JLabel lblStat=null;
    //fonts
    Font feedtime = null,fRowFont ,fTableHeader, fStatus, fIndex,
        fLog ;
    /**
     * The previous-index values all start at 0, so the first value that arrives has nothing
     * earlier to be compared with.
     */
    int iPrevCloseIndex = 0, iPrevOpenSensex = 0, iPrevBSEIndex = 0,
    iPrevNSEIndex = 0;
    public int Isensexcloseval=0,Iniftycloseval=0;
    int port;
    public int iInteractiveDD;
    int iRow = 0,
        ColumnCount,rowIndex;
    /**
     * iPrevRow and iPrevious start at -1, which is not a valid row index, so at first no row
     * counts as previously selected.
     */
    public int iPrevRow = -1,iSelectedRow = 0, iPrevious = -1,iSelect;
    int iFontStyle;
    StringTokenizer stColor;
    SimpleDateFormat sdf = null, sdfExpiry = null;
            //text ares and scrollpane
    private ScrollPane logPane = null;
    private TextArea txtLogs = null;
    public JLabel lblStatus ;
    //Scroll pane
    public ScrollPane mwatchPane;
    //Dialog here
    public MboMbpDlg dlgMBOMBP;
	public MboMbpFUTDlg dlgMBOMBPFUT;
    public MbaDialog dlgMBA;
    public MbaValueDlg dlgMbaValue;
//for newIndex
private JPanel indexPanel;
    public JPanel jIndexInfoPanel = new JPanel();
    private JPanel feedTimePanel,topPanel,middlePanel,bottomPanel,portfolioPanel,statusPanel;

    public JComboBox lPortfolios,lOptions,cStat;
    /**
     * These are raw Hashtables, so they accept neither null keys nor null values, and put or get
     * with null throws NullPointerException.
     */
    public Hashtable oMWWatch = new Hashtable(), oScripMap = new Hashtable(),oQuoteMap = new Hashtable(),
    oSelectRow = new Hashtable(),oRevSelectRow = new Hashtable(),oColumns = new Hashtable(),oIndexList = new Hashtable();
    public Button btnTest = null;
	String sLog, sLogMessage;
	boolean bLog_Thread_Show = false;
	/**
	 * The value is 3.
	 */
	int iDuration = 3;
	Log_Thread oLogThread;
	ToolTip oToolTip;
	public JButton addscrip= new JButton("Add Scrip"), payin= new JButton("Pay In"),fundtran= new JButton("Transfer Status"),rmslimits= new JButton(" Limits "),holdfund= new JButton("Holding");
 	public JButton	jbRmsSbLmts = new JButton("RMS SubLimits");
		public JButton jbCol, jbFont;
    public boolean bSessionFirst = true;
    JMenuItem item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13;
        /**
         * iStatus starts at 2.
         */
        public int iStatus=2;
         long lWhen = 0;
		JComboBox jcHeight = new JComboBox();
        JCheckBox jcGrid = new JCheckBox("Grid Lines"), jcLog = new JCheckBox("Log Popup"),jcFDY,jcVP;
        JPopupMenu popup = new JPopupMenu();
        JFrame frame;
		NumberFormat NumFormat, NumFormat1,idf;
		JButton colorButton = new JButton("Color"), colAddRemButton = new JButton("Settings") ;
		TradeBookDialog tbWin;
		OrderBookWindow obWin;
		Vector oRowForColor = new Vector();
		OrderFrame nseSellFrame, nseBuyFrame;
		boolean tradeFrameShow = false;
		boolean orderFrameShow = false;
		boolean bColour = false;
		boolean bLog = false, bRms = false, bHold = false,brmsHold=false,bPosition = false, bAMOrderBook = false,bLogPopup=true,bcolumn=false,bLogmsg = false;
		JButton jbLogoff = new JButton("Logout"), jbLog = new JButton("Log"), jbRefresh = new JButton("Refresh"), jbSave = new JButton("Save");
		ImageIcon iiUp,iiDown,ClientLogo;
        /**
         * Each exchange status string starts as "NA".
         */
        public String sBSEStatus = "NA",sNSEStatus = "NA",sNSEFOStatus = "NA";
		//{ panes
        public JTabbedPane messagePane;

		boolean bLoop = false, bFirstTransaction = true;
		positionReport oPr;
		ColorDialog colorDialog;
        public  LogWindow log = null;
        RMSHolding rhold;
		test t;
		rmsReport rmslimit;
		public Vector oExchanges = new Vector(),oProducts = new Vector(),oOrderType = new Vector();
		/**
		 * Month abbreviations are in calendar order, so index 0 is JAN and index 11 is DEC. A
		 * zero-based month number maps straight to its name.
		 */
		public String[] monthArray = {"JAN", "FEB", "MAR", "APR","MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
		//{ Constants added for Convinience
		public String[]  sMasterColumnList = { "ScripName", "TradeSymbol",
		"Exchange",   "BuyQty", "BuyRate", "SellRate",
	   "SellQty",   "LTRate",  "LTQty","LTTime", "Volume","%Change",   "CloseRate",
		 "OpenRate",   "High",   "Low","Symbol","OpenInt",   "StrikePrice",
	   "Option",    "Instrument", "ExpiryDate", "TotalBuyQuantity","TotalSellQuantity"
		};
		 Vector oUserSettings = new Vector();
		 boolean bBgColorOn = false;
		 boolean bIsGridOn = false;
		/**
		 * This array has the same length, 24, as sMasterColumnList, so it can hold one entry for
		 * each master column.
		 */
		String[] sColumnList = new String[24];
		int rowHeight = 0;
        /**
         * RGB (176, 72, 28) is the foreground colour for the quote detail captions set up in the
         * constructor.
         */
        Color cTextmbombp = new Color(176, 72, 28);
    JComboBox jcIndex1,jcIndex2;
    String sIndex1,sIndex2,sIndex11="",sIndex12="";
     Font fIndex2;

    /**
     * The constructor only styles the caption labels and clears the shared flag. The labels
     * already exist because field initializers run before the constructor body, so setFont and
     * setForeground here never see null.
     */
    public QuoteApplet() {
        // Every caption uses 11-point plain Verdana. If the font is not installed, AWT uses a
        // fallback font instead.
        jLPrvClse.setFont(new Font("Verdana",Font.PLAIN,11));
        jLOpenVal.setFont(new Font("Verdana",Font.PLAIN,11));
        jLHighVal.setFont(new Font("Verdana",Font.PLAIN,11));
        jLLowVal.setFont(new Font("Verdana",Font.PLAIN,11));
        jLVolTrade.setFont(new Font("Verdana",Font.PLAIN,11));
        jLTotSel.setFont(new Font("Verdana",Font.PLAIN,11));
        jLTotBuy.setFont(new Font("Verdana",Font.PLAIN,11));
        jLAvgTrd.setFont(new Font("Verdana",Font.PLAIN,11));
        jLPerChng.setFont(new Font("Verdana",Font.PLAIN,11));
        jLNetChng.setFont(new Font("Verdana",Font.PLAIN,11));
        jLYearHigh.setFont(new Font("Verdana",Font.PLAIN,11));
        jLYearLow.setFont(new Font("Verdana",Font.PLAIN,11));
        jLIdealPrice.setFont(new Font("Verdana",Font.PLAIN,11));
		jLFDY.setFont(new Font("Verdana",Font.PLAIN,11));
		jLVP.setFont(new Font("Verdana",Font.PLAIN,11));

        // All fifteen captions share the colour cTextmbombp. That field is declared earlier in the
        // class, so its initializer has already run and the colour is never null at this point.
        jLPrvClse.setForeground(cTextmbombp);
        jLOpenVal.setForeground(cTextmbombp);
        jLHighVal.setForeground(cTextmbombp);
        jLLowVal.setForeground(cTextmbombp);
        jLVolTrade.setForeground(cTextmbombp);
        jLTotSel.setForeground(cTextmbombp);
        jLTotBuy.setForeground(cTextmbombp);
        jLAvgTrd.setForeground(cTextmbombp);
        jLPerChng.setForeground(cTextmbombp);
        jLNetChng.setForeground(cTextmbombp);
        jLYearHigh.setForeground(cTextmbombp);
        jLYearLow.setForeground(cTextmbombp);
        jLIdealPrice.setForeground(cTextmbombp);
		jLFDY.setForeground(cTextmbombp);
		jLVP.setForeground(cTextmbombp);

        // reset on every new applet instance
        controlFlag = false;
    }

}
