/*
 * Shows a small two-row window for changing an existing order, fills it from the order row passed
 * in, checks the edited values and posts them to a servlet. The constructor runs jbInit, which
 * reads exchange code, side and order type from the row and lays out the fields with window_Setup.
 * It then loads expiry, modify limit and tick size, and fills the fields through setValues before
 * the order-type and validity listeners are attached. Sending takes two presses: the first runs
 * every check and builds oSubmit, turning the button into Confirm, and the second calls put_Order,
 * which closes the window and posts oSubmit. Inner key listeners add shortcuts and undo disallowed
 * keystrokes, and a custom focus policy fixes the tab order.
 */
import com.cyvitia.mw.classes.CScripInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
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
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

	/**
	 * Listeners are inner classes, so they read fields such as sExch, qApp and jbSubmit and call
	 * the frame's methods directly; the focus policy is a static nested class and goes through the
	 * frame reference it is given.
	 */
	public class ModifyOrderFrame extends JFrame implements Serializable
	{

		Dimension screenSize; 
		Dimension 	frameSize;
		
		
		Vector oOrderType=new Vector();
		Vector oTradeDel=new Vector();
		Vector oValidity=new Vector();
		Vector oOrdTyp=new  Vector();
		
		/**
		 * Built afresh by each Submit_actionPerformed and read by put_Order. On success it holds
		 * fifteen strings whose meaning depends only on the order they were added in, so inserting
		 * or moving an add shifts every later slot.
		 */
		Vector oSubmit;
		
		/**
		 * Today, the seven-day bound and the modify limit are all built in this zone, so the date
		 * comparisons in valid_Validity see one calendar day whatever the machine's zone; the
		 * expiry from GetExpirydate is the exception.
		 */
		TimeZone  tz=TimeZone.getTimeZone("Asia/Calcutta");
		
		/**
		 * Upper bound for a GTD date, set by getModifyLimit. It may end up as the very object held
		 * in cExpiry, so changing it in place would also move the expiry.
		 */
		Calendar cModifyLimit; 
		Calendar cToday;
		Calendar cToday1;
		Calendar cExpiry;
		/**
		 * Now plus eight days, taken in jbInit. A chosen date built later carries a later time of
		 * day, so before(cSevenDays) admits up to seven days ahead: from day 10, day 17 passes and
		 * day 18 fails.
		 */
		Calendar cSevenDays;
		
		NESTCalendar nCal;

		JLabel  jlOrderType=new JLabel(" OrderType ");
		JLabel 	jlScripName=new JLabel(" ScripName ");
		
		JLabel 	jlTotalQty=new JLabel(" TotalQty ");

		JLabel 	jlPrice=new JLabel(" Price ");
		JLabel 	jlDiscQty=new JLabel(" DiscQty ");
		
		JLabel 	jlValidity=new JLabel(" Validity ");
		
		JLabel  jlPCode=new JLabel(" PCode ");
		JLabel 	jlTriggerPrice=new JLabel(" Trigger ");
		JLabel 	jlValidtill=new JLabel("  Days/Date  ");

		JComboBox 	jcOrderType=new JComboBox();
		JComboBox 	jcValidity=new JComboBox();
		JComboBox 	jcPCode=new JComboBox();
		
		JTextField 	jtScripName=	new JTextField(9);
		JTextField 	jtTotalQty=		new JTextField(5);

		JTextField 	jtPrice=		new JTextField(6);
		JTextField 	jtDiscQty=		new JTextField(5);	
		JTextField 	jtTriggerPrice=	new JTextField(5);
		
		JTextField jtGTD= new JTextField();
		
		
		JButton		jbMrktDepth=	new JButton("MkDpt");
		JButton 	jbSubmit=new JButton("SUBMIT");
		JButton 	jbCalendar=new JButton();

		
		
	
	GridLayout		gridLayout=new GridLayout(2,1);	
	FlowLayout		flowLayout=new FlowLayout(FlowLayout.LEFT);	
	JPanel			centerPanel=new JPanel();	
	JPanel 			jp1=new JPanel();
	JPanel 			jp2=new JPanel();
	
	//for button color 
	Color cButtonSell =new Color(248,185,182);
	Color cButtonFore =Color.WHITE;

	Color cButtonBuy=new Color(231,231,254);

	
	 Color cBackground;
	 String sType;
	 
	 String sTouchlineInfo=null;
	 
	String sValidationRule="1";
	/**
	 * Set to "3" or "4" by setValues from sType and read only by ValidTrigPrice.
	 */
	String sBuySell="";
	
	String sValid="";
	/**
	 * Power of ten used by validTickSize to scale price and tick to whole numbers; it comes from
	 * the second element of the tick-size reply and stays 0 until GetTickSize succeeds.
	 */
	int iDecPrecesion=0;

	public QuoteApplet qApp;

	/**
	 * Chooses the connection in put_Order: true posts through getServletConnection, false through
	 * getServletConnectionAMO.
	 */
	boolean bOrderType;
	
	warningDialog warning;
	
	
	String sExch;
	String sOrdType;

	/**
	 * Message left by whichever check failed last; callers show it in a warningDialog right after
	 * a false return, so each check sets it before returning false.
	 */
	String validVal;
	
	int iLotQty=0;

	/**
	 * Tick size from the tick-size servlet; the price checks use it, and the price arrow keys step
	 * by it.
	 */
	double fTickSize=0;

	boolean bReturn;
	
	/**
	 * Date text sent as the last oSubmit element. valid_Validity sets it only when it accepts a
	 * GTD or GTDys entry, so for other validities it keeps its previous value, empty at first.
	 */
	String sGTD_toSend ="";
	/**
	 * The order row this window edits, read by position: 1 scrip name, 2 exchange code, 3 side, 4
	 * order type, 5 quantity, 6 price, 7 disclosed quantity, 8 product code, 9 trigger, 11
	 * validity, 13 previous validity, 14 token, 16 expiry, 17 and 18 further dates in dd-MM-yyyy.
	 * Index 0 goes into the title and the first oSubmit slot.
	 */
	Vector oData=null;
	OrderBookWindow orderWindow;


	/**
	 * Takes qApp from the order book window, so that window must already carry it. The row must
	 * have every index jbInit and setValues read; a failure while building shows a warning in
	 * place of the frame.
	 */
	public ModifyOrderFrame(OrderBookWindow  oWindow,Vector oVec,boolean bOrdert)
	{
		 oData=oVec;
		
		System.out.println("modify-->frm orderframe--"+oData.size());
		
		
		orderWindow=oWindow;
		qApp=oWindow.qaa;
		bOrderType=bOrdert;
		
		try
		{
			jbInit();
			Toolkit tKit = Toolkit.getDefaultToolkit();

			this.screenSize = tKit.getScreenSize();
			// getSize is read only after jbInit, because window_Setup is what sets the size; read
			// earlier it would be zero.
			frameSize = getSize();
			// Centres the frame on the screen and then shifts it by fixed offsets.
			this.setLocation((this.screenSize.width - this.frameSize.width) / 2-125,(this.screenSize.height - this.frameSize.height) / 2+292);
			setVisible(true);
		}	
		catch(Exception e)
		{
			warning=new  warningDialog (this,"      Order could not be opened for modify ");
			warning.show();
		}
	}
	
	
	
	
	
	/**
	 * Order matters here: sExch is read before window_Setup needs it, cExpiry is loaded before
	 * getModifyLimit compares with it, and setValues runs before the order-type and validity
	 * listeners are added, so filling the combos does not trigger them.
	 */
	void jbInit()
	{
		
		System.out.println("in modifyOrderFrame2");

		this.setResizable(false);
		getContentPane().add(centerPanel);
		centerPanel.setLayout(gridLayout );


		// Indices 2, 3 and 4 give exchange code, side and order type; the casts throw if those
		// slots are not strings, and the constructor then shows its warning.
		sExch=	(String)oData.get(2);
		 sType=(String)oData.get(3);
		
		sOrdType=(String)oData.get(4);
		
		
		Font		fButton=		new Font("Verdana", Font.BOLD, 11);
		SoftBevelBorder	sbb=	new SoftBevelBorder(SoftBevelBorder.RAISED);
		
		jbSubmit.setFont(fButton);
		jbSubmit.setBorder(sbb);
		
		jbMrktDepth.setFont(fButton);
		jbMrktDepth.setBorder(sbb);
		
		
		
		window_Setup();
		
		jbCalendar.setFont(fButton);
		jbCalendar.setBorder(sbb);
	jbCalendar.setPreferredSize(new Dimension(25,25));
	jbCalendar.setText("C");
	jtGTD.setEnabled(false);
	
	jbCalendar.setEnabled(false);
	// Replaces Swing's default tab order with the fixed cycle in MyOwnFocusTraversalPolicy;
	// components it does not list, such as jtGTD and jbCalendar, send Tab to the quantity field.
	MyOwnFocusTraversalPolicy newPolicy = new MyOwnFocusTraversalPolicy (this);	
		this.setFocusTraversalPolicy (newPolicy);
		
		jcValidity.setPopupVisible(false);
		   jcPCode.setPopupVisible(false); 
	jcOrderType.requestFocusInWindow();
		  
		jtPrice.select(0,jtPrice.getText().trim().length());
		jtPrice.setSelectedTextColor(Color.GRAY);

		jbMrktDepth.addKeyListener(new keyMrkt_adapter(this));
		jbSubmit.addKeyListener(new key_adapter(this));
		jtTotalQty.addKeyListener(new totalQtyKey_adapter(this));
		jcOrderType.addKeyListener(new Qtykey_adapter(this));
		jtPrice.addKeyListener(new priceKey_adapter(this));
		
		jbCalendar.addKeyListener(new CalKey_adapter(this));
		

		try{
		// Only the three exchange codes tested here get an expiry; any parsing failure is
		// swallowed and leaves cExpiry null.
		if(sExch.equals("NCDEX") || sExch.equals("MCX") ||sExch.equals("ICEX"))
		{
			cExpiry=GetExpirydate();
		}
		}
		catch(Exception e1){
		
		}

		cSevenDays=Calendar.getInstance(tz);
		cSevenDays.add(Calendar.DATE,8);
		cToday=Calendar.getInstance(tz);
		cToday1=Calendar.getInstance(tz);
		// cModifyLimit has to exist before getModifyLimit, which calls set and add on it.
		cModifyLimit=Calendar.getInstance(tz);
		
		try{
			
		if(sExch.equals("NCDEX") || sExch.equals("MCX") ||sExch.equals("ICEX") )	
		{
			  getModifyLimit();
		}
		}
		catch(Exception e1){
		
		}
		
		// Runs a servlet round trip while the window is being built, so opening the window waits
		// for the tick-size reply.
		GetTickSize();
	jtPrice.addFocusListener(
		                new FocusAdapter() {
		                    public void focusGained(FocusEvent fe) {
		                        jtPrice_focusGained(fe);
		                        }
		                    });
	
	jtTotalQty.addFocusListener(
		                new FocusAdapter() {
		                    public void focusGained(FocusEvent fe) {
		                        jtTotal_focusGained(fe);
		                        }
		                    });
	
	jtDiscQty.addFocusListener(
		                new FocusAdapter() {
		                    public void focusGained(FocusEvent fe) {
		                        jtDiscQty_focusGained(fe);
		                        }
		                    });
	
	jtTriggerPrice.addFocusListener(
		                new FocusAdapter() {
		                    public void focusGained(FocusEvent fe) {
		                        jtTriggerPrice_focusGained(fe);
		                        }
		                    });
	jtTriggerPrice.addKeyListener(new Trigger_adapter(this));
	jcValidity.addKeyListener(new Qtykey_adapter(this));
jcPCode.addKeyListener(new Qtykey_adapter(this));
	
	 jtDiscQty.addKeyListener(new Qtykey_adapter(this));
	 
	 jbSubmit.setPreferredSize(new Dimension(60,25));
	 jbMrktDepth.setPreferredSize(new Dimension(60,25));

	 jtGTD.setPreferredSize(new Dimension(80,25));

	
	
	
	jbSubmit.setFocusPainted(true);
	jbMrktDepth.setFocusPainted(true);

	
		System.out.println("Going to Call Set Values");
		
		try
		{
			// Errors while filling values are only printed; the window still opens with whatever
			// was filled before the error.
			setValues();
		}
		catch(Exception ex)
		{
			System.out.println("ModifyOrderFrame::setValues::Error::"+ex);
			ex.printStackTrace();
		}
		
		jbCalendar.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ex) {
                        jbCalendar_actionPerformed();
                    }
                });
		
		
		jcValidity.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ex) {
                        jcValidity_ActionPerformed();
                    }
                });

		// Moving focus off the button drops a pending Confirm, so the second press sends only if
		// focus stayed on the button after the checks passed.
		jbSubmit.addFocusListener(
              new FocusListener() {
                    public void focusLost(FocusEvent fe) {
                    	jbSubmit.setText("SUBMIT");
                        
                        }
					public void focusGained(FocusEvent fe) {
						
				}
                    }
				);
		
		
		// Adjusts price and trigger fields to the chosen order type; it reacts only to user
		// changes, because it is attached after setValues has made its selection.
		jcOrderType.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						
						DecimalFormat df = new DecimalFormat("0.00");
						
						
						// Market: no trigger and a fixed price. For the exchange code tested below
						// the price is the row's price scaled by 1.05 for BUY and 0.95 otherwise:
						// row price 200 gives 210.00 or 190.00. Elsewhere it is 0.
						if(((String)jcOrderType.getSelectedItem()).trim().equals("Market"))
						{
							
							jtTriggerPrice.setText("");
							jtTriggerPrice.setEnabled(false);
							jtTriggerPrice.setEditable(false);
							

							jtPrice.setText("0");
							jtPrice.setEnabled(false);
							
							if(sExch.equals("BSE"))
							{
								String sPrc="";
								
								if(sType.equals("BUY"))
								{
									  // Uses the price stored in the row, not the current field
									  // text, so earlier edits to the price field do not change
									  // the result; the "0.00" pattern gives two decimals.
									  sPrc=df.format(((Double.parseDouble((String)oData.get(6)))*1.05)) + "";
								}
								else
								{
									 sPrc=df.format(((Double.parseDouble((String)oData.get(6)))*.95)) + "";
								}
								
								
								
									jtPrice.setText(sPrc);
								
							}
							else
							{
								jtPrice.setText("0");
								
							}
							
							jtPrice.setEnabled(false);
						}
						else if(((String)jcOrderType.getSelectedItem()).trim().equalsIgnoreCase("LIMIT"))
						{
							// equalsIgnoreCase matches the "Limit" label that addOrderType makes
							// from "L".
							jtTriggerPrice.setText("");
							jtTriggerPrice.setEnabled(false);
							jtTriggerPrice.setEditable(false);
							jtPrice.setEnabled(true);
							
						}
						else if(((String)jcOrderType.getSelectedItem()).trim().equals("SL-L"))
						{
							// SL-L needs both a trigger and a limit price, so both fields are
							// opened.
							jtTriggerPrice.setEnabled(true);
							jtTriggerPrice.setEditable(true);
							jtPrice.setEnabled(true);
						}
						else if(((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
						{
							// SL-M keeps only the trigger; price is forced to 0, which ValidPrice
							// accepts for this type.
							jtTriggerPrice.setEnabled(true);
							jtTriggerPrice.setEditable(true);
							jtPrice.setText("0");
							jtPrice.setEnabled(false);
						}
						
						
					}
		});
	
		
		
		
		jcValidity.setBackground(Color.WHITE);
		jcPCode.setBackground(Color.WHITE);
		
		
		jtScripName.setEditable(false);
		
		centerPanel.add(jp1);
		centerPanel.add(jp2);
		
		centerPanel.setBorder(BorderFactory.createEtchedBorder());


		// cBackground is chosen by setValues from the side, which is why these calls come after
		// it.
		centerPanel.setBackground(cBackground);
		jp1.setBackground(cBackground);
		jp2.setBackground(cBackground);
		

		// The button label is the state: "SUBMIT" runs the checks, "Confirm" sends.
		jbSubmit.addActionListener(
	            new ActionListener() 
				{
					public void actionPerformed(ActionEvent e)  
					{
						
						if(jbSubmit.getText().equals("SUBMIT"))
						{
					Submit_actionPerformed();
						
						}
						else if (jbSubmit.getText().equals("Confirm"))
						{
						Submit_Performed();
						}
					}
				});

		jbMrktDepth.addActionListener(
	            new ActionListener() 
				{
					public void actionPerformed(ActionEvent e)  
					{
				marketDepth_actionPerformed(e);
					}
				});

		
	}

	 /**
	  * Checks the GTD date or GTDys day count and sets sGTD_toSend; any other validity passes
	  * untouched. It relies on cToday, cSevenDays and cModifyLimit from jbInit and on cExpiry for
	  * the exchanges that load one.
	  */
	 boolean valid_Validity()
	 {
			if(jcValidity.getSelectedItem().toString().equals("GTD"))
			{
				String sGTD_full =jtGTD.getText().toString().trim();
			
				 if(sGTD_full.equals(""))
				{
					validVal="please select Valid Date";
					return false;
				}

				
				Calendar cGTd=Calendar.getInstance(tz);
				
				String DATE_FORMAT = "dd-MM-yyyy";

				
				SimpleDateFormat sdf =new SimpleDateFormat(DATE_FORMAT);
				// Reads dd-MM-yyyy by fixed positions (day 0-1, month 3-4, year 6-9), making the
				// month zero-based for Calendar; set keeps the current time of day. Text of
				// another shape throws StringIndexOutOfBoundsException or NumberFormatException
				// out of this method.
				cGTd.set((Integer.parseInt(sGTD_full.substring(6,10))),(Integer.parseInt(sGTD_full.substring(3,5)) - 1),(Integer.parseInt(sGTD_full.substring(0,2))));

				
				if(sExch.equals("NCDEX")|| sExch.equals("ICEX"))
				{
						
							// For these two exchange codes the date must be after now, no later
							// than expiry by calendar day, and before cSevenDays; expiry equality
							// is tested on dd-MM-yyyy text so differing times of day do not
							// matter.
							if( ((cGTd.after(cToday))&&((cGTd.before(cExpiry)||(sdf.format(cGTd.getTime())).equals(sdf.format(cExpiry.getTime())))))&&cGTd.before(cSevenDays))
							{
								// The limit day itself is compared as dd-MM-yyyy text, so the
								// time of day is ignored, as for the expiry above.
								if((cGTd.before(cModifyLimit)||(sdf.format(cGTd.getTime())).equals(sdf.format(cModifyLimit.getTime()))))
								{	
									// cGTd carries the current time of day, so a date equal to
									// today is already after cToday; this text comparison is what
									// rejects today.
									if(!(sdf.format(cGTd.getTime())).equals(sdf.format(cToday.getTime())))
									{	
										sGTD_toSend=sGTD_full;
										return true;
									}
								}
							}

							validVal=" Please Select a valid Date";
							jtGTD.setText("");
							jbCalendar.requestFocus();				
							
							return false;
							
				}
				else
				{
							// Same date window without the seven-day bound and the modify limit.
							if((cGTd.after(cToday))&&(cGTd.before(cExpiry)||(sdf.format(cGTd.getTime())).equals(sdf.format(cExpiry.getTime()))))
							{
								if(!(sdf.format(cGTd.getTime())).equals(sdf.format(cToday.getTime())))
								{	
									sGTD_toSend=sGTD_full;
									return true;
								}
							}

						validVal=" Please Select a valid Date";
						jtGTD.setText("");
						return false;
				}
						
			}
			else if(jcValidity.getSelectedItem().toString().equals("GTDys"))
			{
				String DATE_FORMAT = "dd-MM-yyyy";
				SimpleDateFormat sdf =new SimpleDateFormat(DATE_FORMAT);

				
				String sGTd_days =jtGTD.getText().toString().trim();
				if(sGTd_days.equals("") || !validNum(sGTd_days))
				{
					validVal="please Enter  Days";
					jtGTD.requestFocus();
					return false;
				}
				// validNum has already ruled out signs and other characters, so this parses a
				// non-negative count; a digit string too long for int throws NumberFormatException
				// out of this method.
				int iGTD_days=Integer.parseInt(sGTd_days);
				
				Calendar cGTdys=Calendar.getInstance(tz);
				// Now plus the count: 0 gives today and is rejected below, 7 passes the seven-day
				// bound, and 8 fails it because this calendar was built after cSevenDays.
				cGTdys.add(Calendar.DATE,iGTD_days);

				String DATE_FORMAT1 = "dd-MM-yyyy";
				SimpleDateFormat sdf1 =new SimpleDateFormat(DATE_FORMAT1);
				
				if(sExch.equals("NCDEX")|| sExch.equals("ICEX"))
				{
							if(((cGTdys.after(cToday))&&(cGTdys.before(cExpiry)||(sdf.format(cGTdys.getTime())).equals(sdf.format(cExpiry.getTime()))))&&cGTdys.before(cSevenDays))
							{
								if(!(sdf.format(cGTdys.getTime())).equals(sdf.format(cToday.getTime())))
								{
									// The day count goes out as a dd-MM-yyyy date, so oSubmit
									// carries the same form as for GTD.
									sGTD_toSend=sdf1.format(cGTdys.getTime());
									return true;
								}
								
							}
							
							validVal=" Please Enter a valid Number of days";
							jtGTD.setText("");
							jtGTD.requestFocus();	
								return false;
							
				}
				else
				{
							if((cGTdys.after(cToday))&&(cGTdys.before(cExpiry)||(sdf.format(cGTdys.getTime())).equals(sdf.format(cExpiry.getTime()))))
							{
								if(!(sdf.format(cGTdys.getTime())).equals(sdf.format(cToday.getTime())))
								{
									sGTD_toSend=sdf1.format(cGTdys.getTime());
									return true;
								}
							}
						
						validVal=" Please Enter VAlid Number of days";
						jtGTD.setText("");
						jtGTD.requestFocus();	
							return false;
				}		
			}
			else
			{
				return true;
			}
		 }
	 
	 
	 /**
	  * Builds a NESTCalendar from cToday1 with this frame; nCal keeps the reference. jbCalendar,
	  * which triggers this, is enabled by jcValidity_ActionPerformed when GTD is picked.
	  */
	 public void jbCalendar_actionPerformed() 
		{
		 
		 System.out.println("Clicked on Calendar");
			
			nCal=new NESTCalendar(cToday1,false,null,2,this);
			
			
		}
	 
	 
	 /**
	  * Parses row index 16 as dd-MM-yyyy by fixed positions; a shorter or non-numeric string
	  * throws, and the caller in jbInit swallows it.
	  */
	 public Calendar GetExpirydate()
	 {
	 
	 	 String sExpiry;
	 	 String sExp_date;
	 	 String sExp_month;
	 	 String sExp_yr;
	 	 
	 	 // Built in the default time zone with the current time of day, unlike the tz calendars it
	 	 // is compared with; the equality checks against it compare dd-MM-yyyy text.
	 	 Calendar ctoReturn=Calendar.getInstance();
	 	 
	 	 
	 	 String DATE_FORMAT = "dd-MM-yyyy";
	 	 SimpleDateFormat sdf =new SimpleDateFormat(DATE_FORMAT);
	 	 
	 		sExpiry=oData.get(16).toString().trim();
	
	 		
	 		sExp_date	=sExpiry.substring(0,2);
	 		sExp_month	=sExpiry.substring(3,5);
	 		sExp_yr	=sExpiry.substring(6,10);
	 		
	 		System.out.println("Expiry-->" + sExpiry);
	 		System.out.println("date-->" + sExp_date);
	 		System.out.println("month-->" + sExp_month);
	 		System.out.println("year-->" + sExp_yr);

	 		// Calendar months are zero-based, hence the minus one: "07" becomes 6.
	 		ctoReturn.set(Integer.parseInt(sExp_yr),Integer.parseInt(sExp_month) - 1,Integer.parseInt(sExp_date));
	 		sdf.format(ctoReturn.getTime());
	 		
	 		return ctoReturn;
	 }
	 
	 /**
	  * Shows or hides the GTD input to match the validity picked. GTD makes the field read-only
	  * and enables the calendar; if the original order was GTD too, its date from index 18 is put
	  * back. GTDys makes the field editable for a day count with the calendar off; anything else
	  * clears and disables both.
	  */
	 public void jcValidity_ActionPerformed() 
	 {
			
				String sValidity=(jcValidity.getSelectedItem().toString().trim());
				
				try
				{
					if((sValidity.equals("GTD")&&(oData.get(11).equals("GTD"))))
					{
						jtGTD.setText("");
						jbCalendar.setEnabled(true);
						jtGTD.setEnabled(true);
						jtGTD.setEditable(false);
						jtGTD.setText(oData.get(18).toString().trim());
					}
					else	if(sValidity.equals("GTD"))
					{
						jtGTD.setText("");
						jbCalendar.setEnabled(true);
						jtGTD.setEnabled(true);
						
						jtGTD.setEditable(false);			
					}
						else	if(sValidity.equals("GTDys"))
						{
							jtGTD.setText("");
							jtGTD.setEnabled(true);
							jtGTD.setEditable(true);
							jbCalendar.setEnabled(false);				
						}
						else
						{
							System.out.println("Coming bad");
							jtGTD.setText("");
							jtGTD.setEnabled(false);
							jtGTD.setEditable(false);		
							jbCalendar.setEnabled(false);
						}
				}
				catch(Exception ex)
				{
				
					ex.printStackTrace();
				}
	 }
	 
	 
	 
	 /**
	  * Sets cModifyLimit. If the previous validity at index 13 was GTD on one of the two exchange
	  * codes tested, the limit is eight days after the date at index 17, capped at expiry: day 3
	  * gives day 11, or day 9 if expiry is day 9. Otherwise the limit is the expiry itself.
	  */
	 public void getModifyLimit()
	 {
		 if(oData.get(13).toString().trim().equals("GTD") &&(oData.get(2).toString().trim().equals("NCDEX")|| oData.get(2).toString().trim().equals("ICEX") ))
		 {
			 
			 String sLastPlaced;
			 
			 
			 sLastPlaced=oData.get(17).toString().trim();
			 
			 
			
			 // Same fixed dd-MM-yyyy positions as valid_Validity; set keeps the time of day at
			 // which cModifyLimit was built in jbInit.
			 cModifyLimit.set((Integer.parseInt(sLastPlaced.substring(6,10))),(Integer.parseInt(sLastPlaced.substring(3,5)) - 1),(Integer.parseInt(sLastPlaced.substring(0,2))));
			 
			 cModifyLimit.add(Calendar.DATE,8);
			
			 if(cModifyLimit.after(cExpiry))
			 {
				 // Shares the cExpiry object rather than copying it.
				 cModifyLimit=cExpiry;
			 }
		 }
		 else
		 {
			
			 cModifyLimit=cExpiry;
		 }
	 }
