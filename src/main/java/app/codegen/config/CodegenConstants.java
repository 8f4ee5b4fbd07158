/*
 * Collects the fixed values of the code generator in one holder: two Swing line borders, database
 * display names and type ids, charset names, template and config file names, property keys, ${...}
 * placeholder tokens, date and time patterns, regular expressions and JDBC URL format strings.
 * Only grayBorder, redBorder, appHomeDir, logDir and ftlDir are public, and every other field is
 * private to this class. The three directory paths are computed once, when the class is first
 * initialized, from CodegenUtils.getUserDir() plus the platform File.separator. As a result,
 * logDir and ftlDir each end with a separator and sit directly under appHomeDir.
 */
package app.codegen.config;

import java.awt.Color;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.codegen2.CodegenUtils;

/**
 * Static fields initialize in declaration order, so appHomeDir must stay above logDir and ftlDir,
 * which read it: if getUserDir() returned /home/u with separator /, appHomeDir is /home/u/ and
 * logDir is /home/u/log/. The camel-case patterns need each capital followed by at least one
 * lowercase letter or digit: userName matches lowerCamelRegex but user does not, and UserName
 * matches upperCamelRegex but URL does not. lineBreakRegex lists \n before \r\n, but at a \r the
 * first branch fails, so a CRLF pair counts as one break.
 */
