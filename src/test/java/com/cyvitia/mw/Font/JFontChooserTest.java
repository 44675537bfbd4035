package com.cyvitia.mw.Font;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import org.junit.Test;

public class JFontChooserTest {

    @Test
    public void returnsTheFontPickedInItsLists() {
        JFontChooser chooser = new JFontChooser(null);
        // a size alone keeps the rest of the starting font
        chooser.jlSize.setSelectedValue("20", false);
        assertEquals(20, chooser.getFont().getSize());
        assertEquals(Font.BOLD, chooser.getFont().getStyle());

        String family = (String) chooser.jlFamily.getModel().getElementAt(chooser.jlFamily.getModel().getSize() - 1);
        chooser.jlFamily.setSelectedValue(family, false);
        chooser.jlStyle.setSelectedIndex(Font.ITALIC);
        chooser.jlSize.setSelectedValue("9", false);
        Font f = chooser.getFont();
        assertEquals(family, f.getName());
        assertEquals(Font.ITALIC, f.getStyle());
        assertEquals(9, f.getSize());
    }
}
