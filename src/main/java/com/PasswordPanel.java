package com;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.Timer;

/**
 * A password field with an indicator that is shown while Caps Lock is on. While the panel is
 * displayed, a Swing timer runs {@link CapsLockWatcher} to follow the key's state.
 */
public class PasswordPanel extends JPanel
{
    public final JPasswordField passwordField = new JPasswordField(16);
    private final JLabel capsLockIndicator = new JLabel("Caps Lock is on");
    private final Timer capsLockTimer = new Timer(250, new CapsLockWatcher(this));

    public PasswordPanel()
    {
        add(passwordField);
        add(capsLockIndicator);
        capsLockIndicator.setVisible(false);
    }

    public void addNotify()
    {
        super.addNotify();
        capsLockTimer.start();
    }

    public void removeNotify()
    {
        capsLockTimer.stop();
        super.removeNotify();
    }

    static JLabel getCapsLockIndicator(PasswordPanel owner)
    {
        return owner.capsLockIndicator;
    }
}
