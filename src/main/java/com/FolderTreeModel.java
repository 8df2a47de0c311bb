package com;

import javax.swing.tree.DefaultTreeModel;

import com.CH_co.FolderRecord;
import com.CH_co.FolderSelector;

/**
 * The folder tree's model: the root's children are the cached folders that the tree shows
 * (hidden ones, named with a leading dot, only when asked; and those the selector accepts).
 * Changes to the tree are made under its tree lock.
 */
public class FolderTreeModel extends DefaultTreeModel
{
    private final Object treeLock = new Object();
    private final boolean showHidden;
    private final FolderSelector selector;

    public FolderTreeModel(boolean showHidden, FolderSelector selector)
    {
        super(new FolderTreeNode(null));
        this.showHidden = showHidden;
        this.selector = selector;
        DataCache.getInstance().addTreeModel(this);
    }

    public Object getTreeLock()
    {
        return treeLock;
    }

    public FolderTreeNode getRootNode()
    {
        return (FolderTreeNode) getRoot();
    }

    void reloadChildren(FolderRecord[] folders)
    {
        synchronized (treeLock)
        {
            FolderTreeNode root = getRootNode();
            root.removeChildren();
            for (int i = 0; i < folders.length; i++)
                if ((showHidden || !folders[i].name.startsWith(".")) && (selector == null || selector.accept(folders[i])))
                    root.add(new FolderTreeNode(folders[i]));
            nodeStructureChanged(root);
        }
    }
}