/**
 * Selecting all on focus lets the next keystroke replace the value; the three methods below do the
 * same for their fields.
 */
public void jtPrice_focusGained(
        FocusEvent fe
    ) {
        jtPrice.selectAll();
    }

public void jtTotal_focusGained(
        FocusEvent fe
    ) {
        jtTotalQty.selectAll();
    }

public void jtDiscQty_focusGained(
        FocusEvent fe
    ) {
        jtDiscQty.selectAll();
    }


public void jtTriggerPrice_focusGained(
        FocusEvent fe
    ) {
        jtTriggerPrice.selectAll();
    }
/**
 * Builds both rows: labels go in jp1 and inputs in jp2 in matching order, with spacer labels for
 * alignment. The two exchange codes that offer GTD get an 800-pixel frame plus jtGTD and
 * jbCalendar; the rest use 680. An exchange code not listed adds nothing and leaves the size
 * unset.
 */
public void window_Setup()
	{
		System.out.println("Coming in Window Setup");
		//NSE
		if(sExch.equals("NSE"))
		{
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));

		jp1.add(jlOrderType);
		jp1.add(new JLabel("     "));
		jp1.add(jlScripName);
		jp1.add(new JLabel("    "));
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
		jp1.add(new JLabel("   "));
		jp1.add(jbMrktDepth);	


		jp2.add(jcOrderType);
		jp2.add(jtScripName);
		jp2.add(jtTotalQty);
		jp2.add(jtPrice);
		jp2.add(jtDiscQty);
		jp2.add(jcValidity);
		jp2.add(jcPCode);
		jp2.add(jtTriggerPrice);
		jp2.add(new JLabel(" "));
		jp2.add(jbSubmit);
		
		jcOrderType.setBackground(Color.WHITE);
		}
		
		//BSE
		else if(sExch.equals("BSE"))
			{

			  jp1.setLayout(flowLayout);
			  jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel("     "));
			jp1.add(jlScripName);
			jp1.add(new JLabel("    "));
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
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);	


			jp2.add(jcOrderType);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);
			
			jtTotalQty.requestFocusInWindow();
			
			
			}
		//NFO
		else if(sExch.equals("NFO"))
		{

			
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel("    "));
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
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);	


			jp2.add(jcOrderType);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();		
			
		}
		
		//BFO
		else if(sExch.equals("BFO"))
		{

			
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel("    "));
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
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);	


			jp2.add(jcOrderType);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();		
			
		}
		//MCX
		else if(sExch.equals("MCX"))
		{

			
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel("    "));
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
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);	


			jp2.add(jcOrderType);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();		
			
		}
		
		//CDS
		else if(sExch.equals("CDS"))
		{

			
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel("    "));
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
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);	


			jp2.add(jcOrderType);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();		
			
		}
		
		
		else if(sExch.equals("NCDEX"))
		{
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(800,120);

			jp1.setSize(new Dimension(800,40));
			jp2.setSize(new Dimension(800,40));

		jp1.add(jlOrderType);
		jp1.add(new JLabel("      "));
		jp1.add(jlScripName);
		jp1.add(new JLabel("     "));
		jp1.add(jlTotalQty);
		jp1.add(new JLabel("     "));
		jp1.add(jlPrice);
		jp1.add(new JLabel("      "));
		jp1.add(jlDiscQty);	
		jp1.add(new JLabel("   "));
		jp1.add(jlValidity);	
		jp1.add(new JLabel("    "));
		jp1.add(jlValidtill);	
		jp1.add(new JLabel("        "));
		jp1.add(jlPCode);	
		jp1.add(new JLabel("     "));
		jp1.add(jlTriggerPrice);
		jp1.add(new JLabel("   "));
		jp1.add(jbMrktDepth);	

		// Disclosed quantity is read-only for this exchange code, so the row's value is sent as it
		// stands, provided it passes ValidDiscQty.
		jtDiscQty.setEditable(false);
		jtDiscQty.setCaretPosition(0);



		jp2.add(jcOrderType);
		jp2.add(new JLabel(""));
		jp2.add(jtScripName);
		jp2.add(jtTotalQty);
		jp2.add(jtPrice);
		jp2.add(jtDiscQty);
		jp2.add(jcValidity);
		jp2.add(jtGTD);
		jp2.add(jbCalendar);
		jp2.add(jcPCode);
		jp2.add(jtTriggerPrice);
		jp2.add(new JLabel(" "));
		jp2.add(jbSubmit);
		
		jcOrderType.setBackground(Color.WHITE);
		jcOrderType.requestFocusInWindow();		
		
		
		}
		

		//NMCE
		else if(sExch.equals("NMCE"))
		{

			
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(680,120);

			jp1.setSize(new Dimension(680,40));
			jp2.setSize(new Dimension(680,40));
			
			jp1.add(jlOrderType);
			jp1.add(new JLabel("    "));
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
			jp1.add(new JLabel("    "));
			jp1.add(jlTriggerPrice);
			jp1.add(new JLabel("   "));
			jp1.add(jbMrktDepth);	


			jp2.add(jcOrderType);
			jp2.add(jtScripName);
			jp2.add(jtTotalQty);
			jp2.add(jtPrice);
			jp2.add(jtDiscQty);
			jp2.add(jcValidity);
			jp2.add(jcPCode);
			jp2.add(jtTriggerPrice);
			jp2.add(new JLabel(" "));
			jp2.add(jbSubmit);
			
			jcOrderType.setBackground(Color.WHITE);
			jcOrderType.requestFocusInWindow();		
			
		}
		
		
		else if(sExch.equals("ICEX"))
		{
		    jp1.setLayout(flowLayout);
			jp2.setLayout(flowLayout);

			setSize(800,120);

			jp1.setSize(new Dimension(800,40));
			jp2.setSize(new Dimension(800,40));

		jp1.add(jlOrderType);
		jp1.add(new JLabel("    "));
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
		jp1.add(jlValidtill);	
		jp1.add(new JLabel("        "));
		jp1.add(jlPCode);	
		jp1.add(new JLabel("    "));
		jp1.add(jlTriggerPrice);
		jp1.add(new JLabel("   "));
		jp1.add(jbMrktDepth);	



		jp2.add(jcOrderType);
		jp2.add(jtScripName);
		jp2.add(jtTotalQty);
		jp2.add(jtPrice);
		jp2.add(jtDiscQty);
		jp2.add(jcValidity);
		jp2.add(jtGTD);
		jp2.add(jbCalendar);
		jp2.add(jcPCode);
		jp2.add(jtTriggerPrice);
		jp2.add(new JLabel(" "));
		jp2.add(jbSubmit);
		
		jcOrderType.setBackground(Color.WHITE);
		jcOrderType.requestFocusInWindow();		
		
		
		}
		
		
	}


	/**
	 * Fills the window from the row: title, side colours and sBuySell, order-type and validity
	 * choices per exchange, then field texts and enabled states. An exception is printed and stops
	 * filling where it occurred.
	 */
	void setValues()
	{
		
		System.out.println("Coming in SetValues");
		
		
		try
	{
		
	//for displaying buy sell in Title of Frame
		setTitle((String)oData.get(0)  + " ..... " + sType + " Order "+ "....." + sExch + "....." + (String)oData.get(1));
	
	// A side other than BUY or SELL leaves sBuySell empty and cBackground null.
	if(sType.equals("BUY"))
	{
		sBuySell="3";
		cBackground=new Color(168,168,255);
		jbMrktDepth.setForeground(Color.BLACK);
		jbSubmit.setForeground(Color.BLACK);
		jbMrktDepth.setBackground(cButtonBuy);
		jbSubmit.setBackground(cButtonBuy);
	}
	else if(sType.equals("SELL"))
	{
		sBuySell="4";
		cBackground=new Color(225,0,0);
		jbMrktDepth.setForeground(cButtonFore);
		jbSubmit.setForeground(cButtonFore);
		jbMrktDepth.setBackground(cButtonSell);
		jbSubmit.setBackground(cButtonSell);
	}	
	// Only these two exchange codes get GTD and GTDys in the validity list; the others get DAY and
	// IOC, with GTC and EOS added for one code.
	if(sExch.equals("NCDEX")|| sExch.equals("ICEX"))
	{
		
		addOrderType();
		
		for(int i=0;i<oOrdTyp.size();i++)
		{
			jcOrderType.addItem(oOrdTyp.get(i).toString());
			
		}
		
		oValidity.add("DAY");
		oValidity.add("IOC");
		oValidity.add("GTC");
		oValidity.add("GTD");
		oValidity.add("GTDys");
	}
	else if(sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("CDS")|| sExch.equals("NMCE") )
		{
			addOrderType();
			
			for(int i=0;i<oOrdTyp.size();i++)
				{
				if(oOrdTyp.get(i).equals("SL-M") && (sExch.equals("NMCE") || sExch.equals("ICEX")) )
				{
					// SL-M is not offered on NMCE
				}
				else
				{
				
					jcOrderType.addItem(oOrdTyp.get(i).toString());
				}
				
				
			}
			
			
			oValidity.add("DAY");
			oValidity.add("IOC");
		}
	else if(sExch.equals("NSE"))
	{

		addOrderType();

		
		for(int i=0;i<oOrdTyp.size();i++)
			{
			jcOrderType.addItem(oOrdTyp.get(i).toString());
			
		}
		
		oValidity.add("DAY");
		oValidity.add("IOC");
		}
	else if(sExch.equals("BSE"))
	{
		
		addOrderType();

		for(int i=0;i<oOrdTyp.size();i++)
			{
			jcOrderType.addItem(oOrdTyp.get(i).toString());
			
		}
		
		oValidity.add("DAY");
		oValidity.add("IOC");
		oValidity.add("GTC");
		oValidity.add("EOS");
	}
		
      jtScripName.setText(((String)oData.get(1)));
      jtScripName.setHorizontalAlignment(JTextField.LEFT);
      jtScripName.setCaretPosition(0);
      
      // A stored "SL" is renamed to match the "SL-L" label addOrderType gives the combo.
      sOrdType= ((String)oData.get(4)).trim();
      if(sOrdType.equals("SL"))
      {
    	  sOrdType="SL-L";
      }
     	 
     // The order-type listener is not attached yet, so this selection changes no fields; a
     // non-editable JComboBox ignores an item not in its list, leaving the first added item
     // selected.
     jcOrderType.setSelectedItem(sOrdType);
     
     
    	jcPCode.addItem(  ((String)oData.get(8)).trim() );
    	
    	
     

     	
     for(int iInd=0;iInd<oValidity.size();iInd++)
		{
			jcValidity.addItem(oValidity.get(iInd));

		}
     // The validity listener is not attached yet either, so the GTD field is set up by hand below;
     // jbCalendar stays disabled until the user picks a validity.
     jcValidity.setSelectedItem(((String)oData.get(11)).trim());
     if(oData.get(11).toString().trim().equals("GTD"))
     {
     		jtGTD.setEnabled(true);
     		jtGTD.setEditable(false);
     		jtGTD.setText(oData.get(18).toString().trim());
     }
    jtPrice.setText(((String)(oData.get(6))));
    jtTotalQty.setText((String)(oData.get(5)));
    jtDiscQty.setText(((String)(oData.get(7))));
    jtTriggerPrice.setText((String)oData.get(9));
   
    
	
    // Mirrors the order-type listener: trigger editable for SL-L, price disabled for SL-M, trigger
    // disabled for the rest.
    if(sOrdType.equals("SL-L"))
	{
    	jtTriggerPrice.setEditable(true);
	}
    else if(sOrdType.equals("SL-M"))
    {
    		jtPrice.setEnabled(false);
    }
	else
	{
		jtTriggerPrice.setEditable(false);
		jtTriggerPrice.setEnabled(false);

	}
    // Order type cannot be changed for this exchange code.
    if(sExch.equals("ICEX"))
	{
    	jcOrderType.setEnabled(false);
	}
    

	
	
		
	}
	catch(Exception ex)
	{
		
		ex.printStackTrace();
	}


	}
	/**
	 * Copies qApp.oOrderType into oOrdTyp and replaces short codes with combo labels: L to Limit,
	 * MKT to Market, SL to SL-L; other codes stay. Errors, including a null list, are swallowed
	 * and leave whatever was copied so far.
	 */
	public void addOrderType()
	{
		try
		{
		Enumeration enu=qApp.oOrderType.elements();
	
		while(enu.hasMoreElements())
		{
			oOrdTyp.add((String)enu.nextElement());
			
		}
		
		for(int i=0;i<oOrdTyp.size();i++)
		{
			if(oOrdTyp.get(i).equals("L")) 
			{ 
				oOrdTyp.set(i,"Limit");
			}
			else if(oOrdTyp.get(i).equals("MKT")) 
			{ 
				oOrdTyp.set(i,"Market");
			}
			else if(oOrdTyp.get(i).equals("SL")) 
			{
				oOrdTyp.set(i,"SL-L");
			}
			else if(oOrdTyp.get(i).equals("SL-M")) 
			{
				oOrdTyp.set(i,"SL-M");
			}
		}
		
		}catch(Exception e){
		}
	}
	
	/**
	 * Opens a connection to the modify servlet named below. Any exception is printed and null is
	 * returned, so put_Order then fails on first use and shows its own warning.
	 */
	private URLConnection getServletConnection() throws MalformedURLException,IOException
	{
		URLConnection con=null;
		try {

			URL	urlServlet	=	null;
			URL ul			=	new URL(qApp.sServletPath);
			// The two-argument URL constructor resolves the name as a relative reference,
			// replacing whatever follows the last slash in sServletPath.
			urlServlet		=	new URL(ul,"NESTOrderModifyIntermediet");
			
			con				=	urlServlet.openConnection();

			con.setDoInput(true);
			// Enabling output makes an HTTP connection send its body as a POST; caching is off so
			// each reply comes from the server.
			con.setDoOutput(true);
			con.setUseCaches(false);

			// Marks the body as a serialized Java object, which is what put_Order writes.
			con.setRequestProperty("Content-Type","application/x-java-serialized-object");

		} catch (Exception e)
		{
			System.out.println("Exception in getServletConnection() : "+e);
		}
		return con;
	}
	
	
	/**
	 * Same setup as getServletConnection, but for the tick-size servlet GetTickSize calls.
	 */
	private URLConnection getServletConnectiontoTickSize() throws MalformedURLException,IOException
	{
		URLConnection con=null;
		try {

			URL	urlServlet	=	null;
			URL ul			=	new URL(qApp.sServletPath);
			urlServlet		=	new URL(ul,"NESTGetTickSizeIntermediet");
			
			con				=	urlServlet.openConnection();

			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			con.setRequestProperty("Content-Type","application/x-java-serialized-object");

		} catch (Exception e)
		{
			System.out.println("Exception in getServletConnection---> TickSizeIntermediet() : "+e.toString());
		}
		return con;
	}
	
	/**
	 * Same setup again, for the endpoint put_Order uses when bOrderType is false.
	 */
	private URLConnection getServletConnectionAMO() throws MalformedURLException,IOException
	{
		URLConnection con=null;
		try {

			URL	urlServlet	=	null;
			URL ul			=	new URL(qApp.sServletPath);
			urlServlet		=	new URL(ul,"NESTAMOrderModifyIntermediet");
			
			con				=	urlServlet.openConnection();

			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			con.setRequestProperty("Content-Type","application/x-java-serialized-object");

		} catch (Exception e)
		{
			System.out.println("Exception in getServletConnection() : "+e);
		}
		return con;
	}
	
	
	
	
	/**
	 * Sends oSubmit and shows the reply. The frame is disposed first, so it closes whether or not
	 * the send works; any exception ends in a plain "Order Not Modified" warning.
	 */
	void put_Order()
{
		
		try
		{
			
			dispose();
			
			URLConnection con;
			
			if(bOrderType)
			{

				 con=getServletConnection();
		
			}
			else
			{
				 con=getServletConnectionAMO();
		
			}
			
			
			// Writes oSubmit as one serialized Vector and closes the stream before reading, so the
			// whole body is out before the reply is awaited.
			OutputStream outstream	=	con.getOutputStream();
			ObjectOutputStream oos	=	new ObjectOutputStream(outstream);
			oos.writeObject(oSubmit);
			oos.flush();
			oos.close();
			
			// The reply is read as a single serialized String; anything else fails the cast and
			// lands in the catch below.
			InputStream instr					=	con.getInputStream();
			ObjectInputStream inputFromServlet	=	new ObjectInputStream(instr);
			String	sResult						=	(String) inputFromServlet.readObject();
			inputFromServlet.close();
			instr.close();
			 System.out.println("string received after modify--"+sResult);
			
			 
			 
				// Replies starting with "API" get a plain warning; any other reply goes with
				// orderWindow to the three-argument warningDialog constructor.
				if(sResult.startsWith("API"))
				{
					warning=new  warningDialog (this,"             " + sResult.toString());
					warning.show();
				}
				else
				{
					warning=new  warningDialog (this,sResult,orderWindow);
					warning.show();
				}
		}
			catch(Exception ex)
		{
				System.out.println("Exception in put_Order() : "+ex.toString());
				ex.printStackTrace();
				warning=new  warningDialog (this,"      Order Not Modified ");
				warning.show();
		}
		
		
		

	
}


 
 /**
  * First step of sending: runs the checks in field order, shows the first failure and moves focus
  * to its field, and on success leaves oSubmit complete and the button reading "Confirm".
  */
 void Submit_actionPerformed() 
	{
	 
		 oSubmit=new Vector();
		 
		 // Resetting the label here means a failed check leaves the button in the SUBMIT state.
		 jbSubmit.setText("SUBMIT");
		 boolean pass = false;
		 
		 // The body runs once: each failed check leaves by break or return, and success sets pass.
		 // Nothing follows the loop, so both exits act alike; oSubmit may be left partly filled,
		 // but the next press rebuilds it.
		 while (!pass)
		 {

			 oSubmit.add((String)oData.get(0));
			 
			
			
			if(!ValidPrice(jtPrice.getText().trim()))
			{
				warning=new warningDialog(this,validVal);
				warning.show();
				jtPrice.requestFocus();
				break;

			}
			
//			Price	
		 oSubmit.add(jtPrice.getText().trim());
//			OrderType	
		 oSubmit.add(jcOrderType.getSelectedItem().toString());
//			Qty
		
		 
		 if(!ValidQty(jtTotalQty.getText().trim(),(String)oData.get(1),(String)oData.get(14)))
		 {
			 warning=new warningDialog(this,validVal);
			 warning.show();
			 jtTotalQty.requestFocus();
			 break;   
		 }
		oSubmit.add(jtTotalQty.getText().trim());
		
//			Validity
		
		if(!ValidValidity(jcValidity.getSelectedItem().toString()))
		 {
			 
			 warning=new warningDialog(this,validVal);
			 warning.setVisible(true);
			 jcValidity.requestFocus();
			 
			 break;
			 
		 }
		
		// GTDys is sent as GTD; valid_Validity has already turned the day count into a date.
		if(jcValidity.getSelectedItem().toString().trim().equals("GTDys"))
		{
			oSubmit.add("GTD");
		}
		else
		{
			oSubmit.add(jcValidity.getSelectedItem().toString());
		}
			
//			SL Trigger
		
		if(!(jtTriggerPrice.isEnabled()))
		{
			// A disabled trigger field, as for Market or Limit, sends 0 with no check.
			oSubmit.add("0");
			
		}
		else
		{
			if(!ValidTrigPrice(jtTriggerPrice.getText().trim()))
			{
				
				warning=new warningDialog(this,validVal);
				warning.show();
				jtTriggerPrice.requestFocus();
				return;
			}
			
			oSubmit.add(jtTriggerPrice.getText().trim());

		}
		
			oSubmit.add(qApp.clntid);
			oSubmit.add(qApp.sAccountId);
			

			if(sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("CDS")|| sExch.equals("NMCE") || sExch.equals("ICEX"))
			{
				// The exchange codes listed send 0 for disclosed quantity without reading the
				// field.
				oSubmit.add("0");
					
			}
			else
			{
	//			Disc Qty
				if(!(jtDiscQty.getText().trim().equals("")||jtDiscQty.getText().trim().equals("0")))
				{
					// Empty or "0" skips the check and sends 0; anything else must pass
					// ValidDiscQty.
					if(!ValidDiscQty(jtDiscQty.getText().trim()))
					{
						
						
						warning=new warningDialog(this,validVal);
						warning.show();
						jtDiscQty.requestFocus();
						return;
					}
					
					oSubmit.add(jtDiscQty.getText().trim());
				}
				else
				{
					oSubmit.add("0");
				}

			}
			
//			Buy sell	
		oSubmit.add(sType);

//			ExChange
		 oSubmit.add(sExch);
//			Scrip Name
		 oSubmit.add((String)oData.get(1));
//			Instrument Type
		 oSubmit.add((String)oData.get(12));
		 
		 oSubmit.add((String)oData.get(13));//Prev Valid
		 
			// Runs after fourteen slots are filled, so a failure here leaves oSubmit with those
			// fourteen and no date.
			if(valid_Validity())
			{
				oSubmit.add(sGTD_toSend);
			}
			else
			{
				warning=new warningDialog(this,validVal);
				warning.show();
				jtGTD.setText("");
				jtGTD.requestFocus();
				break;
			}
			
			pass=true;
			
			
	
			System.out.println("modify order -vector size-->"+oSubmit.size());
			
			// Arms the second step; focusLost on the button and the focus policy both put the
			// label back to SUBMIT.
			jbSubmit.setText("Confirm");


		} 
		 
		 
	}

 
