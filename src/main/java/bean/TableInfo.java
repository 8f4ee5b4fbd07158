/*
 * Holds the details gathered for one database table: its name in several casings, remark, field
 * lists, import and annotation sets, and diagram image data. Accessors store and return references
 * unchanged, except getFileRemark and getClassRemark. Those two turn a blank stored value into
 * null and write that null back into the field. The collections use raw List and Set types, so
 * element types are not checked at compile time and readers must cast.
 */
package bean;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 表信息Bean
 */
public class TableInfo extends ToStringBean {

  /** 数据库表名称 */
  private String tableName;

  /** 数据库表名称,未改变的名称 */
  private String originalTableName;

  /** 数据库表名称，全大写 */
  private String upperTableName;

  /** 数据库表名称，全小写 */
  private String lowerTableName;

  /** 备注 */
  private String remark;

  /** 字段信息 */
  private List fieldInfos;

  /** 分页字段信息 */
  private List pagingFieldInfos;

  /** 表类型 */
  private String beanType;

  /** 生成Bean实体的名称 */
  private String beanName;

  /** 生成对应的序列ID */
  private String serialVersionUID;

  /** Schema */
  private String schema;

  /** 继承的类 */
  private String extendsClass;

  /** 实现的类 */
  private String implementsClass;

  /** 文件备注，空白时视为null */
  private String fileRemark;

  /** 类备注，空白时视为null */
  private String classRemark;

  /** 本类需要导包的集合 */
  private Set importPackages;

  /** 实体声明的注解 */
  private Set entityAnnotations;

  /** 表关系图的Base64 */
  private String imageBase64;

  /** 表关系图的字节数组 */
  private byte[] imageByteArray;

  /** 表关系图的宽 **/
  private String width;

  /** 表关系图的高 **/
  private String height;

  /** 表的别名 */
  private String tableAlias;

  /** 首字母大写的表名 */
  private String firstUpperCase;

  /** 首字母小写的表名 */
  private String firstLowerCase;

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getOriginalTableName() {
    return originalTableName;
  }

  public void setOriginalTableName(String originalTableName) {
    this.originalTableName = originalTableName;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getBeanName() {
    return beanName;
  }

  public void setBeanName(String beanName) {
    this.beanName = beanName;
  }

  /**
   * This is an ordinary String property. Java serialization only recognises a static final long
   * field with this name, so the value has no effect on how TableInfo itself is serialized.
   */
  public String getSerialVersionUID() {
    return serialVersionUID;
  }

  public void setSerialVersionUID(String serialVersionUID) {
    this.serialVersionUID = serialVersionUID;
  }

  /**
   * Returns the stored list itself, not a copy. Elements added or removed by a caller are seen by
   * every later reader, and the same holds for pagingFieldInfos, importPackages and
   * entityAnnotations.
   */
  public List getFieldInfos() {
    return fieldInfos;
  }

  public void setFieldInfos(List fieldInfos) {
    this.fieldInfos = fieldInfos;
  }

  public Set getImportPackages() {
    return importPackages;
  }

  public void setImportPackages(Set importPackages) {
    this.importPackages = importPackages;
  }

  public String getBeanType() {
    return beanType;
  }

  public void setBeanType(String beanType) {
    this.beanType = beanType;
  }

  public String getLowerTableName() {
    return lowerTableName;
  }

  public void setLowerTableName(String lowerTableName) {
    this.lowerTableName = lowerTableName;
  }

  public String getUpperTableName() {
    return upperTableName;
  }

  public void setUpperTableName(String upperTableName) {
    this.upperTableName = upperTableName;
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

  public String getSchema() {
    return schema;
  }

  public void setSchema(String schema) {
    this.schema = schema;
  }

  /**
   * StringUtils.isBlank treats null, empty and whitespace-only text alike, so a stored "   " comes
   * back as null and the field is overwritten with null. A non-blank value such as " note " is
   * returned untouched, spaces included.
   */
  public String getFileRemark() {
    if (StringUtils.isBlank(fileRemark)) {
      fileRemark = null;
    }
    return fileRemark;
  }

  public void setFileRemark(String fileRemark) {
    this.fileRemark = fileRemark;
  }

  /**
   * Same normalisation as getFileRemark. The setter keeps blank text as given, and it only becomes
   * null in the field once this getter has run.
   */
  public String getClassRemark() {
    if (StringUtils.isBlank(classRemark)) {
      classRemark = null;
    }
    return classRemark;
  }

  public void setClassRemark(String classRemark) {
    this.classRemark = classRemark;
  }

  public Set getEntityAnnotations() {
    return entityAnnotations;
  }

  public void setEntityAnnotations(Set entityAnnotations) {
    this.entityAnnotations = entityAnnotations;
  }

  public String getImageBase64() {
    return imageBase64;
  }

  public void setImageBase64(String imageBase64) {
    this.imageBase64 = imageBase64;
  }

  /**
   * Returns the stored array, not a copy, so writing into it changes the bytes held here.
   * imageBase64 is a separate field, and neither field is derived from the other in this class.
   */
  public byte[] getImageByteArray() {
    return imageByteArray;
  }

  public void setImageByteArray(byte[] imageByteArray) {
    this.imageByteArray = imageByteArray;
  }

  /**
   * Width and height are kept as Strings, so any numeric use needs parsing. Nothing here checks
   * that they match the stored image.
   */
  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public String getTableAlias() {
    return tableAlias;
  }

  public void setTableAlias(String tableAlias) {
    this.tableAlias = tableAlias;
  }

  public String getFirstUpperCase() {
    return firstUpperCase;
  }

  public void setFirstUpperCase(String firstUpperCase) {
    this.firstUpperCase = firstUpperCase;
  }

  public String getFirstLowerCase() {
    return firstLowerCase;
  }

  public void setFirstLowerCase(String firstLowerCase) {
    this.firstLowerCase = firstLowerCase;
  }

  public List getPagingFieldInfos() {
    return pagingFieldInfos;
  }

  public void setPagingFieldInfos(List pagingFieldInfos) {
    this.pagingFieldInfos = pagingFieldInfos;
  }

}
