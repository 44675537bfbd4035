package com.cyvitia.mw.gui;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A grid that paints itself: a header of column titles over the data rows, which it scrolls itself
 * (mouse wheel, or the bar it draws on the right when the rows do not fit). Rows are addressed by
 * their data index; sorting only changes the display position of a row. Columns are addressed by
 * their current place, which a header drag changes. Every key event goes to processKeys. setRow,
 * setCell, getCell and getRowCount may be called from any thread.
 */
public class Table extends Canvas
{
	// The header names that the 7 slots of a setRowForegroundColor row Vector colour.
	private static final String[] SLOTS = {"BuyQty", "BuyRate", "SellQty", "SellRate", "LTRate", "%Change", "LTQty"};
	/**
	 * Width of the drawn scroll bar. It is taken from the stretched width and it is the click zone
	 * in pressed.
	 */
	private static final int BAR = 12;

	/** Row height used when bRowHeight is true; otherwise it follows the row font. */
	public int iRowHeight = 14;
	public boolean bRowHeight = false;
	/** Shades every second displayed row. */
	public boolean cellBGColor = false;

	private TableData data;
	private Vector columns = new Vector();
	/**
	 * Each data index appears exactly once. setRow adds it and only removeAll takes indices out.
	 */
	private Vector order = new Vector();	// data indices (Integer) in display order
	// Keyed by data index; the key -1 holds the value for every row.
	private Hashtable rowBg = new Hashtable(), rowFg = new Hashtable(), rowFonts = new Hashtable();
	/**
	 * Indexed by data index, not by display position.
	 */
	private Vector rowColors;
	private Vector listeners = new Vector();
	private Font rowFont = new Font("Dialog", Font.PLAIN, 12), headerFont = new Font("Dialog", Font.BOLD, 12);
	private Color gridColor = Color.lightGray, selBg, selFg;
	private boolean gridOn = true, headerOn = true, stretch = false, ascending, scrolling;
	/**
	 * selRow is a data index (-1 is none), top is the first displayed position, and dragCol is the
	 * pressed header place (-1 is none).
	 */
	private int selectionMode, selRow = -1, top = 0, dragCol = -1;
	/**
	 * Null means unsorted, which lets setRow insert in index order. removeAll resets it.
	 */
	private Column sortCol;
	private Image buffer;

	/**
	 * All settings live here, so they follow the column when it is dragged to another place.
	 */
	private static class Column
	{
		String name = "";
		int width = 100, align, decimals;
		boolean collapsable, sortable = true;
		Color headerBg;
	}

	public Table(int columnCount)
	{
		data = new TableData(columnCount);
		for (int c = 0; c < columnCount; c++)
			columns.addElement(new Column());
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
	}

	/** Called with every key event the table receives. Does nothing here. */
	protected void processKeys(KeyEvent e)
	{
	}

	public void addTableListener(TableListener l)
	{
		listeners.addElement(l);
	}

	// ---- rows and cells (data indices)

	/** Stores a copy of cells, cut or padded with null to the column count; row == getRowCount() appends. */
	public synchronized void setRow(int row, Object[] cells)
	{
		Object[] copy = new Object[data.getColumnCount()];
		// cells must not be null, or arraycopy throws.
		System.arraycopy(cells, 0, copy, 0, Math.min(cells.length, copy.length));
		if (!data.containsRow(row)) {
			// Unsorted rows are shown in index order; once sorted, new rows go to the end.
			int p = order.size();
			while (sortCol == null && p > 0 && index(p - 1) > row) p--;
			order.insertElementAt(Integer.valueOf(row), p);
		}
		data.setRow(row, copy);
		repaint();
	}

	public synchronized void setCell(int row, int col, Object value)
	{
		data.setCell(row, col, value);
		repaint();
	}

	public synchronized Object getCell(int row, int col)
	{
		return data.getCell(row, col);
	}

	public synchronized int getRowCount()
	{
		return data.getRowCount();
	}

	/** Removes every row with its colours and fonts. */
	public synchronized void removeAll()
	{
		data.removeAll();
		order.removeAllElements();
		rowBg.clear();
		rowFg.clear();
		rowFonts.clear();
		selRow = -1;
		top = 0;
		sortCol = null;
		repaint();
	}

