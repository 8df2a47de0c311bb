package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Plays a sound file through the system's source data line, with play, pause and stop buttons and
 * a status label that shows errors. The playing happens in an {@link AudioPlayThread}.
 */
public class AudioPlayerPanel extends JPanel
{
    private static final int BUFFER_SIZE = 4096;

    volatile boolean playing;
    volatile boolean paused;
    final JLabel statusLabel = new JLabel(" ");
    final JButton playButton = new JButton("Play");
    final JButton pauseButton = new JButton("Pause");
    final JButton stopButton = new JButton("Stop");
    private final File file;
    AudioPlayThread playThread;

    public AudioPlayerPanel(File file)
    {
        this.file = file;
        add(playButton);
        add(pauseButton);
        add(stopButton);
        add(statusLabel);
        playButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { play(); }
        });
        pauseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { pause(); }
        });
        stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { stop(); }
        });
        setControls(false);
    }

    static int getBufferSize()
    {
        return BUFFER_SIZE;
    }

    /** Opens the file and a line for its format and starts the play thread. */
    public void play()
    {
        if (playing)
            return;
        try
        {
            AudioInputStream ain = AudioSystem.getAudioInputStream(file);
            SourceDataLine line = AudioSystem.getSourceDataLine(ain.getFormat());
            line.open(ain.getFormat());
            line.start();
            playing = true;
            paused = false;
            statusLabel.setText(" ");
            setControls(true);
            playThread = new AudioPlayThread(this, ain, line);
            playThread.start();
        }
        catch (Exception e)
        {
            statusLabel.setText(e.getMessage());
        }
    }

    /** Pauses the playing, or resumes it when paused. */
    public void pause()
    {
        if (playing)
            paused = !paused;
        pauseButton.setText(paused ? "Resume" : "Pause");
    }

    public void stop()
    {
        playing = false;
        paused = false;
    }

    /** Called by the play thread when it ends: puts the controls back for the next play. */
    static void playbackStopped(final AudioPlayerPanel owner)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                owner.paused = false;
                owner.pauseButton.setText("Pause");
                owner.setControls(false);
            }
        });
    }

    private void setControls(boolean busy)
    {
        playButton.setEnabled(!busy);
        pauseButton.setEnabled(busy);
        stopButton.setEnabled(busy);
    }
}
