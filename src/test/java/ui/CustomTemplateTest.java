/*
 * Checks the custom-template job against PostgreSQL. Templates written into the home ftl folder
 * are rendered once per table into CustomFile. Output folder, file name and content follow the
 * main window's fields or paramConfig.ini. TEMPLATE prints the table name, alias, module and
 * database type, then one line per page of fields, with markers for dictionary and multi-line
 * columns, so each expected file pins several settings at once. generate clicks the button and
 * waits for whichever closing dialog appears.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import support.AppTestSupport;
import ui.dialog.TemplateDialog;

/**
 * The custom template job: a template of the app home ftl/ folder, chosen in the template dialog,
 * is rendered for each table into CustomFile/ as the choices of the main window say.
 */
public class CustomTemplateTest extends AppTestSupport {

    /**
     * The !'-' default prints a dash when the table has no alias. Each outer list item is one page
     * of fields and becomes one output line.
     */
    private static final String TEMPLATE = "${tableInfo.originalTableName} alias=${tableInfo.tableAlias!'-'}"
            + " module=${moduleName} db=${dbType}\n"
            + "<#list tableInfo.pagingFieldInfos as page>page:<#list page as f> ${f.colName}"
            + "<#if f.isDictType>[dict]</#if><#if f.isMultiLineType>[multi]</#if></#list>\n</#list>";

    @BeforeClass
    public static void createTables() throws Exception {
        execute(PG_URL, "DROP TABLE IF EXISTS cus_user_info, cus_tag, cus_batch_1, cus_batch_2, cus_batch_3,"
                + " cus_batch_4, cus_batch_5",
                "CREATE TABLE cus_user_info (id INT PRIMARY KEY, user_name VARCHAR(20), status INT,"
                        + " memo VARCHAR(200), created DATE)",
                "COMMENT ON COLUMN cus_user_info.user_name IS '用户名'",
                "COMMENT ON COLUMN cus_user_info.status IS '用户状态'",
                "COMMENT ON COLUMN cus_user_info.memo IS '备注'",
                "CREATE TABLE cus_tag (id INT, tag_name VARCHAR(10))");
        // Five similar tables give the multi-threaded test more tables than its per-thread setting
        // of 2.
        for (int i = 1; i <= 5; i++) {
            execute(PG_URL, "CREATE TABLE cus_batch_" + i + " (id INT, title VARCHAR(10))");
        }
    }

    @Test
    public void writesOneFilePerTableFromTheTemplateChosenInTheDialog() throws Exception {
        cleanHome();
        writeHome("ftl/page.ftl", TEMPLATE);
        writeHome("ftl/other.ftl", "other");
        TableGoUI ui = start();
        connectTo(ui, "PostgreSQL");

        click(ui.templateButton);
        TemplateDialog dialog = (TemplateDialog) dialog("选择自定义模板");
        onEdt(() -> {
            // Selecting in the dialog's list and pressing OK must copy the template name into the
            // main window's template field.
            dialog.templateList.setSelectedValue("page.ftl", false);
            dialog.okButton.doClick();
            return null;
        });
        assertEquals("page.ftl", ui.customTemplateText.getText());

        onEdt(() -> {
            ui.tablesText.setText("cus_user_info,cus_tag");
            ui.prefixText.setText("cus_");
            // Include keeps id, user_name, status and memo, and exclude then drops user_name,
            // leaving three columns. Status matches the dictionary remark and memo the multi-line
            // remark. A threshold of 2 splits them into the pages ID STATUS and MEMO.
            ui.includeFieldText.setText("id,user_name,status,memo");
            ui.excludeFieldText.setText("user_name");
            ui.remakeMatchDictText.setText("状态");
            ui.remakeMatchMultiText.setText("备注");
            ui.moduleNameText.setText("sys");
            ui.customColumnThresholdText.setText("2");
            // Together with the prefix cus_, these combo choices give the path
            // CustomFile/page/UserInfoPage.vue that is asserted below.
            ui.customExtNameComboBox.getEditor().setItem(".vue");
            ui.filePostfixComboBox.setSelectedIndex(1);
            ui.tableAliasComboBox.setSelectedIndex(1);
            ui.fileFirstLetterComboBox.setSelectedIndex(1);
            ui.createAloneDirComboBox.setSelectedIndex(0);
            return null;
        });
        String message = generate(ui);
        assertTrue(message, message.contains("共处理2张表"));

        // The aliases ui and t match the initials of the names left once cus_ is removed:
        // user_info and tag.
        assertEquals("cus_user_info alias=ui module=sys db=postgresql\npage: ID STATUS[dict]\npage: MEMO[multi]\n",
                readHome("CustomFile/page/UserInfoPage.vue"));
        assertEquals("cus_tag alias=t module=sys db=postgresql\npage: ID\n", readHome("CustomFile/page/TagPage.vue"));
    }

    @Test
    public void writesEveryTableWhenRenderingOnSeveralThreads() throws Exception {
        cleanHome();
        // Every setting comes from paramConfig.ini here, including nameMatch, so the tables are
        // picked by the cus_batch_ pattern rather than typed into the tables field.
        writeHome("paramConfig.ini", resourceWith("paramConfig.ini", "isOpeningMultiThread=true",
                "usingMultiThreadTableCount=2", "customTemplate=page.ftl", "nameMatch=cus_batch_"));
        writeHome("ftl/page.ftl", TEMPLATE);
        TableGoUI ui = start();
        connectTo(ui, "PostgreSQL");

        String message = generate(ui);
        assertTrue(message, message.contains("共处理5张表"));

        // With no module, alias or postfix set, each file is cusBatchN.txt directly in CustomFile.
        // Every one must exist, which shows no table was lost across threads.
        for (int i = 1; i <= 5; i++) {
            assertEquals("cus_batch_" + i + " alias=- module= db=postgresql\npage: ID TITLE\n",
                    readHome("CustomFile/cusBatch" + i + ".txt"));
        }
    }

    @Test
    public void noTemplateChosenIsReportedAndWritesNothing() throws Exception {
        cleanHome();
        TableGoUI ui = start();
        connectTo(ui, "PostgreSQL");
        onEdt(() -> {
            ui.tablesText.setText("cus_tag");
            return null;
        });

        click(ui.generateCustomButton);

        assertEquals("请选择自定义模块文件！", closeMessage("提示消息"));
        // The missing template is caught before any output folder is made.
        assertFalse(homeFile("CustomFile").exists());
    }

    /** Clicks the generate button and returns the title and message of the dialog that ends the task. */
    private static String generate(TableGoUI ui) throws Exception {
        click(ui.generateCustomButton);
        // The task ends with either the success title or the error title, so the helper accepts
        // both and reports which one appeared.
        JDialog dialog = waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                        && ((JDialog) window).getTitle().matches("提示消息|错误消息")) {
                    return (JDialog) window;
                }
            }
            return null;
        });
        String message = dialog.getTitle() + ": " + closeMessage(dialog.getTitle());
        // The task disposes its dialog after it closes; wait for that before the windows close.
        settle();
        return message;
    }
}
