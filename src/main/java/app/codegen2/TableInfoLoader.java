/*
 * Reads table and column metadata over JDBC and turns each table into a TableInfo holding
 * FieldInfo beans for code generation. loadTableInfos either hands the whole name list to
 * loadTables or splits it into fixed-size groups run as TableLoadTask jobs through
 * BackgroundTasks. loadTables takes one connection per table, filters columns, fetches
 * vendor-specific remarks and maps database types to Java type names. queryTableNames lists table
 * names, by SQL or by DatabaseMetaData depending on the product name, and can filter them through
 * addTableIfMatched and isExcludedTable. fillColumnKeys is a later pass that sets primary-key,
 * unique and nullable flags on fields that loadTables already built.
 */
package app.codegen2;

import bean.DatabaseBean;
import bean.FieldInfo;
import bean.ParameterBean;
import bean.TableInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.sql.DataSource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 自动代码生成器
 *
 */
public final class TableInfoLoader {

	/**
	 * 在同一个代码生成器实例中, 保证多表实体类UID的唯一性
	 */
	private static List serialVersionUids = new ArrayList();
	
	/** 
	 * 加载表信息
	 * @param tableNameList
	 * @param dataSource
	 * @param codegenParameter
	 * @return
	 */
	public static List loadTableInfos(Set tableNameList, DataSource dataSource,
			ParameterBean codegenParameter) {

		// These four values are unboxed in the comparison at 59, so a null isOpeningMultiThread or
		// usingMultiThreadTableCount throws NullPointerException there, which the catch at 81
		// wraps like any other failure.
		Boolean isOpeningMultiThread = codegenParameter.getIsOpeningMultiThread(); // 是否打开多线程生成代码
		Integer threadPoolSize = codegenParameter.getNewFixedThreadPool(); // 固定线程池大小
		Integer usingMultiThreadTableCount = codegenParameter.getUsingMultiThreadTableCount(); // 超过多少张表时使用多线程执行任务(同时为每组表数)
		Integer multiThreadTimeout = codegenParameter.getMultiThreadTimeout(); // 多线程超时时间
		
		List tableInfos = new ArrayList();
		
		// The set is copied into a list so it can be cut by index with subList; the order of the
		// groups follows the set's iteration order.
		List tableNames = new ArrayList(tableNameList);
		try {
			
			// The grouped path runs only when it is enabled and the table count is strictly
			// greater than the group size. With a group size of 10, exactly 10 tables still load
			// on the calling thread.
			if (isOpeningMultiThread && tableNameList.size() > usingMultiThreadTableCount) {
				
				// 把tableName按每组 usingMultiThreadTableCount 张表分组加入task进行处理
				int maxThreadCount = (tableNames.size() + usingMultiThreadTableCount - 1) / usingMultiThreadTableCount;
				
				// maxThreadCount above is a ceiling division: 25 tables with a group size of 10
				// give (25 + 9) / 10 = 3 groups.
				List tasks = new ArrayList();
				for (int i = 1; i <= maxThreadCount; i++) {
					// Group i covers the indexes from (i-1)*size up to min(i*size, total). For 25
					// tables and a size of 10 the groups are 0–10, 10–20 and 20–25, so the last
					// group is the short one.
					int startIdx = (i - 1) * usingMultiThreadTableCount;
					int endIdx = i * usingMultiThreadTableCount > tableNames.size() ? tableNames.size() : i * usingMultiThreadTableCount;
					// subList returns a view backed by tableNames, and tableNames is not changed
					// after this point.
					List subTableNames = tableNames.subList(startIdx, endIdx);
					tasks.add(new TableLoadTask(dataSource, subTableNames, codegenParameter));
				}
				// The pool size and timeout from the parameters go straight to
				// BackgroundTasks.runTasks, and its returned list replaces tableInfos.
				tableInfos = BackgroundTasks.runTasks(tasks, threadPoolSize, multiThreadTimeout);
			} else {
				// On the single-threaded path the full name list is loaded on the calling thread
				// in one call.
				tableInfos = loadTables(dataSource, tableNames, codegenParameter);
			}
			
			// An empty result is raised as an error rather than returned, so callers never receive
			// an empty list from this method.
			if (CollectionUtils.isEmpty(tableInfos)) {
				throw new RuntimeException("未找到任何数据库表信息，请检查配置或权限是否设置正确！");
			}
			
		} catch (Exception e) {
			// Every exception is wrapped again here, including the empty-result RuntimeException
			// thrown just above. That case therefore reaches the caller nested inside a second
			// RuntimeException that carries the same message.
			throw new RuntimeException(e.getMessage(), e);
		}
		return tableInfos;
	}

