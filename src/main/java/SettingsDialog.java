/*
 * Lets the user choose which quote-table columns are shown, in what order and at what widths, sets
 * grid, row-height, background, font and colour options, and sends the column layout to a servlet
 * on Save. The constructor takes a two-element vector: element 0 is a name-to-width Hashtable
 * (colh) and element 1 the ordered Vector of shown names (v). Both are used as the same objects,
 * not copies, so the caller's copies change as the user edits. Add, Remove, double-clicks and
 * dragging edit v, and the width combo writes into colh. Grid, background and row-height controls
 * change the Table as soon as they are used, and Cancel only closes the dialog.
 */
import com.cyvitia.mw.gui.Table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

//Code For Column Selection Window.
public class SettingsDialog extends JDialog implements ActionListener, ListSelectionListener {
    /**
     * Browser window hosting the applet, looked up at the end of jtinit; it stays null if the
     * lookup throws, and then Save skips the page call.
     */
    JSObject win;
    URL url;
    QuoteApplet oQapplet;
    String sClient;
    Table table;
    JCheckBox jcGrid;
    JCheckBox jcBgColor;
    JComboBox jcHeight;
    Color cUnchanged;
    FontChooserDialog oFc;
    public JButton jbCol;
    public JButton jbFont;
    ColorDialog colorDialog;
    /**
     * Element 0 must be the width Hashtable and element 1 the name Vector or null; both are read
     * outside the constructor's try, so a short vector or a wrong type throws out of the
     * constructor.
     */
    Vector columns = new Vector();
    /**
     * Maps a column name to its width as a string such as "100". Added columns get "100", and the
     * width combo overwrites the entry of the selected column.
     */
    Hashtable colh = new Hashtable();
    JButton Add = new JButton("ADD >>");
    JButton Remove = new JButton("<< REMOVE");
    JButton Save = new JButton("SAVE");
    JButton Cancel = new JButton("CANCEL");
    JButton Color = new JButton("COLOR");
    JLabel jl = new JLabel("SelectCoulmnWidth");
    JLabel jl2 = new JLabel("SelectGridSize");
    JLabel space = new JLabel("                                   ");
    JComboBox jc;
    String[] sWidths = { "50", "100", "150" };
    /**
     * Remove and double-click both refuse to take these five names away, but they repeat the names
     * as literals, so a change here must be made there too.
     */
    String[] sFixedColumns = { "TradeSymbol", "SellRate", "BuyRate", "LTRate", "Exchange" };
    String[] sOptionalColumns = { "ScripName", "Symbol", "Instrument", "ExpiryDate", "StrikePrice", "%Change", "Option", "BuyQty", "SellQty", "CloseRate", "OpenRate", "LTQty", "High", "Low", "OpenInt", "LTTime", "Volume", "TotalBuyQuantity", "TotalSellQuantity" };
    /**
     * Ordered names shown in the right-hand list; Save sends the columns in this order.
     */
    Vector v = new Vector();
    JPanel jp = new JPanel(); //TOP
    JPanel jp2 = new JPanel(); //MIDDLE
    JPanel jp3 = new JPanel();
    JPanel jp4 = new JPanel();
    JPanel jp5 = new JPanel();
    JPanel jp6 = new JPanel(); //Save Cancel
    JScrollPane scrollPane1 = new JScrollPane();
    JScrollPane scrollPane2 = new JScrollPane();
    JList data = new JList(sOptionalColumns);
    JList currentColumn;
    int size = 0;
    /**
     * Set once the first colour dialog exists, so later clicks may close the old one before
     * opening a new one.
     */
    boolean bColour = false;
    /**
     * Index in currentColumn where the press happened; each drag step moves it forward so that
     * successive moves chain.
     */
    int from;

