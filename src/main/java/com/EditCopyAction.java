/*
 * Reuses the editor kit's copy behaviour and adds action values for a localized name, a copy icon
 * and a numeric action id; actionPerformed only delegates to the superclass.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;

import com.CH_co.util.ImageIds;

// Copy action for text, kept out of menus and toolbars.
class EditCopyAction extends DefaultEditorKit.CopyAction
{
    private final EditorOwner owner;

    public EditCopyAction(EditorOwner owner, int actionId)
    {
        this.owner = owner;
        // This depends on Strings.strings, which is null when the CHLang bundle failed to load.
        putValue(Action.NAME, Strings.strings.getString("action_Copy"));
        putValue(Action.SMALL_ICON, Images.get(ImageIds.COPY));
        putValue("actionId", new Integer(actionId));
        putValue("inMenu", Boolean.FALSE);
        putValue("inToolbar", Boolean.FALSE);
    }

    public void actionPerformed(ActionEvent event)
    {
        super.actionPerformed(event);
    }
}
