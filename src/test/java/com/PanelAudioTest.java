/*
 * Plays generated wave files through AudioPlayerPanel with the SourceDataLine setting pointed at
 * StandInMixerProvider, whose played() returns the bytes it has received. The tests cover playing
 * to the end, pausing and stopping partway through, and errors shown in the status label.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sounddevice.StandInMixerProvider;

class PanelAudioTest
{
    @TempDir
    File dir;

    /** A 16-bit mono wave file of the given length; returns its sample bytes. */
    private byte[] wave(File f, double seconds) throws Exception
    {
        AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
        // 44100 frames of 2 bytes make 88200 bytes per second, so 0.2 s gives 17640 bytes and 8820
        // frames.
        byte[] pcm = new byte[(int) (88200 * seconds)];
        for (int i = 0; i < pcm.length; i++)
            pcm[i] = (byte) (i * 7);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2), AudioFileFormat.Type.WAVE, f);
        return pcm;
    }

    private AudioPlayerPanel start(File f) throws Exception
    {
        // The property is set before the panel is built. Clearing the record means each test sees
        // only its own playback.
        System.setProperty("javax.sound.sampled.SourceDataLine", "sounddevice.StandInMixerProvider");
        StandInMixerProvider.clearPlayed();
        AudioPlayerPanel panel = new AudioPlayerPanel(f);
        SwingUtilities.invokeAndWait(() -> panel.playButton.doClick());
        assertTrue(panel.playing, panel.statusLabel.getText());
        return panel;
    }

    @Test
    void playsTheWholeSoundThenResetsTheControls() throws Exception
    {
        File f = new File(dir, "a.wav");
        byte[] pcm = wave(f, 0.2);
        AudioPlayerPanel panel = start(f);
        assertFalse(panel.playButton.isEnabled());
        // Once the thread ends, an empty event-thread task lets queued control updates run before
        // the controls are checked.
        panel.playThread.join(5000);
        SwingUtilities.invokeAndWait(() -> { });
        assertArrayEquals(pcm, StandInMixerProvider.played());
        assertFalse(panel.playing);
        assertTrue(panel.playButton.isEnabled());
        assertFalse(panel.stopButton.isEnabled());
    }

    @Test
    void pauseHoldsAndStopEndsPlayback() throws Exception
    {
        File f = new File(dir, "b.wav");
        // Three seconds outlasts the sleeps below, so playback is still running when it is paused
        // and stopped.
        byte[] pcm = wave(f, 3);
        AudioPlayerPanel panel = start(f);
        Thread.sleep(150);
        SwingUtilities.invokeAndWait(() -> panel.pauseButton.doClick());
        Thread.sleep(150);
        int held = StandInMixerProvider.played().length;
        Thread.sleep(200);
        // No bytes arrive during 200 ms of pause, and the second pause click resumes playback.
        assertEquals(held, StandInMixerProvider.played().length);
        SwingUtilities.invokeAndWait(() -> panel.pauseButton.doClick());
        Thread.sleep(150);
        assertTrue(StandInMixerProvider.played().length > held);
        SwingUtilities.invokeAndWait(() -> panel.stopButton.doClick());
        panel.playThread.join(2000);
        assertFalse(panel.playThread.isAlive());
        assertFalse(panel.playing);
        // Stop ends the thread before the whole sound has been written.
        assertTrue(StandInMixerProvider.played().length < pcm.length);
    }

    @Test
    void errorsReachTheStatusLabel() throws Exception
    {
        File f = new File(dir, "c.wav");
        wave(f, 3);
        AudioPlayerPanel panel = start(f);
        SwingUtilities.invokeAndWait(() -> panel.pauseButton.doClick());
        panel.playThread.interrupt();
        panel.playThread.join(2000);
        // The expected text is the message of the InterruptedException from Thread.sleep, so the
        // paused thread is waiting in a sleep.
        assertEquals("sleep interrupted", panel.statusLabel.getText());
        assertFalse(panel.playing);

        File notSound = new File(dir, "d.wav");
        java.nio.file.Files.write(notSound.toPath(), "not a sound".getBytes());
        // For a file that is not audio, playing must fail and leave a non-blank status.
        AudioPlayerPanel other = new AudioPlayerPanel(notSound);
        SwingUtilities.invokeAndWait(() -> other.playButton.doClick());
        assertFalse(other.playing);
        assertFalse(other.statusLabel.getText().trim().isEmpty());
    }
}