    public SettingsDialog(QuoteApplet oQa, URL codeBase, String clientId, Vector col, Table table1) {
        oQapplet = oQa;
        sClient = clientId;
        columns = col;
        table = table1;
        url = codeBase;
        
        colh = (Hashtable)columns.elementAt(0);
        v = (Vector)columns.elementAt(1);
        try {
            currentColumn = new JList();

            // If there is no saved column list, the dialog starts with the five fixed columns in
            // sFixedColumns, and v holds them so that Add, Remove, drag and Save work on what is shown.
            if (v != null) {
                currentColumn.setListData(v);
            } else {
                v = new Vector(Arrays.asList(sFixedColumns));
                currentColumn = new JList(sFixedColumns);
            }
        } catch (Exception e) {
            // Any failure while filling the list still shows the five fixed columns.
            currentColumn = new JList(sFixedColumns);
        }
        
         // Builds every control, then places the dialog.
         settings();
    }

    void jtinit() {
        setTitle("AddRemoveColumn...");
        jcGrid = new JCheckBox("Grid Lines");
        jcBgColor = new JCheckBox("BackGround Color");
        jcHeight = new JComboBox();
        cUnchanged = oQapplet.cUnchanged;

        jbFont = new JButton();
        jbFont.setForeground(cUnchanged);
        jbFont.setBackground(oQapplet.cNSE);
        jbFont.setPreferredSize(new Dimension(30, 20));
        jbFont.setToolTipText("Font");
        jbFont.setText("F");
        jbFont.setFont(oQapplet.fTable);
        jbFont.setBorder(new LineBorder(oQapplet.cBorderCol, 1));

        jbCol = new JButton();
        jc = new JComboBox(sWidths);
        // Stays disabled until valueChanged sees a selected column.
        jc.setEnabled(false);
        jp3.setLayout(new FlowLayout());
         jp3.setPreferredSize(new Dimension(390,300));
        getContentPane().add(jp3);
        jp.setLayout(new FlowLayout());
        jp2.setLayout(new FlowLayout());
        jp2.setPreferredSize(new Dimension(390,50));
        data.setFixedCellWidth(100);
        scrollPane1.getViewport().setView(data);
        jp.add(scrollPane1);

        jp4.setLayout(new BorderLayout());
        jp4.setPreferredSize(new Dimension(100,55));
        jp5.setLayout(new BorderLayout());
        jp5.setPreferredSize(new Dimension(380,50));
        jp6.setLayout(new FlowLayout());
        jp6.setPreferredSize(new Dimension(190,50));
        
        Add.setPreferredSize(new Dimension(98,15));
        Add.setHorizontalTextPosition( SwingConstants.CENTER );
        Remove.setPreferredSize(new Dimension(98,15));
        Remove.setHorizontalTextPosition( SwingConstants.CENTER );
        jp4.add(Add,"North");
        jp4.add(new JLabel("     "),"Center");
        jp4.add(Remove,"South");
        jp6.add(Save);
        jp6.add(Cancel);
       
        jp5.add(jcBgColor,"West");
        jp5.add(new JLabel("     "),"Center");
        jp5.add(jp6,"East");
        jp.add(jp4);
        currentColumn.setFixedCellWidth(100);
        scrollPane2.getViewport().setView(currentColumn);
        jp.add(scrollPane2);
        jp2.add(Color);
        jp2.add(jl2);
        jp2.add(jcHeight);
        jp2.add(jcGrid);
        jp2.add(jbCol);
        jp2.add(jbFont);
        jp3.add(jp);
        jp3.add(jp2);
        
        jp3.add(jp5);

        // Offers row heights 12 to 30 and preselects the Table's height when it is in that range.
        // The height listener is attached later in this method, so filling and preselecting here
        // do not change the Table.
        for (int i = 12; i < 31; i++) {
            jcHeight.addItem(new StringBuffer(String.valueOf(i)).toString());

            if (i == table.iRowHeight) {
                jcHeight.setSelectedItem(new StringBuffer(String.valueOf(i)).toString());
            }
        }

        jcHeight.setPreferredSize(new Dimension(50, 20));

        jbCol.setBackground(table.getGridColor());
        jbCol.setPreferredSize(new Dimension(18, 20));
        jbCol.setToolTipText("Click It!");
        jcGrid.setSelected(table.isGridOn());
        jcBgColor.setSelected(table.cellBGColor);
        jcGrid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setGrid();
            }
        });
        jcBgColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setBgColor();
            }
        });
        Add.addActionListener(this);
        Remove.addActionListener(this);
        Cancel.addActionListener(this);
        Save.addActionListener(this);
        Color.addActionListener(this);
        jc.addActionListener(this);
        currentColumn.addListSelectionListener(this);
        // Dragging within the current column list moves the dragged column to the new position
        currentColumn.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent m) {
                // The JList selection follows the pointer during a drag, so the selected index is
                // the target row. Example: v=[A,B,C], press on A (from=0), drag onto C (to=2): A
                // is removed and inserted at 2, giving [B,C,A], and from becomes 2.
                int to = currentColumn.getSelectedIndex();

                if (to == from) {
                    return;
                }

                String s = (String) v.remove(from);
                v.add(to, s);
                from = to;
            }
        });
        jbCol.addActionListener(new GridActionListener(this));
        jbFont.addActionListener(new FontActionListener(this));
        jcHeight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Applies the height at once and sets bRowHeight so the Table uses iRowHeight.
                table.iRowHeight = Integer.parseInt((String) jcHeight.getSelectedItem());
                table.bRowHeight = true;
                table.repaint();
            }
        });

        MouseListener mouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent m) {
                if (m.getSource().equals(currentColumn)) {
                    // Records where a drag starts; mouseDragged relies on this having run first.
                    from = currentColumn.getSelectedIndex();
                }
            }

            public void mouseClicked(MouseEvent e) {
                Enumeration ee;
                String s;
                boolean bAllowed=true;

                if (e.getSource() == data){
                    if (e.getClickCount() == 2) {
                        s = (String) data.getSelectedValue();
                        // Scans all of v, so a name already shown is never added twice.
                        for (ee = v.elements(); ee.hasMoreElements(); ) {
                             
                            if (ee.nextElement().equals(s)) {
                                bAllowed = false;
                            }
                        }

                        if (bAllowed) {
                            v.addElement(s);
                            colh.put(s,"100");

                            if (s != null) {
                                currentColumn.setListData(v);
                            }
                        }

                        data.locationToIndex(e.getPoint());
                    }}

                if (e.getSource() == currentColumn) {
                    if (e.getClickCount() == 2) {

                        s = (String) currentColumn.getSelectedValue();

                        // These are the fixed columns and cannot be removed.
                        if (s.equals("LTRate") || s.equals("TradeSymbol") || s.equals("BuyRate") ||s.equals("SellRate") || s.equals("Exchange")) {
                            bAllowed = false;
                            }

                        if (bAllowed) {
                            v.removeElement(s);
                            currentColumn.setListData(v);
                        }
                    } else {
                        if (e.getClickCount() == 1) {
                            // A single click turns on dragging for the list and prints the
                            // selected index.
                            System.out.println(new StringBuffer("index").append(currentColumn.getSelectedIndex()).toString());
                            currentColumn.setDragEnabled(true);
                        }
                    }

                    currentColumn.locationToIndex(e.getPoint());
                }
            }
        
        
        } ;
        data.addMouseListener(mouseListener);
        currentColumn.addMouseListener(mouseListener);
        try {
            // Fails when the applet runs outside a browser; both exceptions are ignored and win
            // stays null.
            win = JSObject.getWindow(oQapplet);
        } catch (JSException e) {
        }
        catch(Exception e){}
    }

    /**
     * Rebuilds the width combo for the selected column: first its stored width, or "100" if it has
     * none, then steps of 20 from 40 while below width+60. Example: stored "100" gives 100, 40,
     * 60, 80, 100, 120, 140, so a width on that grid appears twice. With no selection the combo is
     * rebuilt around "100".
     */
    public void valueChanged(ListSelectionEvent event) {
        String s = null;

        if (event.getSource() == currentColumn) {
        	String stringValue=null;
            stringValue=(String)currentColumn.getSelectedValue();
            if (stringValue != null) {
                s = (String) colh.get(stringValue);
                jc.setEnabled(true);
            }
        

            if (s == null) {
                s = "100";
            }

            jc.removeAllItems();

            // Throws NumberFormatException if colh holds a non-numeric width.
            int i = Integer.parseInt(s);
            jc.addItem(s);

            for (int j = 40; j < i + 60; j += 20) {
                jc.addItem(new Integer(j).toString());
            }

            jc.setSelectedItem(s);
        }
    }

    void settings() {
        try {
            jtinit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clamps the current size to the screen and places the dialog at a third of the free space
        // on each axis. Example: screen 1200x900 and size 0x0 give location (400, 300).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
    }

    /**
     * Each source has its own if, so only the branch for the clicked control runs.
     */
    public void actionPerformed(ActionEvent ae) {
        Enumeration ee;
        Object oColumn;
        String s;
        boolean bAllowed = true;

        if (ae.getSource() == Add) {
            s = (String) data.getSelectedValue();

            if (s != null) {
                // Add works like a double-click in the left list: it skips a name that is already
                // in v and gives a new name the width "100".
                for (ee = v.elements(); ee.hasMoreElements(); ) {
                    oColumn = ee.nextElement();

                    if (oColumn.equals(s)) {
                        bAllowed = false;
                    }
                }

                if (bAllowed) {
                    v.addElement(s);
                    colh.put(s,"100");

                    if (s != null) {
                        currentColumn.setListData(v);
                    }
                }
            }
        }

        if (ae.getSource() == Remove) {
            s = (String) currentColumn.getSelectedValue();

            if (s != null) {
                if (s.equals("LTRate") || s.equals("TradeSymbol") || s.equals("BuyRate") ||s.equals("SellRate") || s.equals("Exchange")) {
                    bAllowed = false;
                }
               

                if (bAllowed) {
                    v.removeElement(s);
                    currentColumn.setListData(v);
                }
            }
        }

        // Grid, background and row-height changes made earlier stay on the Table, because Cancel
        // only disposes.
        if (ae.getSource() == Cancel) {
            dispose();
            oQapplet.setFocus();
        }

        // Order matters here: the column layout is sent first, then the applet saves its own
        // settings, focus returns and the dialog closes. Only then is the page function called,
        // with a two-element array whose entries are both null.
        if (ae.getSource() == Save) {
            onSendData(v);
            oQapplet.saveSetting();
           
            Object[] value = new Object[2];
            
            oQapplet.setFocus();
            
            dispose();

            try {
                if (win != null) {
                    win.call("refershwin", value);
                }
            } catch (JSException e) {
            }
        }

        if (ae.getSource() == Color) {
            colorButton_actionPerformed(ae);
        }

        // The picked width is stored under the selected column. If no column is selected, as when
        // Remove or a double-click refills the list and the combo, nothing is stored.
        if (ae.getSource() == jc) {
            String width = (String) jc.getSelectedItem();

            if (width != null) {
                String name = (String)currentColumn.getSelectedValue();
                
                if (name != null) {
                    colh.put(name, width);
                }
            }
        }
    }

    /**
     * Resolves the settings servlet name against the applet's servlet path and opens an uncached
     * connection with output enabled, marked as carrying a serialised Java object. Errors are
     * printed, not thrown; if building the URL fails, null is returned and the caller's
     * getOutputStream fails inside its own catch.
     */
    private URLConnection getServletConnection() throws MalformedURLException, IOException {
        URLConnection con = null;

        try {
            URL ul = new URL(oQapplet.sServletPath);
            URL urlServlet = new URL(ul, "NESTSetMwSettings");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(new StringBuffer("ERROR=").append(e).toString());
        }

        return con;
    }

    public Vector getColumns() {
        Enumeration e = colh.elements();
        v.addElement(e);

        return v;
    }

    // Code For color Button dialog Window.
    void colorButton_actionPerformed(ActionEvent e) {        

        // Either branch builds a new ColorDialog; the flag only decides whether an earlier one may
        // need closing first.
        if (!bColour) {
            colorDialog = new ColorDialog(oQapplet, url, sClient);
            colorDialog.setSize(350, 300);
            bColour = true;
            colorDialog.show();
        } else {
            if (colorDialog.isShowing()) {
                colorDialog.dispose();
            }

            colorDialog = new ColorDialog(oQapplet, url, sClient);
            colorDialog.setSize(350, 300);
            colorDialog.show();
        }
    }

    /**
     * Opens the font chooser on the Table's row font, with this dialog as its owner.
     */
    class FontActionListener implements ActionListener {
        QuoteApplet qAp;
        SettingsDialog t;

        FontActionListener(SettingsDialog t1) {
            t = t1;
        }

        public void actionPerformed(ActionEvent e) {
            FontChooserDialog oFc = new FontChooserDialog(t, oQapplet, table.getFont("rowFont"));
            oFc.show();
        }
    }

    /**
     * Turning the grid on also applies jbCol's background, which starts as the Table's grid colour
     * and changes through the colour button.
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
     * Only sets the flag; nothing here repaints, so the Table shows the change on its next
     * repaint.
     */
    void setBgColor() {
        if (jcBgColor.isSelected()) {
            table.cellBGColor = true;
            
        } else {
            table.cellBGColor = false;
            
        }
    }

    /**
     * Opens a colour chooser bound to jbCol, whose background setGrid later reads.
     */
    class GridActionListener implements ActionListener {
        QuoteApplet qAp;
        SettingsDialog t;

        GridActionListener(SettingsDialog t1) {
            t = t1;
        }

        public void actionPerformed(ActionEvent e) {
            colorChooserDialog ccd = new colorChooserDialog(t, qAp, jbCol);
            ccd.show();
        }
    }

/**
 * Builds the text from the field v, the same vector Save passes, joining name=width pairs each
 * followed by "|". Example: [TradeSymbol, Volume] with widths 100 and 60 gives
 * "TradeSymbol=100|Volume=60|". A name with no colh entry is written as "name=null|".
 */
public void onSendData(Vector data) {
    System.out.println("onSendData");
    Vector vOutputToServlet = new Vector();
    String sOutputToServlet = "";
    String columnName=null;
    String width=null;
    try {
        Enumeration e = colh.elements();

        for (int i = 0; i < v.size(); i++) {
            columnName = (String) v.get(i);
            width = (String)colh.get(columnName);

            if (sOutputToServlet.equals("")) {
                sOutputToServlet = new StringBuffer(String.valueOf(columnName)).append("=").append(width).append("|").toString();
            } else {
                sOutputToServlet = new StringBuffer(String.valueOf(sOutputToServlet)).append(columnName).append("=").append(width).append("|").toString();
            }
        }

        System.out.println(new StringBuffer("columns-").append(sOutputToServlet).toString());
         // Four-element request at fixed positions: client id, two nulls, then the column string.
         vOutputToServlet.add(sClient);
         vOutputToServlet.add(null);
         vOutputToServlet.add(null);
         vOutputToServlet.add(sOutputToServlet);

        URLConnection con = getServletConnection();
        // The request object is written and the stream is closed before the response is read.
        OutputStream outstream = con.getOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(outstream);
        oos.writeObject(vOutputToServlet);
        oos.flush();
        oos.close();

        InputStream instr = con.getInputStream();
        // Resolves only java.lang.String from the reply; any other class is rejected with
        // InvalidClassException before it is built.
        ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in settings response");
                }
                return super.resolveClass(desc);
            }
        };
        try {
            // The reply is read and then discarded; errors while reading it are ignored.
            String result = (String) inputFromServlet.readObject();
            } catch (Exception e1) {
            }

        inputFromServlet.close();
        instr.close();
    } catch (Exception ex) {
        // Any failure in the send is only printed, so Save still goes on to saveSetting and
        // dispose.
        System.out.println(new StringBuffer("------Exception while Saving ColumnSetting").append(ex.toString()).toString());
    }
}
}
