/*
 * Builds and runs one order-entry window for a single instrument. It lays out the fields for the
 * exchange named in aObj[0], fills them from the aObj row and the applet's product and order-type
 * lists, and checks each entry before sending. Submitting takes two presses of one button. The
 * first press validates the fields into the oSubmit vector and relabels the button Confirm. The
 * second sends that vector as a serialized object to a servlet resolved against qApp.sServletPath
 * and shows the reply. Moving focus off the button turns Confirm back into SUBMIT. The tick size
 * is fetched while the window is built, and every servlet reply is read through a stream that
 * accepts only strings, vectors, object arrays and boxed values.
 */
import com.cyvitia.mw.classes.CScripInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * Fields are package-visible so the static MyOwnFocusTraversalPolicy can reach the widgets through
 * its frame reference. The inner key adapters read them directly.
 */
public class OrderFrame extends JFrame implements Serializable {

	/**
	 * Instrument row passed in by the caller. Indexes read here: 0 is the exchange code, 1 the
	 * scrip name and 2 the series. 3 goes to the tick-size and circuit servlets (printed as the
	 * token number) and into BSE titles. 7 is the expiry text, 8 the option text, 9 the disclosed
	 * quantity, 11 the lot quantity and 12 the title text. 13 is the key into qApp.oScripMap and
	 * the second item of every order vector.
	 */
	Object[] aObj;
	Dimension screenSize,frameSize;
	
	/**
	 * Holds the single series value from aObj[2] on NSE and BSE. jtSeries shows its first element.
	 */
	Vector oSeries = new Vector();
	Vector oTradeDel = new Vector();
	/**
	 * Validity choices for the current exchange, filled once by setValues and then copied by index
	 * into jcValidity. The number of items added there must match the number of indexes read back.
	 */
	Vector oValidity = new Vector();
	/**
	 * Display names of order types, built by addOrderType from qApp.oOrderType. setValues copies
	 * them into jcOrderType and leaves SL-M out for NMCE and ICEX.
	 */
	Vector oOrdTyp = new Vector();
	/**
	 * The order, in the fixed sequence built by Submit_actionPerformed and sent whole by
	 * put_Order. The items are: exchange, aObj[13], account id, sType, validity, quantity, price,
	 * order type, trigger, disclosed quantity, client id, the Boolean regular-or-AMO flag and
	 * product. The NCDEX path, the ICEX path and the default path then add the GTD date.
	 */
	Vector oSubmit;
	TimeZone tz1 = TimeZone.getTimeZone("Asia/Calcutta");
	JLabel jlOrderType = new JLabel(" OrderType ");
	JLabel jlSeries = new JLabel(" Series ");
	JLabel jlScripName = new JLabel(" ScripName ");
	JLabel jlTotalQty =new JLabel(" TotalQty ");
	JLabel jlPrice = new JLabel(" Price ");
	JLabel jlDiscQty = new JLabel(" DiscQty ");
	JLabel jlValidity = new JLabel(" Validity ");
	JLabel jlPCode = new JLabel(" PCode ");
	JLabel jlTriggerPrice = new JLabel(" Trigger ");
	JLabel jlExpiryDate;
	JLabel jlOption;
	JLabel jlInstrument ;
	JLabel jlStrikePrice;
	JLabel jlValidtill = new JLabel("  Days/Date  ");

	JComboBox jcOrderType = new JComboBox();
	JComboBox jcValidity = new JComboBox();
	JComboBox jcPCode = new JComboBox();
	
	JTextField jtSeries = new JTextField(3);
	JTextField jtScripName = new JTextField(9);
	JTextField jtTotalQty = new JTextField(5);
	JTextField jtPrice = new JTextField(6);
	JTextField jtDiscQty = new JTextField(5);
	JTextField jtTriggerPrice = new JTextField(5);
	JTextField jtExpiryDate;
	JTextField jtOption;
	JTextField jtGTD = new JTextField();
	/**
	 * Date sent for GTD and GTDys orders, in dd-MM-yyyy form. Only valid_Validity sets it. It
	 * starts empty and keeps its last value between submits.
	 */
	String sGTD_toSend="";
	
	JButton jbMrktDepth = new JButton("MkDpt");
	JButton jbSubmit = new JButton("SUBMIT");
	JButton jbCalendar = new JButton();

	GridLayout gridLayout =  new GridLayout( 2, 1);
	FlowLayout flowLayout = new FlowLayout( FlowLayout.LEFT );	
	/**
	 * Calendar popup, created afresh on each click of jbCalendar and seeded with cToday1.
	 */
	NESTCalendar nCal;
	JPanel centerPanel=new JPanel();
	JPanel jp1 = new JPanel();
	JPanel jp2 = new JPanel();
	Color cButtonSell = new Color(248,185,182);
	Color cButtonFore =Color.WHITE;
	Color cButtonBuy = new Color(231,231,254); // Buy background
	/**
	 * setValues sets this to blue for buy and red for sell. jbInit paints the panels with it only
	 * after setValues has run, so moving that call would leave the panels unpainted.
	 */
	Color cBackground;

	/**
	 * "B" for buy, "S" for sell. It picks colours, titles and sBuySell, and is sent as the fourth
	 * item of the order vector.
	 */
	String sType;
	/**
	 * Price text put into jtPrice at start and again whenever Limit or SL-L is chosen.
	 */
	String sTouchlineInfo = null;
	String sValidationRule = "1";
	/**
	 * "3" for buy and "4" for sell. ValidTrigPrice reads it to decide whether the trigger must sit
	 * below or above the price.
	 */
	String sBuySell = "";

	String sValid = "";
	/**
	 * Tick size and power-of-ten multiplier as strings from the tick-size servlet. If
	 * GetTickSizeLimit gets no reply, the frame is not shown, so code after construction can parse
	 * both.
	 */
	String sTickSize = "N/A";
	String sMultiplier = "N/A";
	
	TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
	/**
	 * Set by jcValidity_ActionPerformed when GTD or GTDys is chosen. cToday and cToday1 hold the
	 * moment of selection, cSevenDays that moment plus eight days, and cExpiry the contract
	 * expiry. valid_Validity compares against them, so they are null until one of those validities
	 * has been picked.
	 */
	Calendar cToday,cToday1,
	cExpiry,
	cSevenDays;
	
	/**
	 * Parsed tick size. Each validTickSize call sets it, and the tick-size error message in
	 * ValidPrice shows it.
	 */
	double fTickSize = 0.0 ;

    /**
     * Owning applet. The frame reads its servlet path, product and order-type lists, account data
     * and scrip map, and calls it to open other windows.
     */
    public QuoteApplet qApp;
	
	warningDialog warning;
	
	/**
	 * Exchange code from aObj[0]. Nearly every layout, list and validation choice in the class
	 * branches on it.
	 */
	String sExch;
	/**
	 * Message from the last failed check. Each Valid method sets it before returning false, and
	 * the caller shows it in a dialog.
	 */
	String validVal;
	/**
	 * Lot size from aObj[11] on the derivative and commodity exchanges. It presets the quantity
	 * and is the Up/Down step in the quantity field. It stays 0 on NSE and BSE.
	 */
	int iLotQty = 0;
	/**
	 * bOrderType true sends to the regular order servlet and false to the after-market one. It
	 * also selects the window title and the success message.
	 */
	boolean bOrderType, bReturn;
	
	/**
	 * Filled by GetCircuitLimits from items 1 and 2 of its reply. Both stay null until that call
	 * succeeds.
	 */
	String lowPriceRange = null,highPriceRange  = null;
	
/**
 * Stores the inputs, builds the UI and, if that succeeds, places and shows the window. Any
 * exception out of jbInit, including a failed tick-size fetch or a lot size that does not parse,
 * shows a could-not-open message and leaves the frame hidden.
 */
public OrderFrame(QuoteApplet qa, String cType, String sTouchLine, Object[] aObject, boolean bOrderTp)
	{
		qApp = qa;
		aObj = aObject;
		sType = cType;
		sTouchlineInfo=sTouchLine;
		bOrderType = bOrderTp; // true for placing regular order, false for AMO
		try {

			// call for creation of UI
			try {
				jbInit();
			} catch (Exception e) {
				System.out.println(new StringBuffer("e2").append(e).toString());
				JOptionPane.showMessageDialog(null,"      Order window could not be opened","Order Window",JOptionPane.PLAIN_MESSAGE);
				return;
			}
			Toolkit tKit = Toolkit.getDefaultToolkit();
		    screenSize = tKit.getScreenSize();
		    frameSize=this.getSize();
		   System.out.println(new StringBuffer("framesize").append(frameSize).toString());
		   // Offsets from the screen centre. On a 1366x768 screen with a 720x120 frame, x =
		   // (1366-720)/2-125 = 198 and y = (768-120)/2+292 = 616. The frame size comes from
		   // window_Setup, which runs inside jbInit before this line.
		   setLocation((screenSize.width-frameSize.width)/2-125, (screenSize.height-frameSize.height)/2+292);
		    setVisible(true);
			
		} catch (Exception e) {
			System.out.println(new StringBuffer("Exception-->").append(e).toString());
			e.printStackTrace();
		}
	}
	/**
	 * The order of steps matters. sExch must be read before GetTickSizeLimit and window_Setup.
	 * window_Setup creates the expiry and option fields that setValues fills. setValues sets
	 * cBackground before the panels are painted. The order-type listener is attached only after
	 * setValues, so filling and preselecting the order types does not run it.
	 */
	void jbInit() { // creating GUI
		
		setResizable(false);
		getContentPane().add(centerPanel);

		centerPanel.setLayout(gridLayout);

		sExch=(String) aObj[0];
		Font fButton = new Font("Verdana", Font.BOLD, 11);
        SoftBevelBorder sbb = new SoftBevelBorder(SoftBevelBorder.RAISED);
        jbSubmit.setFont(fButton);
        jbSubmit.setBorder(sbb);
          
        jbMrktDepth.setFont(fButton);
        jbMrktDepth.setBorder(sbb);
          
        jbCalendar.setFont(fButton);
        jbCalendar.setBorder(sbb);

        // Network round trip on the building thread. If it gets no reply, the get(0) at its end
        // throws out of jbInit and the window is never shown.
        GetTickSizeLimit();
		window_Setup();

		// Replaces Swing's default Tab order for the whole frame. MyOwnFocusTraversalPolicy lists
		// the fixed cycle.
		MyOwnFocusTraversalPolicy newPolicy = new MyOwnFocusTraversalPolicy(this);
		setFocusTraversalPolicy(newPolicy);
		
		jcOrderType.setPopupVisible(false);
		jcValidity.setPopupVisible(false);
		jcPCode.setPopupVisible(false);
		jtTotalQty.requestFocusInWindow();
		jtSeries.setEditable(false);
		// Pre-selects the price text so the first key typed replaces it.
		jtPrice.select(0, jtPrice.getText().trim().length());
		jtPrice.setSelectedTextColor(Color.GRAY);
		// The GTD field and calendar button stay disabled until jcValidity_ActionPerformed sees
		// GTD or GTDys.
		jtGTD.setEnabled(false);
		jbCalendar.setEnabled(false);
		// Each widget gets the key adapter for its role. Enter on the Submit button either
		// validates or confirms, and the price, quantity and trigger fields filter keys. The
		// combos and the disclosed-quantity field share Qtykey_adapter.
		jbMrktDepth.addKeyListener(new keyMrkt_adapter(this));
		jbSubmit.addKeyListener(new key_adapter(this));
		jtTotalQty.addKeyListener(new totalQtyKey_adapter(this));
		jcOrderType.addKeyListener(new Qtykey_adapter(this));
		jtPrice.addKeyListener(new priceKey_adapter(this));
		  jbCalendar.addActionListener(new ActionListener()
				{
				  
					public void actionPerformed(ActionEvent ex){
						jbCalendar_actionPerformed();
					}
					});
		 
		jtPrice.addFocusListener(new FocusListener()
				{
					
					public void focusGained(FocusEvent fe){
						jtPrice.selectAll();
					
					}
					public void focusLost(FocusEvent fe )
					{
					}

				});
		jtTotalQty.addFocusListener(new FocusListener() {
			
			public void focusGained(FocusEvent fe) {
				jtTotalQty.selectAll();
			}
			public void focusLost(FocusEvent fe ){
			}
		});

		jtDiscQty.addFocusListener(new FocusListener()
		{
				
				public void focusGained(FocusEvent fe){
					jtDiscQty.selectAll();
				
				}
				public void focusLost(FocusEvent fe )
				{
				}

			});

		jtTotalQty.addFocusListener(new FocusAdapter() {
			
			public void focusGained(FocusEvent fe) {
				jtTotalQty.selectAll();
			}

			public void focusLost(FocusEvent fe) {
			}
		});

		jtTriggerPrice.addFocusListener(new FocusAdapter() {
			
			public void focusGained(FocusEvent fe) {
				jtTriggerPrice.selectAll();
			}

			public void focusLost(FocusEvent fe) {
			}
		});

		// Attached before setValues, so a selection change made there, such as BSE's default of
		// EOS, already runs jcValidity_ActionPerformed.
		jcValidity.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent ex) {
				jcValidity_ActionPerformed();
			}
		});
		jtTriggerPrice.addKeyListener(new Trigger_adapter(this));
		jcValidity.addKeyListener(new Qtykey_adapter(this));
		jcPCode.addKeyListener(new Qtykey_adapter(this));
		jtDiscQty.addKeyListener(new Qtykey_adapter(this));
		jbCalendar.addKeyListener(new CalKey_adapter(this));
		jbSubmit.setPreferredSize(new Dimension(60,25));
	    jbMrktDepth.setPreferredSize(new Dimension(60,25));
	    jtGTD.setPreferredSize(new Dimension(75,25));
	    jbCalendar.setPreferredSize(new Dimension(23,25));
	    jbCalendar.setText("C");
	    
	    jbSubmit.setFocusPainted(true);
	    jbMrktDepth.setFocusPainted(true);
	    
		// Fills titles, colours, lists and default values. It must run after window_Setup and
		// before the panel backgrounds are set below.
		setValues();
		// A Confirm left on the button is cancelled as soon as focus moves elsewhere. The next
		// press then validates again before anything is sent.
		jbSubmit.addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent fe) {
				jbSubmit.setText("SUBMIT");
			}

			
			public void focusGained(FocusEvent fe) {
			}
		});
		jcOrderType.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
		

				// Market clears and disables the trigger and fixes the price at 0, disabled, on
				// every exchange.
				if (((String) jcOrderType.getSelectedItem()).trim().equals("Market")) {
					jtTriggerPrice.setText("");
					jtTriggerPrice.setEnabled(false);
					jtPrice.setText("0");
					jtPrice.setEnabled(false);
					if (sExch.equals("BSE")) {
							String sPrc = "";
							if (sType.equals("B") ){
								sPrc = (float)(Double.parseDouble((String) aObj[4])*1.05)+"";
							}
							else{
								sPrc = (float)(Double.parseDouble((String) aObj[4]) *0.95)+"";
							}
						}
						else {
							jtPrice.setText("0");
						}
						jtPrice.setEnabled(false);
					} else if (((String) jcOrderType.getSelectedItem()).trim().equals("Limit")) {
						jtTriggerPrice.setText("");
						jtTriggerPrice.setEnabled(false);
						// Limit and SL-L put the touchline price back, replacing whatever the user
						// had typed.
						jtPrice.setText(sTouchlineInfo);
						jtPrice.setEnabled(true);
					} else if (((String) jcOrderType.getSelectedItem()).trim().equals("SL-L")) {
						

						// SL-L enables the trigger and keeps any text already in it.
						jtTriggerPrice.setEnabled(true);
						jtPrice.setText(sTouchlineInfo);
						jtPrice.setEnabled(true);
					} else if (((String) jcOrderType.getSelectedItem()).trim().equals("SL-M")) {
						
						// SL-M keeps the price at 0 and leaves only the trigger editable.
						// ValidPrice accepts that 0 for SL-M.
						jtTriggerPrice.setEnabled(true);
						jtPrice.setText("0");
						jtPrice.setEnabled(false);
					}

				}

			});

		jcValidity.setBackground(Color.WHITE);
		jcPCode.setBackground(Color.WHITE);
		jtScripName.setEditable(false);
		jtTriggerPrice.setEnabled(false);

		centerPanel.add(jp1);
		centerPanel.add(jp2);
		centerPanel.setBorder(BorderFactory.createEtchedBorder());
		centerPanel.setBackground(cBackground);
		jp1.setBackground(cBackground);
		jp2.setBackground(cBackground);
		// The button label is the state. SUBMIT means validate and build oSubmit, Confirm means
		// send it. Any other label does nothing.
		jbSubmit.addActionListener(new ActionListener()
		
		{
			
			public void actionPerformed(ActionEvent e){
				if(jbSubmit.getText().equals("SUBMIT"))
					Submit_actionPerformed();
				else
					if(jbSubmit.getText().equals("Confirm"))
					{
						Submit_Performed();
						
					}
				
			}
			});
		jbMrktDepth.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				marketDepth_actionPerformed(e);
			}
		});

	}//void jbInit

