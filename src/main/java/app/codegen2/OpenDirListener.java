/*
 * Opens a generated-output folder in the system file browser when a button fires. The action
 * command picks the folder. Commands 1 to 5 append a fixed subfolder to the normalized path from
 * pathText, or to CodegenConstants.appHomeDir when that field is blank. Commands 6 and 8 use
 * appHomeDir, and 7 uses only the typed path. A blank result shows a warning and a failed open
 * shows an error, both with parent as owner.
 */
package app.codegen2;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;

import app.codegen.config.CodegenConstants;
import ui.TableGoUI;

/**
 * 打开目录
 */
final class OpenDirListener implements ActionListener {
    /**
     * UI
     */
    private final TableGoUI ui;
    private final Component parent;

    OpenDirListener(TableGoUI ui, Component parent) {
        this.ui = ui;
        this.parent = parent;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        String fileSavePath = CodegenUtils.normalizeDirPath(ui.pathText.getText());
        // savePath stays null when the field is blank, so command 7 ends at the warning instead of
        // opening appHomeDir.
        String savePath = null;
        if (StringUtils.isBlank(fileSavePath)) {
            fileSavePath = CodegenConstants.appHomeDir;
        } else {
            savePath = fileSavePath;
        }
        String openDirPath = null;
        // The action command must parse as a decimal integer; values outside 1 to 8 leave
        // openDirPath null and end at the warning.
        switch (Integer.valueOf(e.getActionCommand())) {
            case 1:
                // Plain concatenation: the subfolder name is appended directly to whatever string
                // normalizeDirPath returned.
                openDirPath = fileSavePath + "JavaBean";
                break;
            case 2:
                openDirPath = fileSavePath + "Document";
                break;
            case 3:
                openDirPath = fileSavePath + "C#Bean";
                break;
            case 4:
                openDirPath = fileSavePath + "NewBean";
                break;
            case 5:
                openDirPath = fileSavePath + "MyBatis";
                break;
            case 6:
                openDirPath = CodegenConstants.appHomeDir + "CustomFile";
                break;
            case 7:
                // 仅在设置了保存路径时打开
                openDirPath = savePath;
                break;
            case 8:
                openDirPath = CodegenConstants.appHomeDir;
                break;
            default:
                break;
        }

        if (StringUtils.isBlank(openDirPath)) {
            JOptionPane.showMessageDialog(parent, "该目录不存在，无法打开！", "提示消息", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            // Desktop.open throws when the path does not exist or cannot be opened; any exception
            // is reported together with the attempted path.
            Desktop.getDesktop().open(new File(openDirPath));
        } catch (Exception e1) {
            JOptionPane.showMessageDialog(parent,
                    "该目录不存在：" + openDirPath, "错误消息", JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

}
