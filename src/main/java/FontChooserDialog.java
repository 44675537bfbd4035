/*
 * Lets the user choose the table font, starting from the font passed in. OK copies the chosen font
 * into the applet's fTable and applies it to the table's "rowFont". It then sets the settings
 * dialog's row-height choice to the font size plus 6 and puts the font on its font button. Cancel
 * closes without changing anything.
 */
import com.cyvitia.mw.Font.JFontChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class FontChooserDialog extends JDialog
{
	JPanel mainPanel = new JPanel();
	JPanel SavePanel = new JPanel();
	JFontChooser fontChooser;
	JButton jbOK = new JButton("   OK   ");
	ColorDialog parentDialog;
	JTextField jtextfield = new JTextField();
	JButton cancelb = new JButton(" Cancel ");
	QuoteApplet qApp ;
	/**
	 * Set to true by the constructor.
	 */
	boolean bApp = false;
	JButton jbCol = new JButton();
	/**
	 * Font the chooser opens with; jbInit hands it to JFontChooser.
	 */
	Font fPrevios = null;
	SettingsDialog t;
	/**
	 * The fields must be set before font_Dialog, because jbInit builds the chooser from fPrevios
	 * and the OK handler uses qApp and t.
	 */
	public FontChooserDialog(SettingsDialog t1,QuoteApplet qa,Font fPrev)
	{
		fPrevios = fPrev;
		bApp = true;
		qApp = qa;
		t = t1;
		font_Dialog();
	}
	void font_Dialog()
	{
		try
		{
		  jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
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
		// jbInit fixes the size at 500x350, so on a 1280x1024 screen the dialog goes to (260,
		// 224).
		setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
	}
	public void jbInit() throws Exception
	{
		setTitle("Font Chooser");
		setSize(new Dimension(500,350));
		setResizable(false);
		fontChooser = new JFontChooser(fPrevios);
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(500,300));
		mainPanel.setBackground(new Color(187,201,194));
		SavePanel.setLayout(new FlowLayout());
		SavePanel.setPreferredSize(new Dimension(500,50));
		SavePanel.setBackground(new Color(187,201,194));
		jbOK.setPreferredSize(new Dimension(110,25));
		jbOK.setFont(new Font("Arial", Font.BOLD, 13));
		jbOK.setBackground(new Color(124,140,123));
		jbOK.setForeground(new Color(255,255,255));
		jbOK.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		cancelb.setPreferredSize(new Dimension(110,25));
		cancelb.setFont(new Font("Arial", Font.BOLD, 13));
		cancelb.setBackground(new Color(124,140,123));
		cancelb.setForeground(new Color(255,255,255));
		cancelb.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		SavePanel.add(jbOK);
		SavePanel.add(cancelb);
		this.getContentPane().add(mainPanel);
		fontChooser.setBackground(Color.black);
		// The chooser takes the top region and the button row fills the centre below it.
		mainPanel.add(fontChooser,BorderLayout.NORTH);
		mainPanel.add(SavePanel,BorderLayout.CENTER);
		jbOK.addActionListener(new ok_actionAdapter(this));
		cancelb.addActionListener(new cancel_actionAdapter(this));
	}
	class ok_actionAdapter implements ActionListener
	{
		private FontChooserDialog adaptee;
		ok_actionAdapter(FontChooserDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.ok_actionPerformed(e);
		}
	}
	void ok_actionPerformed(ActionEvent e)
	{
		Font fTable = fontChooser.getFont();
		qApp.fTable = fTable;
		qApp.table.setFont("rowFont",fTable);
		// Row height follows font size plus 6; a 12-point font selects "18" as a string item.
		t.jcHeight.setSelectedItem(fTable.getSize()+6+"");
		t.jbFont.setFont(fTable);
		dispose();
	}
	class cancel_actionAdapter implements ActionListener
	{
		private FontChooserDialog adaptee;
		cancel_actionAdapter(FontChooserDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.cancel_actionPerformed(e);
		}
	}
	void cancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
