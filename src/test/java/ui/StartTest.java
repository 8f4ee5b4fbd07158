/*
 * Two tests run the start job on a cleaned app home and read back the main window. The first
 * writes database.ini, paramConfig.ini and both remark files with non-default values and checks
 * every field they feed, including the applied look and feel. The second starts with nothing
 * written and checks that both ini files are created and the defaults are shown.
 */
package ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.UIManager;

import org.junit.Test;

import support.AppTestSupport;

/**
 * The start job: TableGoUI.main on an app home shows the saved settings, or writes and shows the
 * defaults.
 */
public class StartTest extends AppTestSupport {

    @Test
    public void showsTheSavedSettings() throws Exception {
        cleanHome();
        writeHome("database.ini", resourceWith("database.ini", "dbType=postgresql", "postgresql.dbConfig=pgsource",
                "postgresql.ip=127.0.0.1", "postgresql.dbName=codegen_test", "postgresql.username=codegen",
                "postgresql.password=secret"));
        writeHome("paramConfig.ini", resourceWith("paramConfig.ini", "packagePath=org.sample.model", "tables=a,b",
                "beanPostfix=DTO", "beanType=java", "toUpperCase=1", "myBatisCfgList=1,3",
                "namespace=org.sample.mapper", "customExtName=.xml", "tableAlias=2", "isDirNonstop=0",
                "char1=Boolean", "fileFirstLetter=1", "theme=com.jtattoo.plaf.mint.MintLookAndFeel"));
        writeHome("fileRemark.ini", "文件备注 ${tableName}");
        writeHome("classRemark.ini", "类备注");

        TableGoUI ui = start();

        assertEquals("com.jtattoo.plaf.mint.MintLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        // The lowercase dbType in the file is shown by its display name, in both the connection
        // and the document combo.
        assertEquals("PostgreSQL", ui.dbTypeComboBox.getSelectedItem());
        assertEquals("pgsource", ui.dbConfigComboBox.getSelectedItem());
        assertEquals("127.0.0.1", ui.ipText.getText());
        assertEquals("5432", ui.portText.getText());
        assertEquals("codegen_test", ui.dbNameText.getText());
        assertEquals("codegen", ui.usernameText.getText());
        assertEquals("secret", new String(ui.passwordField.getPassword()));
        assertEquals("PostgreSQL", ui.docDbTypeCombo.getSelectedItem());

        assertEquals("org.sample.model", ui.packageText.getText());
        assertEquals("a,b", ui.tablesText.getText());
        // Combo settings are checked by position: toUpperCase=1, tableAlias=2, isDirNonstop=0 and
        // fileFirstLetter=1 land on the same index, while beanPostfix=DTO, beanType=java and
        // customExtName=.xml land on indices 4, 2 and 5.
        assertEquals(4, ui.postfixComboBox.getSelectedIndex());
        assertEquals(2, ui.typeComboBox.getSelectedIndex());
        assertEquals(1, ui.toUpperComboBox.getSelectedIndex());
        assertEquals("org.sample.mapper", ui.namespaceText.getText());
        assertEquals(5, ui.customExtNameComboBox.getSelectedIndex());
        assertEquals(2, ui.tableAliasComboBox.getSelectedIndex());
        assertEquals(0, ui.isDirNonstopComboBox.getSelectedIndex());
        assertEquals(1, ui.fileFirstLetterComboBox.getSelectedIndex());
        assertEquals("Boolean", ui.char1Text.getText());
        // The MyBatis list model is replaced during start-up; the saved selection must survive it.
        assertEquals(10, ui.myBatisCfgListBox.getModel().getSize());
        // myBatisCfgList=1,3 selects indices 1 and 3 of the ten entries.
        assertArrayEquals(new int[] {1, 3}, ui.myBatisCfgListBox.getSelectedIndices());
        // The ${tableName} placeholder stays literal in the text area; it is not filled in at
        // start.
        assertEquals("文件备注 ${tableName}", ui.fileRemarkTextArea.getText());
        assertEquals("类备注", ui.classRemarkTextArea.getText());
    }

    @Test
    public void anEmptyAppHomeGetsTheDefaults() throws Exception {
        cleanHome();

        TableGoUI ui = start();

        // Start writes both files when they are absent, so later starts read them instead of
        // defaults.
        assertTrue(homeFile("database.ini").isFile());
        assertTrue(homeFile("paramConfig.ini").isFile());
        assertEquals("com.jtattoo.plaf.aluminium.AluminiumLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        assertEquals("MySQL", ui.dbTypeComboBox.getSelectedItem());
        assertEquals("localhost", ui.ipText.getText());
        assertEquals("3306", ui.portText.getText());
        assertEquals("com.example.entity", ui.packageText.getText());
        // Read through the editor because the default text is checked as shown in the editable
        // field.
        assertEquals("Entity和VO", ui.postfixComboBox.getEditor().getItem().toString());
        assertEquals(0, ui.typeComboBox.getSelectedIndex());
        // By default every one of the ten MyBatis entries is selected.
        assertEquals(10, ui.myBatisCfgListBox.getSelectedIndices().length);
        // With no remark file written, the text area starts empty.
        assertEquals("", ui.fileRemarkTextArea.getText());
    }
}