	/**
	 * 加载表信息
	 * @param dataSource
	 * @param tableNameList
	 * @param codegenParameter
	 * @return
	 */
	public static List loadTables(DataSource dataSource, List tableNameList,
			ParameterBean codegenParameter) {

		// These settings are read once and reused for every table. tablePrefix and wordCompartFlag
		// feed buildJavaName and toPropertyName.
		String tablePrefix = codegenParameter.getTablePrefix(); // 表前缀
		String wordCompartFlag = codegenParameter.getWordCompartFlag(); // 字段分隔符
		// toUpperCase is applied to the table name, the schema, each column name and each data
		// type string.
		Integer toUpperCase = codegenParameter.getToUpperCase(); // 大小写方式

		// databaseBean must be non-null, because getDbType is called on it at 173 for every table.
		DatabaseBean databaseBean = codegenParameter.getDatabaseBean();

		String ignoreField = codegenParameter.getIgnoreField();
		String includeField = codegenParameter.getIncludeField();

		// schema is overwritten inside the loop while the first table is handled, so later tables
		// reuse the resolved, case-converted value.
		String schema = codegenParameter.getSchema();
		// 建议大小写一致: 0 一律大写, 1 一律小写, 其它 保持原样

		List tableInfoList = new ArrayList();
		// connection and rs are declared outside the loop so the finally block can close whatever
		// the failing iteration left open.
		Connection connection = null;
		ResultSet rs = null;
		try {
			// Any exception in any table stops the whole loop; no partial list is returned, only
			// the wrapped exception from 323.
			for (String tableName : (List<String>) tableNameList) { // 循环指定表生成表信息

				connection = dataSource.getConnection();
				DatabaseMetaData dbMetaData = connection.getMetaData();
				// The product name selects the comment query, both for the table at 137 and for
				// each column at 243 and 256.
				String databaseProductName = dbMetaData.getDatabaseProductName();

				TableInfo tableInfo = new TableInfo();
				List fieldInfos = new ArrayList();
				tableInfo.setOriginalTableName(tableName); // 原始表名(来源于数据库)
				tableInfo.setUpperTableName(tableName.toUpperCase()); // 表名(全大写)
				tableInfo.setLowerTableName(tableName.toLowerCase()); // 表名(全小写)

				String formattedTableName = tableName;
				// Names that CodegenUtils.isUpperCamelCase accepts keep their case. Other names
				// follow toUpperCase, so "user_info" becomes "USER_INFO" when toUpperCase is null
				// or 0.
				if (!CodegenUtils.isUpperCamelCase(tableName)) {
					if (toUpperCase == null || toUpperCase == 0) {
						formattedTableName = tableName.toUpperCase();
					} else if (toUpperCase == 1) {
						formattedTableName = tableName.toLowerCase();
					}
				}
				tableInfo.setTableName(formattedTableName); // 表名

				// The class name is built from the raw name, not from formattedTableName, so the
				// case setting does not reach it; the null suffix adds nothing.
				String upClassName = buildJavaName(tableName, tablePrefix, wordCompartFlag, null);
				tableInfo.setFirstUpperCase(upClassName); // 表名(首字母大写)
				tableInfo.setFirstLowerCase(StringUtils.uncapitalize(upClassName)); // 表名(首字母小写)
				// This runs on the same connection. It returns "" for products with no comment
				// query and null when the query finds no row.
				String tableRemark = getTableComment(databaseProductName, tableName, connection); // 表描述(适配多种数据库)
				tableInfo.setRemark(tableRemark); // 表描述

				// The shared static UID list is passed in and the new UID is appended right after,
				// so each later table is generated with every UID issued so far in the process
				// already in the list.
				String serialVersionUID = CodegenUtils.generateUniqueCode(serialVersionUids);
				tableInfo.setSerialVersionUID(serialVersionUID);
				serialVersionUids.add(serialVersionUID);

				// 排除字段
				List listIgnoreField = null;
				// split(",") keeps each entry as written; the matching below skips blank entries
				// and trims the rest.
				if (StringUtils.isNotBlank(ignoreField)) { // 需排除的字段
					listIgnoreField = Arrays.asList(ignoreField.split(","));
				}

				// 包含字段
				List listIncludeField = null;
				if (StringUtils.isNotBlank(includeField)) { // 需包含的字段
					listIncludeField = Arrays.asList(includeField.split(","));
				}

				// 数据库模式
				if (databaseBean != null && StringUtils.isNotBlank(schema)) {
					// "dbUsername" and "dbName" are keywords matched without regard to case; any
					// other value is taken as the schema name itself. The schema is only stored on
					// the TableInfo; the column lookup below passes null as its schema pattern.
					if (schema.equalsIgnoreCase("dbUsername")) {
						schema = databaseBean.getUsername(); // 数据库用户名作为 schema
					} else if (schema.equalsIgnoreCase("dbName")) {
						schema = databaseBean.getDbName(); // 数据库名称作为 schema
					}
					if (toUpperCase == null || toUpperCase == 0) {
						schema = schema.toUpperCase();
					} else if (toUpperCase == 1) {
						schema = schema.toLowerCase();
					}
					tableInfo.setSchema(schema);
				}

				// Holds the names already added for this table. A column name reported twice, for
				// example when the null schema pattern matches same-named tables in several
				// schemas, is kept only at its first occurrence.
				Set fieldNameSet = new HashSet();
				ResultSet columnSet = null;
				String dbType = databaseBean.getDbType(); // 数据库类型
				// The comparison with "mysql" is case-sensitive. In JDBC an empty catalog selects
				// objects without a catalog, while null leaves the catalog out of the search. The
				// table name is a pattern here, so '_' and '%' in it act as wildcards.
				if (StringUtils.isNotBlank(dbType) && dbType.equals("mysql")) {
					columnSet = dbMetaData.getColumns("", null, tableName, null);
				} else {
					columnSet = dbMetaData.getColumns(null, null, tableName, null);
				}
				// rs tracks the latest column set so the finally block can close it if the loop is
				// interrupted.
				rs = columnSet;
				while (columnSet.next()) { // 循环取出所有字段信息

					String colName = columnSet.getString("COLUMN_NAME");

					// With an include list, a column passes only if it matches an include entry
					// and no ignore entry. With only an ignore list, it passes unless it matches
					// an ignore entry. With neither list, every column passes. Matching ignores
					// case and uses trimmed entries, so include "id,name" with ignore "name" keeps
					// only "id".
					boolean isOk = true;
					// An include setting such as " , " splits into two blank entries. The list is
					// then not empty, so isOk stays false and no column of the table passes.
					if (CollectionUtils.isNotEmpty(listIncludeField)) {
						isOk = false;
						for (String includeName : (List<String>) listIncludeField) {
							if (!StringUtils.isBlank(includeName)) {
								if (StringUtils.equalsIgnoreCase(colName, includeName.trim())) {
									isOk = true;
									if (CollectionUtils.isNotEmpty(listIgnoreField)) {
										for (String ignoreName : (List<String>) listIgnoreField) {
											if (StringUtils.isBlank(ignoreName)) {
												continue;
											}
											if (StringUtils.equalsIgnoreCase(colName, ignoreName.trim())) {
												isOk = false;
											}
										}
									}
								}
							}
						}
					} else if (CollectionUtils.isEmpty(listIncludeField)
							&& CollectionUtils.isNotEmpty(listIgnoreField)) {
						for (String ignoreName : (List<String>) listIgnoreField) {
							if (StringUtils.isBlank(ignoreName)) {
								continue;
							}
							if (StringUtils.equalsIgnoreCase(colName, ignoreName.trim())) {
								isOk = false;
							}
						}
					}

					if (!isOk) {
						continue;
					}
					
					// This duplicate check is exact and case-sensitive, unlike the filters above.
					if (fieldNameSet.contains(colName)) { // 不加入名称相同的字段
						continue;
					}
					FieldInfo fieldInfo = new FieldInfo(); // 创建字段信息对象
					// A blank column name yields no FieldInfo; the object created on the line
					// above is simply dropped.
					if (StringUtils.isNotBlank(colName)) {

						fieldInfo.setOriginalColName(colName); // 原始字段名(来源于数据库)
						fieldInfo.setUpperColName(colName.toUpperCase()); // 字段名大写
						fieldInfo.setLowerColName(colName.toLowerCase()); // 字段名小写
						fieldNameSet.add(colName);
						
						String formattedColName = colName;
						// Column names are tested for lower camel case, while table names at 125
						// are tested for upper camel case; names that pass keep their case.
						if (!CodegenUtils.isLowerCamelCase(colName)) {
							if (toUpperCase == null || toUpperCase == 0) {
								formattedColName = colName.toUpperCase();
							} else if (toUpperCase == 1) {
								formattedColName = colName.toLowerCase();
							}
						}
						fieldInfo.setColName(formattedColName); // 字段名
						
						// 适配重构获取数据库注释
						if (StringUtils.indexOfIgnoreCase(databaseProductName, "Oracle") != -1) {
							// The Oracle lookup binds the raw table and column names, so they must
							// match the stored case exactly. Only the first row is read, and no
							// row gives a null remark.
							String sql = "SELECT COMMENTS FROM USER_COL_COMMENTS WHERE TABLE_NAME = ? AND COLUMN_NAME = ?";
							PreparedStatement stmt = connection.prepareStatement(sql);
							stmt.setString(1, tableName);
							stmt.setString(2, colName);
							ResultSet rstmt = stmt.executeQuery();
							String remark = null;
							if (rstmt != null && rstmt.next()) {
								remark = rstmt.getString(1);
							}
							rstmt.close();
							stmt.close();
							fieldInfo.setRemark(remark);
						} else if (StringUtils.indexOfIgnoreCase(databaseProductName, "SQL Server") != -1) {
							// On SQL Server, tables, columns and extended properties are joined by
							// object id and column id. ISNULL turns a missing value into '' before
							// it is cast to NVARCHAR(100), and no matching property row leaves the
							// remark null.
							StringBuffer commentSql = new StringBuffer();
							commentSql.append("SELECT CAST(ISNULL(EP.VALUE,'') AS NVARCHAR(100)) AS COMMENTS");
							commentSql.append(" FROM SYS.TABLES T,SYS.COLUMNS C,SYS.EXTENDED_PROPERTIES EP");
							commentSql.append(" WHERE T.OBJECT_ID = C.OBJECT_ID AND C.OBJECT_ID = EP.MAJOR_ID AND C.COLUMN_ID = EP.MINOR_ID");
							commentSql.append(" AND T.NAME = ? AND C.NAME = ?");
							PreparedStatement stmt = connection.prepareStatement(commentSql.toString());
							stmt.setString(1, tableName);
							stmt.setString(2, colName);
							ResultSet rstmt = stmt.executeQuery();
							String remark = null;
							if (rstmt != null && rstmt.next()) {
								remark = rstmt.getString(1);
							}
							rstmt.close();
							stmt.close();
							fieldInfo.setRemark(remark);
						} else {
							// Other products take the REMARKS column of the current getColumns
							// row.
							fieldInfo.setRemark(columnSet.getString("REMARKS")); // 字段描述
						}

						// The property name comes from the raw column name; toPropertyName
						// explains how separators and case are handled.
						String propertyName = toPropertyName(colName, wordCompartFlag);
						fieldInfo.setProName(propertyName); // 字段名(驼峰表示法)
						fieldInfo.setFirstUpperCase(StringUtils.capitalize(propertyName)); // 字段名(首字母大写)
						fieldInfo.setFirstLowerCase(propertyName); // 字段名(首字母小写)

						// The remark may be null here, for example when the Oracle or SQL Server
						// query found no row.
						String returnRemark = CodegenUtils.trimAfterSeparator(fieldInfo.getRemark());
						fieldInfo.setReturnRemark(returnRemark);

						// getInt returns 0 for SQL NULL, so the boxed colSize and decimalDigits
						// are never null for fields built here, and the null checks in
						// getDataTypeWithLength do not fire for them.
						Integer dataType = columnSet.getInt("DATA_TYPE");
						String dataTypeName = columnSet.getString("TYPE_NAME"); // 此处的数据类型与数据库中的类型一致
						Integer colSize = columnSet.getInt("COLUMN_SIZE");
						Integer decimalDigits = columnSet.getInt("DECIMAL_DIGITS");
						fieldInfo.setDataType(dataType);
						// Type names are stored upper-cased. getDataTypeWithLength turns a
						// missing type name into "".
						String typeName = StringUtils.isNotBlank(dataTypeName) ? dataTypeName.toUpperCase() : dataTypeName;
						fieldInfo.setTypeName(typeName);
						fieldInfo.setColumnSize(colSize);
						fieldInfo.setDecimalDigits(decimalDigits);

						// 设置 java 数据类型
						String mappedType = mapJavaType(columnSet, codegenParameter); // 优先根据最初的自定义配置赋类型
						// 降低数据库厂商影响, 通过 java.sql.Types 中的常量 为字段设计通用类型
						if (StringUtils.isBlank(mappedType)) {
							// The JDBC-constant fallback runs only when TYPE_NAME is blank.
							// mapJavaType returns null in that case and a non-blank name in every
							// other case.
							mappedType = mapJdbcTypeToJava(dataType);
						}
						fieldInfo.setJavaType(mappedType);

						// dataTypeStr starts from the upper-cased type name plus its length, then
						// follows toUpperCase. With 1 the whole string is lowered, for example
						// "varchar(45)".
						String dataTypeStr = getDataTypeWithLength(fieldInfo);
						if (toUpperCase == null || toUpperCase == 0) {
							dataTypeStr = dataTypeStr.toUpperCase();
						} else if (toUpperCase == 1) {
							dataTypeStr = dataTypeStr.toLowerCase();
						}
						fieldInfo.setDataTypeStr(dataTypeStr);

						fieldInfos.add(fieldInfo);
					}
				}

				// fieldInfos keep the order of the getColumns result. A table with no passing
				// columns still gets an empty list.
				tableInfo.setFieldInfos(fieldInfos);
				tableInfoList.add(tableInfo);

				// Each table releases its connection here, and the next iteration takes a fresh
				// one from the DataSource.
				connection.close();
			}
			
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			
			try {
				// After a normal run the connection is already closed, so isClosed() skips it.
				// SQLExceptions during cleanup are swallowed and never replace the result or the
				// exception in flight.
				if (rs != null && !rs.isClosed()) {
					rs.close();
				}
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e1) {
			}
		}
		// The returned list has one TableInfo per input name, in input order.
		return tableInfoList;
	}

