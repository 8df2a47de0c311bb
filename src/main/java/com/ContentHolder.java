package com;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows one component at a time; after a swap, {@link ValidateRepaintTask} lays out and repaints
 * the content on the event thread.
 */
public class ContentHolder extends JPanel
{
    private final JPanel content = new JPanel(new BorderLayout());

    public ContentHolder()
    {
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }

    public void setContent(Component c)
    {
        content.removeAll();
        content.add(c, BorderLayout.CENTER);
        SwingUtilities.invokeLater(new ValidateRepaintTask(this));
    }

    static JPanel getContent(ContentHolder owner)
    {
        return owner.content;
    }
}
