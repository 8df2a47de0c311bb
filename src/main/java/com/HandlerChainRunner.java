/*
 * Shows a list of callback handlers' windows one at a time. runNext registers the handler at the
 * given index under the chain's key, attaches a close listener and shows the window; the listener
 * is handed index + 1 so it can go on. A shared static Registry records which handlers are active
 * for each key.
 */
package com;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.CH_co.CallbackHandler;

/**
 * Runs handlers one after another: each is registered under the chain's key and its window shown;
 * when that window closes, {@link WindowCloseHandler} unregisters it and the next one runs.
 */
public class HandlerChainRunner
{
    private static final Registry registry = new Registry();

    private final Object key;
    private final CallbackHandler[] handlers;

    public HandlerChainRunner(Object key, CallbackHandler[] handlers)
    {
        this.key = key;
        this.handlers = handlers;
    }

    public void run()
    {
        runNext(this, handlers, 0);
    }

    public static Registry getRegistry()
    {
        return registry;
    }

    /** Runs handlers[index], if there is one. */
    static void runNext(HandlerChainRunner owner, CallbackHandler[] handlers, int index)
    {
        // Running past the end stops the chain; an empty handlers array shows nothing.
        if (index >= handlers.length)
            return;
        CallbackHandler handler = handlers[index];
        // The handler is registered before its window appears, so the registry lists it while the
        // window is open.
        registry.register(handler, owner.key);
        Window window = handler.getWindow();
        // The listener receives the owner, key, array and next index, so the chain can continue
        // from it.
        window.addWindowListener(new WindowCloseHandler(owner, new boolean[1], handler, owner.key, handlers, index + 1));
        window.setVisible(true);
    }

    /** The handlers registered under each key. */
    public static class Registry
    {
        private final Map<Object, List<CallbackHandler>> handlers = new HashMap<Object, List<CallbackHandler>>();

        public synchronized void register(CallbackHandler handler, Object key)
        {
            List<CallbackHandler> list = handlers.get(key);
            // A key's list is created on its first registration, and the same handler may be
            // listed more than once.
            if (list == null)
                handlers.put(key, list = new ArrayList<CallbackHandler>());
            list.add(handler);
        }

        public synchronized void unregister(CallbackHandler handler, Object key)
        {
            List<CallbackHandler> list = handlers.get(key);
            // Only one occurrence is removed, and a key is dropped once its list empties, so the
            // map holds only keys that have handlers; an unknown handler or key changes nothing.
            if (list != null && list.remove(handler) && list.isEmpty())
                handlers.remove(key);
        }

        public synchronized List<CallbackHandler> getHandlers(Object key)
        {
            List<CallbackHandler> list = handlers.get(key);
            // Returns a copy, empty for an unknown key, so callers can iterate it while handlers
            // register or unregister.
            return list == null ? new ArrayList<CallbackHandler>() : new ArrayList<CallbackHandler>(list);
        }
    }
}
