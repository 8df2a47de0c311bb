/*
 * Builds an item reference from reference info, choosing the kind of reference by the info's type
 * code.
 */
package com;

import com.CH_co.FolderRecord;
import com.CH_co.FolderReference;
import com.CH_co.ItemReference;
import com.CH_co.LibraryRecord;
import com.CH_co.ReferenceInfo;

public class ReferenceFactory
{
  public static ItemReference createReference(ReferenceInfo info)
  {
    ItemReference ref = null;
    short type = info.type;

    //
    // Any additional supported item reference types 
    // need to be added to this switch.
    //
    switch (type)
    {
      // Type 1 is a folder: the folder and its library record are both looked up in the data cache
      // under the same id.
      case 1:
        DataCache cache = DataCache.getInstance();
        FolderRecord folder = cache.getFolder(info.id, true);
        LibraryRecord library = cache.getLibrary(info.id);
        ref = new FolderReference(folder, library);
        break;
      // Any other type throws rather than returning null.
      default:
        throw new IllegalArgumentException("Type " + type + " not yet supported!"); //NOI18N
    }
    return ref;
  }
}
