/*
 * Checks the MyBatis mapper job against MySQL. generate connects, fills the tables, save path,
 * namespace, column threshold and statement choices, then clicks the SQL button; each test closes
 * the result dialog itself. The written Mapper.xml files are parsed, and statements maps each
 * top-level element's id to that element. Tests then compare the set of ids and search each
 * statement's whitespace-collapsed text. The three tables have a single auto-increment key, a
 * composite key and no key. The first test also restarts the window to check that the choices were
 * saved.
 */
package ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import support.AppTestSupport;

/**
 * The MyBatis job: the SQL button writes one mapper per chosen table with the selected statements.
 */
public class GenerateSqlTest extends AppTestSupport {

    @BeforeClass
    public static void createTables() throws Exception {
        // sql_note_log has no primary key, which limits the statements written for it.
        execute(MYSQL_URL, "DROP TABLE IF EXISTS sql_user_account, sql_order_item, sql_note_log",
                "CREATE TABLE sql_user_account (id INT AUTO_INCREMENT PRIMARY KEY, user_name VARCHAR(40),"
                        + " created_at DATETIME, balance DECIMAL(10,2))",
                "CREATE TABLE sql_order_item (order_id INT, item_no INT, qty INT, PRIMARY KEY (order_id, item_no))",
                "CREATE TABLE sql_note_log (msg VARCHAR(100), logged_at DATETIME)");
    }

    @Test
    public void writesTheSelectedStatementsAndKeepsTheChoice() throws Exception {
        cleanHome();
        TableGoUI ui = start();
        // Option indexes 0, 1, 3, 5, 6 and 9 must produce exactly the six statement ids asserted
        // below, with a column threshold of 2.
        generate(ui, "sql_user_account,sql_order_item,sql_note_log", "org.sample.mapper", "2", 0, 1, 3, 5, 6, 9);
        assertTrue(closeMessage("提示消息").contains("共处理3张表"));
        // Waits for the task to wind down after its dialog closes before the files are read.
        settle();

        Element user = mapper("SqlUserAccount");
        assertEquals("org.sample.mapper.SqlUserAccountMapper", user.getAttribute("namespace"));
        Map<String, Element> s = statements(user);
        assertEquals(set("BaseResultMap", "selectAll", "selectByPrimaryKey", "batchInsert", "updateByPrimaryKey",
                "batchDeleteByPrimaryKey"), s.keySet());
        Element id = (Element) s.get("BaseResultMap").getElementsByTagName("id").item(0);
        assertEquals("id", id.getAttribute("column"));
        // The * count includes every descendant: one id element and three result elements, one per
        // column.
        assertEquals(4, s.get("BaseResultMap").getElementsByTagName("*").getLength());
        // With a threshold of 2, the column list breaks after every second column, so the raw text
        // holds a newline after user_name.
        assertTrue(s.get("selectAll").getTextContent().contains("SELECT id, user_name,\n"));
        assertEquals("BaseResultMap", s.get("selectByPrimaryKey").getAttribute("resultMap"));
        assertTrue(text(s.get("selectByPrimaryKey")).endsWith("FROM sql_user_account WHERE id = #{id}"));
        assertTrue(text(s.get("updateByPrimaryKey")).endsWith("WHERE id = #{id}"));
        // The key column appears only in WHERE, never in the SET list.
        assertFalse(text(s.get("updateByPrimaryKey")).contains("id = #{id},"));
        assertTrue(text(s.get("batchInsert")).contains("(#{item.id}, #{item.userName}, #{item.createdAt}, #{item.balance})"));
        assertTrue(text(s.get("batchDeleteByPrimaryKey")).contains("WHERE id IN #{item}"));

        Map<String, Element> order = statements(mapper("SqlOrderItem"));
        assertEquals(s.keySet(), order.keySet());
        // A composite key joins its columns with AND, each bound to its camel-case property.
        assertTrue(text(order.get("selectByPrimaryKey")).endsWith("WHERE order_id = #{orderId} AND item_no = #{itemNo}"));
        assertTrue(text(order.get("updateByPrimaryKey")).contains("qty = #{qty}, WHERE order_id = #{orderId} AND item_no = #{itemNo}"));
        assertTrue(text(order.get("batchDeleteByPrimaryKey")).contains("(order_id = #{item.orderId} AND item_no = #{item.itemNo})"));

        // Without a primary key, the statements that need one are left out.
        assertEquals(set("BaseResultMap", "selectAll", "batchInsert"), statements(mapper("SqlNoteLog")).keySet());

        onEdt(() -> {
            ui.dispose();
            return null;
        });
        // A new window must read back the namespace, threshold and selected options saved by the
        // previous run.
        TableGoUI again = start();
        assertEquals("org.sample.mapper", again.namespaceText.getText());
        assertEquals("2", again.myBatisColumnThresholdText.getText());
        assertArrayEquals(new int[] {0, 1, 3, 5, 6, 9}, again.myBatisCfgListBox.getSelectedIndices());
    }