	public synchronized int getRowPosition(int rowIndex)
	{
		return order.indexOf(Integer.valueOf(rowIndex));
	}

	public synchronized int getRowIndex(int position)
	{
		return position >= 0 && position < order.size() ? index(position) : -1;
	}

	/** Selects the row and scrolls it into view; fires no event. */
	public synchronized void gotoRow(int rowIndex)
	{
		int p = getRowPosition(rowIndex);
		// A data index that was never set is ignored.
		if (p < 0) return;
		selRow = rowIndex;
		if (p < top) setTop(p);
		else if (p >= top + visibleRows()) setTop(p - visibleRows() + 1);
		repaint();
	}

	/** Whether p (table coordinates) lies on a data row. */
	public synchronized boolean isSelectedRowInTable(Point p)
	{
		// Only the y coordinate is checked, so a point to the right of the last column still
		// counts.
		return positionAt(p.y) >= 0;
	}

	// ---- row appearance (data index, -1 for every row)

	public void setRowBackground(int row, Color c)
	{
		put(rowBg, row, c);
	}

	public void setRowForeground(int row, Color c)
	{
		put(rowFg, row, c);
	}

	public void setRowFont(int row, Font f)
	{
		put(rowFonts, row, f);
	}

	/** One Vector of 7 colours per data index (slots as in SLOTS); they win over the row foreground. */
	public synchronized void setRowForegroundColor(Vector rows)
	{
		rowColors = rows;
		repaint();
	}

	public synchronized void setSelectionMode(int mode)
	{
		selectionMode = mode;
	}

	public synchronized void setSelectionBackground(Color c)
	{
		selBg = c;
		repaint();
	}

	public synchronized void setSelectionForeground(Color c)
	{
		selFg = c;
		repaint();
	}

	// ---- columns and header (current column places)

	/** Titles beyond the column count are ignored. */
	public synchronized void setHeader(String[] names)
	{
		for (int c = 0; c < columns.size(); c++)
			col(c).name = c < names.length && names[c] != null ? names[c] : "";
		repaint();
	}

	public synchronized String[] getHeader()
	{
		String[] names = new String[columns.size()];
		for (int c = 0; c < names.length; c++)
			names[c] = col(c).name;
		return names;
	}

	public synchronized void setHeaderOn(boolean on)
	{
		headerOn = on;
		repaint();
	}

	public synchronized void setHeaderBackground(int col, Color c)
	{
		col(col).headerBg = c;
		repaint();
	}

	public synchronized void setColumnWidth(int col, int width)
	{
		col(col).width = width;
		repaint();
	}

	public synchronized int getColumnWidth(int col)
	{
		return col(col).width;
	}

	/** 0 left, 1 centre, 2 right. */
	public synchronized void setColumnAlignment(int col, int align)
	{
		col(col).align = align;
		repaint();
	}

	/** Only stored: cells arrive already formatted. */
	public synchronized void setDecimalCount(int col, int count)
	{
		col(col).decimals = count;
	}

	public synchronized void setColumnCollapsable(int col, boolean on)
	{
		col(col).collapsable = on;
	}

	/** When on, the column widths are scaled to fill the table width. */
	public synchronized void setColumnStretchOn(boolean on)
	{
		stretch = on;
		repaint();
	}

	public synchronized void setSortingOn(int col, boolean on)
	{
		col(col).sortable = on;
	}

	// ---- grid, fonts, size

	public synchronized void setGridOn(boolean on)
	{
		gridOn = on;
		repaint();
	}

	public synchronized boolean isGridOn()
	{
		return gridOn;
	}

	public synchronized void setGridColor(Color c)
	{
		gridColor = c;
		repaint();
	}

	public synchronized Color getGridColor()
	{
		return gridColor;
	}

	/** key is "rowFont" or "headerFont". */
	public synchronized void setFont(String key, Font f)
	{
		if (key.equals("rowFont")) rowFont = f;
		else if (key.equals("headerFont")) headerFont = f;
		repaint();
	}

	public synchronized Font getFont(String key)
	{
		// Any other key returns null.
		return key.equals("headerFont") ? headerFont : key.equals("rowFont") ? rowFont : null;
	}

