/*
 * Checks that buttons, a text field, a popup menu item, document edits and list selection in
 * several panel and dialog classes reach the code given to them. Every event-thread step goes
 * through PanelJobsTest.edt.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.*;

import org.junit.jupiter.api.Test;

class PanelForwardersTest
{
    @Test
    void buttonsReachTheirOwnersActions() throws Exception
    {
        AtomicInteger n = new AtomicInteger();
        // Each of the four owners and two dialogs gets a callback that adds 1, so one click on
        // each gives 6.
        ActionHandler[] owners = { new ActionHandler("a", n::incrementAndGet), new DispatchOwner("b", n::incrementAndGet),
            new ForwardOwner("c", n::incrementAndGet), new OwnerPanel("d", n::incrementAndGet) };
        ActionDialog[] dialogs = { new ActionDialog(null, "e", "Do", n::incrementAndGet), new OwnerDialog(null, "f", "Do", n::incrementAndGet) };
        PanelJobsTest.edt(() -> {
            for (ActionHandler o : owners)
                o.button.doClick();
            for (ActionDialog d : dialogs)
                d.actionButton.doClick();
        });
        assertEquals(6, n.get());

        JButton[] buttons = { new JButton("one"), new JButton("two") };
        buttons[0].addActionListener(e -> n.addAndGet(10));
        buttons[1].addActionListener(e -> n.addAndGet(100));
        ButtonPanel panel = new ButtonPanel(buttons);
        PanelJobsTest.edt(() -> {
            panel.field.postActionEvent();
            ((JMenuItem) panel.getComponentPopupMenu().getComponent(1)).doClick();
            dialogs[1].setVisible(true);
            dialogs[1].closeButton.doClick();
        });
        // The field's action and the popup's second item add 110 between them, so each reached one
        // of the two buttons: 6 + 10 + 100 = 116.
        assertEquals(116, n.get());
        // Closing dialog f disposes it.
        assertFalse(dialogs[1].isDisplayable());
    }

    @Test
    void documentRefreshAndSelectionOwners() throws Exception
    {
        for (EditablePanel p : new EditablePanel[] { new EditablePanel(), new DocumentSyncHandler() })
        {
            // In both panel types, Save starts disabled and a text change enables it.
            assertFalse(p.saveButton.isEnabled());
            PanelJobsTest.edt(() -> p.textArea.setText("x"));
            assertTrue(p.saveButton.isEnabled());
        }

        AtomicInteger n = new AtomicInteger();
        RefreshOwner owner = new RefreshOwner(() -> "v" + n.incrementAndGet());
        owner.setEnabledState(false);
        PanelJobsTest.edt(owner.refreshButton::doClick);
        assertTrue(owner.view.isEnabled());
        // One click leaves "v2", so the supplier has run twice by then.
        assertEquals("v2", owner.view.getText());
        RefreshingPanel plain = new RefreshingPanel(() -> "w" + n.incrementAndGet());
        ViewOwner viewOwner = new ViewOwner(plain);
        PanelJobsTest.edt(() -> { plain.refreshButton.doClick(); viewOwner.refreshButton.doClick(); });
        // n stood at 2, so "w5" is the third value handed out since then.
        assertEquals("w5", plain.view.getText());

        SelectionOwner sel = new SelectionOwner(new String[] { "a", "b" });
        PanelJobsTest.edt(() -> sel.list.setSelectedIndex(1));
        // Selecting an entry copies its text into the field.
        assertEquals("b", sel.textField.getText());
        PanelJobsTest.edt(sel.resetButton::doClick);
        assertEquals("", sel.textField.getText());
        assertEquals(-1, sel.list.getSelectedIndex());
    }

    @Test
    void contentHolderLaysOutNewContent() throws Exception
    {
        ContentHolder holder = new ContentHolder();
        JFrame frame = new JFrame();
        JLabel label = new JLabel("content");
        PanelJobsTest.edt(() -> { frame.add(holder); frame.setSize(200, 100); frame.setVisible(true); holder.setContent(label); });
        // An empty event-thread task lets the layout queued by setContent finish before the label
        // is checked.
        PanelJobsTest.edt(() -> { });
        assertTrue(label.isValid());
        // The label ends up the same size as what getContent returns for the holder.
        assertEquals(ContentHolder.getContent(holder).getSize(), label.getSize());
        PanelJobsTest.edt(frame::dispose);
    }
}