/**
 * Opens the market depth window through qApp; the button and Enter on it both come here.
 */
void marketDepth_actionPerformed(ActionEvent e) 
{
	qApp.PopMboMbpFrame(true);
}
		 


/**
 * Second step: calls qApp.callRef and qApp.SessionCheck, then sends with put_Order, using the
 * oSubmit from the last successful check.
 */
public void Submit_Performed() 
{
					qApp.callRef();
					qApp.SessionCheck();
					
					put_Order();
}

/**
 * Key handler for the submit button: Enter does the step the label shows, Escape closes, and the
 * shortcut keys close the frame and open another window through qApp.
 */
class key_adapter implements KeyListener
{	

	ModifyOrderFrame of;
	
	key_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}

	public void keyPressed(KeyEvent e) 
	{
		
		
		if( e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			
			if(jbSubmit.getText().equals("Confirm"))
			{
			Submit_Performed();
			}
			else
			{
				Submit_actionPerformed();
		
			}
			
			
			
			
		}
else if(e.getKeyCode() ==KeyEvent.VK_ESCAPE)

	{
	of.dispose();
	}
else	if( (e.getKeyCode() == KeyEvent.VK_ADD) || (e.getKeyCode() == KeyEvent.VK_F1))
{
	// Plus or F1 and minus or F2 open buy and sell windows with true, K and L open them with
	// false; F3 and F8 open the order and trade books for this exchange without closing.
	of.dispose();
	qApp.buyOrderWindow(true);
	
	
}
else	if( (e.getKeyCode() == KeyEvent.VK_SUBTRACT) || (e.getKeyCode() == KeyEvent.VK_F2))
{
	of.dispose();
	qApp.sellOrderWindow(true);
	
	
}
else	if((e.getKeyCode() == KeyEvent.VK_F3))
{
	
	
		qApp.OrderBookWindow(sExch);

	
	
}
else	if((e.getKeyCode() == KeyEvent.VK_F8))
{
	
		qApp.tradeBookWindow(sExch);
}
else if((e.getKeyCode() == KeyEvent.VK_K))
{
	of.dispose();
	qApp.buyOrderWindow(false);
	
	
}
else if((e.getKeyCode() == KeyEvent.VK_L))
{
	of.dispose();
	qApp.sellOrderWindow(false);

}
	
			}

