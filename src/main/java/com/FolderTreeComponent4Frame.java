/*
 * A folder tree component that passes every constructor option unchanged to FolderTreeComponent;
 * it differs from it only by reporting its own component key.
 */
package com;

import com.CH_co.FolderPair;
import com.CH_co.FolderSelector;

public class FolderTreeComponent4Frame extends FolderTreeComponent {
    public FolderTreeComponent4Frame(boolean showHidden, FolderSelector selector, FolderPair[] folders, boolean containerCreate) {
        super(showHidden, selector, folders, containerCreate);
    }

    public String getComponentKey() {
        return "FolderTreeComponent4Frame";
    }
}
