package com;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.CH_co.DataRecord;
import com.CH_co.FolderPair;
import com.CH_co.FolderSelector;

/**
 * A panel with a folder tree over the cached folders. The given folder pairs go into the data
 * cache first; with containerCreate the tree sits in a scroll pane.
 */
public class FolderTreeComponent extends JPanel
{
    private final FolderTree folderTree;

    public FolderTreeComponent(boolean showHidden, FolderSelector selector, FolderPair[] folders, boolean containerCreate)
    {
        super(new BorderLayout());
        folderTree = new FolderTree(new FolderTreeModel(showHidden, selector));
        if (folders != null)
            for (int i = 0; i < folders.length; i++)
                DataCache.getInstance().addRecords(folders[i].getLibrary() == null ? new DataRecord[] { folders[i].getFolder() }
                    : new DataRecord[] { folders[i].getFolder(), folders[i].getLibrary() }, false);
        folderTree.getFolderTreeModel().reloadChildren(DataCache.getInstance().getFolders());
        add(containerCreate ? new JScrollPane(folderTree) : folderTree, BorderLayout.CENTER);
    }

    public FolderTree getFolderTree()
    {
        return folderTree;
    }
}
