package com;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Shows a status source's lines: every interval its timer reads the status and appends it when it
 * contains the filter. The restart button ({@link MonitorTimerAction}) clears the lines and
 * restarts the timer with the current {@link #interval} and {@link #filter}.
 */
public class StatusMonitor extends JPanel
{
    /** Milliseconds between readings, taken on restart. */
    public int interval = 1000;
    /** Text a status must contain to be shown, taken on restart. */
    public String filter = "";
    public final JTextArea lines = new JTextArea(10, 40);
    public final JButton restartButton = new JButton("Restart");
    private final Callable<String> status;
    private String activeFilter = "";
    private final Timer timer;

    public StatusMonitor(Callable<String> status)
    {
        super(new BorderLayout());
        this.status = status;
        lines.setEditable(false);
        add(new JScrollPane(lines), BorderLayout.CENTER);
        add(restartButton, BorderLayout.SOUTH);
        timer = new Timer(interval, new ActionListener() {
            public void actionPerformed(ActionEvent e) { readStatus(); }
        });
        restartButton.addActionListener(new MonitorTimerAction(this));
    }

    private void readStatus()
    {
        try
        {
            String s = status.call();
            if (s != null && s.contains(activeFilter))
                lines.append(s + "\n");
        }
        catch (Exception e)
        {
            lines.append(e + "\n");
        }
    }

    public void removeNotify()
    {
        timer.stop();
        super.removeNotify();
    }

    void applyInterval(int interval)
    {
        timer.setDelay(interval);
        timer.setInitialDelay(interval);
    }

    void applyFilter(String filter)
    {
        activeFilter = filter == null ? "" : filter;
    }

    static void stopTimer(StatusMonitor owner) { owner.timer.stop(); }
    static void startTimer(StatusMonitor owner) { owner.timer.start(); }
    static void clearState(StatusMonitor owner) { owner.lines.setText(""); }
}
