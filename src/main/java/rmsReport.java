/*
 * Shows a client's RMS limits as a grid of 14 rows and four columns, built from label and value
 * pairs fetched once from a servlet while the frame is constructed. jbInit lays out the frame,
 * fills oLabel with 28 label strings and styles the table. It then wires the Close button, Enter
 * and Escape to dispose, calls getRmsReport and, unless bExp is set, calls displayReport.
 * getRmsReport sends a Vector holding the client id and the applet's account id as a serialized
 * object, and reads back a Vector using a stream that accepts only Vector, Object array and String
 * classes. A one-element "NO_DATA" vector makes displayReport show only the labels, with blank
 * value cells.
 */
import com.cyvitia.mw.gui.Table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class rmsReport extends JFrame {

    JPanel mainPanel = new JPanel();
    JPanel titlePanel = new JPanel();
    JPanel lowerPanel = new JPanel();
    JPanel blnkP1 = new JPanel();
    JPanel blnkP2 = new JPanel();
    MWTable rmsTable;
    /**
     * Sets how many rows are shown; displayReport reads oLabel up to index iRowCount*2-1, so 14
     * rows need all 28 labels added in jbInit.
     */
    int iRowCount = 14;
    /**
     * The server reply: index 0 is tested for "NO_DATA", and on the data path values are read from
     * indices 1 through 28.
     */
    Vector oReport;
    JButton jbClose = new JButton(" CLOSE ");
    QuoteApplet oQapplet;
    String sClient;
    JLabel jlTitle;
    Vector oLabel;
    /**
     * Four blank headers, one per column; the header row is switched off later in
     * SetorderTableLookAndFeel.
     */
    String asHeader[] = { " ", " ", " ", " " };
    boolean bExp = false;

    public rmsReport(QuoteApplet oQa, String clientId) {
        oQapplet = oQa;
        sClient = clientId;
        rms_Report();
    }

    void rms_Report() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }

        //Center Frame
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
        if (frameSize.width > screenSize.width) { frameSize.width = screenSize. width; }
        // Places the frame a third of the way in from the screen's top-left, with its size clamped
        // to the screen so the offsets stay non-negative.
        this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
    }



    public void jbInit() throws Exception {
        // Closing the window from its title bar hands focus back to the applet through
        // windowClosingAdapter.
        this.addWindowListener(new windowClosingAdapter(this));
        setTitle("RMS Limits .....");
        this.setState(JFrame.NORMAL);
        rmsTable = new MWTable(4,this);
        BorderLayout bl = new BorderLayout();
        this.getContentPane().add(mainPanel);
        mainPanel.setLayout(bl);
        this.setSize(new Dimension(700,405));
        mainPanel.setPreferredSize(new Dimension(700,410));
        FlowLayout flow1 = new FlowLayout(FlowLayout.CENTER);
        this.setResizable(false);
        titlePanel.setLayout(flow1);
        lowerPanel.setLayout(flow1);
        titlePanel.setPreferredSize(new Dimension(700,50));
        lowerPanel.setPreferredSize(new Dimension(700,40));
        blnkP1.setPreferredSize(new Dimension(25,290));
        blnkP2.setPreferredSize(new Dimension(27,290));
        Color col1 = new Color(239, 239, 239);
        mainPanel.setBackground(col1);
        titlePanel.setBackground(col1);
        lowerPanel.setBackground(col1);
        blnkP1.setBackground(col1);
        blnkP2.setBackground(col1);

        mainPanel.add(titlePanel,BorderLayout.NORTH);
        mainPanel.add(rmsTable,BorderLayout.CENTER);
        mainPanel.add(blnkP1,BorderLayout.WEST);
        mainPanel.add(blnkP2,BorderLayout.EAST);
        mainPanel.add(lowerPanel,BorderLayout.SOUTH);

        rmsTable.setSize(new Dimension(640,260));
        rmsTable.setHeader(asHeader);

        // Labels go in pairs, one pair per row: the even index goes to column 0 and the odd index
        // to column 2. The order of adds therefore fixes the layout; for example, row 1 shows
        // Adhoc Margin and Expossure Multiplier.
        oLabel = new Vector();
        oLabel.add(" Entity Id ");
        // A blank label pairs with Entity Id on row 0, leaving column 2 of that row without a
        // caption.
        oLabel.add("     ");

        oLabel.add(" Adhoc Margin");
        oLabel.add(" Expossure Multiplier");

        oLabel.add(" Collateral Value");
        oLabel.add(" Realized MTM Prsnt");

        oLabel.add(" Cash Margin Avail");
        oLabel.add(" Overall Turn Over");

        oLabel.add(" CNC Amount Utilized ");
        oLabel.add(" Buy Exp Mult");

        oLabel.add(" Margin Used");
        oLabel.add(" Buy Exp. Present");

        oLabel.add(" Percenatge Utilized");
        oLabel.add(" Sell Exp Mult");

        oLabel.add(" Span Margin Present");
        oLabel.add(" Sell Exp Present");

        oLabel.add(" Exp Margin Present");
        oLabel.add(" MToM Loss");

        oLabel.add(" Premium Present");
        oLabel.add(" Unrealized MTM Prsnt");

        oLabel.add(" Gross Exposure");
        oLabel.add(" MToM Mult");

        oLabel.add(" Order Value Limit");
        oLabel.add(" Turnover Multiplier");

        oLabel.add(" Order Qty Limit");
        oLabel.add(" Category");

        oLabel.add("Direct Collateral Value");
        oLabel.add("Branch Adhoc ");

        jlTitle = new JLabel(" RMS ");
        jlTitle.setForeground(oQapplet.cWinTitle);
        jlTitle.setFont(new Font("font1",Font.BOLD,20));

        titlePanel.add(jlTitle);
        SetorderTableLookAndFeel(rmsTable);
        lowerPanel.add(jbClose);
        jbClose.requestFocus();
        jbClose.addKeyListener(new cancel_key_Performed(this));
        jbClose.addActionListener(new cancel_actionAdapter(this));
        addKeyListener(new Key_Table_Performed(this));
        // The fetch runs inside construction on the calling thread, so the constructor does not
        // return until the servlet replies or fails.
        getRmsReport();

        // With bExp set, the frame is iconified and the table is left unfilled.
        if(bExp) {
            setState(JFrame.ICONIFIED);
        } else
            displayReport();
    }

    public void SetorderTableLookAndFeel(Table table1) {
        System.out.println("coming in set table");
        table1.setEnabled(true);
        table1.setColumnStretchOn(true);
        table1.setBackground(oQapplet.cWinTableBack);
        table1.setForeground(oQapplet.cWinHeaderText);
        table1.setRowBackground(0,oQapplet.cWinTableBack);
        // Gives all four columns alignment 0 and the same header colour.
        for(int i=0; i < 4; i++) {
            rmsTable.setColumnAlignment(i,0);
            table1.setHeaderBackground(i,new Color(179,0,89));
        }
        // Label columns 0 and 2 get 175 pixels and value columns 1 and 3 get 120, which comes to
        // 590 of the table's 640-pixel width.
        for(int i=0; i <4 ; i++) {
            if(i == 0 || i == 2)
                table1.setColumnWidth(i,175);
            else if(i==1 || i == 3)
                table1.setColumnWidth(i,120);
        }
        table1.setGridOn(true);
        table1.setGridColor(new Color(102,102,102));
        table1.setHeaderOn(false);
        System.out.println("coming out of set table");
    }

    class cancel_actionAdapter implements ActionListener {
        rmsReport adaptee;

        cancel_actionAdapter(rmsReport adaptee) {
            System.out.println("coming in cancel_actionAdapter");
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            // dispose fires windowClosed, not windowClosing, so windowClosingAdapter does not run
            // on this path.
            adaptee.dispose();
        }

    }

    class cancel_key_Performed implements KeyListener {
        rmsReport adaptee;

        cancel_key_Performed(rmsReport adaptee) {
            System.out.println("coming in cancel_key_Performed");
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent ke) {
            // Enter and Escape on the Close button both close the frame, the same as clicking it.
            if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                adaptee.dispose();
            } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                adaptee.dispose();
            }
        }

        public void keyReleased(KeyEvent ke) {}

        public void keyTyped(KeyEvent ke) {}
    }

    /**
     * Any failure leaves oReport as "NO_DATA" alone, so displayReport shows no data.
     */
    void getRmsReport() {
        // The streams are declared outside the try so that finally can close whichever ones were
        // opened before a failure.
        OutputStream outstream = null;
        InputStream instr = null;
        try {
            Vector oSendvec = new Vector();

            URLConnection connection = getServletConnection ();
            outstream = connection.getOutputStream ();
            ObjectOutputStream oos  = new ObjectOutputStream(outstream);

            // The request vector holds the client id at index 0 and the applet's account id at
            // index 1.
            oSendvec.add(sClient);
            oSendvec.add(oQapplet.sAccountId);
            System.out.println(new StringBuffer().append("The Size of vector is -->").append(oSendvec.size ()).toString());
            oos.writeObject (oSendvec);
            oos.flush();
            oos.close();

            instr = connection.getInputStream ();
            // Reply classes are filtered before the cast to Vector.
            ObjectInputStream inputFromServlet = openResponseStream(instr);
            oReport = (Vector) inputFromServlet.readObject ();
            inputFromServlet.close ();
            instr.close ();

        } catch(Exception e) {
            System.out.println (e);
            oReport = new Vector();
            oReport.add("NO_DATA");
        } finally {
            try {
                if (outstream != null) outstream.close();
                if (instr != null) instr.close();
            } catch (IOException e) {}
        }
    }

    void displayReport() {
        // Index 0 acts only as a marker: the no-data branch tests it, and the data branch starts
        // reading values at index 1.
        if(((String) oReport.get(0)).equals("NO_DATA")) {
            System.out.println("coming in no data");
            jlTitle.setText(" RMS ---> No Data Available ... ");
            jlTitle.setForeground(oQapplet.cWinTitle);
            for(int iInd  = 0 ; iInd < iRowCount ; iInd++) {
                String[] asCells = new String[4];
                // Row iInd takes labels 2*iInd and 2*iInd+1 and leaves the value cells blank; for
                // example, row 2 shows Collateral Value and Realized MTM Prsnt.
                asCells[0] = (String)oLabel.get(iInd*2);
                asCells[1] = "   ";
                asCells[2] = (String)oLabel.get(iInd*2+1);
                asCells[3] = "   ";
                rmsTable.setRow(iInd,asCells);
                rmsTable.setRowBackground(iInd,Color.BLACK);
                rmsTable.setRowForeground(iInd,Color.GREEN);
                rmsTable.setRowFont(iInd, new Font("verdana",Font.BOLD,14));
            }
            return;
        } else {
            for(int iInd  = 0 ; iInd < iRowCount ; iInd++) {
                String[] asCells = new String[4];
                asCells[0] = (String)oLabel.get(iInd*2);
                // Values sit one index past their labels because index 0 holds the marker; for
                // example, row 2 shows values 5 and 6 beside labels 4 and 5.
                asCells[1] = (String)oReport.get(iInd*2+1);
                asCells[2] = (String)oLabel.get(iInd*2+1);
                asCells[3] = (String)oReport.get(iInd*2+2);
                rmsTable.setRow(iInd,asCells);
                rmsTable.setRowBackground(iInd,Color.BLACK);
                rmsTable.setRowForeground(iInd,Color.GREEN);
                rmsTable.setRowFont(iInd, new Font("verdana",Font.BOLD,14));
            }
        }
    }

    /**
     * Accepts only Vector, Object arrays (a Vector's serialized backing array) and String; any
     * other class stops deserialization with InvalidClassException.
     */
    private static ObjectInputStream openResponseStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.equals("java.util.Vector") && !name.equals("[Ljava.lang.Object;")
                        && !name.equals("java.lang.String")) {
                    throw new InvalidClassException(name, "unexpected class in response");
                }
                return super.resolveClass(desc);
            }
        };
    }

    private URLConnection getServletConnection() throws MalformedURLException, IOException {

        URLConnection con = null;
        try {
            URL ul = new URL (oQapplet.sServletPath);
            // The servlet name is resolved relative to the applet's sServletPath.
            URL urlServlet = new URL (ul, "NESTRmsIntermediet" );

            con = urlServlet.openConnection ();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println (e);
            // Errors are rethrown here, so a bad URL or a failed connection reaches getRmsReport's
            // catch and produces the NO_DATA reply.
            throw e;
        }

        return (con);
    }

    class Key_Table_Performed implements KeyListener {
        rmsReport report;

        Key_Table_Performed(rmsReport report) {
            System.out.println("coming in Key_Table_Performed");
            this.report = report;
        }

        public void keyPressed(KeyEvent e) {
            // Frame-level key handling closes the frame on Escape only; other keys are ignored.
            switch(e.getKeyCode()) {

            case KeyEvent.VK_ESCAPE :
                    report.dispose();
                    break;
            default :
                    break;
            }
        }
        public void keyTyped(KeyEvent e) {}

        public void keyReleased(KeyEvent e) {}
    }
}
