package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import com.CH_co.FolderPair;
import com.CH_co.FolderRecord;

/**
 * The client's main window: the folder tree with the workspace beside it. A double click (or
 * File, Open) opens the selected folder: a file folder in a FileTableFrame, the spam folder in a
 * window with a MsgSpamTableComponent.
 * <p>
 * Start: {@code java com.MainFrame}, with the server named by the settings of ServerInterface.
 */
public class MainFrame extends JFrame
{
    private static ServerInterface serverInterface;

    private final FolderTreeComponent4Frame treeComponent = new FolderTreeComponent4Frame(false, null, null, true);

    public MainFrame()
    {
        super("Client");
        final FolderTree tree = getFolderTree();
        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.add(new JMenuItem("Open")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { openSelectedFolders(); }
        });
        file.add(new JMenuItem("Refresh")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { refreshFolders(); }
        });
        JMenu help = new JMenu("Help");
        help.add(new DiagnosticsReportAction(this, 0));
        menuBar.add(file);
        menuBar.add(help);
        setJMenuBar(menuBar);
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2) openSelectedFolders(); }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeComponent, new WorkspacePanel(tree));
        split.setDividerLocation(220);
        getContentPane().add(split);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(700, 450);
        setLocationRelativeTo(null);
    }

    public static ServerInterface getServerInterface()
    {
        return serverInterface;
    }

    static void setServerInterface(ServerInterface si)
    {
        serverInterface = si;
    }

    public FolderTree getFolderTree()
    {
        return treeComponent.getFolderTree();
    }

    /** Reloads the folders from the server on a thread of their own. */
    public void refreshFolders()
    {
        new FolderTreeRefreshRunner(getFolderTree()).start();
    }

    void openSelectedFolders()
    {
        FolderRecord[] folders = getFolderTree().getSelectedFolders();
        for (int i = 0; i < folders.length; i++)
            openFolder(folders[i]);
    }

    void openFolder(FolderRecord folder)
    {
        FolderPair pair = new FolderPair(folder, DataCache.getInstance().getLibrary(folder.id));
        if (folder.folderType != FolderRecord.SPAM_FOLDER)
        {
            new FileTableFrame(pair);
            return;
        }
        TableFrame frame = new TableFrame(FolderNaming.getTitle(pair, true), true, true);
        MsgSpamTableComponent table = new MsgSpamTableComponent(false, false, true, false);
        table.setFolder(folder);
        frame.getContentPane().add(table);
        frame.setVisible(true);
    }

    /** Connects to the server that the settings name and opens the main window. */
    public static void main(String[] args)
    {
        setServerInterface(ServerInterface.fromSettings());
        serverInterface.listenForEvents(new LaterInvokeCallback());
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                MainFrame frame = new MainFrame();
                frame.setVisible(true);
                frame.refreshFolders();
            }
        });
    }
}
