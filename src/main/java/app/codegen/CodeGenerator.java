/*
 * Generates one output file per database table by rendering a single FreeMarker template. generate
 * reads table names and table info through TableInfoLoader and builds variables shared by every
 * table. It can narrow each table's fields, then either runs TableBatchTask batches through
 * BackgroundTasks or calls prepareFieldInfos and renderTables directly. prepareFieldInfos must run
 * before renderTables because it fills the column keys, keyword flags and field pages that the
 * template data carries. The setters configure the instance before generate, and outputDirs
 * collects every directory written during one run.
 */
package app.codegen;

import bean.DatabaseBean;
import bean.FieldInfo;
import bean.ParameterBean;
import bean.TableInfo;

import app.codegen.config.CodegenConstants;
import app.codegen2.BackgroundTasks;
import app.codegen2.CodegenUtils;
import app.codegen2.TableInfoLoader;
import app.codegen2.TemplateLoader;

import freemarker.template.Template;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 模板代码生成器
 */
public final class CodeGenerator {
	/** 输出目录 */
	private String outputDir = CodegenConstants.appHomeDir + "CustomFile" + File.separator;
	/** 模板名字 */
	private String templateName;
	/** 表别名方式 */
	private Integer tableAliasType = 0;
	/** 字段分页大小 */
	private Integer pageSize = 5;
	/** 包含字段 */
	private String includeFields;
	/** 忽略字段 */
	private String ignoreFields;
	/** 字典关键字 */
	private String dictTypeKeywords;
	/** 多行文本字段关键字 */
	private String multiLineTypeKeywords;
	/** 模块名称 */
	private String moduleName;
	/** 文件后缀名 */
	private String fileExtension = ".txt";
	/** 文件后缀模式 */
	private String filePostfixMode;
	/** 命名法方式：0小驼峰，1大驼峰 */
	private Integer namingHumpMode;
	/** 子目录方式：0是，1否 */
	private Integer subdirectoryMode;
	/** 表名前缀 */
	private String tablePrefix;
	/** 单词分隔符 */
	private String wordSeparator;

	/** 结果文件保存目录 */
	private Set outputDirs = new LinkedHashSet();
	/** 数据库相关配置 */
	private DatabaseBean databaseBean;