	public void setPreferredSize(int width, int height)
	{
		setPreferredSize(new Dimension(width, height));
	}

	// ---- painting

	public void update(Graphics g)
	{
		// Skips AWT's clear of the canvas. paint covers every pixel, so clearing would only add
		// flicker.
		paint(g);
	}

	/** Draws into an off-screen image first, so that frequent updates do not flicker. */
	public synchronized void paint(Graphics g)
	{
		Dimension d = getSize();
		// createImage cannot make an image of zero size, which is the case before layout.
		if (d.width <= 0 || d.height <= 0) return;
		// The image is rebuilt only when the size changes.
		if (buffer == null || buffer.getWidth(null) != d.width || buffer.getHeight(null) != d.height)
			buffer = createImage(d.width, d.height);
		Graphics b = buffer.getGraphics();
		draw(b, d);
		b.dispose();
		g.drawImage(buffer, 0, 0, null);
	}

	private void draw(Graphics g, Dimension d)
	{
		int[] x = edges();
		int n = columns.size(), hh = headerHeight(), rh = rowHeight(), y = hh;
		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		g.setFont(headerFont);
		for (int c = 0; hh > 0 && c < n; c++) {
			g.setColor(col(c).headerBg != null ? col(c).headerBg : getBackground());
			g.fill3DRect(x[c], 0, x[c + 1] - x[c], hh, true);
			g.setColor(getForeground());
			text(g, col(c).name, col(c).align, x[c], 0, x[c + 1] - x[c], hh);
		}
		for (int p = top; p < order.size() && y < d.height; p++, y += rh) {
			int idx = index(p);
			boolean sel = idx == selRow;
			// A row's own colours (the applet paints its selection so) win over the selection colours.
			Color bg = (Color)get(rowBg, idx, sel && selBg != null ? selBg : getBackground());
			// The stripe follows the display position, so it stays alternating after a sort. Each
			// channel is taken to 90%, so 200 becomes 180.
			if (cellBGColor && p % 2 == 1) bg = new Color(bg.getRed() * 9 / 10, bg.getGreen() * 9 / 10, bg.getBlue() * 9 / 10);
			g.setColor(bg);
			g.fillRect(0, y, x[n], rh);
			g.setFont((Font)get(rowFonts, idx, rowFont));
			Color fg = (Color)get(rowFg, idx, sel && selFg != null ? selFg : getForeground());
			for (int c = 0; c < n; c++) {
				Color slot = slotColor(idx, c);
				Object v = data.getCell(idx, c);
				// A slot colour wins over both the row and the selection foreground.
				g.setColor(slot != null ? slot : fg);
				text(g, v == null ? "" : v.toString(), col(c).align, x[c], y, x[c + 1] - x[c], rh);
			}
			if (gridOn) {
				g.setColor(gridColor);
				g.drawLine(0, y + rh - 1, x[n] - 1, y + rh - 1);
			}
		}
		g.setColor(gridColor);
		for (int c = 1; gridOn && c <= n; c++)
			g.drawLine(x[c] - 1, hh, x[c] - 1, y - 1);
		if (hasBar()) {
			int th = d.height - hh, count = order.size();
			g.setColor(Color.lightGray);
			g.fillRect(d.width - BAR, hh, BAR, th);
			g.setColor(Color.gray);
			// Thumb position and height are scaled by count. With 100 rows, 20 visible and th 300,
			// the thumb is 60 high, and top 40 puts it 120 below the header. It is never under 8
			// pixels.
			g.fill3DRect(d.width - BAR, hh + top * th / count, BAR, Math.max(8, visibleRows() * th / count), true);
		}
	}

	private void text(Graphics g, String s, int align, int x, int y, int w, int h)
	{
		FontMetrics fm = g.getFontMetrics();
		int tw = fm.stringWidth(s);
		Graphics cell = g.create(x, y, w, h);
		// 3 pixels of padding at the left or right. The baseline centres the text between ascent
		// and descent.
		cell.drawString(s, align == 2 ? w - tw - 3 : align == 1 ? (w - tw) / 2 : 3, (h + fm.getAscent() - fm.getDescent()) / 2);
		cell.dispose();
	}

