/*
 * Builds a panel that lists, for each folder selected in a FolderTree, its cached name and, when
 * the cache also holds a library record under the same id, that library's item count and name. The
 * constructor registers the panel as a DataCache change listener, and each change rebuilds the
 * whole text on the event dispatch thread. The Refresh button starts a WorkspaceRefreshTask, which
 * is handed the panel and can reach its view, selection and button through the static accessors.
 */
package com;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.CH_co.DataRecord;
import com.CH_co.FolderRecord;
import com.CH_co.LibraryRecord;

/**
 * Shows the state of the folders selected in a folder tree, as the data cache has it; Refresh
 * asks the server for their current state (WorkspaceRefreshTask).
 */
public class WorkspacePanel extends JPanel implements ChangeListener
{
    private final FolderTree tree;
    private final StatusView statusView = new StatusView();
    private final JButton refreshButton = new JButton("Refresh");

    public WorkspacePanel(FolderTree tree)
    {
        super(new BorderLayout());
        this.tree = tree;
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { new WorkspaceRefreshTask(WorkspacePanel.this, "WorkspaceRefreshTask").start(); }
        });
        add(new JScrollPane(statusView), BorderLayout.CENTER);
        add(refreshButton, BorderLayout.SOUTH);
        // The constructor never calls stateChanged itself, so the view stays empty until the cache
        // first reports a change.
        DataCache.getInstance().addChangeListener(this);
    }

    static StatusView getStatusView(WorkspacePanel owner)
    {
        return owner.statusView;
    }

    static DataRecord[] getSelectedRecords(WorkspacePanel owner)
    {
        return owner.tree.getSelectedFolders();
    }

    static JButton getRefreshButton(WorkspacePanel owner)
    {
        return owner.refreshButton;
    }

    /** Shows the cached state of the selected folders whenever the cache changes. */
    public void stateChanged(ChangeEvent e)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable() {
                // The event argument is never read, so null is passed when the call is repeated on
                // the event thread.
                public void run() { stateChanged(null); }
            });
            return;
        }
        // Clearing first means each change replaces the text instead of appending to it.
        statusView.clearData();
        DataRecord[] selected = getSelectedRecords(this);
        for (int i = 0; i < selected.length; i++)
        {
            DataCache cache = DataCache.getInstance();
            FolderRecord folder = cache.getFolder(selected[i].id, false);
            LibraryRecord library = cache.getLibrary(selected[i].id);
            // A selected id the cache has no folder for adds no line. Example: folder Docs with
            // library Main holding 3 items gives the line "Docs: 3 items in Main".
            if (folder != null)
                statusView.append(folder.name + (library == null ? "" : ": " + library.itemCount + " items in " + library.name) + "\n");
        }
        statusView.updateView();
    }

    /** The text of the status. */
    static class StatusView extends JTextArea
    {
        StatusView()
        {
            super(6, 30);
            setEditable(false);
        }

        void clearData()
        {
            setText("");
        }

        void updateView()
        {
            revalidate();
            repaint();
        }
    }
}