public void keyReleased(KeyEvent e) 
{
  
}
public void keyTyped(KeyEvent e) { }
		
	}

	
/**
 * Same shortcuts as key_adapter, except that Enter opens market depth.
 */
class keyMrkt_adapter implements KeyListener
{	

	ModifyOrderFrame of;
	
	keyMrkt_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}
	
public void keyPressed(KeyEvent e) 
{
	
	
	if( e.getKeyCode() == KeyEvent.VK_ENTER)
	{
		qApp.PopMboMbpFrame(true);
	}
else if(e.getKeyCode() ==KeyEvent.VK_ESCAPE)

{
	of.dispose();
}
else	if( (e.getKeyCode() == KeyEvent.VK_ADD) || (e.getKeyCode() == KeyEvent.VK_F1))
{
	of.dispose();
	qApp.buyOrderWindow(true);
	
	
}
else	if( (e.getKeyCode() == KeyEvent.VK_SUBTRACT) || (e.getKeyCode() == KeyEvent.VK_F2))
{
	of.dispose();
	qApp.sellOrderWindow(true);
	
	
}
else	if((e.getKeyCode() == KeyEvent.VK_F3))
{
	
	
		qApp.OrderBookWindow(sExch);

	
	
}
else	if((e.getKeyCode() == KeyEvent.VK_F8))
{
	
		qApp.tradeBookWindow(sExch);
}
else if((e.getKeyCode() == KeyEvent.VK_K))
{
	of.dispose();
	qApp.buyOrderWindow(false);
	
	
}
else if((e.getKeyCode() == KeyEvent.VK_L))
{
	of.dispose();
	qApp.sellOrderWindow(false);

}
		}

