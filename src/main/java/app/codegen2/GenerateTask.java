package app.codegen2;

import java.sql.SQLException;

import javax.sql.DataSource;
import javax.swing.JOptionPane;

import org.apache.commons.dbcp2.BasicDataSource;

import bean.ParameterBean;

/**
 * 生成任务的公共流程：读取并保存当前设置，连接数据库，执行生成，报告表数量和耗时
 */
abstract class GenerateTask implements Runnable {
    final DocController owner;

    GenerateTask(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long begin = System.currentTimeMillis();
        try {
            ParameterBean parameter = owner.ui.saveSettings();
            int tableCount = generate(parameter);
            // A negative count means the connection failed and was already reported.
            if (tableCount < 0) {
                return;
            }
            long end = System.currentTimeMillis();
            JOptionPane.showMessageDialog(owner.ui, "生成完成，共处理" + tableCount + "张表，耗时"
                    + CodegenUtils.formatElapsedTime(begin, end), "提示消息", JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable e) {
            CodegenUtils.logError(e);
            JOptionPane.showMessageDialog(owner.ui, e.getMessage(), "错误消息", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Connects to the database of the parameter and runs the job on that pool.
     *
     * @return the table count, or -1 when the connection failed
     */
    int generate(ParameterBean parameter) {
        BasicDataSource pool = ConfigUiHelper.testPooledDataSource(parameter.getDatabaseBean(), owner.ui);
        if (pool == null) {
            return -1;
        }
        try {
            return generate(parameter, pool);
        } finally {
            try {
                pool.close();
            } catch (SQLException e) {
                // ignore
            }
        }
    }

    abstract int generate(ParameterBean parameter, DataSource pool);
}
