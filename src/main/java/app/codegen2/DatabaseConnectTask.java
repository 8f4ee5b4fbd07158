/*
 * Tests a database connection while the button is disabled and its label counts the elapsed time.
 * On success a dialog shows the tested URL. Afterwards the original label and the enabled state
 * come back whether the test succeeded, failed or threw.
 */
package app.codegen2;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import bean.DatabaseBean;

/**
 * 测试数据库连接：测试期间禁用按钮并显示秒数
 */
final class DatabaseConnectTask implements Runnable {
    private final JButton button;
    private final DatabaseBean dbBean;
    private final Component parent;

    DatabaseConnectTask(JButton button, DatabaseBean dbBean, Component parent) {
        this.button = button;
        this.dbBean = dbBean;
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Captured before the timer starts relabelling the button, because the finally block
        // restores exactly this text.
        final String text = button.getText();
        Timer timer = ConfigUiHelper.createButtonTimer(button);
        button.setEnabled(false);
        timer.start();
        try {
            // testDataSource reports a failure itself.
            if (ConfigUiHelper.testDataSource(dbBean, parent) != null) {
                // The success dialog appears only when testDataSource returns a non-null result.
                JOptionPane.showMessageDialog(parent, dbBean.getUrl() + " 数据库连接成功！",
                        "提示消息", JOptionPane.INFORMATION_MESSAGE);
            }
        } finally {
            // Stopped before the restore is queued, so no further ticks are fired once the test
            // has ended.
            timer.stop();
            // Queued behind any tick still pending, so the timer cannot overwrite the restored text.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    button.setText(text);
                    button.setEnabled(true);
                }
            });
        }
    }
}
