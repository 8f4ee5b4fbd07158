/*
 * Builds, at class load, lookup maps between four database display names, their type ids and JDBC
 * driver class names, taking entries from three parallel arrays by index 0 to 3. The two name maps
 * are public, raw-typed and mutable, so any caller can add or replace entries; defaultFont is a
 * separate shared Swing font.
 */
package app.codegen.config;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

public final class DbTypeRegistry {
	/**
	 * 默认字体
	 */
	public static final Font defaultFont = new Font("宋体", Font.PLAIN, 14);
	/**
	 * 数据库显示名称对应数据库类型
	 */
	public static final Map displayNameToTypeMap = new HashMap();
	/**
	 * 数据库类型对应显示名称
	 */
	public static final Map typeToDisplayNameMap = new HashMap();
	/**
	 * 数据库显示名称及类型对应驱动类名称
	 */
	private static Map driverClassMap = new HashMap();
	/**
	 * 数据库名称数组
	 */
	public static final String[] dbDisplayNames = {"MySQL", "Oracle", "SQL Server", "PostgreSQL"};
	/**
	 * 数据库id数组
	 */
	private static String[] dbTypeIds = {"mysql", "oracle", "mssql", "postgresql"};
	/**
	 * 驱动类名称数组
	 */
	private static String[] driverClassNames = {"com.mysql.jdbc.Driver", "oracle.jdbc.OracleDriver", "com.microsoft.sqlserver.jdbc.SQLServerDriver", "org.postgresql.Driver"};
	
	static {
		// The arrays must keep the same order, since index 2, for example, pairs "SQL Server" with
		// "mssql".
		displayNameToTypeMap.put(dbDisplayNames[0], dbTypeIds[0]);
		displayNameToTypeMap.put(dbDisplayNames[1], dbTypeIds[1]);
		displayNameToTypeMap.put(dbDisplayNames[2], dbTypeIds[2]);
		displayNameToTypeMap.put(dbDisplayNames[3], dbTypeIds[3]);
		
		typeToDisplayNameMap.put(dbTypeIds[0], dbDisplayNames[0]);
		typeToDisplayNameMap.put(dbTypeIds[1], dbDisplayNames[1]);
		typeToDisplayNameMap.put(dbTypeIds[2], dbDisplayNames[2]);
		typeToDisplayNameMap.put(dbTypeIds[3], dbDisplayNames[3]);
		
		driverClassMap.put(dbDisplayNames[0], driverClassNames[0]);
		driverClassMap.put(dbDisplayNames[1], driverClassNames[1]);
		driverClassMap.put(dbDisplayNames[2], driverClassNames[2]);
		driverClassMap.put(dbDisplayNames[3], driverClassNames[3]);
		
		// Ids share the driver map with display names, and keys are case-sensitive, so "MySQL" and
		// "mysql" are separate entries, giving eight in all.
		driverClassMap.put(dbTypeIds[0], driverClassNames[0]);
		driverClassMap.put(dbTypeIds[1], driverClassNames[1]);
		driverClassMap.put(dbTypeIds[2], driverClassNames[2]);
		driverClassMap.put(dbTypeIds[3], driverClassNames[3]);
		
	}
	
	
}
