/*
 * Forwards each click of its button to owner.generateCustom; the listener holds no state besides
 * the controller it calls.
 */
package app.codegen2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 自定义代码生成按钮事件
 */
final class GenerateCustomListener implements ActionListener {
    private final DocController owner;

    GenerateCustomListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.generateCustom();
    }
}
