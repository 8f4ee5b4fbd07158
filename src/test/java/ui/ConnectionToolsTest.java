/*
 * Drives the main window's connection test, table chooser and open-folder popup against a live
 * MySQL database, checking the dialogs, button states and files each one leaves behind. Tests that
 * need an endpoint that never answers start a local server socket. Its accept loop collects
 * sockets into accepted and never writes to them. After each such test, the @After hook closes the
 * server and its sockets. It then waits for an empty background task to complete, disposing every
 * window meanwhile so that a late failure dialog cannot block the next start-up. Each test begins
 * from a cleaned home and a freshly started window.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import app.codegen2.BackgroundTasks;
import support.AppTestSupport;

/**
 * Three tools of the main window: test connection, choose tables, open folder (the folder goes to
 * the file-manager stand-in of stubs/, which pom.xml registers and which logs to OPENDIR_LOG).
 */
public class ConnectionToolsTest extends AppTestSupport {

    /** A server that accepts connections and never answers, so a connection test hangs. */
    private ServerSocket silent;
    /**
     * Sockets the silent server has accepted. It is a copy-on-write list because the accept thread
     * adds to it while the test thread reads its size and closes its entries.
     */
    private final List<Socket> accepted = new CopyOnWriteArrayList<Socket>();

    @BeforeClass
    public static void createTables() throws Exception {
        // The first two tables carry table comments and the third has none, so the chooser test
        // can check both a remark value and a row that starts unchecked.
        execute(MYSQL_URL, "DROP TABLE IF EXISTS conn_alpha", "DROP TABLE IF EXISTS conn_beta",
                "DROP TABLE IF EXISTS conn_gamma",
                "CREATE TABLE conn_alpha (id INT PRIMARY KEY) COMMENT='甲表'",
                "CREATE TABLE conn_beta (id INT PRIMARY KEY) COMMENT='乙表'",
                "CREATE TABLE conn_gamma (id INT PRIMARY KEY)");
    }

    @After
    public void stopSilentServer() throws Exception {
        // JUnit creates a fresh instance for each test, so silent is null unless this test started
        // the server.
        if (silent == null) {
            return;
        }
        closeSilentServer();
        // A connection test still running now fails into a modal dialog: close it, or the next
        // start-up would wait behind it.
        Future<?> idle = BackgroundTasks.submit(() -> { });
        // Polls up to 300 times at 100 ms, about 30 seconds, and disposes all windows on the EDT
        // each round so that a failure dialog raised in the meantime is closed too.
        for (int i = 0; i < 300 && !idle.isDone(); i++) {
            Thread.sleep(100);
            onEdt(() -> {
                for (Window window : Window.getWindows()) {
                    window.dispose();
                }
                return null;
            });
        }
    }

    private void closeSilentServer() throws Exception {
        // Closing the server socket makes the blocked accept throw, which ends the accept thread.
        // Closing the accepted sockets lets the client side of a hanging connection see the
        // connection drop.
        silent.close();
        for (Socket socket : accepted) {
            socket.close();
        }
    }

