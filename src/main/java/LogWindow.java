/*
 * Shows a log string in a fixed 800x385 frame. The text sits in an AWT TextArea inside an AWT
 * ScrollPane at the top, with a Close button row at the bottom; Close disposes only this window.
 * Any exception during setup is swallowed, so the frame can be left partly built.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LogWindow extends JFrame
{
	JPanel panel = new JPanel();
	JPanel centrePanel = new JPanel();
	BorderLayout borderlayout = new BorderLayout();
	JScrollPane tablePane = new JScrollPane();
	JButton jbClose = new JButton(" Close ");
	/**
	 * The outer pane shows no bars of its own; scrolling comes from the TextArea's own scrollbars.
	 */
	ScrollPane jtLogPane = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
	TextArea jtLogText = new TextArea();
	QuoteApplet qaa;
	String sLog = "";
	/**
	 * qa and log are stored before jbInit because jbInit puts sLog into the text area.
	 */
	public LogWindow(QuoteApplet qa,String log)
	{
		qaa = qa;
		sLog = log;
		try
		{
			jbInit();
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
			// With a 1280x1024 screen the frame goes to (160, 313): one third of the spare space,
			// moved 100 pixels lower.
			setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3 + 100);
		}
		catch(Exception e)
		{}
	}
	public void jbInit() throws Exception
	{
		setTitle("Log Book");
		getContentPane().add(centrePanel);
		setSize(new Dimension(800,385));
		setResizable(false);
		centrePanel.setLayout(borderlayout);
		// BorderLayout positions these two children itself, so the setSize calls on them below may
		// be overridden when the frame is laid out.
		centrePanel.add(jtLogPane,"North");
		centrePanel.add(panel,"South");
		centrePanel.setSize(new Dimension(800,385));
		jtLogPane.setSize(new Dimension(800,295));
		jtLogText.setSize(new Dimension (780,280));
		panel.setSize(new Dimension(800,50));
		panel.setLayout(new FlowLayout());
		panel.add(jbClose);
		jbClose.setSize(new Dimension(80,30));
		jtLogPane.add(jtLogText);
		jtLogText.setBackground(Color.WHITE);
		jtLogText.setForeground(Color.BLACK);
		jtLogText.setFont(new Font("ariel",Font.PLAIN,10));
		jtLogText.setText(sLog);
		setBackground(new Color(220,220,220));
		centrePanel.setBackground(new Color(220,220,220));
		jtLogPane.setBackground(new Color(220,220,220));
		panel.setBackground(new Color(205,205,205));
		jbClose.addActionListener(new ActionAdapter(this));
	}
	class ActionAdapter implements ActionListener
	{
		LogWindow lg;
		ActionAdapter(LogWindow lgwin)
		{
			lg = lgwin;
		}
		public void actionPerformed(ActionEvent e)
		{
			lg.dispose();
		}
	}
}
