/*
 * Tests the client's frames, folder tree, tables, actions and dialogs against a MessagingServer
 * that serves a temporary data folder. All tests share the server, its folder and one
 * ServerInterface set in MainFrame. A test that swaps the interface restores it in a finally
 * block, and files added by one test are removed afterwards. Swing work goes through edt, and
 * results that arrive later on another thread are awaited with waitFor.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.CH_co.FileRecord;
import com.CH_co.FolderPair;
import com.CH_co.FolderRecord;
import com.CH_co.FolderReference;
import com.CH_co.MessageAction;
import com.CH_co.ReferenceInfo;

import server.MessagingServer;

/** The client against the server stand-in on a data folder made here. */
class ClientTest
{
    @TempDir
    static Path tmp;
    static File data;
    static MessagingServer server;
    static ServerInterface si;

    @BeforeAll
    static void startServer() throws Exception
    {
        // At the start, Docs holds two text files and Spam holds one message file.
        data = tmp.resolve("data").toFile();
        write("Docs/a.txt", "alpha");
        write("Docs/b.txt", "beta");
        write("Spam/m1.eml", "From: win@example.org\nSubject: You won\n\nbody");
        // The server is given 0 as its port, and the client connects to whatever port getPort then
        // reports.
        server = new MessagingServer(data, 0);
        server.start();
        si = new ServerInterface("localhost", server.getPort());
        MainFrame.setServerInterface(si);
    }

    @AfterAll
    static void stop() throws Exception
    {
        server.close();
        for (Window w : Window.getWindows())
            SwingUtilities.invokeAndWait(w::dispose);
    }

