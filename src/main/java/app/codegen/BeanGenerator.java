/*
 * Turns database tables into generated bean source files through a FreeMarker template. A
 * constructor copies every setting out of the ParameterBean and picks the file extension, bean
 * kind and import keyword from the template name. generateBeans then loads table metadata once and
 * calls writeBeanFiles once per configured bean type, after moving fileSavePath and beanPostfix to
 * that type's values. writeBeanFiles builds a sorted import set, JPA and validation annotations
 * and remark text for each table, and gathers one data map per table. It can print each rendering,
 * then writes files either in one pass or split across BeanWriteTask runs that read fileSavePath
 * and fileExtName from this object.
 */
package app.codegen;

import bean.DatabaseBean;
import bean.FieldInfo;
import bean.ParameterBean;
import bean.TableInfo;

import app.codegen2.TableInfoLoader;
import app.codegen2.BackgroundTasks;
import app.codegen2.CodegenUtils;
import app.codegen2.TemplateLoader;
import app.codegen.config.CodegenConstants;

import freemarker.template.Template;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.sql.DataSource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Bean生成器。
 */
public class BeanGenerator
{

	private ParameterBean paramConfig;
	private DatabaseBean dbConfig;
	private String templateName;
	private String templateDir;

	/**
	 * Package-private so BeanWriteTask can read it; generateBeans overwrites it for each bean type
	 * when the subfolder layout is in use.
	 */
	String fileSavePath;

	private String fileRemark;
	private String classRemark;
	private String tables;
	private String nameMatch;
	private String excludeTables;
	private String excludeNameMatch;
	private String tablePrefix;
	private String beanPostfix;
	private String wordCompartFlag;
	private boolean printBean;
	private boolean buildBean;
	private String beanType;
	private String entityAnnotation;
	/**
	 * Strategy numbers 1, 3 and 4 limit the per-column JPA pass to marking primary keys; 4 also
	 * drops the Column import.
	 */
	private int entityBuildTactics;
	/**
	 * Any value other than 0 adds the GeneratedValue and GenericGenerator imports for JPA beans.
	 */
	private int idBuildTactics;
	private boolean defaultExtName;
	/**
	 * Package-private for BeanWriteTask; after loadSettings it holds the template's extension
	 * whenever defaultExtName is set or the configured value was blank.
	 */
	String fileExtName;
	private String extendsClass;
	private String implementsClass;
	private String inputPackage;
	private String removePackage;
	/**
	 * Set by loadSettings to JavaBean, C#Bean or NewBean; only C#Bean skips the Java import and
	 * JPA handling in writeBeanFiles, and the value also names the per-kind output folder.
	 */
	private String beanKind;
	/**
	 * Keyword put before a bare class name from inputPackage or removePackage: "using " for the C#
	 * template, "import " otherwise.
	 */
	private String importPrefix;

	private Boolean multiThread;
	private Integer threadPool;
	private Integer multiThreadTableCount;
	private Integer multiThreadTimeout;
	/**
	 * Compared with 1 in generateBeans, where 1 turns on the kind and postfix subfolder layout.
	 */
	private Integer dirNonstop;

	private static String TYPE_INT = "int";
	private static String TYPE_INT2 = "int2";
	private static String TYPE_INT4 = "int4";
	private static String TYPE_INT8 = "int8";
	private static String TYPE_INTEGER = "integer";
	private static String TYPE_MEDIUMINT = "mediumint";
	private static String TYPE_SMALLINT = "smallint";
	private static String TYPE_TINYINT = "tinyint";

	private static String TYPE_BOOLEAN = "boolean";
	private static String TYPE_BOOL = "bool";

	private static String TYPE_BIGINT = "bigint";

	private static String TYPE_DOUBLE = "double";
	private static String TYPE_FLOAT = "float";
	private static String TYPE_FLOAT4 = "float4";
	private static String TYPE_FLOAT8 = "float8";
	private static String TYPE_REAL = "real";
	private static String TYPE_NUMBER = "number";
	private static String TYPE_DECIMAL = "decimal";
	private static String TYPE_NUMERIC = "numeric";
	private static String TYPE_MONEY = "money";
	private static String TYPE_SMALLMONEY = "smallmoney";