	/**
	 * 查询所有的表名称
	 * @param databaseBean
	 * @param dataSource
	 * @return
	 */
	public static Set getTableNames(DatabaseBean databaseBean, DataSource dataSource) {
		// Without name filters, every non-blank table name is returned; an empty result still
		// throws from queryTableNames.
		return queryTableNames(databaseBean, dataSource, false, null, null, null, null);
	}

	/**
	 * 查询表名称
	 * @param databaseBean
	 * @param dataSource
	 * @param applyNameFilters
	 * @param includeTableNames
	 * @param includeTableContainKeys
	 * @param excludeTableNames
	 * @param excludeTableContainKeys
	 * @return
	 */
	public static Set queryTableNames(DatabaseBean databaseBean, DataSource dataSource, boolean applyNameFilters,
			String includeTableNames, String includeTableContainKeys, String excludeTableNames, String excludeTableContainKeys) {
		Connection connection = null;
		Set tableNames = null;
		try {
			connection = dataSource.getConnection();
			DatabaseMetaData dbMetaData = connection.getMetaData();
			// MySQL lists names with SHOW TABLES and Oracle reads USER_TABLES; every other
			// product, SQL Server included, goes through DatabaseMetaData.getTables. Product
			// matching is a case-insensitive substring test.
			String databaseProductName = dbMetaData.getDatabaseProductName();

		    if (StringUtils.indexOfIgnoreCase(databaseProductName, "MySQL") != -1) {
		    	tableNames = queryTableNamesBySql("SHOW TABLES", connection, applyNameFilters,
		    			includeTableNames, includeTableContainKeys, excludeTableNames, excludeTableContainKeys);
			} else if (StringUtils.indexOfIgnoreCase(databaseProductName, "Oracle") != -1) {
				tableNames = queryTableNamesBySql("SELECT TABLE_NAME FROM USER_TABLES ORDER BY TABLE_NAME", connection,
						applyNameFilters, includeTableNames, includeTableContainKeys, excludeTableNames, excludeTableContainKeys);
			} else if (StringUtils.indexOfIgnoreCase(databaseProductName, "SQL Server") != -1) {
				tableNames = queryTableNamesByMetaData(databaseBean, dbMetaData, applyNameFilters, includeTableNames,
						includeTableContainKeys, excludeTableNames, excludeTableContainKeys);
			} else {
				tableNames = queryTableNamesByMetaData(databaseBean, dbMetaData, applyNameFilters, includeTableNames,
						includeTableContainKeys, excludeTableNames, excludeTableContainKeys);
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e1) {
			}
		}
        // This check runs after the connection is closed. An empty set is turned into the same
        // configuration or permission error that loadTableInfos uses.
        if (CollectionUtils.isEmpty(tableNames)) {
			throw new RuntimeException("未找到任何数据库表信息，请检查配置或权限是否设置正确！");
		}
        return tableNames;
	}
	
	/**
	 * 从 DatabaseMetaData 中查询全部表名称
	 * @param databaseBean
	 * @param dbMetaData
	 * @param applyNameFilters
	 * @param includeTableNames
	 * @param includeTableContainKeys
	 * @param excludeTableNames
	 * @param excludeTableContainKeys
	 * @return
	 * @throws SQLException
	 */
	private static Set queryTableNamesByMetaData(DatabaseBean databaseBean, DatabaseMetaData dbMetaData,
			boolean applyNameFilters, String includeTableNames, String includeTableContainKeys,
			String excludeTableNames, String excludeTableContainKeys) throws SQLException {

		String tableName = null;
		// The TreeSet sorts names in natural, case-sensitive String order and drops names that
		// appear twice, for example the same table in two schemas.
		Set tableNames = new TreeSet(); // 自动排序
		String dbType = databaseBean.getDbType(); // 数据库类型
		// A null table pattern and null schema select every schema, and the "TABLE" type filter
		// leaves out views. The catalog follows the same mysql rule as in loadTables.
		String catalog = null;
		if (StringUtils.isNotBlank(dbType) && dbType.equals("mysql")) {
			catalog = "";
		}
		ResultSet tableNameSet = dbMetaData.getTables(catalog, null, null, new String[] { "TABLE" });
		while (tableNameSet.next()) {
			tableName = tableNameSet.getString("TABLE_NAME");
			if (StringUtils.isNotBlank(tableName)) {
				// The include and exclude filters apply only when applyNameFilters is true.
				// Otherwise every non-blank name is added and the filter arguments are ignored.
				if (applyNameFilters) {
					addTableIfMatched(tableNames, tableName, includeTableNames, includeTableContainKeys,
							excludeTableNames, excludeTableContainKeys);
				} else {
					tableNames.add(tableName);
				}
			}
		}
		// Only the result set is closed here; the connection belongs to queryTableNames, which
		// closes it.
		tableNameSet.close();
		return tableNames;
	}