public void jtPrice_focusGained(FocusEvent fe) {
	jtPrice.selectAll();
}

public void jtTotal_focusGained(FocusEvent fe) {
	jtTotalQty.selectAll();
}

public void jtTriggerPrice_focusGained(FocusEvent fe) {
	jtTriggerPrice.selectAll();
}

  /**
   * The calendar button is enabled only after GTD is chosen, and that is when cToday1 is set, so
   * the seed is not null on a click. This frame is passed to the popup.
   */
  public void jbCalendar_actionPerformed(){
	  
	  System.out.println("Clicked on Calendar");
	  nCal = new NESTCalendar(cToday1,false,this,1,null);
	  } 

  public void  jtDiscQty_focusGained(FocusEvent fe) {
		jtDiscQty.selectAll();
	}
  
/**
 * Builds two FlowLayout rows, with labels in jp1 above their fields in jp2, lined up by hand with
 * blank JLabel spacers. Adding or removing a field needs a matching label and spacer change. The
 * frame is 720 wide for NSE and BSE, 790 for NFO, CDS, NMCE and BFO, and 920 for ICEX, NCDEX and
 * MCX.
 */
public void window_Setup()
{

	if(sExch.equals("NSE"))
	{
		jp1.setLayout(flowLayout);
		jp2.setLayout(flowLayout);

		this.setSize(720, 120);

		jp1.setSize(new Dimension(720, 40));
		
		jp2.setSize(new Dimension(720, 40));
		
		jp1.add(jlOrderType);
		jp1.add(jlSeries);
	
		jp1.add(new JLabel("  "));
		jp1.add(jlScripName);
		jp1.add(new JLabel("     "));
		jp1.add(jlTotalQty);
		jp1.add(new JLabel("     "));
		jp1.add(jlPrice);
		jp1.add(new JLabel("     "));
		jp1.add(jlDiscQty);
		jp1.add(new JLabel(""));
		jp1.add(jlValidity);
		jp1.add(new JLabel(" "));
		jp1.add(jlPCode);
		jp1.add(new JLabel("    "));
		jp1.add(jlTriggerPrice);
		jp1.add(new JLabel("       "));
		jp1.add(jbMrktDepth);
		
		jp2.add(jcOrderType);
		jp2.add(jtSeries);
		jp2.add(jtScripName);
		jp2.add(jtTotalQty);
		jp2.add(jtPrice);
		jp2.add(jtDiscQty);
		jp2.add(jcValidity);
		jp2.add(new JLabel(""));
		jp2.add(jcPCode);
		jp2.add(jtTriggerPrice);
		jp2.add(new JLabel("  "));
		jp2.add(jbSubmit);
	
		jcOrderType.setBackground(Color.WHITE);
		jtTotalQty.requestFocusInWindow();
	}
	else 
		if(sExch.equals("BSE"))
	{
		jp1.setLayout(flowLayout);
		jp2.setLayout(flowLayout);

		this.setSize(720, 120);

	jp1.setSize(new Dimension(720, 40));

		jp2.setSize(new Dimension(720, 40));
		
		jp1.add(jlOrderType);
		jp1.add(jlSeries);
	
		jp1.add(new JLabel("  "));
		jp1.add(jlScripName);
		jp1.add(new JLabel("     "));
		jp1.add(jlTotalQty);
		jp1.add(new JLabel("     "));
		jp1.add(jlPrice);
		jp1.add(new JLabel("      "));
		jp1.add(jlDiscQty);
		jp1.add(new JLabel(""));
		jp1.add(jlValidity);
		jp1.add(new JLabel(""));
		jp1.add(jlPCode);
		jp1.add(new JLabel("     "));
		jp1.add(jlTriggerPrice);
		jp1.add(new JLabel("      "));
		jp1.add(jbMrktDepth);
		
		jp2.add(jcOrderType);
		jp2.add(jtSeries);
		jp2.add(jtScripName);
		jp2.add(jtTotalQty);
		jp2.add(jtPrice);
		jp2.add(jtDiscQty);
		jp2.add(jcValidity);
		jp2.add(new JLabel(""));
		jp2.add(jcPCode);
		jp2.add(jtTriggerPrice);
		jp2.add(new JLabel("  "));
		jp2.add(jbSubmit);
	
		jcOrderType.setBackground(Color.WHITE);
		jtTotalQty.requestFocusInWindow();
	}
	else 
		if(sExch.equals("NFO")|| sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX") || sExch.equals("BFO")){
				jp1.setLayout(flowLayout);
				jp2.setLayout(flowLayout);
				if (sExch.equals("ICEX")){
					this.setSize(920, 120);
					jp1.setSize(new Dimension(880, 40));
					
					jp2.setSize(new Dimension(880, 40));
				}
				else{
					this.setSize(790, 120);
					jp1.setSize(new Dimension(790, 40));
					
					jp2.setSize(new Dimension(790, 40));
				}
				
				jlInstrument = new JLabel("Instrmnt");
				jlExpiryDate = new JLabel("ExprDate");
				jlOption= new JLabel("Option");
				jlStrikePrice = new JLabel("StrikePrc");
				
				// jtExpiryDate and jtOption are created only here and in the NCDEX/MCX branch. On
				// NSE and BSE they stay null, so any code that reads them must run only for
				// exchanges laid out in these two branches.
				jtExpiryDate = new JTextField(6);
				jtExpiryDate.setEditable(false);
				jtExpiryDate.setCaretPosition(0);
				
				jp1.add(jlOrderType);
				jp1.add(new JLabel(" "));
				jp1.add(jlOption);
				jp1.add(new JLabel("   "));
				jp1.add(jlScripName);
				jp1.add(new JLabel("     "));
				jp1.add(jlTotalQty);
				jp1.add(new JLabel("     "));
				jp1.add(jlPrice);
				jp1.add(new JLabel("     "));
				jp1.add(jlStrikePrice);
				jp1.add(new JLabel(""));
				jp1.add(jlValidity);
				jp1.add(new JLabel(""));
				if (sExch.equals("ICEX")){
					jp1.add(jlValidtill);
					jp1.add(new JLabel("          "));
				}
				jp1.add(jlPCode);
				jp1.add(new JLabel("     "));
				jp1.add(jlExpiryDate);
				jp1.add(new JLabel("    "));
				jp1.add(jlTriggerPrice);
				jp1.add(new JLabel("   "));
				jp1.add(jbMrktDepth);

				jtOption = new JTextField(3);
				jtOption.setEditable(false);
				jtDiscQty.setEditable(false);
				
				jtDiscQty.setCaretPosition(0);
				
				jp2.add(jcOrderType);
				jp2.add(new JLabel(""));
				jp2.add(jtOption);
				jp2.add(jtScripName);
				jp2.add(jtTotalQty);
				jp2.add(jtPrice);
				jp2.add(jtDiscQty);
				jp2.add(jcValidity);
				if (sExch.equals("ICEX")){
					jp2.add(jtGTD);
					jp2.add(jbCalendar);
				}
				jp2.add(jcPCode);
				jp2.add(jtExpiryDate);
				jp2.add(jtTriggerPrice);
				jp2.add(new JLabel(" "));
				jp2.add(jbSubmit);
				jcOrderType.setBackground(Color.WHITE);
				jtTotalQty.requestFocusInWindow();
		}
		
	else
		if(sExch.equals("NCDEX") || sExch.equals("MCX")) {
			jp1.setLayout(flowLayout);
	        jp2.setLayout(flowLayout);

	        this.setSize(920, 120);
			jp1.setSize(new Dimension(880, 40));
			jp2.setSize(new Dimension(880, 40));
				
			jlInstrument = new JLabel("Instrmnt");
			jlExpiryDate = new JLabel("ExprDate");
			jlOption= new JLabel("Option");
			jlStrikePrice = new JLabel("StrikePrc");
			
			jtExpiryDate = new JTextField(6);
			jtExpiryDate.setEditable(false);
			jtExpiryDate.setCaretPosition(0);
			jp1.add(jlOrderType);
			jp1.add(new JLabel(" "));
			jp1.add(jlOption);
			jp1.add(new JLabel("   "));
			jp1.add(jlScripName);
			jp1.add(new JLabel("     "));
			jp1.add(jlTotalQty);
			jp1.add(new JLabel("     "));
			jp1.add(jlPrice);
			jp1.add(new JLabel("      "));
			jp1.add(jlDiscQty);
			jp1.add(new JLabel(" "));
			jp1.add(jlValidity);
			jp1.add(new JLabel("     "));
			jp1.add(jlValidtill);
			jp1.add(new JLabel("          "));
			jp1.add(jlPCode);
			jp1.add(new JLabel("     "));
			jp1.add(jlExpiryDate);
			jp1.add(new JLabel("   "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);
			
			jtOption = new JTextField(3);
			jtOption.setEditable(false);
			
			jtDiscQty.setCaretPosition(0);
			jp2.add(jcOrderType);
			jp2.add(new JLabel(""));
			jp2.add(jtOption);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jtGTD);
			jp2.add(jbCalendar);
			jp2.add(jcPCode);
			jp2.add(jtExpiryDate);
			jp2.add(jtTriggerPrice);
			jp1.add(new JLabel("  "));
			jp2.add(jbSubmit);
			jcOrderType.setBackground(Color.WHITE);
			jtTotalQty.requestFocusInWindow();
	}

}

/**
 * Runs on every validity change. GTD makes the date field read-only and enables the calendar,
 * while GTDys makes it a typed day count. Both clear the field and capture the reference dates
 * that valid_Validity checks against. Any other validity clears and disables the field and the
 * button.
 */
public void jcValidity_ActionPerformed()
{
	String sValidity=jcValidity.getSelectedItem().toString();
	try {
			if(sValidity.equals("GTD")){
			      jtGTD.setText("");
			      jbCalendar.setEnabled(true);
			      jtGTD.setEditable(false);
			      jtGTD.setEnabled(true);
			      // The expiry is parsed from the expiry field. cSevenDays is now plus eight days,
			      // so the strict before-test in valid_Validity admits dates at most seven days
			      // ahead.
			      cExpiry=GetExpirydate();
			      cSevenDays = Calendar.getInstance(tz);
			      cSevenDays.add(Calendar.DATE,8);
			      cToday = Calendar.getInstance(tz);
			      cToday1 = Calendar.getInstance(tz);
			      }
			      else if(sValidity.equals("GTDys")){
			             jtGTD.setText("");
			             jbCalendar.setEnabled(false);
			             jtGTD.setEnabled(true);
			             jtGTD.setEditable(true);
			             cExpiry=GetExpirydate();
			             cSevenDays = Calendar.getInstance(tz);
			             cSevenDays.add(Calendar.DATE,8);
			             cToday = Calendar.getInstance(tz);
			             cToday1 = Calendar.getInstance(tz);
			        }
			      else{
			              jtGTD.setText("");                                           
			              jtGTD.setEnabled(false);
			              jbCalendar.setEnabled(false);
			             }
	}
	catch(Exception ex)
	{ex.printStackTrace();}
	
	
}
/**
 * Works per exchange. It sets sBuySell, the title and the colours from sType and bOrderType, then
 * fills the validity, product and order-type lists and the default field values. If sType is
 * neither B nor S, none of the first group is set. On lot-based exchanges aObj[11] must parse as
 * an integer; otherwise this throws out of jbInit.
 */