public void keyReleased(KeyEvent e) 
{
 
}
public void keyTyped(KeyEvent e) { }
	}

/**
 * Lets Enter open the calendar just as a click on jbCalendar does.
 */
class CalKey_adapter implements KeyListener
{	

	ModifyOrderFrame of;
	
	CalKey_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}

	public void keyPressed(KeyEvent e) 
	{
		
		
		if( e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			jbCalendar_actionPerformed();
		
		}

	}

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) { }}



/**
 * Key handler for the price field: Enter runs the checks, arrows step the price by one tick,
 * shortcut keys act as in key_adapter, and keys outside the allowed set are undone on release.
 */
class priceKey_adapter implements KeyListener
{	

	ModifyOrderFrame of;

	/**
	 * bAlpha marks that a disallowed key is down and sSavedText holds the text from before it; a
	 * held key repeats keyPressed, so only the first press saves, and keyReleased restores that
	 * text.
	 */
	boolean bAlpha=false;
	String sSavedText="";
	
	priceKey_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}

	public void keyPressed(KeyEvent e) 
	{
		
		
		// Focus moves to the button before the checks, so a passing run leaves Confirm on the
		// focused button and a following Enter there sends.
		if( e.getKeyCode() == KeyEvent.VK_ENTER)
		{
		
			of.jbSubmit.requestFocus();
			Submit_actionPerformed();
			
		}
	if(e.getKeyCode() ==KeyEvent.VK_ESCAPE)
	{
		of.dispose();
	}
	
	
else if( (e.getKeyCode() == KeyEvent.VK_UP))
	{
		
		System.out.println("(Double.parseDouble(jtPrice.getText().trim()))------->"+(Double.parseDouble(jtPrice.getText().trim())) + "TickSize---------->" + fTickSize);
		
		
		// Adds one tick and shows the result through float's toString: 100.25 plus a 0.25 tick
		// shows 100.5.
		float p= (float)(Double.parseDouble(jtPrice.getText().trim())+fTickSize);
	
		System.out.println("p------------>"+p);
		
		jtPrice.setText(p + "");
		
	}
	else if( (e.getKeyCode() == KeyEvent.VK_DOWN))
	{
		
		
		System.out.println("(Double.parseDouble(jtPrice.getText().trim()))------->"+(Double.parseDouble(jtPrice.getText().trim())) + "TickSize---------->" + fTickSize);
		float p= (float)(Double.parseDouble(jtPrice.getText().trim())-(fTickSize));
		
		System.out.println("p------------>"+p);
		
		jtPrice.setText(p + "");
	}

	
	else	if( (e.getKeyCode() == KeyEvent.VK_ADD) || (e.getKeyCode() == KeyEvent.VK_F1) )
	{
		of.dispose();
		qApp.buyOrderWindow(true);
		
		
	}
	else	if((e.getKeyCode() == KeyEvent.VK_SUBTRACT) || (e.getKeyCode() == KeyEvent.VK_F2))
	{
		of.dispose();
		qApp.sellOrderWindow(true);
		
		
	}
	else	if((e.getKeyCode() == KeyEvent.VK_F3))
	{

		qApp.OrderBookWindow(sExch);

	}
	
	else	if((e.getKeyCode() == KeyEvent.VK_F8))
	{
		
			qApp.tradeBookWindow(sExch);
	}
	else if( (e.getKeyCode() == KeyEvent.VK_K) )
	{
		of.dispose();
		qApp.buyOrderWindow(false);
		
		
	}
	else if( (e.getKeyCode() == KeyEvent.VK_L) )
	{
		of.dispose();
		qApp.sellOrderWindow(false);

	}

	
	else if(
			(e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() <KeyEvent.VK_NUMPAD0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD && e.getKeyCode() != KeyEvent.VK_LEFT)
			|| (e.getKeyCode() <KeyEvent.VK_0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD && e.getKeyCode() != KeyEvent.VK_LEFT)
			|| (e.getKeyCode() > KeyEvent.VK_NUMPAD9 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD)
	)
	{
		// Letter key codes lie between VK_9 and VK_NUMPAD0, so they fall in the first range;
		// digits, numpad digits, backspace, delete, decimal point, period and left arrow are let
		// through.
		if(!bAlpha)
		{
			bAlpha=true;
			
			sSavedText=((JTextField)e.getComponent()).getText();
		}

	}

	}