	/**
	 * 根据通用SQL获取数据库中全部表名称
	 * @param sqlString
	 * @param connection
	 * @param applyNameFilters
	 * @param includeTableNames
	 * @param includeTableContainKeys
	 * @param excludeTableNames
	 * @param excludeTableContainKeys
	 * @return
	 * @throws SQLException
	 */
	private static Set queryTableNamesBySql(String sqlString, Connection connection, boolean applyNameFilters,
			String includeTableNames, String includeTableContainKeys, String excludeTableNames, String excludeTableContainKeys)
			throws SQLException {
		
		String tableName = null;
		Set tableNames = new TreeSet(); // 自动排序
		Statement statement = connection.createStatement();
		ResultSet resultSet = statement.executeQuery(sqlString);
		while (resultSet.next()) {
			// Column 1 is read by position, which holds the table name for both SHOW TABLES and
			// the USER_TABLES query.
			tableName = resultSet.getString(1);
			if (StringUtils.isNotBlank(tableName)) {
				if (applyNameFilters) {
					addTableIfMatched(tableNames, tableName, includeTableNames, includeTableContainKeys,
							excludeTableNames, excludeTableContainKeys);
				} else {
					tableNames.add(tableName);
				}
			}
		}
		resultSet.close();
		statement.close();
		return tableNames;
	}

	/**
	 * includeTableNames takes precedence over includeTableContainKeys, and exclusions apply on
	 * every branch. With include "a,b" and exclude keys "b", table "b" matches the include list
	 * but is still dropped. With a non-blank include list that no entry matches, the table is not
	 * added. Entries are not trimmed, so " b" never equals "b".
	 */
	private static void addTableIfMatched(Set tableNames, String tableName, String includeTableNames, String includeTableContainKeys,
			String excludeTableNames, String excludeTableContainKeys) {
		if (StringUtils.isNotBlank(includeTableNames)) { // 包含指定的数据库表
			String[] includeTableNameArr = includeTableNames.split(",");
			for (String includeTableName : includeTableNameArr) {
				if (StringUtils.isNotBlank(includeTableName)) { // 表名忽略大小写
					if (!includeTableName.equalsIgnoreCase(tableName)) {
						continue;
					}
					if (!isExcludedTable(tableName, excludeTableNames, excludeTableContainKeys)) {
						tableNames.add(tableName);
					}
					// The method returns after the first non-blank entry that matches, so a name
					// listed twice is checked once.
					return;
				}
			}
		} else if (StringUtils.isNotBlank(includeTableContainKeys)) { // 包含名称含指定关键字的数据库表
			String[] includeTableContainKeysArr = includeTableContainKeys.split(",");
			for (String key : includeTableContainKeysArr) {
				if (StringUtils.isNotBlank(key)) { // 表名忽略大小写
					// Containment ignores case, so key "log" matches "SYS_LOG".
					if (StringUtils.indexOfIgnoreCase(tableName, key) == -1) {
						continue;
					}
					if (!isExcludedTable(tableName, excludeTableNames, excludeTableContainKeys)) {
						tableNames.add(tableName);
					}
					return;
				}
			}
		} else {
			// With no include filter, every table that is not excluded is added.
			if (!isExcludedTable(tableName, excludeTableNames, excludeTableContainKeys)) {
				tableNames.add(tableName);
			}
		}
	}

