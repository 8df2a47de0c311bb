/*
 * Opens the diagnostics dialog for the main frame when triggered. The action carries the given
 * action id and is flagged to stay out of the toolbar.
 */
package com;

import java.awt.event.ActionEvent;

import com.CH_co.util.ImageIds;

/**
 * Action for sending Diagnostics Information. 
 */
class DiagnosticsReportAction 
  extends TracedAction
{
  private final MainFrame owner;
  
  public DiagnosticsReportAction(MainFrame owner, int actionId) 
  {
    super(Strings.strings.getString("action_Problem_Reporting"), Images.get(ImageIds.PROBLEM_REPORTING)); // NOI18N
    this.owner = owner;
    putValue("actionId", new Integer(actionId)); // NOI18N
    putValue("ShortDescription", "Send Diagnostics Information"); // NOI18N
    putValue("inToolbar", Boolean.FALSE);
  }
  
  public void performAction(ActionEvent e) 
  {
    new DiagnosticsDialog(owner);
  }
}
