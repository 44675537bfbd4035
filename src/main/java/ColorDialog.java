/*
 * Lets the user pick five table colours: background, foreground, up, down and selection. Each
 * colour is held as the background of a read-only text field, and each row's Select button opens a
 * chooser for that field. Save reads the five colours in a fixed order and posts them to a servlet
 * as a serialized Vector. It then copies them into QuoteApplet fields and calls setColorChanges.
 * Default reloads the five from default.txt under the code base, and Cancel and window-closing
 * hand focus back to the applet's settingsDialog.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class ColorDialog extends JDialog
{
	JPanel mainPanel = new JPanel();
	JPanel topPanel = new JPanel();
	JPanel bottomPanel = new JPanel();
	JPanel backPanel = new JPanel();
	JPanel forePanel = new JPanel();
	JPanel upPanel = new JPanel();
	JPanel downPanel = new JPanel();
	JPanel selectPanel = new JPanel();
	JPanel dummyPanel = new JPanel();
	JPanel savePanel = new JPanel();

	public JTextField jtBack = new JTextField(6);
	public JTextField jtFore = new JTextField(6);
	public JTextField jtUp = new JTextField(6);
	public JTextField jtDown = new JTextField(6);
	public JTextField jtSelection = new JTextField(6);

	JButton jbBack = new JButton("Select");
	JButton jbFore = new JButton("Select");
	JButton jbUp = new JButton("Select");
	JButton jbDown = new JButton("Select");
	JButton jbSelection = new JButton("Select");

	JColorChooser colorChoose = new JColorChooser();
	JButton colorOK = new JButton("  SAVE  ");
	JButton Default = new JButton(" DEFAULT ");
	JButton cancel = new JButton(" CANCEL ");
	JLabel jlDummy = new JLabel("           ");
	JLabel jlDummy2 = new JLabel("         ");
	/**
	 * Starts as the code base; each Default press replaces it with the resolved default.txt URL.
	 */
	URL url;
	QuoteApplet oQapplet;
	String sClient;
	/**
	 * The fields must be stored before color_Dialog runs, because jbInit reads colours and
	 * settingsDialog from oQapplet.
	 */
	public ColorDialog(QuoteApplet oQa,URL codeBase,String clientId)
	{
		oQapplet = oQa;
		url = codeBase;
		sClient = clientId;
		color_Dialog();
	}
	/**
	 * Builds no UI and leaves oQapplet null, so jbInit cannot run on an instance made this way.
	 */
	ColorDialog()
	{
	}
	void color_Dialog()
	{
		try
		{
		  jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Clamping keeps the offsets below from going negative. With a 1280x1024 screen and a
		// 300x200 dialog, the dialog goes to (326, 274): one third of the spare space, not the
		// centre.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
		frameSize.width = screenSize.width;
		}
		setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
	}
	public void jbInit() throws Exception
	{
		// Closing from the title bar applies nothing and only returns focus to the settings
		// dialog.
		addWindowListener
		(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent evt)
				{
					oQapplet.settingsDialog.requestFocus();
				}
			}
		);
		// Seven rows in one column: the five colour rows, an empty spacer row, and the button row,
		// in the order added below.
		mainPanel.setLayout(new GridLayout(7,1));
		mainPanel.setPreferredSize(new Dimension(350,300));
		FlowLayout flow = new FlowLayout();
		flow.setHgap(20);
		flow.setVgap(5);
		setResizable(true);
		GridLayout gLayout = new GridLayout(6,3);
		getContentPane().add(mainPanel);
		backPanel.setLayout(flow);
		backPanel.setPreferredSize(new Dimension(300,50));
		backPanel.setBackground(new Color(238,238,238));
		forePanel.setLayout(flow);
		forePanel.setPreferredSize(new Dimension(300,50));
		forePanel.setBackground(new Color(238,238,238));
		upPanel.setLayout(flow);
		upPanel.setPreferredSize(new Dimension(300,50));
		upPanel.setBackground(new Color(238,238,238));
		downPanel.setLayout(flow);
		downPanel.setPreferredSize(new Dimension(300,50));
		downPanel.setBackground(new Color(238,238,238));
		selectPanel.setLayout(flow);
		selectPanel.setPreferredSize(new Dimension(300,50));
		selectPanel.setBackground(new Color(238,238,238));
		dummyPanel.setLayout(flow);
		dummyPanel.setPreferredSize(new Dimension(300,50));
		dummyPanel.setBackground(new Color(238,238,238));
		savePanel.setLayout(flow);
		savePanel.setPreferredSize(new Dimension(300,50));
		savePanel.setBackground(new Color(238,238,238));
		backPanel.add(new JLabel("Background:"));
		backPanel.add(jtBack);
		backPanel.add(jbBack);
		forePanel.add(new JLabel(" Foreground:"));
		forePanel.add(jtFore);
		forePanel.add(jbFore);
		upPanel.add(new JLabel("                  Up:"));
		upPanel.add(jtUp);
		upPanel.add(jbUp);
		downPanel.add(new JLabel("            Down:"));
		downPanel.add(jtDown);
		downPanel.add(jbDown);
		selectPanel.add(new JLabel("     Selection:"));
		selectPanel.add(jtSelection);
		selectPanel.add(jbSelection);
		savePanel.add(colorOK);
		savePanel.add(cancel);
		savePanel.add(Default);
		mainPanel.add(backPanel);
		mainPanel.add(forePanel);
		mainPanel.add(upPanel);
		mainPanel.add(downPanel);
		mainPanel.add(selectPanel);
		mainPanel.add(dummyPanel);
		mainPanel.add(savePanel);
		colorOK.setBackground(new Color(124,140,123));
		colorOK.setForeground(new Color(255,255,255));
		colorOK.setFont(new Font("Arial", Font.BOLD, 13));
		colorOK.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		colorOK.setPreferredSize(new Dimension(90,25));
		Default.setBackground(new Color(124,140,123));
		Default.setForeground(new Color(255,255,255));
		Default.setFont(new Font("Arial", Font.BOLD, 13));
		Default.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		Default.setPreferredSize(new Dimension(90,25));
		cancel.setBackground(new Color(124,140,123));
		cancel.setForeground(new Color(255,255,255));
		cancel.setFont(new Font("Arial", Font.BOLD, 13));
		cancel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		cancel.setPreferredSize(new Dimension(90,25));
		// Each field starts with the applet's current colour, and that background is the stored
		// value read back by get_Color_Values. The background row shows cNSE.
		jtBack.setBackground(oQapplet.cNSE);
		jtBack.setEditable(false);
		jtFore.setBackground(oQapplet.cUnchanged);
		jtFore.setEditable(false);
		jtUp.setBackground(oQapplet.cUp);
		jtUp.setEditable(false);
		jtDown.setBackground(oQapplet.cDown);
		jtDown.setEditable(false);
		jtSelection.setBackground(oQapplet.cSelectedRow);
		jtSelection.setEditable(false);
		jbBack.setFont(new Font("Arial", Font.BOLD, 13));
		jbBack.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		jbBack.setPreferredSize(new Dimension(90,25));
		jbFore.setFont(new Font("Arial", Font.BOLD, 13));
		jbFore.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		jbFore.setPreferredSize(new Dimension(90,25));
		jbUp.setFont(new Font("Arial", Font.BOLD, 13));
		jbUp.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		jbUp.setPreferredSize(new Dimension(90,25));
		jbDown.setFont(new Font("Arial", Font.BOLD, 13));
		jbDown.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		jbDown.setPreferredSize(new Dimension(90,25));
		jbSelection.setFont(new Font("Arial", Font.BOLD, 13));
		jbSelection.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		jbSelection.setPreferredSize(new Dimension(90,25));
		// One adapter per button carries its target field, so a single handler serves all five
		// rows.
		jbBack.addActionListener(new select_actionAdapter(this,jtBack));
		jbFore.addActionListener(new select_actionAdapter(this,jtFore));
		jbUp.addActionListener(new select_actionAdapter(this,jtUp));
		jbDown.addActionListener(new select_actionAdapter(this,jtDown));
		jbSelection.addActionListener(new select_actionAdapter(this,jtSelection));
		colorOK.addActionListener(new ok_actionAdapter(this));
		cancel.addActionListener(new cancel_actionAdapter(this));
		Default.addActionListener(new default_actionAdapter(this));
	}
	/**
	 * Index order 0 back, 1 fore, 2 up, 3 down, 4 selection; both onSendData and
	 * ok_actionPerformed index the Vector by these positions.
	 */
	public Vector get_Color_Values()
	{
		Vector oColors = new Vector(5);
		oColors.add(0,jtBack.getBackground());
		oColors.add(1,jtFore.getBackground());
		oColors.add(2,jtUp.getBackground());
		oColors.add(3,jtDown.getBackground());
		oColors.add(4,jtSelection.getBackground());
		return oColors;
	}
	public void select_actionPerformed(ActionEvent e,JTextField jt)
	{
		colorChooserDialog ccd = new colorChooserDialog(this,"Color Chooser",true,jt);
		ccd.setSize(440,440);
		ccd.show();
	}
	/**
	* create servlet connection object
	*/
	private URLConnection getServletConnection()
	throws MalformedURLException, IOException
	{
		// Any failure here is only printed and null is returned. onSendData's call on that null
		// then falls into its own catch, so Save still goes on to apply the colours locally.
		URLConnection con = null;
		try
		{
			URL ul = new URL(oQapplet.sServletPath);
			// Resolved against sServletPath, so the servlet name replaces that path's last segment
			// unless the path ends with a slash.
			URL urlServlet = new URL(ul,"NESTSetMwSettings");
			con = urlServlet.openConnection();
			// set connection property for servlet communication
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			// Tells the receiver that the body is a Java-serialized object, matching the
			// ObjectOutputStream written in onSendData.
			con.setRequestProperty
			(
				"Content-Type",
				"application/x-java-serialized-object"
			);
		}
		catch(Exception e)
		{
			System.out.println("ERROR="+e);
		}
		return con;
	}
	public void onSendData(Vector oColor)
	{
		try
		{
			Vector vOutputToServlet = new Vector();
			String sOutputToServlet = "";
			// each colour as "r|g|b," in the order of get_Color_Values
			for(int iInd = 0 ; iInd < 5 ; iInd++)
			{
				// Both branches build the same piece. For red, black, green, blue and white the
				// result is "255|0|0,0|0|0,0|255|0,0|0|255,255|255|255," with a trailing comma.
				if(sOutputToServlet.equals(""))
					sOutputToServlet = ( ((Color)oColor.get(iInd)).getRed()+"|"+((Color)oColor.get(iInd)).getGreen()+"|"+((Color)oColor.get(iInd)).getBlue() + "," ) ;
				else
					sOutputToServlet += ( ((Color)oColor.get(iInd)).getRed()+"|"+((Color)oColor.get(iInd)).getGreen()+"|"+((Color)oColor.get(iInd)).getBlue() + "," ) ;
			}
			// The servlet gets four positions: client id, null, the colour string, null. The slot
			// order carries the meaning, so it must not change.
			vOutputToServlet.add(sClient);
			vOutputToServlet.add(null);
			vOutputToServlet.add(sOutputToServlet);
			vOutputToServlet.add(null);
			URLConnection con = getServletConnection();
			//send data to servlet
			OutputStream outstream = con.getOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(outstream);
			oos.writeObject(vOutputToServlet);
			oos.flush();
			// The request body must be complete and closed before the response is requested.
			oos.close();
			//read data from server
			InputStream instr = con.getInputStream();
			byte[] buffer = new byte[1024];
			while(instr.read(buffer) != -1)
			{
			}
			instr.close();
		}
		catch(Exception ex)
		{
			System.out.println("Exception in ColorDialog ------>"+ex.toString());
		}
	}
	class select_actionAdapter implements ActionListener
	{
		JTextField jtextField;
		private ColorDialog adaptee;
		select_actionAdapter(ColorDialog adaptee,JTextField jt)
		{
			this.adaptee = adaptee;
			jtextField = jt;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.select_actionPerformed(e,jtextField);
		}
	}
	class ok_actionAdapter implements ActionListener
	{
		private ColorDialog adaptee;
		ok_actionAdapter(ColorDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.ok_actionPerformed(e);
		}
	}
	/**
	 * The send happens first, but its failure is caught inside onSendData, so the applet colours
	 * are updated either way. Both cBSE and cNSE take index 0. The old up and down colours are
	 * saved into cPrevUp and cPrevDown before being overwritten, and only then does
	 * setColorChanges run.
	 */
	public void ok_actionPerformed(ActionEvent e)
	{
		Vector oColor = get_Color_Values();
		onSendData(oColor);
		oQapplet.cBSE =(Color)oColor.get(0);
		oQapplet.cNSE = (Color)oColor.get(0);
		oQapplet.cUnchanged = (Color)oColor.get(1);
		oQapplet.cSelectedRow = (Color)oColor.get(4);
		oQapplet.cPrevUp = oQapplet.cUp;
		oQapplet.cPrevDown = oQapplet.cDown;
		oQapplet.cUp = (Color)oColor.get(2);
		oQapplet.cDown = (Color)oColor.get(3);
		oQapplet.setColorChanges();
		dispose();
		oQapplet.settingsDialog.requestFocus();
	}
	class cancel_actionAdapter implements ActionListener
	{
		private ColorDialog adaptee;
		cancel_actionAdapter(ColorDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.cancel_actionPerformed(e);
		}
	}
	/**
	 * The field colours are discarded with the dialog; the applet keeps its previous colours.
	 */
	public void cancel_actionPerformed(ActionEvent e)
	{
		dispose();
		oQapplet.settingsDialog.requestFocus();
	}
	class default_actionAdapter implements ActionListener
	{
		private ColorDialog adaptee;
		default_actionAdapter(ColorDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.default_actionPerformed(e);
		}
	}
	/**
	 * Only the first line of default.txt is read, as five comma-separated tokens in the order
	 * back, fore, up, down, selection; each is converted by oQapplet.setColor. All five tokens are
	 * taken before any field changes, so a line with fewer tokens, or a missing file, leaves the
	 * fields as they were and fails silently. Nothing reaches the applet until Save.
	 */
	public void default_actionPerformed(ActionEvent e)
	{
		String FileToRead = "default.txt";
		try
		{
			// On a malformed URL only a message is printed, and the previous url is opened below.
			url = new URL(url,FileToRead);
		}catch (Exception ex)
		{
			System.out.println("Malformed URL ");
		}
		try
		{
			InputStream in = url.openStream();
			BufferedReader dis = new BufferedReader (new InputStreamReader(in));
			String str = new String();
			str =dis.readLine();
			dis.close();
			StringTokenizer subString = new StringTokenizer(str,",");
			String back =(String)subString.nextElement();
			String fore =(String)subString.nextElement();
			String Up =(String)subString.nextElement();
			String Down =(String)subString.nextElement();
			String Selection =(String)subString.nextElement();
			jtBack.setBackground(oQapplet.setColor(back));
			jtFore.setBackground(oQapplet.setColor(fore));
			jtUp.setBackground(oQapplet.setColor(Up));
			jtDown.setBackground(oQapplet.setColor(Down));
			jtSelection.setBackground(oQapplet.setColor(Selection));
		}
		catch(Exception e1){}
	}
}
