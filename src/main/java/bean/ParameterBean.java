/*
 * Holds one run's generation settings as a single mutable object. Each instance field has a plain
 * getter and setter that store or return the value with no checks, trimming, conversion or
 * defaults, so later readers see exactly what a caller set. Numeric and flag settings use wrapper
 * types, so an unset one reads as null rather than 0 or false. Only showInfo has a starting value,
 * "1". The nested DatabaseBean is held by reference, so changes made through it are seen by every
 * holder.
 */
package bean;

/**
 * 参数Bean
 */
public class ParameterBean extends ToStringBean {

  /**
   * If instances are serialized, keep this value unchanged for as long as old streams must still
   * be readable. A different value makes deserialization of those streams fail with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 2968664531674043738L;

  /** 文件生成的保存路径 */
  private String fileSavePath;

  /** 包名路径 */
  private String packagePath;

  /** 文件编辑者 */
  private String author;

  /** 需要处理的表 */
  private String tables;

  /** 正则匹配 */
  private String nameMatch;

  /** 排除相关表 */
  private String excludeTables;

  /** 排除相关表(正则匹配) */
  private String excludeNameMatch;

  /** 表名前缀 */
  private String tablePrefix;

  /** 实体名称后缀 */
  private String beanPostfix;

  /** 单词分割标志 */
  private String wordCompartFlag;

  /** 添加备注标识 */
  private String returnRemarkFlag;

  /** 大写转换标识 */
  private Integer toUpperCase;

  /** 是否打印到控制台 */
  private Boolean isPrintBean;

  /** 是否生成文件实体 */
  private Boolean isBuildBean;

  /** 实体类型 */
  private String beanType;

  /** 实体注解 */
  private String entityAnnotation;

  /** 标准模板类型选择 */
  private String standardTemplateSelectIndex;

  /** 是否使用自定义模板 */
  private Boolean userTemplateSelect;

  /** 自定义模板名称 */
  private String userTemplateName;

  /** Schema名称 */
  private String schema;

  /** 实体生成策略 */
  private Integer entityBuildTactics;

  /** ID生成策略 */
  private Integer idBuildTactics;

  /** 是否使用默认扩展名称 */
  private Boolean isDefaultExtName;

  /** 文件后缀名 */
  private String fileExtName;

  /** 继承的类 */
  private String extendsClass;

  /** 实现的类 */
  private String implementsClass;

  /** 需要忽略的字段 */
  private String ignoreField;

  /** 输入的包名路径 */
  private String inputPackage;

  /** 需要移除的包名路径 */
  private String removePackage;

  /**
   * Like the other Integer settings, this field starts as null and has no range enforced here.
   * Whatever getIsDirNonstop returns is the wrapper exactly as it was stored.
   */
  private Integer isDirNonstop;

  /** 生成实体是否需要添加字段备注 */
  private Integer buildFieldRemark;

  /** 主题选择 */
  private String theme;

  /** 表别名 */
  private Integer tableAlias;

  /** 命名空间 */
  private String namespace;

  /** MyBatis列数阈值 */
  private Integer myBatisColumnThreshold;

  /** MyBatis配置列表 */
  private String myBatisCfgList;

  /** 自定义模板列数阈值 */
  private Integer customColumnThreshold;

  /** 自定义模板 */
  private String customTemplate;

  /** 包含指定字段 */
  private String includeField;

  /** 排除指定字段 */
  private String excludeField;

  /** 匹配字典 */
  private String remakeMatchDict;

  /** 多项匹配 */
  private String remakeMatchMulti;

  /** 子模块名称 */
  private String moduleName;

  /** 自定义后缀名称 */
  private String customExtName;

  /** 文件名后缀 */
  private String filePostfix;

  /** 生成的文件首字母大小写 */
  private Integer fileFirstLetter;

  /** 是否创建独立的文件夹 */
  private Integer createAloneDir;

  /** 数据库信息 */
  private DatabaseBean databaseBean;

  /** 展示信息等级 */
  private String showInfo = "1";

  /** 是否开启多线程 */
  private Boolean isOpeningMultiThread;

  /** 创建多线程数量 */
  private Integer newFixedThreadPool;

