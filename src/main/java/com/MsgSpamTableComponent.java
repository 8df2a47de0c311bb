/*
 * A table component built with the SPAM_TABLE view settings around a MsgSpamActionTable; its model
 * holds no folder's rows until initDataModel is called.
 */
package com;

import com.CH_co.CallTracer;

public class MsgSpamTableComponent extends TableComponentBase {
  public MsgSpamTableComponent(boolean previewMode, boolean showTitleBar, boolean showInnerBorder, boolean showBorder) {
    // The action table is built over a MsgTableModel, which initDataModel later casts back to.
    super(new MsgSpamActionTable(new MsgTableModel(null, 3), previewMode), ViewSettings.get(ViewSettings.SPAM_TABLE), null, null, showTitleBar, showInnerBorder, showBorder);
    // Tracing runs only when CallTracer.enabled is set, and only previewMode is recorded, not the
    // three border and title flags.
    CallTracer trace = null;
    if (CallTracer.enabled) {
      trace = CallTracer.entry(MsgSpamTableComponent.class, "MsgSpamTableComponent(boolean previewMode)");
    }
    if (trace != null) {
      trace.args(previewMode);
    }
    if (trace != null) {
      trace.exit(MsgSpamTableComponent.class);
    }
  }
  
  public void initDataModel(Long folderId) {
    CallTracer trace = null;
    if (CallTracer.enabled) {
      trace = CallTracer.entry(MsgSpamTableComponent.class, "initDataModel(Long folderId)");
    }
    if (trace != null) {
      trace.args(folderId);
    }
    ((MsgTableModel)getTableView().getRawModel()).initData(folderId);
    if (trace != null) {
      trace.exit(MsgSpamTableComponent.class);
    }
  }
  
  public String getComponentName() {
    return "MsgSpamTableComponent";
  }
}
