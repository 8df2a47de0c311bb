/*
 * Builds a plain-text report of the Java runtime, operating system, memory use, server and number
 * of cached folders, and shows it in an editable text area. The dialog becomes visible as soon as
 * it is constructed. Send submits the area's current text to the server; Close only disposes the
 * dialog.
 */
package com;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.CH_co.MessageAction;

/**
 * Shows the diagnostics information of this client and, on Send, sends it to the server (1400).
 */
public class DiagnosticsDialog extends JDialog
{
    private final JTextArea report = new JTextArea(12, 50);
    private final JLabel status = new JLabel(" ");

    public DiagnosticsDialog(MainFrame owner)
    {
        super(owner, "Diagnostics Information");
        Runtime rt = Runtime.getRuntime();
        // Memory used is total minus free, in KB by integer division: a total of 65536000 bytes
        // with 16384000 free gives 49152000 / 1024 = 48000 KB. The server line is the server
        // interface's string form.
        report.setText("Java: " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")\n"
            + "System: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch") + "\n"
            + "Memory: " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB used of " + rt.maxMemory() / 1024 + " KB\n"
            + "Server: " + MainFrame.getServerInterface() + "\n"
            + "Cached folders: " + DataCache.getInstance().getFolders().length + "\n");
        JButton send = new JButton("Send");
        send.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { send(); }
        });
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { dispose(); }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(status);
        buttons.add(send);
        buttons.add(close);
        getContentPane().add(new JScrollPane(report), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pack first so the dialog has its size before it is placed relative to the owner.
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /** Sends the report as shown (the user may add to it); closes once the server has it. */
    void send()
    {
        // This runs from the button's listener on the event thread, so the dialog waits there for
        // the reply.
        ReplyMessage reply = MainFrame.getServerInterface().submitAndFetchReply(new MessageAction(1400, report.getText()), 60000L);
        // A missing reply or any code other than 10400 counts as failure; the dialog stays open so
        // the user can try again.
        if (reply != null && reply.getActionCode() == 10400)
            dispose();
        else
            status.setText("Sending failed.");
    }
}
