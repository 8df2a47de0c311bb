/*
 * Forwards every action event to the owner's performAction, ignoring the event object itself.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDispatcher implements ActionListener
{
   private final ActionHandler owner;

   ActionDispatcher(ActionHandler owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.performAction();
   }
}
