package com;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A list and a text field with a reset button that empties the field and clears the selection
 * ({@link ResetAction}).
 */
public class ResettablePanel extends JPanel
{
    public final JList<String> list;
    public final JTextField textField = new JTextField(20);
    public final JButton resetButton = new JButton("Reset");

    public ResettablePanel(String[] items)
    {
        list = new JList<String>(items);
        add(new JScrollPane(list));
        add(textField);
        add(resetButton);
        resetButton.addActionListener(new ResetAction(this));
    }

    static void setText(ResettablePanel owner, String text)
    {
        owner.textField.setText(text);
    }

    static void setSelectedIndex(ResettablePanel owner, int index)
    {
        if (index < 0)
            owner.list.clearSelection();
        else
            owner.list.setSelectedIndex(index);
    }
}
