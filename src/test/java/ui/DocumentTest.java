/*
 * Verifies the design-document job. Data sources written into dbConfig.xml appear in the document
 * tab filtered by database type. The output file name follows the source's remark and the document
 * name. The .docx written under the save path holds each table's columns. The same two tables are
 * created in MySQL and PostgreSQL with matching comments, so both runs compare against one
 * expected layout that differs only in type names. generate flattens the Word file into text that
 * the assertions search: one line per paragraph and one pipe-joined line per table row.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.junit.BeforeClass;
import org.junit.Test;

import support.AppTestSupport;

/**
 * The design document job: the document tab lists the data sources of dbConfig.xml by type, names
 * the file after the remark and the document name, and writes every table with its columns.
 */
public class DocumentTest extends AppTestSupport {

    /**
     * The header row that each column table starts with, in the pipe-joined form generate
     * produces.
     */
    private static final String HEADER = "字段名|类型|主键|可空|注释\n";

    @BeforeClass
    public static void createTables() throws Exception {
        execute(MYSQL_URL, "DROP TABLE IF EXISTS doc_order", "DROP TABLE IF EXISTS doc_item",
                "CREATE TABLE doc_order (id INT NOT NULL PRIMARY KEY COMMENT '订单号', title VARCHAR(40) COMMENT '标题',"
                        + " amount DECIMAL(10,2) NOT NULL COMMENT '金额') COMMENT='订单'",
                "CREATE TABLE doc_item (code VARCHAR(8) NOT NULL PRIMARY KEY COMMENT '编码') COMMENT='商品'");
        // PostgreSQL has no inline COMMENT clause, so the remarks are set with separate COMMENT ON
        // statements.
        execute(PG_URL, "DROP TABLE IF EXISTS doc_order", "DROP TABLE IF EXISTS doc_item",
                "CREATE TABLE doc_order (id INTEGER PRIMARY KEY, title VARCHAR(40), amount NUMERIC(10,2) NOT NULL)",
                "COMMENT ON TABLE doc_order IS '订单'", "COMMENT ON COLUMN doc_order.id IS '订单号'",
                "COMMENT ON COLUMN doc_order.title IS '标题'", "COMMENT ON COLUMN doc_order.amount IS '金额'",
                "CREATE TABLE doc_item (code VARCHAR(8) PRIMARY KEY)", "COMMENT ON TABLE doc_item IS '商品'",
                "COMMENT ON COLUMN doc_item.code IS '编码'");
    }