	/**
	 * 模板代码生成
	 * @param parameterBean 参数Bean
	 * @param dataSource 数据源
	 * @return 返回表数量
	 */
	public final int generate(ParameterBean parameterBean, DataSource dataSource) {
		// The database settings, prefix and separator are kept in fields because renderTables and
		// prepareFieldInfos, which batch tasks also reach through this instance, read them later.
		this.databaseBean = parameterBean.getDatabaseBean();
		this.tablePrefix = parameterBean.getTablePrefix();
		this.wordSeparator = parameterBean.getWordCompartFlag();
		// isOpeningMultiThread is unboxed at the multi-thread check below, so a null value throws
		// NullPointerException there; usingMultiThreadTableCount is read there only when it is
		// true.
		Boolean isOpeningMultiThread = parameterBean.getIsOpeningMultiThread();
		Integer newFixedThreadPool = parameterBean.getNewFixedThreadPool();
		Integer usingMultiThreadTableCount = parameterBean.getUsingMultiThreadTableCount();
		Integer multiThreadTimeout = parameterBean.getMultiThreadTimeout();

		// 1.读表名
		String tables = parameterBean.getTables();
		String nameMatch = parameterBean.getNameMatch();
		String excludeTables = parameterBean.getExcludeTables();
		String excludeNameMatch = parameterBean.getExcludeNameMatch();
		Set<String> tableNames = TableInfoLoader.queryTableNames(databaseBean, dataSource, true, tables, nameMatch, excludeTables, excludeNameMatch);
		// No table matched the filters, so nothing can be rendered and the run stops with an
		// exception before any file is written.
		if (CollectionUtils.isEmpty(tableNames)) {
			throw new RuntimeException("未找到任何数据库表信息，请检查配置或权限是否设置正确！");
		}
		// Clearing here means the printed directory list covers only this run when the same
		// generator instance is reused.
		this.outputDirs.clear();
		// The include and ignore lists are copied onto parameterBean before loadTableInfos, which
		// receives that bean.
		parameterBean.setIgnoreField(this.ignoreFields);
		parameterBean.setIncludeField(this.includeFields);
		// 2.根据表名读表信息
		List<TableInfo> tableInfos = TableInfoLoader.loadTableInfos(tableNames, dataSource, parameterBean);
		// The count is taken after loading but before the include filter, and it is the value
		// generate returns.
		int tableCount = tableInfos.size();
		// 3.确定数据库类型
		String dbType = databaseBean.getDbType();
		// A blank database type falls back to mysql for the dbType template variable.
		if (StringUtils.isBlank(dbType)) {
			dbType = "mysql";
		}
		// 4.组装公共模板变量
		Date date = new Date();
		// These variables are the same for every table; renderTables copies them into each table's
		// own map.
		Map<String,Object> publicVarMap = new HashMap<String,Object>();
		publicVarMap.put("dbType", dbType);
		publicVarMap.put("today", CodegenUtils.formatDate(date, "yyyy-MM-dd"));
		publicVarMap.put("currentTime", CodegenUtils.formatDate(date, "HH:mm:ss"));
		publicVarMap.put("packagePath1", CodegenUtils.appendSuffix(parameterBean.getPackagePath(), 1));
		publicVarMap.put("packagePath2", CodegenUtils.appendSuffix(parameterBean.getPackagePath(), 2));
		publicVarMap.put("moduleName", this.moduleName);
		// Trimming first lets a value such as " 1 " be treated as mode 1.
		if (StringUtils.isNotBlank(filePostfixMode)) {
			filePostfixMode = filePostfixMode.trim();
		}
		// Example: with templateName "datagrid.ftl", mode "1" or the named auto mode gives
		// filePostfix "Datagrid", the text before the first dot with its first letter capitalized;
		// in those branches templateName must contain a dot, or substring receives -1 and throws.
		if (StringUtils.isBlank(filePostfixMode) || filePostfixMode.equals("0")) {
			//不指定，不需要后缀处理
			publicVarMap.put("filePostfix", "");
		} else if (filePostfixMode.equals("1")) {
			//根据模板文件名自动生成
			publicVarMap.put("filePostfix", StringUtils.capitalize(this.templateName.substring(0, this.templateName.indexOf("."))));
		} else if (filePostfixMode.equals("根据模板文件名自动生成")) {
			publicVarMap.put("filePostfix", StringUtils.capitalize(this.templateName.substring(0, this.templateName.indexOf("."))));
		} else {
			// Any other non-blank mode is used literally as the postfix text.
			publicVarMap.put("filePostfix", filePostfixMode);
		}

		// 只保留包含的字段
		if (StringUtils.isNotBlank(this.includeFields)) {
			// Kept fields follow the order of includeFields, not table order, and are matched to
			// column names ignoring case, taking only the first match. Example: "username,db_Code"
			// on a table with columns ID, DB_CODE, USERNAME yields USERNAME then DB_CODE.
			List<String> fieldNameList = Arrays.asList(this.includeFields.split(","));
			for (TableInfo tableInfo : tableInfos) {
				List<FieldInfo> fieldInfos = tableInfo.getFieldInfos();
				if (CollectionUtils.isEmpty(fieldInfos)) {
					continue;
				}
				List<FieldInfo> fieldInfoList = new ArrayList<FieldInfo>();
				for (String f : fieldNameList) {
					// Blank entries, such as one left by a trailing comma, are skipped.
					if (StringUtils.isBlank(f)) {
						continue;
					}
					for (FieldInfo fieldInfo : fieldInfos) {
						if (StringUtils.equalsIgnoreCase(fieldInfo.getColName(), f)) {
							fieldInfoList.add(fieldInfo);
							break;
						}
					}
				}
				// When no listed name matches, the table keeps all its fields rather than ending
				// up with none.
				if (CollectionUtils.isNotEmpty(fieldInfoList)) {
					tableInfo.setFieldInfos(fieldInfoList);
				}
			}
		}
		// 5.判断是否多线程渲染
		boolean useMultiThreading = isOpeningMultiThread && tableInfos.size() > usingMultiThreadTableCount;
		if (useMultiThreading) {
			List<TableBatchTask> tasks = new ArrayList<TableBatchTask>();
			int batchSize = usingMultiThreadTableCount;
			// Ceiling division: 23 tables with batch size 10 give 3 batches covering indexes 0-9,
			// 10-19 and 20-22, the last end clamped to tableCount.
			int batchCnt = (tableCount + batchSize - 1) / batchSize;
			for (int i = 1; i <= batchCnt; i++) {
				int fromIndex = (i - 1) * batchSize;
				int toIndex = i * batchSize;
				if (toIndex > tableCount) {
					toIndex = tableCount;
				}
				// subList returns views of tableInfos, so each task works on the same TableInfo
				// objects; the full list and the shared variables are passed as well.
				List<TableInfo> subTableInfos = tableInfos.subList(fromIndex, toIndex);
				TableBatchTask tableBatchTask = new TableBatchTask(this, subTableInfos, dataSource, tableInfos, publicVarMap);
				tasks.add(tableBatchTask);
			}
			try {
				// 异步执行一些任务
				BackgroundTasks.runTasks(tasks, newFixedThreadPool, multiThreadTimeout);
			} catch (Exception e) {
				// Any exception from the batches is rethrown unchecked with the same message, so
				// generate fails as a whole.
				throw new RuntimeException(e.getMessage(), e);
			}
		} else {
			// 6.读字段信息
			this.prepareFieldInfos(tableInfos, dataSource);
			// 7.渲染数据
			this.renderTables(tableInfos, publicVarMap);
		}
		// Each distinct directory is printed once, in the order it was first added, since
		// outputDirs is a LinkedHashSet.
		if (CollectionUtils.isNotEmpty(this.outputDirs)) {
			for (String outputDir : (Set<String>) this.outputDirs) {
				System.out.println("文件保存目录：" + outputDir);
			}
		}
		return tableCount;
	}