  /** 开启多线程的表数量 */
  private Integer usingMultiThreadTableCount;

  /** 多线程超时限制 */
  private Integer multiThreadTimeout;

  // <-----字段类型映射开始----->
  private String char1Type;
  /**
   * Each type-mapping string, from char1Type through decimalType, stays null until set and is
   * returned unchanged by its accessor. No mapping or lookup happens in this class. Adding another
   * column type therefore means adding a field plus its own getter and setter pair here.
   */
  private String charType;
  private String bigIntType;
  private String dateType;
  private String timeType;
  private String dateTimeType;
  private String timestampType;
  private String booleanType;
  private String clobType;
  private String blobType;
  private String moneyType;
  private String number0Type;
  private String numberType;
  private String numeric0Type;
  private String numericType;
  private String decimal0Type;
  private String decimalType;
  // <-----字段类型映射结束----->

  /** 日期类注解 */
  private String dateAnnotation;

  /** 名称 */
  private String name;

  /** 文件备注 */
  private String fileRemark;

  /** 类备注 */
  private String classRemark;

  /**
   * Returns the path text exactly as set. No separator is added or removed, so code that appends
   * file names to it must handle the separator itself.
   */
  public String getFileSavePath() {
    return fileSavePath;
  }

  public void setFileSavePath(String fileSavePath) {
    this.fileSavePath = fileSavePath;
  }

  public String getPackagePath() {
    return packagePath;
  }