public final class CodegenConstants {
	/**
	 * 公共常量
	 */
	/**
	 * 灰色边框
	 */
	public static final Border grayBorder = BorderFactory.createLineBorder(Color.GRAY);
	/**
	 * 红色边框
	 */
	public static final Border redBorder = BorderFactory.createLineBorder(Color.RED);
	/**
	 * 数据库类型名称oracle
	 */
	private static String oracleDbName = "Oracle";
	/**
	 * 数据库类型名称mysql
	 */
	private static String mysqlDbName = "MySQL";
	/**
	 * 数据库类型名称sqlserver
	 */
	private static String sqlServerDbName = "SQL Server";
	/**
	 * 数据库id
	 */
	private static String mssqlDbType = "mssql";
	/**
	 * 数据库类型名称postgresql
	 */
	private static String postgreSqlDbName = "PostgreSQL";
	/**
	 * 默认源码字符集UTF-8
	 */
	private static String sourceCharset = "UTF-8";
	/**
	 * 输出代码文件编码集
	 */
	private static String outputCharset = "UTF-8";
	/**
	 * GBK编码集
	 */
	private static String gbkCharset = "GBK";
	/**
	 * 默认LookAndFeel
	 */
	private static String lookAndFeelClassName = "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel";
	/**
	 * 逗号
	 */
	private static String commaSeparator = ",";
	/**
	 * 空格
	 */
	private static String spaceSeparator = " ";
	/**
	 * 下划线
	 */
	private static String underscoreSeparator = "_";
	/**
	 * 实心五角星
	 */
	private static char starMarker = '★';
	/**
	 * 注意标记
	 */
	private static String noteMarker = "※";
	/**
	 * ftl模板文件目录
	 */
	private static String ftlTemplateDir = "/ftl/";
	/**
	 * ftl模板文件javaBeanTemplate.ftl
	 */
	private static String javaBeanTemplateFile = "javaBeanTemplate.ftl";
	/**
	 * ftl模板文件C#BeanTemplate.ftl
	 */
	private static String csharpBeanTemplateFile = "C#BeanTemplate.ftl";
	/**
	 * ftl模板文件myBatis.ftl
	 */
	private static String myBatisTemplateFile = "myBatis.ftl";
	/**
	 * ftl模板文件sql.ftl
	 */
	private static String sqlTemplateFile = "sql.ftl";
	/**
	 * JavaBean生成方式名称
	 */
	private static String javaBeanTypeName = "JavaBean";
	/**
	 * Entity生成方式名称
	 */
	private static String entityTypeName = "Entity";
	/**
	 * C#Bean生成方式名称
	 */
	private static String csharpBeanTypeName = "C#Bean";
	/**
	 * NewBean生成方式名称
	 */
	private static String newBeanTypeName = "NewBean";
	/**
	 * Document生成方式名称
	 */
	private static String documentTypeName = "Document";
	/**
	 * MyBatis生成方式名称
	 */
	private static String myBatisTypeName = "MyBatis";
	/**
	 * CustomFile生成方式名称
	 */
	private static String customFileTypeName = "CustomFile";
	/**
	 * 数据库设计文档标题
	 */
	private static String designDocTitle = "数据库设计文档";
	/**
	 * Java文件扩展名
	 */
	private static String javaFileExt = ".java";
	/**
	 * CSharp文件扩展名
	 */
	private static String csFileExt = ".cs";
	/**
	 * Word文件扩展名
	 */
	private static String docxFileExt = ".docx";
	/**
	 * sql文件扩展名
	 */
	private static String sqlFileExt = ".sql";
	/**
	 * txt文件扩展名
	 */
	private static String txtFileExt = ".txt";
	/**
	 * MyBatisMapper文件名后缀
	 */
	private static String mapperXmlFileName = "Mapper.xml";
	/**
	 * java语言标识
	 */
	private static String javaLangId = "java";
	/**
	 * jpa语言标识
	 */
	private static String jpaLangId = "jpa";
	/**
	 * 带横杠的日期格式化格式
	 */
	private static String dateFormatDashed = "yyyy-MM-dd";
	/**
	 * 时间格式化格式
	 */
	private static String timeFormat = "HH:mm:ss";
	/**
	 * 短日期格式化格式
	 */
	private static String compactDateFormat = "yyyyMMdd";
	/**
	 * 短时间格式化格式
	 */
	private static String compactTimeFormat = "HHmmss";
	/**
	 * 日期时间格式化格式
	 */
	private static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 短日期时间格式化格式
	 */
	private static String compactDateTimeFormat = "yyyyMMddHHmmss";
	/**
	 * 用户目录加路径分隔符
	 */
	public static final String appHomeDir = CodegenUtils.getUserDir() + File.separator;
	/**
	 * database.properties配置文件名称
	 */
	private static String databasePropsFile = "database.properties";
	/**
	 * paramConfig.properties配置文件名称
	 */
	private static String paramConfigPropsFile = "paramConfig.properties";
	/**
	 * database.ini配置文件名称
	 */
	private static String databaseIniFile = "database.ini";
	/**
	 * paramConfig.ini配置文件名称
	 */
	private static String paramConfigIniFile = "paramConfig.ini";
	/**
	 * fileRemark.ini配置文件名称
	 */
	private static String fileRemarkIniFile = "fileRemark.ini";
	/**
	 * classRemark.ini配置文件名称
	 */
	private static String classRemarkIniFile = "classRemark.ini";
	/**
	 * dbConfig.xml配置文件名称
	 */
	private static String dbConfigXmlFile = "dbConfig.xml";
	/**
	 * paramConfig.xml配置文件名称
	 */
	private static String paramConfigXmlFile = "paramConfig.xml";
	/**
	 * wordTemplate.docx配置文件名称
	 */
	private static String wordTemplateFile = "wordTemplate.docx";
	/**
	 * 用户目录下的log目录
	 */
	public static final String logDir = appHomeDir + "log" + File.separator;
	/**
	 * 用户目录下的ftl目录
	 */
	public static final String ftlDir = appHomeDir + "ftl" + File.separator;
	/**
	 * 逗号分隔符
	 */
	private static String listSeparator = ",";
	/**
	 * 匹配换行正则表达式
	 */
	private static String lineBreakRegex = "\n|\r\n|\r";
	/**
	 * 匹配空白字符正则表达式
	 */
	private static String whitespaceRegex = "\\s";
	/**
	 * 小写驼峰正则
	 */
	private static String lowerCamelRegex = "^[a-z]+([A-Z][a-z0-9]+)+$";
	/**
	 * 大写驼峰正则
	 */
	private static String upperCamelRegex = "^([A-Z][a-z0-9]+)+$";
	/**
	 * Java导包包名前缀
	 */
	private static String javaImportPrefix = "import ";
	/**
	 * CSharp导包包名前缀
	 */
	private static String csharpUsingPrefix = "using ";
	/**
	 * 数据库类型键名
	 */
	private static String dbTypeKey = "dbType";
	/**
	 * mysql类型id
	 */
	private static String mysqlTypeId = "mysql";
	/**
	 * mysql类型别名
	 */
	private static String mysqlTypeAlias = "mysql";
	/**
	 * oracle类型id
	 */
	private static String oracleTypeId = "oracle";
	/**
	 * mssql类型id
	 */
	private static String mssqlTypeId = "mssql";
	/**
	 * postgresql类型id
	 */
	private static String postgresqlTypeId = "postgresql";
	/**
	 * mysql的jdbcUrl
	 */
	private static String mysqlJdbcUrlFormat = "jdbc:mysql://%s:%s/%s?serverTimezone=Asia/Shanghai&characterEncoding=utf8&useUnicode=true&useSSL=false";
	/**
	 * oracle的jdbcUrl
	 */
	private static String oracleJdbcUrlFormat = "jdbc:oracle:thin:@%s:%s:%s";
	/**
	 * mssql的jdbcUrl
	 */
	private static String sqlServerJdbcUrlFormat = "jdbc:sqlserver://%s:%s;databaseName=%s";
	/**
	 * postgres的jdbcUrl
	 */
	private static String postgresJdbcUrlFormat = "jdbc:postgresql://%s:%s/%s";
	/**
	 * driverClassName的键后缀
	 */
	private static String driverClassNameSuffix = ".driverClassName";
	/**
	 * 配置键后缀
	 */
	private static String dbConfigKeySuffix = ".dbConfig";
	/**
	 * 链接地址后缀
	 */
	private static String urlKeySuffix = ".url";
	/**
	 * 用户名后缀
	 */
	private static String usernameKeySuffix = ".username";
	/**
	 * 密码后缀
	 */
	private static String passwordKeySuffix = ".password";
	/**
	 * 数据库名称后缀
	 */
	private static String dbNameKeySuffix = ".dbName";
	/**
	 * 端口名称后缀
	 */
	private static String portKeySuffix = ".port";
	/**
	 * IP地址后缀
	 */
	private static String ipKeySuffix = ".ip";
	/**
	 * author
	 */
	private static String authorKey = "author";
	/**
	 * showInfo
	 */
	private static String showInfoKey = "showInfo";
	/**
	 * java
	 */
	private static String javaKey = "java";
	/**
	 * xml
	 */
	private static String xmlKey = "xml";
	/**
	 * 初始连接数
	 */
	private static String initialSizeKey = "initialSize";
	/**
	 * 最大连接数
	 */
	private static String maxTotalKey = "maxTotal";
	/**
	 * 连接池中最大空闲的连接数
	 */
	private static String maxIdleKey = "maxIdle";
	/**
	 * 连接池中最少空闲的连接数
	 */
	private static String minIdleKey = "minIdle";
	/**
	 * fileSavePath
	 */
	private static String fileSavePathKey = "fileSavePath";
	/**
	 * packagePath
	 */
	private static String packagePathKey = "packagePath";
	/**
	 * classRemark
	 */
	private static String classRemarkKey = "classRemark";
	/**
	 * tables
	 */
	private static String tablesKey = "tables";
	/**
	 * nameMatch
	 */
	private static String nameMatchKey = "nameMatch";
	/**
	 * excludeTables
	 */
	private static String excludeTablesKey = "excludeTables";
	/**
	 * 排除含有指定表名
	 */
	private static String excludeNameMatchKey = "excludeNameMatch";
	/**
	 * tablePrefix
	 */
	private static String tablePrefixKey = "tablePrefix";
	/**
	 * beanPostfix
	 */
	private static String beanPostfixKey = "beanPostfix";
	/**
	 * wordCompartFlag
	 */
	private static String wordCompartFlagKey = "wordCompartFlag";
	/**
	 * returnRemarkFlag
	 */
	private static String returnRemarkFlagKey = "returnRemarkFlag";
	/**
	 * toUpperCase
	 */
	private static String toUpperCaseKey = "toUpperCase";
	/**
	 * isPrintBean
	 */
	private static String isPrintBeanKey = "isPrintBean";
	/**
	 * isBuildBean
	 */
	private static String isBuildBeanKey = "isBuildBean";
	/**
	 * beanType
	 */
	private static String beanTypeKey = "beanType";
	/**
	 * 实体bean使用的主键注解
	 */
	private static String entityAnnotationKey = "entityAnnotation";
	/**
	 * 标准模板选择下标
	 */
	private static String standardTemplateSelectIndexKey = "standardTemplateSelectIndex";
	/**
	 * 用户模板是否选择
	 */
	private static String userTemplateSelectKey = "userTemplateSelect";
	/**
	 * 用户模板名称
	 */
	private static String userTemplateNameKey = "userTemplateName";
	/**
	 * schema
	 */
	private static String schemaKey = "schema";
	/**
	 * 实体建造策略
	 */
	private static String entityBuildTacticsKey = "entityBuildTactics";
	/**
	 * 主键建造策略
	 */
	private static String idBuildTacticsKey = "idBuildTactics";
	/**
	 * 是否使用默认后缀名称
	 */
	private static String isDefaultExtNameKey = "isDefaultExtName";
	/**
	 * 自定义后缀名称
	 */
	private static String fileExtNameKey = "fileExtName";
	/**
	 * 扩展类
	 */
	private static String extendsClassKey = "extendsClass";
	/**
	 * 实现接口
	 */
	private static String implementsClassKey = "implementsClass";
	/**
	 * 忽略的字段
	 */
	private static String ignoreFieldKey = "ignoreField";
	/**
	 * 输入包名
	 */
	private static String inputPackageKey = "inputPackage";
	/**
	 * 移除输入实体包名
	 */
	private static String removePackageKey = "removePackage";
	/**
	 * 文件夹非停止生成
	 */
	private static String isDirNonstopKey = "isDirNonstop";
	/**
	 * 构建字段备注
	 */
	private static String buildFieldRemarkKey = "buildFieldRemark";
	/**
	 * theme
	 */
	private static String themeKey = "theme";
	/**
	 * tableAlias
	 */
	private static String tableAliasKey = "tableAlias";
	/**
	 * MyBatis的namespace
	 */
	private static String namespaceKey = "namespace";
	/**
	 * MyBatis的字段数阈值
	 */
	private static String myBatisColumnThresholdKey = "myBatisColumnThreshold";
	/**
	 * MyBatis配置列表
	 */
	private static String myBatisCfgListKey = "myBatisCfgList";
	/**
	 * Custom的字段数阈值
	 */
	private static String customColumnThresholdKey = "customColumnThreshold";
	/**
	 * 自定义模板
	 */
	private static String customTemplateKey = "customTemplate";
	/**
	 * 包含字段
	 */
	private static String includeFieldKey = "includeField";
	/**
	 * 排除字段
	 */
	private static String excludeFieldKey = "excludeField";
	/**
	 * remakeMatchDict
	 */
	private static String remakeMatchDictKey = "remakeMatchDict";
	/**
	 * remakeMatchMulti
	 */
	private static String remakeMatchMultiKey = "remakeMatchMulti";
	/**
	 * 模块名
	 */
	private static String moduleNameKey = "moduleName";
	/**
	 * 用户自定义文件拓展名
	 */
	private static String customExtNameKey = "customExtName";
	/**
	 * 文件自定义后缀
	 */
	private static String filePostfixKey = "filePostfix";
	/**
	 * 文件名称首字母
	 */
	private static String fileFirstLetterKey = "fileFirstLetter";
	/**
	 * 创建独立目录
	 */
	private static String createAloneDirKey = "createAloneDir";
	/**
	 * 是否开启多线程生成
	 */
	private static String isOpeningMultiThreadKey = "isOpeningMultiThread";
	/**
	 * 创建固定线程数线程池
	 */
	private static String newFixedThreadPoolKey = "newFixedThreadPool";
	/**
	 * 开始使用多线程的表数量阈值
	 */
	private static String usingMultiThreadTableCountKey = "usingMultiThreadTableCount";
	/**
	 * 多线程超时时长
	 */
	private static String multiThreadTimeoutKey = "multiThreadTimeout";
	/**
	 * author占位符
	 */
	private static String authorPlaceholder = "${author}";
	/**
	 * beanName占位符
	 */
	private static String beanNamePlaceholder = "${beanName}";
	/**
	 * fileExtName占位符
	 */
	private static String fileExtNamePlaceholder = "${fileExtName}";
	/**
	 * remark占位符
	 */
	private static String remarkPlaceholder = "${remark}";
	/**
	 * packagePath占位符
	 */
	private static String packagePathPlaceholder = "${packagePath}";
	/**
	 * tableName占位符
	 */
	private static String tableNamePlaceholder = "${tableName}";
	/**
	 * today占位符
	 */
	private static String todayPlaceholder = "${today}";
	/**
	 * currentTime占位符
	 */
	private static String currentTimePlaceholder = "${currentTime}";
	/**
	 * ip占位符
	 */
	private static String ipPlaceholder = "${ip}";
	/**
	 * port占位符
	 */
	private static String portPlaceholder = "${port}";
	/**
	 * dbName占位符
	 */
	private static String dbNamePlaceholder = "${dbName}";
	/**
	 * char1TypeText
	 */
	private static String char1TypeKey = "char1";
	/**
	 * number0TypeText
	 */
	private static String number0TypeKey = "number0";
	/**
	 * numeric0TypeText
	 */
	private static String numeric0TypeKey = "numeric0";
	/**
	 * decimal0TypeText
	 */
	private static String decimal0TypeKey = "decimal0";
	/**
	 * 日期注解
	 */
	private static String dateAnnotationKey = "dateAnnotation";
	
}
