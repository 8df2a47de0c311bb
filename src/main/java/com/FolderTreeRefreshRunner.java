package com;

import com.CH_co.CallTracer;
import com.CH_co.MessageAction;
import com.CH_co.TracedThread;

/** 
 * A common refresh method for refreshing the folder tree in another thread.
 * <p>
 * Threading is used to prevent blocking of the AWT event dispatch thread
 */
public class FolderTreeRefreshRunner extends TracedThread
{
  /**
   * Reference to the folder tree, used to sync folder display.
   */
  private FolderTree folderTree;

  /**
   * Used to prevent refreshes from stepping on top of one another.
   */
  private static boolean refreshing = false;

  private static final Object refreshLock = new Object();

  /**
   * Prevent multiple refresh threads from having the same name.
   */
  private static int instanceCount;
  
  /**
   * Whether to also reload the children from the data cache after a
   * successful refresh.
   */
  private boolean refreshChildren = true;
  
  
  /**
   * Constructor for FolderTreeRefreshRunner.
   */
  public FolderTreeRefreshRunner(FolderTree folderTree)
  {
    this(folderTree, true);
  }
  
  /**
   * Constructor for FolderTreeRefreshRunner.
   */
  public FolderTreeRefreshRunner(FolderTree folderTree, boolean refreshChildren)
  {
    super("FolderTreeRefreshRunner # " + instanceCount);
    CallTracer trace = null;
    if (CallTracer.enabled)
      trace = CallTracer.entry(FolderTreeRefreshRunner.class, "FolderTreeRefreshRunner(FolderTree folderTree)"); // NOI18N
    if (trace != null)
      trace.args(folderTree);
    
    // Only feeds thread names; the modulo wraps the counter to zero before it can overflow, e.g.
    // 2147483645 becomes 2147483646 % 2147483646 = 0.
    instanceCount = ++instanceCount % 2147483646;
    this.folderTree = folderTree;
    this.refreshChildren = refreshChildren;
    
    // Daemon so a pending refresh does not keep the JVM running at exit.
    this.setDaemon(true);
    
    if (trace != null)
      trace.exit(FolderTreeRefreshRunner.class);
  }

  /*-- THREAD EXECUTION -----------------------------------------------*/
  
  /**
   * Perform a fresh loading of the FolderTree.
   */
  public void runTraced()
  {
    CallTracer trace = null;
    if (CallTracer.enabled)
      trace = CallTracer.entry(FolderTreeRefreshRunner.class, "FolderTreeRefreshRunner.runTraced()"); // NOI18N
    /*-------------------------------------------------------------------*/
    boolean startTask = false;
    // Skip if another refresh is already running.
    Thread.yield();
    // Only one refresh runs at a time; a thread that finds one in progress skips its work rather
    // than waiting.
    synchronized(refreshLock)
    {
      if (!refreshing)
      {
        startTask = true;
        refreshing = true;
      }
    }

    if (startTask)
    {
      try
      {
        final long TIMEOUT = 60000L;
        // Tree changes happen under the model's tree lock, held only briefly so the server call
        // below runs without it.
        Object guiMonitor = folderTree.getFolderTreeModel().getTreeLock();
        
        boolean needsRefresh = false;
        SelectionState selMgr = null;
        FolderTreeModel ftModel = null;
        FolderTreeNode root = null;
        // Show busy cursor
        synchronized(guiMonitor)
        {
          folderTree.setBusy(true);
          folderTree.setEnabled(false);
          selMgr =  SelectionState.save(folderTree);
          ftModel = folderTree.getFolderTreeModel();
          root = ftModel.getRootNode();
        }
        MessageAction msg = new MessageAction(1100);
        // Waits up to 60 seconds; a null reply leaves the tree untouched.
        ReplyMessage rmsg = MainFrame.getServerInterface().submitAndFetchReply(msg, TIMEOUT);
        
        // Children are cleared only for reply code 10100; any other non-null reply still goes
        // through handleReply.
        if (rmsg == null)
          needsRefresh = false;
        // if changes made it TO the FolderTree, then redraw...
        else if (rmsg.getActionCode() == 10100)
          needsRefresh = true;
          
        synchronized(guiMonitor)
        {
          if (needsRefresh)
          {
            // The structure change is announced before children are reloaded, so the view never
            // shows the old children under the emptied root.
            root.removeChildren();
            ftModel.nodeStructureChanged(root);
            if(refreshChildren)
              DataCache.getInstance().reloadChildren();
          }
        }
        ReplyUtils.handleReply(MainFrame.getServerInterface(), rmsg);
        
        synchronized(guiMonitor)
        {
          // Puts back the selection saved before the refresh, now that nodes may have been
          // reloaded.
          selMgr.restore(folderTree);
          folderTree.setEnabled(true);
          folderTree.setBusy(false);
        }
        refreshing = false;
      }
      catch (Throwable t)
      {
        if (trace != null)
          trace.exception(FolderTreeRefreshRunner.class, 100, t);
        folderTree.setEnabled(true);
        folderTree.setBusy(false);
      }
      // Cleared again under the lock so that after a failure later refreshes can still start.
      synchronized(refreshLock)
      {
        refreshing = false;
      }
    }
    if (trace != null)
      trace.exit(FolderTreeRefreshRunner.class);
  }
}
