/*
 * Holds the settings of one database connection: type, data source name, driver, URL, host, port,
 * database name, credentials and pool sizes. GenerateDocTask fills one bean per data source from
 * dbConfig.xml and database.ini, and TableGoUI keeps the last saved bean.
 */
package bean;

/**
 * 数据库连接Bean
 */
public class DatabaseBean extends ToStringBean {

  private static final long serialVersionUID = -6120359622539361837L;

  /** 数据库类型 */
  private String dbType;

  /** 数据源名称 */
  private String dbConfig;

  /** 驱动类名 */
  private String driverClassName;

  /** 连接地址 */
  private String url;

  /** IP地址 */
  private String ip;

  /** 端口 */
  private String port;

  /** 库名 */
  private String dbName;

  /** 用户名 */
  private String username;

  /** 密码 */
  private String password;

  /** 连接池初始连接数 */
  private Integer initialSize;

  /** 连接池最大连接数 */
  private Integer maxTotal;

  /** 连接池最大空闲连接数 */
  private Integer maxIdle;

  /** 连接池最小空闲连接数 */
  private Integer minIdle;

  public String getDbType() {
    return dbType;
  }

  public void setDbType(String dbType) {
    this.dbType = dbType;
  }

  /**
   * The data source name, matched against the name attribute of an element in dbConfig.xml.
   */
  public String getDbConfig() {
    return dbConfig;
  }

  public void setDbConfig(String dbConfig) {
    this.dbConfig = dbConfig;
  }

  public String getDriverClassName() {
    return driverClassName;
  }

  public void setDriverClassName(String driverClassName) {
    this.driverClassName = driverClassName;
  }

  /**
   * The full JDBC URL; GenerateDocTask builds it from the type's URL template with the IP, port
   * and database name, so changing those fields afterwards does not update it.
   */
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  /**
   * Kept as text, as read from the form or from XML.
   */
  public String getPort() {
    return port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getDbName() {
    return dbName;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * The pool sizes are Integers and stay null until set; GenerateDocTask copies them from
   * AppConfig.
   */
  public Integer getInitialSize() {
    return initialSize;
  }

  public void setInitialSize(Integer initialSize) {
    this.initialSize = initialSize;
  }

  public Integer getMaxTotal() {
    return maxTotal;
  }

  public void setMaxTotal(Integer maxTotal) {
    this.maxTotal = maxTotal;
  }

  public Integer getMaxIdle() {
    return maxIdle;
  }

  public void setMaxIdle(Integer maxIdle) {
    this.maxIdle = maxIdle;
  }

  public Integer getMinIdle() {
    return minIdle;
  }

  public void setMinIdle(Integer minIdle) {
    this.minIdle = minIdle;
  }

}
