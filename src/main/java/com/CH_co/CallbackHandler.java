package com.CH_co;

import java.awt.Window;

/**
 * A handler that is registered for callbacks while its window is open.
 */
public interface CallbackHandler
{
    /** The window this handler shows; closing it ends the handler's turn. */
    Window getWindow();
}
