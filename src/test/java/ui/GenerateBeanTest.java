/*
 * Exercises the bean generator against a MySQL-protocol database. Each test starts the window from
 * a cleaned home, optionally with paramConfig.ini overrides. It connects, points the save path at
 * OUT, and sets the bean options through generate, which clicks the button and returns the text of
 * the resulting dialog. Assertions read the files under OUT and check annotations, imports,
 * accessors, C# properties and user-template output; one test also compiles the plain beans.
 * Another redirects System.out while AppConfig.isPrintBean is on, restoring both in a finally
 * block because they are process-wide.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import app.codegen2.AppConfig;
import support.AppTestSupport;

/**
 * The bean job: the "生成Bean" button writes Java beans, JPA entities, C# beans or beans from the
 * user's template for the tables of the tables field, against MariaDB.
 */
public class GenerateBeanTest extends AppTestSupport {

    /**
     * OUT lies inside the home folder, so the cleanHome call opening each test removes earlier
     * output; the unmatched-postfix test depends on this when it asserts OUT is absent.
     */
    private static final File OUT = homeFile("out");

    @BeforeClass
    public static void createTables() throws Exception {
        // bean_user covers an auto-increment key, a unique column, nullable and not-null columns,
        // and date, decimal, timestamp and blob types; bean_item has a character primary key and
        // bean_role a BIGINT one.
        execute(MYSQL_URL, "DROP TABLE IF EXISTS bean_user", "DROP TABLE IF EXISTS bean_role", "DROP TABLE IF EXISTS bean_item",
                "CREATE TABLE bean_user (id INT AUTO_INCREMENT PRIMARY KEY COMMENT '主键', user_name VARCHAR(40) NOT NULL COMMENT '用户名',"
                        + " birthday DATE COMMENT '生日', balance DECIMAL(10,2) NOT NULL, created TIMESTAMP NULL, photo BLOB,"
                        + " UNIQUE KEY bean_user_uk (user_name)) COMMENT '用户'",
                "CREATE TABLE bean_role (id BIGINT PRIMARY KEY, role_name VARCHAR(20))",
                "CREATE TABLE bean_item (code CHAR(10) PRIMARY KEY, price DOUBLE NOT NULL)");
    }

    /** Starts with these paramConfig.ini settings, connected to MariaDB, saving under OUT. */
    private static TableGoUI startWith(String... settings) throws Exception {
        if (settings.length > 0) {
            writeHome("paramConfig.ini", resourceWith("paramConfig.ini", settings));
        }
        TableGoUI ui = start();
        connectTo(ui, "MySQL");
        onEdt(() -> {
            ui.pathText.setText(OUT.getPath());
            return null;
        });
        return ui;
    }

    /** Sets the window's fields, clicks the bean button and returns the message of the dialog titled so. */
    private static String generate(TableGoUI ui, String title, Callable<Object> fields) throws Exception {
        // The fields are set on the EDT before the click so that the job reads them in their final
        // state.
        onEdt(fields);
        click(ui.generateBeanButton);
        return closeMessage(title);
    }

    private static String read(String path) throws Exception {
        return FileUtils.readFileToString(new File(OUT, path), StandardCharsets.UTF_8);
    }

