/*
 * Forwards each click of its button to owner.generateDocument; the listener holds no state besides
 * the controller it calls.
 */
package app.codegen2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 生成数据库设计文档按钮事件
 */
final class GenerateDocListener implements ActionListener {
    private final DocController owner;

    GenerateDocListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.generateDocument();
    }
}
