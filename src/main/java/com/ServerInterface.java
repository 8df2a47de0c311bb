package com;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.CH_co.CallTracer;
import com.CH_co.MessageAction;
import com.CH_co.TracedThread;

/**
 * The client's link to the server. Each request goes over its own socket: the MessageAction is
 * written with Java serialization and the server's ReplyMessage read back.
 * <p>
 * Requests and their replies: 1100 folder list (10100), 1200 a folder's files (10200), 1210 a
 * file's content (10210), 1300 a folder's messages (10300), 1305 records by ids (10305),
 * 1400 diagnostics report (10400), 1500 listen for server events; 10000 is an error reply.
 * <p>
 * The server's host and port come from the settings {@link #HOST_SETTING} and
 * {@link #PORT_SETTING} (Java system properties), which the server stand-in reads too.
 */
public class ServerInterface
{
    public static final String HOST_SETTING = "server.host";
    public static final String PORT_SETTING = "server.port";
    public static final int DEFAULT_PORT = 7471;

    private final String host;
    private final int port;

    public ServerInterface(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    /** The server that the settings name, this machine by default. */
    public static ServerInterface fromSettings()
    {
        return new ServerInterface(System.getProperty(HOST_SETTING, "localhost"), Integer.getInteger(PORT_SETTING, DEFAULT_PORT).intValue());
    }

    public String toString()
    {
        return host + ":" + port;
    }

    public static DataCache getDataCache()
    {
        return DataCache.getInstance();
    }

    /**
     * Sends the message and waits up to timeout milliseconds for the reply; null on timeout or
     * failure.
     */
    public ReplyMessage submitAndFetchReply(MessageAction msg, long timeout)
    {
        Socket socket = null;
        try
        {
            socket = connect(timeout);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(msg);
            out.flush();
            return (ReplyMessage) new ObjectInputStream(socket.getInputStream()).readObject();
        }
        catch (Exception e)
        {
            if (CallTracer.enabled)
                CallTracer.entry(ServerInterface.class, "submitAndFetchReply()").exception(ServerInterface.class, 100, e);
            return null;
        }
        finally
        {
            close(socket);
        }
    }

    /** Sends the message up to retries times until a reply comes; null if none does. */
    public ReplyMessage submitWithRetries(MessageAction msg, long timeout, int retries)
    {
        ReplyMessage reply = null;
        for (int i = 0; reply == null && i < retries; i++)
            reply = submitAndFetchReply(msg, timeout);
        return reply;
    }

    /**
     * Listens for the server's events on a daemon thread and hands each to the handler, until the
     * server closes the link.
     */
    public void listenForEvents(final EventHandler handler)
    {
        TracedThread listener = new TracedThread("ServerEventListener")
        {
            public void runTraced()
            {
                Socket socket = null;
                try
                {
                    socket = connect(0);
                    ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                    out.writeObject(new MessageAction(1500));
                    out.flush();
                    ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                    while (true)
                        handler.handleEvent((EventMessage) in.readObject());
                }
                catch (Exception e)
                {
                    if (CallTracer.enabled)
                        CallTracer.entry(ServerInterface.class, "listenForEvents()").exception(ServerInterface.class, 100, e);
                }
                finally
                {
                    close(socket);
                }
            }
        };
        listener.setDaemon(true);
        listener.start();
    }

    private Socket connect(long timeout) throws java.io.IOException
    {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), (int) timeout);
        socket.setSoTimeout((int) timeout);
        return socket;
    }

    private static void close(Socket socket)
    {
        try
        {
            if (socket != null)
                socket.close();
        }
        catch (java.io.IOException e)
        {
            // nothing left to release
        }
    }
}