void setValues() {
	
	
	if ((sExch.equals("NSE"))) {
		if (sType.equals("B")) {
			  sBuySell = "3";

		if (bOrderType) setTitle("NSE ..... Buy Order ..... "+aObj[12].toString());
		else setTitle("NSE .....After Market Buy Order ..... "+aObj[12].toString());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle("NSE ..... Sell Order ..... "+aObj[12].toString());
		else setTitle("NSE .....After Market Sell Order ..... "+aObj[12].toString());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

	// NSE offers only DAY and IOC validity.
	oSeries.add((String)aObj[2]);

       oValidity.add("DAY");
       oValidity.add("IOC");
	jtScripName.setText(aObj[1].toString());
	jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
	jtScripName.setCaretPosition(0);
		// Products come from the applet's list. MIS becomes the selection only if that list
		// contains it, because a non-editable combo ignores unknown items.
		addProducts();
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
		jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("LIMIT");

		jtSeries.setText((String) oSeries.get(0));

		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jtDiscQty.setText("0") ;

		jtPrice.setText(sTouchlineInfo);
	
	}
	else if (sExch.equals("BSE")) {
		if (sType.equals("B")) {
			  sBuySell = "3";

		if (bOrderType) setTitle("BSE ..... Buy Order ..... "+aObj[12].toString()+" ..... "+aObj[3].toString());
		else setTitle("BSE ..... After Market Buy Order ..... "+aObj[12].toString()+" ..... "+aObj[3].toString());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle("BSE ..... Sell Order ..... "+aObj[12].toString()+" ..... "+aObj[3].toString());
		else setTitle("BSE ..... After Market Sell Order ..... "+aObj[12].toString()+" ..... "+aObj[3].toString());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oSeries.add((String) aObj[2]);
		
		oValidity.add("DAY");
		oValidity.add("GTD");
		oValidity.add("GTC");
		oValidity.add("IOC");
		oValidity.add("EOS");
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		jtSeries.setText((String) oSeries.get(0));
		addProducts();
		jcPCode.setSelectedItem("MIS");
		
		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jcValidity.addItem(oValidity.get(2));
		jcValidity.addItem(oValidity.get(3));
		jcValidity.addItem(oValidity.get(4));
		// BSE starts on EOS validity. Selecting it runs jcValidity_ActionPerformed.
		jcValidity.setSelectedItem("EOS");

		jtDiscQty.setText("0");

		jtPrice.setText(sTouchlineInfo);

	} else if (sExch.equals("NFO")) {
		// The lot size is parsed outside any try, so a non-numeric aObj[11] stops the window from
		// opening.
		iLotQty = Integer.parseInt((String) aObj[11]);
		
		if (sType.equals("B")) {
			  sBuySell = "3";

		if (bOrderType) setTitle(sExch + "..... Buy Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Buy Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle(sExch + "..... Sell Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Sell Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oValidity.add("DAY");
		oValidity.add("IOC");
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		addProducts();
		// CNC is removed on NFO, BFO, CDS, NMCE and ICEX. Among the exchanges listed here, only
		// NSE, BSE, NCDEX and MCX keep it.
		jcPCode.removeItem("CNC");
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jtOption.setText(aObj[8].toString());
		jtExpiryDate.setText(aObj[7].toString());
		// Disclosed quantity is prefilled from aObj[9] in a read-only field. Every submit path
		// sends 0 for it on this exchange.
		jtDiscQty.setText(aObj[9].toString());
		
		jtPrice.setText(sTouchlineInfo);
		// Quantity starts at one lot, so a lot of 50 shows 50.
		jtTotalQty.setText(iLotQty+"");

	} else if (sExch.equals("BFO")) {
		iLotQty = Integer.parseInt((String) aObj[11]);
		
		if (sType.equals("B")) {
			  sBuySell = "3";

		if (bOrderType) setTitle(sExch + "..... Buy Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Buy Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle(sExch + "..... Sell Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Sell Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oValidity.add("DAY");
		oValidity.add("IOC");
		oValidity.add("GTC");
		oValidity.add("GTD");
		oValidity.add("EOS");
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		addProducts();
		jcPCode.removeItem("CNC");
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jcValidity.addItem(oValidity.get(2));
		jcValidity.addItem(oValidity.get(3));
		jcValidity.addItem(oValidity.get(4));
		jcValidity.setSelectedItem("EOS");
		jtOption.setText(aObj[8].toString());
		jtExpiryDate.setText(aObj[7].toString());
		jtDiscQty.setText(aObj[9].toString());
		
		jtPrice.setText(sTouchlineInfo);
		jtTotalQty.setText(iLotQty+"");

	} else if (sExch.equals("CDS")) {
		iLotQty = Integer.parseInt((String) aObj[11]);
		
		if (sType.equals("B")) {
			  sBuySell = "3";

		if (bOrderType) setTitle(sExch + "..... Buy Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Buy Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle(sExch + "..... Sell Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Sell Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oValidity.add("DAY");
		oValidity.add("IOC");
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		addProducts();
		jcPCode.removeItem("CNC");
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jtOption.setText(aObj[8].toString());
		jtExpiryDate.setText(aObj[7].toString());
		jtDiscQty.setText(aObj[9].toString());
		
		jtPrice.setText(sTouchlineInfo);
		jtTotalQty.setText(iLotQty+"");
		
	} 
	else if (sExch.equals("NCDEX")) {
		System.out.println("NCDEX");
		iLotQty = Integer.parseInt((String) aObj[11]);
		
		if (sType.equals("B")) {
			sBuySell = "3";

		if (bOrderType) setTitle("NCDEX..... Buy Order ..... "+aObj[12].toString().trim());
		else setTitle("NCDEX..... After Market Buy Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle("NCDEX ..... Sell Order ..... "+aObj[12].toString().trim());
		else setTitle("NCDEX ..... After Market Sell Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oValidity.add("DAY");
		oValidity.add("IOC");
		oValidity.add("GTC");
		oValidity.add("GTD");
		oValidity.add("GTDys");
		addProducts();
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
// jtOption and jtExpiryDate come from the NCDEX layout branch. A failure inside this block is
// printed, and the fields after the failing step keep their earlier values.
try{
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jcValidity.addItem(oValidity.get(2));
		jcValidity.addItem(oValidity.get(3));
		jcValidity.addItem(oValidity.get(4));
		jtOption.setText(aObj[8].toString());
		jtExpiryDate.setText(aObj[7].toString());
		jtDiscQty.setText("0");
		
		jtPrice.setText(sTouchlineInfo);
		jtTotalQty.setText(iLotQty+"");
		
}catch(Exception e)
		{e.printStackTrace();}  
	} else if (sExch.equals("NMCE")) {
		iLotQty = Integer.parseInt((String) aObj[11]);
		
		if (sType.equals("B")) {
			  sBuySell = "3";

		if (bOrderType) setTitle(sExch + "..... Buy Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Buy Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle(sExch + "..... Sell Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Sell Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oValidity.add("DAY");
		oValidity.add("IOC");
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		addProducts();
		jcPCode.removeItem("CNC");
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			if (!oOrdTyp.get(i).equals("SL-M"))jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jtOption.setText(aObj[8].toString());
		jtExpiryDate.setText(aObj[7].toString());
		jtDiscQty.setText(aObj[9].toString());
		
		jtPrice.setText(sTouchlineInfo);
		jtTotalQty.setText(iLotQty+"");
	}
	else if (sExch.equals("ICEX")) {
		iLotQty = Integer.parseInt((String) aObj[11]);
		
		if (sType.equals("B")) {
			sBuySell = "3";

		if (bOrderType) setTitle(sExch + "..... Buy Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Buy Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
		} else if (sType.equals("S")) {
			sBuySell = "4";

		if (bOrderType) setTitle(sExch + "..... Sell Order ..... "+aObj[12].toString().trim());
		else setTitle(sExch + "..... After Market Sell Order ..... "+aObj[12].toString().trim());

		cBackground = new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
		}

		oValidity.add("DAY");
		oValidity.add("IOC");
		oValidity.add("GTC");
		oValidity.add("GTD");
		oValidity.add("GTDys");
		jtScripName.setText(aObj[1].toString());
		jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
		jtScripName.setCaretPosition(0);
		addProducts();
		jcPCode.removeItem("CNC");
		jcPCode.setSelectedItem("MIS");

		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++)
			if (!oOrdTyp.get(i).equals("SL-M"))jcOrderType.addItem(oOrdTyp.get(i));
		jcOrderType.setSelectedItem("Limit");
		jcValidity.addItem(oValidity.get(0));
		jcValidity.addItem(oValidity.get(1));
		jcValidity.addItem(oValidity.get(2));
		jcValidity.addItem(oValidity.get(3));
		jcValidity.addItem(oValidity.get(4));
		// ICEX does not fill the option field. Its quantity starts at 1 rather than one lot.
		jtExpiryDate.setText(aObj[7].toString());
		jtDiscQty.setText(aObj[9].toString());
		
		jtPrice.setText(sTouchlineInfo);
		jtTotalQty.setText("1");
		
	} 
	else if (sExch.equals("MCX")) {
	System.out.println("MCX");
	iLotQty = Integer.parseInt((String) aObj[11]);
	
	if (sType.equals("B")) {
		  sBuySell = "3";

	if (bOrderType) setTitle("MCX..... Buy Order ..... "+aObj[12].toString().trim());
	else setTitle("MCX..... After Market Buy Order ..... "+aObj[12].toString().trim());

	cBackground = new Color(168,168,255);
	jbMrktDepth.setForeground(Color.BLACK);
	jbSubmit.setForeground(Color.BLACK);
	jbMrktDepth.setBackground(cButtonBuy);
	jbSubmit.setBackground(cButtonBuy);
	} else if (sType.equals("S")) {
		sBuySell = "4";

	if (bOrderType) setTitle("MCX ..... Sell Order ..... "+aObj[12].toString().trim());
	else setTitle("MCX ..... After Market Sell Order ..... "+aObj[12].toString().trim());

	cBackground = new Color(225,0,0);
	jbMrktDepth.setForeground(cButtonFore);
	jbSubmit.setForeground(cButtonFore);
	jbMrktDepth.setBackground(cButtonSell);
	jbSubmit.setBackground(cButtonSell);
	}

	
	oValidity.add("DAY");
	oValidity.add("IOC");
	oValidity.add("GTC");
	oValidity.add("GTD");
	oValidity.add("GTDys");
	addProducts();
	jcPCode.setSelectedItem("MIS");

	addOrderType();
	for(int i=0;i<oOrdTyp.size();i++)
		jcOrderType.addItem(oOrdTyp.get(i));
	jcOrderType.setSelectedItem("Limit");
	
try{
	jtScripName.setText(aObj[1].toString());
	jtScripName.setHorizontalAlignment(SwingConstants.LEFT);
	jtScripName.setCaretPosition(0);
	jcValidity.addItem(oValidity.get(0));
	jcValidity.addItem(oValidity.get(1));
	jcValidity.addItem(oValidity.get(2));
	jcValidity.addItem(oValidity.get(3));
	jcValidity.addItem(oValidity.get(4));
	jtOption.setText(aObj[8].toString());
	jtExpiryDate.setText(aObj[7].toString());
	jtDiscQty.setText("0");
	jtPrice.setText(sTouchlineInfo);
	jtTotalQty.setText(iLotQty+"");
	
}catch(Exception e)
	{e.printStackTrace();}  
} 

}

/**
 * Turns the expiry text into a Calendar in the India zone at the current time of day, so
 * comparisons with it must allow for the time part. valid_Validity does this by also comparing
 * formatted days. On a parse failure the exception is printed and the current moment is returned.
 */
public  Calendar  GetExpirydate()
{

	Calendar ctoReturn = Calendar.getInstance(tz);
	String DATE_FORMAT = "dd-MM-yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	String sExpiry = jtExpiryDate.getText().trim();
	String sExp_date="",sExp_month="";String sExp_yr="";
	try {
      // expiry text is ddMMMyyyy, or dMMMyyyy for single-digit days
      try{
		sExp_date=sExpiry.substring(0,2);
		sExp_month=sExpiry.substring(2,5);
		sExp_yr=sExpiry.substring(5,9);
      }
      catch(Exception ex)
      {
      	// Reached when the nine-character split fails, as for an eight-character text where
      	// substring(5,9) runs past the end. The day is then taken as one digit, followed by three
      	// month letters and four year digits.
      	sExp_date=sExpiry.substring(0,1);
		sExp_month=sExpiry.substring(1,4);
		sExp_yr=sExpiry.substring(4,8);
      }
		System.out.println("Expiry-->"+sExpiry);
		System.out.println("date-->"+ sExp_date);
		System.out.println( "month-->"+ sExp_month);
		System.out.println("year-->"+ sExp_yr);

		// Month names map to Calendar's zero-based months, JAN to 0 through DEC to 11. A name
		// outside this list stays as letters, so parseInt below throws and the current moment is
		// returned.
		if (sExp_month.equals("JAN")) {
			sExp_month = "00";
		} else if (sExp_month.equals("FEB")) {
			sExp_month = "01";
		} else if (sExp_month.equals("MAR")) {
			sExp_month = "02";
		} else if (sExp_month.equals("APR")) {
			sExp_month = "03";
		} else if (sExp_month.equals("MAY")) {
			sExp_month = "04";
		} else if (sExp_month.equals("JUN")) {
			sExp_month = "05";
		} else if (sExp_month.equals("JUL")) {
			sExp_month = "06";
		} else if (sExp_month.equals("AUG")) {
			sExp_month = "07";
		} else if (sExp_month.equals("SEP")) {
			sExp_month = "08";
		} else if (sExp_month.equals("OCT")) {
			sExp_month = "09";
		} else if (sExp_month.equals("NOV")) {
			sExp_month = "10";
		} else if (sExp_month.equals("DEC")) {
			sExp_month = "11";
		}

		// Calendar.set(year, month, day) keeps the hour, minute and second from when ctoReturn was
		// created.
		ctoReturn.set(Integer.parseInt(sExp_yr),Integer.parseInt(sExp_month),Integer.parseInt(sExp_date));
		sdf.format(ctoReturn.getTime());
	} catch (Exception Ex) {
		System.out.println("Exception in Get Expiry Date------->"+ Ex.toString());
	}
	return ctoReturn;
}

/**
 * Checks the GTD date or the GTDys day count against the references captured when that validity
 * was chosen. On success it stores the date to send in sGTD_toSend. Every other validity passes
 * untouched. Only the default submit path calls it.
 */
boolean valid_Validity(){
	if(jcValidity.getSelectedItem().toString().equals("GTD"))
	{
			String sGTD_full = jtGTD.getText().toString().trim();
			if(sGTD_full.equals("")){validVal="please select Valid Date";return false;}
			Calendar cGTd = Calendar.getInstance(tz);
			String DATE_FORMAT = "dd-MM-yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			// The date text is read by position as dd-MM-yyyy. The year is characters 6 to 10, the
			// month is characters 3 to 5 less one for Calendar, and the day is characters 0 to 2.
			// Text shorter than ten characters makes substring throw.
			cGTd.set ( Integer.parseInt(sGTD_full.substring(6,10)),(Integer.parseInt(sGTD_full.substring(3,5)))-1,Integer.parseInt(sGTD_full.substring(0,2)));

			if(sExch.equals("NCDEX")){
			// The date must be strictly after cToday, on or before the expiry day and not today,
			// and on NCDEX also before cSevenDays. cGTd carries the current time of day, so a date
			// equal to today would pass after(); the explicit not-today test excludes it. The
			// expiry test compares formatted days for the same reason.
			if ( (cGTd.after(cToday))
			&& (cGTd.before(cExpiry) || sdf.format(cGTd.getTime()).equals(sdf.format(cExpiry.getTime())))
			&& (cGTd.before(cSevenDays)) && !(sdf.format(cGTd.getTime()).equals(sdf.format(cToday.getTime())))) {
			
				sGTD_toSend = sGTD_full;
			return true;
			}
			else{validVal=" Please Select a valid Date";jtGTD.setText("");jbCalendar.requestFocus();return false;}
		}else{
			if ( (cGTd.after(cToday))
			&& (cGTd.before(cExpiry) || sdf.format(cGTd.getTime()).equals(sdf.format(cExpiry.getTime())))
			&& !(sdf.format(cGTd.getTime()).equals(sdf.format(cToday.getTime())))) {
			
				sGTD_toSend = sGTD_full;
			return true;
			}
			else{validVal=" Please Select a valid Date";jtGTD.setText("");return false;}
		}
		
	}
	else if(jcValidity.getSelectedItem().toString().equals("GTDys"))
	{	
			String DATE_FORMAT = "dd-MM-yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			String sGTd_days = jtGTD.getText().toString().trim();
			if(sGTd_days.equals("")){validVal="please Enter  Days";jtGTD.requestFocus();return false;}
			// A non-numeric entry makes parseInt throw out of this method. Entering 3 gives now
			// plus three days. On NCDEX, 7 passes and 8 fails, because cSevenDays was taken
			// earlier at selection time plus eight days. 0 lands on today and fails.
			int iGTD_days = Integer.parseInt(sGTd_days);
			Calendar cGTdys = Calendar.getInstance(tz);
		    cGTdys.add(Calendar.DATE,iGTD_days);
		    String DATE_FORMAT1 = "dd-MM-yyyy";
			SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT1);
			try{
			System.out.println("GTD-->"+sdf1.format(cGTdys.getTime()));
			System.out.println("--CTODAY-->"+sdf1.format(cToday.getTime()));
			System.out.println("--cExpiry-->"+sdf1.format(cExpiry.getTime()));
			System.out.println("--cSevendays--->"+sdf1.format(cSevenDays.getTime()));
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			System.out.println("GTD-->"+sdf1.format(cGTdys.getTime())+"--CTODAY-->"+sdf1.format(cToday.getTime())+"--cExpiry-->"+sdf1.format(cExpiry.getTime())+"--cSevendays--->"+sdf1.format(cSevenDays.getTime()));
			if(sExch.equals("NCDEX")){
			if ( (cGTdys.after(cToday)) 
			&& ((cGTdys.before(cExpiry) || sdf.format(cGTdys.getTime()).equals(sdf.format(cExpiry.getTime()))))
			&& (cGTdys.before(cSevenDays)) && !(sdf.format(cGTdys.getTime()).equals(sdf.format(cToday.getTime()))))
			{
			
				// The computed date is sent, not the day count, in the same dd-MM-yyyy form as a
				// GTD date.
				sGTD_toSend = sdf1.format(cGTdys.getTime());
			return true;
			}
			else{validVal=" Please Enter a valid Number of days";jtGTD.setText("");jtGTD.requestFocus();return false;}
			}
			if ( (cGTdys.after(cToday)) 
			&& ((cGTdys.before(cExpiry) || sdf.format(cGTdys.getTime()).equals(sdf.format(cExpiry.getTime()))))
			&& !(sdf.format(cGTdys.getTime()).equals(sdf.format(cToday.getTime()))))
			{
			
				sGTD_toSend = sdf1.format(cGTdys.getTime());
			return true;
			}
			else{validVal=" Please Enter VAlid Number of days";jtGTD.setText("");jtGTD.requestFocus();return false;}
			}
	else
	return true;
}

/**
 * Prepares a connection to the order servlet with input and output on, caching off and a Java
 * serialized body. Nothing is sent until the caller writes and reads. Any failure is printed and
 * null is returned, and the caller's getOutputStream then throws into its own catch.
 */
private URLConnection getServletConnection() throws MalformedURLException, IOException {
	URLConnection con = null;
	try {
		URL urlServlet = null;
		URL ul = new URL(qApp.sServletPath);
		// new URL(base, name) resolves the name as a relative reference. It replaces the last
		// segment of the base path, or is appended when the base path ends in a slash.
		urlServlet = new URL(ul, "NESTPlaceOrderIntermediet");

		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
	} catch (Exception e) {
		System.out.println(new StringBuffer("Exception in getServletConnection() : ").append(e).toString());
	}
	return con;
}
/**
 * Same as getServletConnection but aimed at the after-market servlet. put_Order chooses between
 * the two by bOrderType.
 */
private URLConnection getServletConnectionAMO() throws MalformedURLException, IOException {
	URLConnection con = null;
	try {
		URL urlServlet = null;
		URL ul = new URL(qApp.sServletPath);
		urlServlet = new URL(ul, "NESTPlaceAMOrderIntermediet");

		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
	} catch (Exception e) {
		System.out.println(new StringBuffer("Exception in getServletConnection() : ").append(e).toString());
	}
	return con;
}
/**
 * Copies each product string from qApp.oProducts into jcPCode in order. An exception ends the copy
 * silently and keeps the items added so far.
 */
public void addProducts(){


	try {
		Enumeration enu = qApp.oProducts.elements();
		while (enu.hasMoreElements()) {
			jcPCode.addItem((String) enu.nextElement());
		}
	} catch (Exception e){}

}
/**
 * Appends the applet's order-type codes to oOrdTyp and renames them for display: L becomes Limit,
 * MKT Market and SL SL-L. SL-M and any other code stay as sent. The order-type listener and
 * ValidPrice compare against these display names, and the display name is what goes into the order
 * vector.
 */
public void addOrderType(){


	try {
		Enumeration enu = qApp.oOrderType.elements();
		while (enu.hasMoreElements()) {
			oOrdTyp.add(((String) enu.nextElement()));
		}
		// map server order type codes to display names
		for(int i=0;i<oOrdTyp.size();i++){
			 if(oOrdTyp.get(i).equals("L")) oOrdTyp.set(i,"Limit");
			 else if(oOrdTyp.get(i).equals("MKT")) oOrdTyp.set(i,"Market");
			 else if(oOrdTyp.get(i).equals("SL")) oOrdTyp.set(i,"SL-L");
			 else if(oOrdTyp.get(i).equals("SL-M")) oOrdTyp.set(i,"SL-M");
		}
	} catch (Exception e){}

}	

/**
 * dispose() runs before the request, so the frame is gone even when sending fails. A failure is
 * printed and shown as "Order Not Placed". The result is shown in one of three ways. A reply starting
 * with "API" is taken as an error text. A regular order reply is read as a number, the order
 * number. An AMO reply just gets a confirmation.
 */
void put_Order()
{
	URLConnection con;
	try {
		dispose();
		
		// Both servlets receive the same vector. bOrderType only picks the endpoint.
		if(bOrderType) con = getServletConnection();
		else con = getServletConnectionAMO();

		// oSubmit is the vector left by the last Submit_actionPerformed that ended in Confirm. It
		// is written and the output closed before the reply stream is requested.
		OutputStream outstream = con.getOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(outstream);
        oos.writeObject(oSubmit);
        oos.flush();
        oos.close();
        
        InputStream instr = con.getInputStream();
        // The reply goes through openServletResponse, so any class outside its list throws into
        // the catch below. A reply that is not a String fails the cast the same way.
        ObjectInputStream inputFromServlet = openServletResponse(instr);
        String sResult = (String) inputFromServlet.readObject();
        inputFromServlet.close();
        instr.close();
        
        // The API prefix is tested before the numeric parse, so error texts never reach
        // parseDouble.
        if(sResult.startsWith("API"))
        {
          warning = new warningDialog(this,"             "+sResult.toString());
          warning.setAlwaysOnTop(true);
      	  warning.setVisible(true);
        }
        else if(bOrderType){
		// The reply is parsed as a double and cut down to a long. A reply like "1.2E7" is shown as
		// 12000000. A reply that is not numeric throws, and the throw is caught below, which
		// shows "Order Not Placed".
		JOptionPane.showMessageDialog(null,"      Order Placed at "+sExch+" with Order No : "+ (long) Double.parseDouble(sResult.toString()),"Order Placed",JOptionPane.PLAIN_MESSAGE);
		requestFocus();
        }
        else{
		JOptionPane.showMessageDialog(null,"      After Market Order Placed at "+sExch,"AMOrder Placed",JOptionPane.PLAIN_MESSAGE);
		requestFocus();
        }
        
	} catch (Exception ex) {
		System.out.println(new StringBuffer("Exception in put_Order() : ").append(ex.toString()).toString());
		JOptionPane.showMessageDialog(null,"      Order Not Placed at "+sExch,"Order Not Placed",JOptionPane.PLAIN_MESSAGE);
	}

}//put_Order()

/**
 * First press of the two-step submit. It picks a path by exchange and by the |-separated flags in
 * the applet parameter. Each path validates in the order validity, quantity, price, trigger,
 * disclosed quantity. It stops at the first failure with a message and focus on that field. On
 * success it leaves the full order in oSubmit and relabels the button Confirm.
 */
void Submit_actionPerformed() {
	qApp.SessionCheck();


	// Each else-if test below calls nextToken before checking the exchange, so every test reached
	// uses up one flag. For NCDEX with 0|0|1, the BSE and NSE tests consume the two zeros and the
	// NCDEX test reads 1. If a test is reached after the flags run out, nextToken throws.
	StringTokenizer confirmTransCode=new StringTokenizer(qApp.getParameter("BseNseNcdexNfoMcxCfo").trim(),"|");
	System.out.println("confirmTransCode:"+qApp.getParameter("BseNseNcdexNfoMcxCfo").trim());
	// The vector is replaced before validation. A failed check leaves it partly filled, but the
	// button stays SUBMIT, so that partial vector is not sent.
	oSubmit = new Vector();
	boolean pass;
     // Resetting the label here means a failed validation cannot leave a Confirm from an earlier
     // pass.
     jbSubmit.setText("SUBMIT");
     // every branch test reads the next flag from the parameter
     if(confirmTransCode.nextToken().equals("1") && sExch.equals("BSE")){
     	 
         // Flag paths first ask for the transaction password while qApp.bFirstTransaction is set.
         // They build the order only once the flag is clear; otherwise nothing is built and the
         // button stays SUBMIT.
         ConfirmTransctionCode();
         if(!qApp.bFirstTransaction){
       // Each path through this loop body ends in a return, whether a check fails or the order is
       // complete.
       while (!(pass = false)) {
		
           oSubmit.add(sExch);
           // aObj[13] is the same key ValidQty uses to look up the board lot in qApp.oScripMap.
           oSubmit.add((String)aObj[13]);

	oSubmit.add(qApp.sAccountId);
	oSubmit.add(sType);
//====VALIDITY
	if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
        					warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
    oSubmit.add(jcValidity.getSelectedItem().toString());
//================QTY==========================
	if( ! ValidQty(jtTotalQty.getText().trim()) )
	{
		warning = new warningDialog(this,validVal);
		warning.setAlwaysOnTop(true);
  	    warning.setVisible(true);
		jtTotalQty.requestFocus();
		return;
	   }
	oSubmit.add(jtTotalQty.getText().trim());
//============PRICE===========================
	if( ! ValidPrice(jtPrice.getText().trim()) )
						{
							System.out.println("Showing msg in optionPane");
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
							return;
						}
	oSubmit.add(jtPrice.getText().trim());
	// The order type goes as its display name. The trigger is sent as 0 without checks when its
	// field is disabled, as it is for Market and Limit, and is validated only when enabled.
	oSubmit.add(jcOrderType.getSelectedItem().toString());
//=======TRIGGER=================================
				if( ! jtTriggerPrice.isEnabled() )
				oSubmit.add("0");
				else
					{
							if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
								{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
       		                 warning.setVisible(true);
				   	  		jtTriggerPrice.requestFocus();
					      return;
					}
								oSubmit.add(jtTriggerPrice.getText().trim());
					}
//=======DISC QTY================================
				if(!jtDiscQty.getText().trim().equals("") && !jtDiscQty.getText().trim().equals("0"))
					{
							// Disclosed quantity is checked only when it is neither empty nor 0.
							// Both of those send 0.
							if( ! ValidDiscQty(jtDiscQty.getText().trim()) )
							{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
       		                 warning.setVisible(true);
				   	  		jtDiscQty.requestFocus();
							return;							
							}
						oSubmit.add(jtDiscQty.getText().trim());
					}
				else
					oSubmit.add("0");
			oSubmit.add(qApp.clntid);
			// Client id, the regular-or-AMO flag as a Boolean and the product code close the
			// common part of the vector.
			oSubmit.add(new Boolean(bOrderType));
			oSubmit.add(jcPCode.getSelectedItem().toString());
			
			pass=true;

           // With the label now Confirm, the next click or Enter on the button calls
           // Submit_Performed and sends this vector.
           jbSubmit.setText("Confirm");
			return;
				}
          }
     }
else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NSE")){
	 
        // Same steps as the BSE path, selected by NSE's flag.
        ConfirmTransctionCode();
        if(!qApp.bFirstTransaction){
      while (!(pass = false)) {
		
          oSubmit.add(sExch);
          oSubmit.add((String)aObj[13]);

oSubmit.add(qApp.sAccountId);
oSubmit.add(sType);
//====VALIDITY
if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
       		                 warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
oSubmit.add(jcValidity.getSelectedItem().toString());
//================QTY==========================
if( ! ValidQty(jtTotalQty.getText().trim()) )
{
warning = new warningDialog(this,validVal);
warning.setAlwaysOnTop(true);
           warning.setVisible(true);
jtTotalQty.requestFocus();
return;
}
oSubmit.add(jtTotalQty.getText().trim());
//============PRICE===========================
if( ! ValidPrice(jtPrice.getText().trim()) )
						{
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
							return;
						}
oSubmit.add(jtPrice.getText().trim());
oSubmit.add(jcOrderType.getSelectedItem().toString());
//=======TRIGGER=================================
			if( ! jtTriggerPrice.isEnabled() )
			oSubmit.add("0");
			else
				{
						if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
							{
						warning = new warningDialog(this,validVal);
						warning.setAlwaysOnTop(true);
   		                 warning.setVisible(true);
			   	  		jtTriggerPrice.requestFocus();
				      return;
				}
							oSubmit.add(jtTriggerPrice.getText().trim());
				}
//=======DISC QTY================================
			if(!jtDiscQty.getText().trim().equals("") && !jtDiscQty.getText().trim().equals("0"))
				{
						if( ! ValidDiscQty(jtDiscQty.getText().trim()) )
						{
						warning = new warningDialog(this,validVal);
						warning.setAlwaysOnTop(true);
        		                 warning.setVisible(true);
			   	  		jtDiscQty.requestFocus();
						return;							
						}
					oSubmit.add(jtDiscQty.getText().trim());
				}
			else
				oSubmit.add("0");
		oSubmit.add(qApp.clntid);
		oSubmit.add(new Boolean(bOrderType));
		oSubmit.add(jcPCode.getSelectedItem().toString());
		
		pass=true;

           jbSubmit.setText("Confirm");
			return;
				}
         }
    }else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NCDEX")){
		 
		  ConfirmTransctionCode();
		  if(!qApp.bFirstTransaction){
		while (!(pass = false)) {
	
	    oSubmit.add(sExch);
	    oSubmit.add((String)aObj[13]);
	
	oSubmit.add(qApp.sAccountId);
	oSubmit.add(sType);
	//====VALIDITY
	if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
	{
		warning = new warningDialog(this,validVal);
		warning.setAlwaysOnTop(true);
	       warning.setVisible(true);
	jcValidity.requestFocus();
	return;
	}
	// GTDys is sent as GTD. The date itself travels as the last item.
	if(jcValidity.getSelectedItem().toString().trim().equals("GTDys")){
		oSubmit.add("GTD");
		}else{ 
			oSubmit.add(jcValidity.getSelectedItem().toString());
		}
	//================QTY==========================
	if( ! ValidQty(jtTotalQty.getText().trim()) )
	{
	warning = new warningDialog(this,validVal);
	warning.setAlwaysOnTop(true);
	warning.setVisible(true);
	jtTotalQty.requestFocus();
	return;
	}
	oSubmit.add(jtTotalQty.getText().trim());
	//============PRICE===========================
	if( ! ValidPrice(jtPrice.getText().trim()) )
		{
		JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
		jtPrice.requestFocus();
				return;
		}
	  oSubmit.add(jtPrice.getText().trim());
	  oSubmit.add(jcOrderType.getSelectedItem().toString());
	  //=======TRIGGER=================================
	  if( ! jtTriggerPrice.isEnabled() )
	 	 oSubmit.add("0");
	 	else
	   {
	   	if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
	   	{
	   	 warning = new warningDialog(this,validVal);
			warning.setAlwaysOnTop(true);
        	 warning.setVisible(true);
		jtTriggerPrice.requestFocus();
				      return;
				}
							oSubmit.add(jtTriggerPrice.getText().trim());
					}
			//=======DISC QTY================================
				if(!jtDiscQty.getText().trim().equals("") && !jtDiscQty.getText().trim().equals("0"))
					{
							if( ! ValidDiscQty(jtDiscQty.getText().trim()) )
							{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
       		                 warning.setVisible(true);
				   	  		jtDiscQty.requestFocus();
							return;							
							}
						oSubmit.add(jtDiscQty.getText().trim());
					}
				else
					oSubmit.add("0");
				oSubmit.add(qApp.clntid);
				oSubmit.add(new Boolean(bOrderType));
				oSubmit.add(jcPCode.getSelectedItem().toString());
				// sGTD_toSend is appended as it stands. This path does not call valid_Validity,
				// the only method that sets it.
				oSubmit.add(sGTD_toSend);   
				
				pass=true;

				jbSubmit.setText("Confirm");
				return;
			}
        }
    }else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NFO")){
	 	
	    ConfirmTransctionCode();
	    if(!qApp.bFirstTransaction){
	  while (!(pass = false)) {
		
	      oSubmit.add(sExch);
	      oSubmit.add((String)aObj[13]);
	
	oSubmit.add(qApp.sAccountId);
	oSubmit.add(sType);
	//====VALIDITY
	if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
       		                 warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
	oSubmit.add(jcValidity.getSelectedItem().toString());
	//================QTY==========================
	if( ! ValidQty(jtTotalQty.getText().trim()) )
	{
	warning = new warningDialog(this,validVal);
		warning.setVisible(true);
	jtTotalQty.requestFocus();
	return;
	}
	oSubmit.add(jtTotalQty.getText().trim());
	//============PRICE===========================
	if( ! ValidPrice(jtPrice.getText().trim()) )
						{
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
							return;
						}
	oSubmit.add(jtPrice.getText().trim());
	oSubmit.add(jcOrderType.getSelectedItem().toString());
	//=======TRIGGER=================================
				if( ! jtTriggerPrice.isEnabled() )
				oSubmit.add("0");
				else
					{
							if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
								{
							warning = new warningDialog(this,validVal);
		     warning.setVisible(true);
				   	  		jtTriggerPrice.requestFocus();
					      return;
					}
								oSubmit.add(jtTriggerPrice.getText().trim());
					}
	//=======DISC QTY================================
	oSubmit.add("0");
			// On this path the disclosed quantity always goes as 0, whatever the read-only field
			// shows.
			oSubmit.add(qApp.clntid);
			oSubmit.add(new Boolean(bOrderType));
			oSubmit.add(jcPCode.getSelectedItem().toString());
			pass=true;

           jbSubmit.setText("Confirm");
			return;
				}
         }
     }else if(confirmTransCode.nextToken().equals("1") && sExch.equals("BFO")){
	 	
	    ConfirmTransctionCode();
	    if(!qApp.bFirstTransaction){
	  while (!(pass = false)) {
		
	      oSubmit.add(sExch);
	      oSubmit.add((String)aObj[13]);
	
	oSubmit.add(qApp.sAccountId);
	oSubmit.add(sType);
	//====VALIDITY
	if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
						{
							warning = new warningDialog(this,validVal);
							warning.setAlwaysOnTop(true);
       		                 warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
	oSubmit.add(jcValidity.getSelectedItem().toString());
	//================QTY==========================
	if( ! ValidQty(jtTotalQty.getText().trim()) )
	{
	warning = new warningDialog(this,validVal);
		warning.setVisible(true);
	jtTotalQty.requestFocus();
	return;
	}
	oSubmit.add(jtTotalQty.getText().trim());
	//============PRICE===========================
	if( ! ValidPrice(jtPrice.getText().trim()) )
						{
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
							return;
						}
	oSubmit.add(jtPrice.getText().trim());
	oSubmit.add(jcOrderType.getSelectedItem().toString());
	//=======TRIGGER=================================
				if( ! jtTriggerPrice.isEnabled() )
				oSubmit.add("0");
				else
					{
							if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
								{
							warning = new warningDialog(this,validVal);
		     warning.setVisible(true);
				   	  		jtTriggerPrice.requestFocus();
					      return;
					}
								oSubmit.add(jtTriggerPrice.getText().trim());
					}
	//=======DISC QTY================================
	oSubmit.add("0");
			// Same vector layout as the NFO path, with 0 as the disclosed quantity.
			oSubmit.add(qApp.clntid);
			oSubmit.add(new Boolean(bOrderType));
			oSubmit.add(jcPCode.getSelectedItem().toString());
			pass=true;

           jbSubmit.setText("Confirm");
			return;
				}
         }
     }
    else if(confirmTransCode.nextToken().equals("1") && sExch.equals("MCX")){
	 	
	    ConfirmTransctionCode();
	    if(!qApp.bFirstTransaction){
	  while (!(pass = false)) {
		
	      oSubmit.add(sExch);
	      oSubmit.add((String)aObj[13]);
	
	oSubmit.add(qApp.sAccountId);
	oSubmit.add(sType);
	//====VALIDITY
	if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
						{
							warning = new warningDialog(this,validVal);
		     warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
	oSubmit.add(jcValidity.getSelectedItem().toString());
	//================QTY==========================
	if( ! ValidQty(jtTotalQty.getText().trim()) )
	{
	warning = new warningDialog(this,validVal);
     warning.setVisible(true);
	jtTotalQty.requestFocus();
	return;
	}
	oSubmit.add(jtTotalQty.getText().trim());
	//============PRICE===========================
	if( ! ValidPrice(jtPrice.getText().trim()) )
						{
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
							return;
						}
	oSubmit.add(jtPrice.getText().trim());
	oSubmit.add(jcOrderType.getSelectedItem().toString());
	//=======TRIGGER=================================
				if( ! jtTriggerPrice.isEnabled() )
				oSubmit.add("0");
				else
					{
							if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
								{
							warning = new warningDialog(this,validVal);
		     warning.setVisible(true);
				   	  		jtTriggerPrice.requestFocus();
					      return;
					}
								oSubmit.add(jtTriggerPrice.getText().trim());
					}
	//=======DISC QTY================================
	oSubmit.add("0");
			// The MCX flag path sends 0 disclosed quantity and ends the vector at the product
			// code.
			oSubmit.add(qApp.clntid);
			oSubmit.add(new Boolean(bOrderType));
			oSubmit.add(jcPCode.getSelectedItem().toString());
			pass=true;

           jbSubmit.setText("Confirm");
			return;
				}
         }
     }else if(confirmTransCode.nextToken().equals("1") && sExch.equals("CDS")){
		 
		    ConfirmTransctionCode();
		    if(!qApp.bFirstTransaction){
		  while (!(pass = false)) {
			
		      oSubmit.add(sExch);
		      oSubmit.add((String)aObj[13]);
		
		oSubmit.add(qApp.sAccountId);
		oSubmit.add(sType);
		//====VALIDITY
		if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
							{
								warning = new warningDialog(this,validVal);
		     warning.setAlwaysOnTop(true);
		       		     warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
		oSubmit.add(jcValidity.getSelectedItem().toString());
		//================QTY==========================
		if( ! ValidQty(jtTotalQty.getText().trim()) )
		{
		warning = new warningDialog(this,validVal);
     warning.setVisible(true);
		jtTotalQty.requestFocus();
		return;
		}
		oSubmit.add(jtTotalQty.getText().trim());
		//============PRICE===========================
		if( ! ValidPrice(jtPrice.getText().trim()) )
							{
							    System.out.println("Showing msg in optionPane");
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
								return;
							}
		oSubmit.add(jtPrice.getText().trim());
		oSubmit.add(jcOrderType.getSelectedItem().toString());
		//=======TRIGGER=================================
					if( ! jtTriggerPrice.isEnabled() )
					oSubmit.add("0");
					else
						{
								if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
									{
								warning = new warningDialog(this,validVal);
		     warning.setVisible(true);
					   	  		jtTriggerPrice.requestFocus();
						      return;
						}
									oSubmit.add(jtTriggerPrice.getText().trim());
						}
		//=======DISC QTY================================
		oSubmit.add("0");
				oSubmit.add(qApp.clntid);
				oSubmit.add(new Boolean(bOrderType));
				oSubmit.add(jcPCode.getSelectedItem().toString());
				pass=true;

	           jbSubmit.setText("Confirm");
				return;
					}
	         }
	     }else if(confirmTransCode.nextToken().equals("1") && sExch.equals("NMCE")){
		 
		    ConfirmTransctionCode();
		    if(!qApp.bFirstTransaction){
		  while (!(pass = false)) {
			
		      oSubmit.add(sExch);
		      oSubmit.add((String)aObj[13]);
		
		oSubmit.add(qApp.sAccountId);
		oSubmit.add(sType);
		//====VALIDITY
		if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
							{
								warning = new warningDialog(this,validVal);
		                   warning.setAlwaysOnTop(true);
		                  warning.setVisible(true);
								jcValidity.requestFocus();
								return;
							}
		oSubmit.add(jcValidity.getSelectedItem().toString());
		//================QTY==========================
		if( ! ValidQty(jtTotalQty.getText().trim()) )
		{
		warning = new warningDialog(this,validVal);
		warning.setVisible(true);
		jtTotalQty.requestFocus();
		return;
		}
		oSubmit.add(jtTotalQty.getText().trim());
		//============PRICE===========================
		if( ! ValidPrice(jtPrice.getText().trim()) )
							{
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
								return;
							}
		oSubmit.add(jtPrice.getText().trim());
		oSubmit.add(jcOrderType.getSelectedItem().toString());
		//=======TRIGGER=================================
					if( ! jtTriggerPrice.isEnabled() )
					oSubmit.add("0");
					else
						{
								if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
									{
								warning = new warningDialog(this,validVal);
		     warning.setVisible(true);
					   	  		jtTriggerPrice.requestFocus();
						      return;
						}
									oSubmit.add(jtTriggerPrice.getText().trim());
						}
		//=======DISC QTY================================
		oSubmit.add("0");
				oSubmit.add(qApp.clntid);
				oSubmit.add(new Boolean(bOrderType));
				oSubmit.add(jcPCode.getSelectedItem().toString());
				pass=true;

	           jbSubmit.setText("Confirm");
				return;
					}
	         }
	     }else if(confirmTransCode.nextToken().equals("1") && sExch.equals("ICEX")){
			 
			    ConfirmTransctionCode();
			    if(!qApp.bFirstTransaction){
			  while (!(pass = false)) {
				
			      oSubmit.add(sExch);
			      oSubmit.add((String)aObj[13]);
			
			oSubmit.add(qApp.sAccountId);
			oSubmit.add(sType);
			//====VALIDITY
			if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
								{ 
									warning = new warningDialog(this,validVal);
			                   warning.setAlwaysOnTop(true);
			                  warning.setVisible(true);
									jcValidity.requestFocus();
									return;
								}
			// As on NCDEX, GTDys goes out as GTD and sGTD_toSend is appended last without a
			// valid_Validity call.
			if(jcValidity.getSelectedItem().toString().trim().equals("GTDys")){
				oSubmit.add("GTD");
				}
				else{ 	
					oSubmit.add(jcValidity.getSelectedItem().toString());
				}
			//================QTY==========================
			if( ! ValidQty(jtTotalQty.getText().trim()) )
			{
			warning = new warningDialog(this,validVal);
			warning.setVisible(true);
			jtTotalQty.requestFocus();
			return;
			}
			oSubmit.add(jtTotalQty.getText().trim());
			//============PRICE===========================
			if( ! ValidPrice(jtPrice.getText().trim()) )
								{
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
							jtPrice.requestFocus();
									return;
								}
			oSubmit.add(jtPrice.getText().trim());
			oSubmit.add(jcOrderType.getSelectedItem().toString());
			//=======TRIGGER=================================
						if( ! jtTriggerPrice.isEnabled() )
						oSubmit.add("0");
						else
							{
									if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
										{
									warning = new warningDialog(this,validVal);
			                   warning.setVisible(true);
							jtTriggerPrice.requestFocus();
							      return;
							}
										oSubmit.add(jtTriggerPrice.getText().trim());
							}
			//=======DISC QTY================================
			oSubmit.add("0");
					oSubmit.add(qApp.clntid);
					oSubmit.add(new Boolean(bOrderType));
					oSubmit.add(jcPCode.getSelectedItem().toString());
					oSubmit.add(sGTD_toSend);
					pass=true;

		           jbSubmit.setText("Confirm");
					return;
						}
		         }
		     }
     else{

      // Path for any exchange whose flag is not 1. There is no password prompt, GTDys is sent as
      // GTD, and disclosed quantity is fixed at 0 for BFO, MCX, NFO, CDS, NMCE and ICEX.
      // valid_Validity runs last to fill the GTD date.
      while (!(pass = false)) {
		
          oSubmit.add(sExch);
          oSubmit.add((String)aObj[13]);
  
	oSubmit.add(qApp.sAccountId);
	oSubmit.add(sType);
//====VALIDITY
	if( ! ValidValidity(jcValidity.getSelectedItem().toString()) )
						{
							warning = new warningDialog(this,validVal);
     warning.setVisible(true);
							jcValidity.requestFocus();
							return;
						}
	  if(jcValidity.getSelectedItem().toString().trim().equals("GTDys")){
  	  oSubmit.add("GTD");
  	  }else{ 	
  	  oSubmit.add(jcValidity.getSelectedItem().toString());
  	  }
//================QTY==========================
	if( ! ValidQty(jtTotalQty.getText().trim()) )
	{
	warning = new warningDialog(this,validVal);
     warning.setVisible(true);
	jtTotalQty.requestFocus();
	return;
	}
	oSubmit.add(jtTotalQty.getText().trim());
//============PRICE===========================
	if( ! ValidPrice(jtPrice.getText().trim()) )
						{
							System.out.println("Showing msg in optionPane");
							JOptionPane.showMessageDialog(null,validVal," Price Not Valid",JOptionPane.PLAIN_MESSAGE);
						    jtPrice.requestFocus();
							return;
						}
	oSubmit.add(jtPrice.getText().trim());
	oSubmit.add(jcOrderType.getSelectedItem().toString());
//=======TRIGGER=================================
				if( ! jtTriggerPrice.isEnabled() )
				oSubmit.add("0");
				else
					{
							if( ! ValidTrigPrice(jtTriggerPrice.getText().trim()) )
								{
							warning = new warningDialog(this,validVal);
     warning.setVisible(true);
							jtTriggerPrice.requestFocus();
					      return;
					}
								oSubmit.add(jtTriggerPrice.getText().trim());
					}
//=======DISC QTY================================
			if (sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX")){
					 oSubmit.add("0");
				 }
		else if(!jtDiscQty.getText().trim().equals("") && !jtDiscQty.getText().trim().equals("0"))
				{
						if( ! ValidDiscQty(jtDiscQty.getText().trim()) )
						{
						warning = new warningDialog(this,validVal);
     warning.setVisible(true);
	   	  		jtDiscQty.requestFocus();
						return;							
						}
					oSubmit.add(jtDiscQty.getText().trim());
				}
			else
				oSubmit.add("0");
		oSubmit.add(qApp.clntid);
		oSubmit.add(new Boolean(bOrderType));
		oSubmit.add(jcPCode.getSelectedItem().toString());
		// Runs after the rest of the vector is built. On failure the dialog shows and focus goes
		// to the date field, and the unrelabelled button keeps the partial vector from being sent.
		if(!valid_Validity())
					{  
						warning = new warningDialog(this,validVal);
     warning.show();
						jtGTD.requestFocus();
						return;							
					}
					oSubmit.add(sGTD_toSend);   
		pass=true;

           jbSubmit.setText("Confirm");
			return;
     }
     }//else
}

/**
 * Opens the applet's market-depth window. Enter on the button does the same through
 * keyMrkt_adapter.
 */
void marketDepth_actionPerformed(ActionEvent e) {

	qApp.PopMboMbpFrame(true);

 
}

/**
 * Reached only with the button labelled Confirm, from the click handler or from Enter in
 * key_adapter, so oSubmit holds an order that passed every check on the first press.
 */
public void Submit_Performed() {
	
	qApp.callRef();
	qApp.SessionCheck();	
	put_Order();

}
/**
 * Keys on the Submit button. Enter follows the same two-step label logic as a click, and Escape
 * closes the frame. Plus or F1 and minus or F2 close it and open the applet's buy or sell window
 * with true, and K and L do the same with false. F3 and F8 open this exchange's order and trade
 * books without closing the frame.
 */
class key_adapter implements KeyListener {
	
		OrderFrame of;
		key_adapter(OrderFrame ofo)
		{ of=ofo;
		}
	
		  public void keyPressed(KeyEvent e)
		   {
			  if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			  if(jbSubmit.getText().equals("Confirm"))
			  {
				Submit_Performed();
			  }
			  else
			  Submit_actionPerformed();
		} 
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
		{
			of.dispose();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1) 
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}

		else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_F2) 
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if (e.getKeyCode() == KeyEvent.VK_K) //buy shortcut key
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		} else if (e.getKeyCode() == KeyEvent.VK_L) {
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		 else if (e.getKeyCode() == KeyEvent.VK_F3) {
			qApp.OrderBookWindow(sExch);
		} else if (e.getKeyCode() == KeyEvent.VK_F8) {
			qApp.tradeBookWindow(sExch);
		}

		 
		   }

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		
}
/**
 * Keys on the market-depth button. Enter opens market depth, and the other keys match
 * key_adapter's shortcuts.
 */
class keyMrkt_adapter implements KeyListener {
	
	OrderFrame of;
	keyMrkt_adapter(OrderFrame ofo)
	{ of=ofo;
	}

	  public void keyPressed(KeyEvent e)
	   {
		  if (e.getKeyCode() == KeyEvent.VK_ENTER)
	{
		  qApp.PopMboMbpFrame(true);
	} 
	else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
	{
		of.dispose();
	}
	else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1) 
	{
		of.dispose();
		qApp.buyOrderWindow(true);
	}

	else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_F2) 
	{
		of.dispose();
		qApp.sellOrderWindow(true);
	}
	else if (e.getKeyCode() == KeyEvent.VK_K) //buy shortcut key
	{
		of.dispose();
		qApp.buyOrderWindow(false);
	} else if (e.getKeyCode() == KeyEvent.VK_L) {
		of.dispose();
		qApp.sellOrderWindow(false);
	}
	 else if (e.getKeyCode() == KeyEvent.VK_F3) {
		qApp.OrderBookWindow(sExch);
	} else if (e.getKeyCode() == KeyEvent.VK_F8) {
		qApp.tradeBookWindow(sExch);
	}

	   }

	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}

		
}//keyMrkt_adapter

/**
 * Key filter for the GTD field. For GTD it lets digits, minus, arrows, Tab, Enter, Delete and
 * Backspace through, and stores the field text in sSavedText on the first other key. GTDys allows
 * the same keys without minus. In both modes Tab or Enter moves focus to jtOption.
 */
class GTD_adapter implements KeyListener {
	OrderFrame off;
	boolean bAlpha = false;
	String sSavedText = "";
	GTD_adapter(OrderFrame ofo)
	{ off=ofo;
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {

		if (jcValidity.getSelectedItem().toString().equals("GTD"))
		{
		// Codes 48 to 57 are the top-row digits and 96 to 105 the keypad digits, the same ranges
		// as VK_0 to VK_9 and VK_NUMPAD0 to VK_NUMPAD9.
		if (((((e.getKeyCode() > 47 && e.getKeyCode() < 58) || e.getKeyCode() == KeyEvent.VK_MINUS) 
				 || (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT))
				|| (e.getKeyCode() == KeyEvent.VK_TAB)
				|| (e.getKeyCode() > 95 && e.getKeyCode() < 106) || (e.getKeyCode() == KeyEvent.VK_SUBTRACT) || (e.getKeyCode() == KeyEvent.VK_ENTER)
				|| (e.getKeyCode() == KeyEvent.VK_DELETE) || (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)));
		else {
			if (!(bAlpha)) {
				bAlpha = true;
				sSavedText = ((JTextField) e.getComponent()).getText();
			}
		}
	
		if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
			off.jtOption.requestFocus();
		}
		}else
			if (jcValidity.getSelectedItem().toString().equals("GTDys"))
			{
		if (((((e.getKeyCode() > 47 && e.getKeyCode() < 58)) || (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT))
				|| (e.getKeyCode() == KeyEvent.VK_TAB)				
				|| (e.getKeyCode() > 95 && e.getKeyCode() < 106) || (e.getKeyCode() == KeyEvent.VK_ENTER)
				|| (e.getKeyCode() == KeyEvent.VK_DELETE) || (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)));
		else {
			if (!(bAlpha)) {
				bAlpha = true;
				sSavedText = ((JTextField) e.getComponent()).getText();
			}
		}

		
		if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
			off.jtOption.requestFocus();
		}
			}
	}

}

/**
 * Keys in the price field. Enter validates, Up and Down step by the tick size, and the shared
 * shortcuts close or open windows. Any other key that is not a digit, a point, Backspace, Delete
 * or Left is undone on release by restoring the text saved at key press.
 */
class priceKey_adapter implements KeyListener {
	OrderFrame of;
	boolean bAlpha = false;
	String sSavedText = "";
	priceKey_adapter(OrderFrame ofo)
	{ of=ofo;
	}

	public void keyPressed(KeyEvent e) {


		// Focus moves to the Submit button before validating. On success the Confirm label is on
		// the focused button, so the next Enter sends.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			of.jbSubmit.requestFocus();
			Submit_actionPerformed();
		}
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			 of.dispose();
		
		}
		else if (e.getKeyCode() == KeyEvent.VK_UP) {
			// An empty field starts from one tick. Otherwise the tick is added in double and the
			// sum cut to float for display. With tick 0.05, Up from 100.05 shows 100.1 and Down
			// from 100.05 shows 100.0.
			if (jtPrice.getText().equals("") || jtPrice.getText().equals(null)){ 
				jtPrice.setText(Float.parseFloat(sTickSize) + "");
			}else{
	
			float p = (float) (Double.parseDouble(jtPrice.getText().trim()) 
					  +Double.parseDouble(sTickSize));
		
			System.out.println("p------------>" + p);
			jtPrice.setText(p + "");
			}

		}
		else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			if(jtPrice.getText().equals("") || jtPrice.getText().equals(null)){
				jtPrice.setText(Float.parseFloat(sTickSize) + "");
			}else{

			float p = (float) (Double.parseDouble(jtPrice.getText().trim())
					  -Double.parseDouble(sTickSize));
			
			System.out.println("p------------>" + p);
			jtPrice.setText(p + "");
			}
		
		}

		
		else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1) 
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}

		else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_F2) 
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if (e.getKeyCode() == KeyEvent.VK_K) //buy shortcut key
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		} else if (e.getKeyCode() == KeyEvent.VK_L) {
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		 else if (e.getKeyCode() == KeyEvent.VK_F3) {
			qApp.OrderBookWindow(sExch);
		} else if (e.getKeyCode() == KeyEvent.VK_F8) {
			qApp.tradeBookWindow(sExch);
		} else
		{
			// remember the text so keyReleased can undo a non-numeric key
			if (((((e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() < KeyEvent.VK_NUMPAD0) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DECIMAL) && (e.getKeyCode() != KeyEvent.VK_PERIOD) && (e.getKeyCode() != KeyEvent.VK_LEFT))
				|| ((e.getKeyCode() < KeyEvent.VK_0) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DECIMAL) && (e.getKeyCode() != KeyEvent.VK_PERIOD) && (e.getKeyCode() != KeyEvent.VK_LEFT))
				|| ((e.getKeyCode() > KeyEvent.VK_NUMPAD9) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DELETE) && (e.getKeyCode() != KeyEvent.VK_DECIMAL) && (e.getKeyCode() != KeyEvent.VK_PERIOD))
                ))) {
			// Only the first filtered press stores text, so holding a letter down restores the
			// text from before the first repeat.
			if (!(bAlpha)) {
				bAlpha = true;
				sSavedText = ((JTextField) e.getComponent()).getText();
			}
		}
		}

	}

	/**
	 * Undo step for the filter. It restores the saved text and clears the flag, so the next
	 * filtered key saves afresh.
	 */
	public void keyReleased(KeyEvent e) {
		
		if (bAlpha) {
			((JTextField) e.getComponent()).setText(sSavedText);
			bAlpha = false;
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	

}

/**
 * Keys in the quantity field. Enter validates, Up and Down step the quantity and the shared
 * shortcuts match key_adapter. Non-digit keys and keys pressed with Shift held are undone on
 * release.
 */
class totalQtyKey_adapter implements KeyListener {
	OrderFrame of;
	String sSavedText = "";
	boolean bAlphaf = false;
	

	totalQtyKey_adapter(OrderFrame ofo)
	{ of=ofo;
	}

	public void keyPressed(KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			of.jbSubmit.requestFocus();
			Submit_actionPerformed();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			 of.dispose();
		}
		else if (e.getKeyCode() == KeyEvent.VK_UP)
		{
			String sQty;

			// BFO, MCX, NFO, NMCE and ICEX step by one lot, so 100 with a lot of 50 becomes 150.
			// The other exchanges step by 1. An empty or non-numeric field makes parseInt throw
			// from this handler.
			if (sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("NMCE") || sExch.equals("ICEX"))
		    {	
				sQty = (Integer.parseInt(jtTotalQty.getText().trim()) + iLotQty) + "";
				System.out.println("s-->"+sQty);
		    }
			else {
				sQty = Integer.parseInt(jtTotalQty.getText().trim()) +1 + "";
				System.out.println("s1-->"+sQty);
			}
			System.out.println("s2-->"+sQty);
			jtTotalQty.setText(sQty);

		}
		else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			String sQty = jtTotalQty.getText().trim();
			
			// Down steps only while the value is above 0, so 0 stays 0. With a lot of 50, 50
			// becomes 0.
			if (sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("NMCE") || sExch.equals("ICEX"))
		    {	
				if (Integer.parseInt(jtTotalQty.getText().trim()) > 0) {
					
					sQty = Integer.parseInt(jtTotalQty.getText().trim()) - iLotQty + "";				
				}
			}
			else{ 
				if (Integer.parseInt(jtTotalQty.getText().trim()) > 0) {
					
					sQty = Integer.parseInt(jtTotalQty.getText().trim()) -1 + "";
				}
			}
				jtTotalQty.setText(sQty);
		}

		
		else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1) 
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}

		else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_F2) 
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if (e.getKeyCode() == KeyEvent.VK_K) //buy shortcut key
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		} else if (e.getKeyCode() == KeyEvent.VK_L) {
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		 else if (e.getKeyCode() == KeyEvent.VK_F3) {
			qApp.OrderBookWindow(sExch);
		} else if (e.getKeyCode() == KeyEvent.VK_F8) {
			qApp.tradeBookWindow(sExch);
		} 

		else if ((((e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() < KeyEvent.VK_NUMPAD0)
				&& (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_LEFT))
				|| ((e.getKeyCode() < KeyEvent.VK_0) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_LEFT))
				|| ((e.getKeyCode() > KeyEvent.VK_NUMPAD9) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DELETE)))) {
			// remember the text so keyReleased can undo a non-numeric key
			if (!(bAlphaf)) {
				bAlphaf = true;
				sSavedText = ((JTextField) e.getComponent()).getText();
				
			}
		}
		else if (e.isShiftDown()) {
			// With Shift held the text is saved on every press, so keyReleased puts it back and
			// shifted characters do not stay.
			sSavedText = ((JTextField) e.getComponent()).getText();
		}
		else {
			bAlphaf = false;
		}

		if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_HOME) {
			jtTotalQty.selectAll();
			bAlphaf = false;
		}

	}

	
	/**
	 * Restores the saved text after a filtered key and on any release while Shift is held.
	 */
	public void keyReleased(KeyEvent e) {
		if (bAlphaf) {
			((JTextField) e.getComponent()).setText(sSavedText);
			bAlphaf = false;
		}

		if (e.isShiftDown()) {
			((JTextField) e.getComponent()).setText(sSavedText);
			bAlphaf = false;
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	

}

/**
 * Shared by the order-type, validity and product combos and the disclosed-quantity field. Escape
 * closes the frame, plus/F1 and minus/F2 switch to a new buy or sell window, and F3 and F8 open
 * the books. Unlike the other field adapters it has no K or L shortcut and does not filter keys.
 */
class Qtykey_adapter implements KeyListener {
	OrderFrame of;
	boolean bAlpha = false;
	String sSavedText = "";
	Qtykey_adapter(OrderFrame ofo)
	{ of=ofo;
	}

	public void keyPressed(KeyEvent e) {
	 if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
		{
		           of.dispose();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1) 
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}

		else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_F2) 
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
	 else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		 // Enter submits only when every popup is closed, so pressing Enter to pick from an open
		 // list does not also validate the order.
		 if(!jcOrderType.isPopupVisible() && !jcValidity.isPopupVisible()  && !jcPCode.isPopupVisible())
		 {
			of.jbSubmit.requestFocus();
			Submit_actionPerformed();
		 }
		}
		else if (e.getKeyCode() == KeyEvent.VK_F3) {
			qApp.OrderBookWindow(sExch);
		} else if (e.getKeyCode() == KeyEvent.VK_F8) {
			qApp.tradeBookWindow(sExch);
		} 
		
		 Toolkit tool = Toolkit.getDefaultToolkit();
		 boolean bNumLock;
		 try{
		 // getLockingKeyState can throw where the platform does not support it. An exception
		 // counts as NumLock off.
		 bNumLock = tool.getLockingKeyState(KeyEvent.VK_NUM_LOCK);
		 }catch(Exception ex)
		 {bNumLock=false;}
	       
	       // C, PageDown or numpad 3 without NumLock selects the CNC product
	       if((e.getKeyCode() == KeyEvent.VK_C || 
	    		   (e.getKeyCode() == KeyEvent.VK_NUMPAD3 && !bNumLock) ||
	    		   e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
	    		   && (of.sExch.equals("NSE") || of.sExch.equals("BSE"))
	       ){
	    	   jcPCode.setSelectedItem("CNC");
	       }
	       
		
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	

}

