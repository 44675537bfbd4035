/*
 * Builds a fixed 300x300 window with a two-tab pane, each tab a flow-laid panel holding one blue
 * label whose text starts as spaces. main shows it as a standalone application that exits when
 * closed.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;

public class AlertFrame extends JFrame
{
	JInternalFrame jint = new JInternalFrame();
	public JLabel label1 = new JLabel("  ");
	public JLabel label2 = new JLabel("     ");
	JToolTip tooltip1 = new JToolTip();
	public JTabbedPane mytabpane =new JTabbedPane(JTabbedPane.TOP);
	JPanel mypanel1 = new JPanel();
	JPanel mypanel2 = new JPanel();
	AlertFrame()
	{
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(mytabpane);
		mypanel1.setLayout(new FlowLayout());
		mypanel2.setLayout(new FlowLayout());
		mypanel1.add(label1);
		label1.setForeground(Color.BLUE);
		mypanel2.add(label2);
		label2.setForeground(Color.BLUE);
		// At 280x299 the tab pane nearly fills the 300x300 frame; the title bar and FlowLayout
		// gaps take the rest.
		mytabpane.setPreferredSize(new Dimension(280,299));
		mytabpane.addTab("PERSONAL",mypanel1);
		mytabpane.addTab("ACADAMIC",mypanel2);

}
	public static void main(String[] args)
	{
			AlertFrame newFrame=new AlertFrame();
			newFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			newFrame.setVisible(true);
			// Size and location are set after setVisible, so the frame appears first and is then
			// resized and moved.
			newFrame.setSize(300,300);
			newFrame.setLocation(370,210);
			newFrame.setTitle("MY FRAME ::");
			newFrame.setResizable(false);
	}
}
