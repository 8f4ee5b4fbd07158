/*
 * Refreshes the table list and then the file name each time a new database type is chosen in the
 * document tab.
 */
package app.codegen2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 文档数据库类型选中事件
 */
final class DocDbTypeListener implements ItemListener {
    private final DocController owner;

    DocDbTypeListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // A combo box change fires DESELECTED for the old item and SELECTED for the new one;
        // acting only on SELECTED refreshes once per change, table list before file name.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.refreshTableList();
            owner.refreshFileName();
        }
    }
}
