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
    private static String dbType = AppConfig.dbProps.getString("dbType");
    
    /** 数据库驱动类名 */
    public static String driverClassName = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".driverClassName").toString());
    
    /** 数据库连接URL */
    public static String url = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".url").toString());
    
    /** 数据库用户名 */
    public static String username = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".username").toString());
    
    /** 数据库密码 */
    public static String password = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".password").toString());
    
    /** 数据库IP地址 */
    public static String ip = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".ip").toString());
    
    /** 数据库名称 */
    public static String dbName = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".dbName").toString());
    
    /** 数据库端口 */
    public static String port = AppConfig.dbProps.getString(new StringBuilder(String.valueOf(dbType)).append(".port").toString());
    
    /** 连接池初始连接数 */
    public static Integer initialSize = Integer.valueOf(AppConfig.dbProps.getInt("initialSize"));
    
    /** 连接池最大连接数 */
    public static Integer maxTotal = Integer.valueOf(AppConfig.dbProps.getInt("maxTotal"));
    
    /** 连接池最大空闲连接数 */
    public static Integer maxIdle = Integer.valueOf(AppConfig.dbProps.getInt("maxIdle"));
    
    /** 连接池最小空闲连接数 */
    public static Integer minIdle = Integer.valueOf(AppConfig.dbProps.getInt("minIdle"));
    
    /** 构建文件路径 */
    public static String fileSavePath = AppConfig.paramProps.getString("fileSavePath");
    
    /** 构建包路径前缀 */
    public static String packagePath = AppConfig.paramProps.getString("packagePath");
    
    /** 构建作者 */
    public static String author = AppConfig.paramProps.getString("author");
    
    /** 构建表 */
    public static String tables = AppConfig.paramProps.getString("tables");
    
    /** 构建表的模糊匹配条件 */
    public static String nameMatch = AppConfig.paramProps.getString("nameMatch");
    
    /** 排除构造的表 */
    private static String excludeTables = AppConfig.paramProps.getString("excludeTables");
    
    /** 排除构造的表的模糊匹配条件 */
    private static String excludeNameMatch = AppConfig.paramProps.getString("excludeNameMatch");
    
    /** 实体类名移除表前缀 */
    public static String tablePrefix = AppConfig.paramProps.getString("tablePrefix");
    
    /** 实体类名增加的后缀名 */
    public static String beanPostfix = AppConfig.paramProps.getString("beanPostfix");
    
    /** 单词连接标识 */
    public static String wordCompartFlag = AppConfig.paramProps.getString("wordCompartFlag");
    
    /** 返回时属性备注连接标识符 */
    public static String returnRemarkFlag = AppConfig.paramProps.getString("returnRemarkFlag");
    
    /** 表和字段生成时的大小写转换方式 */
    public static Integer toUpperCase = Integer.valueOf(AppConfig.paramProps.getInteger("toUpperCase", 0));
    
    /** 标识是否需要打印实体类代码 */
    public static boolean isPrintBean = AppConfig.paramProps.getBoolean("isPrintBean");
    
    /** 标识是否需要构建实体类代码 */
    public static boolean isBuildBean = AppConfig.paramProps.getBoolean("isBuildBean");
    
    /** 实体的类型 */
    public static String beanType = AppConfig.paramProps.getString("beanType");
    
    /** 数据库的schema */
    private static String schema = AppConfig.paramProps.getString("schema");
    
    /** 构造文件扩展名 */
    public static String fileExtName = AppConfig.paramProps.getString("fileExtName");

    /** 实现的公共类 */
    public static String implementsClass = AppConfig.paramProps.getString("implementsClass");
    
    /** MyBatis构造SQL输出列数阈值 */
    public static Integer myBatisColumnThreshold = Integer.valueOf(AppConfig.paramProps.getInteger("myBatisColumnThreshold", 6));
    
    /** MyBatis构造需要读取的配置列表 */
    public static String myBatisCfgList = AppConfig.paramProps.getString("myBatisCfgList");
    
    /** 自定义模块列数阈值 */
    public static Integer customColumnThreshold = Integer.valueOf(AppConfig.paramProps.getInteger("customColumnThreshold", 5));
    
    /** 是否开启多线程 */
    public static Boolean isOpeningMultiThread = AppConfig.paramProps.getBoolean("isOpeningMultiThread");
    
    /** 线程池线程数量 */
    public static Integer newFixedThreadPool = Integer.valueOf(AppConfig.paramProps.getInteger("newFixedThreadPool", 10));
    
    /** 启用多线程的表数量阈值 */
    public static Integer usingMultiThreadTableCount = Integer.valueOf(AppConfig.paramProps.getInteger("usingMultiThreadTableCount", 5));
    
    /** 多线程超时时间 */
    public static Integer multiThreadTimeout = Integer.valueOf(AppConfig.paramProps.getInteger("multiThreadTimeout", 120));

    /* 以下为字段类型映射配置 */

    private static String intType = AppConfig.paramProps.getString("int");
    
    /**
     * Like every field in this class, the mapping values are read once during class
     * initialization, in textual order. paramProps is declared above, so it is already loaded
     * here. Later edits to the properties file are not seen until the class is loaded again.
     */
    private static String integerType = AppConfig.paramProps.getString("integer");
    
    private static String mediumintType = AppConfig.paramProps.getString("mediumint");
    
    private static String smallintType = AppConfig.paramProps.getString("smallint");
    
    private static String tinyintType = AppConfig.paramProps.getString("tinyint");
    
    /**
     * getString returns null when the key is absent from paramConfig.properties, so a missing
     * mapping leaves the field null. No default is supplied for any of the type mappings.
     */
    public static String booleanType = AppConfig.paramProps.getString("boolean");
    
    public static String bigintType = AppConfig.paramProps.getString("bigint");
    
    private static String doubleType = AppConfig.paramProps.getString("double");
    
    private static String floatType = AppConfig.paramProps.getString("float");
    
    private static String realType = AppConfig.paramProps.getString("real");
    
    /**
     * PropertiesConfiguration splits values on commas by default, and getString returns only the
     * first item. A mapped type written with a comma, such as a generic type with two parameters,
     * would be cut at the comma.
     */
    public static String numberType = AppConfig.paramProps.getString("number");
    
    public static String decimalType = AppConfig.paramProps.getString("decimal");
    
    public static String numericType = AppConfig.paramProps.getString("numeric");
    
    public static String moneyType = AppConfig.paramProps.getString("money");
    
    private static String smallmoneyType = AppConfig.paramProps.getString("smallmoney");
    
    /**
     * Each date and time column type has its own key, so changing the mapping for one does not
     * change the others.
     */
    public static String dateType = AppConfig.paramProps.getString("date");
    
    public static String datetimeType = AppConfig.paramProps.getString("datetime");
    
    private static String smalldatetimeType = AppConfig.paramProps.getString("smalldatetime");
    
    private static String yearType = AppConfig.paramProps.getString("year");
    
    public static String timestampType = AppConfig.paramProps.getString("timestamp");
    
    public static String timeType = AppConfig.paramProps.getString("time");
    
    public static String clobType = AppConfig.paramProps.getString("clob");
    
    public static String blobType = AppConfig.paramProps.getString("blob");

    /**
     * Keys are matched exactly and case-sensitively. For example "longraw" has no space or
     * underscore, so the properties file must use the same spelling.
     */
    private static String bitType = AppConfig.paramProps.getString("bit");
    
    private static String rawType = AppConfig.paramProps.getString("raw");
    
    private static String longrawType = AppConfig.paramProps.getString("longraw");
    
    private static String longblobType = AppConfig.paramProps.getString("longblob");
    
    private static String mediumblobType = AppConfig.paramProps.getString("mediumblob");
    
    private static String tinyblobType = AppConfig.paramProps.getString("tinyblob");
    
    private static String varbinaryType = AppConfig.paramProps.getString("varbinary");
    
    private static String binaryType = AppConfig.paramProps.getString("binary");
    
    private static String uniqueidentifierType = AppConfig.paramProps.getString("uniqueidentifier");
    
    private static String imageType = AppConfig.paramProps.getString("image");

    /**
     * charType and the other public mappings can be read from outside this class. The private ones
     * can only be read inside it.
     */
    public static String charType = AppConfig.paramProps.getString("char");
    
    private static String enumType = AppConfig.paramProps.getString("enum");
    
    private static String longtextType = AppConfig.paramProps.getString("longtext");
    
    private static String mediumtextType = AppConfig.paramProps.getString("mediumtext");
    
    private static String setType = AppConfig.paramProps.getString("set");
    
    private static String textType = AppConfig.paramProps.getString("text");
    
    private static String ntextType = AppConfig.paramProps.getString("ntext");
    
    private static String tinytextType = AppConfig.paramProps.getString("tinytext");
    
    private static String varcharType = AppConfig.paramProps.getString("varchar");
    
    private static String varchar2Type = AppConfig.paramProps.getString("varchar2");
    
    private static String nvarcharType = AppConfig.paramProps.getString("nvarchar");
	/**
	 * char1, number0, numeric0 and decimal0 are separate keys from char, number, numeric and
	 * decimal. A missing one yields null even when its base key is set, because nothing here falls
	 * back to the base key.
	 */
	public static String char1Type = AppConfig.paramProps.getString("char1");
	public static String number0Type = AppConfig.paramProps.getString("number0");
	public static String numeric0Type = AppConfig.paramProps.getString("numeric0");
	public static String decimal0Type = AppConfig.paramProps.getString("decimal0");
}