/**
 * Keys in the trigger field. The shortcuts match the price field, and Enter validates unless the
 * order-type popup is open. Keys other than digits, a point, Backspace, Delete, Left and Home are
 * undone on release, and Up and Down do not step the value here.
 */
class Trigger_adapter implements KeyListener {
	OrderFrame of;
	boolean bAlpha = false;
	String sSavedText = "";
	Trigger_adapter(OrderFrame ofo)
	{ of=ofo;
	}

	public void keyPressed(KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
		{
                   of.dispose();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_F1) 
		{
			of.dispose();
			qApp.buyOrderWindow(true);
		}

		else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_F2) 
		{
			of.dispose();
			qApp.sellOrderWindow(true);
		}
		else if (e.getKeyCode() == KeyEvent.VK_K) //buy shortcut key
		{
			of.dispose();
			qApp.buyOrderWindow(false);
		} else if (e.getKeyCode() == KeyEvent.VK_L) {
			of.dispose();
			qApp.sellOrderWindow(false);
		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		  if(!jcOrderType.isPopupVisible())
		  	{
		  	
		  		  of.jbSubmit.requestFocus();
		  		Submit_actionPerformed();
		  	}

		}
			else if (e.getKeyCode() == KeyEvent.VK_F3) {
			qApp.OrderBookWindow(sExch);
		} else if (e.getKeyCode() == KeyEvent.VK_F8) {
			qApp.tradeBookWindow(sExch);
		} 

