/*
 * A table model over an array of file records, filled by asking the server for one folder's files.
 * Each row is one record, and the columns are name, size and modification time.
 */
package com;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

import com.CH_co.FileRecord;
import com.CH_co.MessageAction;

/**
 * The files of one folder: name, size and last change.
 */
public class FileTableModel extends AbstractTableModel
{
    private static final String[] COLUMNS = { "Name", "Size", "Modified" };
    private static final Class<?>[] TYPES = { String.class, Long.class, Date.class };

    private FileRecord[] files = new FileRecord[0];

    /** Loads the folder's files from the server (1200); none when there is no reply. */
    public void initData(Long folderId)
    {
        ServerInterface si = MainFrame.getServerInterface();
        ReplyMessage reply = si.submitAndFetchReply(new MessageAction(1200, folderId), 60000L);
        ReplyUtils.handleReply(si, reply);
        // A null reply or any other code leaves the table empty rather than keeping the old rows;
        // a 10200 payload is taken as a FileRecord array.
        files = reply != null && reply.getActionCode() == 10200 ? (FileRecord[]) reply.getPayload() : new FileRecord[0];
        fireTableDataChanged();
    }

    public FileRecord[] getRecords()
    {
        return files;
    }

    public int getRowCount()
    {
        return files.length;
    }

    public int getColumnCount()
    {
        return COLUMNS.length;
    }

    public String getColumnName(int column)
    {
        return COLUMNS[column];
    }

    public Class<?> getColumnClass(int column)
    {
        return TYPES[column];
    }

    public Object getValueAt(int row, int column)
    {
        FileRecord f = files[row];
        // Column 1 boxes the size and column 2 turns the stored milliseconds into a Date, so that
        // each value matches TYPES.
        return column == 0 ? f.name : column == 1 ? Long.valueOf(f.size) : new Date(f.modified);
    }
}
