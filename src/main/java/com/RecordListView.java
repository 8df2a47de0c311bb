package com;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.CH_co.DataRecord;

/**
 * A sortable table of records whose selected rows are records to act on.
 */
public abstract class RecordListView extends JTable
{
    protected RecordListView(TableModel model)
    {
        super(model);
        setAutoCreateRowSorter(true);
        setFillsViewportHeight(true);
    }

    public TableModel getRawModel()
    {
        return getModel();
    }

    /** The selected records, in an array of the records' own class. */
    public abstract DataRecord[] getSelectedItems();

    /** The records of the selected rows, taken from the model's records in view order. */
    protected <T extends DataRecord> T[] selected(T[] records)
    {
        int[] rows = getSelectedRows();
        T[] result = Arrays.copyOf(records, rows.length);
        for (int i = 0; i < rows.length; i++)
            result[i] = records[convertRowIndexToModel(rows[i])];
        return result;
    }
}
