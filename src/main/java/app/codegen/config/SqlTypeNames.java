/*
 * Lists, as private lowercase strings, SQL column type names across integer, floating and decimal,
 * money, date and time, binary and large-object, and character and text kinds, plus five unsigned
 * integer forms.
 */
package app.codegen.config;

/**
 * Several spellings of one kind are kept as separate values, such as int, int4 and integer, or
 * bool and boolean. String.equals is case-sensitive, so "VARCHAR2" does not equal varchar2Type.
 * Each unsigned name is two words joined by one space, so "int unsigned" equals only that exact
 * text, not "INT UNSIGNED" or a form with two spaces. longraw is written as one word.
 */
public final class SqlTypeNames {
	/**
	 * 整型
	 */
	private static String intType = "int";
	/**
	 *  两个字节整型
	 */
	private static String int2Type = "int2";
	/**
	 * 四个字节整型
	 */
	private static String int4Type = "int4";
	/**
	 * 八个字节整型
	 */
	private static String int8Type = "int8";
	/**
	 * 整型
	 */
	private static String integerType = "integer";
	/**
	 * 中等大小整型
	 */
	private static String mediumIntType = "mediumint";
	/**
	 * 小整型
	 */
	private static String smallIntType = "smallint";
	/**
	 * 微小整型
	 */
	private static String tinyIntType = "tinyint";
	/**
	 * True/False
	 */
	private static String booleanType = "boolean";
	/**
	 * True/False
	 */
	private static String boolType = "bool";
	/**
	 * 大整型
	 */
	private static String bigIntType = "bigint";
	/**
	 * 双精度浮点数
	 */
	private static String doubleType = "double";
	/**
	 * 浮点型
	 */
	private static String floatType = "float";
	/**
	 * 四字节浮点数
	 */
	private static String float4Type = "float4";
	/**
	 * 八字节浮点数
	 */
	private static String float8Type = "float8";
	/**
	 * 实数
	 */
	private static String realType = "real";
	/**
	 * 大精度小数
	 */
	private static String numberType = "number";
	/**
	 * 大精度小数
	 */
	private static String decimalType = "decimal";
	/**
	 * 大精度小数
	 */
	private static String numericType = "numeric";
	/**
	 * 货币
	 */
	private static String moneyType = "money";
	/**
	 * 小货币
	 */
	private static String smallMoneyType = "smallmoney";
	/**
	 * 日期
	 */
	private static String dateType = "date";
	/**
	 * 日期时间
	 */
	private static String datetimeType = "datetime";
	/**
	 * 小日期时间
	 */
	private static String smallDatetimeType = "smalldatetime";
	/**
	 * 年
	 */
	private static String yearType = "year";
	/**
	 * 时间戳
	 */
	private static String timestampType = "timestamp";
	/**
	 * 时间
	 */
	private static String timeType = "time";
	/**
	 * 字符大对象
	 */
	private static String clobType = "clob";
	/**
	 * 二进制大对象
	 */
	private static String blobType = "blob";
	/**
	 * 位
	 */
	private static String bitType = "bit";
	/**
	 * 非结构二进制对象
	 */
	private static String rawType = "raw";
	/**
	 * 长非结构二进制对象
	 */
	private static String longRawType = "longraw";
	/**
	 * 长二进制对象
	 */
	private static String longBlobType = "longblob";
	/**
	 * 中等二进制对象
	 */
	private static String mediumBlobType = "mediumblob";
	/**
	 * 微小二进制对象
	 */
	private static String tinyBlobType = "tinyblob";
	/**
	 * 变长二进制对象
	 */
	private static String varbinaryType = "varbinary";
	/**
	 * 二进制对象
	 */
	private static String binaryType = "binary";
	/**
	 * 唯一标识
	 */
	private static String uniqueIdentifierType = "uniqueidentifier";
	/**
	 * 图像
	 */
	private static String imageType = "image";
	/**
	 * 定长字符串
	 */
	private static String charType = "char";
	/**
	 * 定长字符串
	 */
	private static String bpcharType = "bpchar";
	/**
	 * 枚举
	 */
	private static String enumType = "enum";
	/**
	 * 变长字符串
	 */
	private static String longTextType = "longtext";
	/**
	 * 变长字符串
	 */
	private static String mediumTextType = "mediumtext";
	/**
	 * 集合
	 */
	private static String setType = "set";
	/**
	 * 变长字符串
	 */
	private static String textType = "text";
	/**
	 * 字符串
	 */
	private static String ntextType = "ntext";
	/**
	 * 变长字符串
	 */
	private static String tinyTextType = "tinytext";
	/**
	 * 变长字符串
	 */
	private static String varcharType = "varchar";
	/**
	 * 变长字符串
	 */
	private static String varchar2Type = "varchar2";
	/**
	 * 可变长字符串
	 */
	private static String nvarcharType = "nvarchar";
	/**
	 * 可变长字符串
	 */
	private static String nvarchar2Type = "nvarchar2";
	/**
	 * 无符号整型
	 */
	private static String unsignedIntType = "int unsigned";
	/**
	 * 无符号微小整型
	 */
	private static String unsignedTinyIntType = "tinyint unsigned";
	/**
	 * 无符号小整型
	 */
	private static String unsignedSmallIntType = "smallint unsigned";
	/**
	 * 无符号中等大小整型
	 */
	private static String unsignedMediumIntType = "mediumint unsigned";
	/**
	 * 无符号大整型
	 */
	private static String unsignedBigIntType = "bigint unsigned";

}