	/**
	 * Builds one data map per table, loads the template once, then writes one file per map;
	 * prepareFieldInfos should already have run on the same tables.
	 */
	void renderTables(List<TableInfo> tableInfos, Map<String,Object> publicVarMap) {
		// 6.1.组装模板变量数据(每个表名称都不一样)
		String originalTableName;
		List<Map<String,Object>> maps = new ArrayList<Map<String,Object>>();
		Map<String,Object> dataMap;
		for (TableInfo tableInfo : tableInfos) {
			originalTableName = tableInfo.getOriginalTableName();
			String tableAlias = null;
			// Alias types 1 and 3 derive the alias from the original table name using the prefix
			// and word separator, 2 uses the lower camel name, and any other value, including the
			// default 0, leaves the alias null.
			if (this.tableAliasType == 1) {
				tableAlias = CodegenUtils.toLowerInitials(originalTableName, this.tablePrefix, this.wordSeparator);
			} else if (this.tableAliasType == 2) {
				tableAlias = tableInfo.getFirstLowerCase();
			} else if (this.tableAliasType == 3) {
				tableAlias = CodegenUtils.toLowerNameOrInitials(originalTableName, this.tablePrefix, this.wordSeparator);
			}
			tableInfo.setTableAlias(tableAlias);

			dataMap = new HashMap<String,Object>();
			// Public variables go in first so the per-table keys tableInfo and namingOfHump are
			// added on top of them.
			dataMap.putAll(publicVarMap);
			dataMap.put("tableInfo", tableInfo);
			// Mode 1 uses the upper camel name; null or any other value uses the lower camel name,
			// which also begins the output file name.
			if (this.namingHumpMode != null && this.namingHumpMode == 1) {
				dataMap.put("namingOfHump", tableInfo.getFirstUpperCase());
			} else {
				dataMap.put("namingOfHump", tableInfo.getFirstLowerCase());
			}
			maps.add(dataMap);
		}
		// 6.2.读模板(所有的表都相同)
		Template template = TemplateLoader.loadTemplateFromDir(this.templateName, CodegenConstants.ftlDir);
		// 6.3.渲染数据
		for (Map<String,Object> data : maps) {
			// Example: namingOfHump "userInfo", filePostfix "Datagrid" and extension ".txt" give
			// "userInfoDatagrid.txt"; an empty postfix gives "userInfo.txt".
			String outputFileName = data.get("namingOfHump") + "" + data.get("filePostfix") + fileExtension;
			String outputDir = this.outputDir;
			// Subdirectory mode 0 adds a folder named after the template base name, so
			// "datagrid.ftl" writes into CustomFile/datagrid/; null or other values write straight
			// into the output directory.
			if (this.subdirectoryMode != null && this.subdirectoryMode == 0) {
				outputDir += this.templateName.substring(0, this.templateName.indexOf(".")) + File.separator;
			}
			this.outputDirs.add(outputDir);
			CodegenUtils.writeTemplate(template, data, outputDir, outputFileName);
		}
	}

