package com;

import javax.swing.JPopupMenu;

import com.CH_co.DataRecord;

/**
 * The table of a folder's files; its pop-up menu downloads the selected files.
 */
public class FileTableSource extends RecordListView
{
    public FileTableSource()
    {
        super(new FileTableModel());
        JPopupMenu menu = new JPopupMenu();
        menu.add(new DownloadAction(this, 0));
        setComponentPopupMenu(menu);
    }

    public DataRecord[] getSelectedItems()
    {
        return selected(((FileTableModel) getRawModel()).getRecords());
    }
}
