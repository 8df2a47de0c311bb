package com;

import java.awt.event.ActionListener;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a source's text; its refresh button ({@link RefreshAction}) reads the source again.
 * {@link RefreshOwner} is the same panel with {@link EnableAndRefreshListener}.
 */
public class RefreshingPanel extends JPanel
{
    public final JLabel view = new JLabel();
    public final JButton refreshButton = new JButton("Refresh");
    private final Callable<String> source;

    public RefreshingPanel(Callable<String> source)
    {
        this.source = source;
        add(view);
        add(refreshButton);
        refreshButton.addActionListener(createListener());
        refresh();
    }

    ActionListener createListener()
    {
        return new RefreshAction(this);
    }

    public void refresh()
    {
        try
        {
            view.setText(source.call());
        }
        catch (Exception e)
        {
            view.setText(e.toString());
        }
    }

    static void refresh(RefreshingPanel owner)
    {
        owner.refresh();
    }
}
