package com.cyvitia.mw.gui;

import java.awt.Component;
import java.awt.Container;
import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringUtilities
{
	/**
	 * Places the children of parent, whose layout must be a SpringLayout, row by row into a grid of
	 * rows x cols cells. Each column is as wide as its widest child and each row as high as its
	 * highest, so columns and rows differ in size. initX/initY is the top-left margin and xPad/yPad
	 * the gap after each column/row; the parent's preferred size ends one pad past the last cell.
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initX, int initY, int xPad, int yPad)
	{
		SpringLayout layout = (SpringLayout)parent.getLayout();
		SpringLayout.Constraints edges = layout.getConstraints(parent);
		// Pinning the parent's east and south edges to the far springs sets its preferred size.
		edges.setConstraint(SpringLayout.EAST, lineUp(layout, parent, rows, cols, initX, xPad, true));
		edges.setConstraint(SpringLayout.SOUTH, lineUp(layout, parent, rows, cols, initY, yPad, false));
	}

	/**
	 * Sizes and places the columns (across) or the rows (!across) one after another from start, and
	 * returns the spring of the far edge.
	 */
	private static Spring lineUp(SpringLayout layout, Container parent, int rows, int cols, int start, int pad, boolean across)
	{
		// A line is what gets sized: a column when across, a row otherwise. Cells are the children
		// in it.
		int lines = across ? cols : rows, cells = across ? rows : cols;
		Spring edge = Spring.constant(start);
		for (int line = 0; line < lines; line++) {
			Spring size = Spring.constant(0);
			for (int cell = 0; cell < cells; cell++) {
				// rows*cols must not exceed the child count, otherwise getComponent throws.
				SpringLayout.Constraints c = layout.getConstraints(child(parent, cols, across, line, cell));
				size = Spring.max(size, across ? c.getWidth() : c.getHeight());
			}
			for (int cell = 0; cell < cells; cell++) {
				SpringLayout.Constraints c = layout.getConstraints(child(parent, cols, across, line, cell));
				if (across) {
					c.setX(edge);
					c.setWidth(size);
				} else {
					c.setY(edge);
					c.setHeight(size);
				}
			}
			// Each line starts where the one before ended plus pad. With start 5, widths 40 and 60
			// and pad 3, the columns sit at 5 and 48 and the edge is 111.
			edge = Spring.sum(edge, Spring.sum(size, Spring.constant(pad)));
		}
		return edge;
	}

	private static Component child(Container parent, int cols, boolean across, int line, int cell)
	{
		// Children are stored row by row: row r, column k is child r*cols+k. When across, line is
		// the column.
		return across ? parent.getComponent(cell * cols + line) : parent.getComponent(line * cols + cell);
	}
}