	private static String TYPE_DATE = "date";
	private static String TYPE_DATETIME = "datetime";
	private static String TYPE_SMALLDATETIME = "smalldatetime";
	private static String TYPE_YEAR = "year";
	private static String TYPE_TIMESTAMP = "timestamp";
	private static String TYPE_TIME = "time";

	private static String TYPE_CLOB = "clob";
	private static String TYPE_BLOB = "blob";
	private static String TYPE_BIT = "bit";
	private static String TYPE_RAW = "raw";
	private static String TYPE_LONGRAW = "longraw";
	private static String TYPE_LONGBLOB = "longblob";
	private static String TYPE_MEDIUMBLOB = "mediumblob";
	private static String TYPE_TINYBLOB = "tinyblob";
	private static String TYPE_VARBINARY = "varbinary";
	private static String TYPE_BINARY = "binary";

	private static String TYPE_UNIQUEIDENTIFIER = "uniqueidentifier";
	private static String TYPE_IMAGE = "image";

	private static String TYPE_CHAR = "char";
	private static String TYPE_BPCHAR = "bpchar";
	private static String TYPE_ENUM = "enum";
	private static String TYPE_LONGTEXT = "longtext";
	private static String TYPE_MEDIUMTEXT = "mediumtext";
	private static String TYPE_SET = "set";
	private static String TYPE_TEXT = "text";
	private static String TYPE_NTEXT = "ntext";
	private static String TYPE_TINYTEXT = "tinytext";
	private static String TYPE_VARCHAR = "varchar";
	private static String TYPE_VARCHAR2 = "varchar2";
	private static String TYPE_NVARCHAR = "nvarchar";
	private static String TYPE_NVARCHAR2 = "nvarchar2";

	private static String TYPE_UNSIGNED_INT = "int unsigned";
	private static String TYPE_UNSIGNED_TINYINT = "tinyint unsigned";
	private static String TYPE_UNSIGNED_SMALLINT = "smallint unsigned";
	private static String TYPE_UNSIGNED_MEDIUMINT = "mediumint unsigned";
	private static String TYPE_UNSIGNED_BIGINT = "bigint unsigned";

	/**
	 * 构造Bean生成器。
	 * @param paramConfig 参数配置bean
	 */
	public BeanGenerator(ParameterBean paramConfig)
	{
		this.paramConfig = paramConfig;
		this.dbConfig = paramConfig.getDatabaseBean();
		loadSettings();
	}

	/**
	 * 构造Bean生成器。
	 * @param paramConfig 参数配置bean
	 * @param templateName 指定的模板文件名称
	 */
	public BeanGenerator(ParameterBean paramConfig, String templateName)
	{
		this.paramConfig = paramConfig;
		this.dbConfig = paramConfig.getDatabaseBean();
		// templateName must be assigned before loadSettings, which reads it to choose the
		// extension and bean kind.
		this.templateName = templateName;
		loadSettings();
	}

	/**
	 * 构造Bean生成器。
	 * @param paramConfig 参数配置bean
	 * @param templateName 指定的模板文件名称
	 * @param templateDir 指定的模板文件目录
	 */
	public BeanGenerator(ParameterBean paramConfig, String templateName, String templateDir)
	{
		this.paramConfig = paramConfig;
		this.dbConfig = paramConfig.getDatabaseBean();
		this.templateName = templateName;
		this.templateDir = templateDir;
		loadSettings();
	}

