/*
 * Loads the table information for one group of table names on a worker thread; as a Callable
 * returning a List, its result can be merged by BackgroundTasks.runTasks, which joins Collection
 * results in task order.
 */
package app.codegen2;

import java.util.List;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import bean.ParameterBean;

/**
 * 加载一组表的表信息
 */
final class TableLoadTask implements Callable<List> {
    private final DataSource dataSource;
    private final List tableNames;
    private final ParameterBean parameter;

    TableLoadTask(DataSource dataSource, List tableNames, ParameterBean parameter) {
        this.dataSource = dataSource;
        this.tableNames = tableNames;
        this.parameter = parameter;
    }

    @Override
    public final List call() {
        return TableInfoLoader.loadTables(dataSource, tableNames, parameter);
    }
}
