/*
 * Stand-in for the sound device. This machine has no sound card, so this javax.sound MixerProvider
 * (registered in META-INF/services) offers one mixer whose SourceDataLine takes the bytes written
 * to it at the pace of their audio format, as a device would play them, and keeps them.
 */
package sounddevice;

import java.io.ByteArrayOutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Gives one shared mixer whose lines copy each written byte into one static buffer, then sleep for
 * the bytes' playing time.
 */
public class StandInMixerProvider extends MixerProvider
{
    static final Mixer.Info INFO = new Mixer.Info("Stand-in sound device", "stubs", "Takes what is played", "1") { };
    static final StandInMixer MIXER = new StandInMixer();
    private static final ByteArrayOutputStream played = new ByteArrayOutputStream();

    public Mixer.Info[] getMixerInfo()
    {
        return new Mixer.Info[] { INFO };
    }

    public Mixer getMixer(Mixer.Info info)
    {
        if (info == null || info.equals(INFO))
            return MIXER;
        throw new IllegalArgumentException("unknown mixer " + info);
    }

    /** All bytes that the lines of this device have taken so far. */
    public static byte[] played()
    {
        synchronized (played)
        {
            return played.toByteArray();
        }
    }

    public static void clearPlayed()
    {
        synchronized (played)
        {
            played.reset();
        }
    }

    /** Behaviour shared by the mixer and its lines: open state, no controls, no listeners. */
    abstract static class BaseLine implements Line
    {
        volatile boolean open;

        public void open() { open = true; }
        public void close() { open = false; }
        public boolean isOpen() { return open; }
        public Control[] getControls() { return new Control[0]; }
        public boolean isControlSupported(Control.Type type) { return false; }
        public Control getControl(Control.Type type) { throw new IllegalArgumentException("no controls"); }
        /**
         * Listeners are dropped, so no OPEN, CLOSE, START or STOP events are sent, unlike real
         * lines.
         */
        public void addLineListener(LineListener listener) { }
        public void removeLineListener(LineListener listener) { }
    }

    static class StandInMixer extends BaseLine implements Mixer
    {
        private static final Line.Info SOURCE = new DataLine.Info(SourceDataLine.class, new AudioFormat[0], AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

        public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
        public Mixer.Info getMixerInfo() { return INFO; }
        public Line.Info[] getSourceLineInfo() { return new Line.Info[] { SOURCE }; }
        public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
        public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : getTargetLineInfo(); }
        public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
        public boolean isLineSupported(Line.Info info) { return info.getLineClass().isAssignableFrom(SourceDataLine.class); }
        public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
        public Line[] getSourceLines() { return new Line[0]; }
        public Line[] getTargetLines() { return new Line[0]; }
        public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("no synchronization"); }
        public void unsynchronize(Line[] lines) { }
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

        public Line getLine(Line.Info info)
        {
            if (!isLineSupported(info))
                throw new IllegalArgumentException("not supported: " + info);
            return new StandInLine();
        }
    }

    /** Takes the written bytes, waiting as long as the device would need to play them. */
    static class StandInLine extends BaseLine implements SourceDataLine
    {
        private AudioFormat format;
        private volatile boolean running;
        private long written;

        public Line.Info getLineInfo() { return new DataLine.Info(SourceDataLine.class, format); }
        /**
         * The requested buffer size is ignored, and the buffer size always reads 4096.
         */
        public void open(AudioFormat format, int bufferSize) { open(format); }
        public void open(AudioFormat format) { this.format = format; open(); }
        public void open() { if (format == null) format = new AudioFormat(44100f, 16, 2, true, false); super.open(); }
        public void close() { running = false; super.close(); }
        /**
         * Returns at once, whereas a real drain blocks until queued data has played.
         */
        public void drain() { }
        public void flush() { }
        public void start() { running = true; }
        public void stop() { running = false; }
        public boolean isRunning() { return running; }
        public boolean isActive() { return running; }
        public AudioFormat getFormat() { return format; }
        public int getBufferSize() { return 4096; }
        public int available() { return getBufferSize(); }
        public int getFramePosition() { return (int) getLongFramePosition(); }
        public long getLongFramePosition() { return written / Math.max(1, format.getFrameSize()); }
        public long getMicrosecondPosition() { return (long) (getLongFramePosition() * 1000000L / format.getFrameRate()); }
        public float getLevel() { return AudioSystem.NOT_SPECIFIED; }

        /**
         * A length that is not a whole number of frames is accepted, where a real line throws
         * IllegalArgumentException.
         */
        public int write(byte[] b, int off, int len)
        {
            if (!open)
                throw new IllegalStateException("line not open");
            synchronized (played)
            {
                played.write(b, off, len);
            }
            written += len;
            try
            {
                Thread.sleep((long) (1000.0 * len / (format.getFrameSize() * format.getFrameRate())));
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            return len;
        }
    }
}
