package com;

import javax.swing.ListSelectionModel;

import com.CH_co.DataRecord;

/**
 * The table of a folder's messages; in a file dialog only one message can be selected.
 */
public class MsgActionTable extends RecordListView
{
    public MsgActionTable(MsgTableModel model, boolean inFileDialog)
    {
        super(model);
        if (inFileDialog)
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public DataRecord[] getSelectedItems()
    {
        return selected(((MsgTableModel) getRawModel()).getRecords());
    }
}