	/**
	 * Derives templateExtName, beanKind and importPrefix from templateName; a blank or
	 * unrecognised name falls back to .java and NewBean.
	 */
	private void loadSettings()
	{
		this.fileSavePath = paramConfig.getFileSavePath();
		this.fileRemark = paramConfig.getFileRemark();
		this.classRemark = paramConfig.getClassRemark();
		this.tables = paramConfig.getTables();
		this.nameMatch = paramConfig.getNameMatch();
		this.excludeTables = paramConfig.getExcludeTables();
		this.excludeNameMatch = paramConfig.getExcludeNameMatch();
		this.tablePrefix = paramConfig.getTablePrefix();
		this.beanPostfix = paramConfig.getBeanPostfix();
		this.wordCompartFlag = paramConfig.getWordCompartFlag();
		this.printBean = paramConfig.getIsPrintBean();
		this.buildBean = paramConfig.getIsBuildBean();
		this.beanType = paramConfig.getBeanType();
		this.entityAnnotation = paramConfig.getEntityAnnotation();
		this.entityBuildTactics = paramConfig.getEntityBuildTactics();
		this.idBuildTactics = paramConfig.getIdBuildTactics();
		this.defaultExtName = paramConfig.getIsDefaultExtName();
		this.fileExtName = paramConfig.getFileExtName();
		this.extendsClass = paramConfig.getExtendsClass();
		this.implementsClass = paramConfig.getImplementsClass();
		this.inputPackage = paramConfig.getInputPackage();
		this.removePackage = paramConfig.getRemovePackage();
		this.multiThread = paramConfig.getIsOpeningMultiThread();
		this.threadPool = paramConfig.getNewFixedThreadPool();
		this.multiThreadTableCount = paramConfig.getUsingMultiThreadTableCount();
		this.multiThreadTimeout = paramConfig.getMultiThreadTimeout();
		this.dirNonstop = paramConfig.getIsDirNonstop();
		
		String templateExtName = ".java";
		if (StringUtils.isNotBlank(templateName))
		{
			if (templateName.equals("javaBeanTemplate.ftl"))
			{
				templateExtName = ".java";
				beanKind = "JavaBean";
				importPrefix = "import ";
			}
			else if (templateName.equals("C#BeanTemplate.ftl"))
			{
				templateExtName = ".cs";
				beanKind = "C#Bean";
				importPrefix = "using ";
			}
			else
			{
				templateExtName = ".java";
				beanKind = "NewBean";
				importPrefix = "import ";
			}
		}
		else
		{
			templateExtName = ".java";
			beanKind = "NewBean";
			importPrefix = "import ";
		}

		// A configured extension is kept only when defaultExtName is false and the value is
		// non-blank; for example the C# template with defaultExtName true writes .cs files.
		if (defaultExtName || StringUtils.isBlank(fileExtName))
		{
			this.fileExtName = templateExtName;
		}
		// The resolved extension is written back to paramConfig, so the ${fileExtName} remark
		// placeholder in writeBeanFiles sees the same value used for file names.
		paramConfig.setFileExtName(fileExtName);
	}