	/**
	 * Exact names are checked before substring keys, and the method returns true on the first hit.
	 * Entries are not trimmed here either. With exclude names "tmp" and keys "bak", both "TMP" and
	 * "user_bak" are excluded.
	 */
	private static boolean isExcludedTable(String tableName, String excludeTableNames,
			String excludeTableContainKeys) {
		if (StringUtils.isNotBlank(excludeTableNames)) { // 排除指定的数据库表
			String[] excludeTableNameArr = excludeTableNames.split(",");
			for (String excludeTableName : excludeTableNameArr) {
				if (StringUtils.isNotBlank(excludeTableName)) { // 表名忽略大小写
					if (excludeTableName.equalsIgnoreCase(tableName)) {
						return true;
					}
				}
			}
		}
		if (StringUtils.isNotBlank(excludeTableContainKeys)) { // 排除名称含指定关键字的数据库表
			String[] excludeTableContainKeysArr = excludeTableContainKeys.split(",");
			for (String key : excludeTableContainKeysArr) {
				if (StringUtils.isNotBlank(key)) { // 表名忽略大小写
					if (StringUtils.indexOfIgnoreCase(tableName, key) != -1) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取表注释
	 * @param databaseProductName
	 * @param tableName
	 * @param connection
	 * @return
	 */
	public static String getTableComment(String databaseProductName, String tableName, Connection connection) {
		// tableRemark starts as "", so a product that matches none of the branches below gets ""
		// back, while a query that finds no row gives null.
		String tableRemark = "";
		try {
			String sql = null; // sql
			Statement stmt = null; // 静态 SQL 语句
			ResultSet rstmt = null; // SQL 查询结果集
			if (StringUtils.indexOfIgnoreCase(databaseProductName, "MySQL") != -1) {
				// Backticks inside the name are doubled, so the name stays a single quoted
				// identifier in the statement.
				sql = "SHOW CREATE TABLE `" + tableName.replace("`", "``") + "`";
				stmt = connection.createStatement();
				rstmt = stmt.executeQuery(sql);
				if (rstmt != null && rstmt.next()) {
					// Column 2 of SHOW CREATE TABLE holds the DDL. Cutting from "COMMENT=" and
					// keeping characters 9 to length-1 strips "COMMENT='" and the final quote. A
					// DDL ending in COMMENT='users' therefore yields users, and this relies on the
					// table comment being the last item of the DDL.
					String ddl = rstmt.getString(2);
					int index = ddl.indexOf("COMMENT=");
					if (index > 0) {
						String remark = ddl.substring(index);
						remark = remark.substring(9, remark.length() - 1);
						tableRemark = remark;
					}
					rstmt.close();
					stmt.close();
				} else {
					tableRemark = null;
				}
			} else if (StringUtils.indexOfIgnoreCase(databaseProductName, "Oracle") != -1) {
				// Oracle compares the bound table name exactly, so the name must match the stored
				// case.
				sql = "SELECT COMMENTS FROM USER_TAB_COMMENTS WHERE TABLE_NAME = ?";
				PreparedStatement pstmt = connection.prepareStatement(sql);
				pstmt.setString(1, tableName);
				rstmt = pstmt.executeQuery();
				if (rstmt != null && rstmt.next()) {
					tableRemark = rstmt.getString(1);
					rstmt.close();
					pstmt.close();
				} else {
					tableRemark = null;
				}
			} else if (StringUtils.indexOfIgnoreCase(databaseProductName, "SQL Server") != -1) {
				// MINOR_ID = 0 selects the property on the table itself, not on a column; the
				// object is found by name in SYSOBJECTS.
				StringBuffer commentSql = new StringBuffer();
				commentSql.append("SELECT CAST(ISNULL(EP.VALUE,'') AS NVARCHAR(100)) AS COMMENTS");
				commentSql.append(" FROM SYSOBJECTS SO,SYS.EXTENDED_PROPERTIES EP WHERE SO.ID = EP.MAJOR_ID");
				commentSql.append(" AND EP.MINOR_ID = 0 AND SO.NAME = ?");
				PreparedStatement pstmt = connection.prepareStatement(commentSql.toString());
				pstmt.setString(1, tableName);
				rstmt = pstmt.executeQuery();
				if (rstmt != null && rstmt.next()) {
					tableRemark = rstmt.getString(1);
				} else {
					tableRemark = null;
				}
				rstmt.close();
				pstmt.close();
			} else if (StringUtils.indexOfIgnoreCase(databaseProductName, "PostgreSQL") != -1) {
				// pg_tables is joined to pg_class by name. In LIKE, '_' matches any single
				// character, so 'sql_%' excludes every name starting with "sql" followed by at
				// least one more character.
				StringBuffer commentSql = new StringBuffer();
				commentSql.append("SELECT OBJ_DESCRIPTION(c.RELFILENODE,'pg_class') FROM PG_TABLES t,PG_CLASS c");
				commentSql.append(" WHERE t.TABLENAME = c.RELNAME AND t.TABLENAME NOT LIKE 'pg%'");
				commentSql.append(" AND t.TABLENAME NOT LIKE 'sql_%' AND t.TABLENAME = ?");
				PreparedStatement pstmt = connection.prepareStatement(commentSql.toString());
				pstmt.setString(1, tableName);
				rstmt = pstmt.executeQuery();
				if (rstmt != null && rstmt.next()) {
					tableRemark = rstmt.getString(1);
					rstmt.close();
					pstmt.close();
				} else {
					tableRemark = null;
				}
			}
		} catch (Exception e) {
			// Every failure, including a missing row in the MySQL DDL parse, reaches the caller as
			// a RuntimeException wrapping the cause.
			throw new RuntimeException(e.getMessage(), e);
		}
		return tableRemark;
	}

	/**
	 * 获取的mysql表的描述(备注)
	 *
	 * @param connection
	 * @param tableName
	 * @return
	 * @throws SQLException
	 */
	private static String getMysqlTableComment(Connection connection, String tableName) throws SQLException {
		String sql = "";// sql字符串
		Statement stmt = null;
		// This uses the same backtick doubling and COMMENT= extraction as the MySQL branch of
		// getTableComment, with "" when no comment is found and null when no row comes back.
		sql = "SHOW CREATE TABLE `" + tableName.replace("`", "``") + "`";// 做mysql的sql
		stmt = connection.createStatement();
		ResultSet rstmt = stmt.executeQuery(sql);
		String tableRemark = "";
		if (rstmt != null && rstmt.next()) {

			String ddl = rstmt.getString(2);

			int index = ddl.indexOf("COMMENT=");
			if (index > 0) {
				String remark = ddl.substring(index);
				remark = remark.substring(9, remark.length() - 1);
				tableRemark = remark;
			}
			rstmt.close();
			stmt.close();
		} else {
			tableRemark = null;
		}
		return tableRemark;

	}

	/**
	 * 获取的Oracle表的描述(备注)
	 *
	 * @param connection
	 * @param tableName
	 * @return
	 * @throws SQLException
	 */
	private static String getOracleTableComment(Connection connection, String tableName) throws SQLException {

		String sql = "";// sql字符串
		PreparedStatement stmt = null;

		// The table name is bound exactly as given, and only the first row is read.
		sql = "SELECT COMMENTS FROM USER_TAB_COMMENTS WHERE TABLE_NAME = ?";
		stmt = connection.prepareStatement(sql);
		stmt.setString(1, tableName);
		ResultSet rstmt = stmt.executeQuery();
		String tableRemark = "";
		if (rstmt != null && rstmt.next()) { // 遍历结果集（表的注释只可能有1条记录）

			tableRemark = rstmt.getString(1); // 第1个字段“COMMENTS”的值，即是表的注释
			rstmt.close();
			stmt.close();
		} else {
			tableRemark = null;
		}
		return tableRemark;
	}

	/**
	 * 获取的SQLServer表的描述(备注)
	 *
	 * @param connection
	 * @param tableName
	 * @return
	 * @throws SQLException
	 */
	private static String getSqlServerTableComment(Connection connection, String tableName) throws SQLException {

		String sql = "";// sql字符串
		PreparedStatement stmt = null;

		StringBuffer sb = new StringBuffer();// 使用StringBuffer拼接字符串
		// This is the same table-level extended-property query as the SQL Server branch of
		// getTableComment; here the statement is closed whether or not a row was found.
		sb.append("SELECT CAST(ISNULL(EP.VALUE,'') AS NVARCHAR(100)) AS COMMENTS");
		sb.append(" FROM SYSOBJECTS SO,SYS.EXTENDED_PROPERTIES EP WHERE SO.ID = EP.MAJOR_ID");
		sb.append(" AND EP.MINOR_ID = 0 AND SO.NAME = ?");
		sql = sb.toString();
		stmt = connection.prepareStatement(sql);
		stmt.setString(1, tableName);
		ResultSet rstmt = stmt.executeQuery();
		String tableRemark = "";

		if (rstmt != null && rstmt.next()) { // 遍历结果集（表的注释只可能有1条记录）

			tableRemark = rstmt.getString(1); // 第1个字段“COMMENTS”的值，即是表的注释
		} else {
			tableRemark = null;
		}
		rstmt.close();
		stmt.close();
		return tableRemark;
	}

	/**
	 * 获取的Postgres表的描述(备注)
	 * 
	 * @param connection
	 * @param tableName
	 * @return
	 * @throws SQLException
	 */
	private static String getPostgresTableComment(Connection connection, String tableName) throws SQLException {

		String sql = "";// sql字符串
		PreparedStatement stmt = null;

		StringBuffer sb = new StringBuffer();
		// This is the same pg_tables and pg_class join as the PostgreSQL branch of
		// getTableComment, returning null when no row matches.
		sb.append("SELECT OBJ_DESCRIPTION(c.RELFILENODE,'pg_class') FROM PG_TABLES t,PG_CLASS c");
		sb.append(" WHERE t.TABLENAME = c.RELNAME AND t.TABLENAME NOT LIKE 'pg%'");
		sb.append(" AND t.TABLENAME NOT LIKE 'sql_%' AND t.TABLENAME = ?");
		sql = sb.toString();
		stmt = connection.prepareStatement(sql);
		stmt.setString(1, tableName);
		ResultSet rstmt = stmt.executeQuery();
		String tableRemark = "";

		if (rstmt != null && rstmt.next()) { // 遍历结果集（表的注释只可能有1条记录）

			tableRemark = rstmt.getString(1); // 第1个字段“COMMENTS”的值，即是表的注释
			rstmt.close();
			stmt.close();
		} else {
			tableRemark = null;
		}
		return tableRemark;
	}

	/**
	 * 获取的Oracle列的描述(备注)
	 *
	 * @param connection
	 * @param tableName
	 * @param colName
	 * @return
	 * @throws SQLException
	 */
	private static String getOracleColumnComment(Connection connection, String tableName, String colName) throws SQLException {

		String sql = "";// sql字符串
		PreparedStatement stmt = null;

		// Both names are bound exactly as given, and no row yields null.
		sql = "SELECT COMMENTS FROM USER_COL_COMMENTS WHERE TABLE_NAME = ? AND COLUMN_NAME = ?";
		stmt = connection.prepareStatement(sql);
		stmt.setString(1, tableName);
		stmt.setString(2, colName);
		ResultSet rstmt = stmt.executeQuery();
		String tableRemark = "";

		if (rstmt != null && rstmt.next()) { // 遍历结果集（列的注释只可能有1条记录）

			tableRemark = rstmt.getString(1); // 第1个字段“COMMENTS”的值，即是列的注释
		} else {
			tableRemark = null;
		}
		rstmt.close();
		stmt.close();
		return tableRemark;
	}

	/**
	 * 获取的SQLServer列的描述(备注)
	 *
	 * @param connection
	 * @param tableName
	 * @param colName
	 * @return
	 * @throws SQLException
	 */
	private static String getSqlServerColumnComment(Connection connection, String tableName, String colName) throws SQLException {

		String sql = "";// sql字符串
		PreparedStatement stmt = null;

		StringBuffer sb = new StringBuffer();// 使用StringBuffer拼接字符串
		// This is the same column-level join as the SQL Server branch inside loadTables; a missing
		// property row yields null.
		sb.append("SELECT CAST(ISNULL(EP.VALUE,'') AS NVARCHAR(100)) AS COMMENTS");
		sb.append(" FROM SYS.TABLES T,SYS.COLUMNS C,SYS.EXTENDED_PROPERTIES EP");
		sb.append(" WHERE T.OBJECT_ID = C.OBJECT_ID AND C.OBJECT_ID = EP.MAJOR_ID AND C.COLUMN_ID = EP.MINOR_ID");
		sb.append(" AND T.NAME = ? AND C.NAME = ?");
		sql = sb.toString();
		stmt = connection.prepareStatement(sql);
		stmt.setString(1, tableName);
		stmt.setString(2, colName);
		ResultSet rstmt = stmt.executeQuery();
		String tableRemark = "";

		if (rstmt != null && rstmt.next()) { // 遍历结果集（列的注释只可能有1条记录）

			tableRemark = rstmt.getString(1); // 第1个字段“COMMENTS”的值，即是列的注释
		} else {
			tableRemark = null;
		}
		rstmt.close();
		stmt.close();
		return tableRemark;
	}

	/** 
	 * 从数据库中获取该表的主键字段名称集合
	 * @param databaseBean
	 * @param dbMetaData
	 * @param tableName
	 * @return
	 */
	public static List getPrimaryKeyColumns(DatabaseBean databaseBean, DatabaseMetaData dbMetaData, String tableName) {

		List columns = new ArrayList();
		String dbType = databaseBean.getDbType(); // 数据库类型
		String catalog = null;
		// The catalog follows the same rule as everywhere else: "" only for a dbType of exactly
		// "mysql", null otherwise.
		if (StringUtils.isNotBlank(dbType) && dbType.equals("mysql")) {
			catalog = "";
		}

		try {
			// Column 4 of a getPrimaryKeys row is COLUMN_NAME, so a composite key adds one name
			// per member column.
			ResultSet rs = dbMetaData.getPrimaryKeys(catalog, null, tableName);
            while (rs.next()) {
                columns.add(rs.getString(4));// 字段名称
            }
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return columns;
	}
	
	/** 
	 * 获取 postgres 表的主键字段名
	 * @param connection
	 * @param tableName
	 * @return
	 * @throws SQLException
	 */
	private static String getPostgresPrimaryKeyColumn(Connection connection, String tableName) throws SQLException {

		String sql = "";// sql字符串
		PreparedStatement stmt = null;

		StringBuffer sb = new StringBuffer();
		sb.append("SELECT con.CONNAME AS PK_NAME,attr.ATTNAME AS COL_NAME");
		sb.append(" FROM PG_CONSTRAINT con,PG_CLASS cls,PG_ATTRIBUTE attr");
		sb.append(" WHERE con.CONRELID = cls.OID AND attr.ATTRELID = cls.OID AND attr.ATTNUM = con.CONKEY[1]");
		// Only the first key column (CONKEY[1]) and the first row are read, so a composite key
		// yields a single column name. The method returns null when the table has no primary key.
		sb.append(" AND con.CONTYPE = 'p' AND cls.RELNAME = ?");
		sql = sb.toString();
		stmt = connection.prepareStatement(sql);
		stmt.setString(1, tableName);
		ResultSet rstmt = stmt.executeQuery();
		String primaryKey = "";

		if (rstmt != null && rstmt.next()) { // 取第一条记录

			primaryKey = rstmt.getString(2);
			rstmt.close();
			stmt.close();
		} else {
			primaryKey = null;
		}
		return primaryKey;
	}

	/**
	 * 按唯一索引从数据库中获取指定表的唯一字段
	 * @param databaseBean
	 * @param dbMetaData
	 * @param tableName
	 * @return
	 */
	public static List getUniqueIndexColumns(DatabaseBean databaseBean, DatabaseMetaData dbMetaData, String tableName) {

		List columns = new ArrayList();
		String dbType = databaseBean.getDbType(); // 数据库类型
		String catalog = null;
		if (StringUtils.isNotBlank(dbType) && dbType.equals("mysql")) {
			catalog = "";
		}
		
		try {

			// unique=true asks the driver for unique indexes only, and approximate=true allows
			// statistics to be approximate.
			boolean unique = true; // 只允许唯一索引
            boolean approximate = true;

            // 获取指定表的索引和统计信息
            ResultSet resultSet = dbMetaData.getIndexInfo(catalog, null, tableName, unique, approximate);
            while (resultSet.next()) {
                // Column 4 is NON_UNIQUE and column 9 is COLUMN_NAME. The blank check drops
                // statistic rows, which carry no column name. Every member of a multi-column
                // unique index is listed separately, so each member is later flagged unique on its
                // own.
                boolean nonUnique = resultSet.getBoolean(4); // 非唯一索引
                String columnName = resultSet.getString(9); // 字段名称
                // 不是唯一索引则跳过
                if (!nonUnique && StringUtils.isNotBlank(columnName)) {
                    columns.add(columnName); // 字段名称
                }
            }
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return columns;
	}
	
	/** 
	 * 识别并处理字段主键标识
	 * @param fieldInfo
	 * @param primaryColumns
	 */
	public static void markPrimaryKey(FieldInfo fieldInfo, List primaryColumns) {
		// The comparison ignores case and uses the database's original column name. The method
		// only ever sets the flag to true and never clears it.
		if (CollectionUtils.isNotEmpty(primaryColumns)) {
			String columnName = fieldInfo.getOriginalColName();
			for (String primaryColumnName : (List<String>) primaryColumns) {
				if (primaryColumnName.equalsIgnoreCase(columnName)) {
					fieldInfo.setPrimaryKey(true);
				}
			}
		}
	}

	/** 
	 * 识别并处理字段唯一标识
	 * @param fieldInfo
	 * @param uniqueColumns
	 */
	public static void markUnique(FieldInfo fieldInfo, List uniqueColumns) {
		// This follows the same rule as markPrimaryKey, applied to the unique flag.
		if (CollectionUtils.isNotEmpty(uniqueColumns)) {
			String columnName = fieldInfo.getOriginalColName();
			for (String uniqueColumnName : (List<String>) uniqueColumns) {
				if (uniqueColumnName.equalsIgnoreCase(columnName)) {
					fieldInfo.setUnique(true);
				}
			}
		}
	}

	/** 
	 * 识别并标识表所有字段的主键、唯一及可空信息
	 * @param databaseBean
	 * @param dataSource
	 * @param tableInfo
	 */
	public static void fillColumnKeys(final DatabaseBean databaseBean, final DataSource dataSource, final TableInfo tableInfo) {
		// The table must already be loaded by loadTables, because fields are matched on
		// originalColName. For every field, a new connection re-runs the primary-key, unique-index
		// and column queries, so a table with n fields runs each query n times.
		List fieldInfos = tableInfo.getFieldInfos();
		if (CollectionUtils.isEmpty(fieldInfos)) {
			return;
		}
		String dbType = databaseBean.getDbType();
		String catalog = null;
		if (StringUtils.isNotBlank(dbType) && dbType.equals("mysql")) {
			catalog = "";
		}

		Connection connection = null;
		try {
			String tableName = tableInfo.getOriginalTableName();
			for (FieldInfo fieldInfo : (List<FieldInfo>) fieldInfos) {
				connection = dataSource.getConnection();
				DatabaseMetaData dbMetaData = connection.getMetaData();

				String originalColName = fieldInfo.getOriginalColName();

				// 识别并处理字段主键标识
				List primaryColumns = getPrimaryKeyColumns(databaseBean, dbMetaData, tableName);
				
				// 识别并处理字段唯一标识
				List uniqueColumns = getUniqueIndexColumns(databaseBean, dbMetaData, tableName);
				
				ResultSet columnSet = dbMetaData.getColumns(catalog, null, tableName, null);
				while (columnSet.next()) {

					String colName = columnSet.getString("COLUMN_NAME");
					// This match is exact and case-sensitive, while markPrimaryKey and markUnique
					// ignore case.
					if (originalColName.equals(colName)) {
						// 识别并处理字段主键标识
						markPrimaryKey(fieldInfo, primaryColumns);
						// 识别并处理字段唯一标识
						markUnique(fieldInfo, uniqueColumns);
						
						String nullable = "";
						// NULLABLE holds an int; getBoolean reads 0 (no nulls) as false and 1
						// (nullable) as true, and the result is stored as the string "false" or
						// "true".
						nullable = String.valueOf(columnSet.getBoolean("NULLABLE"));
						fieldInfo.setNullable(nullable);
					}
				}
				// The connection is closed after each field. The finally block closes it only when
				// an exception left it open.
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			try {
				if (connection != null && !connection.isClosed()) {
					connection.close();
				}
			} catch (SQLException e1) {
			}
		}
	}
	
	/**  
	 * 识别并标识多张表所有字段的主键、唯一及可空信息
	 * @param tableInfos
	 * @param databaseBean
	 * @param dataSource
	 */
	private static void fillAllColumnKeys(List tableInfos, final DatabaseBean databaseBean, final DataSource dataSource) {
		// Tables are handled in list order, and the first failure stops the remaining tables.
		if (CollectionUtils.isEmpty(tableInfos)) {
			return;
		}
		for (Iterator iterator = tableInfos.iterator(); iterator.hasNext();) {
			TableInfo tableInfo = (TableInfo) iterator.next();
			fillColumnKeys(databaseBean, dataSource, tableInfo);
		}
	}

	/**
	 * 构造java字符串
	 * @param name
	 * @param tablePrefix 表前缀
	 * @param wordCompartFlag 字段分隔符
	 * @param nameSuffix
	 * @return
	 */
	public static String buildJavaName(String name, String tablePrefix, String wordCompartFlag, String nameSuffix) {
		
		// A blank name returns "".
		String upClassName = "";
		if (StringUtils.isNotBlank(name)) {

			String nameWithoutPrefix = CodegenUtils.removeMatchedPrefixes(name, tablePrefix);
			// String.split treats wordCompartFlag as a regular expression, so characters such as
			// '.' or '|' take their regex meaning. Each part goes through CodegenUtils.capitalize
			// and the parts are joined with no separator, so "user_info" with "_" becomes
			// capitalize("user") + capitalize("info").
			if (StringUtils.isNotBlank(wordCompartFlag)) {// 有分隔符
				String[] tbNames = nameWithoutPrefix.split(wordCompartFlag);
				for (String tbName : tbNames) {
					String up = CodegenUtils.capitalize(tbName);
					upClassName += up;
				}
			} else {
				upClassName = CodegenUtils.capitalize(nameWithoutPrefix);
			}

			if (StringUtils.isNotBlank(nameSuffix)) {
				upClassName += nameSuffix;
			}
		}
		return upClassName;
	}
	
	/** 
	 * 构造java属性名称字符串
	 * @param columnName
	 * @param wordCompartFlag 字段分隔符
	 * @return
	 */
	public static String toPropertyName(String columnName, String wordCompartFlag) {
		String propertyName = "";

		// A blank flag returns the column name unchanged.
		if (StringUtils.isBlank(wordCompartFlag)) {
			propertyName = columnName;
		} else {
			// The containment check takes the flag literally, but split reads it as a regex. The
			// first part is lowered and the later parts go through CodegenUtils.capitalize, so
			// "USER_NAME" with "_" becomes "user" + capitalize("NAME").
			if (StringUtils.isNotBlank(columnName) && StringUtils.indexOfIgnoreCase(columnName, wordCompartFlag) != -1) {
				String[] lowerNames = columnName.split(wordCompartFlag);
				String lowerName = lowerNames[0];
				propertyName = lowerName.toLowerCase();
				for (int i = 1; i < lowerNames.length; i++) {
					String up = CodegenUtils.capitalize(lowerNames[i]);
					propertyName += up;
				}
			} else {
				// Without the separator, a lower camel name is kept and any other name is lowered,
				// so "USERNAME" becomes "username".
				if (CodegenUtils.isLowerCamelCase(columnName)) {
					propertyName = columnName;
				} else {
					propertyName = columnName.toLowerCase();
				}
			}
		}
		return propertyName;
	}

	/**
	 * type 表示类型的短名称：如BIGINT， VARCHAR
	 * @param rs
	 * @param codegenParameter
	 * @return
	 * @throws SQLException
	 */
	private static String mapJavaType(ResultSet rs, ParameterBean codegenParameter) throws SQLException {

		// This reads the current row of the getColumns result, so the caller must have positioned
		// it with next(). A blank TYPE_NAME returns null, which sends loadTables to
		// mapJdbcTypeToJava.
		String typeName = rs.getString("TYPE_NAME");
		if (StringUtils.isBlank(typeName)) {
			return null;
		}
		int colSize = rs.getInt("COLUMN_SIZE");
		int decimalDigits = rs.getInt("DECIMAL_DIGITS");
		
		String javaType = "";
		// Names are compared whole and without regard to case, so any name not listed, "varchar"
		// for example, falls through to "String" at the end. Each configured override from
		// ParameterBean wins whenever it is non-blank.
		if (typeName.equalsIgnoreCase("int") || typeName.equalsIgnoreCase("int2")
				|| typeName.equalsIgnoreCase("int4") || typeName.equalsIgnoreCase("integer")
				|| typeName.equalsIgnoreCase("mediumint") || typeName.equalsIgnoreCase("smallint")
				|| typeName.equalsIgnoreCase("tinyint")) {
			javaType = "Integer";
		} else if (typeName.equalsIgnoreCase("boolean") || typeName.equalsIgnoreCase("bool")) {
            String booleanType = codegenParameter.getBooleanType();
            if (StringUtils.isNotBlank(booleanType)) {
            	javaType = booleanType;
            } else {
            	javaType = "Integer"; 
            }
        } else if (typeName.equalsIgnoreCase("bigint")) {
            String bigIntType = codegenParameter.getBigIntType();
            if (StringUtils.isNotBlank(bigIntType)) {
            	javaType = bigIntType;
            } else {
            	javaType = "Long";
            }
        } else if (typeName.equalsIgnoreCase("int8")) {
            javaType = "Long";
        } else if (typeName.equalsIgnoreCase("double") || typeName.equalsIgnoreCase("float8")) {
            javaType = "Double";
        } else if (typeName.equalsIgnoreCase("float") || typeName.equalsIgnoreCase("float4") 
        		|| typeName.equalsIgnoreCase("real")) {
            javaType = "Float"; // 不可精确表达
        } else if (typeName.equalsIgnoreCase("number")) {
        	String number0Type = codegenParameter.getNumber0Type();
            String numberType = codegenParameter.getNumberType();
            // DECIMAL_DIGITS read with getInt is 0 for a scale of 0 and also for SQL NULL.
            // NUMBER(10,0) gives number0Type or Integer, and NUMBER(10,2) gives numberType or
            // BigDecimal.
            if (decimalDigits == 0) {
            	if (StringUtils.isNotBlank(number0Type)) {
                	javaType = number0Type;
                } else {
                	javaType = "Integer"; 
                }
            } else {
            	if (StringUtils.isNotBlank(numberType)) {
                	javaType = numberType;
                } else {
                	javaType = "BigDecimal"; // 可精确表达小数
                }
            }
        } else if (typeName.equalsIgnoreCase("numeric")) {
        	String numeric0Type = codegenParameter.getNumeric0Type();
            String numericType = codegenParameter.getNumericType();
            if (decimalDigits == 0) {
            	if (StringUtils.isNotBlank(numeric0Type)) {
                	javaType = numeric0Type;
                } else {
                	javaType = "Integer"; 
                }
            } else {
            	if (StringUtils.isNotBlank(numericType)) {
                	javaType = numericType;
                } else {
                	javaType = "BigDecimal"; // 可精确表达小数
                }
            }
        } else if (typeName.equalsIgnoreCase("decimal")) {
        	String decimal0Type = codegenParameter.getDecimal0Type();
            String decimalType = codegenParameter.getDecimalType();
            if (decimalDigits == 0) {
            	if (StringUtils.isNotBlank(decimal0Type)) {
                	javaType = decimal0Type;
                } else {
                	javaType = "Integer"; 
                }
            } else {
            	if (StringUtils.isNotBlank(decimalType)) {
                	javaType = decimalType;
                } else {
                	javaType = "BigDecimal";
                }
            }
        } else if (typeName.equalsIgnoreCase("smallmoney")) {
            javaType = "BigDecimal";
        } else if (typeName.equalsIgnoreCase("money")) {
            String moneyType = codegenParameter.getMoneyType();
            if (StringUtils.isNotBlank(moneyType)) {
            	javaType = moneyType;
            } else {
            	javaType = "BigDecimal";
            }
        } else if (typeName.equalsIgnoreCase("date")) {
            String dateType = codegenParameter.getDateType();
            if (StringUtils.isNotBlank(dateType)) {
            	javaType = dateType;
            } else {
            	javaType = "Date";
            }
        } else if (typeName.equalsIgnoreCase("datetime")) {
            String dateTimeType = codegenParameter.getDateTimeType();
            if (StringUtils.isNotBlank(dateTimeType)) {
            	javaType = dateTimeType;
            } else {
            	javaType = "Date";
            }
        } else if (typeName.equalsIgnoreCase("smalldatetime") || typeName.equalsIgnoreCase("year")) {
            javaType = "Date";
        } else if (typeName.equalsIgnoreCase("timestamp")) {
            String timestampType = codegenParameter.getTimestampType();
            if (StringUtils.isNotBlank(timestampType)) {
            	javaType = timestampType;
            } else {
            	javaType = "Timestamp";
            }
        } else if (typeName.equalsIgnoreCase("time")) {
            String timeType = codegenParameter.getTimeType();
            if (StringUtils.isNotBlank(timeType)) {
            	javaType = timeType;
            } else {
            	javaType = "Time";
            }
        } else if (typeName.equalsIgnoreCase("bit") || typeName.equalsIgnoreCase("raw")
        		|| typeName.equalsIgnoreCase("longraw") || typeName.equalsIgnoreCase("image")
        		|| typeName.equalsIgnoreCase("longblob") || typeName.equalsIgnoreCase("mediumblob")
        		|| typeName.equalsIgnoreCase("varbinary") || typeName.equalsIgnoreCase("tinyblob")
        		|| typeName.equalsIgnoreCase("binary") || typeName.equalsIgnoreCase("uniqueidentifier")) {
            // BIT and the binary types listed above map to "Byte[]" here, while mapJdbcTypeToJava
            // maps Types.BIT to "Integer". That mapping is only reached when TYPE_NAME is blank.
            javaType = "Byte[]"; // 二进制值
        } else if (typeName.equalsIgnoreCase("blob")) {
        	String blobType = codegenParameter.getBlobType();
            if (StringUtils.isNotBlank(blobType)) {
            	javaType = blobType;
            } else {
            	javaType = "Blob";
            }
        } else if (typeName.equalsIgnoreCase("clob")) {
        	String clobType = codegenParameter.getClobType();
            if (StringUtils.isNotBlank(clobType)) {
            	javaType = clobType;
            } else {
            	javaType = "Clob";
            }
        } else if (typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("bpchar")) {
        	
        	String char1Type = codegenParameter.getChar1Type();
            String charType = codegenParameter.getCharType();
            // A column size of exactly 1 separates CHAR(1), which gives char1Type or Integer, from
            // CHAR(10), which gives charType or String.
            if (colSize == 1) {
            	if (StringUtils.isNotBlank(char1Type)) {
                	javaType = char1Type;
                } else {
                	javaType = "Integer"; 
                }
            } else {
            	if (StringUtils.isNotBlank(charType)) {
                	javaType = charType;
                } else {
                	javaType = "String"; // 使用字符串
                }
            }
        } else if (typeName.equalsIgnoreCase("tinyint unsigned")
        		|| typeName.equalsIgnoreCase("smallint unsigned")
        		|| typeName.equalsIgnoreCase("mediumint unsigned")) {
            // Unsigned types match only as full strings such as "INT UNSIGNED"; a name like "int"
            // alone was already handled above.
            javaType = "Integer";
        } else if (typeName.equalsIgnoreCase("int unsigned") || typeName.equalsIgnoreCase("bigint unsigned")) {
            javaType = "Long";
        } else {
            // Any type name not matched above, for example "text" or "json", becomes "String".
            javaType = "String"; // 不支持的复杂类型, 生成为字符串
        }
		return javaType;
	}

	/**
	 * 根据 java.sql.Types 常量赋 java 类型
	 * @param jdbcType java.sql.Types 类型
	 * @return java 数据类型
	 */
	private static String mapJdbcTypeToJava(Integer jdbcType) {
		
		// A null constant returns null, and the switch below unboxes the Integer. From loadTables
		// the value comes from getInt and is never null.
		if (jdbcType == null) {
			return null;
		}
		String javaType = "";
		switch (jdbcType) {
		case java.sql.Types.ROWID: javaType = "Object"; break;
		case java.sql.Types.BIT: javaType = "Integer"; break;
		case java.sql.Types.TINYINT: javaType = "Integer"; break;
		case java.sql.Types.BIGINT: javaType = "Long"; break;
		case java.sql.Types.LONGVARBINARY: javaType = "Byte[]"; break;
		case java.sql.Types.VARBINARY: javaType = "Byte[]"; break;
		case java.sql.Types.BINARY: javaType = "Byte[]"; break;
		// NUMERIC and DECIMAL map to "Double" here, unlike the BigDecimal defaults in mapJavaType.
		case java.sql.Types.NUMERIC: javaType = "Double"; break;
		case java.sql.Types.DECIMAL: javaType = "Double"; break;
		case java.sql.Types.INTEGER: javaType = "Integer"; break;
		case java.sql.Types.SMALLINT: javaType = "Integer"; break;
		case java.sql.Types.FLOAT: javaType = "Double"; break;
		case java.sql.Types.DOUBLE: javaType = "Double"; break;
		case java.sql.Types.BOOLEAN: javaType = "Object"; break;
		case java.sql.Types.DATALINK: javaType = "Object"; break;
		case java.sql.Types.DATE: javaType = "Date"; break;
		case java.sql.Types.TIME: javaType = "Date"; break;
		case java.sql.Types.TIMESTAMP: javaType = "Date"; break;
		case java.sql.Types.OTHER: javaType = "Object"; break;
		case java.sql.Types.JAVA_OBJECT: javaType = "Object"; break;
		case java.sql.Types.ARRAY: javaType = "Byte[]"; break;
		case java.sql.Types.BLOB: javaType = "Byte[]"; break;
		case java.sql.Types.REF: javaType = "Object"; break;

		// Constants with no case of their own, VARCHAR for example, become "String".
		default: javaType = "String";
		}
		return javaType;
	}

	/** 
	 * 获取带数据库字段类型的长度的字符串形如：VARCHAR(45)
	 * @param fieldInfo
	 * @return
	 */
	public static String getDataTypeWithLength(FieldInfo fieldInfo) {

		// dataType is the string that gets the suffix; a null type name becomes "" and is returned
		// as "".
		String dataType = StringUtils.defaultString(fieldInfo.getTypeName());

		// A missing type name counts as "", because equalsIgnoreCase is called on it below.
		String typeName = StringUtils.defaultString(fieldInfo.getTypeName());
		Integer colSize = fieldInfo.getColumnSize();
		Integer decimalDigits = fieldInfo.getDecimalDigits();
		// Character types get the size: VARCHAR with size 45 gives "VARCHAR(45)". The test ignores
		// case, so the upper-cased name stored by loadTables still matches.
		if (typeName.equalsIgnoreCase("varchar") || typeName.equalsIgnoreCase("varchar2")
				|| typeName.equalsIgnoreCase("char")
				|| typeName.equalsIgnoreCase("nvarchar")
				|| typeName.equalsIgnoreCase("nvarchar2")) {
			if (colSize != null) {
				dataType += "(" + colSize + ")";
			}
		} else if (typeName.equalsIgnoreCase("number") || typeName.equalsIgnoreCase("numeric")
				|| typeName.equalsIgnoreCase("decimal") || typeName.equalsIgnoreCase("money")
				|| typeName.equalsIgnoreCase("double")
				|| typeName.equalsIgnoreCase("float") || typeName.equalsIgnoreCase("float4")
				|| typeName.equalsIgnoreCase("float8")) {
			if (colSize != null) {
				// Numeric types get (size,scale) only when the scale is positive: DECIMAL 10,2
				// gives "DECIMAL(10,2)", while DECIMAL 10,0 gives "DECIMAL(10)".
				if (decimalDigits != null && decimalDigits > 0) {
					dataType += "(" + colSize + "," + decimalDigits + ")";
				} else {
					dataType += "(" + colSize + ")";
				}
			}
		}
		// Types on neither list, INT for example, come back as the bare name with no length.
		return dataType;
	}
	
}
