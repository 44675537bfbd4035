package com.cyvitia.mw.Font;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Three lists (family, style, size) side by side. The panel's own font is kept equal to the pick,
 * so getFont() returns it; a list left untouched keeps that part of the starting font. The lists
 * have their own look-and-feel fonts, so they do not change with the panel's.
 */
public class JFontChooser extends JPanel
{
	/**
	 * Only families installed on this machine. If the starting family is absent, no row is
	 * selected and that family stays.
	 */
	JList jlFamily = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	// The index of each entry is its Font style constant: PLAIN 0, BOLD 1, ITALIC 2, both 3.
	JList jlStyle = new JList(new String[] {"Plain", "Bold", "Italic", "Bold Italic"});
	JList jlSize = new JList();

	public JFontChooser(Font fInitial)
	{
		setFont(fInitial);
		// Row height is size+6 and the dialog's height list runs 12 to 30, hence 6 to 24.
		String[] sizes = new String[19];
		for (int i = 0; i < sizes.length; i++)
			sizes[i] = String.valueOf(i + 6);
		jlSize.setListData(sizes);
		jlFamily.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlStyle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlSize.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		setLayout(new GridLayout(1, 3, 5, 0));
		setPreferredSize(new Dimension(480, 240));
		add(new JScrollPane(jlFamily));
		add(new JScrollPane(jlStyle));
		add(new JScrollPane(jlSize));
		jlFamily.setSelectedValue(fInitial.getFamily(), true);
		// getStyle() is 0 to 3, the same as the list index.
		jlStyle.setSelectedIndex(fInitial.getStyle());
		// A starting size outside 6 to 24 has no entry, so the list starts empty and the size is
		// kept.
		jlSize.setSelectedValue(String.valueOf(fInitial.getSize()), true);

		// Added after the starting selection, so the starting font is returned unchanged until
		// the user picks. A ctrl-click can empty a list; that part of the font then stays.
		jlFamily.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!jlFamily.isSelectionEmpty())
					setFont(new Font((String) jlFamily.getSelectedValue(), getFont().getStyle(), getFont().getSize()));
			}
		});
		jlStyle.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!jlStyle.isSelectionEmpty())
					setFont(getFont().deriveFont(jlStyle.getSelectedIndex()));
			}
		});
		jlSize.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!jlSize.isSelectionEmpty())
					setFont(getFont().deriveFont(Float.parseFloat((String) jlSize.getSelectedValue())));
			}
		});
	}
}