		else {
			// remember the text so keyReleased can undo a non-numeric key
			if (((((e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() < KeyEvent.VK_NUMPAD0) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DECIMAL) && (e.getKeyCode() != KeyEvent.VK_PERIOD) && (e.getKeyCode() != KeyEvent.VK_LEFT) && e.getKeyCode() != KeyEvent.VK_HOME)
				|| ((e.getKeyCode() < KeyEvent.VK_0) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DECIMAL) && (e.getKeyCode() != KeyEvent.VK_PERIOD) && (e.getKeyCode() != KeyEvent.VK_LEFT) && e.getKeyCode() != KeyEvent.VK_HOME)
				|| ((e.getKeyCode() > KeyEvent.VK_NUMPAD9) && (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (e.getKeyCode() != KeyEvent.VK_DECIMAL) && (e.getKeyCode() != KeyEvent.VK_DELETE) && (e.getKeyCode() != KeyEvent.VK_PERIOD))))) {
				if (!(bAlpha)) {
					bAlpha = true;
					sSavedText = ((JTextField) e.getComponent()).getText();
				}
			}
		}
		if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_HOME) {
			jtTriggerPrice.selectAll();
		}

	}

	public void keyReleased(KeyEvent e) {
		if (bAlpha) {
			((JTextField) e.getComponent()).setText(sSavedText);
			bAlpha = false;
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	

}

/**
 * Fixed Tab cycle: order type, quantity, price, disclosed quantity, validity, product, trigger,
 * Submit, market depth, then order type again. Disabled price and trigger fields are skipped. From
 * price, Tab goes to disclosed quantity on NSE and BSE and straight to validity elsewhere. Any
 * component outside the cycle, such as the GTD field or calendar button, leads to quantity in both
 * directions. Leaving Submit by Tab or Shift+Tab turns Confirm back into SUBMIT.
 */
public static class MyOwnFocusTraversalPolicy extends FocusTraversalPolicy {
	
	final OrderFrame orderFrame;
	
	public MyOwnFocusTraversalPolicy(OrderFrame frame) {
	        orderFrame = frame;
	}
	
	
	/**
	 * For example, on NSE with a Market order, Tab from quantity skips the disabled price and
	 * lands on disclosed quantity.
	 */
	public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
	  
	if(aComponent.equals(orderFrame.jtTotalQty)) {
			if(orderFrame.jtPrice.isEnabled()){
				return orderFrame.jtPrice;
			}else{
			if(orderFrame.jtDiscQty.isEnabled())
					return orderFrame.jtDiscQty;	
				else {	
						return orderFrame.jcValidity;
					
					}
			}
		}
		else if(aComponent.equals(orderFrame.jtPrice)) {
			if(orderFrame.sExch.equals("BFO") || orderFrame.sExch.equals("MCX") || orderFrame.sExch.equals("NFO") || orderFrame.sExch.equals("NCDEX") || orderFrame.sExch.equals("CDS") || orderFrame.sExch.equals("NMCE") || orderFrame.sExch.equals("ICEX")){
				return orderFrame.jcValidity;
			}
			else
				return orderFrame.jtDiscQty;
		}
		else if(aComponent.equals(orderFrame.jcOrderType)){
			return orderFrame.jtTotalQty;
		}
		else if(aComponent.equals(orderFrame.jtDiscQty)){
			return orderFrame.jcValidity;
		} 
		else if(aComponent.equals(orderFrame.jtTriggerPrice)){
			return orderFrame.jbSubmit;
		}
		else if(aComponent.equals(orderFrame.jcValidity)){
			return orderFrame.jcPCode;
		}
		else if(aComponent.equals(orderFrame.jcPCode)){
			if(orderFrame.jtTriggerPrice.isEnabled())
				return orderFrame.jtTriggerPrice;
			else
				return orderFrame.jbSubmit;
		}
		else if(aComponent.equals(orderFrame.jbSubmit)){
			if(orderFrame.jbSubmit.getText().equals("Confirm"))
				orderFrame.jbSubmit.setText("SUBMIT");
			return orderFrame.jbMrktDepth;
		}
		else if(aComponent.equals(orderFrame.jbMrktDepth)){
			return orderFrame.jcOrderType;
		}
		else return orderFrame.jtTotalQty;		
	}

	public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
			if(aComponent.equals(orderFrame.jtTotalQty))
				return orderFrame.jcOrderType;
			else if(aComponent.equals(orderFrame.jtPrice))
				return orderFrame.jtTotalQty;
			else if(aComponent.equals(orderFrame.jcOrderType))
				return orderFrame.jbMrktDepth;
			else if(aComponent.equals(orderFrame.jtDiscQty))
				if(orderFrame.jtPrice.isEnabled())
						return orderFrame.jtPrice;
				else
					return orderFrame.jtTotalQty;
			else if(aComponent.equals(orderFrame.jtTriggerPrice)){
				return orderFrame.jcPCode;
			} 
			else if(aComponent.equals(orderFrame.jcValidity)){
				if(orderFrame.sExch.equals("BFO") || orderFrame.sExch.equals("MCX") || orderFrame.sExch.equals("NFO") || orderFrame.sExch.equals("NCDEX") || orderFrame.sExch.equals("CDS") || orderFrame.sExch.equals("NMCE") || orderFrame.sExch.equals("ICEX")){
					if(orderFrame.jtPrice.isEnabled())
						return orderFrame.jtPrice;
				else
					return orderFrame.jtTotalQty;
				}else
					return orderFrame.jtDiscQty;
			}
			else if(aComponent.equals(orderFrame.jbSubmit)){
				if(orderFrame.jbSubmit.getText().equals("Confirm"))
					orderFrame.jbSubmit.setText("SUBMIT");
				if(orderFrame.jtTriggerPrice.isEnabled())
					return orderFrame.jtTriggerPrice;
				else
					return orderFrame.jcPCode;
			}
			else if(aComponent.equals(orderFrame.jcPCode)){
				return orderFrame.jcValidity;
			}
			else if(aComponent.equals(orderFrame.jbMrktDepth))
				return orderFrame.jbSubmit;
			else return orderFrame.jtTotalQty;
		}

	public Component getDefaultComponent(Container focusCycleRoot) {

			return orderFrame.jtTotalQty;
		}

	public Component getLastComponent(Container focusCycleRoot) {
		 
		return orderFrame.jbSubmit;
	}

	public Component getFirstComponent(Container focusCycleRoot) {
		
		return orderFrame.jtTotalQty;
	}
	
}

