<#-- C# Bean模板：每个字段一个属性，Java类型换成C#类型 -->
<#assign csTypes = {"String": "string", "Integer": "int?", "Long": "long?", "Short": "short?", "Double": "double?",
	"Float": "float?", "BigDecimal": "decimal?", "BigInteger": "decimal?", "Boolean": "bool?", "Date": "DateTime?",
	"Timestamp": "DateTime?", "Time": "TimeSpan?", "Byte[]": "byte[]", "Blob": "byte[]", "Clob": "string", "Object": "object"}>
<#if tableInfo.fileRemark??>
/*
 * ${tableInfo.fileRemark?replace("\n", "\n * ")}
 */
</#if>
using System;
<#list tableInfo.importPackages as importPackage>
${importPackage}<#if !importPackage?ends_with(";")>;</#if>
</#list>

<#if packagePath?has_content>
namespace ${packagePath?remove_ending(";")}
{
</#if>
<#if tableInfo.classRemark??>
	/*
	 * ${tableInfo.classRemark?replace("\n", "\n\t * ")}
	 */
</#if>
	public class ${tableInfo.beanName}
	{
<#list tableInfo.fieldInfos as field>
<#if paramConfig.buildFieldRemark?? && paramConfig.buildFieldRemark == 0 && field.remark?has_content>
		/* ${field.remark} */
</#if>
		public ${csTypes[field.javaType]!field.javaType} ${field.firstUpperCase} { get; set; }
<#sep>

</#sep>
</#list>
	}
<#if packagePath?has_content>
}
</#if>
