package com;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.CH_co.MsgRecipientInfo;
import com.CH_co.util.Callback;

/**
 * Shows the notice about a message's recipients: each recipient info it is given goes to its
 * {@link BccIndicatorListener}, which shows or clears the hidden-BCC warning.
 */
public class RecipientsPanel extends JPanel
{
    private final JLabel noticeLabel = new JLabel();
    private final Callback bccIndicator = new BccIndicatorListener(this);

    public RecipientsPanel()
    {
        add(noticeLabel);
    }

    public void setRecipientInfo(MsgRecipientInfo info)
    {
        bccIndicator.callback(info);
    }

    static JLabel getNoticeLabel(RecipientsPanel owner)
    {
        return owner.noticeLabel;
    }
}
