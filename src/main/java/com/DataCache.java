package com;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.CH_co.DataRecord;
import com.CH_co.FolderRecord;
import com.CH_co.IdsSet;
import com.CH_co.LibraryRecord;
import com.CH_co.MessageAction;

/**
 * The client's copy of the server's folders and libraries, kept by id.
 * Folder trees register their models to be rebuilt from the cached folders; change listeners hear
 * of every change.
 */
public class DataCache
{
    private static DataCache instance;

    private final Map<Long, FolderRecord> folders = new LinkedHashMap<Long, FolderRecord>();
    private final Map<Long, LibraryRecord> libraries = new LinkedHashMap<Long, LibraryRecord>();
    private final List<FolderTreeModel> treeModels = new CopyOnWriteArrayList<FolderTreeModel>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public static synchronized DataCache getInstance()
    {
        if (instance == null)
            instance = new DataCache();
        return instance;
    }

    /**
     * The cached folder; when it is not cached and fetch is set, it is asked from the server
     * (1305) first. Null when there is no such folder.
     */
    public FolderRecord getFolder(Long id, boolean fetch)
    {
        synchronized (this)
        {
            if (folders.containsKey(id) || !fetch)
                return folders.get(id);
        }
        ServerInterface si = MainFrame.getServerInterface();
        ReplyUtils.handleReply(si, si.submitAndFetchReply(new MessageAction(1305, new IdsSet(new Long[] { id })), 60000L));
        synchronized (this)
        {
            return folders.get(id);
        }
    }

    public synchronized LibraryRecord getLibrary(Long folderId)
    {
        return libraries.get(folderId);
    }

    /** The cached folders by name. */
    public synchronized FolderRecord[] getFolders()
    {
        FolderRecord[] result = folders.values().toArray(new FolderRecord[folders.size()]);
        Arrays.sort(result, new Comparator<FolderRecord>() {
            public int compare(FolderRecord a, FolderRecord b) { return a.name.compareToIgnoreCase(b.name); }
        });
        return result;
    }

    /**
     * Adds the folders and libraries among the records, replacing those of the same id;
     * replaceFolders first drops the cached ones and then rebuilds the trees from the new ones.
     */
    public void addRecords(DataRecord[] records, boolean replaceFolders)
    {
        synchronized (this)
        {
            if (replaceFolders)
            {
                folders.clear();
                libraries.clear();
            }
            for (int i = 0; i < records.length; i++)
            {
                if (records[i] instanceof FolderRecord)
                    folders.put(records[i].id, (FolderRecord) records[i]);
                else if (records[i] instanceof LibraryRecord)
                    libraries.put(records[i].id, (LibraryRecord) records[i]);
            }
        }
        if (replaceFolders)
            reloadChildren();
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners)
            l.stateChanged(e);
    }

    /** Rebuilds the root children of every registered folder tree from the cached folders. */
    public void reloadChildren()
    {
        FolderRecord[] cached = getFolders();
        for (FolderTreeModel model : treeModels)
            model.reloadChildren(cached);
    }

    void addTreeModel(FolderTreeModel model)
    {
        treeModels.add(model);
    }

    void addChangeListener(ChangeListener l)
    {
        listeners.add(l);
    }
}
