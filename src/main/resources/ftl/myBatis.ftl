<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
<#-- MyBatis Mapper：表的原始列名用于SQL，值一律为 #{...} 参数 -->
<#assign fields = tableInfo.fieldInfos>
<#assign keys = fields?filter(f -> f.primaryKey)>
<#assign others = fields?filter(f -> !f.primaryKey)>
<#assign table = tableInfo.originalTableName>
<#assign bean = (packagePath!"") + beanName>
<#assign threshold = columnThreshold!0>
<#-- MyBatis没有别名的类型写全名 -->
<#assign fullTypes = {"Timestamp": "java.sql.Timestamp", "Time": "java.sql.Time", "Blob": "java.sql.Blob",
    "Clob": "java.sql.Clob", "LocalDate": "java.time.LocalDate", "LocalTime": "java.time.LocalTime",
    "LocalDateTime": "java.time.LocalDateTime"}>
<#function param name><#return r"#{" + name + "}"></#function>
<#-- 以逗号连接列，每 threshold 列换行 -->
<#macro join items indent><#list items as f><#nested f><#sep>,<#if threshold gt 0 && f?counter % threshold == 0>
${indent}<#else> </#if></#list></#macro>
<#macro result><#if resultMap>resultMap="BaseResultMap"<#else>resultType="${bean}"</#if></#macro>
<#macro keyWhere prefix><#list keys as f>${f.originalColName} = ${param(prefix + f.proName)}<#sep> AND </#list></#macro>
<mapper namespace="<#if namespace?has_content>${namespace}.</#if>${beanName}Mapper">
<#if resultMap>

    <resultMap id="BaseResultMap" type="${bean}">
<#list keys as f>
        <id column="${f.originalColName}" property="${f.proName}" javaType="${fullTypes[f.javaType]!f.javaType}"/>
</#list>
<#list others as f>
        <result column="${f.originalColName}" property="${f.proName}" javaType="${fullTypes[f.javaType]!f.javaType}"/>
</#list>
    </resultMap>
</#if>
<#if selectAll>

    <select id="selectAll" <@result/>>
        SELECT <@join fields "               "; f>${f.originalColName}</@join>
        FROM ${table}
    </select>
</#if>
<#if selectByCondition>

    <select id="selectByCondition" <@result/>>
        SELECT <@join fields "               "; f>${f.originalColName}</@join>
        FROM ${table}
        <where>
<#list fields as f>
            <if test="${f.proName} != null">
                AND ${f.originalColName} = ${param(f.proName)}
            </if>
</#list>
        </where>
    </select>
</#if>
<#if selectByKey && keys?has_content>

    <select id="selectByPrimaryKey" <@result/>>
        SELECT <@join fields "               "; f>${f.originalColName}</@join>
        FROM ${table}
        WHERE <@keyWhere ""/>
    </select>
</#if>
<#if insert>

    <insert id="insert">
        INSERT INTO ${table} (<@join fields "            "; f>${f.originalColName}</@join>)
        VALUES (<@join fields "                "; f>${param(f.proName)}</@join>)
    </insert>
</#if>
<#if batchInsert>

    <insert id="batchInsert">
        INSERT INTO ${table} (<@join fields "            "; f>${f.originalColName}</@join>)
        VALUES
        <foreach collection="list" item="item" separator=",">
            (<@join fields "             "; f>${param("item." + f.proName)}</@join>)
        </foreach>
    </insert>
</#if>
<#if update && keys?has_content && others?has_content>

    <update id="updateByPrimaryKey">
        UPDATE ${table}
        <set>
<#list others as f>
            <if test="${f.proName} != null">${f.originalColName} = ${param(f.proName)},</if>
</#list>
        </set>
        WHERE <@keyWhere ""/>
    </update>
</#if>
<#if batchUpdate && keys?has_content && others?has_content>

    <update id="batchUpdate">
        <foreach collection="list" item="item" separator=";">
            UPDATE ${table}
            SET <@join others "                "; f>${f.originalColName} = ${param("item." + f.proName)}</@join>
            WHERE <@keyWhere "item."/>
        </foreach>
    </update>
</#if>
<#if deleteByKey && keys?has_content>

    <delete id="deleteByPrimaryKey">
        DELETE FROM ${table}
        WHERE <@keyWhere ""/>
    </delete>
</#if>
<#if batchDeleteByKey && keys?has_content>

    <delete id="batchDeleteByPrimaryKey">
        DELETE FROM ${table}
<#if keys?size == 1>
        WHERE ${keys[0].originalColName} IN
        <foreach collection="list" item="item" open="(" separator="," close=")">
            ${param("item")}
        </foreach>
<#else>
        WHERE
        <foreach collection="list" item="item" separator=" OR ">
            (<@keyWhere "item."/>)
        </foreach>
</#if>
    </delete>
</#if>
</mapper>
