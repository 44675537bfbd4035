/*
 * Shows a colour picker whose OK button copies the chosen colour onto a target component's
 * background and whose Cancel button just closes it. The constructor that takes a ColorDialog
 * paints a caller-supplied text field. The constructor that takes a SettingsDialog paints a button
 * instead and then asks that settings dialog to redraw through setGrid. Both build the window
 * through color_Dialog, which runs jbInit and then places the window a third of the way in from
 * the screen's top-left. bApp is set only by the second constructor and tells ok_actionPerformed
 * which target to paint.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class colorChooserDialog extends JDialog {

	JPanel mainPanel = new JPanel();
	JPanel SavePanel = new JPanel();
    JColorChooser colorChoose = new JColorChooser();
    JButton jbOK = new JButton("   OK   ");
    ColorDialog parentDialog;
    /**
     * The first constructor replaces this with the caller's field, whose background receives the
     * chosen colour.
     */
    JTextField jtextfield = new JTextField();
    JButton cancelb = new JButton(" Cancel ");
    QuoteApplet qApp;
    /**
     * Set only by the SettingsDialog constructor; when true, OK paints jbCol and calls setGrid
     * instead of colouring the text field.
     */
    boolean bApp = false;
    /**
     * The second constructor replaces this with the settings button that shows the chosen colour.
     */
    JButton jbCol = new JButton();

    public colorChooserDialog (ColorDialog parent, String title, boolean modal, JTextField jtext) {
        super (parent, title, modal);
        // The layout is built before the target field is stored, which works because jbInit never
        // reads jtextfield.
        color_Dialog();
        parentDialog = parent;
        jtextfield = jtext;
    }

    SettingsDialog t;

    public colorChooserDialog (SettingsDialog t1 , QuoteApplet qa , JButton jb) {
        bApp = true;
        qApp = qa;
        jbCol = jb;
        t = t1;
        color_Dialog();
    }




    void color_Dialog() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }

        //Center Frame
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        // Clamping the size to the screen keeps the offsets below from going negative.
        if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
        if (frameSize.width > screenSize.width) { frameSize.width = screenSize. width; }
        // Dividing by 3 rather than 2 puts the window toward the top-left; for example, a
        // 1280x1024 screen and the 440x450 size give location (280, 191).
        this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
    }

    public void jbInit() throws Exception {
        // The fixed size must be set here, because color_Dialog reads getSize right after jbInit
        // to work out the position.
        this.setSize(new Dimension(440,450));
        this.setResizable(false);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setPreferredSize(new Dimension(440,370));
        mainPanel.setBackground(new Color(187, 201, 194));
        SavePanel.setLayout(new FlowLayout());
        SavePanel.setPreferredSize(new Dimension(440,50));
        SavePanel.setBackground(new Color(187, 201, 194));
        jbOK.setPreferredSize(new Dimension(110,25));
        jbOK.setFont(new Font("Arial",Font.BOLD,13));
        jbOK.setBackground(new Color(124, 140, 123));
        jbOK.setForeground(new Color(255, 255, 255));
        jbOK.setBorder(new javax.swing.border.SoftBevelBorder(BevelBorder.RAISED));
        cancelb.setPreferredSize(new Dimension(110,25));
        cancelb.setFont(new Font("Arial",Font.BOLD,13));
        cancelb.setBackground(new Color(124, 140, 123));
        cancelb.setForeground(new Color(255, 255, 255));
        cancelb.setBorder(new javax.swing.border.SoftBevelBorder(BevelBorder.RAISED));
        SavePanel.add(jbOK);
        SavePanel.add(cancelb);
        this.getContentPane().add(mainPanel);
        colorChoose.setBackground(Color.black);
        // The chooser fills the top region, and the OK/Cancel row sits in the centre region below
        // it.
        mainPanel.add(colorChoose,BorderLayout.NORTH);
        mainPanel.add(SavePanel,BorderLayout.CENTER);
        // The inner adapters only forward the event to ok_actionPerformed and
        // cancel_actionPerformed on the outer dialog.
        jbOK.addActionListener(new ok_actionAdapter(this));
        cancelb.addActionListener(new cancel_actionAdapter(this));
    }

    class ok_actionAdapter implements ActionListener {
        colorChooserDialog adaptee;

        ok_actionAdapter(colorChooserDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.ok_actionPerformed(e);
        }
    }

    void ok_actionPerformed(ActionEvent e) {
        if(bApp ) {
            // Paints the settings button with the chosen colour, then lets the settings dialog
            // refresh its grid with the new colour in place.
            jbCol.setBackground(colorChoose.getColor());
            t.setGrid();

        }
        else
            jtextfield.setBackground(colorChoose.getColor());
        // Closes the dialog on both branches, after the colour has already been copied onto the
        // target.
        dispose();
    }

    class cancel_actionAdapter implements ActionListener {
        colorChooserDialog adaptee;

        cancel_actionAdapter(colorChooserDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.cancel_actionPerformed(e);
        }
    }

    void cancel_actionPerformed(ActionEvent e) {
        // Cancel closes the dialog without touching either target component.
        dispose();
    }
}