/**
 * Putting back the saved text removes the character the key inserted between press and release.
 */
public void keyReleased(KeyEvent e) 
{
	if(bAlpha)
	{
	((JTextField)e.getComponent()).setText(sSavedText);
    bAlpha=false;  
	}
    
}
public void keyTyped(KeyEvent e) { }
		
	}


/**
 * Key handler for total quantity: like priceKey_adapter, but the arrows step the quantity and only
 * digits and backspace pass the filter.
 */
class totalQtyKey_adapter implements KeyListener
{	

	ModifyOrderFrame of;
	
	
	String sSavedText="";
	
	boolean bAlpha=false;
	
	totalQtyKey_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}

	public void keyPressed(KeyEvent e) 
	{
		
		
		if( e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			
			of.jbSubmit.requestFocus();
			Submit_actionPerformed();
		}
	
	
	
	else if(e.getKeyCode() ==KeyEvent.VK_ESCAPE)
	{
		of.dispose();
	}
else if( (e.getKeyCode() == KeyEvent.VK_UP))
	{
		
		String sQty="";
		
		if(sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("CDS") || sExch.equals("NMCE")|| sExch.equals("ICEX") )
		{
			// For the exchange codes listed the step is iLotQty; elsewhere it is 1.
			sQty=(Integer.parseInt(jtTotalQty.getText().trim())+iLotQty)+"";
		}
		else
		{
			sQty=(Integer.parseInt(jtTotalQty.getText().trim())+1)+"";
		}
		
		jtTotalQty.setText(sQty);
		
		} else if( (e.getKeyCode() == KeyEvent.VK_DOWN))
		{
			String sQty=jtTotalQty.getText().trim();
			
			
			if(sExch.equals("BFO") || sExch.equals("MCX")|| sExch.equals("NFO") || sExch.equals("CDS")|| sExch.equals("NMCE")|| sExch.equals("ICEX") )
			{
				// Down steps only from a value above zero: 1 becomes 0, 0 stays 0.
				if(Integer.parseInt(jtTotalQty.getText().trim())>0)
				{
					sQty=(Integer.parseInt(jtTotalQty.getText().trim())-iLotQty)+"";
				}
				
			}
			else
			{
				if(Integer.parseInt(jtTotalQty.getText().trim())>0)
				{
					sQty=(Integer.parseInt(jtTotalQty.getText().trim())-1)+"";
				}
				
			}
			
			
			
			jtTotalQty.setText(sQty);
			
			}
		
		else if( (e.getKeyCode() == KeyEvent.VK_ADD))

	{
			of.dispose();
			qApp.buyOrderWindow(true);

	}
	else if( (e.getKeyCode() == KeyEvent.VK_SUBTRACT))
	{

			of.dispose();
			qApp.sellOrderWindow(true);

	}
	else	if((e.getKeyCode() == KeyEvent.VK_F3))
		{
			
			
				qApp.OrderBookWindow(sExch);

			
			
		}
		
		else	if((e.getKeyCode() == KeyEvent.VK_F8))
		{
			
		
				qApp.tradeBookWindow(sExch);
			}
	
	else	if( (e.getKeyCode() == KeyEvent.VK_F1))
	{
		of.dispose();
		qApp.buyOrderWindow(true);
		
		
	}
	else	if((e.getKeyCode() == KeyEvent.VK_F2))
	{
		of.dispose();
		qApp.sellOrderWindow(true);
		
		
	}
	
	else	if( (e.getKeyCode() == KeyEvent.VK_K) )
	{
		of.dispose();
		qApp.buyOrderWindow(false);
		
		
	}
	else if( (e.getKeyCode() == KeyEvent.VK_L) )
	{
		of.dispose();
		qApp.sellOrderWindow(false);

	}

	else if(
			(e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() <KeyEvent.VK_NUMPAD0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE )
			|| (e.getKeyCode() <KeyEvent.VK_0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE )
			|| (e.getKeyCode() > KeyEvent.VK_NUMPAD9 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE )
	)
	{
		if(!bAlpha)
		{
			bAlpha=true;
			
			sSavedText=((JTextField)e.getComponent()).getText();
		}

	}
	
		}
		

public void keyReleased(KeyEvent e) 
{
	if(bAlpha)
	{
	((JTextField)e.getComponent()).setText(sSavedText);
    bAlpha=false;  
	}

}
public void keyTyped(KeyEvent e) { }
		
	}



/**
 * Shared by the three combo boxes and the disclosed quantity field. Enter runs the checks only
 * when no combo popup is open, so an Enter that picks a popup item does not also submit.
 */
class Qtykey_adapter implements KeyListener
{	

	ModifyOrderFrame of;
	
	boolean bAlpha=false;
	String sSavedText="";
	

	Qtykey_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}

	public void keyPressed(KeyEvent e) 
	{
		
		
		
		if(e.getKeyCode() ==KeyEvent.VK_ESCAPE)

		{
			of.dispose();
		}
	else if( (e.getKeyCode() == KeyEvent.VK_ADD) || (e.getKeyCode() == KeyEvent.VK_F1) )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
			
			
		}
		else	if((e.getKeyCode() == KeyEvent.VK_SUBTRACT) || (e.getKeyCode() == KeyEvent.VK_F2))
		{
			of.dispose();
			qApp.sellOrderWindow(true);
			
			
		}
		
		else if( (e.getKeyCode() == KeyEvent.VK_ENTER))
			{
			
			if((!jcOrderType.isPopupVisible()))
			{
				if(!jcValidity.isPopupVisible())
				{
					if(!jcPCode.isPopupVisible())
					{
						
						of.jbSubmit.requestFocus();
						Submit_actionPerformed();
					
					}
					
				}
				
				
			}
			
		}
		
		
		else	if((e.getKeyCode() == KeyEvent.VK_F3))
		{
			
				qApp.OrderBookWindow(sExch);

			
			
		}
		
		else	if((e.getKeyCode() == KeyEvent.VK_F8))
		{
			
			
				qApp.tradeBookWindow(sExch);
			
		
	}


	else	if((e.getKeyCode() == KeyEvent.VK_SPACE))
	{
		// space is ignored
	}
	else if(!(e.getComponent() instanceof JTextField))
	{
		// the combo boxes have no text to keep
	}
	else if(
			(e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() <KeyEvent.VK_NUMPAD0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE )
			|| (e.getKeyCode() <KeyEvent.VK_0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE )
			|| (e.getKeyCode() > KeyEvent.VK_NUMPAD9 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE )
	)
	{
		if(!bAlpha)
		{
			bAlpha=true;
			sSavedText=((JTextField)e.getComponent()).getText();
			
		}

	}
	else if(e.isShiftDown())
	{
		// With Shift held, a digit key types a symbol; the text is saved here and put back on
		// release, which removes it.
		sSavedText=((JTextField)e.getComponent()).getText();
	}
	else
	{
	  bAlpha=false;
	}
	
		}

public void keyReleased(KeyEvent e) 
{
	// The instanceof test keeps the cast away from the combo boxes that share this listener.
	if(bAlpha)
	{
	((JTextField)e.getComponent()).setText(sSavedText);
    bAlpha=false;  
	}
	
	if(e.isShiftDown() && e.getComponent() instanceof JTextField)
	{
        ((JTextField)e.getComponent()).setText(sSavedText);
	    bAlpha=false;  
		
	}
    
}
public void keyTyped(KeyEvent e) { }
		
	}



/**
 * Key handler for the trigger field: like priceKey_adapter without the arrow keys, with Enter
 * running the checks only when the order-type popup is closed.
 */
class Trigger_adapter implements KeyListener
{	

	ModifyOrderFrame of;

	boolean bAlpha=false;
	String sSavedText="";
	
	Trigger_adapter(ModifyOrderFrame ofo)
	{
		of=ofo;
		
	}