	private Color slotColor(int idx, int c)
	{
		// Matched by header title, so the colours follow a moved column, and any column given one
		// of these titles takes them.
		int slot = Arrays.asList(SLOTS).indexOf(col(c).name);
		if (slot < 0 || rowColors == null || idx >= rowColors.size()) return null;
		Vector v = (Vector)rowColors.get(idx);
		return v != null && slot < v.size() ? (Color)v.get(slot) : null;
	}

	// ---- input

	protected void processKeyEvent(KeyEvent e)
	{
		// processKeys sees the event before the registered key listeners.
		processKeys(e);
		super.processKeyEvent(e);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		if (e.getID() == MouseEvent.MOUSE_PRESSED) pressed(e);
		else if (e.getID() == MouseEvent.MOUSE_RELEASED) released(e);
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e)
	{
		// A drag scrolls only if the press started on the bar.
		if (e.getID() == MouseEvent.MOUSE_DRAGGED && scrolling) scrollBarTo(e.getY());
		super.processMouseMotionEvent(e);
	}

	protected void processMouseWheelEvent(MouseWheelEvent e)
	{
		synchronized (this) {
			// Three rows for each wheel notch. A negative rotation scrolls up.
			setTop(top + 3 * e.getWheelRotation());
		}
		super.processMouseWheelEvent(e);
	}

	/** A press on a row selects it and tells the listeners; a press on the header may start a drag. */
	private void pressed(MouseEvent e)
	{
		// Taking focus here is what brings key events to processKeys.
		requestFocus();
		TableEvent ev;
		// Listeners run after the lock is released, so a slow listener does not hold up setRow
		// from other threads.
		synchronized (this) {
			dragCol = -1;
			scrolling = hasBar() && e.getX() >= getSize().width - BAR;
			if (scrolling) {
				scrollBarTo(e.getY());
				return;
			}
			if (e.getY() < headerHeight()) {
				// Only the left button can start a sort or a column move.
				if (e.getButton() == MouseEvent.BUTTON1) dragCol = columnAt(e.getX());
				return;
			}
			int p = positionAt(e.getY());
			if (p < 0) return;
			selRow = index(p);
			int type = e.getButton() == MouseEvent.BUTTON3 ? TableEvent.RIGHT_CLICK : TableEvent.SELECTED;
			// Listeners get a clone of the row's cells.
			ev = new TableEvent(this, data.getRow(selRow).clone(), type, columnAt(e.getX()), p, selRow, e.getPoint());
		}
		repaint();
		for (int i = 0; i < listeners.size(); i++)
			((TableListener)listeners.get(i)).tableSelection(ev);
		// A double click first fires SELECTED and then DOUBLE_CLICK. A right-button double click
		// fires only RIGHT_CLICK.
		if (ev.getType() == TableEvent.SELECTED && e.getClickCount() == 2) {
			ev = new TableEvent(this, ev.getFields(), TableEvent.DOUBLE_CLICK, ev.getColumn(), ev.getRowPos(), ev.getRowIndex(), e.getPoint());
			for (int i = 0; i < listeners.size(); i++)
				((TableListener)listeners.get(i)).tableClicked(ev);
		}
	}

	/** Ends a header press: on the same column it sorts, on another it moves the column there. */
	private void released(MouseEvent e)
	{
		int src, dest;
		synchronized (this) {
			src = dragCol;
			dest = columnAt(e.getX());
			dragCol = -1;
			scrolling = false;
			// Only a press that began on a header and ends over a column does anything.
			if (src < 0 || dest < 0) return;
			if (src == dest) {
				if (col(src).sortable) sort(col(src));
			} else {
				data.swapColumns(src, dest);
				columns.insertElementAt(columns.remove(src), dest);
			}
			repaint();
		}
		// Listeners hear only about moves, not sorts, and only after the lock is released.
		for (int i = 0; src != dest && i < listeners.size(); i++)
			((TableListener)listeners.get(i)).headerDropped(new TableEvent(this, -1, dest), src, dest);
	}

