import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class QuoteApplet extends Applet implements ItemListener, TableListener {

    MWTable table;
  
    CTouchLineInfo oTouchLine;
    int rowIndex;

    // Used For BSE and NSE
    public void ProcessSensexInfo(CSensexInfo oSenexInfo){
 
  double exchangeIndex=0;
  String exchangeIndexOneDecimal="";
  
        // A new formatter is built on every tick, fixed at two decimals, so the change reads like
        // 34.56.
        idf = NumberFormat.getInstance();
        idf.setMaximumFractionDigits(2);        
        idf.setMinimumFractionDigits(2);
         
        // The two combo selections decide which pair of labels a tick updates. A token matching
        // neither selection is ignored.
        String strIndex1 =jcIndex1.getSelectedItem().toString();
        String strIndex2 =jcIndex2.getSelectedItem().toString();
         
        if (oSenexInfo.oToken.equals(strIndex1))
        {
            // The value -1 marks a field not yet received. The change is drawn only when both the
            // value and the close are known. Otherwise only the level is updated.
            if(oSenexInfo.iCloseIndex != -1 && oSenexInfo.iValue!= -1)
            {
                // iValue and iCloseIndex are in hundredths, so dividing by 100 gives index points.
                // For example, 1823456 - 1820000 = 3456 gives 34.56. The float divisor means a
                // large value can lose its last digit.
                exchangeIndex = (oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F;
                exchangeIndexOneDecimal = idf.format((oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F);

                if (exchangeIndex>0)
                {
                    this.lblBSE.setForeground(cIndexUp);
                    this.lblBSEchange.setForeground(cIndexUp);
                    // Only a rise gets an explicit "+" sign. A fall already carries "-" from the
                    // formatter.
                    lblBSEchange.setText( "(+"+ exchangeIndexOneDecimal+")" );
                    jlImage1.setIcon(iiUp);
                }
                else if (exchangeIndex==0)
                {
                    this.lblBSE.setForeground(cFontGold);
                    this.lblBSEchange.setForeground(cFontGold);
                    lblBSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    // An unchanged index shows the up icon and is coloured cFontGold.
                    jlImage1.setIcon(iiUp);
                }
                else
                {
                    this.lblBSE.setForeground(cIndexDown);
                    this.lblBSEchange.setForeground(cIndexDown);
                    lblBSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage1.setIcon(iiDown);
                }
                lblBSE.setText(" "+(oSenexInfo.iValue/100.0F));
           }
          
           else if(oSenexInfo.iValue!= -1)
              lblBSE.setText(" "+(oSenexInfo.iValue/100.0F) );

        }
        
        else if (oSenexInfo.oToken.equals(strIndex2))
        {
           
         // Same rule as the first index, but it drives the second set of labels and image.
         if(oSenexInfo.iCloseIndex != -1 && oSenexInfo.iValue!= -1)
            {
                exchangeIndex = (oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F;
                exchangeIndexOneDecimal = idf.format((oSenexInfo.iValue-oSenexInfo.iCloseIndex)/100.0F);

                if (exchangeIndex>0)
                {
                    this.lblNSE.setForeground(cIndexUp);
                    this.lblNSEchange.setForeground(cIndexUp);
                    lblNSEchange.setText( "(+"+ exchangeIndexOneDecimal+")" );
                    jlImage2.setIcon(iiUp);
                }
                else if (exchangeIndex==0)
                {
                    this.lblNSE.setForeground(cFontGold);
                    this.lblNSEchange.setForeground(cFontGold);
                    lblNSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage2.setIcon(iiUp);
                }
                else
                {
                    this.lblNSE.setForeground(cIndexDown);
                    this.lblNSEchange.setForeground(cIndexDown);
                    lblNSEchange.setText("(" + exchangeIndexOneDecimal + ")");
                    jlImage2.setIcon(iiDown);
                }
                
                lblNSE.setText(" "+(oSenexInfo.iValue/100.0F));
           }
          
           else if(oSenexInfo.iValue!= -1)
              lblNSE.setText(" "+(oSenexInfo.iValue/100.0F) );
          
        }
        
          
    }
    
   
  
    
    /**
     * This does nothing until table is set. oTouchLine holds the tick only while updateRow runs.
     */
    public void ProcessTouchLineInfo(CTouchLineInfo oTlInfo) {
        if (table != null)
        {
            try {
                this.oTouchLine = oTlInfo;
                // The row lookup key is the scrip number followed by the exchange, with no
                // separator. A key that is not in oSelectRow makes get return null, and the
                // unboxing then throws. The catch below logs that, and updateRow is not reached.
                rowIndex = ((Integer) this.oSelectRow.get(String.valueOf(this.oTouchLine.oScripNo) + this.oTouchLine.oExchange)).intValue();
                this.lblStatus.setText("Receiving data from the server...");
                this.updateRow(oTouchLine);
                oTouchLine = null;
            } catch (Exception ex) {
                System.out.println("print in process touchline info" + ex.toString());
                ex.printStackTrace();
            }
           
        }
    }



    public Color cFontGold;
    Color cIndexUp,cIndexDown;
    JLabel lblBSE, lblNSE, jlImage1, jlImage2, lblBSEchange, lblNSEchange;
    
    public JLabel lblStatus;

    // store the row Number, scrip_no and Exchange Type
    public Hashtable  oSelectRow;


    NumberFormat idf;
    ImageIcon iiUp,iiDown;
    
    

    JComboBox jcIndex1, jcIndex2;

}
