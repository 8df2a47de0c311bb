/*
 * Dialog that centres itself on the screen each time it is shown. It also listens for focus on
 * buttons, highlighting the focused one and restoring it when focus leaves. The focused button's
 * action command is remembered and becomes the label that getLabel reports.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JDialog;

public class CenteredDialog extends JDialog implements ActionListener, FocusListener {

    @Override
    public void setVisible(boolean show) {
        if (show) {
            Dimension dim  = Toolkit.getDefaultToolkit().getScreenSize();
            // Uses the size at the moment of showing: a 400 by 300 dialog on a 1920 by 1080 screen
            // goes to 760, 390, so the dialog must be sized before setVisible(true).
            int x = (int) dim.getWidth() / 2 - getWidth() / 2;
            int y = (int) dim.getHeight() / 2 - getHeight() / 2;
            setLocation(x, y);
        }
        super.setVisible(show);
    }
    
    public void actionPerformed(ActionEvent ae) {
    }
    
    String prefix;
    
    String command;
    
    /**
     * Returns null while disabled; otherwise the last focused command, with prefix in front when
     * one is set. Before any button gains focus the command is still null.
     */
    public String getLabel() {
        if (disabled) {
            return null;
        }
        if (prefix != null) {
            return prefix + command;
        }
        return command;
    }

    boolean disabled;
    
	public static boolean suppressed;
	
	public void focusGained(FocusEvent e) {
		// The cast assumes the listener is registered on JButtons; any other source throws
		// ClassCastException.
		JButton b = (JButton) e.getSource();
		b.setContentAreaFilled(true);
		b.setForeground(SystemColor.textHighlightText);
		// Stored here so getLabel reflects whichever button was focused last.
		command = b.getActionCommand();
	}

	public void focusLost(FocusEvent e) {
		JButton b = (JButton) e.getSource();
		b.setContentAreaFilled(false);
		b.setForeground(Color.black);
	}
	
	
}
