/*
 * Forwards each click of its button to owner.showTemplateDialog; the listener holds no state
 * besides the controller it calls.
 */
package app.codegen2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 选择自定义模板按钮事件
 */
final class TemplateDialogListener implements ActionListener {
    private final DocController owner;

    TemplateDialogListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showTemplateDialog();
    }
}