    @Test
    public void aBlankNamespaceAndNoResultMap() throws Exception {
        cleanHome();
        TableGoUI ui = start();
        // Options 2, 4, 7 and 8 leave out the result map, so selectByCondition falls back to a
        // resultType.
        generate(ui, "sql_user_account", "", "6", 2, 4, 7, 8);
        assertTrue(closeMessage("提示消息").contains("共处理1张表"));
        settle();

        Element user = mapper("SqlUserAccount");
        // A blank namespace leaves just the bean name plus Mapper.
        assertEquals("SqlUserAccountMapper", user.getAttribute("namespace"));
        Map<String, Element> s = statements(user);
        assertEquals(set("selectByCondition", "insert", "batchUpdate", "deleteByPrimaryKey"), s.keySet());
        // Without a result map, the result type is the bean class in com.example.entity.
        assertEquals("com.example.entity.SqlUserAccount", s.get("selectByCondition").getAttribute("resultType"));
        // One if element per column, four in all, so every column can act as an optional
        // condition.
        assertEquals(4, s.get("selectByCondition").getElementsByTagName("if").getLength());
        assertTrue(text(s.get("insert")).endsWith("VALUES (#{id}, #{userName}, #{createdAt}, #{balance})"));
        assertTrue(text(s.get("batchUpdate")).endsWith("SET user_name = #{item.userName}, created_at = #{item.createdAt},"
                + " balance = #{item.balance} WHERE id = #{item.id}"));
        assertTrue(text(s.get("deleteByPrimaryKey")).endsWith("WHERE id = #{id}"));
    }

    private static void generate(TableGoUI ui, String tables, String namespace, String threshold, int... options)
            throws Exception {
        connectTo(ui, "MySQL");
        onEdt(() -> {
            ui.tablesText.setText(tables);
            ui.pathText.setText(homeFile("out").getPath());
            ui.namespaceText.setText(namespace);
            ui.myBatisColumnThresholdText.setText(threshold);
            ui.myBatisCfgListBox.setSelectedIndices(options);
            return null;
        });
        click(ui.generateSqlButton);
    }

    /** Parses the written mapper; it must be well-formed XML. */
    private static Element mapper(String beanName) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Turning off the external DTD load lets the mapper's DOCTYPE parse without fetching the
        // DTD.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        File file = homeFile("out/MyBatis/" + beanName + "Mapper.xml");
        Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
        assertEquals("mapper", root.getTagName());
        return root;
    }

    private static Map<String, Element> statements(Element mapper) {
        Map<String, Element> statements = new LinkedHashMap<String, Element>();
        // Only direct children count as statements. Text and comment nodes between them are
        // skipped, and a repeated id keeps the last element.
        for (Node node = mapper.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                statements.put(((Element) node).getAttribute("id"), (Element) node);
            }
        }
        return statements;
    }

    private static String text(Element element) {
        // Collapses runs of whitespace to single spaces, so the assertions ignore the mapper's
        // line breaks and indentation.
        return element.getTextContent().trim().replaceAll("\\s+", " ");
    }

    private static HashSet<String> set(String... names) {
        return new HashSet<String>(Arrays.asList(names));
    }
}
