// Stand-in for the messaging server (see the class comment below); not part of the client.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.EventMessage;
import com.ReplyMessage;
import com.ServerInterface;
import com.CH_co.DataRecord;
import com.CH_co.FileRecord;
import com.CH_co.FolderRecord;
import com.CH_co.IdsSet;
import com.CH_co.LibraryRecord;
import com.CH_co.MessageAction;
import com.CH_co.MsgRecord;

/**
 * Stand-in for the messaging server (which cannot be had here): a small server on loopback that
 * serves a data folder. Each subfolder of the data folder is a folder; the one named "Spam" is the
 * spam folder, whose files are messages ("From:" and "Subject:" header lines, a blank line, the
 * text), the files of the others are its files. Ids are taken from the paths under the data folder.
 * Diagnostics reports are appended to diagnostics.log in the data folder. A client that asks for
 * events (1500) is told of each change in the data folder.
 * <p>
 * Each connection carries one MessageAction and its ReplyMessage, Java serialized; the request
 * codes are those listed in com.ServerInterface. Start: {@code java server.MessagingServer <data folder>},
 * port from the setting com.ServerInterface.PORT_SETTING.
 */
public class MessagingServer
{
    private final File data;
    private final ServerSocket serverSocket;
    private final List<ObjectOutputStream> eventListeners = new CopyOnWriteArrayList<ObjectOutputStream>();

    /** Listens on the given loopback port (0: any free port) for requests on the data folder. */
    public MessagingServer(File data, int port) throws IOException
    {
        this.data = data.getAbsoluteFile();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort()
    {
        return serverSocket.getLocalPort();
    }

    /** Serves on daemon threads until closed. */
    public void start()
    {
        daemon(new Runnable() { public void run() { watch(); } });
        daemon(new Runnable() { public void run() { acceptAll(); } });
    }

    public void close() throws IOException
    {
        serverSocket.close();
    }

    public static void main(String[] args) throws Exception
    {
        File data = new File(args[0]);
        if (!data.isDirectory())
            throw new IllegalArgumentException("Not a folder: " + data);
        MessagingServer server = new MessagingServer(data, Integer.getInteger(ServerInterface.PORT_SETTING, ServerInterface.DEFAULT_PORT).intValue());
        System.out.println("Serving " + server.data + " on port " + server.getPort());
        server.start();
        Thread.currentThread().join();
    }

    private static void daemon(Runnable r)
    {
        Thread t = new Thread(r, "MessagingServer");
        t.setDaemon(true);
        t.start();
    }

    private void acceptAll()
    {
        try
        {
            while (true)
            {
                final Socket socket = serverSocket.accept();
                daemon(new Runnable() { public void run() { serve(socket); } });
            }
        }
        catch (IOException e)
        {
            // closed
        }
    }

    private void serve(Socket socket)
    {
        try
        {
            MessageAction msg = (MessageAction) new ObjectInputStream(socket.getInputStream()).readObject();
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            if (msg.getCode() == 1500)
            {
                out.flush();
                eventListeners.add(out);
                return;
            }
            ReplyMessage reply;
            try
            {
                reply = reply(msg);
            }
            catch (Exception e)
            {
                reply = new ReplyMessage(10000, String.valueOf(e));
            }
            out.writeObject(reply);
            out.flush();
            socket.close();
        }
        catch (Exception e)
        {
            System.err.println("MessagingServer: " + e);
        }
    }

    ReplyMessage reply(MessageAction msg) throws IOException
    {
        switch (msg.getCode())
        {
            case 1100:
            {
                List<DataRecord> records = new ArrayList<DataRecord>();
                for (File dir : folders())
                {
                    records.add(folder(dir));
                    records.add(library(dir));
                }
                return new ReplyMessage(10100, records.toArray(new DataRecord[records.size()]));
            }
            case 1200:
            {
                File[] files = files(folderById((Long) msg.getPayload()));
                FileRecord[] records = new FileRecord[files.length];
                for (int i = 0; i < files.length; i++)
                    records[i] = file(files[i]);
                return new ReplyMessage(10200, records);
            }
            case 1210:
                return new ReplyMessage(10210, Files.readAllBytes(item((Long) msg.getPayload()).toPath()));
            case 1300:
            {
                File[] files = files(folderById((Long) msg.getPayload()));
                MsgRecord[] records = new MsgRecord[files.length];
                for (int i = 0; i < files.length; i++)
                    records[i] = message(files[i]);
                return new ReplyMessage(10300, records);
            }
            case 1305:
            {
                List<DataRecord> records = new ArrayList<DataRecord>();
                for (Long id : ((IdsSet) msg.getPayload()).ids)
                {
                    File f = item(id);
                    if (f.isDirectory())
                    {
                        records.add(folder(f));
                        records.add(library(f));
                    }
                    else
                        records.add(isSpam(f.getParentFile()) ? message(f) : file(f));
                }
                return new ReplyMessage(10305, records.toArray(new DataRecord[records.size()]));
            }
            case 1400:
            {
                FileOutputStream log = new FileOutputStream(new File(data, "diagnostics.log"), true);
                try
                {
                    log.write(("--- " + new java.util.Date() + "\n" + msg.getPayload() + "\n").getBytes("UTF-8"));
                }
                finally
                {
                    log.close();
                }
                return new ReplyMessage(10400, null);
            }
            default:
                return new ReplyMessage(10000, "Unknown request " + msg.getCode());
        }
    }

    private File[] folders()
    {
        File[] dirs = data.listFiles(File::isDirectory);
        return dirs == null ? new File[0] : dirs;
    }

    private static File[] files(File folder)
    {
        File[] files = folder.listFiles(File::isFile);
        if (files == null)
            return new File[0];
        Arrays.sort(files);
        return files;
    }

    private Long id(File f)
    {
        return Long.valueOf(data.toPath().relativize(f.toPath()).toString().replace('\\', '/').hashCode() & 0xffffffffL);
    }

    private File folderById(Long id) throws IOException
    {
        for (File dir : folders())
            if (id(dir).equals(id))
                return dir;
        throw new IOException("No folder " + id);
    }

    /** The folder or the folder's file with this id. */
    private File item(Long id) throws IOException
    {
        for (File dir : folders())
        {
            if (id(dir).equals(id))
                return dir;
            for (File f : files(dir))
                if (id(f).equals(id))
                    return f;
        }
        throw new IOException("No item " + id);
    }

    private static boolean isSpam(File dir)
    {
        return dir.getName().equalsIgnoreCase("Spam");
    }

    private FolderRecord folder(File dir)
    {
        return new FolderRecord(id(dir), dir.getName(), isSpam(dir) ? FolderRecord.SPAM_FOLDER : FolderRecord.FILE_FOLDER);
    }

    private LibraryRecord library(File dir)
    {
        return new LibraryRecord(id(dir), data.toPath().relativize(dir.toPath()).toString(), files(dir).length);
    }

    private FileRecord file(File f)
    {
        return new FileRecord(id(f), f.getName(), f.length(), f.lastModified());
    }

    private MsgRecord message(File f) throws IOException
    {
        String from = "", subject = f.getName();
        BufferedReader in = new BufferedReader(new FileReader(f));
        try
        {
            for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine())
            {
                if (line.regionMatches(true, 0, "From:", 0, 5))
                    from = line.substring(5).trim();
                else if (line.regionMatches(true, 0, "Subject:", 0, 8))
                    subject = line.substring(8).trim();
            }
        }
        finally
        {
            in.close();
        }
        return new MsgRecord(id(f), from, subject, f.lastModified());
    }

