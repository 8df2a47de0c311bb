package com;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.CH_co.FolderRecord;

/**
 * A panel with a record table in a scroll pane, shown as the given settings say, and an optional
 * title bar with the folder's name. Setting a folder loads its records through initDataModel.
 */
public abstract class TableComponentBase extends JPanel
{
    private final RecordListView table;
    private final JLabel title = new JLabel(" ");

    public TableComponentBase(RecordListView table, ViewSettings layout, ViewSettings columns, ViewSettings sort,
                              boolean showTitleBar, boolean showInnerBorder, boolean showBorder)
    {
        super(new BorderLayout());
        this.table = table;
        ViewSettings[] settings = { layout, columns, sort };
        for (int i = 0; i < settings.length; i++)
            if (settings[i] != null)
                settings[i].applyTo(table);
        if (showTitleBar)
            add(title, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(table);
        if (!showInnerBorder)
            scroll.setBorder(BorderFactory.createEmptyBorder());
        if (showBorder)
            setBorder(BorderFactory.createEtchedBorder());
        add(scroll, BorderLayout.CENTER);
    }

    public RecordListView getTableView()
    {
        return table;
    }

    public void setFolder(FolderRecord folder)
    {
        title.setText(folder.name);
        initDataModel(folder.id);
    }

    public abstract void initDataModel(Long folderId);

    public abstract String getComponentName();
}
