package com.cyvitia.mw.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TableTest {

    private Frame frame;
    private Table table;
    private final List<KeyEvent> keys = new ArrayList<KeyEvent>();
    private final List<String> heard = new ArrayList<String>();
    private final List<TableEvent> events = new ArrayList<TableEvent>();

    @Before
    public void showTable() throws Exception {
        table = new Table(3) {
            protected void processKeys(KeyEvent e) {
                keys.add(e);
            }
        };
        table.setHeader(new String[] {"A", "B", "C"});
        table.addTableListener(new TableListener() {
            public void tableSelection(TableEvent e) {
                heard.add("selection " + e.getType() + " row " + e.getRowIndex());
                events.add(e);
            }
            public void tableClicked(TableEvent e) {
                heard.add("clicked " + e.getType() + " row " + e.getRowIndex());
            }
            public void headerDropped(TableEvent e, int src, int dest) {
                heard.add("dropped " + src + " " + dest);
            }
        });
        frame = new Frame();
        frame.add(table);
        frame.setSize(400, 300);
        frame.setVisible(true);
        while (!table.isShowing())
            EventQueue.invokeAndWait(new Runnable() { public void run() {} });
    }

    @After
    public void close() {
        frame.dispose();
    }

    private void mouse(int id, int x, int y, int button, int clicks) {
        int mask = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), mask, x, y, clicks, false, button));
    }

    private void click(int x, int y, int button, int clicks) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, button, clicks);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, button, clicks);
    }

    /** Rows 20 px high from y=0: no header. */
    private void plainRows() {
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

        click(150, 2, MouseEvent.BUTTON1, 1); // column B, compared as numbers
        assertEquals(1, table.getRowIndex(0));
        assertEquals(0, table.getRowIndex(1));
        assertEquals(1, table.getRowPosition(0));
        assertEquals(2, table.getRowPosition(2));
        assertEquals("x", table.getCell(0, 0));

        click(150, 2, MouseEvent.BUTTON1, 1); // the same column again reverses
        assertEquals(2, table.getRowIndex(0));
        assertEquals(1, table.getRowIndex(2));

        table.setRow(3, new String[] {"w", "1"}); // a new row goes to the end
        assertEquals(3, table.getRowPosition(3));

        table.setSortingOn(0, false);
        click(50, 2, MouseEvent.BUTTON1, 1);
        assertEquals(2, table.getRowIndex(0));
        assertEquals(-1, table.getRowIndex(4));
    }

    @Test
    public void headerDropMovesTheWholeColumnAndTellsTheListener() {
        table.setColumnWidth(0, 50);
        table.setColumnWidth(1, 60);
        table.setColumnWidth(2, 70);
        table.setRow(0, new String[] {"a0", "b0", "c0"});

        mouse(MouseEvent.MOUSE_PRESSED, 25, 2, MouseEvent.BUTTON1, 1);
        mouse(MouseEvent.MOUSE_RELEASED, 150, 2, MouseEvent.BUTTON1, 1);

        assertArrayEquals(new String[] {"B", "C", "A"}, table.getHeader());
        assertEquals(60, table.getColumnWidth(0));
        assertEquals(50, table.getColumnWidth(2));
        assertEquals("b0", table.getCell(0, 0));
        assertEquals("a0", table.getCell(0, 2));
        assertEquals("[dropped 0 2]", heard.toString());
    }

    @Test
    public void rowColoursApplyToAllRowsAndToRowsNotYetFilled() {
        plainRows();
        table.setGridOn(false);
        table.setRowBackground(-1, Color.green);
        table.setRowBackground(5, Color.red);
        table.setRowForeground(5, Color.white);
        table.setRowFont(5, new Font("Dialog", Font.BOLD, 12));
        table.setRow(0, new String[] {""});
        table.setRow(1, new String[] {""});
        table.setRow(5, new String[] {""});
        table.setRowBackground(1, Color.blue);
        // the selection colours give way to a row's own, as the applet paints its selection so
        table.setSelectionBackground(Color.yellow);
        table.gotoRow(1);

        BufferedImage img = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
        table.paint(img.getGraphics());
        assertEquals(Color.green.getRGB(), img.getRGB(50, 10));
        assertEquals(Color.blue.getRGB(), img.getRGB(50, 30));
        assertEquals(Color.red.getRGB(), img.getRGB(50, 50));
    }

    @Test
    public void setRowKeepsItsOwnCopy() {
        String[] shared = {"a", "b", "c", "extra", null};
        table.setRow(0, shared);
        table.setRow(1, shared);
        shared[0] = "changed";
        table.setCell(1, 1, "B1");
        assertEquals("a", table.getCell(0, 0));
        assertEquals("a", table.getCell(1, 0));
        assertEquals("b", table.getCell(0, 1));
        assertEquals("B1", table.getCell(1, 1));
        assertEquals(2, table.getRowCount());
    }

    @Test
    public void keysReachProcessKeysAndClicksReachTheListener() {
        plainRows();
        for (int i = 0; i < 3; i++)
            table.setRow(i, new String[] {"r" + i});

        KeyEvent key = new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
        table.dispatchEvent(key);
        assertTrue(keys.contains(key));

        click(50, 30, MouseEvent.BUTTON1, 1);
        click(60, 50, MouseEvent.BUTTON3, 1);
        assertEquals(new Point(60, 50), events.get(1).getMousePosition());
        assertTrue(table.isSelectedRowInTable(new Point(60, 48)));
        assertFalse(table.isSelectedRowInTable(new Point(60, 200)));

        click(50, 10, MouseEvent.BUTTON1, 1);
        click(50, 10, MouseEvent.BUTTON1, 2);
        assertEquals("[selection 0 row 1, selection 3 row 2, selection 0 row 0, selection 0 row 0, clicked 2 row 0]",
                heard.toString());
    }
}
