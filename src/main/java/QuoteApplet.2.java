import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener,TableListener {

	/*****************************Declaring  Colors *******************************************************/
	public String colorPath;
	Color cbTableHeader;
	Color cfTableHeader;
	Color cUp,cDown,cUnchanged,cGridCol,cBorderCol;
	public Color cSelectedRow;
	public Color cNSE;
	public Color cBSE;
	public Color cFontGold;
	public Color cButtonExit;
	public Color cButtonEnter;
	public Color cOrdSess;
	public Color cWinHeader,cWinHeaderText,cWinTitle,cWinTableBack,cWinTableFore,cWinGrid;
/*****************************Declaring  Colors END *******************************************************/
/***************Connection type************************/
public int sConnectType=4;//default connection decide which thread to start
/***************Connection type************************/
public Font fTable;
	Color cIndexUp,cIndexDown,cStatsPanel,cHome,cHeader;
	String host,MWServerIp;
	public String clntid;
	
	public String sAccountId;
	String sServletPath = "";
	public String sNse = "Status Not Available", sBse = "Status Not Available", sNfo = "Status Not Available",
            sNcdex = "Status Not Available", sMcx = "Status Not Available", sCfo = "Status Not Available",
            sNmce = "Status Not Available", sIcx = "Status Not Available", sBfo = "Status Not Available";
        String sPortfolio;
	String version;
	JSObject win;
	public HandleMessageThread tClientThread;
	boolean isServerRunning;

	MWTable table;
	public Table mwwatch;

	JLabel lblFeedTime,lblBSE, lblNSE,lblBSEchange,  lblNSEchange, lblPortfolio,lblAccountId,lblAccountIdValue;
	JLabel jlImage,jlImage1,jlImage2,jlOptions;
	JLabel lStat=new JLabel("Market");
	JLabel lblStat;
	Font feedtime,fRowFont,fTableHeader,fStatus,fIndex,fLog;
	int port;
	public int iPrevRow;
	SimpleDateFormat sdf;
	SimpleDateFormat sdfExpiry;
	private ScrollPane logPane;
	private TextArea txtLogs;
	public JLabel lblStatus;
	public ScrollPane mwatchPane;
	private JPanel indexPanel,feedTimePanel,topPanel,middlePanel,bottomPanel,portfolioPanel,statusPanel;
	public JComboBox lPortfolios;
	public JComboBox lOptions;
        public JComboBox cStat;
	// writes the log file
	Log_Thread oLogThread;
	ToolTip oToolTip;
	public JButton addscrip=new JButton("Add Scrip");
        public JButton payin=new JButton("Pay In");
        public JButton fundtran=new JButton("Transfer Status");
        public JButton rmslimits=new JButton(" Limits ");
        public JButton holdfund=new JButton("Holding");
        public JButton jbRmsSbLmts=new JButton("RMS SubLimits");
	public JButton jbCol,jbFont;
	/****************************Scrip Modification*****************************************************/
	JMenuItem item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13;
	/*****************************Scrip Modification*********************************************************/
	
	JComboBox jcHeight=new JComboBox();
	JCheckBox jcGrid=new JCheckBox("Grid Lines");
	JCheckBox jcLog=new JCheckBox("Log Popup");
	JPopupMenu popup=new JPopupMenu();
	NumberFormat NumFormat;
	NumberFormat NumFormat1;
	JButton colorButton=new JButton("Color");
	JButton colAddRemButton=new JButton("Settings");
	Vector oRowForColor=new Vector();
	JButton jbLogoff=new JButton("Logout");
	JButton jbLog=new JButton("Log");
	JButton jbRefresh=new JButton("Refresh");
	JButton jbSave=new JButton("Save");
	ImageIcon iiUp,iiDown,ClientLogo;
	public JTabbedPane messagePane;
	public Button btnTest;
	Vector oUserSettings=new Vector();
	boolean bBgColorOn=false;
	boolean bIsGridOn=false;
	String sColumnList[]=new String[24];
	int rowHeight=0;
	JComboBox jcIndex1,jcIndex2;
	String sIndex1,sIndex2;
	/*********************Get Index changes********************************************************** */
	String sIndex11="";
	String sIndex12="";
	Font fIndex2;
	class FontActionListener implements ActionListener{
		QuoteApplet qAp;
		FontActionListener(QuoteApplet qa){
			qAp=qa;
		}
		public void actionPerformed(ActionEvent e){
		}
	
	}
	
	
	/**
	 * Builds the market watch panels, loads the user's market watch settings from the
	 * servlet and starts the client thread when the server is reachable.
	 */
	public void init(){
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

			NumFormat=NumberFormat.getInstance();
			NumFormat1  =   NumberFormat.getInstance();
			NumFormat.setMaximumFractionDigits(2);
			NumFormat.setMinimumFractionDigits(2);
			NumFormat.setGroupingUsed(false);
			NumFormat1.setGroupingUsed(false);
		/***************Connection type************************/
		try{
			win = JSObject.getWindow(this);
		}catch(JSException e){
			System.out.println("Exception qa-JSException"+e);
		}catch(Exception e){
			System.out.println("Exception qa-Exception"+e);
		}
		try{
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

		clntid=getParameter("clntid");
		sAccountId=getParameter("ACID");
		sServletPath=getParameter("ServletPath");

		//Marketwatch settings stored for the client
		try{
			URLConnection con=null;
			URL ul=new URL(sServletPath);
			URL urlServlet=new URL(ul,"NESTGetMwSettings");
			try{
				con=urlServlet.openConnection();
			}
			catch(Exception e){
				e.printStackTrace();
			}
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
			ObjectInputStream inputFromServlet=new ObjectInputStream(instr){
				// Only Vector, String and Object[] may be deserialized from the settings reply;
				// any other class name in the stream raises InvalidClassException before it is
				// loaded, and the outer catch then leaves oUserSettings as the empty Vector it was
				// created with.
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

        try{
		// An empty settings Vector makes elementAt(0) throw, so a failed settings fetch falls into
		// the catch below and loads the defaults, the same as an explicit "NO_DATA" reply.
		if(((String)oUserSettings.elementAt(0)).equals("NO_DATA")){
				LoadMarketwatchDefaultValue();
			}
			else{
				// A stored reply holds three strings in fixed order: font settings, colour
				// settings and column list. A blank entry selects that group's defaults.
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
				if(!sFontSetting.equals("")){
					// Font settings are seven comma-separated fields in this order: row height,
					// font name, style, size, grid colour, grid flag and alternate background
					// flag. A missing field makes nextToken throw and the whole reply falls back
					// to the defaults.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sFontSetting.toString(),",");
					rowHeight=Integer.parseInt(sSettingTokenizer.nextToken().trim());
					String rowFontName=sSettingTokenizer.nextToken().trim();
					String rowFontStyle=sSettingTokenizer.nextToken().trim();
					String rowFontSize=sSettingTokenizer.nextToken().trim();
					cGridCol=setColor(sSettingTokenizer.nextToken().trim());
					String gridLineStatus=sSettingTokenizer.nextToken().trim();
					// Only "1" turns the grid on; any other value leaves bIsGridOn at its initial
					// false.
					if(gridLineStatus.equals("1"))
						bIsGridOn=true;
					jcGrid.setSelected(bIsGridOn);
					String alternateBGColorStatus=sSettingTokenizer.nextToken().trim();
					if(alternateBGColorStatus.equals("1"))
						bBgColorOn=true;
					// Style and size must be integers, for example "Arial,1,11" gives a bold 11
					// point Arial. A non-numeric value throws into the default-settings catch.
					fRowFont=new Font(rowFontName,Integer.parseInt(rowFontStyle),Integer.parseInt(rowFontSize));
				}else{
					///else load default setting
					System.out.println("setting to default font,etc setting");
					rowHeight=14;
					fRowFont=new Font("ARIAL",1,11);
					cGridCol=Color.WHITE;
					jcGrid.setSelected(true);
					bBgColorOn=true;
				}
				//color
				if(!sColorSetting.equals("")){
					// Colour settings are five comma-separated fields: background, foreground, up,
					// down and selected row colour.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sColorSetting.toString(),",");
					String backGroundColor=sSettingTokenizer.nextToken().trim();
					String foreGroundColor=sSettingTokenizer.nextToken().trim();
					String upColor=sSettingTokenizer.nextToken().trim();
					String downColor=sSettingTokenizer.nextToken().trim();
					String selectColor=sSettingTokenizer.nextToken().trim();
					// The single stored background colour is used for both the NSE and the BSE
					// background.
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
					try{
						StringTokenizer sSettingTokenizer=new StringTokenizer(sColumnSetting.toString(),"|");
						int i=0;
						// sColumnList has room for 24 names. A 25th token throws
						// ArrayIndexOutOfBounds, and the empty catch keeps the first 24.
						while(sSettingTokenizer.hasMoreElements()){
							sColumnList[i]=sSettingTokenizer.nextToken().trim();
							System.out.println("sColumnList--->["+i+"]"+sColumnList[i]);
							i=i+1;
						}	
					}catch(Exception e){}
				}else{
					System.out.println("setting to default column settings");
					sColumnList=new String[24];
					// This points sColumnList at the shared master list, so the array allocated
					// just above is discarded.
					sColumnList=sMasterColumnList;
				}
			}/*end of else*/

		}catch(Exception e){LoadMarketwatchDefaultValue();}
		
		//end of the checking marketwatch settings with database
		sPortfolio = getParameter("portfolio");
                                    //default portfolio case
                                            if(sPortfolio==null){
                                                    sPortfolio=getParameter("defaultportfolio");
                                            }

		version = getParameter("version");
		
		sIndex11=getParameter("INDEX1");
		sIndex12=getParameter("INDEX2");

		System.out.println("sIndex11"+sIndex11);
	   System.out.println("sIndex12"+sIndex12);
		
		host= getCodeBase().getHost();
		try{
			MWServerIp=getParameter("MWServerIp");
		}catch(Exception e){
			System.out.println("Exception e===MWServerIp==="+e);
			e.printStackTrace();
		}
		/****************WINDOW COLOR CODE CHANGES*********************************************/
		String sWinCol7=getParameter("ColorFontGold");
		// The gold font colour is needed before the labels below are styled. The colour block
		// further down sets it again from the same parameter.
		cFontGold = getColor(sWinCol7);
		/****************WINDOW COLOR CODE CHANGES*********************************************/
		
		cIndexUp = cFontGold;
		cIndexDown = cFontGold;
		cStatsPanel = setColor(getParameter("STATSBGCOL"));
		cHome=new Color(189,210,251);
		cHeader=new Color(223,239,255);
		fTable=new Font("verdana",1,11);
		fTableHeader=new Font("verdana",1,10);
		fStatus=new Font("verdana",1,11);
		feedtime=new Font("ARIAL",1,12);
		fIndex=new Font("ARIAL",1,11);
		fIndex2=new Font("ARIAL",0,10);
		fLog=new Font("Arial",0,12);
		btnTest=new Button("Test");
		cbTableHeader=new Color(255,245,245);
		cfTableHeader=new Color(100,100,100);
		try{
			sdf = new SimpleDateFormat("hh:mm:ss a");
			sdfExpiry=new SimpleDateFormat("dd MMM yy");
		}catch(Exception e){
			System.out.println("Error in SimpleDateFormat"+e);
		}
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
		// "SELECT" is always the first item. A configured index is added as a second entry only
		// when it is not "SELECT" itself, so setSelectedItem always finds a match.
		if(!sIndex11.equals("SELECT")) jcIndex1.addItem(sIndex11);
		if(!sIndex12.equals("SELECT")) jcIndex2.addItem(sIndex12);
		jcIndex1.setSelectedItem(sIndex11);
		jcIndex2.setSelectedItem(sIndex12);
		// The tracked subscriptions start at "SELECT" even though a configured index is
		// preselected. Nothing is treated as subscribed until the user picks from the drop down.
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
			// Image URLs are built as Protocol + applet host + ImagePath + file name. Any failure
			// leaves the icons null and is ignored.
			URL clientLogo=new URL(getParameter("Protocol")+host+sImageUrl + getParameter("ImageName"));
			URL uUp=new URL(getParameter("Protocol")+host+sImageUrl + "arow_green.gif");
			URL uDown=new URL(getParameter("Protocol")+host+sImageUrl + "arow_red.gif");
			ClientLogo=new ImageIcon(clientLogo);
			iiUp=new ImageIcon(uUp);
			iiDown=new ImageIcon(uDown);
		}catch(Exception e){}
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
		lblPortfolio.setFont(new Font("ARIAL",1,12));
		lblAccountId.setFont(new Font("ARIAL",1,12));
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
            lPortfolios.setFont(new Font("verdana",1,11));
            lPortfolios.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
            lPortfolios.setBackground(cFontGold);
            lPortfolios.setSize(new Dimension(75,12));
		 // Switching portfolio checks the session and then reloads the market watch.
		 lPortfolios.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
			QuoteApplet.this.SessionCheck();
                        refreshMarketWatch();
                    }
                });
		
		// index drop downs: unsubscribe the old index, subscribe the selected one
        jcIndex1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ex){
				lblBSE.setForeground(QuoteApplet.this.cIndexUp);
                lblBSEchange.setForeground(QuoteApplet.this.cIndexUp);
                lblBSEchange.setText("(--)");
                jlImage1.setIcon(iiUp);
				lblBSE.setText("");
            	// The old index is unsubscribed before the new one is subscribed. A choice of
            	// "SELECT" or blank only unsubscribes, and sIndex1 keeps the old name.
            	if (!sIndex1.equals("SELECT")) tClientThread.unsubscribefromIndex(sIndex1);
				String sNewInd=jcIndex1.getSelectedItem().toString().trim();
				if (sNewInd != null && !sNewInd.equals("SELECT") && !sNewInd.equals("")){
					tClientThread.subscribefromIndex(sNewInd);
					sIndex1=sNewInd;
				}
			}
		});
        jcIndex2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ex){
				lblNSE.setForeground(QuoteApplet.this.cFontGold);
                lblNSEchange.setForeground(QuoteApplet.this.cFontGold);
                lblNSEchange.setText("(--)");
                jlImage2.setIcon(iiUp);
                lblNSE.setText("");
            	// Same swap as the first index: unsubscribe the previous index, then subscribe the
            	// new choice unless it is "SELECT" or blank.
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
		
		portfolioPanel=new JPanel(flowLayout);
		portfolioPanel.setPreferredSize(new Dimension(getSize().width -1,45));
            
            lOptions.setPreferredSize(new Dimension(145,20));
            lOptions.setFont(new Font("verdana",0,11));
            lOptions.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
            lOptions.setBackground(cFontGold);

            jlOptions.setForeground(cFontGold);
            jlOptions.setText("Options");
            jlOptions.setFont(new Font("ARIAL",1,12));

                                    lStat.setToolTipText("Market Status");
                                    cStat=new JComboBox();
                                    cStat.setPreferredSize(new Dimension(75,20));
                                    cStat.setFont(new Font("verdana",1,11));
                                    cStat.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
                                    cStat.setBackground(cFontGold);
                                    cStat.setSize(new Dimension(75,12));
                                    cStat.setToolTipText("Select Exchange");

                        cStat.addActionListener(new ActionListener(){
                					public void actionPerformed(ActionEvent ae){
                                            QuoteApplet.this.SessionCheck();
                                            // The label shows the last status string stored for
                                            // the chosen exchange. "CDS" maps to sCfo, and an
                                            // unlisted exchange leaves the label unchanged.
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
		// A null layout means the buttons below are placed only by their setBounds values. Each
		// button starts where the previous one ends: x=1, 91, 181, 311 and so on.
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
		  // cBorderCol is still unset at this point; it is only read from HEADERBKGCOL on the
		  // next-but-one line, and every later border uses that value.
		  jcLog.setBorder(new LineBorder(cBorderCol, 1));
		  jcLog.setForeground(cFontGold);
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

            // The Settings button starts at x=581, inside the Holding button's 501 to 591 range,
            // so the two overlap by 10 pixels.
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



			jcLog.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					setLog();
				}
			});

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

            addKeyListener(new shortcut_KeyAdapter());
		    feedTimePanel.addMouseListener(new focus_MouseAdapter());
			portfolioPanel.addMouseListener(new focus_MouseAdapter());
			indexPanel.addMouseListener(new focus_MouseAdapter());


            try{
                    MouseListener menuListener = new ActionAdapter_popup();
					/****************************Scrip Modification*****************************************************/
		    popup.add(item1=new JMenuItem("Buy Order            ( F1 , +)"));
                    item1.setHorizontalTextPosition(SwingConstants.LEFT);
                    item1.addMouseListener(menuListener);

                    popup.add(item2=new JMenuItem("SellOrder             ( F2 , - )"));
                    item2.setHorizontalTextPosition(SwingConstants.LEFT);
                    item2.addMouseListener(menuListener);

		            popup.add(item3=new JMenuItem("Add Scrip             F4"));
		            item3.setHorizontalTextPosition(SwingConstants.LEFT);
		            item3.addMouseListener(menuListener);

		            popup.add(item4=new JMenuItem("Delete Scrip        DEL"));
		            item4.setHorizontalTextPosition(SwingConstants.LEFT);
		            item4.addMouseListener(menuListener);
		/****************************Scrip Modification*****************************************************/
		            popup.add(item5=new JMenuItem("OrderBook           F3"));
		            item5.setHorizontalTextPosition(SwingConstants.LEFT);
		            item5.addMouseListener(menuListener);


		            popup.add(item6=new JMenuItem("TradeBook           F8"));
                    item6.setHorizontalTextPosition(SwingConstants.LEFT);
                    item6.addMouseListener(menuListener);

                    popup.add(item7=new JMenuItem("Graph                    F10"));
                    item7.setHorizontalTextPosition(SwingConstants.LEFT);
                    item7.addMouseListener(menuListener);

                    popup.add(item8=new JMenuItem("RMS Limits         F11"));
                    item8.setHorizontalTextPosition(SwingConstants.LEFT);
                    item8.addMouseListener(menuListener);
                    
                    popup.add(item11=new JMenuItem("RMS SubLimits"));
                    item11.setHorizontalTextPosition(SwingConstants.LEFT);
                    item11.addMouseListener(menuListener);

		    popup.add(item9=new JMenuItem("Position                F12"));
                    item9.setHorizontalTextPosition(SwingConstants.LEFT);
                    item9.addMouseListener(menuListener);

                    popup.add(item10=new JMenuItem("Holding                  F9"));
                    item10.setHorizontalTextPosition(SwingConstants.LEFT);
                    item10.addMouseListener(menuListener); 
					
					popup.add(item12=new JMenuItem("Mba Cum Qty    ALT+Q"));
                    item12.setHorizontalTextPosition(SwingConstants.LEFT);
                    item12.addMouseListener(menuListener);

                    popup.add(item13=new JMenuItem("Mba Cum Value   ALT+V"));
                    item13.setHorizontalTextPosition(SwingConstants.LEFT);
                    item13.addMouseListener(menuListener);
					
                    popup.setBorder(new BevelBorder(BevelBorder.RAISED));
		            popup.setPopupSize(new Dimension(150,190));
		            popup.setFont(new Font("ARIAL",Font.PLAIN,8));

		    } catch(Exception exx) {
		    	 System.out.println("exception--->"+exx);
		    }
		/****************************Scrip Modification*****************************************************/

	   jbFont=new JButton();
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
		 // TABLEHEIGHT must be an integer parameter. The middle panel gets TABLEHEIGHT minus 120
		 // and the scroll pane minus 50; for example 500 gives 380 and 450.
		 middlePanel.setPreferredSize(new Dimension(getSize().width ,new Integer(getParameter("TABLEHEIGHT")).intValue()-120));

		 mwatchPane.setSize(new Dimension(getSize().width,new Integer(getParameter("TABLEHEIGHT")).intValue()-50));
	    	 // The table has to be built before tableDefaultSelect and before the row-height
	    	 // settings applied to it further down.
	    	 mwwatch=PopulateTable();
		 mwatchPane.add(mwwatch,BorderLayout.CENTER);
		 mwatchPane.setBackground(new Color(200,255,240));
		 tableDefaultSelect(-1);
		 middlePanel.add(mwatchPane,BorderLayout.CENTER);
		 middlePanel.setBackground(new Color(220,255,210));

		 bottomPanel=new JPanel(new BorderLayout());
		 bottomPanel.setPreferredSize(new Dimension(getSize().width,120));
		 logPane.setSize(new Dimension(getSize().width-9,90));
		 txtLogs.setSize(new Dimension(getSize().width,60));
		 messagePane =new JTabbedPane();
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
                                                              // Each of these buttons has both an ActionListener
                                                              // and a single-click MouseListener, so one click can
                                                              // run the same action twice.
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

		addscrip.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae){
				QuoteApplet.this.addScrip();
		}
		});
		addscrip.addMouseListener(buttonListener1);
		payin.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae){
				QuoteApplet.this.payincall();
		}
		});
		payin.addMouseListener(buttonListener2);
		
		fundtran.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ae){
				QuoteApplet.this.fundtrancall();
		}

		}); 
                 fundtran.addMouseListener(buttonListener4);
                 rmslimits.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
                            QuoteApplet.this.SessionCheck();
                            QuoteApplet.this.rmsReport();
                                                }

                 });
                 rmslimits.addMouseListener(buttonListener5);
           jbRmsSbLmts.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ae){
                            QuoteApplet.this.SessionCheck();
                            QuoteApplet.this.RMSSublimits();
                                                }

           });
           jbRmsSbLmts.addMouseListener(buttonListener11);
                 holdfund.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent ae){
                        	QuoteApplet.this.SessionCheck();
                                QuoteApplet.this.RMSholdingReport();
                                                }

                 });
                 holdfund.addMouseListener(buttonListener6);
		/***************************Scrip Modification*****************************************************/
		colAddRemButton.addMouseListener(buttonListener7);
		jbRefresh.addMouseListener(buttonListener8);
		jbLogoff.addMouseListener(buttonListener9);
		jbLog.addMouseListener(buttonListener10);

                 // The row height drop down offers the values 12 to 30.
                 for(int i=12; i<31; i++)
                        jcHeight.addItem(""+i);
                         table.bRowHeight=true;
                         // The row height read from the settings, or the default of 14, is applied
                         // once the table exists.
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

		 jbCol.setBackground(table.getGridColor());

		 jbCol.setPreferredSize(new Dimension(13,13));
		 jbCol.setToolTipText("Click It!");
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
			     // This builds 50 rows of 7 colour slots each, all starting at the unchanged
			     // colour. The row count is fixed and does not follow the table size.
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
		versionCheck=true;
	}
	if (versionCheck && isValidJar)
	{
		try{
			tClientThread=CreateNewThread();
			// The thread is started only if it reports that the server is running. If creation
			// throws, isServerRunning stays false and the "could not be contacted" message is
			// shown.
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
		  // The exchange, product and order-type lists are loaded whether or not the server
		  // connection succeeded.
		  getExchangesEnabled();
		  getProductsEnabled();
		  getOrderTypeEnabled();
                  addExchangestoMrktStat();
                oToolTip=new ToolTip(this);
			oLogThread=new Log_Thread(this);
	 
	}
	catch(Exception e){
		 e.printStackTrace();
	}
				try{
					// The saved portfolio is selected last, after the combo and its listener
					// exist. This runs even if init failed earlier; an error here is only logged.
					lPortfolios.setSelectedItem(sPortfolio);
				}catch(Exception e){
					System.out.println("marketwatch default sertting err"+e);
				}
		
	}
}
