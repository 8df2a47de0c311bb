package com;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * A text field with the caller's buttons. Enter in the field clicks the first button
 * ({@link ButtonPanelAction}); the panel's popup menu has one item per button that clicks it
 * ({@link ButtonClickAction}).
 */
public class ButtonPanel extends JPanel
{
    public final JTextField field = new JTextField(20);
    private final JButton[] buttons;

    public ButtonPanel(JButton[] buttons)
    {
        this.buttons = buttons;
        add(field);
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < buttons.length; i++)
        {
            add(buttons[i]);
            JMenuItem item = menu.add(buttons[i].getText());
            item.addActionListener(new ButtonClickAction(buttons, i));
        }
        setComponentPopupMenu(menu);
        field.addActionListener(new ButtonPanelAction(this));
    }

    static void click(ButtonPanel owner)
    {
        owner.buttons[0].doClick();
    }
}
