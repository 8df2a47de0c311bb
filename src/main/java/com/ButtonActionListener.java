/*
 * Sends each action event to the static ButtonHandler.handleAction with the stored owner,
 * discarding the event details.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{
   private final ButtonHandler owner;

   ButtonActionListener(ButtonHandler owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ButtonHandler.handleAction(this.owner);
   }
}
