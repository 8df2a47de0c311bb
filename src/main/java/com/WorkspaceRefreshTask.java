/*
 * Refreshes the owner's selected records off the event dispatch thread. It first clears the status
 * view. If records are selected, it disables the refresh button, sends a request carrying their
 * ids, and waits while a runner handles any reply on the event dispatch thread. It then disposes
 * of the reply and enables the button again.
 */
package com;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import com.CH_co.IdsSet;
import com.CH_co.MessageAction;
import com.CH_co.RecordUtils;
import com.CH_co.TracedThread;

/** 
 * Thread that sends the request for the owner's selected records so that
 * the remote call does not block the AWT event dispatch thread.
 */
class WorkspaceRefreshTask
  extends TracedThread
{
  private final WorkspacePanel owner;
  
  WorkspaceRefreshTask(WorkspacePanel owner, String name)
  {
    super(name);
    this.owner = owner;
  }
  
  public void runTraced()
  {
    WorkspacePanel.getStatusView(owner).clearData();
    WorkspacePanel.getStatusView(owner).updateView();
    if (WorkspacePanel.getSelectedRecords(owner) != null && WorkspacePanel.getSelectedRecords(owner).length > 0)
    {
      WorkspacePanel.getRefreshButton(owner).setEnabled(false);
      ServerInterface serverInterface = MainFrame.getServerInterface();
      DataCache cache = ServerInterface.getDataCache();
      // Passes a 60000 ms timeout and 3 to submitWithRetries; a null result means no reply
      // arrived, and the update step is skipped.
      ReplyMessage rmsg = serverInterface.submitWithRetries(
            new MessageAction(1305,
              new IdsSet(RecordUtils.getIds(WorkspacePanel.getSelectedRecords(owner)))), 
           
            60000L, 3);
      
      if (rmsg != null)
      {
        try
        {
          // invokeAndWait blocks this thread until the reply has been applied on the event thread.
          // Interruption or an exception inside the runner is ignored.
          SwingUtilities.invokeAndWait(new RefreshReplyRunner(this, rmsg, cache));
        }
        catch (InterruptedException iex)
        {
          // NO_OP
        }
        catch (InvocationTargetException itex)
        {
          // NO_OP
        }
      }
      // Runs whether or not a reply arrived, so the button comes back after a failed request too.
      ReplyUtils.dispose(rmsg);
      WorkspacePanel.getRefreshButton(owner).setEnabled(true);
    }
  }
}
