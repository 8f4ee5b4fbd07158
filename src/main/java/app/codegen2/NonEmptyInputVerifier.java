/*
 * Blocks leaving a text field whose text is blank: the field gets a red border and a warning
 * dialog shows the configured message, while non-blank text restores the gray border.
 */
package app.codegen2;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang.StringUtils;

import app.codegen.config.CodegenConstants;

/**
 * 非空校验：为空时红色边框并提示，否则恢复灰色边框
 */
final class NonEmptyInputVerifier extends InputVerifier {
    private final String message;

    NonEmptyInputVerifier(String message) {
        this.message = message;
    }

    @Override
    public final boolean verify(JComponent input) {
        // Whitespace-only text counts as blank; the verified component must be a JTextComponent
        // for the cast to succeed.
        if (StringUtils.isBlank(((JTextComponent) input).getText())) {
            input.setBorder(CodegenConstants.redBorder);
            JOptionPane.showMessageDialog(input, message, "参数验证", JOptionPane.WARNING_MESSAGE);
            // Returning false makes Swing keep the focus in this field.
            return false;
        }
        input.setBorder(CodegenConstants.grayBorder);
        return true;
    }
}
