package com;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Holds a view with a refresh button above it that refreshes the view
 * ({@link RefreshActionListener}).
 */
public class ViewOwner extends JPanel
{
    public final JButton refreshButton = new JButton("Refresh");
    private final RefreshingPanel view;

    public ViewOwner(RefreshingPanel view)
    {
        super(new BorderLayout());
        this.view = view;
        add(refreshButton, BorderLayout.NORTH);
        add(view, BorderLayout.CENTER);
        refreshButton.addActionListener(new RefreshActionListener(this));
    }

    static RefreshingPanel getView(ViewOwner owner)
    {
        return owner.view;
    }
}
