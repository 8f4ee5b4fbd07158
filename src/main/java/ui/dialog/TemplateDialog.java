/*
 * Lets the user pick a template file name from a list and copies the choice into the main window's
 * custom template field. Each call to open rebuilds the list from CodegenUtils.listTemplateFiles,
 * preselects the given name and shows the dialog. The OK button writes back only when a row is
 * selected, and it disposes the dialog either way.
 */
package ui.dialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import app.codegen2.CodegenUtils;
import ui.TableGoUI;

/**
 * 选择自定义模板：列出应用目录ftl/下的模板文件
 */
public class TemplateDialog extends JDialog {

	private static final long serialVersionUID = -1459170592817334316L;

	public JList<String> templateList = new JList<String>();
	public JButton okButton = new JButton("确定");

	public TemplateDialog(final TableGoUI ui, boolean modal) {
		super(ui, "选择自定义模板", modal);
		getContentPane().add(new JScrollPane(templateList), BorderLayout.CENTER);
		getContentPane().add(TableGoUI.line(okButton), BorderLayout.SOUTH);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (templateList.getSelectedValue() != null) {
					ui.customTemplateText.setText(templateList.getSelectedValue());
				}
				dispose();
			}
		});
		setSize(360, 300);
		setLocationRelativeTo(ui);
	}

	/**
	 * Shows the templates with the current one selected.
	 */
	public void open(String current) {
		DefaultListModel<String> model = new DefaultListModel<String>();
		for (File file : CodegenUtils.listTemplateFiles()) {
			model.addElement(file.getName());
		}
		templateList.setModel(model);
		// setModel has already cleared the selection, so a null name or one that is not in the
		// list leaves no row selected, and pressing OK then keeps the current text.
		templateList.setSelectedValue(current, true);
		setVisible(true);
	}
}
