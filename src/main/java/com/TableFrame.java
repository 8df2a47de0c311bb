package com;

import javax.swing.JFrame;

/**
 * A window for a table component, placed in the middle of the screen.
 */
public class TableFrame extends JFrame
{
    public TableFrame(String title, boolean resizable, boolean disposeOnClose)
    {
        super(title);
        setResizable(resizable);
        setDefaultCloseOperation(disposeOnClose ? DISPOSE_ON_CLOSE : HIDE_ON_CLOSE);
        setSize(640, 400);
        setLocationRelativeTo(null);
    }
}
