/*
 * Carries the metadata of one table column, together with the names and Java type derived from it,
 * as a plain mutable bean whose private fields each have a getter and a setter. Setters store
 * whatever they receive, null included, without checks. Related fields are independent: nullable
 * and isNotNull, length and columnSize, or colName and its original, upper and lower forms stay in
 * step only if callers set each one.
 */
package bean;

import java.util.Set;

public class FieldInfo extends ToStringBean{
	/**
	 * Serialization version id; it matters only if the class is serializable through its
	 * superclass, and changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 5077206053601924578L;
	/**
	 * 列名称
	 */
	private String colName;
	/**
	 * 原始列名称
	 */
	private String originalColName;
	/**
	 * 大写列名称
	 */
	private String upperColName;
	/**
	 * 小写列名称
	 */
	private String lowerColName;
	/**
	 * 属性名称
	 */
	private String proName;
	/**
	 * 字段注释
	 */
	private String remark;
	/**
	 * 返回注释
	 */
	private String returnRemark;
    /**
     * 数据类型
     */
    private Integer dataType;
	/**
	 * 数据类型
	 */
	private String dataTypeStr;
	/**
	 * 类型名称
	 */
	private String typeName;
    /**
     * 对应java数据类型
     */
    private String javaType;
	/**
	 * 是否为primaryKey
	 */
	private boolean primaryKey;
	/**
	 * 是否为唯一字段
	 */
	private boolean unique;
    /**
     * 是否可空
     */
    private String nullable;
    /**
     * 数据长度
     */
    private String length;
	/**
	 * 数据长度
	 */
	private Integer columnSize;
	/**
	 * 保留小数位数
	 */
	private Integer decimalDigits;

	/**
	 * 字段注解
	 */
	private Set fieldAnnotations;
	/**
	 * 默认值
	 */
	private String defaultValue;
	/**
	 * 是否非空
	 */
	private boolean isNotNull;
	/**
	 * 是否字典类型
	 */
	private boolean isDictType;
	/**
	 * 是否多行类型
	 */
	private boolean isMultiLineType;
	/**
	 * 属性名称首字母大写
	 */
	private String firstUpperCase;
	/**
	 * 属性名称首字母小写
	 */
	private String firstLowerCase;
	
	public String getColName() {
		return colName;
	}
	
	public void setColName(String colName) {
		this.colName = colName;
	}
	
	public String getOriginalColName() {
		return originalColName;
	}
	
	public void setOriginalColName(String originalColName) {
		this.originalColName = originalColName;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * dataType is a boxed Integer and stays null until set, so unboxing it to an int before
	 * setDataType has been called throws NullPointerException; columnSize and decimalDigits behave
	 * the same way.
	 */
	public Integer getDataType() {
		return dataType;
	}
	
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}
	
	public String getDataTypeStr() {
		return dataTypeStr;
	}
	
	public void setDataTypeStr(String dataTypeStr) {
		this.dataTypeStr = dataTypeStr;
	}
	
	public String getJavaType() {
		return javaType;
	}
	
	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}
	
	public String getProName() {
		return proName;
	}
	
	public void setProName(String proName) {
		this.proName = proName;
	}
	
	public String getReturnRemark() {
		return returnRemark;
	}
	
	public void setReturnRemark(String returnRemark) {
		this.returnRemark = returnRemark;
	}
	
	/**
	 * Boolean getters here use the get prefix, so bean introspection names these properties unique
	 * and primaryKey. Likewise, getIsNotNull, getIsDictType and getIsMultiLineType yield
	 * properties named isNotNull, isDictType and isMultiLineType.
	 */
	public boolean getUnique() {
		return unique;
	}
	
	public void setUnique(boolean unique) {
		this.unique = unique;
	}
	
	public boolean getPrimaryKey() {
		return primaryKey;
	}
	
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	public String getLowerColName() {
		return lowerColName;
	}
	
	public void setLowerColName(String lowerColName) {
		this.lowerColName = lowerColName;
	}
	
	public String getLength() {
		return length;
	}
	
	public void setLength(String length) {
		this.length = length;
	}
	
	public String getNullable() {
		return nullable;
	}
	
	public void setNullable(String nullable) {
		this.nullable = nullable;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	public String getUpperColName() {
		return upperColName;
	}
	
	public void setUpperColName(String upperColName) {
		this.upperColName = upperColName;
	}

	/**
	 * Returns the stored Set itself, so adding to it changes this object. It is null until
	 * setFieldAnnotations is called. The Set is raw, so its element type is not checked.
	 */
	public Set getFieldAnnotations() {
		return fieldAnnotations;
	}

	/**
	 * Keeps the caller's Set reference, so later changes the caller makes to that Set show through
	 * this object.
	 */
	public void setFieldAnnotations(Set fieldAnnotations) {
		this.fieldAnnotations = fieldAnnotations;
	}

	public Integer getColumnSize() {
		return columnSize;
	}

	public void setColumnSize(Integer columnSize) {
		this.columnSize = columnSize;
	}

	public Integer getDecimalDigits() {
		return decimalDigits;
	}

	public void setDecimalDigits(Integer decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean getIsNotNull() {
		return isNotNull;
	}

	public void setIsNotNull(boolean isNotNull) {
		this.isNotNull = isNotNull;
	}

	public boolean getIsDictType() {
		return isDictType;
	}

	public void setIsDictType(boolean isDictType) {
		this.isDictType = isDictType;
	}

	public boolean getIsMultiLineType() {
		return isMultiLineType;
	}

	public void setIsMultiLineType(boolean isMultiLineType) {
		this.isMultiLineType = isMultiLineType;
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
	
	
	
}
