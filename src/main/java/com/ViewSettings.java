/*
 * Holds table display presets and applies them to a JTable. The four index constants pick entries
 * of the fixed SETTINGS array through get. applyTo sets only the parts a preset holds. A resize
 * mode of -1, null widths or a sort column of -1 leave that part of the table as it is.
 */
package com;

import java.util.Collections;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

/**
 * How a table is shown: its resize mode, its column widths and the column it is sorted by. A
 * setting may hold only some of these; the others are left as they are.
 */
public class ViewSettings
{
    public static final int FILE_LAYOUT = 0;
    public static final int FILE_COLUMNS = 1;
    public static final int FILE_SORT = 2;
    public static final int SPAM_TABLE = 3;

    /**
     * Indexed by the constants above, so their order must match the order of these entries.
     */
    private static final ViewSettings[] SETTINGS = {
        new ViewSettings(JTable.AUTO_RESIZE_LAST_COLUMN, null, -1, null),
        new ViewSettings(-1, new int[] { 260, 80, 160 }, -1, null),
        new ViewSettings(-1, null, 0, SortOrder.ASCENDING),
        new ViewSettings(JTable.AUTO_RESIZE_LAST_COLUMN, new int[] { 160, 280, 160 }, 2, SortOrder.DESCENDING),
    };

    private final int resizeMode;
    private final int[] widths;
    private final int sortColumn;
    private final SortOrder order;

    ViewSettings(int resizeMode, int[] widths, int sortColumn, SortOrder order)
    {
        this.resizeMode = resizeMode;
        this.widths = widths;
        this.sortColumn = sortColumn;
        this.order = order;
    }

    public static ViewSettings get(int id)
    {
        // An id outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return SETTINGS[id];
    }

    public void applyTo(JTable table)
    {
        if (resizeMode >= 0)
            table.setAutoResizeMode(resizeMode);
        // Extra widths are ignored. For example, three widths on a two-column table set only the
        // first two.
        for (int i = 0; widths != null && i < Math.min(widths.length, table.getColumnCount()); i++)
            table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        // Sorting needs a row sorter, such as the one RecordListView creates, and an existing
        // column. Without either, sorting is skipped. For example, SPAM_TABLE sorts column 2
        // descending only when the table has at least three columns.
        if (sortColumn >= 0 && sortColumn < table.getColumnCount() && table.getRowSorter() != null)
            table.getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(sortColumn, order)));
    }
}
