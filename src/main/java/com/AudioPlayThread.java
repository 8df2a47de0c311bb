/*
 * Plays audio on its own thread by copying buffer-sized chunks from the input stream to the output
 * line until the stream ends or the owner's playing flag clears. While the owner's paused flag is
 * set it sleeps in 10 ms steps. Both stream and line are closed on every exit path, and then the
 * owner is told that playback stopped.
 */
package com;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.SourceDataLine;

import com.CH_co.CallTracer;
import com.CH_co.TracedThread;

/**
 * This thread handles the playback of the audio file. 
 */
class AudioPlayThread
  extends TracedThread
{
  byte [] buffer = new byte [AudioPlayerPanel.getBufferSize()]; 
  SourceDataLine line;
  AudioInputStream ain;
  private final AudioPlayerPanel owner;
  
  public AudioPlayThread(AudioPlayerPanel owner, AudioInputStream ain, SourceDataLine line) 
  {
    super("Audio Play Thread"); // NOI18N
    this.owner = owner;
    this.ain = ain;
    this.line = line;
  }

  public void runTraced()
  {
    CallTracer trace = null;
    if (CallTracer.enabled)
      trace = CallTracer.entry(getClass(), "PlayThread.run()"); // NOI18N
    int cnt;
    
    try 
    {
      // The read happens before the playing flag is checked, so once stop is requested the chunk
      // just read is dropped and never written.
      while ((cnt = ain.read(buffer, 0, buffer.length)) != -1 && owner.playing)
      {
        if (cnt > 0) 
          line.write(buffer, 0, cnt);
         
        // Poll while playback is paused.
        while (owner.paused)
          Thread.sleep(10);
      }
      // Blocks until the queued audio has played, so closing the line does not cut off its tail.
      line.drain();
    } 
    catch (Throwable t) 
    {
      if (trace != null)
        trace.exception(getClass(), 100, t);
      owner.statusLabel.setText(t.getMessage());
    }
    finally
    {
      try
      {
        ain.close();
      }
      catch (Throwable t)
      {
        // knowingly empty
      }
      try
      {
        line.close();
      }
      catch (Throwable t)
      {
        // knowingly empty
      }      
    }
    
    owner.playing = false;
    AudioPlayerPanel.playbackStopped(owner);
    
    if (trace != null)
      trace.exit(getClass()); 
  }
}