    @Test
    public void writesAnEntityAndAPlainBeanPerTable() throws Exception {
        cleanHome();
        TableGoUI ui = startWith();
        String message = generate(ui, "提示消息", () -> {
            ui.tablesText.setText("bean_user,bean_role");
            ui.postfixComboBox.setSelectedIndex(1); // Entity和VO
            ui.typeComboBox.setSelectedIndex(0); // jpa,java
            ui.standardTemplateRadio.setSelected(true);
            ui.standardTemplateComboBox.setSelectedIndex(0);
            // The annotations land in different places. @NotBlank goes on the not-null String and
            // @NotNull on the not-null decimal, while @DynamicInsert goes on the class, as the
            // assertions below show.
            ui.entityAnnotationText.setText("@NotBlank,@NotNull,@DynamicInsert");
            ui.idBuildTacticsComboBox.setSelectedIndex(4); // native
            ui.buildFieldRemarkComboBox.setSelectedIndex(0); // 是
            // Entries already written as statements are kept as they are; bare names get "import ".
            ui.inputPackageTextArea.setText("import java.util.List;,java.util.Map,java.util.Set");
            // The removed package must be dropped even though it was also listed for import.
            ui.removePackageTextArea.setText("java.util.Set");
            return null;
        });
        assertTrue(message, message.contains("共处理2张表"));

        String entity = read("JavaBean/Entity/BeanUserEntity.java");
        assertTrue(entity, entity.startsWith("package com.example.entity;"));
        // @Table carries the upper-cased table name, and the entity implements Serializable.
        assertTrue(entity, entity.contains("@Entity\n@Table(name = \"BEAN_USER\")\n@DynamicInsert\n"
                + "public class BeanUserEntity implements java.io.Serializable {"));
        // Strategy index 4 puts a native generator on the id, and the column length reads 10 for
        // the INT key.
        assertTrue(entity, entity.contains("\t@Id\n\t@GeneratedValue(generator = \"nativeGenerator\")\n"
                + "\t@GenericGenerator(name = \"nativeGenerator\", strategy = \"native\")\n"
                + "\t@Column(name = \"ID\", unique = true, nullable = false, length = 10)\n\tprivate Integer id;"));
        assertTrue(entity, entity.contains("\t/** 用户名 */\n\t@Column(name = \"USER_NAME\", unique = true, nullable = false, length = 40)\n"
                + "\t@NotBlank\n\tprivate String userName;"));
        assertTrue(entity, entity.contains("\t@Column(name = \"BALANCE\", nullable = false)\n\t@NotNull\n\tprivate BigDecimal balance;"));
        assertTrue(entity, entity.contains("\t@Column(name = \"BIRTHDAY\", nullable = true)\n\tprivate Date birthday;"));
        for (String imported : new String[] {"javax.persistence.Entity", "javax.persistence.GeneratedValue",
                "org.hibernate.annotations.DynamicInsert", "org.hibernate.validator.constraints.NotBlank",
                "javax.validation.constraints.NotNull", "java.math.BigDecimal", "java.util.List", "java.util.Map"}) {
            assertTrue(imported, entity.contains("import " + imported + ";\n"));
        }
        // Set must be absent even though it was requested. The entry already written as an import
        // statement must not gain a second import prefix.
        assertFalse(entity, entity.contains("java.util.Set") || entity.contains("import import"));
        assertTrue(read("JavaBean/Entity/BeanRoleEntity.java").contains("@Table(name = \"BEAN_ROLE\")"));

        File vo = new File(OUT, "JavaBean/VO/BeanUserVO.java");
        String voText = read("JavaBean/VO/BeanUserVO.java");
        // The VO side carries no annotations at all.
        assertFalse(voText, voText.contains("@"));
        assertFalse(voText, voText.contains("javax.persistence"));
        assertTrue(voText, voText.contains("\tpublic void setUserName(String userName) {\n\t\tthis.userName = userName;\n\t}"));
        // The plain beans compile with the imports they carry.
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Compiles only the two VO files into OUT/classes; a non-zero status fails the test with
        // the compiler's error text as its message.
        int status = ToolProvider.getSystemJavaCompiler().run(null, null, errors, "-d", new File(OUT, "classes").getPath(),
                vo.getPath(), new File(OUT, "JavaBean/VO/BeanRoleVO.java").getPath());
        assertEquals(errors.toString(), 0, status);
    }

