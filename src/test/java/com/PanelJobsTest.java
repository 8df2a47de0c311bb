/*
 * Exercises a set of Swing panels and helper jobs. Each test builds one component, drives it
 * through its public methods or by dispatching clicks, and checks the resulting icons, borders,
 * list order, clipboard contents or window state. Work that touches shown components goes onto the
 * event dispatch thread through edt. An empty edt call serves as a barrier, so tasks the code
 * under test queued with invokeLater have run before the assertions. Some tests touch process-wide
 * state: the system clipboard, a system property naming a settings file, and registries reached
 * through static getters.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.*;
import javax.swing.text.DefaultEditorKit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.CH_co.CallbackHandler;
import com.CH_co.ListEntry;
import com.CH_co.MsgRecipientInfo;
import com.CH_co.util.ImageIds;

class PanelJobsTest
{
    /**
     * Blocks until r has run on the event thread. If r throws, invokeAndWait reports it as an
     * InvocationTargetException, which fails the calling test.
     */
    static void edt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    void recipientsPanelShowsTheBccNotice() throws Exception
    {
        RecipientsPanel panel = new RecipientsPanel();
        JLabel notice = RecipientsPanel.getNoticeLabel(panel);
        // A recipient info built with true must show the warning icon with some text. Built with
        // false, the same label must be cleared to no icon and an empty string, so the label is
        // reused across calls rather than replaced.
        panel.setRecipientInfo(new MsgRecipientInfo(true));
        assertSame(Images.get(ImageIds.BCC_WARNING), notice.getIcon());
        assertFalse(notice.getText().isEmpty());
        panel.setRecipientInfo(new MsgRecipientInfo(false));
        assertNull(notice.getIcon());
        assertEquals("", notice.getText());
    }

    @Test
    void passwordPanelFollowsCapsLock() throws Exception
    {
        PasswordPanel panel = new PasswordPanel();
        JFrame frame = new JFrame();
        // The frame is packed and shown on the event thread so the panel is displayable while the
        // indicator is checked.
        edt(() -> { frame.add(panel); frame.pack(); frame.setVisible(true); });
        JLabel indicator = PasswordPanel.getCapsLockIndicator(panel);
        boolean on = Toolkit.getDefaultToolkit().getLockingKeyState(java.awt.event.KeyEvent.VK_CAPS_LOCK);
        // The indicator is forced into the wrong state on purpose. After 600 ms the panel is
        // expected to have put it back in line with the real Caps Lock state, so setting it once
        // at construction is not enough.
        edt(() -> indicator.setVisible(!on));
        Thread.sleep(600);
        assertEquals(on, indicator.isVisible());
        edt(frame::dispose);
    }

    @Test
    void paletteMarksTheClickedSwatchAndReportsIt() throws Exception
    {
        // Three swatches are built for the values 1, 2 and 3. The grid panel is the palette's
        // first child, and its children are the swatches in order.
        ColorPalettePanel palette = new ColorPalettePanel("colour", new int[] { 1, 2, 3 });
        List<String> fired = new ArrayList<String>();
        palette.addActionListener(e -> fired.add(e.getActionCommand()));
        JPanel grid = (JPanel) palette.getComponent(0);
        for (int i : new int[] { 1, 2 })
        {
            PaletteSwatch s = (PaletteSwatch) grid.getComponent(i);
            // A synthetic click at (5,5) is dispatched straight to the swatch, so no visible
            // window is needed. After clicking index i, getSelectedIndex must be i, swatch i alone
            // must carry selectedBorder, and the other two must carry normalBorder.
            s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            assertEquals(Integer.valueOf(i), palette.getSelectedIndex());
            for (int j = 0; j < 3; j++)
                assertSame(i == j ? palette.selectedBorder : palette.normalBorder, ((JComponent) grid.getComponent(j)).getBorder());
        }
        // One action event is fired per click, so two clicks give two events, each carrying the
        // command string given to the constructor.
        assertEquals(2, fired.size());
        assertEquals("colour", fired.get(0));
    }

    @Test
    void comboRendererPaintsWithTheSharedHints()
    {
        // Painting through ComboRenderer must leave text antialiasing switched on in the graphics
        // context it was handed.
        Graphics2D g = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB).createGraphics();
        new ComboRenderer().paint(g);
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
    }

    @Test
    void copyActionCopiesTheSelection() throws Exception
    {
        EditorOwner owner = new EditorOwner();
        // The copy action is found under the editor kit's standard key, and its display name must
        // have been set to Copy.
        Action copy = owner.textArea.getActionMap().get(DefaultEditorKit.copyAction);
        assertEquals("Copy", copy.getValue(Action.NAME));
        edt(() -> {
            owner.textArea.setText("hello world");
            owner.textArea.select(0, 5);
            // Selecting offsets 0 to 5 of "hello world" selects "hello". The action must place
            // that on the system clipboard as a string, which overwrites whatever the clipboard
            // held.
            copy.actionPerformed(new ActionEvent(owner.textArea, ActionEvent.ACTION_PERFORMED, null));
        });
        assertEquals("hello", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void entriesAreSortedAndTheStoredOneSelected() throws Exception
    {
        // The settings start with stored id 2.
        EntrySettings settings = new EntrySettings(2L);
        ButtonHandler handler = new ButtonHandler(settings);
        EntriesLoader loader = new EntriesLoader(handler);
        ListEntry[] entries = { new ListEntry(3L, "c"), new ListEntry(1L, "a"), new ListEntry(2L, "b") };
        // The entries arrive as ids 3, 1, 2 with labels c, a, b. Sorting by label gives a, b, c,
        // so the stored id 2 ends up at index 1. The names z, y must come back with y first.
        loader.load(entries, new String[] { "z", "y" });
        // This empty barrier waits for any list update the loader queued on the event thread
        // before the list is read.
        edt(() -> { });
        JList<String> list = ButtonHandler.getList(handler);
        assertEquals("a", list.getModel().getElementAt(0));
        assertEquals("c", list.getModel().getElementAt(2));
        assertEquals(1, list.getSelectedIndex());
        assertEquals("y", ButtonHandler.getNames(handler)[0]);

        // Choosing index 2 (label c, id 3) and clicking the button must write id 3 back into the
        // settings.
        edt(() -> { list.setSelectedIndex(2); handler.button.doClick(); });
        assertEquals(Long.valueOf(3), settings.selectedId);

        settings.selectedId = 9L;
        // Reloading with a single entry whose id 4 does not match the stored 9 leaves nothing
        // selected (-1). A null names array is accepted.
        loader.load(new ListEntry[] { new ListEntry(4L, "d") }, null);
        edt(() -> { });
        assertEquals(1, list.getModel().getSize());
        assertEquals(-1, list.getSelectedIndex());
    }

    @Test
    void settingsWindowClosesAndWritesNothingWhenNotRemembered(@TempDir java.io.File dir) throws Exception
    {
        java.io.File file = new java.io.File(dir, "settings.properties");
        // The settings file location is passed through a system property, which is cleared right
        // after the click so later tests do not inherit it.
        System.setProperty("com.settings.file", file.getPath());
        SettingsOwner owner = new SettingsOwner();
        JFrame frame = new JFrame();
        edt(() -> { frame.add(owner); frame.pack(); frame.setVisible(true); });
        // Clicking close must dispose the frame, so it is no longer displayable, and must not
        // create the settings file.
        edt(owner.closeButton::doClick);
        System.clearProperty("com.settings.file");
        assertFalse(frame.isDisplayable());
        assertFalse(file.exists());
    }

    @Test
    void toggleEnablesTheInputFieldAndConfirmButton() throws Exception
    {
        JList<String> alternate = new JList<String>();
        // The dialog starts with the text field disabled and the alternate list enabled. Toggling
        // the option swaps those two, enables the confirm button and makes it the root pane's
        // default button.
        ToggleDialog dialog = new ToggleDialog(null, "Load", "Type a name", "OK", alternate);
        JTextField field = ToggleDialog.getInputField(dialog);
        assertFalse(field.isEnabled());
        assertTrue(alternate.isEnabled());
        edt(() -> ToggleDialog.getOptionToggle(dialog).doClick());
        assertTrue(field.isEnabled());
        assertTrue(ToggleDialog.getConfirmButton(dialog).isEnabled());
        assertSame(ToggleDialog.getConfirmButton(dialog), dialog.getRootPane().getDefaultButton());
        assertFalse(alternate.isEnabled());
        dialog.dispose();
    }

    @Test
    void statusMonitorRestartsWithItsIntervalAndFilter() throws Exception
    {
        AtomicInteger n = new AtomicInteger();
        // The supplier alternates between bad and ok lines: call 1 gives "bad 1", call 2 gives "ok
        // 2", and so on.
        StatusMonitor monitor = new StatusMonitor(() -> (n.incrementAndGet() % 2 == 0 ? "ok " : "bad ") + n.get());
        // Restarting must clear the existing text, because the old line would fail the check that
        // every line starts with "ok ".
        monitor.lines.setText("old\n");
        monitor.interval = 20;
        monitor.filter = "ok";
        // Restarting applies the 20 ms interval and the ok filter. Over 400 ms at least three
        // lines are expected, and every line must start with "ok ", so lines from the odd calls
        // are dropped.
        edt(monitor.restartButton::doClick);
        Thread.sleep(400);
        // The timer is stopped on the event thread before the text is read, so no more lines
        // arrive during the checks.
        edt(() -> StatusMonitor.stopTimer(monitor));
        String[] lines = monitor.lines.getText().split("\n");
        assertTrue(lines.length >= 3, monitor.lines.getText());
        for (String line : lines)
            assertTrue(line.startsWith("ok "), line);
    }

    @Test
    void menuItemSelectsItsIndexInTheTarget() throws Exception
    {
        JTabbedPane tabs = new JTabbedPane();
        for (String t : new String[] { "a", "b", "c" })
            tabs.addTab(t, new JPanel());
        // Menu item i corresponds to tab i, so clicking item 2 must select tab c at index 2.
        MenuOwner menu = new MenuOwner("Go", new String[] { "a", "b", "c" }, tabs);
        edt(() -> menu.getItem(2).doClick());
        assertEquals(2, tabs.getSelectedIndex());
    }

    @Test
    void handlerChainRunsEachHandlerOnce() throws Exception
    {
        List<Window> shown = new ArrayList<Window>();
        CallbackHandler[] handlers = new CallbackHandler[2];
        for (int i = 0; i < 2; i++)
            handlers[i] = () -> { JDialog d = new JDialog(); shown.add(d); return d; };
        HandlerChainRunner.Registry registry = HandlerChainRunner.getRegistry();
        // Running the chain shows only the first handler's dialog. The registry lists the chain's
        // remaining handlers under the name chain, with the current one first.
        edt(() -> new HandlerChainRunner("chain", handlers).run());
        assertEquals(1, shown.size());
        assertEquals(handlers[0], registry.getHandlers("chain").get(0));

        // Disposing the first dialog advances the chain. The empty edt call waits for the queued
        // follow-up, after which the second dialog is shown and only the second handler is still
        // registered.
        edt(() -> shown.get(0).dispose());
        edt(() -> { });
        assertEquals(2, shown.size());
        assertEquals(1, registry.getHandlers("chain").size());
        assertEquals(handlers[1], registry.getHandlers("chain").get(0));

        // Reporting windowClosed a second time for the first dialog must not start anything more.
        // Each handler therefore runs once even if its close is reported twice.
        edt(() -> { for (java.awt.event.WindowListener l : shown.get(0).getWindowListeners()) l.windowClosed(null); });
        assertEquals(2, shown.size());
        edt(() -> shown.get(1).dispose());
        edt(() -> { });
        // After the last dialog closes, the chain's handler list is empty.
        assertTrue(registry.getHandlers("chain").isEmpty());
    }

    @Test
    void pendingIdIsAddedOnce() throws Exception
    {
        PendingRegistry registry = new PendingRegistry();
        registry.addPending(77L);
        registry.addPending(77L);
        edt(() -> { });
        // Id 77 was added twice but must appear once. Because the pending list is static and may
        // hold ids from elsewhere, only entries equal to 77 are counted.
        assertEquals(1, PendingRegistry.getPendingIds().stream().filter(id -> id == 77L).count());
    }
}
