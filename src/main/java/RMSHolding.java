//-----------------------------------------------------------------------------
/**
 * Read-only list of the account's holdings, fetched once when the window is built.
 */
public class RMSHolding extends BookFrame
{
    /** A reply row's fields are shown in their own order. */
    static final String[] HEADER = {"Symbol", "Exchange", "Qty", "AvgBuyPrice", "LastPrice", "Value"};

    //--------------------------------------------------------------------------
    public RMSHolding(QuoteApplet oQa, String sAccountId)
    {
        super(oQa, HEADER, 580, 350);
        SetorderTableLookAndFeel(new MWTable(HEADER.length, this), new int[] {120, 70, 70, 90, 90, 110});
        getContentPane().add(table);
        // Field i of each row goes under header i, so replies need six String fields; the account
        // id also titles the window.
        showRows(getRows("HoldingIntermediet", sAccountId), new int[] {0, 1, 2, 3, 4, 5}, "Holdings - " + sAccountId);
    }
}
