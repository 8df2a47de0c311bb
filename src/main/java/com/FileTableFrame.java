/*
 * Builds a frame, titled from a folder pair, that shows a file table for that folder in its
 * centre, with optional call tracing around the work.
 */
package com;

import java.awt.BorderLayout;

import com.CH_co.FolderPair;
import com.CH_co.CallTracer;

public class FileTableFrame extends TableFrame {
    public FileTableFrame(FolderPair folderPair) {
        super(FolderNaming.getTitle(folderPair, true), true, true);
        // The trace stays null unless CallTracer is enabled, and each later trace call checks
        // this.
        CallTracer trace = null;
        if (CallTracer.enabled) {
            trace = CallTracer.entry(FileTableFrame.class, "FileTableFrame(FolderPair folderPair)");
        }
        if (trace != null) {
            trace.args(folderPair);
        }

        FileTableComponent ftc = new FileTableComponent(false, false, false);
        ftc.setFolder(folderPair.getFolder());
        getContentPane().add(ftc, BorderLayout.CENTER);

        // The frame is shown only after its table is in place.
        setVisible(true);
        if (trace != null) {
            trace.exit(FileTableFrame.class);
        }
    }
    /**
     * A fixed key for this component type.
     */
    public String getComponentKey() {
        return "FileTableFrame" ;
    }
}
