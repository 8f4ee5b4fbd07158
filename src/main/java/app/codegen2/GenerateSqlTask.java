/*
 * Renders the myBatis.ftl template once per selected table into Mapper.xml files, working on the
 * pool that GenerateTask opened. Tables are picked by the listed tables, the name match, the
 * excluded tables and the excluded name match. Each table's data map combines the shared settings
 * and option switches with that table's TableInfo and bean name.
 */
package app.codegen2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;

import app.codegen.config.CodegenConstants;
import bean.DatabaseBean;
import bean.ParameterBean;
import bean.TableInfo;

/**
 * 生成MyBatis的Mapper.xml，每张表一个文件，保存到 保存路径/MyBatis/
 */
final class GenerateSqlTask extends GenerateTask {

    /**
     * Template switches for the options of DocController.initOptionList, in list order.
     */
    private static final String[] OPTION_NAMES = {"resultMap", "selectAll", "selectByCondition", "selectByKey",
            "insert", "batchInsert", "update", "batchUpdate", "deleteByKey", "batchDeleteByKey"};

    GenerateSqlTask(DocController owner) {
        super(owner);
    }

    @Override
    int generate(ParameterBean parameter, DataSource pool) {
        DatabaseBean database = parameter.getDatabaseBean();
        // The table settings narrow the table names first, and table information is then loaded
        // only for the names that remain.
        List<TableInfo> tableInfos = TableInfoLoader.loadTableInfos(TableInfoLoader.queryTableNames(database, pool, true,
                parameter.getTables(), parameter.getNameMatch(), parameter.getExcludeTables(),
                parameter.getExcludeNameMatch()), pool, parameter);

        Map<String, Object> commonData = new HashMap<String, Object>();
        commonData.put("namespace", parameter.getNamespace());
        commonData.put("columnThreshold", parameter.getMyBatisColumnThreshold());
        commonData.put("packagePath", CodegenUtils.appendSuffix(parameter.getPackagePath(), 2));
        // Every switch starts false, so options that are not chosen are still present in the
        // template data with a false value.
        for (String option : OPTION_NAMES) {
            commonData.put(option, Boolean.FALSE);
        }
        // The setting holds comma-separated indexes into OPTION_NAMES, trimmed before parsing,
        // e.g. "0, 3" turns on resultMap and selectByKey.
        for (String index : StringUtils.split(parameter.getMyBatisCfgList(), ",")) {
            commonData.put(OPTION_NAMES[Integer.parseInt(index.trim())], Boolean.TRUE);
        }

        List<Map> dataList = new ArrayList<Map>();
        for (TableInfo tableInfo : tableInfos) {
            TableInfoLoader.fillColumnKeys(database, pool, tableInfo);
            // Each table gets its own copy of the shared map, so per-table keys never carry over
            // into the next table's data.
            Map<String, Object> data = new HashMap<String, Object>(commonData);
            data.put("tableInfo", tableInfo);
            data.put("beanName", tableInfo.getFirstUpperCase());
            dataList.add(data);
        }
        // A blank save path falls back to the application directory; files go under its MyBatis
        // subfolder and take the Mapper.xml suffix.
        String savePath = StringUtils.isBlank(parameter.getFileSavePath()) ? CodegenConstants.appHomeDir
                : parameter.getFileSavePath();
        CodegenUtils.writeTemplatesToFiles(TemplateLoader.loadTemplate("myBatis.ftl", "/ftl/"), dataList,
                savePath + "MyBatis" + File.separator, "Mapper.xml");
        // Reports tables rendered, the number GenerateTask shows.
        return tableInfos.size();
    }
}