    /** Tells the event listeners of each change in the data folder and its folders. */
    private void watch()
    {
        try
        {
            WatchService watcher = FileSystems.getDefault().newWatchService();
            register(watcher, data.toPath());
            for (File dir : folders())
                register(watcher, dir.toPath());
            while (true)
            {
                WatchKey key = watcher.take();
                for (WatchEvent<?> event : key.pollEvents())
                {
                    Path changed = ((Path) key.watchable()).resolve(String.valueOf(event.context()));
                    if (changed.toFile().isDirectory() && changed.getParent().equals(data.toPath()))
                    {
                        try
                        {
                            register(watcher, changed);
                        }
                        catch (IOException e)
                        {
                            // gone again
                        }
                    }
                    if (!changed.getFileName().toString().equals("diagnostics.log"))
                        tell(new EventMessage(event.kind().name() + " " + data.toPath().relativize(changed)));
                }
                key.reset();
            }
        }
        catch (Exception e)
        {
            System.err.println("MessagingServer: no events: " + e);
        }
    }

    private static void register(WatchService watcher, Path dir) throws IOException
    {
        dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
    }

    private void tell(EventMessage event)
    {
        for (ObjectOutputStream out : eventListeners)
        {
            try
            {
                out.writeObject(event);
                out.flush();
            }
            catch (IOException e)
            {
                eventListeners.remove(out);
            }
        }
    }
}
