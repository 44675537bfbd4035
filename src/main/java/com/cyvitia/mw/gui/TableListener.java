package com.cyvitia.mw.gui;

import java.util.EventListener;

/**
 * Receives the mouse actions of a Table. Row indices in the events are data indices.
 */
public interface TableListener extends EventListener
{
	/** A press on a data row: type SELECTED (left button) or RIGHT_CLICK, with the mouse point. */
	void tableSelection(TableEvent e);

	/** The second press of a double click (type DOUBLE_CLICK), after its SELECTED event. */
	void tableClicked(TableEvent e);

	/** A header was dragged: column src now sits at dest and the columns between moved by one. */
	void headerDropped(TableEvent e, int src, int dest);
}