	/** Orders the rows by the column, ascending first and reversed on the next click; numbers before text. */
	private void sort(Column k)
	{
		// Clicking the same column again flips the direction. A new column starts ascending.
		ascending = k != sortCol || !ascending;
		sortCol = k;
		// The place is taken at sort time. A later column move does not re-sort.
		final int c = columns.indexOf(k), sign = ascending ? 1 : -1;
		Collections.sort(order, new Comparator() {
			public int compare(Object a, Object b) {
				Object s = data.getCell(((Integer)a).intValue(), c), t = data.getCell(((Integer)b).intValue(), c);
				Double x = number(s), y = number(t);
				if (x != null && y != null) return sign * x.compareTo(y);
				// Ascending puts numbers before text. Descending reverses the whole order, so text
				// then comes first.
				if (x != null || y != null) return sign * (x != null ? -1 : 1);
				// A null cell compares as the empty string.
				return sign * String.valueOf(s == null ? "" : s).compareToIgnoreCase(String.valueOf(t == null ? "" : t));
			}
		});
	}

	private static Double number(Object v)
	{
		try {
			// Commas are dropped, so "1,234.5" gives 1234.5. A null cell throws here and so counts
			// as text.
			return Double.valueOf(v.toString().trim().replaceAll(",", ""));
		} catch (Exception e) {
			return null;
		}
	}

	// ---- geometry and helpers (callers hold the lock)

	private Column col(int c)
	{
		return (Column)columns.get(c);
	}

	private int index(int position)
	{
		return ((Integer)order.get(position)).intValue();
	}

	private synchronized void put(Hashtable h, int row, Object v)
	{
		// Setting -1 wipes every per-row value in that table, not just the shared one.
		if (row == -1) h.clear();
		h.put(Integer.valueOf(row), v);
		repaint();
	}

	private Object get(Hashtable h, int row, Object def)
	{
		Object v = h.get(Integer.valueOf(row));
		// A row with no own value takes the -1 value, then the default.
		if (v == null) v = h.get(Integer.valueOf(-1));
		return v != null ? v : def;
	}

	private int headerHeight()
	{
		// 4 pixels of padding around the header text.
		return headerOn ? getFontMetrics(headerFont).getHeight() + 4 : 0;
	}

	private int rowHeight()
	{
		return bRowHeight ? iRowHeight : getFontMetrics(rowFont).getHeight() + 2;
	}

	private int visibleRows()
	{
		// At least 1, so the scroll arithmetic never divides by zero or scrolls by nothing.
		return Math.max(1, (getSize().height - headerHeight()) / rowHeight());
	}

	private boolean hasBar()
	{
		return order.size() > visibleRows();
	}

	private void setTop(int t)
	{
		// top stays between 0 and rows minus visible: with 50 rows and 20 visible, 0 to 30. When
		// all rows fit it is 0.
		top = Math.max(0, Math.min(t, order.size() - visibleRows()));
		repaint();
	}

	private synchronized void scrollBarTo(int y)
	{
		int hh = headerHeight();
		// Centres the view on the pointer. With track 300, 100 rows and 20 visible, a point 150
		// below the header gives 50 - 10, so top is 40.
		setTop((y - hh) * order.size() / Math.max(1, getSize().height - hh) - visibleRows() / 2);
	}

	/** Left edges of the columns plus the right edge of the last one. */
	private int[] edges()
	{
		int n = columns.size(), total = 0, sum = 0;
		int[] x = new int[n + 1];
		for (int c = 0; c < n; c++)
			total += col(c).width;
		int avail = getSize().width - (hasBar() ? BAR : 0);
		for (int c = 0; c < n; c++) {
			sum += col(c).width;
			// Scaled from the running sum, so the last edge lands exactly on avail. Widths 100,
			// 100 and 200 in 600 give edges 0, 150, 300 and 600.
			x[c + 1] = stretch && total > 0 ? sum * avail / total : sum;
		}
		return x;
	}

	private int columnAt(int px)
	{
		int[] x = edges();
		for (int c = 0; c < x.length - 1; c++)
			if (px >= x[c] && px < x[c + 1]) return c;
		// A point right of the last column, or left of zero, hits no column.
		return -1;
	}

	private int positionAt(int py)
	{
		int hh = headerHeight();
		// The header area and anything below the last row give -1.
		int p = py < hh ? -1 : top + (py - hh) / rowHeight();
		return p < order.size() ? p : -1;
	}
}
