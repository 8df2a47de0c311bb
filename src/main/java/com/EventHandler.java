package com;

/**
 * Callback interface for handling events. 
 */
public interface EventHandler
  extends BaseHandler
{
  /**
   * Handles the given event message. 
   * 
   * @param msg 
   */
  void handleEvent(EventMessage msg);
}