	/**
	 * 生成Bean的入口函数。
	 * @param pool 数据库连接池
	 * @return 处理成功的表数量
	 */
	public final int generateBeans(DataSource pool)
	{
		long startTime = System.currentTimeMillis();
		String[] postFixArr = null;
		if (StringUtils.isNotBlank(beanPostfix))
		{
			// Whitespace is stripped and the character 和 is treated as a comma, so "Bean 和 Entity"
			// becomes the two postfixes Bean and Entity.
			beanPostfix = beanPostfix.replaceAll("\\s", "");
			beanPostfix = beanPostfix.replaceAll("和", ",");
			postFixArr = beanPostfix.split(",");
		}
		String[] beanTypes = beanType.split(",");
		// Postfixes pair with bean types by position, so their counts must match; with no postfix
		// configured the check is skipped and every type keeps the blank postfix.
		if (postFixArr != null && postFixArr.length != beanTypes.length)
		{
			throw new RuntimeException("在配置转换参数时，Bean的后缀和Bean的类型设置的数量不一致！");
		}
		
		Set tableNames = null;
		try
		{
			// Checked exceptions from the table query are rethrown unchecked with the same
			// message.
			tableNames = TableInfoLoader.queryTableNames(dbConfig, pool, true, tables, nameMatch, excludeTables, excludeNameMatch);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
		// Table metadata is loaded once and reused for every bean type, so each pass rewrites the
		// bean type and name on the same TableInfo objects.
		List tableInfos = TableInfoLoader.loadTableInfos(tableNames, pool, paramConfig);

		String packageSavePath = this.fileSavePath;
		// Saving into the application home directory forces the same subfolder layout as
		// dirNonstop == 1, under a folder named after beanKind.
		boolean isAppHomeDir = this.fileSavePath.equals(CodegenConstants.appHomeDir);
		if(this.dirNonstop == 1 || isAppHomeDir)
		{packageSavePath = this.fileSavePath + beanKind + File.separator;}
		
		// Each pass sets beanType, beanPostfix and possibly fileSavePath before writeBeanFiles,
		// which reads these fields rather than taking them as arguments.
		for(int i=0;i<beanTypes.length;i++)
		{
			this.beanType = beanTypes[i];
			if(this.dirNonstop != 1 && ! isAppHomeDir)
			{
				if (postFixArr != null && postFixArr.length > 0)
				{this.beanPostfix = postFixArr[i];}
			}
			else
			{
				if (postFixArr != null && postFixArr.length > 0)
				{
					this.beanPostfix = postFixArr[i];
					// Example: fileSavePath "out/", beanKind JavaBean and postfix Entity give
					// "out/JavaBean/Entity/", using the platform separator.
					this.fileSavePath = packageSavePath + this.beanPostfix + File.separator;
				}
				else
				{
					// Without postfixes the subfolder comes from the type: jpa goes to Entity, any
					// other type to NewBean.
					String typeDir = "NewBean";
					if (this.beanType.equalsIgnoreCase("jpa"))
					{typeDir = "Entity";}
					
					this.fileSavePath = packageSavePath + typeDir + File.separator;
				}
			}
			writeBeanFiles(tableInfos, pool);
		}
		
		long endTime = System.currentTimeMillis();
		System.out.println("Bean文件创建完成，" + "共处理" + tableInfos.size() + "张表，" + "耗时" + (endTime - startTime) + "毫秒！");
		// The count is the number of tables loaded, not of files: five tables with two bean types
		// still return 5.
		return tableInfos.size();
	}

	/**
	 * 为每张表逐一创建并输出Bean文件。
	 * @param tableInfos 表对象列表
	 * @param pool 数据库连接池
	 */
	private void writeBeanFiles(List tableInfos, DataSource pool)
	{
		// The template is loaded once per call and shared by every table of this bean type;
		// templateDir is used only together with a templateName, and a blank name falls back to
		// javaBeanTemplate.ftl.
		Template template = null;
		if (StringUtils.isNotBlank(templateName) && StringUtils.isNotBlank(templateDir))
		{template = TemplateLoader.loadTemplateFromDir(templateName, templateDir);}
		else if (StringUtils.isNotBlank(templateName))
		{template = TemplateLoader.loadTemplate(templateName, "/ftl/");}
		else
		{template = TemplateLoader.loadTemplate("javaBeanTemplate.ftl", "/ftl/");}

		Date now = new Date();
		// Values shared by every table's template data; each table gets its own copy in tempData
		// below.
		Map commonData = new HashMap();
		commonData.put("dbConfig", dbConfig);
		commonData.put("paramConfig", paramConfig);
		commonData.put("infoType", "java");
		commonData.put("today", CodegenUtils.formatDate(now, "yyyy-MM-dd"));
		commonData.put("currentTime", CodegenUtils.formatDate(now, "HH:mm:ss"));
		commonData.put("packagePath", CodegenUtils.appendSuffix(paramConfig.getPackagePath(), 1));
		
		// Keys are literal placeholders substituted into fileRemark and classRemark; the extension
		// read here is the one loadSettings stored back into paramConfig.
		Map remarkData = new HashMap();
		remarkData.put("${author}", paramConfig.getAuthor());
		remarkData.put("${fileExtName}", paramConfig.getFileExtName());
		remarkData.put("${packagePath}", paramConfig.getPackagePath());
		remarkData.put("${today}", CodegenUtils.formatDate(now, "yyyy-MM-dd"));
		remarkData.put("${currentTime}", CodegenUtils.formatDate(now, "HH:mm:ss"));

		//遍历所有的表生成Bean
		List commonDataList = new ArrayList();
		for (Iterator it = tableInfos.iterator(); it.hasNext(); )
		{ 
			// A TreeSet keeps import lines sorted and drops duplicates, so a type used by many
			// fields is imported once.
			Set importPackages = new TreeSet();
			TableInfo tableInfo = (TableInfo) it.next();
			List fieldInfos = tableInfo.getFieldInfos();
			String tableName = tableInfo.getOriginalTableName();
			// These setters overwrite values left on the same TableInfo by an earlier bean-type
			// pass.
			tableInfo.setBeanType(beanType); //设置bean的类型javaBean、jpa等
			tableInfo.setBeanName(TableInfoLoader.buildJavaName(tableName, tablePrefix, wordCompartFlag, beanPostfix));

			//设置需要导入的包
			for (Iterator fis = fieldInfos.iterator(); fis.hasNext();)
			{
				FieldInfo fieldInfo = (FieldInfo) fis.next();
				// Only the C#Bean kind skips the rules below, since the filter passes for
				// javaBeanTemplate.ftl and for every NewBean template; exact Java type names such
				// as Date or BigDecimal map to one import each, and other types add nothing.
				String typeStr = fieldInfo.getJavaType();
				
				//如果不是java bean文件，不用处理
				if ( ! ("javaBeanTemplate.ftl".equals(templateName) || (beanKind.equals("NewBean"))) ) {continue;}

				//根据规则设置需要导入的包
				if (typeStr.equals("Date"))
				{
					importPackages.add("import java.util.Date;");
				}
				else if (typeStr.equals("Timestamp"))
				{
					importPackages.add("import java.sql.Timestamp;");
				}
				else if (typeStr.equals("Time"))
				{
					importPackages.add("import java.sql.Time;");
				}
				else if (typeStr.equals("BigDecimal"))
				{
					importPackages.add("import java.math.BigDecimal;");
				}
				else if (typeStr.equals("BigInteger"))
				{
					importPackages.add("import java.math.BigInteger;");
				}
				else if (typeStr.equals("Blob"))
				{
					importPackages.add("import java.sql.Blob;");
				}
				else if (typeStr.equals("Clob"))
				{
					importPackages.add("import java.sql.Clob;");
				}

			}

			//导入指定类包
			if(StringUtils.isNotBlank(inputPackage))
			{
				// Each comma-separated entry is trimmed; an entry CodegenUtils.isImportStatement
				// accepts is added as is, any other gets importPrefix in front with no semicolon
				// appended.
				String[] arr = inputPackage.split(",");
				for(String packageName : arr)
				{
					if(! StringUtils.isBlank(packageName))
					{
						packageName = packageName.trim();
						if(CodegenUtils.isImportStatement(packageName))
							{importPackages.add(packageName);}
						else
							{importPackages.add(this.importPrefix + packageName);}
					}
				}
			}

			//去除指定类包
			if (StringUtils.isNotBlank(removePackage))
			{
				// Removal uses the same normalisation as the input list and runs after it, so a
				// name in both lists ends up absent; imports added later by the JPA step are not
				// affected.
				String[] arr = removePackage.split(",");
				for(String packageName : arr)
				{
					if(! StringUtils.isBlank(packageName))
					{
						packageName = packageName.trim();
						if(CodegenUtils.isImportStatement(packageName))
							{importPackages.remove(packageName);}
						else
							{importPackages.remove(this.importPrefix + packageName);}
					}
				}
			}

			//设置需要继承的父类
			if (StringUtils.isNotBlank(extendsClass))
			{
				// Blank extends or implements settings leave the TableInfo's existing values
				// untouched.
				tableInfo.setExtendsClass(extendsClass);
			}

			//设置需要实现的接口
			if (StringUtils.isNotBlank(implementsClass))
			{
				tableInfo.setImplementsClass(implementsClass);
			}

			//仅java bean文件需要处理JPA相关的包和注解
			if ("javaBeanTemplate.ftl".equals(templateName) || (beanKind.equals("NewBean")))
			{
				//根据类型生成JPA注解
				if (beanType.equalsIgnoreCase("jpa"))
				{
					// JPA beans always import Entity, Id and Table.
					importPackages.add("import javax.persistence.Entity;");
					importPackages.add("import javax.persistence.Id;");
					importPackages.add("import javax.persistence.Table;");
					
					if (this.entityBuildTactics != 4)
						{importPackages.add("import javax.persistence.Column;");}

					// The per-column pass opens its own connection for each table and closes it in
					// finally; a close failure is ignored, while any other failure aborts the
					// whole run as a RuntimeException.
					if (CollectionUtils.isNotEmpty(fieldInfos))
					{
						Connection dbConn = null;
						try
						{
							dbConn = pool.getConnection();
							DatabaseMetaData dbMetaData = dbConn.getMetaData();
							// Keyed by original column name so rows from getColumns can be matched
							// to fields; columns with no FieldInfo are skipped.
							Map fieldInfoMap = new HashMap();
							//将字段信息列表转换成Map，以数据库字段名为Key，为更新索引等信息做准备
							for (Iterator fis = fieldInfos.iterator(); fis.hasNext();)
							{
								FieldInfo fieldInfo = (FieldInfo) fis.next();
								fieldInfoMap.put(fieldInfo.getOriginalColName(), fieldInfo);
							}

							//获得主键索引信息
							List primaryKeys = TableInfoLoader.getPrimaryKeyColumns(dbConfig, dbMetaData, tableName);
							List uniqueColumns = null;
							
							//策略类型为1、3、4时不需要唯一性索引信息，因此不进行查询
							if(this.entityBuildTactics != 1 && this.entityBuildTactics != 3
								&& this.entityBuildTactics != 4)
							{
								// Unique index columns are fetched only for strategies other than
								// 1, 3 and 4, the same set that uses them below; otherwise
								// uniqueColumns stays null.
								uniqueColumns = TableInfoLoader.getUniqueIndexColumns(dbConfig, dbMetaData, tableName);
							}

							//获取数据库字段信息提供的结果集
							ResultSet colRet = dbMetaData.getColumns(null, null, tableName, null);
							while (colRet.next())
							{
								//如果在字段信息列表中存在指定数据库字段名的字段信息，则将获取的信息填充至对应的字段信息中
								FieldInfo fieldInfo = (FieldInfo) fieldInfoMap.get(colRet.getString("COLUMN_NAME"));
								if (fieldInfo != null)
								{
									// Holds the field's Java type name, not the database type.
									String columnType = fieldInfo.getJavaType();
									
									// Strategies 1, 3 and 4 mark only primary keys; other values
									// also mark unique columns, store nullability and, for some
									// types, length.
									if(this.entityBuildTactics != 1 && this.entityBuildTactics != 3
										&& this.entityBuildTactics != 4)
									{
										//标识主键和唯一性约束索引
										TableInfoLoader.markPrimaryKey(fieldInfo, primaryKeys);
										TableInfoLoader.markUnique(fieldInfo, uniqueColumns);
										
										//标识该字段是否可为空
										fieldInfo.setNullable(String.valueOf(colRet.getBoolean("NULLABLE")));
										
										//当字段是字符串类型、整数类型、长整数类型时，获取精度
										if ("String".equals(columnType) || "Integer".equals(columnType) || "Long".equals(columnType))
										{
											// Length is recorded only for String, Integer and Long
											// fields, taken from COLUMN_SIZE.
											fieldInfo.setLength(colRet.getString("COLUMN_SIZE"));
										}
									}
									else
									{
										//标识主键
										TableInfoLoader.markPrimaryKey(fieldInfo, primaryKeys);
									}
									
									if (StringUtils.isNotBlank(entityAnnotation))
									{
										//当字段既非主键，也非可为空时，根据字段类型和配置视情况配上注解
										boolean primaryKey = fieldInfo.getPrimaryKey();
										String nullableStr = fieldInfo.getNullable();
										boolean nullable = false;
										// When no nullability is stored on the field, as under
										// strategies 1, 3 and 4, the column's NULLABLE entry is
										// read as a boolean instead; a stored "false" makes the
										// field non-nullable.
										if(StringUtils.isBlank(nullableStr))
										{
											nullable = colRet.getBoolean("NULLABLE");
										}
										else
										{
											nullable = Boolean.valueOf(nullableStr);
										}
										// Only non-nullable, non-key fields get validation
										// annotations: a String field takes entries containing
										// NotBlank, any other type entries containing NotNull,
										// each adding its import.
										if ((!nullable) && (!primaryKey))
										{
											// LinkedHashSet keeps the configured order and drops
											// repeated entries.
											Set annotations = new LinkedHashSet();
											String[] arr = entityAnnotation.split(",");
											for(String annotation : arr)
											{
												if(StringUtils.isBlank(annotation)) {continue;}
												if (columnType.equals("String") && annotation.indexOf("NotBlank") != -1)
												{
													annotations.add(annotation);
													
													//将匹配项对应的包导入列表中
													importPackages.add("import org.hibernate.validator.constraints.NotBlank;");
												}
												else if ( (! columnType.equals("String")) && annotation.indexOf("NotNull") != -1)
												{
													annotations.add(annotation);
													
													//将匹配项对应的包导入列表中
													importPackages.add("import javax.validation.constraints.NotNull;");
												}
											}
											
											// An empty set leaves the field's annotations unset
											// rather than storing an empty set.
											if(CollectionUtils.isNotEmpty(annotations))
											{
												fieldInfo.setFieldAnnotations(annotations);
											}
										}
									}
								}
							}
						}
						catch (Exception e)
						{
							throw new RuntimeException(e.getMessage(), e);
						}
						finally
						{
							try
							{
								if (dbConn != null)
								{
									dbConn.close();
								}
							}
							catch (SQLException se)
							{
							}
						}
					}
					
					//根据策略类型在需要导入的包中添加ID生成策略的包
					if(idBuildTactics != 0)
					{
						importPackages.add("import javax.persistence.GeneratedValue;");
						importPackages.add("import org.hibernate.annotations.GenericGenerator;");
					}
					
					//设置JavaBean实体注解
					//需将注解以逗号隔开，并以单词表示注解
					if (StringUtils.isNotBlank(entityAnnotation))
					{
						// Entity-level annotations are picked from the same entityAnnotation list
						// by substring; an entry containing both DynamicInsert and DynamicUpdate
						// is kept once, with only the DynamicInsert import.
						Set annotations = new LinkedHashSet();
						String[] arr = entityAnnotation.split(",");
						for(String annotation : arr)
						{
							if(StringUtils.isBlank(annotation)) {continue;}
							if(annotation.indexOf("DynamicInsert") != -1)
							{
								annotations.add(annotation);
								
								//将匹配项对应的包导入列表中
								importPackages.add("import org.hibernate.annotations.DynamicInsert;");
							}
							else if(annotation.indexOf("DynamicUpdate") != -1)
							{
								annotations.add(annotation);
								
								//将匹配项对应的包导入列表中
								importPackages.add("import org.hibernate.annotations.DynamicUpdate;");
							}
						}
						
						if(CollectionUtils.isNotEmpty(annotations))
						{
							tableInfo.setEntityAnnotations(annotations);
						}
					}
				}
				else
				{
					// Non-JPA beans strip the JPA and generator imports, including any supplied
					// through inputPackage.
					Set excludeSet = new HashSet();
					excludeSet.add("import javax.persistence.Entity;");
					excludeSet.add("import javax.persistence.Id;");
					excludeSet.add("import javax.persistence.Table;");
					excludeSet.add("import javax.persistence.Column;");
					excludeSet.add("import javax.persistence.GeneratedValue;");
					excludeSet.add("import org.hibernate.annotations.GenericGenerator;");
					importPackages.removeAll(excludeSet);
				}
			}
			
			// Stored after every add and remove above, so the template sees the final sorted set.
			tableInfo.setImportPackages(importPackages);

			//组装替换字段
			Map replaceData = new HashMap();
			// Per-table copy so the shared remark placeholders gain this table's beanName, remark
			// and tableName.
			replaceData.putAll(remarkData);
			replaceData.put("${beanName}", tableInfo.getBeanName());
			replaceData.put("${remark}", tableInfo.getRemark());
			replaceData.put("${tableName}", tableInfo.getTableName());
			
			if (StringUtils.isNotBlank(fileRemark))
			{
				// Blank remark settings leave the TableInfo's remarks untouched.
				tableInfo.setFileRemark(CodegenUtils.replaceTemplateVariables(fileRemark, replaceData));
			}
			
			if (StringUtils.isNotBlank(classRemark))
			{
				tableInfo.setClassRemark(CodegenUtils.replaceTemplateVariables(classRemark, replaceData));
			}

			//写入文件
			Map tempData = new HashMap();
			tempData.putAll(commonData);
			tempData.put("tableInfo", tableInfo);
			tempData.put("beanName", tableInfo.getBeanName());
			// Every table's map is collected first; printing happens per table, but file writing
			// waits until all tables are processed.
			commonDataList.add(tempData);
			
			if (printBean)
			{
				// Console output renders the same data used for files and happens even when
				// buildBean is false.
				String markStr = tableInfo.getRemark() + "(" + tableInfo.getTableName() + ")" + classRemark;
				System.out.println("======================" + markStr + "======================");
				System.out.println(TemplateLoader.renderToString(template, tempData));
			}
		}

		// With buildBean false, nothing is written and no directory is reported.
		if (!buildBean) {return;}

		Set finalPathSet = new LinkedHashSet();
		// Threads are used only when enabled and the table count exceeds the chunk size; with 25
		// tables and a chunk of 10 this makes ceil(25/10) = 3 tasks covering [0,10), [10,20) and
		// [20,25).
		if (multiThread && commonDataList.size() > multiThreadTableCount)
		{
			List tasks = new ArrayList();
			for (int i = 1, count = (commonDataList.size() + multiThreadTableCount - 1) / multiThreadTableCount; i <= count; i++)
			{
				// toIndex is capped at the list size, so the last slice may be shorter.
				int fromIndex = (i - 1) * multiThreadTableCount, toIndex = (i * multiThreadTableCount > commonDataList.size() ? commonDataList
						.size() : i * multiThreadTableCount);
				// Slices are subList views of commonDataList, and every task adds its save path to
				// the one finalPathSet.
				tasks.add(new BeanWriteTask(this, template, commonDataList.subList(fromIndex, toIndex), finalPathSet));
			}
			// Tasks read fileSavePath and fileExtName from this generator when they run.
			BackgroundTasks.runTasks(tasks, threadPool, multiThreadTimeout);
		}
		else
		{
			// Writes all tables in one call and records the single directory it returns.
			String savePath = CodegenUtils.writeTemplatesToFiles(template, commonDataList, fileSavePath, fileExtName);
			finalPathSet.add(savePath);
		}

		if (CollectionUtils.isNotEmpty(finalPathSet))
		{
			// Each distinct save directory is printed once, in insertion order.
			for (Iterator it = finalPathSet.iterator(); it.hasNext();)
			{
				String savePath = (String) it.next();
				System.out.println("文件保存目录：" + savePath);
			}
		}
	}

	/**
	 * Leaves every setting unset, since loadSettings is not called.
	 */
	public BeanGenerator()
	{
	}

}
