/*
 * Forwards each click of its button to owner.generateSql; the listener holds no state besides the
 * controller it calls.
 */
package app.codegen2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 生成MyBatis SQL按钮事件
 */
final class GenerateSqlListener implements ActionListener {
    private final DocController owner;

    GenerateSqlListener(DocController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.generateSql();
    }
}