    static File write(String path, String text) throws Exception
    {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    static <T> T edt(Callable<T> c) throws Exception
    {
        AtomicReference<T> r = new AtomicReference<T>();
        // Checked exceptions are wrapped so the lambda fits Runnable. The result comes back
        // through the AtomicReference once invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> { try { r.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); } });
        return r.get();
    }

    static void waitFor(BooleanSupplier done) throws Exception
    {
        // Polls up to 200 times at 50 ms, which is about ten seconds. The final assertion makes a
        // timeout fail the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    static FolderRecord folder(String name) throws Exception
    {
        for (FolderRecord f : DataCache.getInstance().getFolders())
            if (f.name.equals(name))
                return f;
        // If the cache lacks the folder, one request with a 5000 timeout goes to the server. Its
        // reply is applied through ReplyUtils, and then the cache is searched again; the result is
        // null if the folder is still missing.
        ReplyUtils.handleReply(si, si.submitAndFetchReply(new MessageAction(1100), 5000));
        for (FolderRecord f : DataCache.getInstance().getFolders())
            if (f.name.equals(name))
                return f;
        return null;
    }

    static <T> T window(Class<T> type)
    {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isDisplayable())
                return type.cast(w);
        return null;
    }

    static String rows(FolderTree tree)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tree.getRowCount(); i++)
            sb.append(tree.getPathForRow(i).getLastPathComponent()).append(';');
        return sb.toString();
    }

    @Test
    void startShowsFoldersAndFollowsServerEvents() throws Exception
    {
        // The test server's port goes into the ServerInterface.PORT_SETTING property before main
        // starts.
        System.setProperty(ServerInterface.PORT_SETTING, String.valueOf(server.getPort()));
        AtomicInteger changes = new AtomicInteger();
        DataCache.getInstance().addChangeListener(e -> changes.incrementAndGet());
        MainFrame.main(new String[0]);
        waitFor(() -> window(MainFrame.class) != null);
        FolderTree tree = window(MainFrame.class).getFolderTree();
        // the start's own refresh has answered before the new folder comes: only an event shows it
        waitFor(() -> changes.get() > 0 && rows(tree).equals("Docs;Spam;"));
        File notes = new File(data, "Notes");
        notes.mkdir();
        // touched again while waiting: an event that comes while a refresh runs is skipped
        waitFor(() -> notes.setLastModified(System.currentTimeMillis()) && rows(tree).equals("Docs;Notes;Spam;"));
        // The frame is closed here so later window(MainFrame.class) look-ups find no leftover.
        SwingUtilities.invokeAndWait(window(MainFrame.class)::dispose);
    }

    @Test
    void treeRefreshKeepsSelectionAndLeavesTreeOnOtherReplies() throws Exception
    {
        // The component is built on the event thread. Each refresh runner runs directly on the
        // test thread, so the rows can be checked right after it.
        FolderTreeComponent4Frame c = edt(() -> new FolderTreeComponent4Frame(false, null, null, true));
        FolderTree tree = c.getFolderTree();
        new FolderTreeRefreshRunner(tree).run();
        assertTrue(rows(tree).matches("Docs;.*Spam;"));
        tree.setSelectionRow(tree.getRowCount() - 1);
        write("Aaa/x.txt", "x");
        new FolderTreeRefreshRunner(tree).run();
        // Aaa sorts before Docs, which moves the selected Spam row down by one. The next assertion
        // checks that the selection followed it.
        assertTrue(rows(tree).startsWith("Aaa;Docs;"));
        assertEquals("Spam", tree.getSelectionPath().getLastPathComponent().toString());
        assertTrue(tree.isEnabled());
        try
        {
            // Every request now gets reply code 10000 with the text "no". With Aaa gone from disk,
            // the refresh must still leave Aaa in the tree.
            MainFrame.setServerInterface(new ServerInterface("localhost", server.getPort()) {
                public ReplyMessage submitAndFetchReply(MessageAction m, long t) { return new ReplyMessage(10000, "no"); }
            });
            new File(data, "Aaa/x.txt").delete();
            new File(data, "Aaa").delete();
            new FolderTreeRefreshRunner(tree).run();
            assertTrue(rows(tree).startsWith("Aaa;"));
            // No server of this test listens on port 1. Refreshing through it must keep the rows
            // and leave the tree enabled.
            MainFrame.setServerInterface(new ServerInterface("localhost", 1));
            new FolderTreeRefreshRunner(tree).run();
            assertTrue(rows(tree).startsWith("Aaa;"));
            assertTrue(tree.isEnabled());
        }
        finally
        {
            MainFrame.setServerInterface(si);
        }
    }

    @Test
    void fileFrameShowsFolderFilesAndDownloadSavesSelected() throws Exception
    {
        FolderRecord docs = folder("Docs");
        FileTableFrame frame = edt(() -> new FileTableFrame(new FolderPair(docs, null)));
        FileTableComponent c = (FileTableComponent) frame.getContentPane().getComponent(0);
        RecordListView table = c.getTableView();
        assertEquals(2, table.getRowCount());
        assertEquals("a.txt", table.getValueAt(0, 0));
        DownloadAction download = new DownloadAction(table, 0);
        // With no row selected, the action must return without opening any dialog.
        edt(() -> { download.actionPerformed(null); return null; });
        assertNull(window(javax.swing.JDialog.class), "no selection, no dialog");
        File target = tmp.resolve("down").toFile();
        target.mkdir();
        edt(() -> { table.setRowSelectionInterval(0, 1); return null; });
        // The action is posted with invokeLater rather than waited on, so the test thread can
        // continue while the chooser dialog is open.
        SwingUtilities.invokeLater(() -> download.actionPerformed(null));
        waitFor(() -> window(javax.swing.JDialog.class) != null);
        edt(() -> {
            // The chooser is taken to be the dialog's first content component.
            JFileChooser chooser = (JFileChooser) window(javax.swing.JDialog.class).getContentPane().getComponent(0);
            chooser.setSelectedFile(target);
            chooser.approveSelection();
            return null;
        });
        // b.txt reaching 4 bytes, the length of "beta", marks the download as done; a.txt is then
        // read back in full.
        waitFor(() -> new File(target, "b.txt").length() == 4);
        assertEquals("alpha", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), "UTF-8"));
    }

    @Test
    void spamTableShowsFolderMessages() throws Exception
    {
        MsgSpamTableComponent c = edt(() -> new MsgSpamTableComponent(false, true, true, true));
        // folder runs on the event thread here, so any server round trip it makes happens there
        // too.
        edt(() -> { c.setFolder(folder("Spam")); return null; });
        assertEquals(1, c.getTableView().getRowCount());
        // Column 0 holds the From header and column 1 the Subject of the single message in Spam.
        assertEquals("win@example.org", c.getTableView().getValueAt(0, 0));
        assertEquals("You won", c.getTableView().getValueAt(0, 1));
    }

    @Test
    void diagnosticsDialogSendsReport() throws Exception
    {
        MainFrame owner = edt(MainFrame::new);
        edt(() -> { new DiagnosticsReportAction(owner, 0).actionPerformed(null); return null; });
        DiagnosticsDialog dialog = window(DiagnosticsDialog.class);
        edt(() -> { dialog.send(); return null; });
        // Sending closes the dialog and leaves a report containing "Java: " in diagnostics.log in
        // the data folder.
        assertFalse(dialog.isDisplayable());
        assertTrue(new String(Files.readAllBytes(new File(data, "diagnostics.log").toPath()), "UTF-8").contains("Java: "));
        SwingUtilities.invokeAndWait(owner::dispose);
    }

    @Test
    void workspaceRefreshShowsSelectedFoldersState() throws Exception
    {
        FolderTreeComponent4Frame c = edt(() -> new FolderTreeComponent4Frame(false, null, null, true));
        folder("Docs");
        WorkspacePanel panel = edt(() -> new WorkspacePanel(c.getFolderTree()));
        // Picks row 0 if Docs heads the row list, and row 1 otherwise.
        edt(() -> { c.getFolderTree().setSelectionRow(rows(c.getFolderTree()).indexOf("Docs;") == 0 ? 0 : 1); return null; });
        write("Docs/c.txt", "gamma");
        edt(() -> { WorkspacePanel.getRefreshButton(panel).doClick(); return null; });
        // Docs has three items now that c.txt exists. Waiting for the button to be enabled again
        // lets the refresh finish.
        waitFor(() -> WorkspacePanel.getStatusView(panel).getText().contains("Docs: 3 items") && WorkspacePanel.getRefreshButton(panel).isEnabled());
        // Removes c.txt so Docs again holds its two files.
        new File(data, "Docs/c.txt").delete();
    }

    @Test
    void referenceToFolderComesFromCacheOtherTypesThrow() throws Exception
    {
        Long id = folder("Spam").id;
        // Type 1 with a folder id yields a FolderReference filled from the cache; its library
        // counts the one message in Spam.
        FolderReference ref = (FolderReference) ReferenceFactory.createReference(new ReferenceInfo((short) 1, id));
        assertEquals("Spam", ref.getFolder().name);
        assertEquals(1, ref.getLibrary().itemCount);
        assertThrows(IllegalArgumentException.class, () -> ReferenceFactory.createReference(new ReferenceInfo((short) 2, id)));
    }

    @Test
    void processLauncherRunsCommandLine() throws Exception
    {
        File made = tmp.resolve("launched").toFile();
        // Runs the touch command of the test machine. waitFor allows for the process ending after
        // run returns.
        new ProcessLauncher(new String[] { "touch", made.getPath() }, null).run();
        waitFor(made::exists);
    }
}