    @Test
    public void writesCSharpAndUserTemplateBeansAndRefusesUnmatchedPostfixes() throws Exception {
        cleanHome();
        writeHome("ftl/myBean.ftl", "// ${tableInfo.beanName} of ${tableInfo.tableName}\n");
        TableGoUI ui = startWith();

        // Postfix index 3 names one bean type while type index 0 names two, so the counts differ
        // and validation stops the job.
        assertEquals("在配置转换参数时，Bean的后缀和Bean的类型设置的数量不一致！", generate(ui, "参数验证", () -> {
            ui.tablesText.setText("bean_user,bean_role");
            ui.postfixComboBox.setSelectedIndex(3); // Entity
            ui.typeComboBox.setSelectedIndex(0); // jpa,java
            return null;
        }));
        settle();
        // The refused job wrote nothing, not even the save folder.
        assertFalse(OUT.exists());

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer so that the printed beans can be compared with
        // the written file.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        AppConfig.isPrintBean = true;
        try {
            generate(ui, "提示消息", () -> {
                ui.postfixComboBox.setSelectedIndex(5); // VO
                ui.typeComboBox.setSelectedIndex(2); // java
                ui.standardTemplateComboBox.setSelectedIndex(1); // C#
                return null;
            });
        } finally {
            AppConfig.isPrintBean = false;
            System.setOut(console);
        }
        // C# output goes to C#Bean under the postfix folder. Value types take a ? even for the
        // not-null key, and the remark becomes a block comment.
        String cs = read("C#Bean/VO/BeanUserVO.cs");
        assertTrue(cs, cs.contains("namespace com.example.entity\n{\n\tpublic class BeanUserVO\n\t{\n"));
        assertTrue(cs, cs.contains("\t\tpublic int? Id { get; set; }\n"));
        assertTrue(cs, cs.contains("\t\t/* 用户名 */\n\t\tpublic string UserName { get; set; }\n"));
        assertTrue(cs, cs.contains("\t\tpublic DateTime? Birthday { get; set; }\n"));
        assertTrue(new File(OUT, "C#Bean/VO/BeanRoleVO.cs").isFile());
        // With isPrintBean each bean is also printed to the console.
        assertTrue(printed.toString("UTF-8").contains(cs));

        // The earlier postfix and type choices stay; only the template source changes, to the
        // user's ftl file, whose output goes to NewBean.
        generate(ui, "提示消息", () -> {
            ui.userTemplateRadio.setSelected(true);
            ui.userTemplateComboBox.setSelectedItem("myBean.ftl");
            return null;
        });
        assertEquals("// BeanUserVO of BEAN_USER\n", read("NewBean/VO/BeanUserVO.java"));
        assertEquals("// BeanRoleVO of BEAN_ROLE\n", read("NewBean/VO/BeanRoleVO.java"));
    }

    @Test
    public void writesEveryTableWhenTheTablesAreSplitAcrossThreads() throws Exception {
        cleanHome();
        // Three tables with a multi-thread count of 2 check that no table is lost however they are
        // divided among threads.
        TableGoUI ui = startWith("isOpeningMultiThread=true", "usingMultiThreadTableCount=2");
        String message = generate(ui, "提示消息", () -> {
            ui.tablesText.setText("bean_user,bean_role,bean_item");
            ui.postfixComboBox.setSelectedIndex(3); // Entity
            ui.typeComboBox.setSelectedIndex(1); // jpa
            ui.entityBuildTacticsComboBox.setSelectedIndex(3); // JPA注解在Getter方法上无字段验证
            return null;
        });
        assertTrue(message, message.contains("共处理3张表"));
        for (String name : new String[] {"BeanUser", "BeanRole", "BeanItem"}) {
            assertTrue(name, new File(OUT, "JavaBean/Entity/" + name + "Entity.java").isFile());
        }
        String item = read("JavaBean/Entity/BeanItemEntity.java");
        assertTrue(item, item.contains("\tprivate String code;\n"));
        // With the getter tactic, the field has no annotations and @Id and @Column move onto the
        // getter.
        assertTrue(item, item.contains("\t@Id\n\t@Column(name = \"CODE\")\n\tpublic String getCode() {"));
    }

    @Test
    public void writesABeanForATableNamedWithAReservedWord() throws Exception {
        cleanHome();
        // ORDER is reserved in SQL, so the table name is quoted here; the job must still read the
        // table and write OrderEntity.
        execute(MYSQL_URL, "DROP TABLE IF EXISTS `order`", "CREATE TABLE `order` (id INT PRIMARY KEY) COMMENT '订单'");
        TableGoUI ui = startWith();
        String message = generate(ui, "提示消息", () -> {
            ui.tablesText.setText("order");
            ui.postfixComboBox.setSelectedIndex(3); // Entity
            ui.typeComboBox.setSelectedIndex(1); // jpa
            return null;
        });
        assertTrue(message, message.contains("共处理1张表"));
        assertTrue(read("JavaBean/Entity/OrderEntity.java").contains("@Table(name = \"ORDER\")"));
    }
}
