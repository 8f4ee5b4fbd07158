/*
 * Loads database.properties and paramConfig.properties when the class is first initialized and
 * exposes their values as static fields. Static initializers run top to bottom, so the two
 * property objects must stay declared first. dbType must also come before the connection fields,
 * which look up keys prefixed with it: with dbType set to mysql, url reads mysql.url. The pool
 * sizes use getInt, and isPrintBean, isBuildBean and isOpeningMultiThread use getBoolean, all with
 * no default, so a missing key there makes class initialization fail. The getInteger calls fall
 * back to the default they are given, such as 6 for myBatisColumnThreshold. The trailing block
 * maps each database column type name to the value configured under a key of the same name.
 */
package app.codegen2;

import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * 应用配置管理类
 * 
 * <p>负责加载和管理代码生成所需的各种配置参数，
 * 包括数据库配置、字段类型映射、生成策略等。</p>
 * 
 * <p>配置文件来源：</p>
 * <ul>
 *   <li>database.properties - 数据库连接配置</li>
 *   <li>paramConfig.properties - 代码生成参数配置</li>
 * </ul>
 * 
 */
public final class AppConfig {

    /** 数据库配置properties对象 */
    public static PropertiesConfiguration dbProps = CodegenUtils.loadConfig("database.properties");
    
    /** 参数配置properties对象 */
    private static PropertiesConfiguration paramProps = CodegenUtils.loadConfig("paramConfig.properties");
    
    /** 数据库类型（从配置文件读取） */
    private static String dbType = dbProps.getString("dbType");
    
    /** 数据库驱动类名 */
    public static String driverClassName = dbProps.getString(dbType + ".driverClassName");
    
    /** 数据库连接URL */
    public static String url = dbProps.getString(dbType + ".url");
    
    /** 数据库用户名 */
    public static String username = dbProps.getString(dbType + ".username");
    
    /** 数据库密码 */
    public static String password = dbProps.getString(dbType + ".password");
    
    /** 数据库IP地址 */
    public static String ip = dbProps.getString(dbType + ".ip");
    
    /** 数据库名称 */
    public static String dbName = dbProps.getString(dbType + ".dbName");
    
    /** 数据库端口 */
    public static String port = dbProps.getString(dbType + ".port");
    
    /** 连接池初始连接数 */
    public static Integer initialSize = dbProps.getInt("initialSize");
    
    /** 连接池最大连接数 */
    public static Integer maxTotal = dbProps.getInt("maxTotal");
    
    /** 连接池最大空闲连接数 */
    public static Integer maxIdle = dbProps.getInt("maxIdle");
    
    /** 连接池最小空闲连接数 */
    public static Integer minIdle = dbProps.getInt("minIdle");
    
    /** 构建文件路径 */
    public static String fileSavePath = paramProps.getString("fileSavePath");
    
    /** 构建包路径前缀 */
    public static String packagePath = paramProps.getString("packagePath");
    
    /** 构建作者 */
    public static String author = paramProps.getString("author");
    
    /** 构建表 */
    public static String tables = paramProps.getString("tables");
    
    /** 构建表的模糊匹配条件 */
    public static String nameMatch = paramProps.getString("nameMatch");
    
    /** 排除构造的表 */
    private static String excludeTables = paramProps.getString("excludeTables");
    
    /** 排除构造的表的模糊匹配条件 */
    private static String excludeNameMatch = paramProps.getString("excludeNameMatch");
    
    /** 实体类名移除表前缀 */
    public static String tablePrefix = paramProps.getString("tablePrefix");
    
    /** 实体类名增加的后缀名 */
    public static String beanPostfix = paramProps.getString("beanPostfix");
    
    /** 单词连接标识 */
    public static String wordCompartFlag = paramProps.getString("wordCompartFlag");
    
    /** 返回时属性备注连接标识符 */
    public static String returnRemarkFlag = paramProps.getString("returnRemarkFlag");
    
    /** 表和字段生成时的大小写转换方式 */
    public static Integer toUpperCase = paramProps.getInteger("toUpperCase", 0);
    
    /** 标识是否需要打印实体类代码 */
    public static boolean isPrintBean = paramProps.getBoolean("isPrintBean");
    
    /** 标识是否需要构建实体类代码 */
    public static boolean isBuildBean = paramProps.getBoolean("isBuildBean");
    
    /** 实体的类型 */
    public static String beanType = paramProps.getString("beanType");
    
    /** 数据库的schema */
    private static String schema = paramProps.getString("schema");
    
    /** 构造文件扩展名 */
    public static String fileExtName = paramProps.getString("fileExtName");

    /** 实现的公共类 */
    public static String implementsClass = paramProps.getString("implementsClass");
    
    /** MyBatis构造SQL输出列数阈值 */
    public static Integer myBatisColumnThreshold = paramProps.getInteger("myBatisColumnThreshold", 6);
    
    /** MyBatis构造需要读取的配置列表 */
    public static String myBatisCfgList = paramProps.getString("myBatisCfgList");
    
