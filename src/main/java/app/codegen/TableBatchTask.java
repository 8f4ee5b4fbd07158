package app.codegen;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Reads the field information of one slice of tables and renders it with the owner's template.
 */
final class TableBatchTask implements Runnable
{
	private final CodeGenerator owner;
	private final List tableInfos;
	private final DataSource dataSource;
	private final List allTableInfos;
	private final Map publicVarMap;

	TableBatchTask(CodeGenerator owner, List tableInfos, DataSource dataSource, List allTableInfos, Map publicVarMap)
	{
		this.owner = owner;
		this.tableInfos = tableInfos;
		this.dataSource = dataSource;
		this.allTableInfos = allTableInfos;
		this.publicVarMap = publicVarMap;
	}

	@Override
	public final void run()
	{
		owner.prepareFieldInfos(tableInfos, dataSource);
		owner.renderTables(tableInfos, publicVarMap);
	}
}
