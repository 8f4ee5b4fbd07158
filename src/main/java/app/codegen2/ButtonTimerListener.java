/*
 * Counts timer ticks for one button and writes the running count onto it, so the first tick shows
 * "1 秒" and the tenth "10 秒".
 */
package app.codegen2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * 按钮计时：每秒在按钮上显示已用秒数
 */
final class ButtonTimerListener implements ActionListener {
    private final JButton button;
    /**
     * Starts at zero for each new listener, so a fresh listener counts from 1 again.
     */
    private int seconds = 0;

    ButtonTimerListener(JButton button) {
        this.button = button;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        seconds++;
        button.setText(seconds + " 秒");
    }
}
