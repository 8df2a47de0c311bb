package com;

import javax.swing.tree.DefaultMutableTreeNode;

import com.CH_co.FolderRecord;

/**
 * A node of the folder tree holding one folder; the root holds none.
 */
public class FolderTreeNode extends DefaultMutableTreeNode
{
    public FolderTreeNode(FolderRecord folder)
    {
        super(folder);
    }

    public FolderRecord getFolder()
    {
        return (FolderRecord) getUserObject();
    }

    public void removeChildren()
    {
        removeAllChildren();
    }
}