    @Test
    public void writesTheDocumentOfTheSelectedDataSource() throws Exception {
        cleanHome();
        // One source per type, so each type choice lists exactly one entry.
        writeHome("dbConfig.xml", "<dbConfig>\n" + source("mysql", "shop", "3306", "商城")
                + source("postgresql", "report", "5432", "报表") + "</dbConfig>\n");
        // The connection fields keep the defaults (localhost, test, root): the document must use
        // the data source's own connection.
        TableGoUI ui = start();
        onEdt(() -> {
            ui.pathText.setText(homeFile("out").getPath());
            return null;
        });
        // The model's toString shows each source as name(ip,dbName,port,username); only the MySQL
        // source is listed while MySQL is the selected type.
        assertEquals("[shop(127.0.0.1,codegen_test,3306,codegen)]", ui.dataSourceList.getModel().toString());
        assertEquals("数据库设计文档.docx", ui.docFileNameField.getText());

        onEdt(() -> {
            ui.docDbTypeCombo.setSelectedItem("PostgreSQL");
            return null;
        });
        assertEquals("[report(127.0.0.1,codegen_test,5432,codegen)]", ui.dataSourceList.getModel().toString());
        onEdt(() -> {
            ui.dataSourceList.setSelectedIndex(0);
            return null;
        });
        // Selecting a source puts its remark in front of the default document name. Editing the
        // document name then replaces the part after the remark, giving 报表 plus 设计.
        assertEquals("报表数据库设计文档.docx", ui.docFileNameField.getText());
        onEdt(() -> {
            ui.docNameField.setText("设计");
            return null;
        });
        assertEquals("报表设计.docx", ui.docFileNameField.getText());
        String pg = generate(ui);
        // The document's first paragraph is the document name.
        assertTrue(pg, pg.startsWith("设计\n"));
        // PostgreSQL reports INTEGER as INT4. The key column marks only ID, and only TITLE is
        // marked nullable.
        assertTrue(pg, pg.contains("DOC_ORDER（订单）\n" + HEADER + "ID|INT4|是|否|订单号\nTITLE|VARCHAR(40)||是|标题\n"
                + "AMOUNT|NUMERIC(10,2)||否|金额\n"));
        assertTrue(pg, pg.contains("DOC_ITEM（商品）\n" + HEADER + "CODE|VARCHAR(8)|是|否|编码\n"));

        // Switching the type refills the list, so the source is selected again. The edited
        // document name is kept, giving 商城设计.docx.
        onEdt(() -> {
            ui.docDbTypeCombo.setSelectedItem("MySQL");
            ui.dataSourceList.setSelectedIndex(0);
            return null;
        });
        assertEquals("商城设计.docx", ui.docFileNameField.getText());
        String my = generate(ui);
        assertTrue(my, my.contains("DOC_ORDER（订单）\n" + HEADER + "ID|INT|是|否|订单号\nTITLE|VARCHAR(40)||是|标题\n"
                + "AMOUNT|DECIMAL(10,2)||否|金额\n"));
        assertTrue(my, my.contains("DOC_ITEM（商品）\n" + HEADER + "CODE|VARCHAR(8)|是|否|编码\n"));
    }

    @Test
    public void anEmptyHomeGetsTheDefaultDataSourcesAndNoSelectionWritesNothing() throws Exception {
        cleanHome();
        TableGoUI ui = start();
        // Starting from an empty home writes a dbConfig.xml whose one MySQL source is the local
        // default.
        assertTrue(homeFile("dbConfig.xml").isFile());
        assertEquals("[mysql-local(localhost,test,3306,root)]", ui.dataSourceList.getModel().toString());

        // Nothing is selected in the list, so the job refuses and no Document folder is made.
        click(ui.generateDocButton);
        assertEquals("请选择需要生成数据库设计文档的数据源！", closeMessage("提示消息"));
        settle();
        assertFalse(homeFile("Document").exists());
    }

    /**
     * Builds one dbConfig.xml entry whose element name is the database type; its connection values
     * come from the shared test database constants.
     */
    private static String source(String type, String name, String port, String remark) {
        return "<" + type + " name=\"" + name + "\"><ip>127.0.0.1</ip><port>" + port + "</port><dbName>" + DB_NAME
                + "</dbName><username>" + DB_USER + "</username><password>" + DB_PASSWORD + "</password><remark>"
                + remark + "</remark></" + type + ">\n";
    }

    /** Clicks the document button and returns the document written in the save path as text (rows as a|b|c). */
    private static String generate(TableGoUI ui) throws Exception {
        String fileName = ui.docFileNameField.getText();
        // The file lands in a Document folder under the save path, named as the file name field
        // showed before the click.
        File file = new File(homeFile("out"), "Document" + File.separator + fileName);
        click(ui.generateDocButton);
        String message = closeMessage("提示消息");
        assertTrue(message, message.startsWith("生成完成"));
        StringBuilder text = new StringBuilder();
        // Body elements are read in document order. A paragraph becomes one line; a table becomes
        // one line per row, with its cells joined by |.
        try (InputStream in = new FileInputStream(file); XWPFDocument document = new XWPFDocument(in)) {
            for (IBodyElement element : document.getBodyElements()) {
                if (element instanceof XWPFParagraph) {
                    text.append(((XWPFParagraph) element).getText()).append('\n');
                } else {
                    for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                        List<String> cells = new ArrayList<>();
                        for (XWPFTableCell cell : row.getTableCells()) {
                            cells.add(cell.getText());
                        }
                        text.append(String.join("|", cells)).append('\n');
                    }
                }
            }
        }
        return text.toString();
    }
}