	/**
	 * 读字段信息
	 * @param tableInfos 表信息列表
	 * @param dataSource 数据源
	 */
	public final void prepareFieldInfos(List<TableInfo> tableInfos, DataSource dataSource) {
		// Fills column keys, sets dictionary and multi-line flags from remarks, and splits each
		// table's fields into pages that renderTables later passes to the template through
		// tableInfo.
		if (CollectionUtils.isEmpty(tableInfos)) {
			return;
		}
		for (TableInfo tableInfo : tableInfos) {
			List<FieldInfo> fieldInfos = tableInfo.getFieldInfos();
			// Tables without fields get no column keys and no paging, so their pagingFieldInfos
			// stays as loaded.
			if (CollectionUtils.isEmpty(fieldInfos)) {
				continue;
			}
			TableInfoLoader.fillColumnKeys(this.databaseBean, dataSource, tableInfo);
			// 判断是否有字典类型关键字
			String remark;
			if (StringUtils.isNotBlank(this.dictTypeKeywords) || StringUtils.isNotBlank(this.multiLineTypeKeywords)) {
				for (FieldInfo fieldInfo : fieldInfos) {
					remark = fieldInfo.getRemark();
					// Keywords are searched as case-insensitive substrings of the column remark; a
					// field with no remark is never flagged.
					if (StringUtils.isBlank(remark)) {
						continue;
					}
					if (StringUtils.isNotBlank(this.dictTypeKeywords)) {
						for (String kw : this.dictTypeKeywords.split(",")) {
							if (StringUtils.indexOfIgnoreCase(remark, kw) != -1) {
								// Flags are only ever set to true here and never cleared, so a
								// field matching several keywords ends up flagged once.
								fieldInfo.setIsDictType(true);
							}
						}
					}
					if (StringUtils.isNotBlank(this.multiLineTypeKeywords)) {
						for (String kw : this.multiLineTypeKeywords.split(",")) {
							if (StringUtils.indexOfIgnoreCase(remark, kw) != -1) {
								fieldInfo.setIsMultiLineType(true);
							}
						}
					}
				}
			}
			// 对字段进行分页处理
			if (this.pageSize == 1 || fieldInfos.size() <= this.pageSize) {
				List<List<FieldInfo>> dataFieldInfos = new ArrayList<List<FieldInfo>>();
				dataFieldInfos.add(fieldInfos);
				tableInfo.setPagingFieldInfos(dataFieldInfos);
				continue;
			}
			List<List<FieldInfo>> pagingFieldInfos = new ArrayList<List<FieldInfo>>();
			int count = fieldInfos.size();
			// Example: 12 fields with page size 5 give 3 pages of 5, 5 and 2 fields; setPageSize
			// keeps pageSize above zero so this division is defined.
			int pageCount = (count + this.pageSize - 1) / this.pageSize;
			for (int i = 1; i <= pageCount; i++) {
				int fromIndex = (i - 1) * this.pageSize;
				int toIndex = i * this.pageSize;
				if (toIndex > count) {
					toIndex = count;
				}
				// Pages are subList views of the table's field list, not separate copies.
				List<FieldInfo> pageFieldInfos = fieldInfos.subList(fromIndex, toIndex);
				pagingFieldInfos.add(pageFieldInfos);
			}
			tableInfo.setPagingFieldInfos(pagingFieldInfos);
		}
	}

