/*
 * Builds a file table from a FileTableSource plus the saved file layout, column and sort settings.
 * It loads a folder's rows by passing the folder id to the table's raw model. Call tracing
 * brackets each method only when CallTracer.enabled is set.
 */
package com;

import com.CH_co.CallTracer;

public class FileTableComponent extends TableComponentBase
{
    /**
     * Constructor for the FileTableComponent object 
     */
    public FileTableComponent(boolean showTitleBar,boolean showInnerBorder, boolean showBorder )
    {          
        super( new FileTableSource(), 
                ViewSettings.get(ViewSettings.FILE_LAYOUT),
                ViewSettings.get(ViewSettings.FILE_COLUMNS),
                ViewSettings.get(ViewSettings.FILE_SORT),
               showTitleBar,
               showInnerBorder,
               showBorder);
        // The tracer stays null when tracing is off, so the matching exit call is skipped as well.
        CallTracer tracer = null;
        if (CallTracer.enabled) {
            tracer = CallTracer.entry(FileTableComponent.class, "FileTableComponent()");
        }
        if (tracer != null) {
            tracer.exit(FileTableComponent.class);
        }
    }
    
    /**
     * Assumes the raw model is a FileTableModel; any other model type fails the cast with a
     * ClassCastException.
     */
    public void initDataModel(final Long folderId)
    {
        CallTracer tracer = null;
        if (CallTracer.enabled) {
            tracer = CallTracer.entry(FileTableComponent.class, "initDataModel(Long folderId)");
        }
        if (tracer != null) {
            tracer.args(folderId);
        }
        ((FileTableModel) getTableView().getRawModel()).initData(folderId);
        if (tracer != null) {
            tracer.exit(FileTableComponent.class);
        }
    }
    
    public String getComponentName()
    {
        return "FileTableComponent";
    }
    
}