    private String startSilentServer() throws Exception {
        // Port 0 lets the system pick a free port; the number is returned as text for the window's
        // port field.
        silent = new ServerSocket(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs until close makes accept throw. Accepted connections are never read or
                    // written, so a client connecting here waits.
                    while (true) {
                        accepted.add(silent.accept());
                    }
                } catch (Exception closed) {
                    // stopped
                }
            }
        }).start();
        return String.valueOf(silent.getLocalPort());
    }

    /**
     * Every caller works from a cleaned home with the window already connected to MySQL.
     */
    private static TableGoUI startConnected() throws Exception {
        cleanHome();
        TableGoUI ui = start();
        connectTo(ui, "MySQL");
        return ui;
    }

    @Test
    public void testConnectionReportsSuccess() throws Exception {
        TableGoUI ui = startConnected();

        click(ui.testConnectButton);

        assertTrue(closeMessage("提示消息").contains("数据库连接成功"));
        // The button is disabled and relabelled while the test runs; waiting for its original
        // label confirms the task finished and restored it.
        waitFor(() -> ui.testConnectButton.isEnabled() && "测试连接".equals(ui.testConnectButton.getText()));
    }

    @Test
    public void anEmptyIpIsRejectedWithoutConnecting() throws Exception {
        TableGoUI ui = startConnected();
        String port = startSilentServer();
        // Blanks the IP but points the port at the silent server, so any connection attempt that
        // got past validation would show up in accepted.
        onEdt(() -> {
            ui.ipText.setText("");
            ui.portText.setText(port);
            return null;
        });

        click(ui.testConnectButton);

        assertEquals("IP地址不能为空！", closeMessage("参数验证"));
        // Gives a stray connection time to reach the server before checking that none was
        // accepted.
        Thread.sleep(1000);
        assertEquals(0, accepted.size());
        assertTrue(ui.testConnectButton.isEnabled());
    }

    @Test
    public void aHangingConnectionShowsTheSecondsThenTheFailureIsReportedAndLogged() throws Exception {
        TableGoUI ui = startConnected();
        String port = startSilentServer();
        onEdt(() -> {
            ui.portText.setText(port);
            return null;
        });

        click(ui.testConnectButton);

        // The button shows elapsed seconds while the attempt hangs; seeing the two-second label
        // proves the counter runs before the connection is released.
        waitFor(() -> !ui.testConnectButton.isEnabled() && ui.testConnectButton.getText().equals("2 秒"));
        // Dropping the server and its sockets makes the hanging attempt fail, which raises the
        // error dialog.
        closeSilentServer();
        assertTrue(closeMessage("错误消息").contains("数据库连接失败"));
        waitFor(() -> ui.testConnectButton.isEnabled() && "测试连接".equals(ui.testConnectButton.getText()));
        // The failure must leave exactly one file in the home log folder, with a name starting
        // with error_.
        File[] logs = homeFile("log").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("error_"));
    }

    @Test
    public void theCheckedTablesGoIntoTheTablesField() throws Exception {
        TableGoUI ui = startConnected();
        onEdt(() -> {
            // Pre-filling the field with one table checks that the chooser opens with that table
            // already ticked.
            ui.tablesText.setText("conn_alpha");
            return null;
        });

        click(ui.chooseTablesButton);

        JDialog dialog = dialog("选择表");
        JTable table = find(dialog, JTable.class);
        onEdt(() -> {
            // As the assertions read the table, column 1 holds the check box, column 2 the
            // upper-cased table name and column 3 the remark.
            int alpha = row(table, "CONN_ALPHA");
            assertEquals(Boolean.TRUE, table.getValueAt(alpha, 1));
            assertEquals("甲表", table.getValueAt(alpha, 3));
            assertEquals(Boolean.FALSE, table.getValueAt(row(table, "CONN_GAMMA"), 1));
            table.setValueAt(Boolean.TRUE, row(table, "CONN_BETA"), 1);
            // Setting the option pane's value to OK closes the dialog as the OK button would.
            optionPane(dialog).setValue(JOptionPane.OK_OPTION);
            return null;
        });
        waitFor(() -> !dialog.isShowing());
        settle();
        // The field receives the checked names upper-cased and separated by commas without spaces.
        assertEquals("CONN_ALPHA,CONN_BETA", ui.tablesText.getText());
    }

    /**
     * Returns the first row whose column 2 equals the name. A name that is not listed fails the
     * test instead of returning -1.
     */
    private static int row(JTable table, String name) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (name.equals(table.getValueAt(i, 2))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void openFolderItemsOpenTheirFolderOrWarn() throws Exception {
        cleanHome();
        TableGoUI ui = start();
        // The first popup item should open the JavaBean folder under the save path, so that folder
        // is created beforehand.
        File javaBean = homeFile("out/JavaBean");
        javaBean.mkdirs();
        // OPENDIR_LOG names the file the folder-opening command writes the opened path to.
        // Deleting it first means any file seen later comes from this click.
        File log = new File(System.getenv("OPENDIR_LOG"));
        log.delete();

        onEdt(() -> {
            ui.pathText.setText(homeFile("out").getPath());
            return null;
        });
        click(openDirItem(ui, 0));
        // Yields null until the log file exists, so waitFor keeps polling; after that it yields
        // the trimmed path.
        String opened = waitFor(() -> log.isFile() ? FileUtils.readFileToString(log, StandardCharsets.UTF_8).trim() : null);
        // Comparing canonical paths on both sides keeps the check independent of relative parts
        // and links.
        assertEquals(javaBean.getCanonicalPath(), new File(opened).getCanonicalPath());

        onEdt(() -> {
            // With an empty save path, item 6 has no existing folder to open, and a notice appears
            // instead.
            ui.pathText.setText("");
            return null;
        });
        click(openDirItem(ui, 6));
        assertEquals("该目录不存在，无法打开！", closeMessage("提示消息"));
    }

    /** Clicks the open-folder button and returns the item at this index of the popup it shows. */
    private static JMenuItem openDirItem(TableGoUI ui, int index) throws Exception {
        click(ui.openDirButton);
        // The popup is found through the menu selection manager: while it is shown, the first
        // element of the selected path is the popup itself.
        JPopupMenu popup = waitFor(() -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            return path.length > 0 && path[0] instanceof JPopupMenu ? (JPopupMenu) path[0] : null;
        });
        // Fixing the count at eight items keeps the indexes used by the callers pointing at the
        // same entries.
        assertEquals(8, popup.getComponentCount());
        return (JMenuItem) popup.getComponent(index);
    }
}
