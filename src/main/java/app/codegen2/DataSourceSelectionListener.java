/*
 * Calls owner.refreshFileName whenever the selection in the data source list settles on a new
 * value.
 */
package app.codegen2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 数据源列表选中事件
 */
final class DataSourceSelectionListener implements ListSelectionListener {
    private final DocController owner;

    DataSourceSelectionListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Skips the intermediate events sent while a selection is still being dragged or extended,
        // so one finished change triggers one refresh.
        if (!e.getValueIsAdjusting()) {
            owner.refreshFileName();
        }
    }
}