	public void keyPressed(KeyEvent e) 
	{
		
		if(e.getKeyCode() ==KeyEvent.VK_ESCAPE)

		{
			of.dispose();
		}
		else	if( (e.getKeyCode() == KeyEvent.VK_ADD) || (e.getKeyCode() == KeyEvent.VK_F1) )
		{
			of.dispose();
			qApp.buyOrderWindow(true);
			
			
		}
		else	if((e.getKeyCode() == KeyEvent.VK_SUBTRACT) || (e.getKeyCode() == KeyEvent.VK_F2))
		{
			of.dispose();
			qApp.sellOrderWindow(true);
			
			
		}
		
		else if( (e.getKeyCode() == KeyEvent.VK_K) )
		{
			of.dispose();
			qApp.buyOrderWindow(false);
			
			
		}
		else if( (e.getKeyCode() == KeyEvent.VK_L) )
		{
			of.dispose();
			qApp.sellOrderWindow(false);

		}
		
		else if( (e.getKeyCode() == KeyEvent.VK_ENTER))

			{
			
			if((!jcOrderType.isPopupVisible()))
			{
							of.jbSubmit.requestFocus();
							Submit_actionPerformed();
			}
			
		}
		
		else	if((e.getKeyCode() == KeyEvent.VK_F3))
		{
			
			
				qApp.OrderBookWindow(sExch);

			
			
		}
		
		else	if((e.getKeyCode() == KeyEvent.VK_F8))
		{
			
			
				qApp.tradeBookWindow(sExch);
			
			
		}
	
	else if(
			(e.getKeyCode() > KeyEvent.VK_9 && e.getKeyCode() <KeyEvent.VK_NUMPAD0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD)
			|| (e.getKeyCode() <KeyEvent.VK_0 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD)
			|| (e.getKeyCode() > KeyEvent.VK_NUMPAD9 && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DECIMAL && e.getKeyCode() != KeyEvent.VK_PERIOD)
	)
	{
		if(!bAlpha)
		{
			bAlpha=true;
			
			sSavedText=((JTextField)e.getComponent()).getText();
		}

	}

	}

public void keyReleased(KeyEvent e) 
{
	if(bAlpha)
	{
	((JTextField)e.getComponent()).setText(sSavedText);
    bAlpha=false;  
	}
    
}
public void keyTyped(KeyEvent e) { }
		
	}

/**
 * Checks the price text against the chosen order type. With a point: tick multiple except on one
 * code, at most seven digits before it, at most two after it except on one code, digits and point
 * only, at most nine characters on two codes, non-zero unless Market or SL-M. Without a point:
 * tick multiple, digits only, at most seven characters, same zero rule.
 */
boolean ValidPrice(String num)
{

	boolean chkForPoint=false;
	
	
	for(int i=0;i<num.length();i++)
	{
		if(num.charAt(i)=='.')
		{
			chkForPoint=true;
			break;
		}
	}

	if(chkForPoint)
	{
		

		
		// A price with letters skips the tick test, which parses it, and gets the "Invalid Price
		// value" message below.
		if(validPriceValue(num) && !validTickSize(num) && !sExch.equals("BSE"))
		{
			validVal="Price should be multiple of tick size \t\t("+fTickSize+")";
			return false;
		}
		
		// indexOf above 7 means eight or more digits before the point: "12345678.5" is refused.
		if((num.indexOf("."))>7 )
		{
			validVal=" Invalid Price"	;
			return false;
		}
		

		// The substring includes the point, so a length above 3 means more than two decimals:
		// "1.234" is refused.
		if(num.substring(num.indexOf(".")).length()>3 && !sExch.equals("CDS")) 
		{
			 validVal="                                                 Invalid Price";
			 return false;
		}

		if(!validPriceValue(num))
		{
			
			 validVal="  Invalid Price value ";
			 return false;
		}
		

		if((num.length())>9 && (sExch.equals("NSE") || sExch.equals("BSE")))
		{
			
			validVal="  Invalid Price";
			 return false;
		}
		

		// "0.00" parses to 0 and is refused for Limit and SL-L, while Market and SL-M accept it.
		if(!num.equals("") && !num.equals("0"))
		{
			if((Float.parseFloat(num))==0)
			{
				if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")||((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
				{
					return true;
				}
				else
				{
					validVal="       PRICE can not be 0 ";
					return false;
				}
			}
			else
			{
			return true;
			}
		}
		else
		{
			if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")||((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
			{
				return true;
			}
			else
			{
				validVal=" PRICE can not be 0 ";
				return false;
			}
			 
		}
		}
	else
	{
	
		// As in the decimal branch, an empty or non-numeric string skips the tick test and is
		// refused below.
		if(validPriceValue(num) && !num.equals("") && !validTickSize(num) && !sExch.equals("BSE"))
		{
			validVal="Price should be multiple of tick size \t\t("+fTickSize+")";
			return false;
		}
		
		if(!validPriceValue(num))
		{
			
			 validVal="     Invalid Price value ";
			 return false;
		}
		
		
		// Seven characters at most: "1234567" passes, "12345678" is refused.
		if((num.length())>7)
		{
			
			validVal="   Invalid Price";
			 return false;
		}
		if(!num.equals("") && !num.equals("0"))
		{
			if((Float.parseFloat(num))==0)
			{
				if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")||((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
				{
					return true;
				}
				else
				{
					validVal="    PRICE can not be 0 ";
					return false;
				}
			}
		}
		else
		 {

			 if(((String)jcOrderType.getSelectedItem()).trim().equals("Market")|| ((String)jcOrderType.getSelectedItem()).trim().equals("SL-M"))
			 {
				return true; 
			 }
			 else
				{

				 validVal="   PRICE can not be 0 ";

				 return false;
				}
			
		}
	}
	
	// Reached by a price without a point that is non-zero and passed the checks above, such as "5"
	// with a 0.25 tick.
	return true;
}


/**
 * Asks the tick-size servlet about this scrip: sends the segment code for sExch and the token at
 * row index 14, and reads back a Vector whose first two strings are the tick size and the power of
 * ten validTickSize uses.
 */