    /** 自定义模块列数阈值 */
    public static Integer customColumnThreshold = paramProps.getInteger("customColumnThreshold", 5);
    
    /** 是否开启多线程 */
    public static Boolean isOpeningMultiThread = paramProps.getBoolean("isOpeningMultiThread");
    
    /** 线程池线程数量 */
    public static Integer newFixedThreadPool = paramProps.getInteger("newFixedThreadPool", 10);
    
    /** 启用多线程的表数量阈值 */
    public static Integer usingMultiThreadTableCount = paramProps.getInteger("usingMultiThreadTableCount", 5);
    
    /** 多线程超时时间 */
    public static Integer multiThreadTimeout = paramProps.getInteger("multiThreadTimeout", 120);

    /* 以下为字段类型映射配置 */

    private static String intType = paramProps.getString("int");
    
    /**
     * getString returns null when a key is absent, so a column type with no entry in
     * paramConfig.properties leaves its field null rather than falling back to another mapping.
     */
    private static String integerType = paramProps.getString("integer");
    
    private static String mediumintType = paramProps.getString("mediumint");
    
    private static String smallintType = paramProps.getString("smallint");
    
    private static String tinyintType = paramProps.getString("tinyint");
    
    /**
     * booleanType is public, so other classes can read it directly; the private mapping fields are
     * accessible only within AppConfig.
     */
    public static String booleanType = paramProps.getString("boolean");
    
    public static String bigintType = paramProps.getString("bigint");
    
    private static String doubleType = paramProps.getString("double");
    
    private static String floatType = paramProps.getString("float");
    
    private static String realType = paramProps.getString("real");
    
    /**
     * number, decimal and numeric are separate keys, each read on its own, so setting one in the
     * file has no effect on the other two fields.
     */
    public static String numberType = paramProps.getString("number");
    
    public static String decimalType = paramProps.getString("decimal");
    
    public static String numericType = paramProps.getString("numeric");
    
    public static String moneyType = paramProps.getString("money");
    
    private static String smallmoneyType = paramProps.getString("smallmoney");
    
    /**
     * date, datetime, timestamp and time are likewise independent keys; each needs its own entry
     * even when they should map to the same value.
     */
    public static String dateType = paramProps.getString("date");
    
    public static String datetimeType = paramProps.getString("datetime");
    
    private static String smalldatetimeType = paramProps.getString("smalldatetime");
    
    private static String yearType = paramProps.getString("year");
    
    public static String timestampType = paramProps.getString("timestamp");
    
    public static String timeType = paramProps.getString("time");
    
    /**
     * clob and blob are read as plain strings like every other mapping; no parsing or checking is
     * done on the configured value.
     */
    public static String clobType = paramProps.getString("clob");
    
    public static String blobType = paramProps.getString("blob");

    private static String bitType = paramProps.getString("bit");
    
    private static String rawType = paramProps.getString("raw");
    
    private static String longrawType = paramProps.getString("longraw");
    
    private static String longblobType = paramProps.getString("longblob");
    
    private static String mediumblobType = paramProps.getString("mediumblob");
    
    private static String tinyblobType = paramProps.getString("tinyblob");
    
    private static String varbinaryType = paramProps.getString("varbinary");
    
    private static String binaryType = paramProps.getString("binary");
    
    private static String uniqueidentifierType = paramProps.getString("uniqueidentifier");
    
    private static String imageType = paramProps.getString("image");

    /**
     * char and char1 below are different keys, so the value here does not influence char1Type.
     */
    public static String charType = paramProps.getString("char");
    
    private static String enumType = paramProps.getString("enum");
    
    private static String longtextType = paramProps.getString("longtext");
    
    private static String mediumtextType = paramProps.getString("mediumtext");
    
    private static String setType = paramProps.getString("set");
    
    private static String textType = paramProps.getString("text");
    
    private static String ntextType = paramProps.getString("ntext");
    
    private static String tinytextType = paramProps.getString("tinytext");
    
    private static String varcharType = paramProps.getString("varchar");
    
    private static String varchar2Type = paramProps.getString("varchar2");
    
    private static String nvarcharType = paramProps.getString("nvarchar");
	/**
	 * Keys with a trailing digit are read independently of their base key: the file must define
	 * char1 itself, or this field is null even when char is set.
	 */
	public static String char1Type = paramProps.getString("char1");
	/**
	 * number0 is separate from number; with number set and number0 absent, numberType holds the
	 * configured value and number0Type is null.
	 */
	public static String number0Type = paramProps.getString("number0");
	/**
	 * numeric0 follows the same rule: it is a separate key from numeric, and if numeric0 is absent
	 * this field is null whatever numeric holds.
	 */
	public static String numeric0Type = paramProps.getString("numeric0");
	/**
	 * decimal0 is read separately from decimal, with no fallback to it.
	 */
	public static String decimal0Type = paramProps.getString("decimal0");
}
