package com;

/**
 * Calls validate() and repaint() on the owner's content component. 
 */
class ValidateRepaintTask 
  implements Runnable
{
  private final ContentHolder owner;
  
  ValidateRepaintTask(ContentHolder owner)
  {
    this.owner = owner;
  }
  
  /**
   * Validate runs first so the repaint draws the newly laid-out content.
   */
  public void run()
  {
    ContentHolder.getContent(owner).validate();
    ContentHolder.getContent(owner).repaint();
  }
}
