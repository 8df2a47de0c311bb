/*
 * Forwards an action event to one button in a shared array by calling doClick, so that button
 * fires as if pressed; the index is only checked when the event fires.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

final class ButtonClickAction implements ActionListener {
    private final AbstractButton[] buttons;
    private final int index;

    ButtonClickAction(final AbstractButton[] buttons, final int index) {
        this.buttons = buttons;
        this.index = index;
    }

    public void actionPerformed(final ActionEvent e) {
        buttons[index].doClick();
    }
}
