<#-- Java Bean / JPA实体模板：entityBuildTactics 0、1 注解在成员变量上，2、3 注解在Getter方法上，4 无Column注解 -->
<#assign jpa = tableInfo.beanType?lower_case == "jpa">
<#assign tactics = paramConfig.entityBuildTactics!0>
<#assign onGetter = jpa && (tactics == 2 || tactics == 3)>
<#assign idStrategies = ["", "uuid", "uuid2", "guid", "native"]>
<#assign idTactics = paramConfig.idBuildTactics!0>
<#macro jpaAnnotations field indent>
<#if field.primaryKey>
${indent}@Id
<#if idTactics != 0>
${indent}@GeneratedValue(generator = "${idStrategies[idTactics]}Generator")
${indent}@GenericGenerator(name = "${idStrategies[idTactics]}Generator", strategy = "${idStrategies[idTactics]}")
</#if>
</#if>
<#if tactics != 4>
${indent}@Column(name = "${field.colName}"<#if field.unique>, unique = true</#if><#if field.nullable?has_content>, nullable = ${field.nullable}</#if><#if field.length?has_content>, length = ${field.length}</#if>)
</#if>
<#if field.fieldAnnotations??>
<#list field.fieldAnnotations as annotation>
${indent}${annotation}
</#list>
</#if>
</#macro>
<#if tableInfo.fileRemark??>
/*
 * ${tableInfo.fileRemark?replace("\n", "\n * ")}
 */
</#if>
<#if packagePath?has_content>
package ${packagePath}

</#if>
<#list tableInfo.importPackages>
<#items as importPackage>
${importPackage}<#if !importPackage?ends_with(";")>;</#if>
</#items>

</#list>
<#if tableInfo.classRemark??>
/**
 * ${tableInfo.classRemark?replace("\n", "\n * ")}
 */
</#if>
<#if jpa>
@Entity
@Table(name = "${tableInfo.tableName}"<#if tableInfo.schema?has_content>, schema = "${tableInfo.schema}"</#if>)
<#if tableInfo.entityAnnotations??>
<#list tableInfo.entityAnnotations as annotation>
${annotation}
</#list>
</#if>
</#if>
public class ${tableInfo.beanName}<#if tableInfo.extendsClass?has_content> extends ${tableInfo.extendsClass}</#if><#if tableInfo.implementsClass?has_content> implements ${tableInfo.implementsClass}</#if> {

	private static final long serialVersionUID = ${tableInfo.serialVersionUID}L;
<#list tableInfo.fieldInfos as field>

<#if paramConfig.buildFieldRemark?? && paramConfig.buildFieldRemark == 0 && field.remark?has_content>
	/** ${field.remark} */
</#if>
<#if jpa && !onGetter>
<@jpaAnnotations field "\t"/>
</#if>
<#if paramConfig.dateAnnotation?has_content && field.javaType == "Date">
	${paramConfig.dateAnnotation}
</#if>
	private ${field.javaType} ${field.proName};
</#list>
<#list tableInfo.fieldInfos as field>

<#if jpa && onGetter>
<@jpaAnnotations field "\t"/>
</#if>
	public ${field.javaType} get${field.firstUpperCase}() {
		return ${field.proName};
	}

	public void set${field.firstUpperCase}(${field.javaType} ${field.proName}) {
		this.${field.proName} = ${field.proName};
	}
</#list>
}
