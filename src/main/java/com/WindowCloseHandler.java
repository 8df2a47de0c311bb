/*
 * The first time its window reports closed, this listener removes one callback handler from the
 * shared registry and then moves the owning chain runner on to the next handler at the stored
 * index.
 */
package com;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.CH_co.CallbackHandler;

/** 
 * When the window closes, deregisters the handler once and notifies the owner.
 */
class WindowCloseHandler 
  extends WindowAdapter
{
  /**
   * Single-element array shared with the creator, so the flag set here is seen by anyone holding
   * the same array, and a repeated close event does nothing.
   */
  private final boolean[] closed;
  private final CallbackHandler handler;
  private final Object key;
  private final CallbackHandler [] handlers;
  private final int index;
  private final HandlerChainRunner owner;
  
  WindowCloseHandler(HandlerChainRunner owner, boolean[] closed, CallbackHandler handler, 
      Object key, CallbackHandler [] handlers, int index)
  {
    super();
    this.owner = owner;
    this.closed = closed;
    this.handler = handler;
    this.key = key;
    this.handlers = handlers;
    this.index = index;
  }
  
  public void windowClosed(WindowEvent e)
  {
    if (!closed[0])
    {
      HandlerChainRunner.getRegistry().unregister(handler, key);
      closed[0] = true;
      HandlerChainRunner.runNext(owner, handlers, index);
    }
  }
}
