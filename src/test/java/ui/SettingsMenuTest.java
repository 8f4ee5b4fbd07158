/*
 * Tests drive the running main window through its look-and-feel menu and its parameter window,
 * then check the active UIManager look and feel, component state and the text of paramConfig.ini
 * in the app home. The first test applies a theme, tries one whose class cannot be loaded, then
 * disposes the window, falls back to Metal and starts again, so the saved theme has to be read
 * back from the file. The second test seeds templates and a themed paramConfig.ini, edits the
 * modal dialog, saves, and checks both the main window and the file.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.Test;

import support.AppTestSupport;
import ui.window.ParamConfigWindow;

/**
 * The look-and-feel menu and the parameter window of the main window.
 */
public class SettingsMenuTest extends AppTestSupport {

    /**
     * Fully qualified class names, matched both against the menu items' action commands and
     * against the theme line of paramConfig.ini.
     */
    private static final String HIFI = "com.jtattoo.plaf.hifi.HiFiLookAndFeel";
    private static final String QUAQUA = "ch.randelshofer.quaqua.QuaquaLookAndFeel";

    @Test
    public void aLookAndFeelChosenInTheMenuIsSetAtOnceSavedAndSetAtTheNextStart() throws Exception {
        cleanHome();
        TableGoUI ui = start();

        JMenuItem hifi = menuItem(ui, HIFI);
        onEdt(() -> {
            hifi.doClick();
            return null;
        });
        assertEquals(HIFI, UIManager.getLookAndFeel().getClass().getName());
        // A component's UI delegate from the HiFi package shows the switch reached existing
        // components, not only UIManager.
        assertTrue(ui.generateBeanButton.getUI().getClass().getName().startsWith("com.jtattoo.plaf.hifi."));
        // The trailing newline makes this an exact value match, so a longer class name with the
        // same prefix would fail.
        assertTrue(readHome("paramConfig.ini").contains("theme=" + HIFI + "\n"));

        // Quaqua is not on the class path: the menu's own error, the theme stays.
        click(menuItem(ui, QUAQUA));
        assertTrue(closeMessage("错误消息").contains(QUAQUA));
        // After the failed switch, both the active look and feel and the saved line still name
        // HiFi.
        assertEquals(HIFI, UIManager.getLookAndFeel().getClass().getName());
        assertTrue(readHome("paramConfig.ini").contains("theme=" + HIFI + "\n"));

        onEdt(() -> {
            ui.dispose();
            // Resetting to Metal means the final assertion can pass only if start re-applies the
            // theme stored in the file.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            return null;
        });
        start();
        assertEquals(HIFI, UIManager.getLookAndFeel().getClass().getName());
    }

    @Test
    public void whatIsSavedInTheParameterWindowReachesTheMainWindowAndTheFile() throws Exception {
        cleanHome();
        writeHome("ftl/a.ftl", "a");
        writeHome("ftl/b.ftl", "b");
        // The seeded theme lets the last check prove that saving the dialog leaves the theme line
        // as it was.
        writeHome("paramConfig.ini", resourceWith("paramConfig.ini", "theme=" + HIFI));
        TableGoUI ui = start();
        onEdt(() -> {
            // Set before opening, so the dialog must take its values from the main window;
            // tablesText is never edited in the dialog and checks that untouched fields survive
            // the save.
            ui.packageText.setText("org.before");
            ui.tablesText.setText("t1,t2");
            return null;
        });

        click(ui.paramConfigButton);
        ParamConfigWindow window = (ParamConfigWindow) dialog("参数配置");
        assertTrue(window.isModal());
        assertEquals("org.before", window.packageText.getText());
        onEdt(() -> {
            window.packageText.setText("org.after.model");
            window.char1Text.setText("Boolean");
            window.userTemplateRadio.setSelected(true);
            window.userTemplateComboBox.setSelectedItem("b.ftl");
            window.saveButton.doClick();
            return null;
        });
        // Saving closes the dialog; the checks below wait until it is hidden.
        waitFor(() -> !window.isShowing());

        assertEquals("org.after.model", ui.packageText.getText());
        assertEquals("Boolean", ui.char1Text.getText());
        assertEquals("t1,t2", ui.tablesText.getText());
        // The template choice, which fillUiFromBean does not copy, reaches the main window too.
        assertTrue(ui.userTemplateRadio.isSelected());
        assertEquals("b.ftl", ui.userTemplateComboBox.getSelectedItem());
        String saved = readHome("paramConfig.ini");
        assertTrue(saved.contains("packagePath=org.after.model\n"));
        assertTrue(saved.contains("char1=Boolean\n"));
        assertTrue(saved.contains("tables=t1,t2\n"));
        // Both keys must be written next to each other, in this order.
        assertTrue(saved.contains("userTemplateSelect=true\nuserTemplateName=b.ftl\n"));
        assertTrue(saved.contains("theme=" + HIFI + "\n"));
    }

    /** The item of the look-and-feel menu whose action command is this class name. */
    private static JMenuItem menuItem(TableGoUI ui, String className) throws Exception {
        return onEdt(() -> {
            // Top-level entries are cast to JMenu and their children to JMenuItem, so any other
            // component at either level fails with ClassCastException.
            for (Component group : ui.lookAndFeelMenu.getMenuComponents()) {
                for (Component item : ((JMenu) group).getMenuComponents()) {
                    if (className.equals(((JMenuItem) item).getActionCommand())) {
                        return (JMenuItem) item;
                    }
                }
            }
            // Reached only when no item in any group carries this action command.
            throw new AssertionError("no menu item for " + className);
        });
    }
}
