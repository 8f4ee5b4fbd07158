/*
 * Forwards each click of its button to owner.generateBeans; the listener holds no state besides
 * the controller it calls.
 */
package app.codegen2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 生成Bean按钮事件
 */
final class GenerateBeanListener implements ActionListener {
    private final DocController owner;

    GenerateBeanListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.generateBeans();
    }
}
