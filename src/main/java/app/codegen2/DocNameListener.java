/*
 * Calls owner.refreshFileName on every insertion, removal or attribute change in the document name
 * field, so each edit of the name triggers one refresh.
 */
package app.codegen2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 文档名称修改事件
 */
final class DocNameListener implements DocumentListener {
    private final DocController owner;

    DocNameListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        owner.refreshFileName();
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        owner.refreshFileName();
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        owner.refreshFileName();
    }
}
