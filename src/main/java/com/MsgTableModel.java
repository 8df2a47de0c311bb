/*
 * Holds one folder's messages as a Swing table model. The constructor caps the column count and,
 * when given a folder id, loads at once through initData. initData asks the server for the
 * folder's messages and passes the reply to ReplyUtils so the data cache sees the records. The
 * model keeps those records only on a 10300 reply. Rows and cells are then read straight from the
 * held array, so the table shows whatever the last load returned.
 */
package com;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

import com.CH_co.MessageAction;
import com.CH_co.MsgRecord;

/**
 * The messages of one folder. It shows the first columnCount of the columns From, Subject and
 * Date.
 */
public class MsgTableModel extends AbstractTableModel
{
    private static final String[] COLUMNS = { "From", "Subject", "Date" };
    private static final Class<?>[] TYPES = { String.class, String.class, Date.class };

    private final int columnCount;
    private MsgRecord[] msgs = new MsgRecord[0];

    public MsgTableModel(Long folderId, int columnCount)
    {
        // Capped at three so the COLUMNS and TYPES lookups stay in range; a request for 5 columns
        // gives 3, and 2 hides Date.
        this.columnCount = Math.min(columnCount, COLUMNS.length);
        if (folderId != null)
            initData(folderId);
    }

    /** Loads the folder's messages from the server (1300); none when there is no reply. */
    public void initData(Long folderId)
    {
        ServerInterface si = MainFrame.getServerInterface();
        // Waits at most 60000 ms, one minute, for the reply.
        ReplyMessage reply = si.submitAndFetchReply(new MessageAction(1300, folderId), 60000L);
        ReplyUtils.handleReply(si, reply);
        // Any other outcome leaves an empty array, so the table shows zero rows instead of stale
        // messages. That includes a null reply after a timeout or failure and a 10000 error reply.
        msgs = reply != null && reply.getActionCode() == 10300 ? (MsgRecord[]) reply.getPayload() : new MsgRecord[0];
        fireTableDataChanged();
    }

    public MsgRecord[] getRecords()
    {
        return msgs;
    }

    public int getRowCount()
    {
        return msgs.length;
    }

    public int getColumnCount()
    {
        return columnCount;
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
        MsgRecord m = msgs[row];
        // The date field is read as milliseconds since the epoch, which gives a Date that matches
        // TYPES[2].
        return column == 0 ? m.from : column == 1 ? m.name : new Date(m.date);
    }
}
