import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.SpringUtilities;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener,TableListener {

    /**
     * saveColumnWidth and saveColumnOrder append to this vector in pairs: first a file name built
     * from clntid, then a vector holding that file's values, so entries at even positions are
     * names and the following entry is their data.
     */
    Vector oSetVector = new Vector();
    public String colorPath;
    /**
     * Grid colours taken from the saved settings or from the defaults in init: cUp and cDown
     * colour a cell whose value rose or fell, cUnchanged is the normal text colour, cGridCol the
     * grid line colour, and cBorderCol (from HEADERBKGCOL) the button border colour.
     */
    Color cbTableHeader,cfTableHeader ,cUp,cDown,cUnchanged,cGridCol,
    cBorderCol;
    /**
     * cNSE is the row background for every exchange except BSE, which uses cBSE; both are filled
     * from the same saved background value. cSelectedRow marks the highlighted row. The cWin*,
     * cButton*, cOrdSess and cFontGold colours come from applet parameters through getColor.
     */
    public Color cSelectedRow,cNSE,cBSE,cPrevUp,cPrevDown,cFontGold,cButtonExit,
    cButtonEnter,cOrdSess,cWinHeader,cWinHeaderText,cWinTitle, cWinTableBack,
    cWinTableFore,cWinGrid;
    // int
    public int sConnectType = 4;
    /**
     * Set true by a left-click selection in tableSelection and set back to false at the end of
     * tableClicked.
     */
    private boolean selection = false;
	public Font fTable;
    Color cIndexUp,cIndexDown,cStatsPanel,cHome,cHeader;
        //String used here.
    String host,MWServerIp;
    public String clntid,sAccountId;
    String sServletPath = "";
    /**
     * Last status text for each exchange segment, written by SetMarketStatus and shown in lblStat
     * for whichever exchange is picked in cStat. Each holds a placeholder until the first status
     * arrives; CDS is kept in sCfo.
     */
    public String sNse="Status Not Available",sBse="Status Not Available",sNfo="Status Not Available",
        sNcdex="Status Not Available",sMcx="Status Not Available",sCfo="Status Not Available",sNmce="Status Not Available",sIcx="Status Not Available",
				 sBfo="Status Not Available",sProxyUsrName="N/A",sProxyPswd="N/A";
    String sPortfolio,version;
    /**
     * Browser window object obtained in init; every page call (spot orders, graph, add scrip,
     * reports, session check, logout) goes through win.call, so none of them can reach the page
     * while it is null.
     */
    JSObject win;
    //thread and boolean called here.
    public HandleMessageThread tClientThread;
    /**
     * isServerRunning starts false, so init shows "Server could not be contacted" when the client
     * thread cannot be made. bAppletDestroyed starts false.
     */
    boolean isServerRunning = false, bAppletDestroyed = false;
    /**
     * Guards against opening a second depth or MBA dialog while one is shown; each is set when its
     * dialog is built and cleared by that dialog's window-closing listener, and tableClicked also
     * clears bIsMboMbpShowing when it disposes the depth dialog itself.
     */
    public boolean bIsFirst = true, bIsMboMbpShowing = false, bIsMbaShowing = false,bIsMbaValueShowing=false;
    /**
     * Static, so one value is shared by every instance loaded by the same class loader; the
     * constructor resets it and PopMboMbpFrame(boolean) stores its argument in it.
     */
    static boolean  controlFlag = false;
        //table called here.
    CTouchLineInfo oTouchLine = null;
    CMboMbp oMboMbpFut = null;
    CSensexInfo oSensex = null;
    CScripInfo oScrip = null;
    /**
     * The market watch grid built by PopulateTable; mwwatch refers to the same object once init
     * has run, and nearly every row operation in this class goes through this field.
     */
    MWTable table = null;
    /**
     * Depth and MBA tables are built again each time their dialog opens, so these fields hold the
     * table of the most recently opened dialog and ProcessMboMbpFut writes into mbombpTableFUT
     * through them.
     */
    Table mbombpTable = null,mbombpTableFUT = null, tradeTable, mbaTable = null,mbaValueTable=null;
    public Table mwwatch;
    //Label
    Label lblPrevCloseVal = null,lblOpenVal = null,lblHighVal = null,lblLowVal = null,
        lblVolTradedVal = null,lblTotalSellVal = null,lblTotalBuyVal = null,
        lblAvgTrdPriceVal = null,lblPerChangeVal = null,lblNetChangeVal = null,
        IdealPrice = null,iLUt,lblYearlyHighVal,lblYearlyLowVal;
    /**
     * Caption labels shared by the depth dialogs. A Swing component can have only one parent, so
     * adding them to a newly built dialog panel moves them out of the previous dialog's panel.
     */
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
	 * Futures depth display flags, "Y" or "N", toggled by the two check boxes through
	 * itemStateChanged: fdy "Y" shows the iFdy field instead of iYield, vp "Y" shows iValPrice
	 * instead of iPrice in ProcessMboMbpFut.
	 */
	String fdy="N",vp="N";
    JLabel lblFeedTime, lblBSE = null, lblNSE = null,lblDummy,lblDummy1,
        lblBSEchange,lblNSEchange,lblPortfolio,lblAccountId,lblAccountIdValue,jlImage,
        jlImage1,jlImage2,jlOptions = new JLabel(),lStat = new JLabel("Market");
    JLabel lblStat=null;
    //fonts
    Font feedtime = null,fRowFont ,fTableHeader, fStatus, fIndex,
        fLog ;
    int iPrevCloseIndex = 0, iPrevOpenSensex = 0, iPrevBSEIndex = 0,
    iPrevNSEIndex = 0;
    public int Isensexcloseval=0,Iniftycloseval=0;
    int port;
    public int iInteractiveDD;
    /**
     * iRow counts rows added by AddNewScrip and is reset by RemoveAllRows; rowIndex is the grid
     * row that updateRow writes, set by ProcessTouchLineInfo just before that call.
     */
    int iRow = 0,
        ColumnCount,rowIndex;
    /**
     * iSelectedRow is the row that depth, order and report actions act on; iPrevRow is the row
     * last painted with cSelectedRow, or -1 when none, so its normal colour can be restored;
     * iPrevious holds the row of the previous tableClicked call and starts at -1 so the first
     * click only opens a dialog.
     */
    public int iPrevRow = -1,iSelectedRow = 0, iPrevious = -1,iSelect;
    int iFontStyle;
    StringTokenizer stColor;
    /**
     * sdf formats the last trade time written by updateRow, e.g. "02:15:30 PM".
     */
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
     * Lookup maps: oMWWatch is read with the portfolio combo index as a string ("0", "1", ...) to
     * get the portfolio name; oScripMap maps trading symbol to CScripInfo; oQuoteMap and
     * oSelectRow use scrip number followed by exchange, e.g. "22NSE", to give the CScripInfo and
     * the row index; oRevSelectRow maps a row index back to that key; oColumns maps header name to
     * column index.
     */
    public Hashtable oMWWatch = new Hashtable(), oScripMap = new Hashtable(),oQuoteMap = new Hashtable(),
    oSelectRow = new Hashtable(),oRevSelectRow = new Hashtable(),oColumns = new Hashtable(),oIndexList = new Hashtable();
    public Button btnTest = null;
	/**
	 * sLog keeps every logged message, newest first, for LogWindow; sLogMessage is the current
	 * tooltip text with "^%$" between its lines.
	 */
	String sLog, sLogMessage;
	/**
	 * Set true just before HandleLogMessages starts a Log_Thread, so no second thread is started
	 * while it stays true; later messages only refresh the tooltip.
	 */
	boolean bLog_Thread_Show = false;
	/**
	 * HandleLogMessages resets this to 3 for every message it shows in the tooltip.
	 */
	int iDuration = 3;
	Log_Thread oLogThread;
	ToolTip oToolTip;
	public JButton addscrip= new JButton("Add Scrip"), payin= new JButton("Pay In"),fundtran= new JButton("Transfer Status"),rmslimits= new JButton(" Limits "),holdfund= new JButton("Holding");
 	public JButton	jbRmsSbLmts = new JButton("RMS SubLimits");
		public JButton jbCol, jbFont;
    public boolean bSessionFirst = true;
    JMenuItem jmiBuyOrder,jmiSellOrder,jmiAddScrip,jmiDeleteScrip,jmiOrderBook,jmiTradeBook,jmiGraph,jmiRmsLimits,jmiPosition,jmiHolding,jmiRmsSubLimits,jmiMbaQty,jmiMbaValue;
        /**
         * setStatus ignores its first call and stores the argument of every later one here.
         */
        public int iStatus=2;
         long lWhen = 0;
		JComboBox jcHeight = new JComboBox();
        JCheckBox jcGrid = new JCheckBox("Grid Lines"), jcLog = new JCheckBox("Log Popup"),jcFDY,jcVP;
        JPopupMenu popup = new JPopupMenu();
        JFrame frame;
		/**
		 * NumFormat always uses two decimals without grouping; NumFormat1 takes its decimal count
		 * from each scrip's precision in updateRow; idf uses two decimals for index changes in
		 * ProcessSensexInfo.
		 */
		NumberFormat NumFormat, NumFormat1,idf;
		JButton colorButton = new JButton("Color"), colAddRemButton = new JButton("Settings") ;
		TradeBookDialog tbWin;
		OrderBookWindow obWin;
		/**
		 * One vector of seven colours per row, indexed by row number, holding each tracked cell's
		 * colour: slot 0 BuyQty, 1 BuyRate, 2 SellQty, 3 SellRate, 4 LTRate, 5 %Change, 6 LTQty.
		 * updateRow changes slots and passes the whole vector to the table at the end.
		 */
		Vector oRowForColor = new Vector();
		OrderFrame nseSellFrame, nseBuyFrame;
		/**
		 * tradeFrameShow and orderFrameShow record that the book window has been made once; later
		 * calls dispose any window still showing and make a fresh one.
		 */
		boolean tradeFrameShow = false;
		boolean orderFrameShow = false;
		boolean bColour = false;
		/**
		 * The bRms, brmsHold, bPosition, bLog and bcolumn flags follow the same create-once
		 * pattern for their windows; bLogmsg is cleared when an order window opens, and
		 * HandleLogMessages ignores messages while it is true; bLogPopup mirrors the Log Popup
		 * check box.
		 */
		boolean bLog = false, bRms = false, bHold = false,brmsHold=false,bPosition = false, bAMOrderBook = false,bLogPopup=true,bcolumn=false,bLogmsg = false;
		JButton jbLogoff = new JButton("Logout"), jbLog = new JButton("Log"), jbRefresh = new JButton("Refresh"), jbSave = new JButton("Save");
		ImageIcon iiUp,iiDown,ClientLogo;
        public String sBSEStatus = "NA",sNSEStatus = "NA",sNSEFOStatus = "NA";
		//{ panes
        public JTabbedPane messagePane;

		boolean bLoop = false, bFirstTransaction = true;
		positionReport oPr;
		ColorDialog colorDialog;
        public  LogWindow log = null;
        RMSHolding rhold;
		SettingsDialog settingsDialog;
		rmsReport rmslimit;
		public Vector oExchanges = new Vector(),oProducts = new Vector(),oOrderType = new Vector();
		/**
		 * Indexed by Calendar.MONTH, 0 to 11, when getExpDate builds an expiry text.
		 */
		public String[] monthArray = {"JAN", "FEB", "MAR", "APR","MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
		//{ Constants added for Convinience
		public String[]  sMasterColumnList = { "ScripName", "TradeSymbol",
		"Exchange",   "BuyQty", "BuyRate", "SellRate",
	   "SellQty",   "LTRate",  "LTQty","LTTime", "Volume","%Change",   "CloseRate",
		 "OpenRate",   "High",   "Low","Symbol","OpenInt",   "StrikePrice",
	   "Option",    "Instrument", "ExpiryDate", "TotalBuyQuantity","TotalSellQuantity"
		};
		 /**
		  * Settings vector returned by the settings servlet: element 0 is the font string or
		  * "NO_DATA", element 1 the colour string, element 2 the column string.
		  */
		 Vector oUserSettings = new Vector();
		 boolean bBgColorOn = false;
		 boolean bIsGridOn = false;
		/**
		 * Up to 24 column entries of the form "name=width" or just "name"; slots past the last
		 * saved column stay null, and the header and width builders handle those null slots.
		 */
		String[] sColumnList = new String[24];
		/**
		 * Row height from the saved font setting, 14 by default; init and setTableRowHeight copy
		 * it into the table.
		 */
		int rowHeight = 0;
        Color cTextmbombp = new Color(176, 72, 28);
    JComboBox jcIndex1,jcIndex2;
    /**
     * sIndex11 and sIndex12 are the INDEX1 and INDEX2 parameters offered in the two index combos;
     * sIndex1 and sIndex2 hold the index names currently subscribed, "SELECT" when none.
     */
    String sIndex1,sIndex2,sIndex11="",sIndex12="";
     Font fIndex2;

    /**
     * Gives the shared depth-dialog caption labels one Verdana 11 font and one brown-red colour,
     * so every depth dialog that reuses them shows identical captions.
     */
    public QuoteApplet() {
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

	/**
	 * Builds the market watch panels, loads the user's market watch settings from the
	 * servlet and starts the client thread when the server is reachable.
	 */
	public void init(){
		// One try wraps the whole build: an exception at any step prints a stack trace and skips
		// every later step, though the portfolio selection after the catch still runs.
		try{
			BorderLayout borderLayout=new BorderLayout();
			borderLayout.setHgap(0);
			borderLayout.setVgap(0);
			FlowLayout flowLayout=new FlowLayout(FlowLayout.LEFT);
			flowLayout.setVgap(0);
			flowLayout.setHgap(5);
			this.setLayout(borderLayout);
			/******************************VERSION CHECK **********************************************************************************/
			boolean versionCheck=false;
			boolean isValidJar=true;
			boolean versionConflict=false;
			boolean jarMismatch=false;
			/*******************************************************************************************************************************/
			iPrevRow=-1;

			requestFocus();

			// NumFormat always shows two decimals without grouping, e.g. 1234.5 gives "1234.50";
			// NumFormat1 only loses grouping here, and updateRow sets its decimal count per scrip.
			NumFormat=NumberFormat.getInstance();
			NumFormat1  =   NumberFormat.getInstance();
			NumFormat.setMaximumFractionDigits(2);
			NumFormat.setMinimumFractionDigits(2);
			NumFormat.setGroupingUsed(false);
			NumFormat1.setGroupingUsed(false);
		/***************Connection type************************/
		try{
			// The page window is fetched first because the JavaScript calls made by buttons, menus
			// and keys need it; on failure win stays null and only a log line is printed.
			win = JSObject.getWindow(this);
		}catch(JSException e){
			System.out.println("Exception qa-JSException"+e);
		}catch(Exception e){
			System.out.println("Exception qa-Exception"+e);
		}
		try{
			// Both numbers are read in one try: if ConnectionType is missing or bad, port is never
			// parsed and keeps 0 while the connection type falls back to 4.
			sConnectType=(Integer.parseInt(getParameter("ConnectionType").trim()));
			port = Integer.valueOf(getParameter("port").trim()).intValue();
			System.out.println("-->sConnectType afterReading from config file--->"+sConnectType);
		}
		catch(Exception e){
			sConnectType=4;//default CONNECTED_TO_SERVER_WITH_PROX_ROUT
			System.out.println("Missing Resource---------ConnectionType-----4 WithProxywithRouter "+e.toString());
		}
		/***************Connection type************************/

		System.out.println(" ---------------  NEST EXPRESS --------------");
		System.out.println(" |                                                              |");
		System.out.println(" |                         Powered by OMNE(r)     |");
		System.out.println(" |                                                              |");					
		System.out.println(" |"+new Date()+"               |");
		System.out.println(" |                                                              |");
		System.out.println("  --------------------------------------------------\n");
		System.out.println(" Basic NEST Version               NEST EXPRESS 3.0.0.4");

		// clntid is used in every servlet request and file name below; a missing clntid makes the
		// settings request throw, and defaults load.
		clntid=getParameter("clntid");
		sAccountId=getParameter("ACID");
		sServletPath=getParameter("ServletPath");

		//Marketwatch settings stored for the client
		try{
			URLConnection con=null;
			// The servlet name resolves relative to ServletPath: with a path ending in "/app/" the
			// request goes to "/app/" plus the servlet name, while without the trailing slash the
			// last path segment is replaced.
			URL ul=new URL(sServletPath);
			URL urlServlet=new URL(ul,"NESTGetMwSettings");
			try{
				// If the connection cannot be opened, con stays null and the next call throws into
				// the outer catch, which leaves oUserSettings as an empty vector.
				con=urlServlet.openConnection();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			// Output is enabled so the trimmed client id can be written as a serialized String
			// request body before the reply is read.
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type","application/x-java-serialized-object");
			OutputStream outstream=con.getOutputStream();
			ObjectOutputStream oos=new ObjectOutputStream(outstream);
			oos.writeObject(clntid.trim());
			oos.flush();
			oos.close();
			InputStream instr=con.getInputStream();
			// Only Vector, String and Object[] are resolved; any other class in the reply makes
			// readObject throw InvalidClassException, which the catch below logs, so the settings
			// stay empty and the defaults load.
			ObjectInputStream inputFromServlet=new ObjectInputStream(instr){
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException{
					String name=desc.getName();
					if(!name.equals(Vector.class.getName()) && !name.equals(String.class.getName()) && !name.equals(Object[].class.getName()))
						throw new InvalidClassException(name, "Unexpected class in market watch settings");
					return super.resolveClass(desc);
				}
			};
			oUserSettings=(Vector)inputFromServlet.readObject();
			System.out.println("Got the Settings");
			inputFromServlet.close();
			instr.close();
		}catch(Exception e){
			System.out.println("exception while NESTGetMwSettings"+e);}

        // An empty vector makes elementAt(0) throw, which drops into the catch below and loads
        // defaults; the same happens for any parse error in the three settings strings.
        try{
		// "NO_DATA" in the first slot means the user has no saved settings.
		if(((String)oUserSettings.elementAt(0)).equals("NO_DATA")){
				LoadMarketwatchDefaultValue();
			}
			else{
				// Each of the three strings may also be empty, which loads the default for that
				// part only.
				String sFontSetting=(String)oUserSettings.elementAt(0);
				String sColorSetting=(String)oUserSettings.elementAt(1);
				String sColumnSetting=(String)oUserSettings.elementAt(2);
				try{
					System.out.println("Font--->"+sFontSetting);
					System.out.println("Colour-->"+sColorSetting);
					System.out.println("Columns-->"+sColumnSetting);
				}catch(Exception e){
					e.printStackTrace();
				}			
				// Font setting is seven comma-separated fields as written by SaveGridSize, e.g.
				// "14,Arial,1,11,255|255|255,1,1" gives row height 14, bold Arial 11, a white
				// grid, grid lines on and alternate backgrounds on. The grid colour keeps its "|"
				// separators because only commas split here.
				if(!sFontSetting.equals("")){
					StringTokenizer sSettingTokenizer=new StringTokenizer(sFontSetting.toString(),",");
					// A missing field makes nextToken throw NoSuchElementException and a
					// non-numeric one NumberFormatException; either sends control to the outer
					// catch, which replaces all settings with defaults.
					rowHeight=Integer.parseInt(sSettingTokenizer.nextToken().trim());
					String rowFontName=sSettingTokenizer.nextToken().trim();
					String rowFontStyle=sSettingTokenizer.nextToken().trim();
					String rowFontSize=sSettingTokenizer.nextToken().trim();
					cGridCol=setColor(sSettingTokenizer.nextToken().trim());
					String gridLineStatus=sSettingTokenizer.nextToken().trim();
					// Only "1" turns a flag on; any other value leaves the field at its initial
					// false.
					if(gridLineStatus.equals("1"))
						bIsGridOn=true;
					jcGrid.setSelected(bIsGridOn);
					String alternateBGColorStatus=sSettingTokenizer.nextToken().trim();
					if(alternateBGColorStatus.equals("1"))
						bBgColorOn=true;
					fRowFont=new Font(rowFontName,Integer.parseInt(rowFontStyle),Integer.parseInt(rowFontSize));
				}else{
					///else load default setting
					System.out.println("setting to default font,etc setting");
					rowHeight=14;
					fRowFont=new Font("ARIAL",Font.BOLD,11);
					cGridCol=Color.WHITE;
					jcGrid.setSelected(true);
					bBgColorOn=true;
				}
				//color
				if(!sColorSetting.equals("")){
					// Colour setting is five comma-separated r|g|b values: background, foreground,
					// up, down and selected row. The single background colour goes to both cNSE
					// and cBSE.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sColorSetting.toString(),",");
					String backGroundColor=sSettingTokenizer.nextToken().trim();
					String foreGroundColor=sSettingTokenizer.nextToken().trim();
					String upColor=sSettingTokenizer.nextToken().trim();
					String downColor=sSettingTokenizer.nextToken().trim();
					String selectColor=sSettingTokenizer.nextToken().trim();
					cNSE=setColor(backGroundColor);
					cBSE=setColor(backGroundColor);
					cUnchanged=setColor(foreGroundColor);
					cSelectedRow=setColor(selectColor);
					cUp=setColor(upColor);
					cDown=setColor(downColor);
				}else{
					///else load default setting
					System.out.println("setting to default color settings");
					cNSE=Color.BLACK;
					cBSE=Color.BLACK;
					cUnchanged=Color.WHITE;
					cSelectedRow=Color.BLUE;
					cUp=Color.GREEN;
					cDown=Color.RED;
				}
				//column list
				if(!sColumnSetting.equals("") && !sColumnSetting.equals(" ")){
					// Column entries are separated by "|". More than 24 entries overflow
					// sColumnList and the exception is swallowed, keeping the first 24; with
					// fewer, the remaining slots stay null.
					try{
						StringTokenizer sSettingTokenizer=new StringTokenizer(sColumnSetting.toString(),"|");
						int i=0;
						while(sSettingTokenizer.hasMoreElements()){
							sColumnList[i]=sSettingTokenizer.nextToken().trim();
							System.out.println("sColumnList--->["+i+"]"+sColumnList[i]);
							i=i+1;
						}	
					}catch(Exception e){}
				}else{
					System.out.println("setting to default column settings");
					// sColumnList ends up referring to the master array itself, replacing the
					// 24-slot array made on the line above.
					sColumnList=new String[24];
					sColumnList=sMasterColumnList;
				}
			}/*end of else*/

		}catch(Exception e){LoadMarketwatchDefaultValue();}
		
		//end of the checking marketwatch settings with database
		sPortfolio = getParameter("portfolio");
                                    //default portfolio case
                                            if(sPortfolio==null){
                                                    // A missing portfolio parameter falls back to
                                                    // defaultportfolio; the result is passed to the
                                                    // message thread and selected in the combo at the
                                                    // end of init.
                                                    sPortfolio=getParameter("defaultportfolio");
                                            }

		version = getParameter("version");
		
		sIndex11=getParameter("INDEX1");
		sIndex12=getParameter("INDEX2");

		System.out.println("sIndex11"+sIndex11);
	   System.out.println("sIndex12"+sIndex12);
		
		// Host of the applet's code base, used to build the image URLs below and passed to the
		// message thread.
		host= getCodeBase().getHost();
		try{
			MWServerIp=getParameter("MWServerIp");
		}catch(Exception e){
			System.out.println("Exception e===MWServerIp==="+e);
			e.printStackTrace();
		}
		/****************WINDOW COLOR CODE CHANGES*********************************************/
		String sWinCol7=getParameter("ColorFontGold");
		// ColorFontGold must be an r|g|b triple; getColor throws on a missing or short value, and
		// the outer catch then ends init early.
		cFontGold = getColor(sWinCol7);
		/****************WINDOW COLOR CODE CHANGES*********************************************/
		
		cIndexUp = cFontGold;
		// Index labels use one colour for rise, fall and no change; only the arrow icon set in
		// ProcessSensexInfo differs.
		cIndexDown = cFontGold;
		// setColor, unlike getColor, does not throw on bad input: a missing STATSBGCOL parameter
		// gives white.
		cStatsPanel = setColor(getParameter("STATSBGCOL"));
		cHome=new Color(189,210,251);
		cHeader=new Color(223,239,255);
		fTable=new Font("verdana",Font.BOLD,11);
		fTableHeader=new Font("verdana",Font.BOLD,10);
		fStatus=new Font("verdana",Font.BOLD,11);
		feedtime=new Font("ARIAL",Font.BOLD,12);
		fIndex=new Font("ARIAL",Font.BOLD,11);
		fIndex2=new Font("ARIAL",Font.PLAIN,10);
		fLog=new Font("Arial",Font.PLAIN,12);
		btnTest=new Button("Test");
		cbTableHeader=new Color(255,245,245);
		cfTableHeader=new Color(100,100,100);
		try{
			sdf = new SimpleDateFormat("hh:mm:ss a");
			sdfExpiry=new SimpleDateFormat("dd MMM yy");
		}catch(Exception e){
			System.out.println("Error in SimpleDateFormat"+e);
		}
		// Text of the Ord/Trd tab; HandleLogMessages prepends each message to it.
		txtLogs=new TextArea("",1,77,TextArea.SCROLLBARS_VERTICAL_ONLY);
		txtLogs.setEditable(false);
		txtLogs.setFont(fLog);
		txtLogs.setColumns(78);
		lblStatus=new JLabel();
		lblStatus.setFont(fStatus);
		logPane=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);		
		logPane.add(txtLogs);

		
		lblPortfolio=new JLabel("MarketWatch");
		lblAccountId=new JLabel("Account Id :");
		lblAccountIdValue=new JLabel(getParameter("ACID"));

		// The trailing spaces reserve label width until SetExchangeTime writes the first exchange
		// time.
		lblFeedTime=new JLabel("ExchangeTime :                                                                            ");
		lblStat=new JLabel("SELECT EXCH");
		lblStat.setPreferredSize(new Dimension(200,25));
		lblBSE=new JLabel(" ");
		lblNSE=new JLabel(" ");
		lblBSEchange=new JLabel("--");
		lblNSEchange=new JLabel("--");
		
		jlImage=new JLabel("");
		jlImage1=new JLabel("");
		jlImage2=new JLabel("");
		/*********************Get Index changes********************************************************** */
		jcIndex1=new JComboBox();
		jcIndex2=new JComboBox();
		jcIndex1.addItem("SELECT");
		jcIndex2.addItem("SELECT");
		// getParameter returns null for a missing INDEX1 or INDEX2, and equals on it throws,
		// ending init; the value "SELECT" means no index is configured.
		if(!sIndex11.equals("SELECT")) jcIndex1.addItem(sIndex11);
		if(!sIndex12.equals("SELECT")) jcIndex2.addItem(sIndex12);
		// These selections happen before the combo listeners are attached below, so no
		// subscription is sent here.
		jcIndex1.setSelectedItem(sIndex11);
		jcIndex2.setSelectedItem(sIndex12);
		// The tracked subscriptions start at "SELECT"; the index list (message 450) sets them to
		// the configured indices when it subscribes those.
		sIndex1="SELECT";
		sIndex2="SELECT";
		/*********************Get Index changes********************************************************** */
                /****************EXCHANGE COMBO*****************/
		lOptions=new JComboBox();
                /****************EXCHANGE COMBO*****************/
		lblBSE.setPreferredSize(new Dimension(48,13));
		lblNSE.setPreferredSize(new Dimension(48,13));
		lblBSEchange.setPreferredSize(new Dimension(50,13));
		lblNSEchange.setPreferredSize(new Dimension(50,13));

        jlImage.setPreferredSize(new Dimension(131,32));
		jlImage1.setPreferredSize(new Dimension(15,13));
		jlImage2.setPreferredSize(new Dimension(15,13));


		try{
			String sImageUrl=getParameter("ImagePath");
			URL clientLogo=new URL(getParameter("Protocol")+host+sImageUrl + getParameter("ImageName"));
			URL uUp=new URL(getParameter("Protocol")+host+sImageUrl + "arow_green.gif");
			URL uDown=new URL(getParameter("Protocol")+host+sImageUrl + "arow_red.gif");
			ClientLogo=new ImageIcon(clientLogo);
			iiUp=new ImageIcon(uUp);
			iiDown=new ImageIcon(uDown);
		}catch(Exception e){}
		// Each colour here goes through getColor, so one bad parameter throws and skips only the
		// assignments left in this block.
		try{
			String sWinCol1=getParameter("ColorHeading");
			String sWinCol2=getParameter("ColorHeader");
			String sWinCol3=getParameter("ColorHeaderText");
			String sWinCol4=getParameter("ColorTableBack");
			String sWinCol5=getParameter("ColorTableFore");
			String sWinCol6=getParameter("ColorGrid");
			String sWinCol8=getParameter("ColorButtonExit");
			String sWinCol9=getParameter("ColorButtonEnter");
			String sWinCol10=getParameter("ColorOrdSession");

			cWinTitle=getColor(sWinCol1);
			cWinHeader=getColor(sWinCol2);
			cWinHeaderText=getColor(sWinCol3);
			cWinTableBack=getColor(sWinCol4);
			cWinTableFore=getColor(sWinCol5);
			cWinGrid=getColor(sWinCol6);
			cFontGold = getColor(sWinCol7);
			cButtonExit = getColor(sWinCol8);
			cButtonEnter = getColor(sWinCol9);
			cOrdSess = getColor(sWinCol10);
		}catch(Exception e){}
		lblPortfolio.setSize(new Dimension(75,15));
		lblPortfolio.setFont(new Font("ARIAL",Font.BOLD,12));
		lblAccountId.setFont(new Font("ARIAL",Font.BOLD,12));
		lblAccountIdValue.setFont(fIndex);
		lblAccountId.setForeground(cFontGold);
		lblAccountIdValue.setForeground(cFontGold);
		lblFeedTime.setFont(feedtime);
		lblStat.setFont(fIndex);
		/*********************Get Index changes********************************************************** */
		jcIndex1.setFont(fIndex2);
		jcIndex2.setFont(fIndex2);
		
		 jcIndex1.setForeground(cFontGold);
       	 jcIndex2.setForeground(cFontGold);
           jcIndex1.setPreferredSize(new Dimension(95,20));
           jcIndex2.setPreferredSize(new Dimension(95,20));
            // The INDEXPANELBKGCOL colour set here replaces the gold foreground set two lines
            // above, and gold becomes the background.
            jcIndex1.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
            jcIndex1.setBackground(cFontGold);
            jcIndex2.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
            jcIndex2.setBackground(cFontGold);
       	
     	
		/*********************Get Index changes********************************************************** */
		lblBSE.setFont(fIndex);
		lblNSE.setFont(fIndex);
		lblBSEchange.setFont(fIndex);
		lblNSEchange.setFont(fIndex);
		lblFeedTime.setForeground(cFontGold);
		lblStat.setForeground(cFontGold);
		lblPortfolio.setForeground(cFontGold);
		lblBSE.setForeground(cFontGold);
		lblNSE.setForeground(cFontGold);
		lblBSEchange.setForeground(cFontGold);
		lblNSEchange.setForeground(cFontGold);
		lStat.setForeground(cFontGold);
		jlOptions.setText("Exchange");

            lPortfolios=new JComboBox();
            lPortfolios.setPreferredSize(new Dimension(120,20));
            lPortfolios.setFont(new Font("verdana",Font.BOLD,11));
            lPortfolios.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
            lPortfolios.setBackground(cFontGold);
            lPortfolios.setSize(new Dimension(75,12));
		 // Changing the portfolio reloads the grid: SessionCheck asks the page to validate the
		 // session, then refreshMarketWatch sends the newly selected portfolio to the message
		 // thread.
		 lPortfolios.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
			QuoteApplet.this.SessionCheck();
                        refreshMarketWatch();
                    }
                });
		
		// index drop downs: unsubscribe the old index, subscribe the selected one
        jcIndex1.addActionListener(new ActionListener(){
			// Clears the first index display, unsubscribes the index held in sIndex1 and
			// subscribes the new pick; choosing "SELECT" only unsubscribes and leaves sIndex1
			// unchanged. ProcessSensexInfo later matches incoming values against this combo's
			// selected text.
			public void actionPerformed(ActionEvent ex){
				lblBSE.setForeground(QuoteApplet.this.cIndexUp);
                lblBSEchange.setForeground(QuoteApplet.this.cIndexUp);
                lblBSEchange.setText("(--)");
                jlImage1.setIcon(iiUp);
				lblBSE.setText("");
            	if (!sIndex1.equals("SELECT")) tClientThread.unsubscribefromIndex(sIndex1);
				String sNewInd=jcIndex1.getSelectedItem().toString().trim();
				if (sNewInd != null && !sNewInd.equals("SELECT") && !sNewInd.equals("")){
					tClientThread.subscribefromIndex(sNewInd);
					sIndex1=sNewInd;
				}
			}
		});
        // Same steps for the second index, tracked in sIndex2 and shown in lblNSE.
        jcIndex2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ex){
				lblNSE.setForeground(QuoteApplet.this.cFontGold);
                lblNSEchange.setForeground(QuoteApplet.this.cFontGold);
                lblNSEchange.setText("(--)");
                jlImage2.setIcon(iiUp);
                lblNSE.setText("");
            	if (!sIndex2.equals("SELECT")) tClientThread.unsubscribefromIndex(sIndex2);
				String sNewInd=jcIndex2.getSelectedItem().toString().trim();
				if (sNewInd != null && !sNewInd.equals("SELECT") && !sNewInd.equals("")){
					tClientThread.subscribefromIndex(sNewInd);
					sIndex2=sNewInd;
				}
            }
        });
	
		/*****************************portfolio code panel added**********************************************/
		GridBagLayout gb1 = new GridBagLayout();
                GridBagConstraints gbc= new GridBagConstraints();
		
		// Top row: account id, portfolio combo, options combo and the exchange status selector,
		// laid out left to right by the left-aligned FlowLayout.
		portfolioPanel=new JPanel(flowLayout);
		portfolioPanel.setPreferredSize(new Dimension(getSize().width -1,45));
            
            lOptions.setPreferredSize(new Dimension(145,20));
            lOptions.setFont(new Font("verdana",Font.PLAIN,11));
            lOptions.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
            lOptions.setBackground(cFontGold);

            jlOptions.setForeground(cFontGold);
            jlOptions.setText("Options");
            jlOptions.setFont(new Font("ARIAL",Font.BOLD,12));

                                    lStat.setToolTipText("Market Status");
                                    cStat=new JComboBox();
                                    cStat.setPreferredSize(new Dimension(75,20));
                                    cStat.setFont(new Font("verdana",Font.BOLD,11));
                                    cStat.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
                                    cStat.setBackground(cFontGold);
                                    cStat.setSize(new Dimension(75,12));
                                    cStat.setToolTipText("Select Exchange");

                        // Shows the stored status text for the exchange picked; SetMarketStatus
                        // repeats this mapping whenever a new status arrives so the label stays
                        // current. An exchange outside the list leaves the label as it was.
                        cStat.addActionListener(new ActionListener(){
                					public void actionPerformed(ActionEvent ae){
                                            QuoteApplet.this.SessionCheck();
                                            String sExchange=(String)cStat.getSelectedItem();
                if(sExchange.trim().equals("NSE")){
                	lblStat.setText(sNse);
                } else if(sExchange.trim().equals("BSE")){
                	lblStat.setText(sBse);
                } else if(sExchange.trim().equals("NFO")){
                	lblStat.setText(sNfo);
                } else if(sExchange.trim().equals("NCDEX")){
                	lblStat.setText(sNcdex);
                } else if(sExchange.trim().equals("MCX")){
                	lblStat.setText(sMcx);
                } else if(sExchange.trim().equals("CDS")){
                	lblStat.setText(sCfo);
                } else if(sExchange.trim().equals("NMCE")){
                	lblStat.setText(sNmce);
                } else if(sExchange.trim().equals("ICEX")){
                	lblStat.setText(sIcx);
                } else if(sExchange.trim().equals("BFO")){
                	lblStat.setText(sBfo);
                }
                                       }
                        });
                                        jlImage.setIcon(ClientLogo);

                   portfolioPanel.add(new JLabel(" "));
                   portfolioPanel.add(lblAccountId);
                   portfolioPanel.add(lblAccountIdValue);
                   portfolioPanel.add(new JLabel("   "));
                   portfolioPanel.add(lblPortfolio);

                   portfolioPanel.add(lPortfolios);

                   portfolioPanel.add(new JLabel("   "));
                   portfolioPanel.add(jlOptions);
                   portfolioPanel.add(lOptions);
                   portfolioPanel.add(new JLabel("   "));
                   portfolioPanel.add(lStat);
                   portfolioPanel.add(cStat);
                   portfolioPanel.add(lblStat);

		jbSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				saveSetting();
     		}

		});
		indexPanel=new JPanel();
		indexPanel.setLayout(flowLayout);
		indexPanel.setPreferredSize(new Dimension(getSize().width -50,23));

		feedTimePanel=new JPanel();
		// Null layout: the buttons below are placed only by their setBounds calls, from x = 1 in
		// steps of about 90 pixels, and setPreferredSize has no effect on their placement.
		feedTimePanel.setLayout(null);
		feedTimePanel.setPreferredSize(new Dimension(getSize().width -50,22));
		feedTimePanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		indexPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		portfolioPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		indexPanel.add(jcIndex1);
		 indexPanel.add(jlImage1);
		 indexPanel.add(lblBSE);
		 indexPanel.add(lblBSEchange);
		 indexPanel.add(jcIndex2);
		 indexPanel.add(jlImage2);
		 indexPanel.add(lblNSE);
		 indexPanel.add(lblNSEchange);

                 indexPanel.add(lblFeedTime);
		indexPanel.add(new JLabel("                   "));
		indexPanel.add(new JLabel("                   "));
	      indexPanel.add(jcLog);
		jcLog.setSelected(true);
		  jcLog.setPreferredSize(new Dimension(80,15));
		  jcLog.setFont(new Font("Verdana", Font.PLAIN, 11));
		  jcLog.setBorder(new LineBorder(cBorderCol, 1));
		  jcLog.setForeground(cFontGold);
		  // HEADERBKGCOL becomes the border colour used by the buttons configured after this line.
		  cBorderCol = setColor(getParameter("HEADERBKGCOL"));
		  jcLog.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));

		  feedTimePanel.add(new JLabel("   "));

                        addscrip.setBounds(1,1,90,21);
                         feedTimePanel.add(addscrip);
			addscrip.setPreferredSize(new Dimension(90,21));
			addscrip.setFont(new Font("Verdana", Font.PLAIN, 11));
			      addscrip.setBorder(new LineBorder(cBorderCol, 1));
				  addscrip.setForeground(new Color(255, 255, 255));
				  addscrip.setBackground(cButtonExit);

                        payin.setBounds(91,1,90,21);
                        feedTimePanel.add(payin);

                        payin.setPreferredSize(new Dimension(80,21));
                        payin.setFont(new Font("Verdana", Font.PLAIN, 11));
				  payin.setBorder(new LineBorder(cBorderCol, 1));
				  payin.setForeground(new Color(255, 255, 255));
				  payin.setBackground(cButtonExit);

                       fundtran.setBounds(181,1,130,21);
                        feedTimePanel.add(fundtran);

                        fundtran.setPreferredSize(new Dimension(120,21));
                        fundtran.setFont(new Font("Verdana", Font.PLAIN, 11));
				  fundtran.setBorder(new LineBorder(cBorderCol, 1));
				  fundtran.setForeground(new Color(255, 255, 255));
				  fundtran.setBackground(cButtonExit);

                      rmslimits.setBounds(311,1,90,21);
                      feedTimePanel.add(rmslimits);
                      rmslimits.setPreferredSize(new Dimension(80,21));
                      rmslimits.setFont(new Font("Verdana", Font.PLAIN, 11));
				  rmslimits.setBorder(new LineBorder(cBorderCol, 1));
				  rmslimits.setForeground(new Color(255, 255, 255));
				  rmslimits.setBackground(cButtonExit);

            jbRmsSbLmts.setBounds(401,1,100,21);
                      feedTimePanel.add(jbRmsSbLmts);
                      jbRmsSbLmts.setPreferredSize(new Dimension(100,21));
                      jbRmsSbLmts.setFont(new Font("Verdana", Font.PLAIN, 11));
            jbRmsSbLmts.setBorder(new LineBorder(cBorderCol, 1));
            jbRmsSbLmts.setForeground(new Color(255, 255, 255));
            jbRmsSbLmts.setBackground(cButtonExit);

                      holdfund.setBounds(501,1,90,21);
                      feedTimePanel.add(holdfund);

                      holdfund.setPreferredSize(new Dimension(80,21));
                      holdfund.setFont(new Font("Verdana", Font.PLAIN, 11));
				  holdfund.setBorder(new LineBorder(cBorderCol, 1));
				  holdfund.setForeground(new Color(255, 255, 255));
				  holdfund.setBackground(cButtonExit);

            colAddRemButton.setBounds(581,1,90,21);
			feedTimePanel.add(colAddRemButton);
			colAddRemButton.setPreferredSize(new Dimension(80,21));
			colAddRemButton.setFont(new Font("Verdana", Font.PLAIN, 11));
				  colAddRemButton.setBorder(new LineBorder(cBorderCol, 1));
				  colAddRemButton.setForeground(new Color(255, 255, 255));
				  colAddRemButton.setBackground(cButtonExit);
				  colAddRemButton.setBorderPainted(true);

			jbRefresh.setBounds(671,1,90,21);
			feedTimePanel.add(jbRefresh);
			jbRefresh.setPreferredSize(new Dimension(80,21));
			jbRefresh.setFont(new Font("Verdana", Font.PLAIN, 11));
				  jbRefresh.setBorder(new LineBorder(cBorderCol, 1));
				  jbRefresh.setForeground(new Color(255, 255, 255));
				  jbRefresh.setBackground(cButtonExit);

			jbLogoff.setBounds(761,1,90,21);
			feedTimePanel.add(jbLogoff);
			jbLogoff.setPreferredSize(new Dimension(80,21));
			jbLogoff.setFont(new Font("Verdana", Font.PLAIN, 11));
				  jbLogoff.setBorder(new LineBorder(cBorderCol, 1));
				  jbLogoff.setForeground(new Color(255, 255, 255));
				  jbLogoff.setBackground(cButtonExit);

			jbLog.setBounds(851,1,90,21);
			feedTimePanel.add(jbLog);
			jbLog.setPreferredSize(new Dimension(70,21));
			jbLog.setFont(new Font("Verdana", Font.PLAIN, 11));
			  jbLog.setBorder(new LineBorder(cBorderCol, 1));
			  jbLog.setForeground(new Color(255, 255, 255));
			  jbLog.setBackground(cButtonExit);



			// The Log Popup check box only flips bLogPopup, which decides whether
			// HandleLogMessages shows the tooltip.
			jcLog.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					setLog();
				}
			});

               // setOptions fills the options combo before OptionPerformed is attached further
               // down, so selecting index 0 here opens no buy window.
               setOptions();
                lOptions.setSelectedIndex(0);
			this.colorPath=getParameter("colorPath");
			setFocusable(true);
                    colAddRemButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                        	QuoteApplet.this.SessionCheck();
                        	colAddRemButton_actionPerformed(e);
                        }
                    });
		    colorButton.addActionListener(new ActionListener(){
		       public void actionPerformed(ActionEvent e){
		    	   QuoteApplet.this.SessionCheck();
		    	   colorButton_actionPerformed(e);
		       }
		    });
		    jbLog.addActionListener(new ActionListener(){
		     public void actionPerformed(ActionEvent e){
		    	 QuoteApplet.this.SessionCheck();
		      	 log_actionPerformed(e);
		     }
		    });
		    jbLogoff.addActionListener(new ActionListener(){
		     public void actionPerformed(ActionEvent e){
		    	 Logout_Performed(e);
		     }
		    });
		  jbRefresh.addActionListener(new ActionListener(){
			    public void actionPerformed(ActionEvent ae){
					QuoteApplet.this.SessionCheck();
			    	refreshMarketWatch();
			    }
			});

            // Shortcut keys reach shortcut_KeyAdapter only while the applet itself has focus; the
            // focus adapters on the three panels call setFocus on mouse release to get it back.
            addKeyListener(new shortcut_KeyAdapter());
		    feedTimePanel.addMouseListener(new focus_MouseAdapter());
			portfolioPanel.addMouseListener(new focus_MouseAdapter());
			indexPanel.addMouseListener(new focus_MouseAdapter());


            try{
                    // One listener instance serves all thirteen menu items; it acts on mouse press
                    // and tells the items apart by event source.
                    MouseListener menuListener = new ActionAdapter_popup();
					/****************************Scrip Modification*****************************************************/
		    popup.add(jmiBuyOrder=new JMenuItem("Buy Order            ( F1 , +)"));
                    jmiBuyOrder.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiBuyOrder.addMouseListener(menuListener);

                    popup.add(jmiSellOrder=new JMenuItem("SellOrder             ( F2 , - )"));
                    jmiSellOrder.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiSellOrder.addMouseListener(menuListener);

		            popup.add(jmiAddScrip=new JMenuItem("Add Scrip             F4"));
		            jmiAddScrip.setHorizontalTextPosition(SwingConstants.LEFT);
		            jmiAddScrip.addMouseListener(menuListener);

		            popup.add(jmiDeleteScrip=new JMenuItem("Delete Scrip        DEL"));
		            jmiDeleteScrip.setHorizontalTextPosition(SwingConstants.LEFT);
		            jmiDeleteScrip.addMouseListener(menuListener);
		/****************************Scrip Modification*****************************************************/
		            popup.add(jmiOrderBook=new JMenuItem("OrderBook           F3"));
		            jmiOrderBook.setHorizontalTextPosition(SwingConstants.LEFT);
		            jmiOrderBook.addMouseListener(menuListener);


		            popup.add(jmiTradeBook=new JMenuItem("TradeBook           F8"));
                    jmiTradeBook.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiTradeBook.addMouseListener(menuListener);

                    popup.add(jmiGraph=new JMenuItem("Graph                    F10"));
                    jmiGraph.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiGraph.addMouseListener(menuListener);

                    popup.add(jmiRmsLimits=new JMenuItem("RMS Limits         F11"));
                    jmiRmsLimits.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiRmsLimits.addMouseListener(menuListener);
                    
                    popup.add(jmiRmsSubLimits=new JMenuItem("RMS SubLimits"));
                    jmiRmsSubLimits.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiRmsSubLimits.addMouseListener(menuListener);

		    popup.add(jmiPosition=new JMenuItem("Position                F12"));
                    jmiPosition.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiPosition.addMouseListener(menuListener);

                    popup.add(jmiHolding=new JMenuItem("Holding                  F9"));
                    jmiHolding.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiHolding.addMouseListener(menuListener); 
					
					popup.add(jmiMbaQty=new JMenuItem("Mba Cum Qty    ALT+Q"));
                    jmiMbaQty.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiMbaQty.addMouseListener(menuListener);

                    popup.add(jmiMbaValue=new JMenuItem("Mba Cum Value   ALT+V"));
                    jmiMbaValue.setHorizontalTextPosition(SwingConstants.LEFT);
                    jmiMbaValue.addMouseListener(menuListener);
					
                    popup.setBorder(new BevelBorder(BevelBorder.RAISED));
		            // The popup has a fixed 150 by 190 pixel size regardless of its item count.
		            popup.setPopupSize(new Dimension(150,190));
		            popup.setFont(new Font("ARIAL",Font.PLAIN,8));

		    } catch(Exception exx) {
		    	 System.out.println("exception--->"+exx);
		    }
		/****************************Scrip Modification*****************************************************/

	   jbFont=new JButton();
	   // The font button takes the row colours, and setColorChanges keeps it matching the grid
	   // when colours change.
	   jbFont.setForeground(this.cUnchanged);
	   jbFont.setBackground(this.cNSE);
	   jbFont.setPreferredSize(new Dimension(30,20));
	   jbFont.setToolTipText("Font");
	   jbFont.setText("F");
	   jbFont.setFont(fTable);
           jbFont.setBorder(new LineBorder(cBorderCol, 1));

		topPanel=new JPanel();
		BorderLayout borderLayout1=new BorderLayout();
		borderLayout1.setHgap(0);
		borderLayout1.setVgap(0);
		topPanel.setLayout(borderLayout1);
		topPanel.setPreferredSize(new Dimension(getSize().width,100));
		topPanel.setBackground(setColor(getParameter("TOPPANELBKGCOL")));
		topPanel.add(portfolioPanel,BorderLayout.NORTH);
		topPanel.add(indexPanel,BorderLayout.CENTER);
		 topPanel.add(feedTimePanel,BorderLayout.SOUTH);

		 BorderLayout borderLayout2=new BorderLayout();
		 borderLayout2.setHgap(0);
		 borderLayout2.setVgap(0);
		 middlePanel=new JPanel();
		 middlePanel.setLayout(borderLayout2);
		 mwatchPane=new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
		 // TABLEHEIGHT must be an integer: e.g. 500 gives a middle panel 380 high and a scroll
		 // pane 450 high; a missing value throws and ends init.
		 middlePanel.setPreferredSize(new Dimension(getSize().width ,new Integer(getParameter("TABLEHEIGHT")).intValue()-120));

		 mwatchPane.setSize(new Dimension(getSize().width,new Integer(getParameter("TABLEHEIGHT")).intValue()-50));
	    	 // PopulateTable creates the table and, through SetTableLookAndFeel, fills oColumns;
	    	 // every later table call in init depends on it existing.
	    	 mwwatch=PopulateTable();
		 mwatchPane.add(mwwatch,BorderLayout.CENTER);
		 mwatchPane.setBackground(new Color(200,255,240));
		 // Highlights row 0, the initial iSelectedRow, and records it in iPrevRow.
		 tableDefaultSelect(-1);
		 middlePanel.add(mwatchPane,BorderLayout.CENTER);
		 middlePanel.setBackground(new Color(220,255,210));

		 bottomPanel=new JPanel(new BorderLayout());
		 bottomPanel.setPreferredSize(new Dimension(getSize().width,120));
		 logPane.setSize(new Dimension(getSize().width-9,90));
		 txtLogs.setSize(new Dimension(getSize().width,60));
		 messagePane =new JTabbedPane();
                // UIManager keys are global, so this selected-tab colour also applies to tabbed
                // panes created later in the same JVM.
                UIManager.put("TabbedPane.selected", cFontGold);
		 statusPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		 statusPanel.setPreferredSize(new Dimension(getSize().width-75,90));
		 lblStatus.setPreferredSize(new Dimension(getSize().width-250,60));

		 lblStatus.setBackground(setColor(getParameter("TOPPANELBKGCOL")));
		 lblStatus.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
		 statusPanel.setBackground(cFontGold);
                messagePane.setForeground(cOrdSess);
		 logPane.setBackground(cFontGold);
		 txtLogs.setBackground(cFontGold);
		 messagePane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		 messagePane.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		 bottomPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		 this.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		 bottomPanel.add(messagePane,BorderLayout.NORTH);
		 this.add(topPanel,BorderLayout.NORTH);
		 this.add(middlePanel,BorderLayout.CENTER);
		 this.add(bottomPanel,BorderLayout.SOUTH);
		 messagePane.addTab("Ord/Trd",logPane);
                 statusPanel.add(lblStatus);
		 statusPanel.add(new JLabel("   "));
		 messagePane.addTab("Session",statusPanel);
		jbCol=new JButton();
		MouseListener buttonListener1=
        		                       new MouseAdapter(){
        			                    public void mouseClicked(MouseEvent e) {
                                                              if(e.getClickCount() == 1 ){
                                                                               QuoteApplet.this.SessionCheck();
									       addScrip();
	                                                      }
        			                          }
        		                         };

		 MouseListener buttonListener2=
        		                       new MouseAdapter(){
        			                    public void mouseClicked(MouseEvent e) {
                                                               if(e.getClickCount() == 1 ){
									      payincall();
                                                        	 }
        			                            }
                                        	 };
                                         MouseListener buttonListener4=
                                          new MouseAdapter(){
                                                    public void mouseClicked(MouseEvent e) {
                                                               if(e.getClickCount() == 1 ){
                                                                              fundtrancall();
                                                                }
                                                        }
                                                 };

                                         MouseListener buttonListener5=
                                          new MouseAdapter(){
                                                    public void mouseClicked(MouseEvent e) {
                                                               if(e.getClickCount() == 1 ){
                                                                               QuoteApplet.this.SessionCheck();
                                                                               rmsReport();
                                                                }
                                                        }
                                                 };
                                                 
                                         MouseListener buttonListener6=
        		                       new MouseAdapter(){
        			                    public void mouseClicked(MouseEvent e) {
                                                               if(e.getClickCount() == 1 ){
                                                                               QuoteApplet.this.SessionCheck();
									       RMSholdingReport(); 
                                                                }
        			                            }
                                        	 };
		/***************************Scrip Modification*****************************************************/
			MouseListener buttonListener7=
				new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					if(e.getClickCount() == 1 )
						colAddRemButton_actionPerformed(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,""));
				}
			};
			MouseListener buttonListener8=new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					if(e.getClickCount() == 1 )
						refreshMarketWatch();
				}
			};
			MouseListener buttonListener9=new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					if(e.getClickCount() == 1 )
						Logout_Performed(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,""));
				}
			}; 
			MouseListener buttonListener10=new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					if(e.getClickCount() == 1 )
						log_actionPerformed(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,""));
				}
			};
                                         MouseListener buttonListener11=
                                          new MouseAdapter(){
                                                    public void mouseClicked(MouseEvent e) {
                                                               if(e.getClickCount() == 1 ){
                                                            	   QuoteApplet.this.SessionCheck();
																   RMSSublimits();
                                                                }
                                                        }
                                                 };
			MouseListener optionListener=new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					if(e.getClickCount() == 1 ){
				}
			}
		};

		// Each top button has its own action listener for clicks and its own hover adapter, which
		// receives this applet.
		addscrip.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae){
				QuoteApplet.this.SessionCheck();
				QuoteApplet.this.addScrip();
		}
		});
		addscrip.addMouseListener(new AddScripHoverAdapter(this));
		payin.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae){
				QuoteApplet.this.payincall();
		}
		});
		payin.addMouseListener(new PayInHoverAdapter(this));
		
		fundtran.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae){
				QuoteApplet.this.fundtrancall();
		}

		}); 
                 fundtran.addMouseListener(new TransferStatusHoverAdapter(this));
                 rmslimits.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
                            QuoteApplet.this.SessionCheck();
                            QuoteApplet.this.rmsReport();
                                                }

                 });
                 rmslimits.addMouseListener(new LimitsHoverAdapter(this));
           jbRmsSbLmts.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
                            QuoteApplet.this.SessionCheck();
                            QuoteApplet.this.RMSSublimits();
                                                }

           });
           jbRmsSbLmts.addMouseListener(new RmsSubLimitsHoverAdapter(this));
                 holdfund.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent ae){
                        	QuoteApplet.this.SessionCheck();
                                QuoteApplet.this.RMSholdingReport();
                                                }

                 });
                 holdfund.addMouseListener(new HoldingHoverAdapter(this));
		/***************************Scrip Modification*****************************************************/
		colAddRemButton.addMouseListener(new SettingsHoverAdapter(this));
		jbRefresh.addMouseListener(new RefreshHoverAdapter(this));
		jbLogoff.addMouseListener(new LogoutHoverAdapter(this));
		jbLog.addMouseListener(new LogHoverAdapter(this));

                 // Row height choices 12 through 30, nineteen entries.
                 for(int i=12; i<31; i++)
                        jcHeight.addItem(""+i);
                         // Applies the row height parsed from the settings before the first paint.
                         table.bRowHeight=true;
                         table.iRowHeight=rowHeight;
                         table.repaint();
		colorButton.setPreferredSize(new Dimension(80,20));
		colorButton.setFont(new Font("Verdana", Font.PLAIN, 11));
		colorButton.setBorder(new LineBorder(cBorderCol, 1));
		colorButton.setForeground(new Color(255, 255, 255));
		colorButton.setBackground(new Color(24,27,10));

		 jcHeight.setForeground(new Color(2,44,153));
		 jcHeight.setBackground(Color.WHITE);
		 jcHeight.setPreferredSize(new Dimension(50,20));

		 // The small grid button's background holds the grid colour that setGrid reads.
		 jbCol.setBackground(table.getGridColor());

		 jbCol.setPreferredSize(new Dimension(13,13));
		 jbCol.setToolTipText("Click It!");
		 // Attached only now, after setSelectedIndex(0) above, so building the UI opens no order
		 // window.
		 lOptions.addActionListener(new OptionPerformed());
                 lOptions.addMouseListener(optionListener);
		 jcHeight.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
						QuoteApplet.this.SessionCheck();
                        QuoteApplet.this.setTableRowHeight();
                    }
                });
		 jbCol.addActionListener(new GridActionListener(this));
		 jbFont.addActionListener(new FontActionListener(this));
		 jcGrid.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
		 jcGrid.setForeground(Color.BLUE);
		   jcGrid.addActionListener(new ActionListener(){
			 public void actionPerformed(ActionEvent e){
				 QuoteApplet.this.SessionCheck();
				 setGrid();
			}
                    });


		 int iInd=0;
		 // one colour vector of 7 columns for each of the 50 rows
		 while(true){
			     // updateRow looks up colours by row number, so this colour bookkeeping covers
			     // rows 0 to 49.
			     if(iInd>= 50)break;
                                        Vector oColumnColor=new Vector(7);
                                        for (int iIndex=0;iIndex<7; iIndex++)
                                                oColumnColor.add(iIndex,cUnchanged);
					  oRowForColor.add(iInd,oColumnColor);
				 		  iInd++;
		 }
         									if (isValidJar )
         									{
	/*********** version check ****************/
	if(getParameter("Version").equals(version)){
		// Reached only when the Version parameter equals the version parameter read earlier;
		// otherwise versionConflict is set and no thread is made.
		versionCheck=true;
	}
	if (versionCheck && isValidJar)
	{
		try{
			// CreateNewThread builds the thread; isServerRunning asks it whether the server
			// answered, and start is called only when it did.
			tClientThread=CreateNewThread();
			isServerRunning=tClientThread.isServerRunning();
			System.out.println("server status--->"+isServerRunning);
		}
		catch(Exception ex){
            System.out.println(ex);
            }
    }
    else
    {
         isServerRunning=false;
         versionConflict=true;
	}
	}
	else{isServerRunning=false;jarMismatch=true;}

	if(isServerRunning){
		try{
                            tClientThread.start();
				}catch(Exception ex){
					System.out.println(ex);
		        }
	}
	else{
                    // Without a server the grid stays empty on a light grey background, and
                    // lblStatus tells which check failed.
                    mwatchPane.setBackground(new Color(245,245,245));
		    middlePanel.add(mwatchPane);
		    this.add(middlePanel,BorderLayout.CENTER);
			System.out.println(isValidJar);
			System.out.println(versionConflict);
			System.out.println(jarMismatch);
			if (versionConflict)
			lblStatus.setText("Version conflicts found.Cannot connect to server.Please clear browser cache & try again!");
			else if(jarMismatch)
		 	lblStatus.setText("Inappropriate jar file found.Cannot connect to server.Please clear browser cache & try again!");
		 	else
		 	lblStatus.setText("Server could not be contacted.Please try again later.");

	}
		  // Exchange, product and order type lists come from pipe-separated parameters;
		  // addExchangestoMrktStat depends on oExchanges being filled first.
		  getExchangesEnabled();
		  getProductsEnabled();
		  getOrderTypeEnabled();
                  addExchangestoMrktStat();
                // ToolTip finds its container through jbLog, which is in the layout by now.
                oToolTip=new ToolTip(this);
			oLogThread=new Log_Thread(this);
	 
	}
	catch(Exception e){
		 e.printStackTrace();
	}
				try{
					// Selecting the configured portfolio fires the combo listener when the item
					// exists and differs from the current one, which reloads the grid; an unknown
					// name leaves the selection as it is.
					lPortfolios.setSelectedItem(sPortfolio);
				}catch(Exception e){
					System.out.println("marketwatch default sertting err"+e);
				}
		
	}

    /**
     * Copies the stored rowHeight into the table and repaints; the jcHeight combo's selection is
     * not consulted here.
     */
    void setTableRowHeight() {
        table.iRowHeight = rowHeight;
        table.bRowHeight = true;
        table.repaint();
    }


    void setLog() {
        if (jcLog.isSelected()) {
            bLogPopup = true;
        } else {
            bLogPopup = false;
        }
    }


    /**
     * Turns grid lines on with the colour held by jbCol's background, or off; the table is
     * repainted either way.
     */
    void setGrid() {
        if (jcGrid.isSelected()) {
            table.setGridOn(true);
            table.setGridColor(jbCol.getBackground());
            table.repaint();
        } else {
            table.setGridOn(false);
            table.repaint();
        }
    }


    /**
     * Resets backgrounds through setRowBackground(-1, cNSE), then paints iSelectedRow with
     * cSelectedRow and records it in iPrevRow so the next selection can restore it; any table
     * error is ignored.
     */
    public void tableDefaultSelect(int iRow) {
        try {
            table.setRowBackground(-1, cNSE);
            table.setRowBackground(iSelectedRow, cSelectedRow);
            iPrevRow = iSelectedRow;
        } catch (Exception ex) {
        }
        ;
    }


    /**
     * Maps each header name to its current width as a decimal string, e.g. "LTRate" to "60"; on
     * error the map holds whatever was added before it.
     */
    public Hashtable getColumnAsHash() {
        Hashtable colmn = new Hashtable();
        try {

            String[] hName;
            int i;

            hName = table.getHeader();

            for (i = 0; i < hName.length; i++) {
                String s = new Integer(table.getColumnWidth(i)).toString();
                colmn.put(hName[i], s);
            }

        } catch (Exception ex) {
            System.out.println(ex);
        }
        return colmn;
    }


    /**
     * Returns a two-element vector: the name-to-width map and the header names in order. When
     * reading the table throws, it reads clntid + "columns.txt" from the code base instead, one
     * "name=width" per line.
     */
    public Vector readColumns() {

        Hashtable col = new Hashtable();
        Vector colname = new Vector();
        String fileName = null;

        try {
            col = getColumnAsHash();

            String[] hName;
            int i;

            hName = table.getHeader();

            for (i = 0; i < hName.length; i++) {
                colname.add(hName[i]);
            }

        } catch (Exception ex) {
            {
                // Fallback file lines look like "LTRate=60"; a line without "=" throws and reading
                // stops at that line, keeping earlier entries.
                fileName = clntid + "columns.txt";
                URL url = null;
                String line = "";
                String columnname = "";
                String width = "";
                try {
                    url = new URL(this.getCodeBase(), fileName);
                } catch (Exception e) {
                    System.out.println("errorcol" + e);
                }

                try {
                    InputStream in = url.openStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    while ((line = br.readLine()) != null) {
                        String[] column = line.split("=");
                        col.put(column[0], column[1]);
                        colname.addElement(column[0]);
                    }

                } catch (Exception e) {
                    System.out.println("errorcolum" + e);
                }
            }
        }

        Vector finalcol = new Vector();
        finalcol.addElement(col);
        finalcol.addElement(colname);

        return finalcol;
    }


    /**
     * Opens the settings dialog with the current column data; after the first time, any dialog
     * still showing is disposed and a fresh one made, so this method leaves one open at a time.
     */
    void colAddRemButton_actionPerformed(ActionEvent e) {
        Object[] aobj = new Object[2];
        Vector col = new Vector();
        col = readColumns();

        if (!bcolumn) {
            settingsDialog = new SettingsDialog(this, getCodeBase(), clntid, col, table);
            settingsDialog.setSize(390, 330);
            bcolumn = true;
            settingsDialog.show();
        } else {
            if (settingsDialog.isShowing()) {
                settingsDialog.dispose();
            }
            settingsDialog = new SettingsDialog(this, getCodeBase(), clntid, col, table);
            settingsDialog.setSize(390, 330);
            settingsDialog.show();
        }
    }


    /**
     * Item order here is the index order used by OptionPerformed and getOptionSelected; inserting
     * an item shifts every later action.
     */
    public void setOptions() {
        // Adding the options
        lOptions.addItem("Buy Order      (F1,+)");
        lOptions.addItem("Sell Order       (F2,-)");
        lOptions.addItem("AMBuyOrder  Ctrl+F1");
        lOptions.addItem("AMSellOrder  Ctrl+F2");
        lOptions.addItem("Order Book        F3");
        lOptions.addItem("Trade Book        F8");
        lOptions.addItem("Add Scrip           F4");
        lOptions.addItem("Del Scrip          DEL");
        lOptions.addItem("IDayGraph        F10");
        lOptions.addItem("Position             F12");
        lOptions.addItem("Holding               F9");
        lOptions.addItem("RMS Limits         F11");
        lOptions.addItem("RMSSubLimits  Ctrl+R");
        lOptions.addItem("SpreadOrdRep Ctrl+S");
    }


    /**
     * The Color button opens the same settings dialog as the F7 key.
     */
    void colorButton_actionPerformed(ActionEvent e) {
        shortcut_action();
    }


    /**
     * Asks the page to open fund allocation for this client id; only JSException is caught.
     */
    void AllocateFunds() {
        try {
            Object[] oObj = new Object[1];
            oObj[0] = clntid;
            win.call("AllocateFund", oObj);
        } catch (JSException m) {
        }
    }


    //Logout button functionality

    void Logout_Performed(ActionEvent ae) {
        // Disconnects the message thread first, then lets the page handle session expiry; errors
        // from destroy are ignored so the page call still happens.
        try {
            Object[] oObject = new Object[1];
            try {
                destroy();
            } catch (Exception e) {
            }
            win.call("SessionExp", oObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    This function get the all Exchanges enabled from the
    Parameters passed to the applet.
    */

    void getExchangesEnabled() {
        // Splits EXCHANGES on "|", e.g. "NSE|BSE|NFO" gives three entries in that order; the first
        // one is the default exchange for F12 and the Position option.
        try {
            StringTokenizer sTokens = new StringTokenizer(getParameter("EXCHANGES"), "|");
            while (sTokens.hasMoreTokens()) {
                oExchanges.add(sTokens.nextToken());
            }
        } catch (Exception ex) {
        }
    }


    /*
    This function get the all Products enabled from the
    Parameters passed to the applet.
    */

    void getProductsEnabled() {
        // Same splitting for PRODUCTS; a missing parameter leaves the list empty without a
        // message.
        try {
            StringTokenizer sTokens = new StringTokenizer(getParameter("PRODUCTS"), "|");
            while (sTokens.hasMoreTokens()) {
                oProducts.add(sTokens.nextToken());
            }
        } catch (Exception ex) {
        }
    }


    /*
    This function get the all OrderTypes  enabled from the
    Parameters passed to the applet.
    */

    void getOrderTypeEnabled() {
        // Same splitting for ORDERTYPE; a missing parameter leaves the list empty and prints the
        // error.
        try {
            StringTokenizer sTokens = new StringTokenizer(getParameter("ORDERTYPE"), "|");
            while (sTokens.hasMoreTokens()) {
                oOrderType.add(sTokens.nextToken());
            }
        } catch (Exception ex) {
            System.out.println("Exception in getOrderTypeEnabled:QuoteApplet:" + ex);
        }
    }


    /**
     * Opens a LogWindow with the full sLog text; after the first time it disposes any window still
     * showing and creates a new one.
     */
    public void log_actionPerformed(ActionEvent e) {
        if (!bLog) {
            log = new LogWindow(this, sLog);
            log.show();
            bLog = true;
        } else {
            if (log.isShowing()) {
                log.dispose();
            }
            log = new LogWindow(this, sLog);
            log.show();
        }
    }

//To Send the RowSettings


    private URLConnection getServletConnectionToSave() throws MalformedURLException, IOException {

        // Connection for the row-order servlet, set up for a serialized request and reply; returns
        // null when the URL cannot be built or opened.
        URLConnection con = null;
        try {
            URL ul = new URL(sServletPath);
            URL urlServlet = new URL(ul, "SaveRowSettingsIntermediet");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(e);
        }

        return con;

    }


    //Used by  method SaveGridSize(). get URL connection from which the servlet is called to Save the GridSettings


    private URLConnection getServletConnectionToSaveGridEtc() throws MalformedURLException, IOException {
        // Connection for the servlet that stores the font and grid string sent by SaveGridSize;
        // returns null on failure in the same way.
        URLConnection con = null;
        try {
            URL ul = new URL(sServletPath);
            URL urlServlet = new URL(ul, "NESTSetMwSettings");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(e);
        }
        return con;
    }


    public void refreshPortfolio() {
        refreshMarketWatch();
    }


    // Opens a stream for a servlet reply, which carries only a String.
    private ObjectInputStream openReplyStream(InputStream instr) throws IOException {
        // A proxy descriptor is rejected as well as any class other than String, so readObject
        // throws InvalidClassException instead of building the object.
        return new ObjectInputStream(instr) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in servlet reply");
                }
                return super.resolveClass(desc);
            }

            protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy class in servlet reply");
            }
        };
    }


    /**
     * Connection for the scrip delete servlet used by deleteScrip.
     */
    private URLConnection getServletConnectionToDel() throws MalformedURLException, IOException {
        URLConnection con = null;
        try {
            URL ul = new URL(sServletPath);
            URL urlServlet = new URL(ul, "NESTDelScripApplet");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(e);
        }
        return con;
    }


    // To save the Grid Settings
    public void saveSetting() {
        // Checks the session with the page, then sends the grid and font settings; any error is
        // printed and nothing else changes.
        callRef();
        SessionCheck();
        try {
            SaveGridSize();
        } catch (Exception e) {
            System.out.println("Error in saveSetting" + e);
            e.printStackTrace();
        }
    }


    /**
     * Appends "<clntid>columns.txt" and a flat vector alternating header and width, e.g.
     * ScripName, 100, LTRate, 60, to oSetVector.
     */
    void saveColumnWidth() {

        try {
            String[] hName;
            int i;
            hName = table.getHeader();
            String oFile = clntid + "columns.txt";

            Vector oToServlet = new Vector();
            Vector columnWidth = new Vector();
            oSetVector.add(oFile);

            for (i = 0; i < hName.length; i++) {
                columnWidth.add(hName[i]);

                columnWidth.add(new Integer(table.getColumnWidth(i)).toString());
            }

            oSetVector.add(columnWidth);

        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    // Save the GridSettings: the row height, row font, grid color, grid on/off and cell background
    // flag are sent as one comma separated string to the servlet through stream.
    //Called by the methode saveSetting().

    void SaveGridSize() {
        int size = table.iRowHeight;
        String sGridColor = null;
        String sBGColor = null;
        String sIsGridOnOff = "0";
        String sBgcolor = "0";
        Vector vOutputToServlet = new Vector();
        String sOutputToServlet = null;
        String successOrFailure = null;

        if (table.isGridOn()) {
            sIsGridOnOff = "1";
        }
        if (table.cellBGColor) {
            sBgcolor = "1";
        }
        sGridColor = String.valueOf(table.getGridColor().getRed()) + "|" + String.valueOf(table.getGridColor().getGreen()) + "|" + String.valueOf(table.getGridColor().getBlue());
        // E.g. row height 14, plain Arial 11, white grid, grid on and cell backgrounds on give
        // "14,Arial,0,11,255|255|255,1,1", the format init parses back at startup.
        sOutputToServlet = Integer.toString(size) + "," + table.getFont("rowFont").getName() + "," + Integer.toString(table.getFont("rowFont").getStyle()) + "," + Integer.toString(table.getFont("rowFont").getSize()) + "," + sGridColor + "," + sIsGridOnOff + "," + sBgcolor;
        vOutputToServlet.add(clntid);
        vOutputToServlet.add(sOutputToServlet);
        vOutputToServlet.add(null);
        vOutputToServlet.add(null);

        try {
            URLConnection urlCon = getServletConnectionToSaveGridEtc();
            OutputStream outstream = urlCon.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);
            oos.writeObject(vOutputToServlet);
            oos.flush();
            oos.close();
            InputStream instr = urlCon.getInputStream();
            ObjectInputStream inputFromServlet = openReplyStream(instr);
            // The reply String is read to complete the exchange; it is kept only in a local
            // variable and not shown.
            successOrFailure = (String) inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
        }
        catch (Exception ex) {
            System.out.println(ex.getStackTrace());
        }
    }


    //  save the Column order
    void saveColumnOrder() {
        // Appends "<clntid>Column.txt" and the header names in display order to oSetVector.
        try {
            String[] sArr = table.getHeader();
            String oFileToWrite = clntid + "Column.txt";

            Vector oColumn = new Vector();

            for (int i = 0; i < sArr.length; i++) {
                oColumn.add(sArr[i]);
            }

            oSetVector.add(oFileToWrite);
            oSetVector.add(oColumn);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    /**
     * Builds clntid, portfolio and a rows vector, each row being exchange, scrip number and scrip
     * name, then posts it. Rows are inserted at index 0, so the list is reversed: display order A,
     * B, C is sent as C, B, A.
     */
    void saveRowOrder() {
        String oResult = "";
        int iRowCount = table.getRowCount();
        Vector oRowSet = new Vector();
        try {
            oRowSet.add(clntid);
            oRowSet.add(lPortfolios.getSelectedItem());

            Vector oRows = new Vector();

            for (int iInd = 0; iInd < iRowCount; iInd++) {
                Vector oTemp = new Vector();

                // getRowIndex turns a display position into the table's row index, and that row's
                // trading symbol cell is the key into oScripMap.
                CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(table.getRowIndex(iInd), ((Integer) oColumns.get("TradeSymbol")).intValue()));

                oTemp.add(cScripinfo.oExchange);
                oTemp.add(cScripinfo.oScripNo);
                oTemp.add(cScripinfo.oScripName);

                oRows.add(0, oTemp);
            }

            oRowSet.add(oRows);
        } catch (Exception ex) {
            System.out.println("Error at row saving");
        }

        try {
            URLConnection urlCon = getServletConnectionToSave();
            OutputStream outstream = urlCon.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);
            oos.writeObject(oRowSet);
            oos.flush();
            oos.close();
            InputStream instr = urlCon.getInputStream();
            ObjectInputStream inputFromServlet = openReplyStream(instr);
            oResult = (String) inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
        } catch (Exception ex) {
            System.out.println("exec-qa" + ex);
            oResult = " Error  while  Saving                      " + ex;
        }
    }


    /**
     * F7 and the Color button open the settings dialog here, 460 wide, while the Settings button
     * opens it 390 wide; otherwise the two paths match.
     */
    public void shortcut_action() {

        try {
            Vector col = new Vector();
            col = readColumns();

            if (bcolumn == false) {
                settingsDialog = new SettingsDialog(this, getCodeBase(), clntid, col, table);
                settingsDialog.setSize(460, 330);
                bcolumn = true;
                settingsDialog.setVisible(true);

            } else {
                if (settingsDialog.isShowing()) {
                    settingsDialog.dispose();
                }

                settingsDialog = new SettingsDialog(this, getCodeBase(), clntid, col, table);

                settingsDialog.setSize(460, 330);
                settingsDialog.setVisible(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // ActionAdapter for popup menu
    class ActionAdapter_popup implements MouseListener
    {
        /**
         * Popup menu listener; only mousePressed acts.
         */
        public ActionAdapter_popup() {
        }

        public void mouseReleased(MouseEvent me) {
        }

        public void mouseClicked(MouseEvent me) {
        }

        public void mouseExited(MouseEvent me) {
        }

        public void mouseEntered(MouseEvent me) {
        }

        /**
         * Runs the session check, then only a left press dispatches; each branch compares the
         * event source with one menu item and acts on iSelectedRow's scrip or exchange.
         */
        public void mousePressed(MouseEvent event) {
            SessionCheck();
            System.out.println("mousePressed------------------->" + ((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));

            if (event.getButton() == MouseEvent.BUTTON1) {
                if ((JMenuItem) event.getSource() == jmiBuyOrder) {
                    buyOrderWindow(true);
                }
                if ((JMenuItem) event.getSource() == jmiSellOrder) {
                    sellOrderWindow(true);
                }
                if ((JMenuItem) event.getSource() == jmiOrderBook) {
                    OrderBookWindow(((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));
                }
                if ((JMenuItem) event.getSource() == jmiTradeBook) {
                    tradeBookWindow(((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));
                }
                if ((JMenuItem) event.getSource() == jmiGraph) {
                    showGraph();
                }
                if ((JMenuItem) event.getSource() == jmiAddScrip) {
                    addScrip();
                }
                if ((JMenuItem) event.getSource() == jmiDeleteScrip) {
                    deleteScrip();
                }

                if ((JMenuItem) event.getSource() == jmiRmsLimits) {
                    rmsReport();
                }
                if ((JMenuItem) event.getSource() == jmiPosition) {
                    positionReport((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()));
                }
                if ((JMenuItem) event.getSource() == jmiHolding) {
                    RMSholdingReport();
                }
                if ((JMenuItem) event.getSource() == jmiRmsSubLimits) {
                    RMSSublimits();
                }
                if ((JMenuItem) event.getSource() == jmiMbaQty) {
                    PopMbaFrame();
                }
                if ((JMenuItem) event.getSource() == jmiMbaValue) {
                    PopMbaValueFrame();
                }
            }
        }
    }

    /**
     * Rebuilds the header from sColumnList using the part before "=" of each entry; it stops at
     * the first null or bad entry, so columns after a gap are dropped. If the header cannot be
     * built, the master list is used.
     */
    public void UpdateTable() {
        System.out.println("Coming in Update Table");
        System.out.println("in Update Table --->" + sColumnList.length);
        Vector oVecColumns = new Vector();
        String[] saHeader;
        try {
            try {
                for (int i = 0; i < sColumnList.length; i++) {
                    try {
                        String column[] = sColumnList[i].split("\\=");
                        oVecColumns.add(column[0]);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            saHeader = new String[oVecColumns.size()];

            for (int iInd = 0; iInd < oVecColumns.size(); iInd++) {
                saHeader[iInd] = (String) oVecColumns.get(iInd);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            saHeader = new String[sMasterColumnList.length];
            saHeader = sMasterColumnList;
        }
        ColumnCount = saHeader.length;
        try {
            table.setHeader(saHeader);
            SetTableLookAndFeel();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the grid with one column per usable sColumnList entry, e.g. "LTRate=60" adds header
     * "LTRate"; null slots are skipped with a message. Font, selection colours and size are set,
     * then SetTableLookAndFeel fills oColumns and widths.
     */
    public Table PopulateTable() {
        System.out.println("Coming in Populate Table");
        System.out.println("The Size of the Columnlist-->" + sColumnList.length);
        Vector oVecColumns = new Vector();
        String[] saHeader;
        try {

            for (int i = 0; i < sColumnList.length; i++) {

                try {
                    String column[] = sColumnList[i].split("\\=");
                    oVecColumns.add(column[0]);

                } catch (Exception ex) {
                    System.out.println("Initialized to 24 but Removed some" + ex.toString());
                }
            }
            saHeader = new String[oVecColumns.size()];

            for (int iInd = 0; iInd < oVecColumns.size(); iInd++) {
                saHeader[iInd] = (String) oVecColumns.get(iInd);
            }
        } catch (Exception e) {
            System.out.println(e.toString() + " Column file not found ");
            saHeader = new String[sMasterColumnList.length];
            saHeader = sMasterColumnList;
        }
        ColumnCount = saHeader.length;
        // ColumnCount fixes the table's column count; AddNewScrip builds rows of exactly this
        // length.
        table = new MWTable(ColumnCount, this);
        table.addTableListener(this);
        table.setFont("rowFont", fRowFont);
        table.setBackground(new Color(214, 214, 206));
        table.setSelectionMode(1);
        table.setSelectionBackground(cSelectedRow);
        table.setSelectionForeground(Color.blue);
        table.setPreferredSize(getSize().width - 6, new Integer(getParameter("TABLEHEIGHT")).intValue() - 100);
        try {
            table.setHeader(saHeader);
            SetTableLookAndFeel();
        } catch (Exception e) {
        }

        return table;
    }


    /**
     * Opens one depth dialog for the selected row when none is showing: symbols FUTIRT and FUTIRD
     * get the eight-column futures dialog, all others the per-exchange one.
     */
    public void PopMboMbpFrame() {
        if (!bIsMboMbpShowing) {
            //if exch == FUT then swap
            CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, ((Integer) oColumns.get("TradeSymbol")).intValue()));
            if ((cScripinfo.oSymbol != null) && ((cScripinfo.oSymbol.equalsIgnoreCase("FUTIRT")) || (cScripinfo.oSymbol.equalsIgnoreCase("FUTIRD")))) {
                PopExchangeMboMbpFrameFUT(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            } else {
                PopExchangeMboMbpFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            }
        }
    }

    /**
     * Same as PopMboMbpFrame but first stores control in the static controlFlag; tableClicked
     * passes true.
     */
    public void PopMboMbpFrame(boolean control) {
        controlFlag = control;
        if (!bIsMboMbpShowing) {
            //if exch == FUT then swap
            CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, ((Integer) oColumns.get("TradeSymbol")).intValue()));
            if ((cScripinfo.oSymbol != null) && ((cScripinfo.oSymbol.equalsIgnoreCase("FUTIRT")) || (cScripinfo.oSymbol.equalsIgnoreCase("FUTIRD")))) {
                PopExchangeMboMbpFrameFUT(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            } else {
                PopExchangeMboMbpFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            }
        }
    }

    /**
     * Only CDS rows open the MBA quantity dialog; any other exchange gets a warning dialog
     * instead.
     */
    public void PopMbaFrame()
	{
	if (bIsMbaShowing == false)
	    {
		if (table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString().equalsIgnoreCase("CDS"))
		    {
			PopExchangeMbaFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
		    }
		else
		    {
			System.out.println("OTHER THAN CDS");
			warningDialog waring = new warningDialog(this,
								 " Please Select CDS script to View MBA ");
			waring.setAlwaysOnTop(true);
			waring.setVisible(true);

		    }
	    }

    }

    /**
     * Value variant of PopMbaFrame with the same CDS rule; errors while showing the warning are
     * ignored here.
     */
    public void PopMbaValueFrame()
	{
	if (bIsMbaValueShowing == false)
	    {
		if (table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString().equalsIgnoreCase("CDS"))
		    {
			PopExchangeMbaValueFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());

		    }

		else
		    {
			System.out.println("OTHER THAN CDS");
			try
			    {
				warningDialog waring = new warningDialog(this,
									 " Please Select CDS script to View MBA ");
				waring.setAlwaysOnTop(true);
				waring.setVisible(true);

			    }
			catch (Exception e)
			    {
			    }

		    }
	    }

    }

    /**
     * Builds an 11-column table with five blank rows and a dialog with an ideal-price label,
     * centres it over the applet, asks the message thread for CDS MBA values and shows it.
     */
    public void PopExchangeMbaValueFrame(String Exchange_seg)
	{
	String[] saMbaHeader	= { "Impact Cost", "Buy Total Value", "Buy WAP", "Cum Buy Qty", "Buy Price", "", "Sell Price", "Cum Sell Qty", "Sell WAP", "Sell Total Value", "Impact Cost" };

	mbaValueTable = new Table(11);
	mbaValueTable.setColumnStretchOn(true);

	String saMbaRows[] = new String[11];
	for (int j = 0; j < 11; j++)
	    {
		saMbaRows[j] = "";
	    }
	for (int iRow = 0; iRow < 5; iRow++)
	    {
		mbaValueTable.setRow(iRow, saMbaRows);
	    }

	Color cHdrFrgnd = new Color(176, 72, 28);
	Color cHdrBkgnd = new Color(249, 234, 217);

	// The scrip is found in two steps: oRevSelectRow gives the scrip-number-plus-exchange key of
	// the selected row, and oQuoteMap gives its CScripInfo.
	CScripInfo objScripInfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
	BorderLayout layoutMbombp = new BorderLayout();
	layoutMbombp.setVgap(0);
	layoutMbombp.setHgap(0);
	dlgMbaValue = new MbaValueDlg("MBAValue", objScripInfo, this);
	SpringLayout spl = new SpringLayout();

	Panel panel = new Panel();
	panel.setLayout(spl);

	IdealPrice = new Label();
	IdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));

	panel.add(jLIdealPrice);
	panel.add(IdealPrice);

	jLIdealPrice.setLabelFor(IdealPrice);

	try
	    {
		SpringUtilities.makeCompactGrid(panel,
						1, 2,
						5, 5, //initX, initY
						6, 6);       //xPad, yPad
	    }
	catch (Exception e)

	    {
	    }

	try
	    {
		mbaValueTable.setHeader(saMbaHeader);
		mbaValueTable.setBackground(cHdrBkgnd);
		mbaValueTable.setForeground(cHdrFrgnd);
		int iRowCount = mbaValueTable.getRowCount();
		for (int iInd = 0; iInd < iRowCount; iInd++)
		    {
			mbaValueTable.setRowBackground(iInd, cNSE);
			mbaValueTable.setRowForeground(iInd, cUnchanged);
		    }
		SetMba(mbaValueTable);
		if (dlgMbaValue.getSize() == null)
		    {
			dlgMbaValue.getSize().width = 200;
		    }
		// The width is read before setSize(900, 200) below, so it is the dialog's size right after
		// construction.
		mbaValueTable.setPreferredSize(dlgMbaValue.getSize().width, 110);

	    }
	catch (Exception ex)
	    {
		System.out.println("exception!!!!!!!!!!!!!!!!!!" + ex);
		ex.printStackTrace();
	    }

	dlgMbaValue.setLayout(layoutMbombp);
	dlgMbaValue.setSize(900, 200);
	dlgMbaValue.setResizable(false);

	dlgMbaValue.add(mbaValueTable, BorderLayout.NORTH);
	dlgMbaValue.add(panel, BorderLayout.CENTER);
	dlgMbaValue.addWindowListener(new java.awt.event.WindowAdapter()
				      {
					  public void windowClosing(WindowEvent e)
					  {
					      bIsMbaValueShowing = false;
					  }
				      });

	Rectangle bounds = this.getBounds();

	bounds.x = this.getLocationOnScreen().x;
	bounds.y = this.getLocationOnScreen().y;
	// Centres the dialog over the applet on screen: an applet at (100, 50) sized 1000 by 600 puts
	// a 900 by 200 dialog at (150, 250).
	dlgMbaValue.setBounds(bounds.x + (bounds.width - dlgMbaValue.getSize().width) / 2,
			      bounds.y + (bounds.height - dlgMbaValue.getSize().height) / 2,
			      dlgMbaValue.getSize().width,
			      dlgMbaValue.getSize().height);

	// Draws an outline on the applet at the dialog's relative position; it is lost on the applet's
	// next repaint.
	Graphics g = this.getGraphics();
	g.setColor(Color.black);
	g.draw3DRect((bounds.width - dlgMbaValue.getSize().width) / 2,
		     (bounds.height - dlgMbaValue.getSize().height) / 2,
		     dlgMbaValue.getSize().width,
		     dlgMbaValue.getSize().height, true);
	g.dispose();

	// The data request is sent only for CDS; PopMbaValueFrame calls this method only for CDS rows.
	if (Exchange_seg.equals("CDS"))
	    {
		tClientThread.GetCdeMbaValue(objScripInfo.oScripNo);
	    }
 
	// Set before showing, so a further request is ignored until the window-closing listener clears
	// it.
	bIsMbaValueShowing = true;


	dlgMbaValue.setVisible(true);
	}

    /**
     * Quantity variant of the MBA dialog, with the same layout and centring and GetCdeMba as the
     * request.
     */
    public void PopExchangeMbaFrame(String Exchange_seg)
	{
	String[] saMbaHeader	= { "Impact Cost", "Buy Total Value", "Buy WAP", "Cum Buy Qty", "Buy Price", "", "Sell Price", "Cum Sell Qty", "Sell WAP", "Sell Total Value", "Impact Cost" };

	mbaTable = new Table(11);
	mbaTable.setColumnStretchOn(true);

	String saMbaRows[] = new String[11];
	for (int j = 0; j < 11; j++)
	    {
		saMbaRows[j] = "";
	    }

	for (int iRow = 0; iRow < 5; iRow++)
	    {
		mbaTable.setRow(iRow, saMbaRows);
	    }

	Color cHdrFrgnd = new Color(176, 72, 28);
	Color cHdrBkgnd = new Color(249, 234, 217);

	CScripInfo objScripInfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
	BorderLayout layoutMbombp = new BorderLayout();
	layoutMbombp.setVgap(0);
	layoutMbombp.setHgap(0);
	dlgMBA = new MbaDialog("MBA", objScripInfo, this);
	SpringLayout spl = new SpringLayout();

	Panel panel = new Panel();
	panel.setLayout(spl);

	IdealPrice = new Label();
	IdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));

	panel.add(jLIdealPrice);
	panel.add(IdealPrice);

	jLIdealPrice.setLabelFor(IdealPrice);

	try
	    {
		SpringUtilities.makeCompactGrid(panel,
						1, 2, //rows, cols
						5, 5, //initX, initY
						6, 6);       //xPad, yPad
	    }
	catch (Exception e)
	    {
	    }

	try
	    {
		mbaTable.setHeader(saMbaHeader);
		mbaTable.setBackground(cHdrBkgnd);
		mbaTable.setForeground(cHdrFrgnd);

		int iRowCount = mbaTable.getRowCount();
		System.out.println("iRowCount------------------------------>" + iRowCount);

		for (int iInd = 0; iInd < iRowCount; iInd++)
		    {
			mbaTable.setRowBackground(iInd, cNSE);
			mbaTable.setRowForeground(iInd, cUnchanged);
		    }
		SetMba(mbaTable);
		if (dlgMBA.getSize() == null)
		    {
			dlgMBA.getSize().width = 200;
		    }
		mbaTable.setPreferredSize(dlgMBA.getSize().width, 110);

	    }
	catch (Exception ex)
	    {
		System.out.println("exception!!!!!!!!!!!!!!!!!!" + ex);
		ex.printStackTrace();
	    }

	dlgMBA.setLayout(layoutMbombp);
	dlgMBA.setSize(900, 200);
	dlgMBA.setResizable(false);

	dlgMBA.add(mbaTable, BorderLayout.NORTH);
	dlgMBA.add(panel, BorderLayout.CENTER);
	dlgMBA.addWindowListener(new java.awt.event.WindowAdapter()
				 {
					 public void windowClosing(WindowEvent e)
					 {
						 bIsMbaShowing = false;
					 }
				 });

	Rectangle bounds = this.getBounds();

	bounds.x = this.getLocationOnScreen().x;
	bounds.y = this.getLocationOnScreen().y;
	dlgMBA.setBounds(bounds.x + (bounds.width - dlgMBA.getSize().width) / 2,
			 bounds.y + (bounds.height - dlgMBA.getSize().height) / 2,
			 dlgMBA.getSize().width,
			 dlgMBA.getSize().height);

	Graphics g = this.getGraphics();
	g.setColor(Color.black);
	g.draw3DRect((bounds.width - dlgMBA.getSize().width) / 2,
		     (bounds.height - dlgMBA.getSize().height) / 2,
		     dlgMBA.getSize().width,
		     dlgMBA.getSize().height, true);
	g.dispose();

	if (Exchange_seg.equals("CDS"))
	    {
		tClientThread.GetCdeMba(objScripInfo.oScripNo);
	    }

	bIsMbaShowing = true;

	dlgMBA.setVisible(true);
	}

    /**
     * Builds and shows the depth dialog for the selected row: a table of five blank rows, twelve
     * labelled summary values, then a depth request sent to the thread for the row's exchange.
     */
    public void PopExchangeMboMbpFrame(String Exchange_seg)
	{
        // BSE shows a 4-column MBP table without the order-count columns
        String[] saMboMbpHeader = { "No", "BuyQty", "BuyRate", "SellRate", "SellQty", "No" };
        
        if(Exchange_seg.equals("BSE"))
        {
            mbombpTable = new Table( 4 );
            saMboMbpHeader[0] = "BuyQty";
            saMboMbpHeader[1] = "BuyRate";
            saMboMbpHeader[2] = "SellRate";
            saMboMbpHeader[3] = "SellQty";
        }
        else
        {
            mbombpTable = new Table( 6 );
        }
     		mbombpTable.setColumnStretchOn( true );

		// Blank cells give each of the five rows its full width before data arrives.
		String saMboMbpRows[] = new String[6];
		for ( int j = 0; j < 6; j++ ){
			saMboMbpRows[ j ] = "";
		}
		for(int iRow=0; iRow<5; iRow++){
				mbombpTable.setRow( iRow, saMboMbpRows );
		}

        
		Color cHdrFrgnd = new Color( 176, 72, 28 );
		Color cHdrBkgnd = new Color( 249, 234, 217 );

		CScripInfo objScripInfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get( new Integer(iSelectedRow)));
		BorderLayout layoutMbombp = new BorderLayout();
		layoutMbombp.setVgap(0);
    	layoutMbombp.setHgap(0);
		dlgMBOMBP = new MboMbpDlg( "MBOMBP", objScripInfo, this);
		SpringLayout spl = new SpringLayout(); 

		Panel panel = new Panel();
		panel.setLayout(spl);

		lblPrevCloseVal = new Label();
		lblOpenVal = new Label();
		lblHighVal = new Label();
		lblLowVal = new Label();
		lblTotalBuyVal = new Label();
		lblTotalSellVal = new Label();
		lblNetChangeVal = new Label();
		lblPerChangeVal = new Label();
		lblVolTradedVal = new Label();
		lblAvgTrdPriceVal = new Label();
		lblYearlyHighVal = new Label();
		lblYearlyLowVal = new Label();

		lblPrevCloseVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblHighVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblLowVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblTotalBuyVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblTotalSellVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblNetChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblPerChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblVolTradedVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblAvgTrdPriceVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblYearlyHighVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblYearlyLowVal.setFont(new Font("Verdana", Font.PLAIN, 11) );

		panel.add(jLPrvClse);
		panel.add(lblPrevCloseVal);
		jLPrvClse.setLabelFor(lblPrevCloseVal);

		panel.add(jLOpenVal);
		panel.add(lblOpenVal);
		jLOpenVal.setLabelFor(lblOpenVal);

		panel.add(jLHighVal);
		panel.add(lblHighVal);
		jLHighVal.setLabelFor(lblHighVal);

		panel.add(jLLowVal);
		panel.add(lblLowVal);
		jLLowVal.setLabelFor(lblLowVal);

		panel.add(jLTotBuy);
		panel.add(lblTotalBuyVal);
		jLTotBuy.setLabelFor(lblTotalBuyVal);

		panel.add(jLTotSel);
		panel.add(lblTotalSellVal);
		jLTotSel.setLabelFor(lblTotalSellVal);

		panel.add(jLNetChng);
		panel.add(lblNetChangeVal);
		jLNetChng.setLabelFor(lblNetChangeVal);

		panel.add(jLPerChng);
		panel.add(lblPerChangeVal);
		jLPerChng.setLabelFor(lblPerChangeVal);

		panel.add(jLVolTrade);
		panel.add(lblVolTradedVal);
		jLVolTrade.setLabelFor(lblVolTradedVal);

		panel.add(jLAvgTrd);
		panel.add(lblAvgTrdPriceVal);
		jLAvgTrd.setLabelFor(lblAvgTrdPriceVal);

		panel.add(jLYearHigh);
		panel.add(lblYearlyHighVal);
		jLYearHigh.setLabelFor(lblYearlyHighVal);

		panel.add(jLYearLow);
		panel.add(lblYearlyLowVal);
		jLYearLow.setLabelFor(lblYearlyLowVal);

		// Twelve caption-value pairs make 24 components, which must equal 6 rows by 4 columns for
		// makeCompactGrid.
		SpringUtilities.makeCompactGrid( panel,
										6,4, //rows, cols
										5, 5,	//initX, initY
										6, 6);//xPad, yPad

		try{

		      		mbombpTable.setHeader( saMboMbpHeader );
		      		mbombpTable.setBackground( cHdrBkgnd );
		      		mbombpTable.setForeground( cHdrFrgnd );
   					int iRowCount=mbombpTable.getRowCount();
   					for (int iInd=0; iInd<iRowCount; iInd++)
					{
	   					mbombpTable.setRowBackground(iInd, cNSE);
    					mbombpTable.setRowForeground( iInd, cUnchanged );
					}
                    // BSE widths come from SetBseMboMbpTableLookAndFeel; every other exchange uses
                    // the six-column layout.
                    if(Exchange_seg.equals("BSE"))
                    {
                        SetBseMboMbpTableLookAndFeel( mbombpTable );
                    }
                    else
                    {	
						SetMboMbpTableLookAndFeel(mbombpTable );
					}
					mbombpTable.setPreferredSize( dlgMBOMBP.getSize().width, 110);

		}catch( Exception ex ){
		}

		dlgMBOMBP.setLayout(layoutMbombp);
		dlgMBOMBP.setSize(380,370);
		dlgMBOMBP.setResizable(false);

		dlgMBOMBP.add( mbombpTable, BorderLayout.NORTH);
		dlgMBOMBP.add( panel, BorderLayout.CENTER );
		dlgMBOMBP.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				bIsMboMbpShowing = false;
			}
		});

		Rectangle bounds = this.getBounds();

		bounds.x = this.getLocationOnScreen().x;
		bounds.y = this.getLocationOnScreen().y;
		dlgMBOMBP.setBounds(bounds.x + (bounds.width-dlgMBOMBP.getSize().width)/2, bounds.y + (bounds.height-dlgMBOMBP.getSize().height)/2, dlgMBOMBP.getSize().width, dlgMBOMBP.getSize().height);
  		
		Graphics g= this.getGraphics();
		g.setColor(Color.black);
	    g.draw3DRect( (bounds.width-dlgMBOMBP.getSize().width)/2, (bounds.height-dlgMBOMBP.getSize().height)/2, dlgMBOMBP.getSize().width, dlgMBOMBP.getSize().height, true );
	    g.dispose();

		// One request per exchange segment; an exchange not listed gets the dialog without any
		// data request.
		if ( Exchange_seg.equals("NSE") ){
			tClientThread.GetNseMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("BSE") ){
			tClientThread.GetBseMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("NFO") ){
			tClientThread.GetNseFoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("NCDEX") ){
			tClientThread.GetNcxFoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("CDS") ){
			tClientThread.GetCfoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("NMCE") ){
			tClientThread.GetNmceMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("ICEX") ){
			tClientThread.GetIcxMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("MCX") ){
			tClientThread.GetMcxFoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("BFO") ){
			tClientThread.GetBfoMboMbp( objScripInfo.oScripNo );
		}
		bIsMboMbpShowing = true;
		dlgMBOMBP.setVisible( true );

	}	

	/**
	 * Futures depth dialog: eight columns split into bid and ask sides with yield columns, the
	 * same summary labels plus FDY and VP check boxes whose item events go to this applet, and a
	 * request sent only for CDS.
	 */
	public void PopExchangeMboMbpFrameFUT(String exchangeSeg) {
		try {
			String[] header;
			mbombpTableFUT = new Table(8);
			mbombpTableFUT.setColumnStretchOn(true);

			header = new String[] { "No", "BuyQty", "BuyYield", "BuyRate",
					"SellRate", "SellYield", "SellQty", "No" };
			String[] saRows = new String[8];

			for (int z = 0; z < 8; z++) {
				saRows[z] = "";
			}
			for (int z = 0; z < 5; z++) {
				mbombpTableFUT.setRow(z, saRows);
			}

			Color cHeadingColor = new Color(176, 72, 28);

			CScripInfo objScripInfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));

			BorderLayout borderLayout;

			borderLayout = new BorderLayout();

			borderLayout.setVgap(0);
			borderLayout.setHgap(0);

			dlgMBOMBPFUT = new MboMbpFUTDlg("MBOMBPFUT", objScripInfo, this);

			SpringLayout springLayout = new SpringLayout();
			Panel panelHeading = new Panel();
			panelHeading.setLayout(springLayout);
			jcFDY = new JCheckBox("");
			jcVP = new JCheckBox("");

			lblPrevCloseVal = new Label();
			lblOpenVal = new Label();
			lblHighVal = new Label();
			lblLowVal = new Label();
			lblTotalBuyVal = new Label();
			lblTotalSellVal = new Label();
			lblNetChangeVal = new Label();
			lblPerChangeVal = new Label();
			lblVolTradedVal = new Label();
			lblAvgTrdPriceVal = new Label();
			lblYearlyHighVal = new Label();
			lblYearlyLowVal = new Label();
			lblPrevCloseVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblTotalBuyVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblTotalSellVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblNetChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblPerChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblVolTradedVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblAvgTrdPriceVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblYearlyHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblYearlyLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			
			jcFDY.setBackground(new Color(236, 233, 216));
			jcFDY.setForeground(new Color(176, 72, 28));
			jcVP.setBackground(new Color(236, 233, 216));
			jcVP.setForeground(new Color(176, 72, 28));

			panelHeading.add(jLPrvClse);
			panelHeading.add(lblPrevCloseVal);
			jLPrvClse.setLabelFor(lblPrevCloseVal);

			panelHeading.add(jLOpenVal);
			panelHeading.add(lblOpenVal);
			jLOpenVal.setLabelFor(lblOpenVal);

			panelHeading.add(jLHighVal);
			panelHeading.add(lblHighVal);
			jLHighVal.setLabelFor(lblHighVal);

			panelHeading.add(jLLowVal);
			panelHeading.add(lblLowVal);
			jLLowVal.setLabelFor(lblLowVal);

			panelHeading.add(jLTotBuy);
			panelHeading.add(lblTotalBuyVal);
			jLTotBuy.setLabelFor(lblTotalBuyVal);

			panelHeading.add(jLTotSel);
			panelHeading.add(lblTotalSellVal);
			jLTotSel.setLabelFor(lblTotalSellVal);

			panelHeading.add(jLNetChng);
			panelHeading.add(lblNetChangeVal);
			jLNetChng.setLabelFor(lblNetChangeVal);

			panelHeading.add(jLPerChng);
			panelHeading.add(lblPerChangeVal);
			jLPerChng.setLabelFor(lblPerChangeVal);

			panelHeading.add(jLVolTrade);
			panelHeading.add(lblVolTradedVal);
			jLVolTrade.setLabelFor(lblVolTradedVal);

			panelHeading.add(jLAvgTrd);
			panelHeading.add(lblAvgTrdPriceVal);
			jLAvgTrd.setLabelFor(lblAvgTrdPriceVal);

			panelHeading.add(jLYearHigh);
			panelHeading.add(lblYearlyHighVal);
			jLYearHigh.setLabelFor(lblYearlyHighVal);

			panelHeading.add(jLYearLow);
			panelHeading.add(lblYearlyLowVal);
			jLYearLow.setLabelFor(lblYearlyLowVal);

			panelHeading.add(jLFDY);
			panelHeading.add(jcFDY);
			jLFDY.setLabelFor(jcFDY);

			panelHeading.add(jLVP);
			panelHeading.add(jcVP);
			jLVP.setLabelFor(jcVP);

			jcFDY.addItemListener(this);
			jcVP.addItemListener(this);

			jcFDY.setSelected(false);
			jcVP.setSelected(false);
			jcFDY.setFocusable(false);
			jcVP.setFocusable(false);

			// Fourteen caption-value pairs give 28 components, filling 7 rows by 4 columns.
			SpringUtilities.makeCompactGrid(panelHeading, 7, 4, 5, 5, 6, 6);

			try {
				mbombpTableFUT.setHeader(header);
				mbombpTableFUT.setBackground(new Color(249, 234, 217));
				mbombpTableFUT.setForeground(cHeadingColor);
				int iRowCount = (mbombpTableFUT.getRowCount()) - 1;

				for (int iInd = 0; iInd <= iRowCount; iInd++) {
					mbombpTableFUT.setRowBackground(iInd, this.cNSE);
					mbombpTableFUT.setRowForeground(iInd, this.cUnchanged);
				}
				SetMboMbpTableLookAndFeelFUT(mbombpTableFUT);
				mbombpTableFUT.setPreferredSize(dlgMBOMBPFUT.getSize().width, 110);
			} catch (Exception e) {
			}

			dlgMBOMBPFUT.setLayout(borderLayout);
			dlgMBOMBPFUT.setSize(470, 370);
			dlgMBOMBPFUT.setResizable(false);
			dlgMBOMBPFUT.add(mbombpTableFUT, "North");
			dlgMBOMBPFUT.add(panelHeading, "Center");
			dlgMBOMBPFUT.addWindowListener(new TableFocusCloseAdapter(this));
			Rectangle frameBounds = this.getBounds();
            frameBounds.x = getLocationOnScreen().x;
            frameBounds.y = getLocationOnScreen().y;
			dlgMBOMBPFUT.setBounds(frameBounds.x+ (frameBounds.width - dlgMBOMBPFUT.getSize().width) / 2, frameBounds.y + (frameBounds.height - dlgMBOMBPFUT.getSize().height) / 2, dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height);

			Graphics g = this.getGraphics();
			g.setColor(Color.black);
			g.draw3DRect((frameBounds.width - dlgMBOMBPFUT.getSize().width) / 2,
					(frameBounds.height - dlgMBOMBPFUT.getSize().height) / 2,
					dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height, true);
			g.dispose();

			if (exchangeSeg.equals("CDS")) {
				tClientThread.GetCfoMboMbpFUT(objScripInfo.oScripNo);
			}

			bIsMboMbpShowing = true;
			dlgMBOMBPFUT.setVisible(true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Width and alignment by header text for a ten-column MBA layout; only the first ten headers
	 * are visited, and the first column always gets width 39.
	 */
	public void SetMbaTableLookAndFeel(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 10; i++) {
			String str = header[i];

			System.out.println(str + "");

			if (i == 0) {
				table.setColumnWidth(i, 39);
			} else if (str.equals("ImpactCost")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Buy Total Value")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals(" Buy WAP")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Cum Buy Qty")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Buy Price ")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 5) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Sell Price")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
			} else {
				if (str.equals("Cum Sell Qty")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
				if (str.equals("Sell WAP")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
				if (str.equals("Sell Total Value")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
				if (str.equals("ImpactCost")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	

	/**
	 * Sets MBA column widths by header text. The empty header at index 5 matches the "" test
	 * before the i == 5 test, so it gets width 3; alignment code 2 is used for every column after
	 * the first.
	 */
	public void SetMba(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 11; i++) {
			String str = header[i];

			if (i == 0) {
				table.setColumnWidth(i, 95);
			} else if (str.equals("Impact Cost")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Buy Total Value")) {
				table.setColumnWidth(i, 110);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals(" Buy WAP")) {
				table.setColumnWidth(i, 70);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Cum Buy Qty")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Buy Price ")) {
				table.setColumnWidth(i, 70);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}  else if (str.equals("")) {
				table.setColumnWidth(i, 3);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}else if (i == 5) {
				table.setColumnWidth(i, 90);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Sell Price")) {
				table.setColumnWidth(i, 90);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Cum Sell Qty")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Sell WAP")) {
				table.setColumnWidth(i, 70);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Sell Total Value")) {
				table.setColumnWidth(i, 110);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Impact Cost")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	

	/**
	 * Six-column depth layout: column 0 ("No") 39 wide, column 5 ("No") 53 wide through its index,
	 * quantities 51 wide, BuyRate 53 and SellRate 51 with two decimals.
	 */
	public void SetMboMbpTableLookAndFeel(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 6; i++) {
			String str = header[i];

			if (i == 0) {
				table.setColumnWidth(i, 39);
			} else if (str.equals("BuyQty")) {
				table.setColumnWidth(i, 51);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyRate")) {
				table.setColumnWidth(i, 53);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 5) {
				table.setColumnWidth(i, 53);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellQty")) {
				table.setColumnWidth(i, 51);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellRate")) {
				table.setColumnWidth(i, 51);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	/**
	 * Eight-column futures layout: both "No" columns are 39 wide and every other column 58, with
	 * two decimals on the two rate columns.
	 */
	public void SetMboMbpTableLookAndFeelFUT(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 8; i++) {
			String str = header[i];

			if (i == 0) {
				table.setColumnWidth(i, 39);
			} else if (str.equals("BuyQty")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyYield")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyRate")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 7) {
				table.setColumnWidth(i, 39);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellQty")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellYield")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellRate")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	/**
	 * Four-column BSE layout: every column is 74 wide with alignment 2, and both rate columns get
	 * two decimals, 296 pixels in all.
	 */
	public void SetBseMboMbpTableLookAndFeel(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 4; i++) {
			String str = header[i];
			if (i == 0) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyRate")) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 3) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellRate")) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	

	/**
	 * Moves the highlight one display position up or down with the arrow keys, using
	 * getRowPosition and getRowIndex so reordered rows are followed; at the top or bottom the
	 * selection stays. The old row gets cBSE for BSE and cNSE for the other listed exchanges.
	 */
	public void navigation(KeyEvent e) {
		int iPosition;
		if (e.getKeyCode() == e.VK_UP) {
			try {
				if (iPrevRow != -1) {
					iPosition = table.getRowPosition(iPrevRow);
					if (iPosition == 0) {
						iSelectedRow = iSelectedRow + 0;
					} else {
						iSelectedRow = table.getRowIndex(iPosition - 1);
					}

					if (table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NSE")) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BSE"))) {
						table.setRowBackground(iPrevRow, this.cBSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("CDS"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("MCX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					}
					iPrevRow = iSelectedRow;
					table.setRowBackground(iSelectedRow, this.cSelectedRow);
				}
			} catch (Exception exception) {
			}
		} else if (e.getKeyCode() == e.VK_DOWN) {
			try {
				if (iPrevRow != -1) {
					int iRowcnt = table.getRowCount();
					iPosition = table.getRowPosition(iPrevRow);
					if (iPosition == iRowcnt - 1) {
						iSelectedRow = iSelectedRow + 0;
					} else {
						iSelectedRow = table.getRowIndex(iPosition + 1);
					}
					if (table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NSE")) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BSE"))) {
						table.setRowBackground(iPrevRow, this.cBSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("CDS"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("MCX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					}
					iPrevRow = iSelectedRow;
					table.setRowBackground(iSelectedRow, this.cSelectedRow);
				}
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * Table listener: a right click inside a row selects it and shows the popup at the mouse; a
	 * plain selection hides any open popup and moves the highlight. Either way the previous row's
	 * background is restored by its exchange before the new row is painted.
	 */
	public void tableSelection(TableEvent ev)
	{

		// right click: select the row and show the popup menu
		if (ev.getType() == TableEvent.RIGHT_CLICK)
		{
			try
			{

				Point p = ev.getMousePosition();
         	   p.y = p.y-2;

			       if (table.isSelectedRowInTable(p))
					{
			           	Object value[] = new Object[7];
			            iSelectedRow = ev.getRowIndex();

						if (iPrevRow != -1)	{
							if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NSE"))) {

	              	      table.setRowBackground(iPrevRow, cNSE);
	                }
	                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BSE"))) {
	                	table.setRowBackground(iPrevRow, cBSE);
	                }
	                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NFO"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
			           else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
				       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("CDS"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	               	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	             	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	              	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("MCX"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	            	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BFO"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }

			         		}

									iPrevRow = iSelectedRow;
			            	table.setRowBackground(iSelectedRow, cSelectedRow);



						Point pn = ev.getMousePosition();

						// The popup is placed on the scroll pane at the table's mouse coordinates.
						popup.show(mwatchPane, pn.x, pn.y);
				      }

		    }
		   catch (Exception ex) { }

		}
		// left click: select the row
		if ( ev.getType() == TableEvent.SELECTED)
		{
			try {
					if (popup.isShowing())	{
							popup.setVisible(false);
					}
	        		Object value[] = new Object[7];

					iSelectedRow = ev.getRowIndex();


			 		selection = true;

					if (iPrevRow != -1)	{

						if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NSE"))) {

        	            	table.setRowBackground(iPrevRow, cNSE);
                }
                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BSE"))) {
                	table.setRowBackground(iPrevRow, cBSE);
                }
                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NFO"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }

		           else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("CDS"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("MCX"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BFO"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
					}

					iPrevRow = iSelectedRow;
					table.setRowBackground(iSelectedRow, cSelectedRow);

			}
			catch (Exception ex) { }
		}

	}

    /**
     * Opens the depth dialog for the clicked row. After the first click it first closes whichever
     * depth dialog is open and unsubscribes its feed, then opens a new one; iPrevious is updated
     * at the end so the next click knows which row's feed to drop.
     */
    public void tableClicked(TableEvent ev)
	{
		       	iSelect = iSelectedRow;
		       	if ( iPrevious == -1){

		        	PopMboMbpFrame(true);
				}

		       	else {
				 if ( dlgMBOMBP !=null && dlgMBOMBP.isShowing() ){
						dlgMBOMBP.dispose();
						bIsMboMbpShowing = false;

						// The unsubscribe is chosen by the exchange of the earlier row, iPrevious,
						// and not the current one.
						if (table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NSE")) {
                      tClientThread.UnSubNseMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }
           	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("BSE")) {
			  	    tClientThread.UnSubBseMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }
           	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NCDEX")) {
			  	    tClientThread.UnSubNcxFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }
           	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NFO")) {
			  	    tClientThread.UnSubNseFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }
           		else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("CDS")) {
			  	    tClientThread.UnSubCFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }

								else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NMCE")) {
	              tClientThread.UnSubNmceMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	               }
	               	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("ICEX")) {
	              tClientThread.UnSubIcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	              }
	              	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("MCX")) {
	             	tClientThread.UnSubMcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	               	}
	               	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("BFO")) {
	             		tClientThread.UnSubBfoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	               	}
				}
				else if ( dlgMBOMBPFUT !=null && dlgMBOMBPFUT.isShowing() ){
					dlgMBOMBPFUT.dispose();
					bIsMboMbpShowing = false;
					CScripInfo objScripInfo;
					// The lookup and the exchange test both use the earlier row. A futures-depth
					// unsubscribe is only sent when it is CDS and the symbol is FUTIRT or FUTIRD.
					objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iPrevious, ((Integer)oColumns.get("TradeSymbol")).intValue()));
						String inst=objScripInfo.oSymbol;
					if (table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("CDS") && (inst.equals("FUTIRT")|| inst.equals("FUTIRD") ))
					   tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
				}
			  // Reopens for the new selection whether or not a dialog was showing.
			  PopMboMbpFrame(true);
		     }

		    selection = false;
		    iPrevious = iSelect;
	}


	/**
	 * The first status call only clears bSessionFirst; later calls store their argument in
	 * iStatus.
	 */
	public void setStatus(int iStat)
	{
		if (bSessionFirst)
			bSessionFirst = false;
		else
			iStatus= iStat;
	}

	/**
	 * Opens a buy order window for the selected row. Symbols starting with UND, COMDTY symbols and
	 * global index contracts (sGI "GI") get a warning; spot contracts (sContract_Id "SP") go to
	 * the page's SPOrder function; all others get an OrderFrame filled from a 16-element value
	 * array.
	 */
	public void buyOrderWindow(boolean oOType) {
	    CScripInfo objScripInfo=null;


	    SessionCheck();
	    bLogmsg=false;
		try {
  			objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
		}
		catch (Exception e) {}
			//  Stops placing orders for under Contracts
		  	if ( objScripInfo.oSymbol != null && objScripInfo.oSymbol.startsWith("UND") )
	   		{
		  		warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");		
				warning.show();
		  	}
			  else if(objScripInfo.oSymbol != null && objScripInfo.oSymbol.equals("COMDTY"))
    		{
    			warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");
    			warning.show();
    		}
    		else if(objScripInfo.sGI.equalsIgnoreCase("GI"))
    		{
    			warningDialog warning = new warningDialog(this, "Cannot Place Orders for Global Index Contracts");
    			warning.show();
    		}
	   else {
			if (!objScripInfo.sContract_Id.equals("SP")){	//if not CDS SPOT Contract
		         try
					{   Object value[] = new Object[16];
						objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
						String sName = objScripInfo.oScripName;
			    	    String sSeries = ""; // null/blank for fno scrips
						
						if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
						
						// Cash exchanges split the name at "--": "ABC--EQ" gives name "ABC" and
						// series "EQ"; derivative exchanges keep only the part before "--" and
						// leave the series blank. A name without "--" throws, and the order window
						// is not opened.
						sName = sName.substring(0, sName.indexOf("--"));
						sSeries = objScripInfo.oScripName.substring(objScripInfo.oScripName.indexOf("--")+2, objScripInfo.oScripName.trim().length());
						}
						
						else{
						sName = sName.substring(0, sName.indexOf("--"));
					   }
				   		value[0] = objScripInfo.oExchange;
				       System.out.println("cScripinfo.oExchange---------->"+objScripInfo.oExchange);	
			     		value[1] = sName;
			        		value[2] = sSeries;
						System.out.println("sSeries-->"+sSeries);
	                	value[3] = objScripInfo.oScripNo;
               			value[4] = "" + (String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("LTRate")).intValue())); //get LTRate from table
						value[5] = "Buy";
					// Derivative fields: symbol, expiry text from getExpDate, option type, strike
					// divided by 100 (e.g. 250000 becomes "2500.0"), raw expiry seconds and board
					// lot.
					if (value[0].equals("BFO") || value[0].equals("MCX") || value[0].equals("NFO") || value[0].equals("NCDEX") || value[0].equals("CDS") || value[0].equals("NMCE")|| value[0].equals("ICEX"))	{
  				     		value[6] = objScripInfo.oSymbol;
						value[7] = getExpDate(objScripInfo.iExpiryDate, objScripInfo.oExchange).toString();
						value[8] = objScripInfo.sOptionType;
						value[9] = String.valueOf(objScripInfo.iStrikePrice/100F);
						value[10] = String.valueOf(objScripInfo.iExpiryDate);
						value[11] = String.valueOf(objScripInfo.iBoardLotQty);
					}
					if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
			          	value[12] = objScripInfo.oScripName;
					}
					else {
						value[12]=sName;
			     	}
			      	value[13] = objScripInfo.sTradingSym;
			      	// value[14] carries the caller's order-type flag, false from the AMBuyOrder
			      	// option, and value[15] the scrip's price precision.
			      	value[14] = new Boolean(oOType);
			      	value[15] = new Short(objScripInfo.shPrecision);

                  String sType="B";
                		String sMtouchLine="";
                		// A buy pre-fills the best sell rate from the grid; an "ATO" cell becomes
                		// "0".
                		if(table.getCell(iSelectedRow, ((Integer)oColumns.get("SellRate")).intValue()).equals("ATO"))
                		      sMtouchLine="0";
                		else
                			   sMtouchLine=(String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("SellRate")).intValue()));
                               try{
                			   // nseBuyFrame is null before the first buy, and the catch absorbs
                			   // that case.
                			   if (nseBuyFrame.isShowing()) {
			   		           	nseBuyFrame.dispose();
		           	           }
                				}catch(Exception e){}

			           nseBuyFrame = new OrderFrame(this, sType, sMtouchLine, value, oOType);
			           nseBuyFrame.jtTotalQty.requestFocusInWindow();
				       try{
			          if (nseSellFrame.isShowing()) {
			          	nseSellFrame.dispose();
			          }
				       }
				       catch(Exception ex){}

				        			       
		          // The constructor shows a frame it could build; one it could not stays hidden.
		          if (nseBuyFrame.isShowing())
		          nseBuyFrame.setVisible(true);
					}
				catch (Exception ex) 
					{
					}
			}
			else{	// for CDS SPOT Contracts
				Object value[] = new Object[3];
			    	// Spot orders go to the page as "scripNo|tradingSymbol", the exchange and side
			    	// "B".
			    	value[0] = objScripInfo.oScripNo + "|" + objScripInfo.sTradingSym ;
		       	value[1] = objScripInfo.oExchange;
	               value[2] = "B";  		//BUY
		   			       try {
					    win.call("SPOrder", value);
	 				}
						catch (JSException ex) {
		    				    ex.printStackTrace();
						}

		}
		}
	}
	//**Sell Order Window Popup
	public void sellOrderWindow(boolean oOtype) {

		// Sell counterpart of buyOrderWindow with the same checks and value layout; the best buy
		// rate pre-fills the price, and any open buy window is closed.
		SessionCheck();
		CScripInfo objScripInfo=null;
		bLogmsg=false;
		try {
  			objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
		}
		catch (Exception e) {}
			//  Stops placing orders for under Contracts
		  	if ( objScripInfo.oSymbol != null && objScripInfo.oSymbol.startsWith("UND") )
	   		{
		  		warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");		
				warning.show();
		  	}
			  else if(objScripInfo.oSymbol != null && objScripInfo.oSymbol.equals("COMDTY"))
    		{
    			warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");
    			warning.show();
    		}
    		else if(objScripInfo.sGI.equalsIgnoreCase("GI"))
    		{
    			warningDialog warning = new warningDialog(this, "Cannot Place Orders for Global Index Contracts");
    			warning.show();
    		}
    		
    		else{
			if (!objScripInfo.sContract_Id.equals("SP")){	//if not CDS SPOT Contract

			callRef();
			try
			{
           	Object value[] = new Object[16];
  			objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
			String sName = objScripInfo.oScripName;
    	    String sSeries = ""; // null/blank for fno scrips
			
			if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
			
			sName = sName.substring(0, sName.indexOf("--"));
			sSeries = objScripInfo.oScripName.substring(objScripInfo.oScripName.indexOf("--")+2, objScripInfo.oScripName.trim().length());
			}
			
			else{
			sName = sName.substring(0, sName.indexOf("--"));
		   }
	   		value[0] = objScripInfo.oExchange;
     		value[1] = sName;
        	value[2] = sSeries;
     		value[3] = objScripInfo.oScripNo;
              value[4] = "" + (String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("LTRate")).intValue())); //get LTRate from table
			 
			value[5] = "Sell";

		if (value[0].equals("BFO") || value[0].equals("MCX") || value[0].equals("NFO") || value[0].equals("NCDEX") || value[0].equals("CDS") || value[0].equals("NMCE") || value[0].equals("ICEX"))	{
		value[6] = objScripInfo.oSymbol;
		value[7] = getExpDate(objScripInfo.iExpiryDate, objScripInfo.oExchange).toString();
		value[8] = objScripInfo.sOptionType;
		value[9] = String.valueOf(objScripInfo.iStrikePrice/100F);
		value[10] = String.valueOf(objScripInfo.iExpiryDate);
		value[11] = String.valueOf(objScripInfo.iBoardLotQty);
		}
	if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
          	value[12] = objScripInfo.oScripName;
		}
		else {
			value[12]=sName;
    	}
        value[13] = objScripInfo.sTradingSym;
      	value[14] = new Boolean(oOtype);
      	value[15] = new Short(objScripInfo.shPrecision);

           String sType="S";
        		String sMtouchLine="";
        		// A sell pre-fills the best buy rate from the grid; an "ATO" cell becomes "0".
        		if(table.getCell(iSelectedRow, ((Integer)oColumns.get("BuyRate")).intValue()).equals("ATO"))
        		      sMtouchLine="0";
        		else
        			   sMtouchLine=(String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("BuyRate")).intValue()));
                       try{
        			   if (nseBuyFrame.isShowing()) {
	   		           	nseBuyFrame.dispose();
                	}}catch(Exception e){}

             nseSellFrame = new OrderFrame(this, sType, sMtouchLine, value, oOtype);
	         nseSellFrame.jtTotalQty.requestFocusInWindow();	

               
		if (nseBuyFrame != null && nseBuyFrame.isShowing()) {
           	nseBuyFrame.dispose();
        }
		if (nseSellFrame.isShowing())
		nseSellFrame.show();
		}
		catch (Exception ex) {
                	
                	System.out.println("exception1"+ex);
		}
		}
		else{	// for CDS SPOT Contracts
			Object value[] = new Object[3];
			System.out.println("Coming into CDS Scripts");
		    	value[0] = objScripInfo.oScripNo + "|" + objScripInfo.sTradingSym ;
	       	value[1] = objScripInfo.oExchange;
               value[2] = "S";  		//SELL
	   			       try {
			    win.call("SPOrder", value);
	 }
		catch (JSException ex) {
		}
		}
    }
	}
	 
	/**
	 * Sends the selected scrip to the page's showGraph: NSE rows pass the symbol and an empty
	 * rate, other rows "nodata" and the last trade rate; value[6] ends as a single space.
	 */
	public void showGraph()
	{
		Object value[] = new Object[7];

	        // get scrip info object for the selected row
		CScripInfo objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
				value[0] = objScripInfo.oExchange;
	   	value[1] = objScripInfo.oScripName;
	   	value[2] = objScripInfo.oScripNo;

		try
		{
			//Fetch index name
	     		if (value[0].equals("NSE"))
				{
	  			value[3] = objScripInfo.oSymbol;
				value[4] = "";
	  	 	}
			else
			{
	  			value[3] = "nodata";
				value[4] = "" + (String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("LTRate")).intValue())); //get LTRate from table

	  		}
		}
		catch (Exception ex)
		{
		 	value[3] = "nodata";
		 	value[4] = "0";
		}

		value[5] = "Buy";
 		value[6] = "nodata";

		if (value[6].equals("nodata"))
	  	{
	  	  value[6] = " ";

	  	}
		try
		{
	       win.call("showGraph", value);
		}
		catch (JSException ex)
		{
		}
		catch (Exception ex)
		{

		}
 	}

   /**
    * Asks the message thread to load the portfolio stored in oMWWatch under the combo's selected
    * index; a missing entry throws.
    */
   public void refreshMarketWatch()
	{
            tClientThread.ChangeMarketWatch((oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex()))).toString());
	}

   /**
    * Passes the current portfolio name to the page's addScrip; when oMWWatch is empty value[0]
    * stays null.
    */
   public void addScrip()
   {
		Object value[] = new Object[1];


		if (!oMWWatch.isEmpty())
		{
		    value[0] = (oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex()))).toString();
		}
		try
		{
		   	win.call("addScrip", value);

		}
		catch (JSException ex)
		{
		}
	}

   /**
    * Page call with a one-element argument array holding null; a JSException is swallowed. The
    * following page-call methods follow the same shape.
    */
   public void RMSSublimits()
  {
		Object value[] = new Object[1];
		try {
		   	win.call("rmssublmts", value);
		}
		catch (JSException ex)
		{
		}

	}

   public void payincall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("payincall", value);
		}
		catch (JSException ex)
		{
		 System.out.println(ex);
		}
		}

   public void payoutcall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("payoutcall", value);
		}
		catch (JSException ex)
		{
		}
		}
		
		public void fundtrancall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("fundtran", value);
		}
		catch (JSException ex)
		{
		}
		}
		
			public void Holdfundcall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("HoldFund", value);
		}
		catch (JSException ex)
		{
		}
		}
		
		
			public void RMSLimitscall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("RMSLimits", value);
		}
		catch (JSException ex)
		{
		}
		}
   
  
   	public void callRef()
	{
	
	}

    /**
     * Asks for confirmation, then posts clntid, portfolio, segment code and scrip number to the
     * delete servlet and reloads the grid when the reply is "SUCCESS". The dialog returns 0 for
     * Yes, 1 for No and -1 when closed; -1 does nothing.
     */
    public void deleteScrip() {

        JFrame frame = null;
        Vector oDeleteScrip = null;
        Object options[] = {
            "Yes", "No"
        };
        int n = JOptionPane.showOptionDialog(frame, "Are you sure you want to delete selected security ?",
                                             "Delete Security",
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.QUESTION_MESSAGE,
                                             null,
                                             options,
                                             options[0]);
        if (n == 0) {
            try {
                System.out.println("Coming in YES Option");
                oDeleteScrip = new Vector();

                String sReport = "N/A";
                CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.
                    getCell(iSelectedRow,
                            ( (Integer) oColumns.
                             get("TradeSymbol")).
                            intValue()));

                oDeleteScrip.add(clntid);
                oDeleteScrip.add( (oMWWatch.get(String.valueOf(lPortfolios.
                    getSelectedIndex()))).
                                 toString().trim());
                // Exchange names become segment codes, e.g. NSE to "nse_cm" and CDS to "cde_fo";
                // SetMarketStatus uses the same codes. An exchange not listed adds no code, so the
                // vector has three elements.
                if (cScripinfo.oExchange.equals("NSE")) {
                    oDeleteScrip.add("nse_cm");
                }
                else if (cScripinfo.oExchange.equals("BSE")) {
                    oDeleteScrip.add("bse_cm");
                }
                else if (cScripinfo.oExchange.equals("NFO")) {
                    oDeleteScrip.add("nse_fo");
                }
                else if (cScripinfo.oExchange.equals("NCDEX")) {
                    oDeleteScrip.add("ncx_fo");
                }
                else if (cScripinfo.oExchange.equals("MCX")) {
                    oDeleteScrip.add("mcx_fo");
                }
                else if (cScripinfo.oExchange.equals("CDS")) {
                    oDeleteScrip.add("cde_fo");
                }
                 else if (cScripinfo.oExchange.equals("NMCE")) {
                     oDeleteScrip.add("nmc_fo");
                 }
                 else if (cScripinfo.oExchange.equals("ICEX")) {
                     oDeleteScrip.add("icx_fo");
                 }
                else if (cScripinfo.oExchange.equals("BFO")) {
                    oDeleteScrip.add("bse_fo");
                }
                oDeleteScrip.add(cScripinfo.oScripNo);

                try {
                    URLConnection connection = getServletConnectionToDel();

                    // Get output stream to send data to Servlet
                    OutputStream outstream = connection.getOutputStream();

                    // Connect output stream to ObjectOutputStream
                    ObjectOutputStream oos = new ObjectOutputStream(outstream);
                    System.out.println("The Size of Del vector is -->" +
                                       oDeleteScrip.size());
                    oos.writeObject(oDeleteScrip); // Write Vector object to the Servlet
                    oos.flush(); // Flush output ObjectOutputStream
                    oos.close(); //Close ObjectOutputStream
                    // Connect input stream to ObjectInputStream from Servlet response
                    InputStream instr = connection.getInputStream();
                    ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws
                            IOException, ClassNotFoundException {
                            if (!String.class.getName().equals(desc.getName())) {
                                throw new InvalidClassException(desc.getName(),
                                    "Unexpected type in servlet response");
                            }
                            return super.resolveClass(desc);
                        }

                        protected Class<?> resolveProxyClass(String[] interfaces) throws
                            IOException, ClassNotFoundException {
                            throw new InvalidClassException("Unexpected proxy in servlet response");
                        }
                    };

                    // The finally closes both streams even when readObject throws.
                    try {
                        sReport = (String) inputFromServlet.readObject();
                    } finally {
                        inputFromServlet.close();
                        instr.close();
                    }
                    if (sReport.equals("SUCCESS")) {
                        refreshMarketWatch();
                    }
                }
                catch (Exception e) {
                    System.out.println("Exception in Sending Recieving Del Script --->" +
                                       e.toString());
                }

            }
            catch (Exception ex) {
                System.out.println("Exception in YES Option Del Script--->" +
                                   ex.toString());
            }
        }
        else if (n == 1) {
            // No hands focus back to the applet so shortcut keys work again.
            requestFocus();
        }
    }

    /**
     * Fills oColumns with each header's index and sets width, alignment, decimals and collapsing
     * per column name. Widths come from the "name=width" entries in sColumnList, e.g. "LTRate=60"
     * gives 60; a name without a width, or any name after the first malformed entry, gets 100.
     */
    public void SetTableLookAndFeel() {
        Hashtable col = new Hashtable();
        Vector colw = new Vector();
        Vector hname = new Vector();

        int numcol = 0;

        colw = readColumnWidth();
        col = (Hashtable) colw.get(0);

        String saHeader[] = table.getHeader();

        for (int i = 0; i < saHeader.length; i++) {
            // oColumns must match the current header order; updateRow, AddNewScrip and the
            // selection and order code find cells through it.
            oColumns.put(saHeader[i], Integer.valueOf(new StringBuffer().append(i).toString()));
            table.setHeaderBackground(i, setColor(getParameter("HEADERBKGCOL")));
        }

        table.setForeground(Color.BLACK);
        table.setBackground(setColor(getParameter("HEADERBKGCOL")));

        for (int j = 0; j < saHeader.length; j++) {
            String s = saHeader[j];
            int width = 10;

            if (s.equals("ScripName")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
                table.setColumnAlignment(j, 0);
            }

            else if (s.equals("Instrument")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("ExpiryDate")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Option")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("StrikePrice")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Exchange")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("BuyQty")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("BuyRate")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("SellRate")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("SellQty")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("CloseRate")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("OpenRate")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("LTQty")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("LTRate")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Volume")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("%Change")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Symbol")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 0);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("LTTime")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("High")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Low")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("OpenInt")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("TradeSymbol")) {
                try {
                    String sWidth = (String) col.get(s);
                    width = Integer.parseInt(sWidth); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 0);
                table.setColumnCollapsable(j, true);
            }
        }

        table.setGridOn(jcGrid.isSelected());
        table.setGridColor(cGridCol);
        table.setFont("headerFont", fTableHeader);
        // Copies the saved alternate-background flag into the table; SaveGridSize reads it back
        // when saving.
        table.cellBGColor = bBgColorOn;
    }

    /**
     * Returns a two-element vector: the name-to-width map and the names in order, both built up to
     * the stopping point of the loop.
     */
    public Vector readColumnWidth() {
        Hashtable col = new Hashtable();
        Vector hname = new Vector();
        try {
            int i = 0;
            try {
                // Entries have the form "name=width"; stops at the first missing or malformed one
                for (i = 0; i < sColumnList.length; i++) {
                    String column[] = sColumnList[i].split("\\=");
                    col.put(column[0], column[1]);
                    hname.add(column[0]);
                }
            }
            catch (Exception e) {}
        }
        catch (Exception r) {}
        Vector colw = new Vector();
        colw.add(col);
        colw.add(hname);
        return colw;
    }

    /**
     * Handles the FDY and VP boxes of the futures dialog: updates fdy or vp, blanks the bid side
     * (columns 0 to 3) of the five depth rows, then unsubscribes the dialog's scrip and subscribes
     * the selected row's scrip so ProcessMboMbpFut refills using the new flags. All four flag
     * branches send the same pair of calls.
     */
    public void itemStateChanged(ItemEvent itemevent) {
        Object source = itemevent.getItemSelectable();
        if (itemevent.getStateChange() == ItemEvent.SELECTED) {
            if (source == jcFDY) {
                fdy = "Y";
            }
            if (source == jcVP) {
                vp = "Y";
            }

        }
        if (itemevent.getStateChange() == ItemEvent.DESELECTED) {
            if (source == jcFDY) {
                fdy = "N";
            }
            if (source == jcVP) {
                vp = "N";
            }
        }
        for (int q = 0; q < 5; q++) {
            if (q < 5) {
                try {
                    mbombpTableFUT.setCell(q, 0, "");
                    mbombpTableFUT.setCell(q, 1, "");
                    mbombpTableFUT.setCell(q, 2, "");
                    mbombpTableFUT.setCell(q, 3, "");
                }
                catch (Exception exception1) {}
            }
            else {
                try {
                    mbombpTableFUT.setCell(q - 7, 4, "");
                    mbombpTableFUT.setCell(q - 7, 5, "");
                    mbombpTableFUT.setCell(q - 7, 6, "");
                    mbombpTableFUT.setCell(q - 7, 7, "");
                }
                catch (Exception exception2) {}
            }
        }
        System.out.println("vp===" + vp);
        System.out.println("fdy===" + fdy);
        // The selected row's scrip, found through oRevSelectRow and oQuoteMap.
        CScripInfo cscripinfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(
            new Integer(iSelectedRow)));
        if (fdy.equals("Y") && vp.equals("Y")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

        else if (vp.equals("Y") && fdy.equals("N")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

        else if (fdy.equals("Y") && vp.equals("N")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

        else if (fdy.equals("N") && vp.equals("N")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

    }

    /**
     * Parses "r|g|b" into a Color. Missing parts stay 255, so "0|128" gives (0, 128, 255); a null
     * input gives white, a non-numeric part keeps 255 for itself and all later parts, and extra
     * parts are ignored. Values outside 0 to 255 make the Color constructor throw.
     */
    Color setColor(String cl) {
        int r = 0;
        int red = 255;
        int green = 255;
        int blue = 255;
        int i = 0;
        try {
            // Colour is given as "red|green|blue"
            StringTokenizer st = new StringTokenizer(cl, "|");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                switch (i) {
                    case 0:
                        r = new Integer(token).intValue();
                        red = r;
                        break;
                    case 1:
                        r = new Integer(token).intValue();
                        green = r;
                        break;
                    case 2:
                        r = new Integer(token).intValue();
                        blue = r;
                        break;
                    default:
                        break;
                }
                i++;
            }

        }
        catch (Exception e) {}
        return new Color(red, green, blue);
    }

    /**
     * Hands the thread this applet plus the server address, client id, portfolio, code base host
     * and port read in init.
     */
    public HandleMessageThread CreateNewThread() {
        return new HandleMessageThread(this,
                                       MWServerIp,
                                       clntid,
                                       sPortfolio,
                                       host,
                                       port);

    }

    /**
     * Writes one touchline into row rowIndex. Price decimals follow the scrip's precision, e.g.
     * precision 4 shows 1.2345 in full. Before a tracked cell is replaced, the new value is
     * compared with the old cell text to pick cUp or cDown in oRowForColor. The bid, ask, last
     * rate and last quantity fields each have their own try, so one bad value there does not stop
     * the rest.
     */
    public void updateRow(CTouchLineInfo ctouchlineinfo)
    {
		// Precondition: oQuoteMap must hold this scrip under scrip number plus exchange, as
		// AddNewScrip stores it; otherwise these lines throw outside the try.
		NumFormat1.setMaximumFractionDigits(((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).shPrecision);
		NumFormat1.setMinimumFractionDigits(((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).shPrecision);
		// ICEX quantities are divided by this board lot: 500 with a lot of 100 shows 5, and
		// integer division drops any remainder.
		int BoardLot=((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).iBoardLotQty;
		
		
        try
        {
            // Every branch sets the same cUnchanged foreground.
            if(ctouchlineinfo.bNetChgInd>0)
            {
                switch(ctouchlineinfo.bNetChgInd)	/* Manage based on the change indicator       */
                {
                    case '+':
                        table.setRowForeground(rowIndex,cUnchanged);
                        break;
                    case '-':
						table.setRowForeground(rowIndex,cUnchanged);
						break;
                    default:
						table.setRowForeground(rowIndex,cUnchanged);
                        break;
                }
            }
            // The trading symbol and scrip name are rewritten from CScripInfo; the other
            // descriptive cells are written back with their own values.
            table.setCell(rowIndex,((Integer)oColumns.get("TradeSymbol")).intValue(),((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).sTradingSym);
			if(oColumns.get("ScripName")!=null)
			{
				table.setCell(rowIndex,((Integer)oColumns.get("ScripName")).intValue(),((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).oScripName);
			}
			if(oColumns.get("Exchange")!=null)
			{
				table.setCell(rowIndex,((Integer)oColumns.get("Exchange")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Exchange")).intValue()));
            }
			if(oColumns.get("Instrument")!=null)
				table.setCell(rowIndex,((Integer)oColumns.get("Instrument")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Instrument")).intValue()));
			if(oColumns.get("ExpiryDate")!=null)
				table.setCell(rowIndex,((Integer)oColumns.get("ExpiryDate")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("ExpiryDate")).intValue()));
			if(oColumns.get("Symbol")!=null)
				table.setCell(rowIndex,((Integer)oColumns.get("Symbol")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Symbol")).intValue()));
				
			if(oColumns.get("Instrument")!=null)
			{	
				// Futures rows, whose instrument starts with FUT, show " --      " for strike and
				// option.
				if(((String)table.getCell(rowIndex,((Integer)oColumns.get("Instrument")).intValue())).startsWith("FUT"))
				{
					if(oColumns.get("StrikePrice")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("StrikePrice")).intValue()," --      ");
					if(oColumns.get("Option")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("Option")).intValue()," --      ");
                }
				else
				{
					if(oColumns.get("StrikePrice")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("StrikePrice")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("StrikePrice")).intValue()));
					if(oColumns.get("Option")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("Option")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Option")).intValue()));
				}
			}
		try
		{	
			// A quantity below zero is skipped. Slot 0 turns cUp when the new quantity is above
			// the shown one and cDown when below; an equal value keeps the previous colour.
			if(oColumns.get("BuyQty")!=null && ctouchlineinfo.iBuyQty>-1)
            {
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("BuyQty")).intValue());
				if(s.length()>0)
		        {
					if(ctouchlineinfo.iBuyQty>Integer.parseInt(s))
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,0);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
					else if(ctouchlineinfo.iBuyQty<Integer.parseInt(s))
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,0);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
				}
				if (ctouchlineinfo.oExchange.equals("ICEX"))
				{
					System.out.println("ctouchlineinfo.iBuyQty=="+ctouchlineinfo.iBuyQty);
					System.out.println("BoardLot=="+BoardLot);
					table.setCell(rowIndex,((Integer)oColumns.get("BuyQty")).intValue(),String.valueOf((ctouchlineinfo.iBuyQty/BoardLot)));
				}
				else
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("BuyQty")).intValue(),String.valueOf(ctouchlineinfo.iBuyQty));
				}
            }
			
		}	
		catch(Exception e)
		{
			System.out.println("exception in buy qty-->"+e);
		}
		try
		{	
			// A rate of Integer.MIN_VALUE is skipped. The colour comparison runs only when the old
			// cell is not empty and not "ATO"; a rate not above the old one counts as down, so an
			// equal rate gives cDown.
			if(oColumns.get("BuyRate")!=null && ctouchlineinfo.iBuyRate>-2147483648.0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("BuyRate")).intValue());
				if(s.length()>0 && !s.equals("ATO"))
				{	if(ctouchlineinfo.iBuyRate>Double.parseDouble(s))
					{	Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,1);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,1);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				// The code displays "ATO" for -2147483646 instead of a number, and the next update
				// skips the colour comparison while the cell shows "ATO".
				if(ctouchlineinfo.iBuyRate==-2147483646.0)
				{
					table.setCell(rowIndex,((Integer)oColumns.get("BuyRate")).intValue(),"ATO");
				}	
				else
				{	
                	table.setCell(rowIndex,((Integer)oColumns.get("BuyRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iBuyRate)));
				}	
            }
			
		}	
		catch(Exception e)
		{
			System.out.println("exception in buy rate-->"+e);
		}
		
		try
		{	
			// Same handling for the sell rate, with colour slot 3.
			if(oColumns.get("SellRate")!=null && ctouchlineinfo.iSellRate>-2147483648.0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("SellRate")).intValue());
				if(s.length()>0 && !s.equals("ATO"))
				{	if(ctouchlineinfo.iSellRate>Double.parseDouble(s))
					{	Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,3);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,3);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				if(ctouchlineinfo.iSellRate==-2147483646.0)
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("SellRate")).intValue(),"ATO");
				
				}	
				else
				{	
                	table.setCell(rowIndex,((Integer)oColumns.get("SellRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iSellRate)));
				}	
            }
			
		}
		catch(Exception e)
		{	
			System.out.println("exception in sell rate-->"+e);
		}

		try
		{	
			// Sell quantity uses slot 2; unlike BuyQty, an equal value counts as down.
			if(oColumns.get("SellQty")!=null && ctouchlineinfo.iSellQty>-1)
            {
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("SellQty")).intValue());
				if(s.length()>0)
				{	if(ctouchlineinfo.iSellQty>Integer.parseInt(s))
					{	Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,2);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else 
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,2);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				if (ctouchlineinfo.oExchange.equals("ICEX"))
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("SellQty")).intValue(),String.valueOf((ctouchlineinfo.iSellQty/BoardLot)));
				}
				else
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("SellQty")).intValue(),String.valueOf(ctouchlineinfo.iSellQty));
                }
		    }
			
		}
		catch(Exception e)
		{	
			System.out.println("exception in sell qty-->"+e);
		}

		try
		{	
			// Last rate uses slot 4 and counts an equal value as up.
			if(oColumns.get("LTRate")!=null && ctouchlineinfo.iLTRate>-2147483648.0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("LTRate")).intValue());
				if(s.length()>0)
				{	
					if(ctouchlineinfo.iLTRate>=Double.parseDouble(s))
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,4);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,4);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
				}	
                table.setCell(rowIndex,((Integer)oColumns.get("LTRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iLTRate)));
				
   		    }
		}
		catch(Exception e)
		{
			System.out.println("exception in lt rate-->"+e);
		}	
		// lFeedTime is in seconds since 1970, so it is multiplied by 1000 for Date before
		// formatting.
		if(oColumns.get("LTTime")!=null && ctouchlineinfo.lFeedTime>0)
		{
		    table.setCell(rowIndex,((Integer)oColumns.get("LTTime")).intValue(),String.valueOf(sdf.format(new Date(ctouchlineinfo.lFeedTime*1000L))));
		}
		
		try
		{
			// Only positive last quantities are written; slot 6, and an equal value counts as up.
			if(oColumns.get("LTQty")!=null && ctouchlineinfo.iLTQty>0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("LTQty")).intValue());
				if(s.length()>0)
				{	
					if(ctouchlineinfo.iLTQty>=Integer.parseInt(s))
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,6);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
					else
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,6);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				
				if (ctouchlineinfo.oExchange.equals("ICEX"))
				{
					
					table.setCell(rowIndex,((Integer)oColumns.get("LTQty")).intValue(),String.valueOf((ctouchlineinfo.iLTQty/BoardLot)));
				}
				else
					table.setCell(rowIndex,((Integer)oColumns.get("LTQty")).intValue(),String.valueOf(ctouchlineinfo.iLTQty));
			}
		}
		catch(Exception e)
		{
			System.out.println("exception in Lt qty-->"+e);
		}
		
		// Cumulative volume, written only when positive and divided by the board lot for ICEX.
		if(oColumns.get("Volume")!=null && ctouchlineinfo.iCumTrade>0)
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
				table.setCell(rowIndex,((Integer)oColumns.get("Volume")).intValue(),String.valueOf((ctouchlineinfo.iCumTrade/(BoardLot))));
			else				
				table.setCell(rowIndex,((Integer)oColumns.get("Volume")).intValue(),String.valueOf(ctouchlineinfo.iCumTrade));
		    
		}

		// The net-change and close-rate block runs for every exchange but "BSE".
		if(ctouchlineinfo.oExchange!=null && ctouchlineinfo.oExchange.compareTo("BSE")!=0)
   		{
			// When the feed carries iNetChange, %Change is that value divided by 100 with two
			// decimals, and CloseRate is written if present; otherwise %Change is derived from the
			// last and close rates below.
			if(ctouchlineinfo.iNetChange!=-2147483648.0)
			{
				if(oColumns.get("%Change")!=null)
				{	
					String sPerChange= String.valueOf(NumFormat.format(ctouchlineinfo.iNetChange/100));
					table.setCell(rowIndex,((Integer)oColumns.get("%Change")).intValue(),sPerChange);
				}
				if(oColumns.get("CloseRate")!=null && ctouchlineinfo.iCloseRate!=-2147483648.0)
				{
					table.setCell(rowIndex,((Integer)oColumns.get("CloseRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iCloseRate)));
				}	
			}	
			else
			if(ctouchlineinfo.iCloseRate>-2147483648.0)
	 		{
				if(oColumns.get("%Change")!=null)
				{	
					String sPerChange="";
					if (ctouchlineinfo.iCloseRate != 0 )
					{
						if(isNumber(ctouchlineinfo.iLTRate) && isNumber(ctouchlineinfo.iCloseRate))
						{
							if(ctouchlineinfo.iCloseRate>-2147483648.0 && ctouchlineinfo.iLTRate>-2147483648.0)
							
							{
								// E.g. last 105 and close 100 give (105 - 100) * 100 / 100 = 5,
								// shown as "5.00" with slot 5 in cUp.
								sPerChange= String.valueOf(NumFormat.format((float) (ctouchlineinfo.iLTRate-ctouchlineinfo.iCloseRate)*100/(float)ctouchlineinfo.iCloseRate));
								// sPerChange is parsed back with Float.parseFloat, so NumFormat must not
								// add grouping separators or a locale decimal comma, or parsing
								// throws and the outer catch skips the rest of the row.
								if ( Float.parseFloat(sPerChange)>= 0 )
								{
									Vector oVec = (Vector)oRowForColor.get(rowIndex);
									oVec.setElementAt(cUp,5);
									oRowForColor.setElementAt(oVec,rowIndex);
									oVec = null;
								}
								else if ( Float.parseFloat(sPerChange)< 0 )
								{
									Vector oVec = (Vector)oRowForColor.get(rowIndex);
									oVec.setElementAt(cDown,5);
									oRowForColor.setElementAt(oVec,rowIndex);
									oVec = null;
								}
								table.setCell(rowIndex,((Integer)oColumns.get("%Change")).intValue(),sPerChange);
							}
						}
					}	
					else
					{
						// A close of 0 would divide by zero, so the change is written as "0.00".
						sPerChange="0.00";
						table.setCell(rowIndex,((Integer)oColumns.get("%Change")).intValue(),sPerChange);
					}	
				}	
				if(oColumns.get("CloseRate")!=null)
					table.setCell(rowIndex,((Integer)oColumns.get("CloseRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iCloseRate)));
				
	        }	
   		}
		
		// Open uses the scrip precision; High and Low below are written with String.valueOf rather
		// than the formatter.
		if(oColumns.get("OpenRate")!=null && ctouchlineinfo.iOpenRate>-2147483648.0)
       	{
			 table.setCell(rowIndex,((Integer)oColumns.get("OpenRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iOpenRate)));
		}	
		if(oColumns.get("High")!=null && ((Integer)oColumns.get("High")).intValue()!=-1 && ctouchlineinfo.iHiRate>-2147483648.0)
       	{
			table.setCell(rowIndex,((Integer)oColumns.get("High")).intValue(),String.valueOf(ctouchlineinfo.iHiRate));
		}
		if(oColumns.get("Low")!=null && ctouchlineinfo.iLoRate>-2147483648.0)
        {
			table.setCell(rowIndex,((Integer)oColumns.get("Low")).intValue(),String.valueOf(ctouchlineinfo.iLoRate));
		}	
		if(oColumns.get("OpenInt")!=null && ctouchlineinfo.iOpenInterest>0)
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
			{
				// Open interest is shown with two decimals from NumFormat; for ICEX it is first
				// divided by the board lot.
				table.setCell(rowIndex,((Integer)oColumns.get("OpenInt")).intValue(),String.valueOf(NumFormat.format(ctouchlineinfo.iOpenInterest/BoardLot)));
			}
		    else
				table.setCell(rowIndex,((Integer)oColumns.get("OpenInt")).intValue(),String.valueOf(NumFormat.format(ctouchlineinfo.iOpenInterest)));
			
         }		 
		// Total quantities arrive as strings, and an empty string means no value. ICEX values are
		// parsed and divided by the board lot.
		if(oColumns.get("TotalBuyQuantity")!=null && !ctouchlineinfo.iTotalBuyQuantity.equals("") )
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
			{
				table.setCell(rowIndex,((Integer)oColumns.get("TotalBuyQuantity")).intValue(),String.valueOf((Integer.parseInt(ctouchlineinfo.iTotalBuyQuantity)/(BoardLot))));
			}
		    else
				table.setCell(rowIndex,((Integer)oColumns.get("TotalBuyQuantity")).intValue(),ctouchlineinfo.iTotalBuyQuantity);
		}
		if(oColumns.get("TotalSellQuantity")!=null && !ctouchlineinfo.iTotalSellQuantity.equals("") )
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
			{
				table.setCell(rowIndex,((Integer)oColumns.get("TotalSellQuantity")).intValue(),String.valueOf((Integer.parseInt(ctouchlineinfo.iTotalSellQuantity)/(BoardLot))));
			}
		    else
				table.setCell(rowIndex,((Integer)oColumns.get("TotalSellQuantity")).intValue(),ctouchlineinfo.iTotalSellQuantity);
		
		}
	
	}	
	catch(Exception exception)
	{
		System.out.println("Exception in Updating Rows >>>>>>>>"+exception.toString());
		exception.printStackTrace();
	}
	// Runs even after an exception above, so colour changes recorded before the error still reach
	// the table.
	table.setRowForegroundColor(oRowForColor);	
    }
    
	/**
	 * Applies new colours: cells still holding the old up or down colour (cPrevUp, cPrevDown,
	 * compared by reference) get the new cUp or cDown, then every row gets the new background and
	 * text colour and the highlight is painted again. Only slots 0 to 5 are checked, so slot 6
	 * (LTQty) keeps its colour.
	 */
	public void setColorChanges()
	{
		
		int iTotalRows = table.getRowCount();
		for(int iIndex = 0;iIndex<iTotalRows;iIndex++)
		{
			Vector oVec = (Vector)oRowForColor.get(iIndex);
			for(int iInd =0;iInd<6;iInd++)
			{
				if((Color)oVec.get(iInd) == cPrevUp)
				{
					oVec.setElementAt(cUp,iInd);
				}
				else if((Color)oVec.get(iInd) == cPrevDown)
				{
					oVec.setElementAt(cDown,iInd);
				}
			}
			oRowForColor.setElementAt(oVec,iIndex);
		}
		table.setRowForegroundColor(oRowForColor);

		for(int ii=0; ii<iTotalRows; ii++)
		{
			table.setRowBackground(ii, cNSE);
			table.setRowForeground(ii,cUnchanged);
		}
		jbFont.setBackground(cNSE);
		jbFont.setForeground(cUnchanged);
		tableDefaultSelect(iPrevRow);

	}
	
	/**
	 * Float.valueOf accepts the text of any double, including "NaN" and "Infinity", so this
	 * returns true for every input.
	 */
	public boolean isNumber(double i)
	{
		try
		{
			Float.valueOf(i+"");
			return true;
		}
		catch(NumberFormatException e) 
		{
        	return false;
        }
	}
   
	/**
	 * Logs a server message unless bLogmsg is set: it is prepended to sLog and to the Ord/Trd
	 * text, shown in the tooltip when pop-ups are on with a Log_Thread started if none is marked
	 * running, and an open order book is refreshed.
	 */
	public void HandleLogMessages(String s)
	{
		if(!bLogmsg)
		{
			try
			{
				sLog = ">>>>>>"+s+"\n\n"+sLog;
				String temp = txtLogs.getText();
				txtLogs.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
				txtLogs.setText(" >>>>>>> "+s+temp);
				if(bLogPopup)
				{
					try
					{
						sLogMessage = "";
						// split long messages into 96-character chunks joined by the "^%$" line marker
						while(s.length()>95)
						{
							// E.g. a 200-character message becomes chunks of 96, 96 and 8
							// characters. TokenizeString splits on each of the characters '^', '%'
							// and '$', so a message that itself contains '%' is broken there as
							// well.
							String strSub = s.substring(0,96);
							sLogMessage += strSub+"^%$";
							s = s.substring(96);
						}
						sLogMessage +=s;
						if(sLogMessage.equals(""))
						{
							sLogMessage = sLog;
						}
						iDuration = 3;
						// The tooltip sits at (100, 300) inside the applet.
						oToolTip.showLog(100,300);
						if(!bLog_Thread_Show)
						{
							bLog_Thread_Show = true;
							oLogThread = new Log_Thread(this);
							oLogThread.start();
						}
					}
					catch(Exception log)
					{
						System.out.println(log+"--->>>>");
					}
				}
				try
				{
					// obWin is null until an order book opens, and the catch absorbs that case.
					if(obWin.isShowing())
						obWin.submitPerformed();
				}
				catch(Exception ordBook)
				{
				}
			}
			catch(Exception ex)
			{
			}
		}	
	}

    // Used For BSE and NSE
    public void ProcessSensexInfo(CSensexInfo oSenexInfo){
 
  // Updates one of the two index displays when the feed token equals the text selected in its
  // combo. Values are scaled by 100: value 1850050 and close 1840000 show " 18500.5" and
  // "(+100.50)" with the up icon. A close of -1 shows only the value, and a value of -1 changes
  // nothing.
  double exchangeIndex=0;
  String exchangeIndexOneDecimal="";
  
        // idf keeps grouping, so changes of 1000 or more show a separator, e.g. "1,000.00" in an
        // English locale.
        idf = NumberFormat.getInstance();
        idf.setMaximumFractionDigits(2);        
        idf.setMinimumFractionDigits(2);
         
        String strIndex1 =jcIndex1.getSelectedItem().toString();
        String strIndex2 =jcIndex2.getSelectedItem().toString();
         
        if (oSenexInfo.oToken.equals(strIndex1))
        {
            if(oSenexInfo.iCloseIndex != -1 && oSenexInfo.iValue!= -1)
            {
                exchangeIndex = (oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F;
                exchangeIndexOneDecimal = idf.format((oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F);

                if (exchangeIndex>0)
                {
                    this.lblBSE.setForeground(cIndexUp);
                    this.lblBSEchange.setForeground(cIndexUp);
                    lblBSEchange.setText( "(+"+ exchangeIndexOneDecimal+")" );
                    jlImage1.setIcon(iiUp);
                }
                else if (exchangeIndex==0)
                {
                    this.lblBSE.setForeground(cFontGold);
                    this.lblBSEchange.setForeground(cFontGold);
                    lblBSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage1.setIcon(iiUp);
                }
                else
                {
                    this.lblBSE.setForeground(cIndexDown);
                    this.lblBSEchange.setForeground(cIndexDown);
                    lblBSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage1.setIcon(iiDown);
                }
                lblBSE.setText(" "+(oSenexInfo.iValue/100.0F));
           }
          
           else if(oSenexInfo.iValue!= -1)
              lblBSE.setText(" "+(oSenexInfo.iValue/100.0F) );

        }
        
        else if (oSenexInfo.oToken.equals(strIndex2))
        {
           
         if(oSenexInfo.iCloseIndex != -1 && oSenexInfo.iValue!= -1)
            {
                exchangeIndex = (oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F;
                exchangeIndexOneDecimal = idf.format((oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F);

                if (exchangeIndex>0)
                {
                    this.lblNSE.setForeground(cIndexUp);
                    this.lblNSEchange.setForeground(cIndexUp);
                    lblNSEchange.setText( "(+"+ exchangeIndexOneDecimal+")" );
                    jlImage2.setIcon(iiUp);
                }
                else if (exchangeIndex==0)
                {
                    this.lblNSE.setForeground(cFontGold);
                    this.lblNSEchange.setForeground(cFontGold);
                    lblNSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage2.setIcon(iiUp);
                }
                else
                {
                    this.lblNSE.setForeground(cIndexDown);
                    this.lblNSEchange.setForeground(cIndexDown);
                    lblNSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage2.setIcon(iiDown);
                }
                
                lblNSE.setText(" "+(oSenexInfo.iValue/100.0F));
           }
          
           else if(oSenexInfo.iValue!= -1)
              lblNSE.setText(" "+(oSenexInfo.iValue/100.0F) );
          
        }
        
          
    }
    
   
  
    
    /**
     * Finds the row for scrip number plus exchange in oSelectRow, stores it in rowIndex and calls
     * updateRow; an unknown scrip throws, is logged and leaves the grid unchanged. Nothing happens
     * before PopulateTable has made the table.
     */
    public void ProcessTouchLineInfo(CTouchLineInfo oTlInfo) {
        if (table != null)
        {
            try {
                this.oTouchLine = oTlInfo;
                rowIndex = ((Integer) this.oSelectRow.get(String.valueOf(this.oTouchLine.oScripNo) + this.oTouchLine.oExchange)).intValue();
                this.lblStatus.setText("Receiving data from the server...");
                this.updateRow(oTouchLine);
                oTouchLine = null;
            } catch (Exception ex) {
                System.out.println("print in process touchline info" + ex.toString());
                ex.printStackTrace();
            }
           
        }
    }

	/**
	 * Fills the futures depth dialog. The summary labels are the same in all four fdy/vp branches;
	 * the branches differ only in depth columns: fdy "Y" shows iFdy else iYield in columns 2 and
	 * 5, vp "Y" takes prices from iValPrice else iPrice in columns 3 and 4.
	 */
	public void ProcessMboMbpFut(CMboMbp oCfoMboMbp)
	{
		System.out.println("in ProcessMboMbpFut===");	
		oMboMbpFut					= oCfoMboMbp;
		// Four decimals for prices and summary values, two for the yearly high and low, none for
		// the trade count and totals.
		NumberFormat 	mbombpCdsNumFormat = NumberFormat.getInstance();
		mbombpCdsNumFormat.setMinimumFractionDigits(4);
		mbombpCdsNumFormat.setMaximumFractionDigits(4);
		
		NumberFormat 	mbombpNumFormat = NumberFormat.getInstance();
		mbombpNumFormat.setMaximumFractionDigits(2);
		mbombpNumFormat.setMinimumFractionDigits(2);
		
		NumberFormat 	nfNseFractionless = NumberFormat.getInstance();
		nfNseFractionless.setMaximumFractionDigits(0);
		nfNseFractionless.setMinimumFractionDigits(0);
		nfNseFractionless.setGroupingUsed(false);		
		
		if(fdy.equals("Y") && vp.equals("Y") )
		{
			System.out.println("vp & fdy====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"");
			
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"") ;
		
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"");
			
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"");
				
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
	
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
			
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				// E.g. last 83.25 and close 83 give a net change of "0.2500" and a percent change
				// of 0.25 * 100 / 83, shown as "0.3012".
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				// A close of 0 skips the percent division and shows "0.00".
				if(oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
				lblPerChangeVal.setText("0.00");
			}
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			// The first five entries of vBestRates fill the bid half (columns 0 to 3) of rows 0 to
			// 4; later entries fill the ask half of row q - 5, so entry 7 lands in row 2. The code
			// shows "ATO" for a price of Integer.MIN_VALUE + 2.
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if( q<5 )
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q, 0, String.valueOf(cmbpinfo.siNoofOrders) );
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q, 1, String.valueOf(cmbpinfo.iQty) );
						
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell(q, 2, String.valueOf(cmbpinfo.iFdy) );
						
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell(q, 3,"ATO" );
							else
								mbombpTableFUT.setCell(q, 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
							}
		
					}
					 catch (Exception e) 
					 {
					 e.printStackTrace();
					 }
				}
	 			else 
	 			{
					try 
					{
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell(q - 5, 4, "ATO");
							else
								mbombpTableFUT.setCell(q - 5, 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
						}
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell(q - 5, 5, String.valueOf(cmbpinfo.iFdy) );
				
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q - 5, 6, String.valueOf(cmbpinfo.iQty) );
		
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q-5, 7, String.valueOf(cmbpinfo.siNoofOrders) );
						}catch (Exception e) { }
	 				}
	 			cmbpinfo = null;
	 			}
	}
		else if(vp.equals("Y") && fdy.equals("N") )
		{
			System.out.println("vp====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"") ;
		
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"") ;
			
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"") ;
		
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"") ;
			
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
		
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
		
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				if(oMboMbpFut.dCloseRate != 0)
					lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
					lblPerChangeVal.setText("0.00");
			}
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			// Same row split as above, with iYield in columns 2 and 5 and iValPrice as the price.
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if(q < 5)
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q, 0, String.valueOf(cmbpinfo.siNoofOrders));
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q, 1, String.valueOf(cmbpinfo.iQty));
						
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell(q, 2, String.valueOf(cmbpinfo.iYield));
						
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell(q, 3, "ATO" );
							else
								mbombpTableFUT.setCell(q, 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
						}
					
					}catch (Exception e) { }
				}
				else  
				{	
					try{
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell(q - 5 , 4, "ATO");
							else
								mbombpTableFUT.setCell(q - 5 , 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
						}
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell(q - 5 , 5, String.valueOf(cmbpinfo.iYield) );

						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q - 5, 6, String.valueOf(cmbpinfo.iQty) );
					
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q-5, 7, String.valueOf(cmbpinfo.siNoofOrders));
					}catch (Exception e) { }
				}
					 cmbpinfo = null;
				}
		}
		else if(fdy.equals("Y") && vp.equals("N") )
		{
			System.out.println("fdy====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"") ;
	
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"");
		
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"") ;
		
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"") ;
			
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
		
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
		
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				if(oMboMbpFut.dCloseRate != 0)
					lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
					lblPerChangeVal.setText("0.00");
			}	
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			// Same row split, with iFdy in columns 2 and 5 and iPrice as the price.
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if( q<5 )
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q, 0, String.valueOf(cmbpinfo.siNoofOrders) );
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q, 1, String.valueOf(cmbpinfo.iQty) );
						
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell(q, 2, String.valueOf(cmbpinfo.iFdy) );
						
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
							{
								mbombpTableFUT.setCell(q, 3,"ATO" );
							}
							else
							{
								mbombpTableFUT.setCell(q, 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
							}
						}
					}
					 catch (Exception e) {
					 }
				}
	 			else 
	 			{
					try 
					{
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell(q - 5, 4, "ATO");
							else
								mbombpTableFUT.setCell(q - 5, 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
						}
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell(q - 5, 5, String.valueOf(cmbpinfo.iFdy) );
				
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q - 5, 6, String.valueOf(cmbpinfo.iQty) );
		
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q-5, 7, String.valueOf(cmbpinfo.siNoofOrders) );
						}catch (Exception e) { }
	 				}
	 			cmbpinfo = null;
	 		}
		}
		else if(fdy.equals("N") && vp.equals("N") )
		{
			System.out.println("yield & price====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"") ;
														
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"");
		
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"") ;
		
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"") ;
			
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
		
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
		
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				if(oMboMbpFut.dCloseRate != 0)
					lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
					lblPerChangeVal.setText("0.00");
			}		
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			// Same row split, with iYield in columns 2 and 5 and iPrice as the price.
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if( q<5 )
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q, 0, String.valueOf(cmbpinfo.siNoofOrders) );
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q, 1, String.valueOf(cmbpinfo.iQty) );
						
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell(q, 2, String.valueOf(cmbpinfo.iYield));
						
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
							{
								mbombpTableFUT.setCell(q, 3,"ATO" );
							}
							else
							{
								mbombpTableFUT.setCell(q, 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
							}
						}
					}
					 catch (Exception e) {
						}
				}
	 			else 
	 			{
					try 
					{
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell(q - 5, 4, "ATO");
							else
								mbombpTableFUT.setCell(q - 5, 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
						}
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell(q - 5, 5, String.valueOf(cmbpinfo.iYield) );
			
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell(q - 5, 6, String.valueOf(cmbpinfo.iQty) );
	
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell(q-5, 7, String.valueOf(cmbpinfo.siNoofOrders) );
				
						}catch (Exception e) { }
	 			}
				cmbpinfo = null;
				}	
		}
	}

	// expiry is a count of seconds from an exchange-specific base date
	public String getExpDate(int expiry,String Exch_seg) {
	  // Examples with expiry 0: ICEX starts from day 0 of January 1980, which the lenient Calendar
	  // turns into 31 December 1979, giving "31DEC1979"; the default branch adds 86400 seconds to
	  // that base, giving "1JAN1980"; BFO gives "2JAN1970". The day, month and year are joined
	  // without separators.
	  Calendar calendar = Calendar.getInstance();
	  calendar.clear();
	  if( Exch_seg.equals("ICEX") ){
	  	calendar.set( 1980, 0, 0, 0, 0, 0 );
	  	calendar.add( Calendar.SECOND, expiry);
	  }else if( Exch_seg.equals("BFO") ){
	  	calendar.set( 1970, 0, 2, 0, 0, 0 );
	  	calendar.add( Calendar.SECOND, expiry);
	  }
      else {
	  	calendar.set( 1980, 0, 0, 0, 0, 0 );
	  	long offset=86400;
	  	calendar.add( Calendar.SECOND, (expiry+(int)offset) );
	  }
      return new StringBuffer().append(calendar.get( Calendar.DAY_OF_MONTH)).append(monthArray[calendar.get( Calendar.MONTH)]).append(calendar.get(Calendar.YEAR)).toString();
	}
	
	/**
	 * Empties the grid and resets the row counter and highlight; the scrip maps keep their
	 * entries.
	 */
	public void RemoveAllRows()
	{
		try
		{
			table.removeAll();
			iRow = 0;
			iPrevRow = -1;
		}
		catch (Exception e) {}
	}
	
	/**
	 * Adds the scrip at row i: registers it in oQuoteMap (scrip number plus exchange) and
	 * oScripMap (trading symbol), builds a row of ColumnCount strings, and records the row in
	 * oSelectRow and oRevSelectRow for touchline updates. Columns missing from the header get
	 * index -1 and are skipped, but TradeSymbol must exist or the whole add fails.
	 */
	public void AddNewScrip(CScripInfo cscripinfo, int i)
	{
		try
		{			
			if(table != null)
			{
				String saRow[] = new String[ColumnCount];
				
				int  iTSName =((Integer)oColumns.get("TradeSymbol")).intValue();
				int iSName, iExch, iInstr, iExp, iOpt, iStrk, iSym;
				try{
					iSName = ((Integer)oColumns.get("ScripName")).intValue();	
				}catch(Exception e){
					iSName =-1; 
				}
				try{
					iExch = ((Integer)oColumns.get("Exchange")).intValue();
				}catch(Exception e){
					iExch = -1;
				}
				try{
				    iInstr = ((Integer)oColumns.get("Instrument")).intValue();
				}catch(Exception e){
					iInstr = -1;
				}
				try{
					iExp = ((Integer)oColumns.get("ExpiryDate")).intValue();
				}catch(Exception e){
					iExp = -1;
				}
				try{
					iOpt = ((Integer)oColumns.get("Option")).intValue();
				}catch(Exception e){
					iOpt = -1;
				}
				try{
				iStrk = ((Integer)oColumns.get("StrikePrice")).intValue();
				}catch(Exception e){
					iStrk=-1;
				}
				try{
				iSym = ((Integer)oColumns.get("Symbol")).intValue();
				}catch(Exception e){
					iSym=-1;
				}
				oScrip = cscripinfo;
				iRow += 1;
				oQuoteMap.put(new StringBuffer().append(oScrip.oScripNo).append(oScrip.oExchange).toString(), oScrip);
				oScripMap.put(oScrip.sTradingSym, oScrip);
				for(int j = 0; j<ColumnCount; j++)
					saRow[j] = "";

			    saRow[iTSName] = oScrip.sTradingSym;
                if(iSName!=-1)
				   saRow[iSName] = oScrip.oScripName;
				if(iExch!=-1)
				   saRow[iExch] = oScrip.oExchange;
				// BSE rows show the scrip number under Instrument.
				if(iInstr!=-1 && oScrip.oExchange.equals("BSE")){
					saRow[iInstr] = oScrip.oScripNo;
				}
					
				if(oScrip.oExchange.equals("BFO") || oScrip.oExchange.equals("MCX") || oScrip.oExchange.equals("NFO") || oScrip.oExchange.equals("NCDEX") || oScrip.oExchange.equals("CDS") || oScrip.oExchange.equals("NMCE") || oScrip.oExchange.equals("ICEX"))
				{
					table.setRowForeground(i, cUnchanged);
					table.setRowBackground(i, cNSE);
					if(iInstr!=-1)
					   saRow[iInstr] = oScrip.oSymbol;
					if(iExp!=-1)
					   saRow[iExp] = getExpDate(oScrip.iExpiryDate,oScrip.oExchange);
					// Futures symbols (FUT or CF prefix) show " --      " for strike and option;
					// others show strike divided by 100 with two decimals, e.g. 250000 gives
					// "2500.00", and a negative strike shows "-1.00".
					if(oScrip.oSymbol.startsWith("FUT") || oScrip.oSymbol.startsWith("CF")){
						if(iStrk!=-1)
						   saRow[iStrk] = " --      ";
					}
					else{
					float fStrike = (float)oScrip.iStrikePrice/(float)100;
					if(fStrike < 0.0F) fStrike = -1.0F;
					   if(iStrk!=-1)
					      saRow[iStrk] = String.valueOf(NumFormat.format(fStrike));
					}
					if(oScrip.oSymbol.startsWith("FUT") || oScrip.oSymbol.startsWith("CF")){
						if(iOpt!=-1)
						   saRow[iOpt] = " --      ";
					}else{
					if(oScrip.sOptionType != null && iOpt!=-1)
					   saRow[iOpt] = oScrip.sOptionType;
					}  
					
				}
				// Symbol column per exchange: NSE, MCX and BFO use oSymbol, BSE the scrip number,
				// and NFO, CDS, NMCE, ICEX and NCDEX the scrip name before "--"; a name without
				// "--" throws and the row is not set, although the maps were already filled.
				if(iSym!=-1){
					
					if(oScrip.oExchange.equals("NSE")){
						  saRow[iSym] = oScrip.oSymbol;
					}
					else if(oScrip.oExchange.equals("BSE")){
						 saRow[iSym] = oScrip.oScripNo;
						 
					}
					else if(oScrip.oExchange.equals("NFO") || oScrip.oExchange.equals("CDS") || oScrip.oExchange.equals("NMCE") || oScrip.oExchange.equals("ICEX") ){

					 saRow[iSym] = oScrip.oScripName.substring(0, oScrip.oScripName.indexOf("--"));
					}
					else if(oScrip.oExchange.equals("NCDEX")){
						saRow[iSym] = oScrip.oScripName.substring(0, oScrip.oScripName.indexOf("--"));
						
					}
					else if(oScrip.oExchange.equals("MCX")){
						 saRow[iSym] = oScrip.oSymbol;
					}
					else if(oScrip.oExchange.equals("BFO")){
						saRow[iSym] = oScrip.oSymbol;
					}
				}
			
				// Keys are stored both ways so a row index can be turned back into the oQuoteMap
				// key by the depth and selection code.
				oSelectRow.put(new StringBuffer().append(oScrip.oScripNo).append(oScrip.oExchange).toString(), new Integer((new StringBuffer()).append(i).toString()));
				oRevSelectRow.put(new Integer((new StringBuffer()).append(i).toString()),new StringBuffer().append(oScrip.oScripNo).append(oScrip.oExchange).toString());
				table.setRow(i, saRow);
				table.setRowForeground(i, cUnchanged);
				table.setRowBackground(i, cNSE);
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		
	}

	/**
	 * Shows Date.toString of the exchange time and marks the feed as live in the status tab.
	 */
	public void SetExchangeTime(Date d)
	{
		try{
		    lblFeedTime.setText(new StringBuffer().append("ExchangeTime : ").append(d).toString());
		    lblStatus.setText("Receiving data from the server...");
		}
		catch (Exception e) {}
	}

	/**
	 * Stores the status text for the segment code in oLS.sExch, e.g. "nse_cm" goes to sNse, then
	 * refreshes lblStat from whichever exchange is picked in cStat. A code outside the list
	 * changes no status but the label is still refreshed.
	 */
	public void SetMarketStatus(CMarketStat oLS)
	{
		try	{
			if(oLS.sExch.equals("nse_cm"))
				sNse = oLS.sNse.trim();
			else if(oLS.sExch.equals("bse_cm"))
				sBse = oLS.sBse.trim();
			else if(oLS.sExch.equals("nse_fo"))
				sNfo = oLS.sNfo.trim();
			else if(oLS.sExch.equals("ncx_fo"))
				sNcdex = oLS.sNcdex.trim();
			else if(oLS.sExch.equals("mcx_fo"))
				sMcx = oLS.sMcx.trim();
			else if(oLS.sExch.equals("cde_fo"))
				sCfo = oLS.sCfo.trim();
            else if(oLS.sExch.equals("nmc_fo"))
				sNmce = oLS.sNmce.trim();
		    else if(oLS.sExch.equals("icx_fo"))
			    sIcx = oLS.sIcx.trim();
		    else if(oLS.sExch.equals("bse_fo"))
			    sBfo = oLS.sBfo.trim();
			    
		
			String sExchange = (String)cStat.getSelectedItem();

			if(sExchange.trim().equals("NSE"))
				lblStat.setText(sNse);
			else if(sExchange.trim().equals("BSE"))
				lblStat.setText(sBse);
			else if(sExchange.trim().equals("NFO"))
				lblStat.setText(sNfo);
			else if(sExchange.trim().equals("NCDEX"))
				lblStat.setText(sNcdex);
			else if(sExchange.trim().equals("MCX"))
				lblStat.setText(sMcx);
			else if(sExchange.trim().equals("CDS"))
				lblStat.setText(sCfo);
            else if(sExchange.trim().equals("NMCE"))
				lblStat.setText(sNmce);
            else if(sExchange.trim().equals("ICEX"))
				lblStat.setText(sIcx);
            else if(sExchange.trim().equals("BFO"))
			   lblStat.setText(sBfo);
		}
		catch (Exception e) {}
	}
				
	/**
	 * Disconnects the message thread and releases its resources; when no thread was made the call
	 * throws, the catch ignores it, and bAppletDestroyed stays false.
	 */
	public void destroy()
	{
		try	{
			tClientThread.DisconnectFromServer();
			tClientThread.CleanUpResources();
			tClientThread = null;
			bAppletDestroyed = true;
		}
		catch (Exception e) {}
	}

	/**
	 * Restores keyboard focus to the applet when a mouse button is released over one of the
	 * panels.
	 */
	class focus_MouseAdapter implements MouseListener
    {
       public void mouseReleased(MouseEvent me)
       {
         setFocus();
       }
       public void mouseExited(MouseEvent me)
       {
	
       }
       public void mouseEntered(MouseEvent me)
		{
       }
       public void mousePressed(MouseEvent me){}
       public void mouseClicked(MouseEvent me)
	   {
       	
	   }
    }    
    
    /**
     * Splits on the three characters '^', '%' and '$' separately and drops empty parts: "ab^%$cd"
     * gives "ab" and "cd".
     */
    public String[] TokenizeString(String sTip)
	{
		StringTokenizer st = new StringTokenizer(sTip, "^%$");
		String sTokens[] = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
				 sTokens[i] = st.nextToken();
			i++;
		}
		return sTokens;
	}
	
	/**
	 * Holding report: the first call creates and shows it; later calls dispose any window still
	 * showing and open a new one, so this method leaves one in use at a time.
	 */
	void RMSholdingReport()
	{
		callRef();
		SessionCheck();
		if(!brmsHold)
		{
			rhold = new RMSHolding(this,sAccountId);
			brmsHold=true;
			rhold.show();
		}
		else
		{
			if(rhold.isShowing())
			rhold.dispose();
			
			rhold=new RMSHolding(this,sAccountId);
			rhold.show();
		}
	}
	
	
	/**
	 * Same create-or-replace pattern for the RMS limits report, built with the client id.
	 */
	void rmsReport() 
	{
		callRef();
		SessionCheck();
		if(!bRms)
		{	
			rmslimit = new rmsReport(this,clntid);
			bRms = true;
			rmslimit.show();
		}
		else
		{
			if(rmslimit.isShowing())
			rmslimit.dispose();
			
			rmslimit = new rmsReport(this,clntid);
			rmslimit.show();
		}
	}

	/**
	 * Same pattern for the position report of the given exchange segment and account.
	 */
	void positionReport(String exchangeSegment) 
	{
		callRef();
		SessionCheck();
		if(!bPosition)
		{

			oPr = new positionReport(this,sAccountId,exchangeSegment);
			bPosition = true;
			oPr.show();
		}
		else
		{
			if(oPr.isShowing())
			oPr.dispose();
			
			oPr=new positionReport(this,sAccountId,exchangeSegment);
			oPr.show();
		}
	}
	
	/**
	 * Same pattern for the trade book of the given exchange; the keyboard and options combo pass
	 * "ALL".
	 */
	void tradeBookWindow(String exc)
	{
		callRef();
		SessionCheck();
		if(!tradeFrameShow)
		{
			tbWin = new TradeBookDialog(this,exc);
			tradeFrameShow = true;
			tbWin.show();
		}
		else
		{
			if(tbWin.isShowing())
			   tbWin.dispose();
			tbWin = new TradeBookDialog(this,exc);
			tbWin.show();
		}
	}
	
	
	/**
	 * Same pattern for the order book; HandleLogMessages refreshes it while it is showing.
	 */
	void OrderBookWindow(String exc)
	{
		callRef();
		SessionCheck();
		
		if(!orderFrameShow)
		{
			obWin = new OrderBookWindow(this,exc);
			orderFrameShow = true;
			obWin.show();
			
		}
		else
		{
			if(obWin.isShowing())
			   obWin.dispose();
			obWin = new OrderBookWindow(this,exc);
			obWin.show();
		}
	}
	
	/**
	 * The expected format is "r|g|b", e.g. "255|0|0" gives red; parts after the third are not read.
	 * With fewer than three parts, a -1 component makes the Color constructor throw
	 * IllegalArgumentException.
	 */
	Color getColor(String sCol)
	{
		StringTokenizer st = new StringTokenizer(sCol, "|");
		int i=0;
		
		int iRed=-1,iGreen=-1,iBlue=-1;
		// A non-numeric part throws NumberFormatException to the caller.
		while(st.hasMoreTokens() && i<3)
		{
			i+=1;
			if(i==1) iRed = Integer.parseInt(st.nextToken());
			
			if(i==2) iGreen = Integer.parseInt(st.nextToken());
			
			if(i==3) iBlue = Integer.parseInt(st.nextToken());
		}
		
		return new Color(iRed, iGreen, iBlue);    
	}
	
	
    /**
     * Applet shortcut keys; each press first checks the session with the page. F2 with Ctrl opens
     * a sell with the flag false, and F12 uses the first configured exchange. S and R act without
     * any modifier check, and Alt+Q and Alt+V only print.
     */
    class shortcut_KeyAdapter implements KeyListener
	{
	 	public void keyPressed(KeyEvent e)
		{
	 		SessionCheck();
	 		if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
	 		{
	 			popup.setVisible(false);
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F7)
	 		{
	 			 
	 			 shortcut_action();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F3)
	 		{
	 			OrderBookWindow("ALL");
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F2)
	 		{
	 			if(e.isControlDown()){
	 			sellOrderWindow(false);
	 			}
	 			else{
	 				sellOrderWindow(true);
	 			}
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F8)
	 		{
	 		    tradeBookWindow("ALL");
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F5){

				refreshMarketWatch();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F11){

				rmsReport();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F12){

				positionReport((String)oExchanges.get(0));
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F9){

				RMSholdingReport();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_ADD){

				buyOrderWindow(true);
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_SUBTRACT){

				sellOrderWindow(true);; 
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_S){

				SpreadOrderBook();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_R){

				RMSSublimits();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_Q){
	 			if(e.isAltDown()){
	 				System.out.println(" ALT + Q");
	 			}else
	 				System.out.println("ONLY Q");
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_V){
	 			if(e.isAltDown()){
	 				System.out.println(" ALT + V");
	 			}else
	 				System.out.println("ONLY V");
	 		}
	 		else{
	 			int i=e.getKeyCode();
	 		}
	 	}
	 	public void keyReleased(KeyEvent e){}
	 	public void keyTyped(KeyEvent e){}
	}
    
	/**
	 * Runs the action for the selected option; the index follows the order of setOptions, e.g.
	 * index 2 (AMBuyOrder) opens a buy window with the flag false.
	 */
	class OptionPerformed implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			SessionCheck();
			int iIndex = lOptions.getSelectedIndex();
			
			switch(iIndex)
			{
				case 0 : 
					buyOrderWindow(true);
					break;
				case 1 : 
					sellOrderWindow(true);
					break;
				case 2 : 
					buyOrderWindow(false);
					break;
				case 3 : 
					sellOrderWindow(false);
					break;
				case 4 : 
					OrderBookWindow("ALL");
					break;
				case 5 : 
					tradeBookWindow("ALL");
					break;
				case 6 : 
					addScrip();
					break;
				case 7 : 
					deleteScrip();
					break;
				case 8 : 
					showGraph();
					break;
				case 9 : 
					positionReport((String)oExchanges.get(0));
					break;
				case 10 : 
					RMSholdingReport();
				    break;
				case 11 :
				    rmsReport();
				    break;
				case 12 :
				    RMSSublimits();
				    break;
				case 13 :
				    SpreadOrderBook();
				    break;
				
				
			}
		}
	}	

	/**
	 * Takes focus back so keyboard shortcuts reach shortcut_KeyAdapter.
	 */
	public void setFocus(){
		  this.requestFocus();
		  this.setFocusable(true);
	}

	/**
	 * After a header is dragged, rebuilds oColumns from the new order and reapplies alignment,
	 * decimals and collapsing. Named columns keep their current width except CloseRate, OpenRate,
	 * LTQty and LTRate, which are reset to 45. The loop runs to ColumnCount, so it needs the
	 * header length to match.
	 */
	public void setLookAndFeelHDrop() {
		String oColumnArray[] = table.getHeader();
		for (int iCol = 0; iCol < oColumnArray.length; iCol++)
			oColumns.put(oColumnArray[iCol], Integer.valueOf((new StringBuffer()).append(iCol).toString()));

		table.setForeground(Color.BLACK);
		for (int j = 0; j < ColumnCount; j++) {

			String sColumnName = oColumnArray[j];
			int i = 10;
			if (sColumnName.equals("ScripName")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
				table.setColumnAlignment(j, 0);
			} else if (sColumnName.equals("Instrument")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("ExpiryDate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Option")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("StrikePrice")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Exchange")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("BuyQty")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("BuyRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("SellRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("SellQty")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("CloseRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("OpenRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("LTQty")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("LTRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Volume")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("%Change")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Symbol")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("LTTime")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("High")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Low")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			}
			if (sColumnName.equals("OpenInt")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			}
			if (sColumnName.equals("TradeSymbol")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 0);
				table.setColumnCollapsable(j, true);
			}
		}

		table.setGridOn(jcGrid.isSelected());
		table.setGridColor(cGridCol);

		table.setFont("headerFont", fTableHeader);
	}

	/**
	 * Table listener for a dropped header: reapplies the column settings and the grid state.
	 */
	public void headerDropped(TableEvent ev, int src, int dest) {

		setLookAndFeelHDrop();
		setGrid();

	}

	class FontActionListener implements ActionListener {

		QuoteApplet qAp;

		FontActionListener(QuoteApplet qa) {
			qAp = qa;
		}

		public void actionPerformed(ActionEvent evt) {
		}

	}

	class GridActionListener implements ActionListener {

		QuoteApplet qAp;

		GridActionListener(QuoteApplet qa) {
			qAp = qa;
		}

		public void actionPerformed(ActionEvent evt) {
		}

	}

	/**
	 * Log tooltip: a canvas added in front of every other component of the applet, with the
	 * applet's layout switched to null, and removed with the layout restored by removeToolTip.
	 */
	public static class ToolTip extends Canvas {

		protected String tip;
		protected Component owner;
		private Container mainContainer;
		private LayoutManager mainLayout;
		private boolean shown;
		private final int VERTICAL_OFFSET = 30;
		private final int HORIZONTAL_ENLARGE = 10;

		final QuoteApplet quoteApplet;

		public ToolTip(QuoteApplet applet) {
			quoteApplet = applet;
			owner = applet.jbLog;
			this.setBackground(new java.awt.Color(0, 0, 0));
			this.setForeground(new java.awt.Color(255, 36, 36));
			this.setFont(new Font("verdana", Font.BOLD, 11));
		}

		/**
		 * Draws a heading line, then each part of sLogMessage 15 pixels apart starting at y = 35.
		 */
		public void paint(Graphics g) {
			g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);
			final int iHeight = 20;

			int iWidth = 10;

			g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

			String sArray[] = quoteApplet.TokenizeString(quoteApplet.sLogMessage);
			g.drawString("Click \"LOG\" for more details ", iWidth, iHeight);

			for (int i = 1; i <= sArray.length; i++)
				g.drawString(sArray[i - 1], iWidth, iHeight + i * 15);

		}

		private void addToolTip(int hor, int ver) {
			mainContainer.setLayout(null);
			getFontMetrics(owner.getFont());

			// At 100 pixels high, the heading at y = 20 and lines at 35, 50, 65, 80 and 95 fit, so
			// a sixth part falls outside.
			setSize(700, 100);

			setLocation(hor, ver);

			setVisible(false);
			// Index 0 puts the canvas on top of the other components; removeToolTip removes index
			// 0 for the same reason.
			mainContainer.add(this, 0);
			setVisible(true);
			mainContainer.validate();
			repaint();
			shown = true;

		}

		public void removeToolTip() {
			System.out.println("in Remove Tool Tip");
			if (shown) {
				mainContainer.remove(0);
				mainContainer.setLayout(mainLayout);
				mainContainer.validate();
			}
			shown = false;

		}

		/**
		 * Walks up from jbLog to the first Applet or Frame ancestor, here the applet, and
		 * remembers its layout for restoring.
		 */
		private void findMainContainer() {
			Container parent = owner.getParent();
			while (!(parent instanceof Applet) && !(parent instanceof Frame)) {
				parent = parent.getParent();
			}
			mainContainer = parent;
			mainLayout = mainContainer.getLayout();
		}

		/**
		 * Adds the tooltip on first use; while it is shown, only repaints with the new text.
		 */
		public void showLog(int horizntl, int verticl) {
			if (!shown) {
				findMainContainer();
				addToolTip(horizntl, verticl);
			} else
				repaint();

		}

	} // End ToolTip class

	/**
	 * Lists the configured exchanges in the market-status combo in parameter order.
	 */
	public void addExchangestoMrktStat() {
		try {
			Enumeration enu = oExchanges.elements();
			while (enu.hasMoreElements()) {
				String sEx = (String) enu.nextElement();
				cStat.addItem(sEx);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Same mapping as OptionPerformed without index 13, so SpreadOrdRep does nothing through this
	 * path.
	 */
	public void getOptionSelected() {
		SessionCheck();
		int iIndex = lOptions.getSelectedIndex();
		switch (iIndex) {
		case 0:
			buyOrderWindow(true);
			break;
		case 1:
			sellOrderWindow(true);
			break;
		case 2:
			buyOrderWindow(false);
			break;
		case 3:
			sellOrderWindow(false);
			break;
		case 4:
			OrderBookWindow("ALL");
			break;
		case 5:
			tradeBookWindow("ALL");
			break;
		case 6:
			addScrip();
			break;
		case 7:
			deleteScrip();
			break;
		case 8:
			showGraph();
			break;
		case 9:
			positionReport((String) oExchanges.get(0));
			break;
		case 10:
			RMSholdingReport();
			break;
		case 11:			
			rmsReport();
			break;
		case 12:			
			RMSSublimits();
			break;

		}

	}

	/**
	 * Defaults match the empty-string fallbacks in init: row height 14, bold Arial 11, white grid
	 * with lines on, black background, white text, blue selection, green up, red down, and the
	 * master column list.
	 */
	private void LoadMarketwatchDefaultValue() {
		System.out.println("User Settings are not set!Hence taking up the default settings.");
		rowHeight = 14;
		fRowFont = new Font("ARIAL", Font.BOLD, 11);

		cGridCol = Color.WHITE;
		jcGrid.setSelected(true);

		bBgColorOn = true;
		cNSE = Color.BLACK;
		cBSE = Color.BLACK;
		cUnchanged = Color.WHITE;
		cSelectedRow = Color.BLUE;
		cUp = Color.GREEN;
		cDown = Color.RED;
		sColumnList = sMasterColumnList;

	}


	/**
	 * Asks the page to open the spread order book; any exception is printed.
	 */
	public void SpreadOrderBook() {

		Object value[] = new Object[1];
		try {
			win.call("sporderbook", value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Asks the page to check the session through its SessionCheck function before an action; a
	 * failure is only printed, so the action still goes ahead.
	 */
	public void SessionCheck() {

		Object value[] = new Object[1];
		try {
			win.call("SessionCheck", value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
