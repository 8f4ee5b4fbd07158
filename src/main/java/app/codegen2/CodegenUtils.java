/*
 * Reads and writes the generator's two INI settings files under the application home directory,
 * turning them into DatabaseBean and ParameterBean objects and back, and builds DBCP data sources
 * from a DatabaseBean. initConfigFiles must run first, because the load methods return null and
 * the save methods do nothing when a file is missing. The other methods are stateless helpers:
 * they render FreeMarker templates to UTF-8 files, fill ${...} placeholders in templates and JDBC
 * URLs, reshape table and column names, normalise paths, generate random codes and write error
 * logs. The only shared state is the process-wide list delimiter, set each time a configuration is
 * loaded.
 */
package app.codegen2;

import app.codegen.config.CodegenConstants;

import bean.DatabaseBean;
import bean.ParameterBean;

import freemarker.template.Template;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.AbstractConfiguration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class CodegenUtils {

    /**
     * Loads a properties configuration from a location string. The default list delimiter is
     * static in commons-configuration, so setting it here changes every configuration created
     * afterwards in the process. A rarely typed character is used so that comma-separated values
     * such as table lists come back whole from getString instead of being split into lists.
     */
    public static PropertiesConfiguration loadConfig(String location) {
        try {
            AbstractConfiguration.setDefaultListDelimiter('★');
            return new PropertiesConfiguration(location);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * File-based twin of loadConfig with the same delimiter setting; the configuration remembers
     * the file, so a later save() writes back to that same file.
     */
    private static PropertiesConfiguration loadConfigFile(File file) {
        try {
            AbstractConfiguration.setDefaultListDelimiter('★');
            return new PropertiesConfiguration(file);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Seeds the home directory with the bundled default database.ini and paramConfig.ini, copying
     * each one only when it is absent so that edited files are kept. The resources are decoded as
     * GBK and written through FileWriter in the platform default charset. Any failure, including
     * one while closing, is rethrown as RuntimeException.
     */
    public static void initConfigFiles() {
        InputStream dbInputStream = null;
        InputStream paramInputStream = null;
        Writer dbWriter = null;
        Writer paramWriter = null;
        try {
            String inputDb = CodegenConstants.appHomeDir + "database.ini";
            String inputParam = CodegenConstants.appHomeDir + "paramConfig.ini";
            File dbFile = new File(inputDb);
            if (!dbFile.exists()) {
                dbInputStream = CodegenUtils.class.getClassLoader().getResourceAsStream("database.ini");
                dbWriter = new FileWriter(inputDb);
                IOUtils.copy(dbInputStream, dbWriter, "GBK");
            }
            File parameterFile = new File(inputParam);
            if (!parameterFile.exists()) {
                paramInputStream = CodegenUtils.class.getClassLoader().getResourceAsStream("paramConfig.ini");
                paramWriter = new FileWriter(inputParam);
                IOUtils.copy(paramInputStream, paramWriter, "GBK");
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (dbWriter != null) {
                try {
                    dbWriter.flush();
                    dbWriter.close();
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
            if (paramWriter != null) {
                try {
                    paramWriter.flush();
                    paramWriter.close();
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
            if (dbInputStream != null) {
                try {
                    dbInputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
            if (paramInputStream != null) {
                try {
                    paramInputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Merges the connection settings of db into database.ini under keys prefixed with its type, so
     * type mysql writes mysql.ip and mysql.port, and records that type as the active dbType. Ip,
     * dbName, port and username are written only when non-blank, so blank input keeps the stored
     * value. dbConfig and password are always overwritten, even with null or blank. Nothing
     * happens if the file is missing.
     */
    public static void saveDatabaseConfig(DatabaseBean db) {
        String inputPath = CodegenConstants.appHomeDir + "database.ini";
        File file = new File(inputPath);
        if (file.exists()) {
            PropertiesConfiguration config = loadConfigFile(file);
            String dbType = db.getDbType();
            config.setProperty("dbType", dbType);
            config.setProperty(dbType + ".dbConfig", db.getDbConfig());
            if (StringUtils.isNotBlank(db.getIp())) {
                config.setProperty(dbType + ".ip", db.getIp());
            }
            if (StringUtils.isNotBlank(db.getDbName())) {
                config.setProperty(dbType + ".dbName", db.getDbName());
            }
            if (StringUtils.isNotBlank(db.getPort())) {
                config.setProperty(dbType + ".port", db.getPort());
            }
            if (StringUtils.isNotBlank(db.getUsername())) {
                config.setProperty(dbType + ".username", db.getUsername());
            }
            config.setProperty(dbType + ".password", db.getPassword());
            try {
                config.save();
            } catch (ConfigurationException e) {
                throw new RuntimeException(e.getMessage(), e);
            } finally {
                // clear() only empties the in-memory copy after the save; the file keeps what was
                // written.
                config.clear();
            }
        }
    }


    /**
     * Writes every generation option and column type mapping from parameter into paramConfig.ini,
     * overwriting each listed key. Keys this method does not set, such as showInfo and the
     * multithreading options read by loadParameterBean, keep whatever the file already holds.
     * Returns silently when the file is missing.
     */
    public static void saveParameterConfig(ParameterBean parameter) {
        String inputPath = CodegenConstants.appHomeDir + "paramConfig.ini";
        File file = new File(inputPath);
        if (!file.exists()) return;

        PropertiesConfiguration config = loadConfigFile(file);

        config.setProperty("fileSavePath", parameter.getFileSavePath());
        config.setProperty("packagePath", parameter.getPackagePath());
        config.setProperty("tables", parameter.getTables());
        config.setProperty("nameMatch", parameter.getNameMatch());
        config.setProperty("excludeTables", parameter.getExcludeTables());
        config.setProperty("excludeNameMatch", parameter.getExcludeNameMatch());
        config.setProperty("tablePrefix", parameter.getTablePrefix());
        config.setProperty("beanPostfix", parameter.getBeanPostfix());
        config.setProperty("wordCompartFlag", parameter.getWordCompartFlag());
        config.setProperty("beanType", parameter.getBeanType());
        config.setProperty("toUpperCase", parameter.getToUpperCase());
        config.setProperty("schema", parameter.getSchema());
        config.setProperty("entityAnnotation", parameter.getEntityAnnotation());
        config.setProperty("isDefaultExtName", parameter.getIsDefaultExtName());
        config.setProperty("fileExtName", parameter.getFileExtName());
        config.setProperty("extendsClass", parameter.getExtendsClass());
        config.setProperty("implementsClass", parameter.getImplementsClass());
        config.setProperty("ignoreField", parameter.getIgnoreField());
        config.setProperty("inputPackage", parameter.getInputPackage());
        config.setProperty("removePackage", parameter.getRemovePackage());
        config.setProperty("entityBuildTactics", parameter.getEntityBuildTactics());
        config.setProperty("idBuildTactics", parameter.getIdBuildTactics());
        config.setProperty("theme", parameter.getTheme());
        config.setProperty("standardTemplateSelectIndex", parameter.getStandardTemplateSelectIndex());
        config.setProperty("userTemplateSelect", parameter.getUserTemplateSelect());
        config.setProperty("userTemplateName", parameter.getUserTemplateName());
        config.setProperty("isDirNonstop", parameter.getIsDirNonstop());
        config.setProperty("buildFieldRemark", parameter.getBuildFieldRemark());
        config.setProperty("tableAlias", parameter.getTableAlias());
        config.setProperty("namespace", parameter.getNamespace());
        config.setProperty("myBatisColumnThreshold", parameter.getMyBatisColumnThreshold());
        config.setProperty("myBatisCfgList", parameter.getMyBatisCfgList());
        config.setProperty("customColumnThreshold", parameter.getCustomColumnThreshold());
        config.setProperty("customTemplate", parameter.getCustomTemplate());
        config.setProperty("includeField", parameter.getIncludeField());
        config.setProperty("excludeField", parameter.getExcludeField());
        config.setProperty("remakeMatchDict", parameter.getRemakeMatchDict());
        config.setProperty("remakeMatchMulti", parameter.getRemakeMatchMulti());
        config.setProperty("moduleName", parameter.getModuleName());
        config.setProperty("customExtName", parameter.getCustomExtName());
        config.setProperty("filePostfix", parameter.getFilePostfix());
        config.setProperty("fileFirstLetter", parameter.getFileFirstLetter());
        config.setProperty("createAloneDir", parameter.getCreateAloneDir());

        // The keys from here on map database column types to the type names the generator emits;
        // they must match the keys read in loadParameterBean.
        config.setProperty("char1", parameter.getChar1Type());
        config.setProperty("char", parameter.getCharType());
        config.setProperty("bigint", parameter.getBigIntType());
        config.setProperty("date", parameter.getDateType());
        config.setProperty("time", parameter.getTimeType());
        config.setProperty("datetime", parameter.getDateTimeType());
        config.setProperty("timestamp", parameter.getTimestampType());
        config.setProperty("boolean", parameter.getBooleanType());
        config.setProperty("clob", parameter.getClobType());
        config.setProperty("blob", parameter.getBlobType());
        config.setProperty("money", parameter.getMoneyType());
        config.setProperty("number0", parameter.getNumber0Type());
        config.setProperty("number", parameter.getNumberType());
        config.setProperty("numeric0", parameter.getNumeric0Type());
        config.setProperty("numeric", parameter.getNumericType());
        config.setProperty("decimal0", parameter.getDecimal0Type());
        config.setProperty("decimal", parameter.getDecimalType());
        config.setProperty("dateAnnotation", parameter.getDateAnnotation());
        try {
            config.save();
        } catch (ConfigurationException e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            config.clear();
        }
    }

    /**
     * Builds the active connection settings. dbType chooses which prefixed block to read and
     * defaults to mysql when absent or blank, so with dbType=oracle the URL comes from oracle.url.
     * The stored URL may hold ${ip}, ${port} and ${dbName} placeholders, which are filled from the
     * same block. Pool sizes use unprefixed keys shared by all types and fall back to AppConfig
     * defaults. Returns null when database.ini does not exist.
     */
    public static DatabaseBean loadDatabaseBean() {
        PropertiesConfiguration config = openDatabaseConfig();
        if (config == null) {
            return null;
        }
        String dbType = config.getString("dbType");
        if (StringUtils.isBlank(dbType)) {
            dbType = "mysql";
        }
        String configUrl = config.getString(dbType + ".url");
        String ip = config.getString(dbType + ".ip");
        String port = config.getString(dbType + ".port");
        String dbName = config.getString(dbType + ".dbName");

        DatabaseBean db = new DatabaseBean();
        db.setDbType(dbType);
        db.setDbConfig(config.getString(dbType + ".dbConfig"));
        db.setDriverClassName(config.getString(dbType + ".driverClassName"));
        db.setUrl(CodegenUtils.replaceUrlPlaceholders(configUrl, ip, port, dbName));
        db.setIp(ip);
        db.setPort(port);
        db.setDbName(dbName);
        db.setUsername(config.getString(dbType + ".username"));
        db.setPassword(config.getString(dbType + ".password"));
        db.setInitialSize(config.getInt("initialSize", AppConfig.initialSize));
        db.setMaxTotal(config.getInt("maxTotal", AppConfig.maxTotal));
        db.setMaxIdle(config.getInt("maxIdle", AppConfig.maxIdle));
        db.setMinIdle(config.getInt("minIdle", AppConfig.minIdle));
        config.clear();
        return db;
    }

    /**
     * Returns the loaded database.ini, or null when the file is missing, so callers must check for
     * null.
     */
    public static PropertiesConfiguration openDatabaseConfig() {
        String inputPath = CodegenConstants.appHomeDir + "database.ini";
        File inputFile = new File(inputPath);
        if (!inputFile.exists()) {
            return null;
        }
        return loadConfigFile(inputFile);
    }

    /**
     * Reads every option from paramConfig.ini into a new ParameterBean, or returns null when the
     * file is missing. Numeric options have explicit defaults, for example myBatisColumnThreshold
     * 6 and customColumnThreshold 5, while string options are null when absent. userTemplateSelect
     * and isDefaultExtName are read without a default, so commons-configuration throws when those
     * keys are missing. The author always comes from AppConfig, not from the file.
     */
    public static ParameterBean loadParameterBean() {
        String inputPath = CodegenConstants.appHomeDir + "paramConfig.ini";
        File inputFile = new File(inputPath);
        if (!inputFile.exists()) {
            return null;
        }

        PropertiesConfiguration config = loadConfigFile(inputFile);
        ParameterBean parameter = new ParameterBean();
        String showInfo = config.getString("showInfo");
        // showInfo is copied only when it is exactly "0"; any other value leaves the bean's own
        // default in place.
        if (StringUtils.isNotBlank(showInfo) && showInfo.equals("0")) {
            parameter.setShowInfo(showInfo);
        }
        parameter.setAuthor(AppConfig.author);
        parameter.setFileSavePath(config.getString("fileSavePath"));
        parameter.setPackagePath(config.getString("packagePath"));
        parameter.setTables(config.getString("tables"));
        parameter.setNameMatch(config.getString("nameMatch"));
        parameter.setExcludeTables(config.getString("excludeTables"));
        parameter.setExcludeNameMatch(config.getString("excludeNameMatch"));
        parameter.setTablePrefix(config.getString("tablePrefix"));
        parameter.setBeanPostfix(config.getString("beanPostfix"));
        parameter.setWordCompartFlag(config.getString("wordCompartFlag"));
        parameter.setBeanType(config.getString("beanType"));
        parameter.setEntityAnnotation(config.getString("entityAnnotation"));
        parameter.setToUpperCase(config.getInteger("toUpperCase", 0));
        parameter.setStandardTemplateSelectIndex(config.getString("standardTemplateSelectIndex"));
        parameter.setUserTemplateSelect(config.getBoolean("userTemplateSelect"));
        parameter.setUserTemplateName(config.getString("userTemplateName"));
        parameter.setSchema(config.getString("schema"));
        parameter.setTheme(config.getString("theme"));
        parameter.setIsDirNonstop(config.getInteger("isDirNonstop", 1));
        parameter.setBuildFieldRemark(config.getInteger("buildFieldRemark", 0));
        parameter.setEntityBuildTactics(config.getInteger("entityBuildTactics", 0));
        parameter.setIdBuildTactics(config.getInteger("idBuildTactics", 0));
        parameter.setIsDefaultExtName(config.getBoolean("isDefaultExtName"));
        parameter.setFileExtName(config.getString("fileExtName"));
        parameter.setExtendsClass(config.getString("extendsClass"));
        parameter.setImplementsClass(config.getString("implementsClass"));
        parameter.setIgnoreField(config.getString("ignoreField"));
        parameter.setInputPackage(config.getString("inputPackage"));
        parameter.setRemovePackage(config.getString("removePackage"));
        parameter.setTableAlias(config.getInteger("tableAlias", 0));
        parameter.setNamespace(config.getString("namespace"));
        parameter.setMyBatisColumnThreshold(config.getInteger("myBatisColumnThreshold", 6));
        parameter.setMyBatisCfgList(config.getString("myBatisCfgList"));
        parameter.setCustomColumnThreshold(config.getInteger("customColumnThreshold", 5));
        parameter.setCustomTemplate(config.getString("customTemplate"));
        parameter.setIncludeField(config.getString("includeField"));
        parameter.setExcludeField(config.getString("excludeField"));
        parameter.setRemakeMatchDict(config.getString("remakeMatchDict"));
        parameter.setRemakeMatchMulti(config.getString("remakeMatchMulti"));
        parameter.setModuleName(config.getString("moduleName"));
        parameter.setCustomExtName(config.getString("customExtName"));
        parameter.setFilePostfix(config.getString("filePostfix"));
        parameter.setFileFirstLetter(config.getInteger("fileFirstLetter", 0));
        parameter.setCreateAloneDir(config.getInteger("createAloneDir", 1));

        //多线程设置
        parameter.setIsOpeningMultiThread(config.getBoolean("isOpeningMultiThread", AppConfig.isOpeningMultiThread));
        parameter.setNewFixedThreadPool(config.getInteger("newFixedThreadPool", AppConfig.newFixedThreadPool));
        parameter.setUsingMultiThreadTableCount(config.getInteger("usingMultiThreadTableCount", AppConfig.usingMultiThreadTableCount));
        parameter.setMultiThreadTimeout(config.getInteger("multiThreadTimeout", AppConfig.multiThreadTimeout));
        //数据库类型映射设置
        parameter.setChar1Type(config.getString("char1"));
        parameter.setCharType(config.getString("char"));
        parameter.setBigIntType(config.getString("bigint"));
        parameter.setDateType(config.getString("date"));
        parameter.setTimeType(config.getString("time"));
        parameter.setDateTimeType(config.getString("datetime"));
        parameter.setTimestampType(config.getString("timestamp"));
        parameter.setBooleanType(config.getString("boolean"));
        parameter.setClobType(config.getString("clob"));
        parameter.setBlobType(config.getString("blob"));
        parameter.setMoneyType(config.getString("money"));
        parameter.setNumber0Type(config.getString("number0"));
        parameter.setNumberType(config.getString("number"));
        parameter.setNumeric0Type(config.getString("numeric0"));
        parameter.setNumericType(config.getString("numeric"));
        parameter.setDecimal0Type(config.getString("decimal0"));
        parameter.setDecimalType(config.getString("decimal"));
        parameter.setDateAnnotation(config.getString("dateAnnotation"));
        config.clear();

        return parameter;
    }

    /**
     * Creates a connection source with only the driver, URL and credentials set, so pool sizes
     * stay at the DBCP defaults; the caller owns it and must close it.
     */
    public static BasicDataSource createDataSource(DatabaseBean db) {
        BasicDataSource dataSource = new BasicDataSource();
        dataSource.setDriverClassName(db.getDriverClassName());
        dataSource.setUrl(db.getUrl());
        dataSource.setUsername(db.getUsername());
        dataSource.setPassword(db.getPassword());
        return dataSource;
    }

    /**
     * Same as createDataSource, plus the pool limits held in db, which loadDatabaseBean takes from
     * database.ini or from the AppConfig defaults.
     */
    public static BasicDataSource createPooledDataSource(DatabaseBean db) {
        BasicDataSource dataSource = new BasicDataSource();
        dataSource.setDriverClassName(db.getDriverClassName());
        dataSource.setUrl(db.getUrl());
        dataSource.setUsername(db.getUsername());
        dataSource.setPassword(db.getPassword());
        //连接池参数
        dataSource.setInitialSize(db.getInitialSize());
        dataSource.setMaxTotal(db.getMaxTotal());
        dataSource.setMaxIdle(db.getMaxIdle());
        dataSource.setMinIdle(db.getMinIdle());
        return dataSource;
    }

    /**
     * Entry point for simple placeholder filling. Blank or null content is returned as it is
     * without touching valueMap; for any other content, valueMap must be non-null.
     */
    public static String replaceTemplateVariables(String templateContent, Map valueMap) {
        if (StringUtils.isBlank(templateContent)) {
            return templateContent;
        }
        return fillTemplateVariables(templateContent, valueMap);
    }

    /**
     * Replaces eight fixed placeholders (author, beanName, fileExtName, remark, packagePath,
     * tableName, today and currentTime) whose map keys are the literal placeholder text, such as
     * "${author}". Values must be Strings. A missing or blank value replaces the placeholder with
     * an empty string, so it vanishes from the output. Replacement runs in the order written, so a
     * value that contains a later placeholder is itself expanded. Placeholders outside these eight
     * are left untouched.
     */
    private static String fillTemplateVariables(String templateContent, Map valueMap) {
        if (StringUtils.isBlank(templateContent)) {
            return templateContent;
        }
        String author = StringUtils.isNotBlank((String) valueMap.get("${author}")) ? (String) valueMap.get("${author}") : "";
        String beanName = StringUtils.isNotBlank((String) valueMap.get("${beanName}")) ? (String) valueMap.get("${beanName}") : "";
        String fileExtName = StringUtils.isNotBlank((String) valueMap.get("${fileExtName}")) ? (String) valueMap.get("${fileExtName}") : "";
        String remark = StringUtils.isNotBlank((String) valueMap.get("${remark}")) ? (String) valueMap.get("${remark}") : "";
        String packagePath = StringUtils.isNotBlank((String) valueMap.get("${packagePath}")) ? (String) valueMap.get("${packagePath}") : "";
        String tableName = StringUtils.isNotBlank((String) valueMap.get("${tableName}")) ? (String) valueMap.get("${tableName}") : "";
        String today = StringUtils.isNotBlank((String) valueMap.get("${today}")) ? (String) valueMap.get("${today}") : "";
        String currentTime = StringUtils.isNotBlank((String) valueMap.get("${currentTime}")) ? (String) valueMap.get("${currentTime}") : "";

        // Example: the content "class ${beanName}${fileExtName}" with beanName "User" and no
        // fileExtName entry gives "class User".
        if (templateContent.indexOf("${author}") != -1) {
            templateContent = templateContent.replace("${author}", author);
        }
        if (templateContent.indexOf("${beanName}") != -1) {
            templateContent = templateContent.replace("${beanName}", beanName);
        }
        if (templateContent.indexOf("${fileExtName}") != -1) {
            templateContent = templateContent.replace("${fileExtName}", fileExtName);
        }
        if (templateContent.indexOf("${remark}") != -1) {
            templateContent = templateContent.replace("${remark}", remark);
        }
        if (templateContent.indexOf("${packagePath}") != -1) {
            templateContent = templateContent.replace("${packagePath}", packagePath);
        }
        if (templateContent.indexOf("${tableName}") != -1) {
            templateContent = templateContent.replace("${tableName}", tableName);
        }
        if (templateContent.indexOf("${today}") != -1) {
            templateContent = templateContent.replace("${today}", today);
        }
        if (templateContent.indexOf("${currentTime}") != -1) {
            templateContent = templateContent.replace("${currentTime}", currentTime);
        }
        return templateContent;
    }

    public static String replaceUrlPlaceholders(String urlTemplate, String ip, String port, String dbName) {
        if (StringUtils.isBlank(urlTemplate)) {
            return urlTemplate;
        }
        if (StringUtils.isNotBlank(ip)) {
            if (urlTemplate.indexOf("${ip}") != -1) {
                urlTemplate = urlTemplate.replace("${ip}", ip);
            }
        }
        if (StringUtils.isNotBlank(port)) {
            if (urlTemplate.indexOf("${port}") != -1) {
                urlTemplate = urlTemplate.replace("${port}", port);
            }
        }
        if (StringUtils.isNotBlank(dbName)) {
            if (urlTemplate.indexOf("${dbName}") != -1) {
                urlTemplate = urlTemplate.replace("${dbName}", dbName);
            }
        }
        return urlTemplate;
    }

    public static String getUserDir() {
        return System.getProperty("user.dir");
    }


    /**
     * Creates a new SimpleDateFormat on each call, so no formatter instance is shared between
     * callers. logError uses the pattern "yyyyMMddHHmmss" with it to build log file names.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * True if any character matches \s, that is a space, tab, newline, carriage return, form feed
     * or vertical tab; the pattern is compiled again on every call.
     */
    public static boolean containsWhitespace(String str) {
        Pattern p = Pattern.compile("\\s");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * True when the entry is already a Java import or C# using statement.
     */
    public static boolean isImportStatement(String str) {
        // The match is case-sensitive and needs the keyword at position 0 followed by a space, so
        // " import x;" and "Import x;" both return false.
        return str.startsWith("import ") || str.startsWith("using ");
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello" and "x"
     * becomes "X". Null or blank input is returned unchanged.
     */
    public static String capitalize(String str) {
        if (StringUtils.isNotBlank(str)) {
            return str.length() > 1 ? str.substring(0, 1).toUpperCase() + str.substring(1, str.length()).toLowerCase() : str.toUpperCase();
        }
        return str;
    }

    /**
     * Converts camel case to lower case joined by delimiter: each A-Z letter becomes the delimiter
     * plus its lower-case form, since 32 is the ASCII offset between the two cases. Example with
     * "_": "userName" gives "user_name", and "UserName" first gives "_user_name" before the
     * leading delimiter is dropped. Blank input, or input that already contains the delimiter,
     * yields an empty string rather than the input.
     */
    public static String toDelimitedLowerCase(String input, String delimiter) {
        String lowerCase = "";
        if (StringUtils.isNotBlank(input) && !input.contains(delimiter)) {
            char[] chars = input.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (c >= 'A' && c <= 'Z') {
                    lowerCase += delimiter + (char) (c + 32);
                } else {
                    lowerCase += c;
                }
            }
            // Drops the first character, which is the delimiter added for a leading capital; only
            // one character is removed.
            if (lowerCase.indexOf(delimiter) == 0) {
                lowerCase = lowerCase.substring(1, lowerCase.length());
            }
            return lowerCase;
        }
        return lowerCase;
    }

    /**
     * Needs a lower-case start followed by at least one segment that begins with a capital and
     * continues with lower-case letters or digits. "userName" and "userName2" match; "user" and
     * "userID" do not.
     */
    public static boolean isLowerCamelCase(String v) {
        return v.matches("^[a-z]+([A-Z][a-z0-9]+)+$");
    }

    /**
     * Every segment must be a capital followed by one or more lower-case letters or digits:
     * "UserName" matches, while "A", "URL" and "userName" do not.
     */
    public static boolean isUpperCamelCase(String v) {
        return v.matches("^([A-Z][a-z0-9]+)+$");
    }

    /**
     * Scales a random double into [0, 18^8), where 18^8 = 11,019,960,576, adds the current time in
     * milliseconds and keeps the first len characters of the sum's exact decimal expansion.
     */
    public static String generateRandomCode(int len) {
        Random rand = new Random();
        double randomPart = rand.nextDouble() * Math.pow(18, 8);
        BigDecimal timePart = new BigDecimal(System.currentTimeMillis());
        BigDecimal sum = new BigDecimal(randomPart);
        sum = sum.add(timePart);
        String serialNo = sum.toPlainString();
        // substring needs len to be no more than the length of the expansion, otherwise it throws.
        // The integer digits come first, followed by a decimal point and fraction digits whenever
        // the random part has a fraction.
        return serialNo.substring(0, len);
    }

    /**
     * Draws hash-derived long values until one neither starts with "0" or "9" nor is already in
     * codeList; a null or empty list skips the duplicate check. Negative values start with "-" and
     * are therefore accepted. The loop has no limit on attempts.
     */
    public static String generateUniqueCode(List<String> codeList) {
        String value;
        do {
            value = String.valueOf(randomHashLong());
        } while (StringUtils.startsWithAny(value, new String[]{"0", "9"}) || (CollectionUtils.isNotEmpty(codeList) && codeList.contains(value)));
        return value;
    }

    /**
     * Hashes a random UUID string with the "SHA" digest and packs its first eight bytes into a
     * long. It reads from index 7 down to 0, so byte 0 lands in the lowest eight bits. Example:
     * bytes 0x01 and 0x02 followed by zeros give 0x0201, which is 513. Masking with 0xFF keeps
     * negative bytes from sign-extending over the higher bits.
     */
    private static long randomHashLong() {
        String key = UUID.randomUUID().toString();
        long hash = 0;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            byte[] bytes = messageDigest.digest(key.getBytes());
            hash = 0;
            int byteCount = Math.min(bytes.length, 8);
            for (int i = byteCount - 1; i >= 0; i--) {
                hash <<= 8;
                hash |= (bytes[i] & 0xFF);
            }
            return hash;
        } catch (Exception e) {
            new RuntimeException(e);
        }
        return hash;

    }

    /**
     * Renders template once per map in dataList and writes each result as UTF-8 to savePath +
     * beanName + fileSuffix. Because savePath is concatenated directly, it must end with a
     * separator, as normalizeDirPath guarantees. The directory is created if needed, existing
     * files are overwritten, and the directory path is returned. The first failure stops the loop,
     * and files from earlier maps stay written.
     */
    public static String writeTemplatesToFiles(Template template, List<Map> dataList, String savePath, String fileSuffix) {
        FileOutputStream fos = null;
        Writer out = null;
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (Map data : dataList) {
            try {
                fos = new FileOutputStream(savePath + data.get("beanName") + fileSuffix);
                out = new OutputStreamWriter(fos, "UTF-8");
                template.process(data, out);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage(), e);
            } finally {
                // The writer is closed before the stream beneath it, so its buffered characters
                // are encoded and passed down first.
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        }
        return file.getPath();
    }

    /**
     * Single-file form of writeTemplatesToFiles: it creates savePath if needed and renders data as
     * UTF-8 into savePath + fileName, so savePath again must end with a separator.
     */
    public static void writeTemplate(Template template, Map data, String savePath, String fileName) {
        FileOutputStream fos = null;
        Writer out = null;
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            fos = new FileOutputStream(savePath + fileName);
            out = new OutputStreamWriter(fos, "UTF-8");
            template.process(data, out);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    /**
     * Overwrites target with content encoded as UTF-8. Write failures are rethrown as
     * RuntimeException, while failures during close are ignored.
     */
    public static void writeStringToFile(String content, File target) {
        FileOutputStream fos = null;
        Writer out = null;
        try {
            fos = new FileOutputStream(target);
            out = new OutputStreamWriter(fos, "UTF-8");
            out.write(content);
            out.flush();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads a file, given relative to the application home directory, as one UTF-8 string. The
     * delimiter \A matches only at the start of input, so the scanner yields the whole file as a
     * single token. A missing or empty file gives "", and a read failure is printed and also gives
     * "".
     */
    public static String readFileContent(String filePath) {
        String content = "";
        String inputPath = CodegenConstants.appHomeDir + filePath;
        File inputFile = new File(inputPath);

        if (inputFile.exists()) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(inputFile, "UTF-8");
                scanner.useDelimiter("\\A");
                if (scanner.hasNext()) {
                    content = scanner.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return content;
    }

    /**
     * Cuts a name at the first configured separator it finds, using AppConfig.returnRemarkFlag
     * split on "※" as the list of separators, tried in order. A separator only counts at index 2
     * or later, so the kept part is at least two characters. Example with separator "(": "Status(0
     * off)" gives "Status", while "A(b)" stays unchanged because "(" is at index 1. Blank input,
     * or no configured separators, returns the input.
     */
    public static String trimAfterSeparator(String inputName) {
        if (StringUtils.isBlank(inputName)) {
            return inputName;
        }
        String returnRemarkFlag = AppConfig.returnRemarkFlag;
        if (StringUtils.isBlank(returnRemarkFlag)) {
            return inputName;
        }
        String[] flags = returnRemarkFlag.split("※");
        if (flags.length <= 0) {
            return inputName;
        }
        for (String flag : flags) {
            int indexOfFlag = inputName.indexOf(flag);
            if (indexOfFlag > 1) {
                inputName = inputName.substring(0, indexOfFlag);
                break;
            }
        }
        return inputName;
    }

    /**
     * Writes the stack trace of throwable to a new log file named error_ plus a yyyyMMddHHmmss
     * timestamp in the log directory, creating the directory if needed. Throwables whose message
     * reports that no database table information was found are skipped and leave no log. Two
     * errors in the same second get the same file name, and the later one overwrites the earlier.
     * Failures while logging are only printed.
     */
    public static void logError(Throwable throwable) {
        String errorMessage = throwable.getMessage();
        if (errorMessage != null && errorMessage.indexOf("未找到任何数据库表信息") != -1) {
            return;
        }

        //异常，生成异常日志文件
        File logDir = new File(CodegenConstants.logDir);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        String formatTime = formatDate(new Date(), "yyyyMMddHHmmss");
        File writeLog = new File(CodegenConstants.logDir + "error_" + formatTime + ".log");
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(writeLog));
            throwable.printStackTrace(new PrintStream(out));
            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats end minus begin milliseconds as seconds with three decimals, switching to minutes
     * only when the time is strictly over 60 seconds. Example: 90500 ms gives 90.5 s, then 1.508
     * minutes, while exactly 60000 ms stays "60.000" in seconds. The unit strings are the Chinese
     * words for seconds and minutes.
     */
    public static String formatElapsedTime(long begin, long end) {
        String unit = " 秒钟！";

        float spendTime = (end - begin) / 1000.0F;
        if (spendTime > 60) {
            spendTime = spendTime / 60;
            unit = " 分钟！";
        }
        return String.format("%.3f", spendTime) + unit;
    }

    /**
     * Upper-cases the name and the comma-separated prefix list, then strips each prefix that
     * occurs at the start, so the result is always upper case when a list is given. Prefixes are
     * applied in list order to the already stripped name: "t_sys_user" with "t_,sys_" gives
     * "USER". Each prefix is used as a regular expression after "^", so regex characters in it
     * take effect. A blank list returns the name unchanged, in its original case.
     */
    public static String removeMatchedPrefixes(String sourceName, String prefixList) {
        if (StringUtils.isBlank(sourceName)) return sourceName;
        if (StringUtils.isNotBlank(prefixList)) {
            sourceName = sourceName.toUpperCase();
            prefixList = prefixList.toUpperCase();
            String[] prefixArr = prefixList.split(",");
            for (String prefix : prefixArr) {
                //先判断一下，表名是否包含指定的去掉的内容
                if (sourceName.contains(prefix)) {
                    sourceName = sourceName.replaceFirst("^" + prefix, "");//去掉前缀
                }
            }
            return sourceName;
        }
        return sourceName;
    }

    /**
     * Builds an alias from the lower-cased first letter of each splitFlag-separated word, after
     * prefix removal: "T_USER_INFO" with prefix "T_" and "_" gives "ui". A name without the
     * separator gives its single first letter, so "ORDERS" gives "o". split treats splitFlag as a
     * regular expression.
     */
    public static String toLowerInitials(String sourceName, String prefixList, String splitFlag) {
        if (StringUtils.isBlank(sourceName)) return sourceName;

        sourceName = removeMatchedPrefixes(sourceName, prefixList);
        if (sourceName.contains(splitFlag)) {//有分割符
            StringBuffer sb = new StringBuffer();
            for (String name : sourceName.split(splitFlag)) {
                sb.append(name.substring(0, 1).toLowerCase());
            }
            return sb.toString();
        } else {
            return sourceName.substring(0, 1).toLowerCase();
        }
    }

    /**
     * Like toLowerInitials, except that a name without the separator is returned whole in lower
     * case: "T_ORDERS" with prefix "T_" and "_" gives "orders", while "T_USER_ROLE" gives "ur".
     */
    public static String toLowerNameOrInitials(String sourceName, String prefixList, String splitFlag) {
        if (StringUtils.isBlank(sourceName)) return sourceName;

        sourceName = removeMatchedPrefixes(sourceName, prefixList);
        if (sourceName.contains(splitFlag)) {//有分割符
            StringBuffer sb = new StringBuffer();
            for (String name : sourceName.split(splitFlag)) {
                sb.append(name.substring(0, 1).toLowerCase());
            }
            return sb.toString();
        } else {
            //无分割符，返回小写名称
            return sourceName.toLowerCase();
        }
    }

    /**
     * URL-decodes a directory path as UTF-8 and makes sure it ends with the platform separator, so
     * file names can be appended directly, as the template writers do. Example on a system using
     * "/": "/out/my%20code" becomes "/out/my code/". The trailing-separator check runs before
     * decoding, and URLDecoder also turns "+" into a space. Blank input is returned unchanged.
     */
    public static String normalizeDirPath(String dirPath) {
        if (StringUtils.isNotBlank(dirPath)) {
            try {
                //文件路径以分隔符结尾,是目录路径
                int lastSeparator = dirPath.lastIndexOf(File.separator);
                if (lastSeparator >= 0 && lastSeparator + 1 == dirPath.length()) {
                    dirPath = URLDecoder.decode(dirPath, "UTF-8");
                } else {
                    dirPath = URLDecoder.decode(dirPath, "UTF-8") + File.separator;
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return dirPath;
    }

    /**
     * Examples: ("com.app", 2) gives "com.app.", ("import a.B;", 1) stays the same, and any other
     * suffixType returns the value unchanged. Blank input is returned as it is.
     */
    public static String appendSuffix(String value, int suffixType) {
        if (StringUtils.isBlank(value)) {
            return value;
        }
        //1以分号结尾,2以点号结尾
        int lastSemicolon = value.lastIndexOf(";");
        int lastDot = value.lastIndexOf(".");
        switch (suffixType) {
            case 1:
                if (lastSemicolon < 0 || lastSemicolon + 1 != value.length()) {
                    value = value + ";";
                }
                break;
            case 2:
                if (lastDot < 0 || lastDot + 1 != value.length()) {
                    value = value + ".";
                }
                break;
        }
        return value;
    }

    /**
     * Lists the regular files directly inside the template directory whose extension is .ftl in
     * any letter case; subdirectories are not searched. A dot at index 0 does not count as an
     * extension, so a file named just ".ftl" is skipped. A missing directory gives an empty list,
     * and the order follows File.listFiles.
     */
    public static List<File> listTemplateFiles() {
        List<File> templates = new ArrayList<File>();
        File templateDir = new File(CodegenConstants.ftlDir);
        if (templateDir.exists() && templateDir.isDirectory()) {
            for (File childFile : templateDir.listFiles()) {
                if (childFile.isFile()) {
                    String fileName = childFile.getName();
                    int dotPos = fileName.lastIndexOf(".");
                    String suffix = null;
                    if (dotPos > 0) {
                        suffix = fileName.substring(fileName.lastIndexOf("."));
                    }
                    if (StringUtils.isNotBlank(suffix) && suffix.equalsIgnoreCase(".ftl")) {
                        templates.add(childFile);
                    }
                }
            }
        }
        return templates;
    }
}