/**
 * Checks the price text and sets validVal on failure. A price with a point must be a tick multiple
 * and have at most seven digits before the point. It may have at most two digits after the point,
 * with no such limit on CDS, and at most nine characters on NSE and BSE. A price without a point
 * may have up to seven digits and skips the tick test. Zero or empty passes only for Market and
 * SL-M.
 */
boolean ValidPrice(String num)
{boolean chkForPoint=false;
	for(int i=0;i<num.length();i++){
		
	if(num.charAt(i)=='.'){chkForPoint= true;break;}
	}
	if(chkForPoint)
	{
		// validPriceValue runs first, so validTickSize only parses digits and points. The message
		// shows fTickSize, which validTickSize has just set. With tick 0.05 and multiplier 2,
		// 100.07 scales to 10007, and 10007 % 5 = 2 rejects it. 100.05 gives 10005 % 5 = 0 and
		// passes.
		if(validPriceValue(num) && !validTickSize(num)){validVal="Price should be multiple of tick size \t\t("+fTickSize +")";return false;}	
		else if(num.indexOf(".")>7){validVal=" Invalid Price";return false;}
	else if((num.substring(num.indexOf("."))).length()>3 && !sExch.equals("CDS")){validVal="                                                 Invalid Price";return false;}
	else if(!validPriceValue(num)){validVal="  Invalid Price value ";return false;}
	else if(num.length()>9 && (sExch.equals("NSE") || sExch.equals("BSE"))){validVal="  Invalid Price";return false;}
	else if(num.equals("") || num.equals("0"))
{if(((String) jcOrderType.getSelectedItem()).trim().equals("Market") || ((String) jcOrderType.getSelectedItem()).trim().equals("SL-M")) return true;
else{validVal=" PRICE can not be 0 ";return false;}
 }
	else if(Float.parseFloat(num)==0 )
	{if(((String) jcOrderType.getSelectedItem()).trim().equals("Market") || ((String) jcOrderType.getSelectedItem()).trim().equals("SL-M")) return true;
	else{validVal="       PRICE can not be 0 ";return false;}
	 }
 	else{return true;}
	}
	else
	{
	if(!validPriceValue(num)){validVal="     Invalid Price value ";return false;}
	else if(num.length()>7){validVal="   Invalid Price";return false;}
 		else if(num.equals("") || num.equals("0"))
		{if(((String) jcOrderType.getSelectedItem()).trim().equals("Market") || ((String) jcOrderType.getSelectedItem()).trim().equals("SL-M")) return true;
		  else{validVal="   PRICE can not be 0 ";return false;}
		}
		else if(Float.parseFloat(num)==0)
		{if(((String) jcOrderType.getSelectedItem()).trim().equals("Market") || ((String) jcOrderType.getSelectedItem()).trim().equals("SL-M")) return true;
		  else{validVal="    PRICE can not be 0 ";return false;}
		}
	}
 return true;
}
/**
 * Asks the tick-size servlet about this instrument. The request Vector holds a segment code for
 * sExch and aObj[3] as a string, and the reply's first two items become sTickSize and sMultiplier.
 * An exchange not in the list sends N/A as its segment.
 */
