package com;

import javax.swing.JPopupMenu;

/**
 * Popup menu shown over a text component; callers fill it with their items.
 */
public class TextPopupMenu extends JPopupMenu
{
}
