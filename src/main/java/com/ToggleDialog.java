/*
 * Builds a dialog with the alternate component in the centre and a row below it holding the
 * toggle, the input field and the confirm button. A ToggleFieldsListener is attached to the
 * toggle. It is also run once by hand so the parts start in the state that matches the toggle. The
 * static getters give that listener access to the dialog's private parts.
 */
package com;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A dialog where an option toggle chooses between typing into the input field (the confirm button
 * goes with it) and using the alternate component; {@link ToggleFieldsListener} keeps them in step.
 */
public class ToggleDialog extends JDialog
{
    private final JCheckBox optionToggle;
    private final JButton confirmButton;
    private final JTextField inputField = new JTextField(20);
    private final JComponent alternateComponent;

    public ToggleDialog(Frame parent, String title, String toggleText, String confirmText, JComponent alternateComponent)
    {
        super(parent, title);
        this.optionToggle = new JCheckBox(toggleText);
        this.confirmButton = new JButton(confirmText);
        this.alternateComponent = alternateComponent;
        JPanel fields = new JPanel();
        fields.add(optionToggle);
        fields.add(inputField);
        fields.add(confirmButton);
        getContentPane().add(alternateComponent, BorderLayout.CENTER);
        getContentPane().add(fields, BorderLayout.SOUTH);
        // The listener reads its components through the static getters, so every field must be set
        // before it is built.
        ToggleFieldsListener listener = new ToggleFieldsListener(this);
        optionToggle.addActionListener(listener);
        // Called with a null event, so the listener must not use its event. Without this call the
        // parts would keep their default states until the first click on the toggle.
        listener.actionPerformed(null);
        // Packing comes after every component is added, so the dialog is sized to all of them.
        pack();
    }

    static JCheckBox getOptionToggle(ToggleDialog owner) { return owner.optionToggle; }
    static JButton getConfirmButton(ToggleDialog owner) { return owner.confirmButton; }
    static JTextField getInputField(ToggleDialog owner) { return owner.inputField; }
    static JComponent getAlternateComponent(ToggleDialog owner) { return owner.alternateComponent; }
}
