/*
 * Keeps the recipients panel's notice label in step with recipient info: it shows a warning icon
 * and text when hidden BCC recipients exist, and otherwise clears both.
 */
package com;

import com.CH_co.MsgRecipientInfo;
import com.CH_co.util.Callback;
import com.CH_co.util.ImageIds;

class BccIndicatorListener implements Callback {
    private final RecipientsPanel owner;

    BccIndicatorListener(final RecipientsPanel owner) {
        this.owner = owner;
    }

    public void callback(final Object value) {
        // The callback value must be a MsgRecipientInfo, or the cast fails.
        if (((MsgRecipientInfo)value).hasHiddenBcc) {
            RecipientsPanel.getNoticeLabel(owner).setIcon(Images.get(ImageIds.BCC_WARNING));
            RecipientsPanel.getNoticeLabel(owner).setText("BCC message recipients are not shown.");
        } else {
            RecipientsPanel.getNoticeLabel(owner).setIcon(null);
            RecipientsPanel.getNoticeLabel(owner).setText("");
        }
    }
}