void GetTickSize()
{
	
	final String NSECM = "nse_cm";
    final String NSEFO = "nse_fo";
    final String BSECM = "bse_cm";
    final String BSEFO = "bse_fo";
    final String MCXFO = "mcx_fo";
    final String NCXFO = "ncx_fo";
    final String CDXFO = "cde_fo";
    final String ICFO = "icx_fo";
    final String NMFO = "nmc_fo";

			
	
	Vector oTosend=new Vector();
	Vector oRes_tick=new Vector();
	
	// An exchange code not listed below sends "N/A" as the segment.
	String sExToSend="N/A";
	String sTickSize="N/A";
	
	
	System.out.println("sExch in GetTickSize--->"+sExch);
	
	if(sExch.equals("NSE"))
	{
		sExToSend=NSECM;
	}
	else if(sExch.equals("BSE"))
	{
		sExToSend=BSECM;
	}
	else if(sExch.equals("NFO"))
		{
		sExToSend=NSEFO;
		}
	else if(sExch.equals("NCDEX"))
		{
		sExToSend=NCXFO;
		}
	else if(sExch.equals("MCX"))
		{
		sExToSend=MCXFO;
		}
	else if(sExch.equals("CDS"))
		{
		sExToSend=CDXFO;
		}	
	else if(sExch.equals("NMCE"))
		{
		sExToSend=NMFO;
		}
	else if(sExch.equals("ICEX"))
		{
		sExToSend=ICFO;
		} 
	else if(sExch.equals("BFO"))
	{
	sExToSend=BSEFO;
	}
	
	try
	{
		System.out.println("---TokenNumber---->"+oData.get(14));
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	
	
	oTosend.add(sExToSend);
	oTosend.add(oData.get(14).toString());
	
	URLConnection con=null;
	
	try
	{
		con		=	getServletConnectiontoTickSize();
	
		
		OutputStream outstream	=	con.getOutputStream();
		ObjectOutputStream oos	=	new ObjectOutputStream(outstream);
		oos.writeObject(oTosend);
		oos.flush();
		oos.close();
		
		InputStream instr					=	con.getInputStream();
		ObjectInputStream inputFromServlet	=	new ObjectInputStream(instr);
		
		oRes_tick						=	(Vector)inputFromServlet.readObject();
		
		inputFromServlet.close();
		instr.close();
		
	
		
		
	}
	catch(Exception ex)
	{
		System.out.println("Exception in Get Tick Size"+ex.toString());
		
		
	}
	// oRes_tick stays the empty vector set above if the tick-size request failed, so get(0) throws
	// here. Nothing in this method catches that; the constructor tells the user and shows no frame.
	sTickSize=(String)oRes_tick.get(0);
	String sMult=(String)oRes_tick.get(1);
	
	iDecPrecesion						=Integer.parseInt(sMult.trim());
	fTickSize							=Double.parseDouble(sTickSize);
	
	
	
}

	/**
	 * Tests the price as a tick multiple in whole units, scaling both by ten to iDecPrecesion.
	 * With tick 0.25 and precision 2, "101.50" gives 10150, a multiple of 25, and passes; "101.55"
	 * gives 10155, remainder 5, and fails.
	 */
	boolean validTickSize (String inString)
	{
		
    	double d_priceTick2	=fTickSize * Math.pow(10,iDecPrecesion);
    	
		double fprice		=Double.parseDouble(inString)* Math.pow(10,iDecPrecesion);
		
		
    	System.out.println ("fprice--->     "+fprice+"d_priceTick2-->"+d_priceTick2);
    	
    	
    	// Scaling can leave binary fractions such as 10154.999...; formatting to two decimals and
    	// parsing back rounds them away before the remainder test.
    	NumberFormat formatter=new DecimalFormat("#.00");
    	String sFormattedPrice=formatter.format(fprice);
    	
    	 fprice=Double.parseDouble(sFormattedPrice);
    	
    	System.out.println("fprice after formatting-------->" + fprice);
    	
    	
    	if ( (fprice % d_priceTick2) != 0 ) 
    	{
    	
    		return false;
    	}
    	 
    	
    	return true;
    	
    	
}
    
	/**
	 * True when every character is a digit or '.'; an empty string also passes, so callers test
	 * for it themselves.
	 */
	boolean validPriceValue(String inputStr)
	{
		
		char oneChar;
		
		for (int i=0; i<inputStr.length(); i++)
		{
			oneChar = inputStr.charAt(i);
	    
			char comp=new String("0").charAt(0);
			char comp1=new String("9").charAt(0);
			char comp2 =new String(".").charAt(0);
			if( (oneChar < comp || oneChar > comp1) && oneChar != comp2) //check for digits or point
	      	{
					return false;
			}
	    
		}
	
		return true;
}
	
	/**
	 * Only one pairing is refused: IOC with SL-L.
	 */
	boolean ValidValidity(String Val)
	{
		if (Val.trim().equals("IOC") && jcOrderType.getSelectedItem().toString().trim().equals("SL-L"))
    	{
    		validVal="                           Validity can't be IOC for Stop Loss order  ";
    		return false;
    	}
		
		
		
		return true;
	}
	
	

	/**
	 * Quantity must be digits, non-zero and a whole multiple of the board lot found in
	 * qApp.oScripMap under the given symbol: a lot of 50 allows 100 but refuses 125, which leaves
	 * 25.
	 */
	boolean ValidQty(String num,String sTradingSym,String sToken)
{
		CScripInfo cScrip=new CScripInfo();
		
		String exch = sTradingSym;
		if (sTradingSym.equals("NSE"))
		{
			exch = "nse_cm";
		}else if (sTradingSym.equals("BSE"))
			{
	        	exch = "bse_cm";
			}
		else if (sTradingSym.equals("NFO"))
			{
        	exch = "nse_fo";
			}
		else if (sTradingSym.equals("MCX"))
		{
    	exch = "mcx_fo";
		}
		else if (sTradingSym.equals("NCDEX"))
		{
    	exch = "ncx_fo";
		}
		else if (sTradingSym.equals("CDS"))
		{
    	exch = "cde_fo";
		}
		else if (sTradingSym.equals("NMCE"))
		{
    	exch = "nmc_fo";
		}
		else if (sTradingSym.equals("ICEX"))
		{
    	exch = "icx_fo";
		}
		else if (sTradingSym.equals("DGCX"))
		{
    	exch = "dgx_fo";
		}
		else if  (sTradingSym.equals("BFO"))
		{
    	exch = "bse_fo";
		}
		

		try
		{
			cScrip=(CScripInfo)qApp.oScripMap.get(sTradingSym.trim());
			
			System.out.println("cScrip.iBoardLotQty:::::"+cScrip.iBoardLotQty);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	

		if(!num.equals("") && !num.equals("0"))
		{
			
			if(!validNum(num))
			{
				validVal="                                              Invalid  Quantity  ";
				return false;
				
			}
			

			if((Integer.parseInt(num))%cScrip.iBoardLotQty!=0)
			{
					validVal="Quantity should be Multiple of Board LotQuantity"+cScrip.iBoardLotQty;
					return false;
					
			}
			

			
			return true;
		}
		else
		{
			validVal="                                            Quantity can not be 0 ";
			return false;
		}
}
	

/**
 * Digits only; an empty string passes, so callers test for "" first.
 */
boolean validNum(String inputStr)
{
	
	char oneChar;
	
	for (int i=0; i<inputStr.length(); i++)
	{
		oneChar = inputStr.charAt(i);
    
		char comp=new String("0").charAt(0);
		char comp1=new String("9").charAt(0);
		if(oneChar < comp || oneChar > comp1) //check for digits
      	{
				return false;
		}
    
	}

	// only digits are valid, not the decimal point
	return true;
}

/**
 * Disclosed quantity must be digits, no more than the total, and at least a tenth of it: with a
 * total of 1000, 99 and 1200 are refused and 100 to 1000 pass.
 */
boolean ValidDiscQty(String num)
{
	
	if(!validNum(num))
	{
		validVal="                                          Invalid Disc Quantity  ";
		return false;
		
		
		
	}
	
	
	
	
	// ValidQty has already passed by this point in Submit_actionPerformed, so the total quantity
	// text parses.
	if(Integer.parseInt(num)>Integer.parseInt(jtTotalQty.getText().trim()))
	{
		validVal="                                      Disc Qty should be lesser than Qty "	;
		return false;
	}
	
	if(Double.parseDouble(num)<(Double.parseDouble(jtTotalQty.getText().trim())*0.10))
	{
	     validVal="                      Disclosed Qty must be more than 10% Ordered Qty ";
		return false;
	}
	
	
	return true;
}
/**
 * buysell is filled from sBuySell, "3" for a BUY and "4" for a SELL, as setValues sets it. SL-M has
 * no limit price, so it skips the price-side comparisons below.
 */
boolean ValidTrigPrice(String num)
{
	String buysell="";
	
	

	if(sBuySell.equals("3"))
	{
		buysell="Buy";
	}
	else if(sBuySell.equals("4"))
	{
		buysell="Sell";
	}
	
	// Digits and point only; an empty string gets through here and is refused just below.
	if(!validPriceValue(num))
	{
		validVal="                                          Invalid Trigger Price value ";
		return false;
	}
	
	
	if(!num.equals("") && !num.equals("0"))
	{
		
		if((num.indexOf("."))>7 )
		{
			validVal="                                             Invalid Trigger Price"	;
			return false;
		}

		// The whole text, point included, is limited to seven characters: "1234.567" is refused.
		if((num.length())>7)
		{
			validVal="                                             Invalid Trigger Price";
			return false;
		}
		if((Float.parseFloat(num))==0)
		{
			validVal="                                           Trigger Price can not be 0 ";
			return false;
		}
		else
		{
		
			// Compares with the price field, which ValidPrice has already accepted; for a BUY the
			// trigger must be below the price, so price 100 with trigger 100 is refused, and for a
			// SELL it must be above.
			if(!jcOrderType.getSelectedItem().toString().trim().equals("SL-M") && buysell.equals("Buy") &&  (Float.parseFloat(num))>= Float.parseFloat(jtPrice.getText().trim()) )
			{
				validVal="                            Trigger Price should be lesser than Price ";
				return false;
			}
			 if (!jcOrderType.getSelectedItem().toString().trim().equals("SL-M") && buysell.equals("Sell") &&  (Float.parseFloat(num)) <= Float.parseFloat(jtPrice.getText().trim()) )
			{
				validVal="                            Trigger Price should be more than Price ";
				return false;
			}			
		}
	}
	else
	{
		validVal="                                            Invalid Trigger Price ";
		return false;
	}
	
	return true;
}

/**
 * Shows a passwordDialog only while qApp.bFirstTransaction is set; errors are swallowed.
 */
public void ConfirmTransctionCode()
{
	try
	{
		if(qApp.bFirstTransaction)
		{
			passwordDialog pwDialog=new passwordDialog(this);
			pwDialog.show();
		}
	}
	catch(Exception e)
	{
		
	}

}

/**
 * Fixed tab cycle: order type, quantity, price, then disclosed quantity or validity depending on
 * exchange, product code, trigger when enabled, submit, market depth and back to order type. Some
 * steps check isEnabled so disabled fields are passed over.
 */
public static class MyOwnFocusTraversalPolicy extends FocusTraversalPolicy 
{
	
	final ModifyOrderFrame frame;
	 
	public MyOwnFocusTraversalPolicy ( ModifyOrderFrame frame )
	{
	this.frame = frame;
	}
	
	/**
	(non-Javadoc)
	* @see
	java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
	*/
	public Component getComponentAfter ( Container focusCycleRoot, Component aComponent ) 
	{
		  
		// With price disabled, as for Market or SL-M, Tab goes to disclosed quantity if it is
		// enabled, else to validity.
		if ( aComponent.equals ( frame.jtTotalQty ) )
		{
			if(frame.jtPrice.isEnabled())
			{
				return frame.jtPrice;
			}
			else
			{
				if(frame.jtDiscQty.isEnabled())
				{
					return frame.jtDiscQty;	
					
				}
				else
				{
					return frame.jcValidity;
				}
				
			}
		
			
		}
		else if (aComponent.equals (frame.jtPrice))
		{
			// The exchange codes listed go from price straight to validity, with no disclosed
			// quantity step.
			if(frame.sExch.equals("BFO") || frame.sExch.equals("MCX") || frame.sExch.equals("NFO")  || frame.sExch.equals("NCDEX") || frame.sExch.equals("CDS")|| frame.sExch.equals("NMCE")|| frame.sExch.equals("ICEX"))
			{
				return frame.jcValidity;
				
			}
			else
			{
				return frame.jtDiscQty;
				
			}
			
		}
		else if (aComponent.equals(frame.jcOrderType))
		{
			return frame.jtTotalQty;
		}
		
		else if (aComponent.equals(frame.jtDiscQty))
		{
			return frame.jcValidity;
		}
		
		else if (aComponent.equals(frame.jtTriggerPrice))
		{
			return frame.jbSubmit;
		}
		else if (aComponent.equals(frame.jcValidity))
		{
			
			return frame.jcPCode;
			
		}
		else if (aComponent.equals(frame.jcPCode))
		{
			if(frame.jtTriggerPrice.isEnabled())
			{
				return frame.jtTriggerPrice;	
			}
			else
			{
				return frame.jbSubmit;
			}
			
		}
		else if(aComponent.equals(frame.jbSubmit))
		{
			// Leaving the button by Tab cancels a pending Confirm, as focusLost does.
			if(frame.jbSubmit.getText().equals("Confirm")) 
			{
				frame.jbSubmit.setText("SUBMIT");
				
				
				
			}
			
			return frame.jbMrktDepth;
			
		}
		else if (aComponent.equals(frame.jbMrktDepth))
		{
			return frame.jcOrderType;
			
		}
		else 
		{
			
			return frame.jtTotalQty;
			
		}
	
	}
	/**
	(non-Javadoc)
	* @see
	java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
	*/
	public Component getComponentBefore ( Container focusCycleRoot, Component aComponent )
	{
	 
		// Mirrors getComponentAfter in reverse, with the same enabled-state checks on price and
		// trigger.
		if ( aComponent.equals ( frame.jtTotalQty ) )
		{
			return frame.jcOrderType;
		}

		else if (aComponent.equals (frame.jtPrice))
		{
			return frame.jtTotalQty;
		}
		else if (aComponent.equals (frame.jcOrderType))
		{
			return frame.jbMrktDepth;
		}
		
		
		else if (aComponent.equals (frame.jtDiscQty))
		{
			if(frame.jtPrice.isEnabled())
			{
				return frame.jtPrice;	
			}
			else
			{
				return frame.jtTotalQty;
			}
			
		}
		else if (aComponent.equals (frame.jtTriggerPrice))
		{
			return frame.jcPCode;
		}
		else if(aComponent.equals (frame.jcValidity))
		{
			if(frame.sExch.equals("BFO") || frame.sExch.equals("MCX") || frame.sExch.equals("NFO")|| frame.sExch.equals("NCDEX") || frame.sExch.equals("CDS")|| frame.sExch.equals("NMCE")|| frame.sExch.equals("ICEX"))
			{
				if(frame.jtPrice.isEnabled())
				{
					return frame.jtPrice;
				}
				else
				{
					return frame.jtTotalQty;
				}
			}
			else
			{
				return frame.jtDiscQty;
				
			}
					
		}
		else if (aComponent.equals (frame.jbSubmit))
		{
			if(frame.jbSubmit.getText().equals("Confirm")) 
			{
				frame.jbSubmit.setText("SUBMIT");
				
				
				
			}
			if(frame.jtTriggerPrice.isEnabled())
			{
				return frame.jtTriggerPrice;
			}
			else
			{
				return frame.jcPCode;
			}
			
			
		}
		else if (aComponent.equals	 (frame.jcPCode))
		{
			return frame.jcValidity;
		}
		else if(aComponent.equals(frame.jbMrktDepth))
		{
			return frame.jbSubmit;
			
		}
		else 
		{
			
			return frame.jtTotalQty;
		}
	}

	/**
	(non-Javadoc)
	* @see
	java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
	*/
	public Component getDefaultComponent ( Container focusCycleRoot )
	{
	// Quantity is where focus starts, and where Tab from an unlisted component leads.
	return frame.jtTotalQty;

	}
	/**
	(non-Javadoc)
	* @see
	java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
	*/
	public Component getLastComponent ( Container focusCycleRoot )
	{
	return frame.jbSubmit;
	}
	/**
	(non-Javadoc)
	* @see
	java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
	*/
	public Component getFirstComponent ( Container focusCycleRoot )
	{
	return frame.jtTotalQty;
	}

	}


/**
 * Iconifies the given OrderFrame and then disposes it, all within the constructor; only the
 * reference is kept.
 */
class Dispose
{
	OrderFrame adaptee;

	Dispose(OrderFrame adaptee)
	{
	    this.adaptee = adaptee;
	    adaptee.setState(JFrame.ICONIFIED);
	    adaptee.dispose();
	}
}

}