  public void setPackagePath(String packagePath) {
    this.packagePath = packagePath;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  /**
   * Returns the raw string; nothing here splits, trims or deduplicates it. Any list format inside
   * the value is interpreted by whoever reads it, and an empty string is kept as empty rather than
   * turned into null.
   */
  public String getTables() {
    return tables;
  }

  public void setTables(String tables) {
    this.tables = tables;
  }

  /**
   * The pattern is kept as plain text and is never compiled or validated here. A malformed
   * expression therefore only fails where it is passed to Pattern.compile, which throws
   * PatternSyntaxException.
   */
  public String getNameMatch() {
    return nameMatch;
  }

  public void setNameMatch(String nameMatch) {
    this.nameMatch = nameMatch;
  }

  public String getExcludeTables() {
    return excludeTables;
  }

  public void setExcludeTables(String excludeTables) {
    this.excludeTables = excludeTables;
  }

  /**
   * Same as nameMatch: the text is stored uncompiled. The include and exclude patterns are
   * independent fields, and this class never checks whether they overlap.
   */
  public String getExcludeNameMatch() {
    return excludeNameMatch;
  }

  public void setExcludeNameMatch(String excludeNameMatch) {
    this.excludeNameMatch = excludeNameMatch;
  }

  public String getTablePrefix() {
    return tablePrefix;
  }

  public void setTablePrefix(String tablePrefix) {
    this.tablePrefix = tablePrefix;
  }

  public String getBeanPostfix() {
    return beanPostfix;
  }

  public void setBeanPostfix(String beanPostfix) {
    this.beanPostfix = beanPostfix;
  }

  public String getWordCompartFlag() {
    return wordCompartFlag;
  }

  public void setWordCompartFlag(String wordCompartFlag) {
    this.wordCompartFlag = wordCompartFlag;
  }

  public String getReturnRemarkFlag() {
    return returnRemarkFlag;
  }

  public void setReturnRemarkFlag(String returnRemarkFlag) {
    this.returnRemarkFlag = returnRemarkFlag;
  }

  /**
   * Returns the Boolean wrapper, which is null until set. A test written as if
   * (bean.getIsPrintBean()) unboxes it and throws NullPointerException when unset, so use
   * Boolean.TRUE.equals(...) where null is possible. Because the getter name keeps the Is prefix,
   * bean introspection exposes this as a property named isPrintBean.
   */
  public Boolean getIsPrintBean() {
    return isPrintBean;
  }

  public void setIsPrintBean(Boolean isPrintBean) {
    this.isPrintBean = isPrintBean;
  }

  /**
   * Same null and unboxing rule as getIsPrintBean applies. The two flags are stored separately and
   * never checked against each other here.
   */
  public Boolean getIsBuildBean() {
    return isBuildBean;
  }

  public void setIsBuildBean(Boolean isBuildBean) {
    this.isBuildBean = isBuildBean;
  }

  public String getBeanType() {
    return beanType;
  }

  public void setBeanType(String beanType) {
    this.beanType = beanType;
  }

  public String getEntityAnnotation() {
    return entityAnnotation;
  }

  public void setEntityAnnotation(String entityAnnotation) {
    this.entityAnnotation = entityAnnotation;
  }

  /**
   * Integer flag that is null until set. Comparing two Integer values with == compares references
   * outside the cached range of -128 to 127, so use equals or intValue after a null check.
   */
  public Integer getToUpperCase() {
    return toUpperCase;
  }

  public void setToUpperCase(Integer toUpperCase) {
    this.toUpperCase = toUpperCase;
  }

  public String getChar1Type() {
    return char1Type;
  }

  public void setChar1Type(String char1Type) {
    this.char1Type = char1Type;
  }

  public String getCharType() {
    return charType;
  }

  public void setCharType(String charType) {
    this.charType = charType;
  }

  public String getBigIntType() {
    return bigIntType;
  }

  public void setBigIntType(String bigIntType) {
    this.bigIntType = bigIntType;
  }

  public String getDateType() {
    return dateType;
  }

  public void setDateType(String dateType) {
    this.dateType = dateType;
  }

  public String getTimeType() {
    return timeType;
  }

  public void setTimeType(String timeType) {
    this.timeType = timeType;
  }

  public String getDateTimeType() {
    return dateTimeType;
  }

  public void setDateTimeType(String dateTimeType) {
    this.dateTimeType = dateTimeType;
  }

  public String getTimestampType() {
    return timestampType;
  }

  public void setTimestampType(String timestampType) {
    this.timestampType = timestampType;
  }

  public String getBooleanType() {
    return booleanType;
  }

  public void setBooleanType(String booleanType) {
    this.booleanType = booleanType;
  }

  public String getClobType() {
    return clobType;
  }

  public void setClobType(String clobType) {
    this.clobType = clobType;
  }

  public String getBlobType() {
    return blobType;
  }

  public void setBlobType(String blobType) {
    this.blobType = blobType;
  }

  public String getMoneyType() {
    return moneyType;
  }

  public void setMoneyType(String moneyType) {
    this.moneyType = moneyType;
  }

  public String getNumber0Type() {
    return number0Type;
  }

  public void setNumber0Type(String number0Type) {
    this.number0Type = number0Type;
  }

  public String getNumberType() {
    return numberType;
  }

  public void setNumberType(String numberType) {
    this.numberType = numberType;
  }

  public String getNumeric0Type() {
    return numeric0Type;
  }

  public void setNumeric0Type(String numeric0Type) {
    this.numeric0Type = numeric0Type;
  }

  public String getNumericType() {
    return numericType;
  }

  public void setNumericType(String numericType) {
    this.numericType = numericType;
  }

  public String getDecimal0Type() {
    return decimal0Type;
  }

  public void setDecimal0Type(String decimal0Type) {
    this.decimal0Type = decimal0Type;
  }

  public String getDecimalType() {
    return decimalType;
  }

  public void setDecimalType(String decimalType) {
    this.decimalType = decimalType;
  }

  /**
   * Boolean wrapper that is null until set. Its name has no Is prefix, so introspection sees the
   * property as userTemplateSelect. Nothing here ties it to userTemplateName; either can be set
   * without the other.
   */
  public Boolean getUserTemplateSelect() {
    return userTemplateSelect;
  }

  public void setUserTemplateSelect(Boolean userTemplateSelect) {
    this.userTemplateSelect = userTemplateSelect;
  }

  public String getUserTemplateName() {
    return userTemplateName;
  }

  public void setUserTemplateName(String userTemplateName) {
    this.userTemplateName = userTemplateName;
  }

  /**
   * Returns the same DatabaseBean reference that was passed to the setter, not a copy. Changing
   * its fields changes what every holder of this ParameterBean sees.
   */
  public DatabaseBean getDatabaseBean() {
    return databaseBean;
  }

  /**
   * Stores the reference as given. Passing null clears the database settings, and later calls to
   * getDatabaseBean then return null.
   */
  public void setDatabaseBean(DatabaseBean databaseBean) {
    this.databaseBean = databaseBean;
  }

  public String getFileExtName() {
    return fileExtName;
  }

  public void setFileExtName(String fileExtName) {
    this.fileExtName = fileExtName;
  }

  public String getExtendsClass() {
    return extendsClass;
  }

  public void setExtendsClass(String extendsClass) {
    this.extendsClass = extendsClass;
  }

  public String getImplementsClass() {
    return implementsClass;
  }

  public void setImplementsClass(String implementsClass) {
    this.implementsClass = implementsClass;
  }

  public String getIgnoreField() {
    return ignoreField;
  }

  public void setIgnoreField(String ignoreField) {
    this.ignoreField = ignoreField;
  }

  public String getInputPackage() {
    return inputPackage;
  }

  public void setInputPackage(String inputPackage) {
    this.inputPackage = inputPackage;
  }

  public String getRemovePackage() {
    return removePackage;
  }

  public void setRemovePackage(String removePackage) {
    this.removePackage = removePackage;
  }

  public String getSchema() {
    return schema;
  }

  public void setSchema(String schema) {
    this.schema = schema;
  }

  /**
   * Although the name says index, the value is kept as a String. Using it as a number needs
   * parsing, for example Integer.parseInt. That call throws NumberFormatException on text such as
   * "" or "a", and this class never checks the text beforehand.
   */
  public String getStandardTemplateSelectIndex() {
    return standardTemplateSelectIndex;
  }

  public void setStandardTemplateSelectIndex(String standardTemplateSelectIndex) {
    this.standardTemplateSelectIndex = standardTemplateSelectIndex;
  }

  public Integer getEntityBuildTactics() {
    return entityBuildTactics;
  }

  public void setEntityBuildTactics(Integer entityBuildTactics) {
    this.entityBuildTactics = entityBuildTactics;
  }

  public Integer getIdBuildTactics() {
    return idBuildTactics;
  }

  public void setIdBuildTactics(Integer idBuildTactics) {
    this.idBuildTactics = idBuildTactics;
  }

  /**
   * Boolean wrapper that is null until set. It is stored independently of fileExtName, and this
   * class does not choose between a default extension and the stored one.
   */
  public Boolean getIsDefaultExtName() {
    return isDefaultExtName;
  }

  public void setIsDefaultExtName(Boolean isDefaultExtName) {
    this.isDefaultExtName = isDefaultExtName;
  }

  public String getDateAnnotation() {
    return dateAnnotation;
  }

  public void setDateAnnotation(String dateAnnotation) {
    this.dateAnnotation = dateAnnotation;
  }

  public String getTheme() {
    return theme;
  }

  public void setTheme(String theme) {
    this.theme = theme;
  }

  /**
   * A fresh instance returns "1" because the field is initialised at its declaration. After
   * setShowInfo(null), this getter returns null and the default is lost.
   */
  public String getShowInfo() {
    return showInfo;
  }

  public void setShowInfo(String showInfo) {
    this.showInfo = showInfo;
  }

  /**
   * Null until set, like the other Boolean flags. The thread count, table count and timeout fields
   * that follow are stored separately, and nothing here requires them to be set when this flag is
   * true.
   */
  public Boolean getIsOpeningMultiThread() {
    return isOpeningMultiThread;
  }

  public void setIsOpeningMultiThread(Boolean isOpeningMultiThread) {
    this.isOpeningMultiThread = isOpeningMultiThread;
  }

  /**
   * Null until set, so unboxing it to an int, for example to size a thread pool, throws
   * NullPointerException. No lower bound is enforced here, so 0 or a negative number is stored and
   * returned as given.
   */
  public Integer getNewFixedThreadPool() {
    return newFixedThreadPool;
  }

  public void setNewFixedThreadPool(Integer newFixedThreadPool) {
    this.newFixedThreadPool = newFixedThreadPool;
  }

  /**
   * Stored as given with no range check. Code that compares a table count against this threshold
   * must handle null first, since unboxing an unset value throws.
   */
  public Integer getUsingMultiThreadTableCount() {
    return usingMultiThreadTableCount;
  }

  public void setUsingMultiThreadTableCount(Integer usingMultiThreadTableCount) {
    this.usingMultiThreadTableCount = usingMultiThreadTableCount;
  }

  /**
   * The value carries no time unit in this class; it is just the Integer that was set. It is null
   * until set and is not checked for being positive.
   */
  public Integer getMultiThreadTimeout() {
    return multiThreadTimeout;
  }

  public void setMultiThreadTimeout(Integer multiThreadTimeout) {
    this.multiThreadTimeout = multiThreadTimeout;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getFileRemark() {
    return fileRemark;
  }

  public void setFileRemark(String fileRemark) {
    this.fileRemark = fileRemark;
  }

  public String getClassRemark() {
    return classRemark;
  }

  public void setClassRemark(String classRemark) {
    this.classRemark = classRemark;
  }

  public Integer getIsDirNonstop() {
    return isDirNonstop;
  }

  public void setIsDirNonstop(Integer isDirNonstop) {
    this.isDirNonstop = isDirNonstop;
  }

  public Integer getBuildFieldRemark() {
    return buildFieldRemark;
  }

  public void setBuildFieldRemark(Integer buildFieldRemark) {
    this.buildFieldRemark = buildFieldRemark;
  }

  public String getIncludeField() {
    return includeField;
  }

  public void setIncludeField(String includeField) {
    this.includeField = includeField;
  }

  public String getCustomExtName() {
    return customExtName;
  }

  public void setCustomExtName(String customExtName) {
    this.customExtName = customExtName;
  }

  /**
   * Threshold stored unchecked; it is null until set and may be zero or negative. It is kept
   * separate from customColumnThreshold, and neither field falls back to the other.
   */
  public Integer getMyBatisColumnThreshold() {
    return myBatisColumnThreshold;
  }

  public void setMyBatisColumnThreshold(Integer myBatisColumnThreshold) {
    this.myBatisColumnThreshold = myBatisColumnThreshold;
  }

  /**
   * Same rules as getMyBatisColumnThreshold apply: the Integer is returned exactly as stored, null
   * when unset.
   */
  public Integer getCustomColumnThreshold() {
    return customColumnThreshold;
  }

  public void setCustomColumnThreshold(Integer customColumnThreshold) {
    this.customColumnThreshold = customColumnThreshold;
  }

  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  public String getCustomTemplate() {
    return customTemplate;
  }

  public void setCustomTemplate(String customTemplate) {
    this.customTemplate = customTemplate;
  }

  public String getExcludeField() {
    return excludeField;
  }

  public void setExcludeField(String excludeField) {
    this.excludeField = excludeField;
  }

  public String getRemakeMatchDict() {
    return remakeMatchDict;
  }

  public void setRemakeMatchDict(String remakeMatchDict) {
    this.remakeMatchDict = remakeMatchDict;
  }

  public String getRemakeMatchMulti() {
    return remakeMatchMulti;
  }

  public void setRemakeMatchMulti(String remakeMatchMulti) {
    this.remakeMatchMulti = remakeMatchMulti;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public String getFilePostfix() {
    return filePostfix;
  }

  public void setFilePostfix(String filePostfix) {
    this.filePostfix = filePostfix;
  }

  public Integer getFileFirstLetter() {
    return fileFirstLetter;
  }

  public void setFileFirstLetter(Integer fileFirstLetter) {
    this.fileFirstLetter = fileFirstLetter;
  }

  public Integer getCreateAloneDir() {
    return createAloneDir;
  }

  public void setCreateAloneDir(Integer createAloneDir) {
    this.createAloneDir = createAloneDir;
  }

  public String getMyBatisCfgList() {
    return myBatisCfgList;
  }

  public void setMyBatisCfgList(String myBatisCfgList) {
    this.myBatisCfgList = myBatisCfgList;
  }

  /**
   * This setting is an Integer, while TableInfo keeps its own tableAlias as a String. Values
   * cannot move between the two fields without a conversion.
   */
  public Integer getTableAlias() {
    return tableAlias;
  }

  public void setTableAlias(Integer tableAlias) {
    this.tableAlias = tableAlias;
  }

}
