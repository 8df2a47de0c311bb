/*
 * A JTree over a FolderTreeModel with its root hidden. It can show a wait cursor and returns the
 * folders held by the selected nodes.
 */
package com;

import java.awt.Cursor;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import com.CH_co.FolderRecord;

/**
 * The tree of folders.
 */
public class FolderTree extends JTree
{
    public FolderTree(FolderTreeModel model)
    {
        super(model);
        setRootVisible(false);
        setShowsRootHandles(true);
    }

    public FolderTreeModel getFolderTreeModel()
    {
        return (FolderTreeModel) getModel();
    }

    /** Shows the wait cursor while busy. */
    public void setBusy(boolean busy)
    {
        setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    public FolderRecord[] getSelectedFolders()
    {
        TreePath[] paths = getSelectionPaths();
        // getSelectionPaths gives null when nothing is selected, which becomes an empty array
        // here.
        FolderRecord[] result = new FolderRecord[paths == null ? 0 : paths.length];
        for (int i = 0; i < result.length; i++)
            result[i] = ((FolderTreeNode) paths[i].getLastPathComponent()).getFolder();
        return result;
    }
}
