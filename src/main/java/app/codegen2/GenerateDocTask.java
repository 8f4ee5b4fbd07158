/*
 * Builds one Word document covering several data sources of one database type: a bold centred
 * title, then a heading and a five-column field table for each table, written to the save path's
 * Document folder. The outer generate replaces GenerateTask's single connect step with a loop over
 * the data sources. For each one it fills a DatabaseBean and calls super.generate, which opens a
 * pool and calls the inner generate. The inner generate appends to the shared document field. The
 * file is written only after every data source has connected, so one failed connection returns
 * early and nothing is saved.
 */
package app.codegen2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.dom4j.Element;

import app.codegen.config.CodegenConstants;
import app.codegen.config.DbTypeRegistry;
import bean.DatabaseBean;
import bean.FieldInfo;
import bean.ParameterBean;
import bean.TableInfo;
import ui.TableGoUI;

/**
 * 生成数据库设计文档(.docx)：所选数据源的每张表及其字段
 */
final class GenerateDocTask extends GenerateTask {
    private final List<String> dataSources;
    /**
     * Created in the outer generate before any data source is processed; the inner generate
     * appends to it, so the inner generate depends on that call order.
     */
    private XWPFDocument document;

    GenerateDocTask(DocController owner, List<String> dataSources) {
        super(owner);
        this.dataSources = dataSources;
    }

    @Override
    int generate(ParameterBean parameter) {
        TableGoUI ui = owner.ui;
        // Maps the display name chosen in the document tab to the type key, which serves both as
        // the element name in dbConfig.xml and as the prefix of the database.ini keys.
        String dbType = (String) DbTypeRegistry.displayNameToTypeMap.get(ui.docDbTypeCombo.getSelectedItem());
        PropertiesConfiguration config = ui.getDatabaseConfig();

        document = new XWPFDocument();
        XWPFParagraph title = document.createParagraph();
        title.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun titleRun = title.createRun();
        titleRun.setBold(true);
        titleRun.setFontSize(18);
        titleRun.setText(ui.docNameField.getText());

        int tableCount = 0;
        for (String dataSource : dataSources) {
            // The element is found the way refreshFileName finds it.
            String name = dataSource.substring(0, dataSource.indexOf("("));
            // Selects, anywhere in dbConfig.xml, the element named after the type whose name
            // attribute equals that name.
            Element element = (Element) owner.doc.getRootElement().selectSingleNode("//" + dbType + "[@name='" + name + "']");
            DatabaseBean database = new DatabaseBean();
            database.setDbType(dbType);
            database.setDbConfig(name);
            database.setIp(element.elementTextTrim("ip"));
            database.setPort(element.elementTextTrim("port"));
            database.setDbName(element.elementTextTrim("dbName"));
            database.setUsername(element.elementTextTrim("username"));
            // The password is read untrimmed, unlike the other fields, so any surrounding spaces
            // are kept.
            database.setPassword(element.elementText("password"));
            database.setDriverClassName(config.getString(dbType + ".driverClassName"));
            // The URL comes from the type's template in database.ini, with the IP, port and
            // database name filled in.
            database.setUrl(CodegenUtils.replaceUrlPlaceholders(config.getString(dbType + ".url"),
                    database.getIp(), database.getPort(), database.getDbName()));
            database.setInitialSize(AppConfig.initialSize);
            database.setMaxTotal(AppConfig.maxTotal);
            database.setMaxIdle(AppConfig.maxIdle);
            database.setMinIdle(AppConfig.minIdle);
            // Replaces the bean that saveSettings set, so super.generate connects to this data
            // source.
            parameter.setDatabaseBean(database);
            int count = super.generate(parameter);
            // A negative count means the connection failed and was already reported; returning it
            // skips the remaining sources and the file write, and GenerateTask then shows no
            // completion message.
            if (count < 0) {
                return count;
            }
            // Sums the tables of all data sources, e.g. 3 and 5 tables give 8.
            tableCount += count;
        }

        // A blank save path falls back to the application directory; "Document" is appended
        // directly, e.g. "/out/" gives "/out/Document".
        String savePath = StringUtils.isBlank(parameter.getFileSavePath()) ? CodegenConstants.appHomeDir
                : parameter.getFileSavePath();
        File dir = new File(savePath + "Document");
        dir.mkdirs();
        try {
            // The file is named after the text of the read-only file name field; write failures
            // become a RuntimeException, which GenerateTask.run logs and shows.
            FileOutputStream out = new FileOutputStream(new File(dir, ui.docFileNameField.getText()));
            try {
                document.write(out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return tableCount;
    }

    /**
     * Appends every table of one data source: its name and remark, then a table of its columns.
     */
    @Override
    int generate(ParameterBean parameter, DataSource pool) {
        DatabaseBean database = parameter.getDatabaseBean();
        List<TableInfo> tableInfos = TableInfoLoader.loadTableInfos(TableInfoLoader.getTableNames(database, pool),
                pool, parameter);
        for (TableInfo tableInfo : tableInfos) {
            TableInfoLoader.fillColumnKeys(database, pool, tableInfo);
            String heading = tableInfo.getTableName();
            // A non-blank remark is added in full-width parentheses, e.g. table user with remark
            // 用户表 gives "user（用户表）".
            if (StringUtils.isNotBlank(tableInfo.getRemark())) {
                heading += "（" + tableInfo.getRemark() + "）";
            }
            XWPFRun run = document.createParagraph().createRun();
            run.setBold(true);
            run.setText(heading);

            List<FieldInfo> fieldInfos = tableInfo.getFieldInfos();
            // One header row plus one row per field, e.g. three fields give a 4 by 5 table.
            XWPFTable table = document.createTable(fieldInfos.size() + 1, 5);
            setRow(table.getRow(0), "字段名", "类型", "主键", "可空", "注释");
            for (int i = 0; i < fieldInfos.size(); i++) {
                FieldInfo fieldInfo = fieldInfos.get(i);
                // The primary key column shows 是 or stays empty; nullable shows 是 only for the
                // exact string "true", and anything else, null included, gives 否; a null remark
                // becomes empty.
                setRow(table.getRow(i + 1), fieldInfo.getColName(), fieldInfo.getDataTypeStr(),
                        fieldInfo.getPrimaryKey() ? "是" : "", "true".equals(fieldInfo.getNullable()) ? "是" : "否",
                        StringUtils.defaultString(fieldInfo.getRemark()));
            }
            // An empty paragraph separates this table from the next heading.
            document.createParagraph();
        }
        // Counts tables, not fields, which is what the outer loop sums.
        return tableInfos.size();
    }

    /**
     * Fills cell i with texts[i]; each caller passes exactly five texts, matching the five
     * columns.
     */
    private static void setRow(XWPFTableRow row, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            row.getCell(i).setText(texts[i]);
        }
    }
}
