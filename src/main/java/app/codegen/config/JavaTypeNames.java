/*
 * Holds the simple names of Java types as private strings; byteArrayClassName spells the boxed
 * Byte[] rather than byte[].
 */
package app.codegen.config;

/**
 * Date, Timestamp and Time appear as bare class names with no package prefix.
 */
public final class JavaTypeNames {
	/**
	 * Integer类型名称
	 */
	private static String integerClassName = "Integer";
	/**
	 * Long类型名称
	 */
	private static String longClassName = "Long";
	/**
	 * Double类型名称
	 */
	private static String doubleClassName = "Double";
	/**
	 * Float类型名称
	 */
	private static String floatClassName = "Float";
	/**
	 * BigDecimal类型名称
	 */
	private static String bigDecimalClassName = "BigDecimal";
	/**
	 * BigInteger类型名称
	 */
	private static String bigIntegerClassName = "BigInteger";
	/**
	 * Date类型名称
	 */
	private static String dateClassName = "Date";
	/**
	 * Timestamp类型名称
	 */
	private static String timestampClassName = "Timestamp";
	/**
	 * Time类型名称
	 */
	private static String timeClassName = "Time";
	/**
	 * 字节数组类型名称
	 */
	private static String byteArrayClassName = "Byte[]";
	/**
	 * String类型名称
	 */
	private static String stringClassName = "String";
	/**
	 * Blob类型名称
	 */
	private static String blobClassName = "Blob";
	/**
	 * Clob类型名称
	 */
	private static String clobClassName = "Clob";
	
}
