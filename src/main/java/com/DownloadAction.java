/*
 * Downloads the files currently selected in a record list view, using labels, tips and icons from
 * the shared string and image tables.
 */
package com;

import java.awt.event.ActionEvent;

import com.CH_co.FileRecord;
import com.CH_co.util.ImageIds;

/** 
 * The download action class for the selected items of the target view.
 */
class DownloadAction 
  extends TracedAction
{
  private final RecordListView target;

  public DownloadAction(RecordListView target, int actionId) 
  {
    super(Strings.strings.getString("action_Download_..."), Images.get(ImageIds.DOWNLOAD));
    this.target = target;
    putValue("actionId", new Integer(actionId)); // NOI18N
    putValue("ShortDescription", Strings.strings.getString("actionTip_Download")); // NOI18N
    putValue("icon24", Images.get(ImageIds.DOWNLOAD24)); // NOI18N
    putValue("toolName", Strings.strings.getString("actionTool_Download")); // NOI18N
    putValue("generatedName", Boolean.TRUE); // NOI18N
  }

  public void performAction(ActionEvent e) 
  {
    // The selection is cast to a file record array; with a null or empty selection the action does
    // nothing.
    FileRecord[] files = (FileRecord []) target.getSelectedItems();
    if (files != null && files.length > 0) {
      // The view itself and the main frame's server interface are passed along, with the second
      // argument left null.
      DownloadUtils.downloadFiles(files, null, target, MainFrame.getServerInterface());
    }
  }
}
