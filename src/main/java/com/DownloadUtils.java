package com;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.CH_co.CallTracer;
import com.CH_co.FileRecord;
import com.CH_co.MessageAction;
import com.CH_co.TracedThread;

/**
 * Downloads files: fetches each file's content from the server (1210) and writes it under the
 * file's name into a folder.
 */
public class DownloadUtils
{
    /** The setting naming a command that opens each downloaded file (none by default). */
    public static final String OPEN_SETTING = "download.open";

    /**
     * Downloads the files into the folder; with no folder given the user picks one. The transfer
     * runs on its own thread; files that could not be had are named in a message.
     */
    public static void downloadFiles(final FileRecord[] files, File folder, final Component parent, final ServerInterface serverInterface)
    {
        if (folder == null)
        {
            JFileChooser chooser = new JFileChooser();
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showDialog(parent, "Download") != JFileChooser.APPROVE_OPTION)
                return;
            folder = chooser.getSelectedFile();
        }
        final File destination = folder;
        new TracedThread("Download")
        {
            public void runTraced()
            {
                final StringBuilder failed = new StringBuilder();
                for (int i = 0; i < files.length; i++)
                    if (!download(files[i], destination, serverInterface))
                        failed.append('\n').append(files[i].name);
                if (failed.length() > 0)
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() { JOptionPane.showMessageDialog(parent, "Could not download:" + failed); }
                    });
            }
        }.start();
    }

    private static boolean download(FileRecord file, File folder, ServerInterface serverInterface)
    {
        ReplyMessage reply = serverInterface.submitAndFetchReply(new MessageAction(1210, file.id), 60000L);
        if (reply == null || reply.getActionCode() != 10210)
            return false;
        File target = new File(folder, file.name);
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(target);
            out.write((byte[]) reply.getPayload());
        }
        catch (IOException e)
        {
            if (CallTracer.enabled)
                CallTracer.entry(DownloadUtils.class, "download()").exception(DownloadUtils.class, 100, e);
            return false;
        }
        finally
        {
            try
            {
                if (out != null)
                    out.close();
            }
            catch (IOException e)
            {
                // the content is written or the write has failed already
            }
        }
        String open = System.getProperty(OPEN_SETTING);
        if (open != null && open.length() > 0)
            new ProcessLauncher(new String[] { open, target.getPath() }, null).start();
        return true;
    }
}
