package com;

import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

import com.CH_co.RecordUtils;

/**
 * The folders selected in a folder tree, by id, to select again after the tree is rebuilt.
 */
public class SelectionState
{
    private final List<Long> ids;

    private SelectionState(Long[] ids)
    {
        this.ids = Arrays.asList(ids);
    }

    public static SelectionState save(FolderTree tree)
    {
        return new SelectionState(RecordUtils.getIds(tree.getSelectedFolders()));
    }

    public void restore(FolderTree tree)
    {
        FolderTreeNode root = tree.getFolderTreeModel().getRootNode();
        for (int i = 0; i < root.getChildCount(); i++)
        {
            FolderTreeNode node = (FolderTreeNode) root.getChildAt(i);
            if (ids.contains(node.getFolder().id))
                tree.addSelectionPath(new TreePath(node.getPath()));
        }
    }
}