	private String getTemplateName() {
		return templateName;
	}

	public final void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	private Integer getTableAliasType() {
		return tableAliasType;
	}

	public final void setTableAliasType(Integer tableAliasType) {
		this.tableAliasType = tableAliasType;
	}

	private Integer getPageSize() {
		return pageSize;
	}

	public final void setPageSize(Integer pageSize) {
		// Null or non-positive values are ignored and the previous size, 5 by default, stays,
		// which keeps the page division in prepareFieldInfos defined.
		if (pageSize != null && pageSize > 0) {
			this.pageSize = pageSize;
		}
	}

	private String getIncludeFields() {
		return includeFields;
	}

	public final void setIncludeFields(String includeFields) {
		this.includeFields = includeFields;
	}

	private String getIgnoreFields() {
		return ignoreFields;
	}

	public final void setIgnoreFields(String ignoreFields) {
		this.ignoreFields = ignoreFields;
	}

	private String getFileExtension() {
		return fileExtension;
	}

	public final void setFileExtension(String fileExtension) {
		// A blank extension is ignored, so generated names keep the previous extension, ".txt" by
		// default.
		if (StringUtils.isNotBlank(fileExtension)) {
			this.fileExtension = fileExtension;
		}
	}

	private String getDictTypeKeywords() {
		return dictTypeKeywords;
	}

	public final void setDictTypeKeywords(String dictTypeKeywords) {
		this.dictTypeKeywords = dictTypeKeywords;
	}

	private String getMultiLineTypeKeywords() {
		return multiLineTypeKeywords;
	}

	public final void setMultiLineTypeKeywords(String multiLineTypeKeywords) {
		this.multiLineTypeKeywords = multiLineTypeKeywords;
	}

	private String getModuleName() {
		return moduleName;
	}

	public final void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	private String getFilePostfixMode() {
		return filePostfixMode;
	}

	public final void setFilePostfixMode(String filePostfixMode) {
		this.filePostfixMode = filePostfixMode;
	}

	private Integer getNamingHumpMode() {
		return namingHumpMode;
	}

	public final void setNamingHumpMode(Integer namingHumpMode) {
		this.namingHumpMode = namingHumpMode;
	}

	private Integer getSubdirectoryMode() {
		return subdirectoryMode;
	}

	public final void setSubdirectoryMode(Integer subdirectoryMode) {
		this.subdirectoryMode = subdirectoryMode;
	}

	/**
	 * Runs a sample generation with settings loaded through CodegenUtils, a fixed template and
	 * include list, then prints the table count and elapsed milliseconds; it takes no arguments,
	 * so it does not match the JVM launch signature.
	 */
	private static void main() {
		long startTime = System.currentTimeMillis();
		DatabaseBean databaseBean = CodegenUtils.loadDatabaseBean();
		ParameterBean parameterBean = CodegenUtils.loadParameterBean();
		parameterBean.setDatabaseBean(databaseBean);
		CodeGenerator gen = new CodeGenerator();
		gen.setTemplateName("datagrid.ftl"); // 模板名字
		gen.setTableAliasType(1);
		// Only these four columns are kept per table, matched ignoring case, in this order.
		gen.setIncludeFields("username,password,db_Code,db_Name"); // 只包含字段
		gen.setIgnoreFields(""); // 忽略字段
		gen.setDictTypeKeywords("类型,状态");
		gen.setFileExtension(".txt");
		gen.setNamingHumpMode(0);
		gen.setSubdirectoryMode(0);
		int tableCount = gen.generate(parameterBean, CodegenUtils.createDataSource(databaseBean));
		long endTime = System.currentTimeMillis();
		System.out.println("本代码块运行完成，共处理" + tableCount + "张表，共耗时" + (endTime - startTime) + "毫秒！");
	}

}