void GetTickSizeLimit(){
	Vector oTosend = new Vector();
	Vector oRes_tick = new Vector();
	String sExToSend = "N/A";
	System.out.println("sExch in ValidTickSize--->"+sExch);
	if(sExch.equals("NSE")) sExToSend = "nse_cm"; 
	else if(sExch.equals("BSE")) sExToSend = "bse_cm";
	else if (sExch.equals("NFO")) sExToSend = "nse_fo";
	else if(sExch.equals("NCDEX")) sExToSend = "ncx_fo";
	else if(sExch.equals("MCX")) sExToSend = "mcx_fo";
	else if(sExch.equals("CDS")) sExToSend = "cde_fo";
	else if(sExch.equals("NMCE")) sExToSend = "nmc_fo";
	else if(sExch.equals("ICEX")) sExToSend = "icx_fo";
	else if (sExch.equals("BFO")) sExToSend = "bse_fo";
	
	System.out.println("TickSize Getting Exchange-->"+sExToSend + "---TokenNumber----"+ aObj[3].toString());
	oTosend.add(sExToSend);
	oTosend.add(aObj[3].toString());
	URLConnection con = null;
       try{
	
		con = getServletConnectiontoTickSize(); 
		OutputStream outstream = con.getOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(outstream); 
		oos.writeObject(oTosend); 
		oos.flush(); 
		oos.close();
		
		InputStream instr = con.getInputStream();
		ObjectInputStream inputFromServlet = openServletResponse(instr);
		oRes_tick = (Vector) inputFromServlet.readObject();
		inputFromServlet.close();
		instr.close();	
    }catch(Exception ex){ ex.printStackTrace();}
	    
    // If the tick-size request failed, oRes_tick is still empty, and get(0) throws here. The throw
    // leaves jbInit, and the constructor tells the user and does not show the frame.
    sTickSize =  (String)oRes_tick.get(0);
    sMultiplier = (String)oRes_tick.get(1);
    System.out.println("sTickSize---------->"+sTickSize);
    System.out.println("sMultiplier------->"+sMultiplier);

}
/**
 * Scales both the tick and the price by ten to the multiplier. It then rounds the scaled price to
 * two decimals to strip binary noise such as 10004.999999 and accepts the price when the remainder
 * is exactly 0.
 */
