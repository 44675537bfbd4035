/*
 * Tests com.cyvitia.mw.gui.Table on its own inside a plain AWT Frame. Before each test a fresh
 * three-column table is shown, and the test waits until it is on screen; after each test the frame
 * is disposed. One test checks that header clicks reorder only display positions, never the row
 * indexes the data is kept under. The other paints the table into an image and reads pixels to
 * check the row colours.
 */
package com.cyvitia.mw.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TableTest {

    private Frame frame;
    private Table table;

    @Before
    public void showTable() throws Exception {
        table = new Table(3);
        table.setHeader(new String[] {"A", "B", "C"});
        frame = new Frame();
        frame.add(table);
        frame.setSize(400, 300);
        frame.setVisible(true);
        // Each empty invokeAndWait lets queued events run, and the loop ends once the table is
        // showing, so clicks hit a laid-out table.
        while (!table.isShowing())
            EventQueue.invokeAndWait(new Runnable() { public void run() {} });
    }

    @After
    public void close() {
        frame.dispose();
    }

    private void click(int x, int y) {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
            table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Rows 20 px high from y=0: no header. */
    private void plainRows() {
        // With no header and 20-px rows, display position p covers y from 20p to 20p+19. So y=10
        // is position 0, y=30 is position 1 and y=50 is position 2.
        table.setHeaderOn(false);
        table.bRowHeight = true;
        table.iRowHeight = 20;
    }

    @Test
    public void headerClickSortsDisplayPositionsOnly() {
        // filled from the highest index down, still shown in index order
        table.setRow(2, new String[] {"z", "100"});
        table.setRow(1, new String[] {"y", "9"});
        table.setRow(0, new String[] {"x", "10"});
        assertEquals(0, table.getRowIndex(0));
        assertEquals(2, table.getRowPosition(2));

        // Comparing as numbers puts 9 (index 1), 10 (index 0) and 100 (index 2) in that order. So
        // position 0 shows index 1 and index 0 sits at position 1.
        click(150, 2); // column B, compared as numbers
        assertEquals(1, table.getRowIndex(0));
        assertEquals(0, table.getRowIndex(1));
        assertEquals(1, table.getRowPosition(0));
        assertEquals(2, table.getRowPosition(2));
        // getCell still takes the index, so row 0 is still "x".
        assertEquals("x", table.getCell(0, 0));

        // The order is now 100, 10, 9, so position 0 shows index 2 and index 1 sits at position 2.
        click(150, 2); // the same column again reverses
        assertEquals(2, table.getRowIndex(0));
        assertEquals(1, table.getRowIndex(2));

        table.setRow(3, new String[] {"w", "1"}); // a new row goes to the end
        assertEquals(3, table.getRowPosition(3));

        // With sorting off for column A, a click at x=50 leaves the order as it was. A position
        // past the last row maps to -1.
        table.setSortingOn(0, false);
        click(50, 2);
        assertEquals(2, table.getRowIndex(0));
        assertEquals(-1, table.getRowIndex(4));
    }

    @Test
    public void rowColoursApplyToAllRowsAndToRowsNotYetFilled() {
        plainRows();
        table.setGridOn(false);
        // -1 sets the background of every row. A number such as 5 takes effect once that row is
        // filled.
        table.setRowBackground(-1, Color.green);
        table.setRowBackground(5, Color.red);
        table.setRowForeground(5, Color.white);
        table.setRowFont(5, new Font("Dialog", Font.BOLD, 12));
        table.setRow(0, new String[] {""});
        table.setRow(1, new String[] {""});
        table.setRow(5, new String[] {""});
        // Row 1's own blue must win over the yellow selection once row 1 is selected.
        table.setRowBackground(1, Color.blue);
        // the selection colours give way to a row's own, as the applet paints its selection so
        table.setSelectionBackground(Color.yellow);
        table.gotoRow(1);

        // The image is TYPE_INT_RGB, so getRGB returns opaque values that compare directly with
        // Color.getRGB.
        BufferedImage img = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
        table.paint(img.getGraphics());
        assertEquals(Color.green.getRGB(), img.getRGB(50, 10));
        assertEquals(Color.blue.getRGB(), img.getRGB(50, 30));
        assertEquals(Color.red.getRGB(), img.getRGB(50, 50));
    }
}
