/*
 * Shared JUnit support that starts the program through TableGoUI.main and drives its Swing windows
 * from the test thread. Widget access goes through onEdt. Clicks go through click, so that a modal
 * dialog they open does not block the test. waitFor, dialog and closeMessage poll until the
 * expected window appears or goes. After every test, all windows are disposed, so the next start
 * finds only its own frame. Database helpers reach the test databases over plain JDBC.
 */
package support;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.After;

import app.codegen2.BackgroundTasks;
import ui.TableGoUI;

/**
 * Starts the program as its users do (TableGoUI.main in the app home, which is this JVM's
 * user.dir) and drives its windows. The test databases are the ones .ci/run creates.
 */
public abstract class AppTestSupport {

    /**
     * cleanHome deletes everything under this directory, which is the working directory the JVM
     * was started in.
     */
    public static final File HOME = new File(System.getProperty("user.dir"));
    public static final String DB_NAME = "codegen_test";
    public static final String DB_USER = "codegen";
    public static final String DB_PASSWORD = "codegen";
    public static final String MYSQL_URL = "jdbc:mysql://127.0.0.1:3306/" + DB_NAME + "?useSSL=false&characterEncoding=utf8";
    public static final String PG_URL = "jdbc:postgresql://127.0.0.1:5432/" + DB_NAME;

    @After
    public void closeWindows() throws Exception {
        // Windows are disposed on the event thread, and disposed frames stop showing, so start's
        // probe cannot pick up a frame left over from an earlier test.
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    /** Empties the app home. */
    public static void cleanHome() throws Exception {
        // mkdirs runs first because cleanDirectory throws when the directory does not exist.
        HOME.mkdirs();
        FileUtils.cleanDirectory(HOME);
    }

    public static File homeFile(String name) {
        return new File(HOME, name);
    }

    public static void writeHome(String name, String content) throws Exception {
        FileUtils.writeStringToFile(homeFile(name), content, StandardCharsets.UTF_8);
    }

    public static String readHome(String name) throws Exception {
        return FileUtils.readFileToString(homeFile(name), StandardCharsets.UTF_8);
    }

    /** A bundled settings file with the given key=value lines replaced. */
    public static String resourceWith(String resource, String... lines) throws Exception {
        String text;
        try (InputStream in = AppTestSupport.class.getClassLoader().getResourceAsStream(resource)) {
            // Reading as ISO-8859-1 maps each byte to exactly one char, so no byte sequence can
            // fail to decode.
            text = IOUtils.toString(in, StandardCharsets.ISO_8859_1);
        }
        for (String line : lines) {
            // Each line must contain '=', otherwise indexOf returns -1 and substring throws.
            // Pattern.quote makes a key such as a.b match literally, and (?m) lets ^ and $ match
            // at each line. For example, "port=5432" replaces a line "port=3306" and is appended
            // when no port line exists.
            String key = line.substring(0, line.indexOf('='));
            Matcher matcher = Pattern.compile("(?m)^" + Pattern.quote(key) + "=.*$").matcher(text);
            // Only the first matching line is replaced, and quoteReplacement keeps any $ or \ in
            // the value literal.
            text = matcher.find() ? matcher.replaceFirst(Matcher.quoteReplacement(line)) : text + line + "\n";
        }
        return text;
    }

    /** Starts the program and waits until its start-up tasks are done. */
    public static TableGoUI start() throws Exception {
        TableGoUI.main(new String[0]);
        // main may return before the frame is showing, so the frames are polled until a showing
        // TableGoUI appears.
        TableGoUI ui = waitFor(() -> {
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof TableGoUI && frame.isShowing()) {
                    return (TableGoUI) frame;
                }
            }
            return null;
        });
        settle();
        return ui;
    }

    /** Waits until the background queue and the event queue are idle. */
    public static void settle() throws Exception {
        // The empty task completes once the background queue has reached it. The empty onEdt call
        // that follows returns only after every event posted before it has run.
        BackgroundTasks.submit(() -> { }).get();
        onEdt(() -> null);
    }

    public static <T> T onEdt(Callable<T> action) throws Exception {
        // The one-element arrays carry the result and any failure out of the lambda, which cannot
        // assign locals. The failure is rethrown as is on the caller's thread instead of being
        // wrapped by invokeAndWait. Calling onEdt from the event thread itself makes invokeAndWait
        // throw.
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = action.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** Clicks without waiting, as the click may open a modal dialog. */
    public static void click(AbstractButton button) {
        // invokeLater returns at once, and doClick then fires the button's listeners on the event
        // thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    public static <T> T waitFor(Callable<T> probe) throws Exception {
        // The probe is polled every 100 ms for up to 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            T value = probe.call();
            // Both null and Boolean.FALSE mean "not yet", so a probe can return either a found
            // object or a boolean condition.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        // Throwing AssertionError makes a timeout count as a test failure.
        throw new AssertionError("timed out");
    }

    /** The showing dialog with this title. */
    public static JDialog dialog(String title) throws Exception {
        return waitFor(() -> {
            for (Window window : Window.getWindows()) {
                // The title must match exactly, and only dialogs that are currently showing count.
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            return null;
        });
    }

    public static JOptionPane optionPane(JDialog dialog) {
        JOptionPane pane = find(dialog, JOptionPane.class);
        assertNotNull(pane);
        return pane;
    }

    /** Waits for the message dialog with this title, closes it and returns its message. */
    public static String closeMessage(String title) throws Exception {
        JDialog dialog = dialog(title);
        JOptionPane pane = optionPane(dialog);
        // String.valueOf turns a null message into "null" instead of throwing.
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> {
            // The pane's dialog watches the value property, so setting a value hides it just as
            // pressing OK does.
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        // The thread that showed it disposes it after it is hidden; wait for that too.
        waitFor(() -> !dialog.isDisplayable());
        return message;
    }

    public static <T extends Component> T find(Container root, Class<T> type) {
        // The search is depth-first and returns the first match in component order. The root
        // itself is never tested.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the connection fields with one of the test databases ("MySQL" or "PostgreSQL"). */
    public static void connectTo(TableGoUI ui, String dbType) throws Exception {
        onEdt(() -> {
            ui.dbTypeComboBox.setSelectedItem(dbType);
            ui.ipText.setText("127.0.0.1");
            // Any type other than "MySQL" is given the PostgreSQL port.
            ui.portText.setText("MySQL".equals(dbType) ? "3306" : "5432");
            ui.dbNameText.setText(DB_NAME);
            ui.usernameText.setText(DB_USER);
            ui.passwordField.setText(DB_PASSWORD);
            return null;
        });
    }

    public static void execute(String url, String... sql) throws Exception {
        try (Connection connection = DriverManager.getConnection(url, DB_USER, DB_PASSWORD);
                Statement statement = connection.createStatement()) {
            // The statements run in order on one connection, and the first one that fails stops
            // the rest.
            for (String each : sql) {
                statement.execute(each);
            }
        }
    }

    public static String[] sorted(String[] names) {
        // The array is sorted in place, and the same array is returned.
        Arrays.sort(names);
        return names;
    }
}