boolean validTickSize(String inString){
	fTickSize = Double.parseDouble(sTickSize);
	
	System.out.println("Tick size from Servlet -->    "+ sTickSize + "After multiplying by iMultiplier-->"+ fTickSize);
			double d_priceTick2 = fTickSize * Math.pow(10, Double.parseDouble(sMultiplier.trim()));
			
			double fprice= Double.parseDouble(inString) * Math.pow(10, Double.parseDouble(sMultiplier.trim()));
		System.out.println("fprice--->     "+ fprice + "d_priceTick2-->" + d_priceTick2);
	NumberFormat formatter = new DecimalFormat("#.00");					
	String sFormattedPrice = formatter.format(fprice);				
	fprice = Double.parseDouble(sFormattedPrice);
	    System.out.println("fprice after formatting-------->"+fprice);
		  
	if(( (fprice % ( d_priceTick2)) )!=0){ 
		return false;
	}
	else {return true;}
}
/**
 * Returns true when every character is a digit or a point. Empty text passes, and the number of
 * points is not counted.
 */
boolean validPriceValue(String inputStr)
{
for(int i=0;i<inputStr.length();i++)
{char oneChar=inputStr.charAt(i);
char comp=new String("0").charAt(0);
char comp1=new String("9").charAt(0);
char comp2=new String(".").charAt(0);
	if((oneChar<comp) || (oneChar>comp1))
	if(oneChar!=comp2)
    return false;                	
}
return true;
}
/**
 * Rejects only IOC combined with SL-L. Every other validity and order-type pair passes here.
 */
boolean ValidValidity(String Val)
{
	if(Val.trim().equals("IOC") && jcOrderType.getSelectedItem().toString().trim().equals("SL-L"))
	{
		validVal = "                           Validity can't be IOC for Stop Loss order  ";
    return false;
    
	}
	return true;
}
/**
 * Quantity rules. On BFO, MCX, NFO, NMCE and NSE the quantity must be at least the board lot and a
 * multiple of it. An empty, over-long or non-numeric entry skips that test and gets its message below.
 */
boolean ValidQty(String num)
{
System.out.println("num----------->"+num);
// The board lot comes from the applet's scrip map under aObj[13] and is read only on the five
// exchanges tested below.
CScripInfo cScrip = (CScripInfo) qApp.oScripMap.get((String)aObj[13]);
// The nine-character cap keeps Integer.parseInt within int range, since 999999999 is below
// 2147483647. With a board lot of 50, 120 fails because 120 % 50 = 20, 30 fails as below one lot,
// and 50 and 150 pass.
if((sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("NMCE") || sExch.equals("NSE")) && !num.equals("") && num.length()<=9 && validNum(num)){	
	if(Integer.parseInt(num) > cScrip.iBoardLotQty){
		
		if(Integer.parseInt(num)%cScrip.iBoardLotQty != 0){
			validVal =  "Quantity should be multiple of BoardLotQuantity "+ cScrip.iBoardLotQty;
     return false;
	
		}
	}
	else if(Integer.parseInt(num) < cScrip.iBoardLotQty){
		validVal =  "          Quantity cannot be less than BoardLotQuantity";
     return false;
	}
       }
// On the five lot-checked exchanges, 0 with a positive lot has already failed above with the
// board-lot message. Elsewhere it fails here.
if(num.equals("") || num.equals("0")) {validVal="                                         Quantity can not be 0 ";return false;}
else
{if(num.length()>9){validVal="                                          Invalid Quantity";return false;}
else if(!validNum(num)) 
{validVal="                                          Invalid  Quantity  ";return false;}
}
 	
return true;
}
/**
 * Enter on the calendar button opens the calendar, the same as a click.
 */
class CalKey_adapter implements KeyListener {
    ModifyOrderFrame of;
    CalKey_adapter(OrderFrame orderFrame)
    { 
    }
    
     public void keyPressed(KeyEvent e){
      if(e.getKeyCode() == KeyEvent.VK_ENTER)
      	jbCalendar_actionPerformed();
     }
     public void keyReleased(KeyEvent e){}
     public void keyTyped(KeyEvent e) {}
}

/**
 * Returns true when every character is a digit 0 to 9. Empty text passes.
 */
boolean validNum(String inputStr)
{
for(int i=0;i<inputStr.length();i++)
{char oneChar=inputStr.charAt(i);
char comp=new String("0").charAt(0);
char comp1=new String("9").charAt(0);
		 if((oneChar<comp) || (oneChar>comp1))
		{
          	return false;

		}
	}
return true;
}

/**
 * Disclosed quantity must be all digits, no more than the total and at least a tenth of it. With a
 * total of 500, 40 fails as below 50, 50 and 500 pass, and 600 fails. The total is validated
 * earlier in every submit path, so its parse here does not throw.
 */
boolean ValidDiscQty(String num)
{
if(!validNum(num)){validVal="                                          Invalid Disc Quantity  ";return false;}
else if(Integer.parseInt(num)>Integer.parseInt(jtTotalQty.getText().trim())){validVal="                                      Disc Qty should be lesser than Qty ";return false;}
if(Double.parseDouble(num)>=(Double.parseDouble(jtTotalQty.getText().trim()))*0.1){return true;}
else{validVal="                         Disclosed Qty must be more than 10% of Ordered Qty ";return false;}
}

/**
 * The trigger must be digits and points, non-zero and at most seven characters including the
 * point. Unless the order is SL-M, a buy trigger may not exceed the price and a sell trigger may
 * not be below it. For a buy at price 100, a trigger of 99.5 passes and 101 fails.
 */
boolean ValidTrigPrice(String num)
{String buysell="";
if(sBuySell.equals("3"))
		buysell = "Buy";
	else if(sBuySell.equals("4"))
		buysell = "Sell";
if(!validPriceValue(num)){validVal="                                          Invalid Trigger Price value ";return false;}
	else if(num.equals("") || num.equals("0")){validVal="                                            Invalid Trigger Price ";return false;}
else if(num.indexOf(".")>7){validVal="                                             Invalid Trigger Price";return false;}
else if(num.length()>7){validVal="                                             Invalid Trigger Price";return false;}
else if(Float.parseFloat(num)==0){validVal="                                           Trigger Price can not be 0 ";return false;}
else if( !(jcOrderType.getSelectedItem().toString().trim().equals("SL-M")) && buysell.equals("Buy") && Float.parseFloat(num)>Float.parseFloat(jtPrice.getText().trim())){validVal="                            Trigger Price should be lesser than Price ";return false;}
else if( !(jcOrderType.getSelectedItem().toString().trim().equals("SL-M")) && buysell.equals("Sell") && Float.parseFloat(num)<Float.parseFloat(jtPrice.getText().trim())){validVal="                            Trigger Price should be more than Price ";return false;}
else return true;
}
/**
 * Shows the password dialog only while qApp.bFirstTransaction is set, and drops any exception from
 * it. Callers read the flag again afterwards and build the order only when it is false.
 */
public void ConfirmTransctionCode(){
		try{
			if(qApp.bFirstTransaction){
				passwordDialog pwDialog = new passwordDialog(this);
				pwDialog.setVisible(true);
			}
		
		}catch(Exception e){}
	}
/**
 * Requests this instrument's circuit limits using the same exchange-to-segment codes as
 * GetTickSizeLimit, then stores reply items 1 and 2 as the low and high range. Here aObj[3] goes
 * as the object itself, not as its string. Any failure is dropped and both fields keep their
 * previous values.
 */
public void GetCircuitLimits() {
	try{
		
		URLConnection con = getServletConnectiontoCktLimit();
		Vector vOutToServlet=new Vector();
		String sExc = null;
		if(sExch.equals("NSE")) sExc = "nse_cm"; 
		else if(sExch.equals("BSE")) sExc = "bse_cm";
		else if (sExch.equals("NFO")) sExc = "nse_fo"; 
		else if(sExch.equals("NCDEX")) sExc = "ncx_fo"; 
		else if(sExch.equals("MCX")) sExc = "mcx_fo"; 
		else if(sExch.equals("CDS")) sExc = "cde_fo"; 
		else if(sExch.equals("NMCE")) sExc = "nmc_fo"; 
		else if(sExch.equals("ICEX")) sExc = "icx_fo"; 
		else if (sExch.equals("BFO")) sExc = "bse_fo"; 
		
		vOutToServlet.add(sExc);
		vOutToServlet.add(aObj[3]);
						
		OutputStream outstream = con.getOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(outstream);
		oos.writeObject(vOutToServlet);
		oos.flush();
		oos.close();
	
		//reading object input stream from Servlet.
		InputStream instr = con.getInputStream();
		ObjectInputStream inputFromServlet = openServletResponse(instr);
		Vector vResult = (Vector) inputFromServlet.readObject();
		inputFromServlet.close();
		instr.close();
			
		lowPriceRange = (String)vResult.elementAt(1);
		highPriceRange = (String)vResult.elementAt(2);
	}
	catch(Exception e){}
}	
/**
 * Wraps the reply stream so that resolveClass refuses any class outside a fixed list by throwing
 * InvalidClassException. The list holds String, Vector, the Object array a Vector keeps its
 * elements in, and the boxed number, boolean and character classes. It includes java.lang.Number
 * because the boxed number classes extend it.
 */
private static ObjectInputStream openServletResponse(InputStream in) throws IOException {
	return new ObjectInputStream(in) {
		protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			String name = desc.getName();
			if (!Arrays.asList("java.lang.String", "java.util.Vector", "[Ljava.lang.Object;",
					"java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Double",
					"java.lang.Float", "java.lang.Short", "java.lang.Byte", "java.lang.Boolean",
					"java.lang.Character").contains(name)) {
				throw new InvalidClassException(name, "Unexpected class in servlet response");
			}
			return super.resolveClass(desc);
		}
	};
}

/**
 * Same setup as getServletConnection, aimed at the tick-size servlet that GetTickSizeLimit calls.
 */
private URLConnection getServletConnectiontoTickSize() throws MalformedURLException, IOException {
	URLConnection con = null;
	try {
		URL urlServlet = null;
		URL ul = new URL(qApp.sServletPath);
		urlServlet = new URL(ul, "NESTGetTickSizeIntermediet");

		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
	} catch (Exception e) {
		System.out.println(new StringBuffer("Exception in getServletConnection---> TickSizeIntermediet() : ").append(e.toString()).toString());
	}
	return con;
}

/**
 * Same setup as getServletConnection, aimed at the circuit-limit servlet that GetCircuitLimits
 * calls.
 */
private URLConnection getServletConnectiontoCktLimit() throws MalformedURLException, IOException {
	URLConnection con = null;
	try {
		URL urlServlet = null;
		URL ul = new URL(qApp.sServletPath);
		urlServlet = new URL(ul, "NESTGetMrvTickCktLimit");

		con = urlServlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
	} catch (Exception e) {
		System.out.println(new StringBuffer("Exception in getServletConnection() : ").append(e).toString());
	}
	return con;
}

/**
 * Minimizes the given frame and then disposes it, both inside the constructor.
 */
class Dispose
{

		 OrderFrame adaptee;
		 
	Dispose(OrderFrame ada) 
		{
			adaptee=ada;
			adaptee.setState(Frame.ICONIFIED);
			adaptee.dispose();
		}
	}
}
