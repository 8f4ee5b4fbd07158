/*
 * A modal dialog that edits the main window's parameter set on three tabs, which addParamTabs lays
 * out. The constructor loads the combo options, reads the main window's on-screen values into a
 * ParameterBean and copies that bean into this window's widgets. save runs the same steps in
 * reverse: it reads these widgets into a bean, pushes the bean into the main window, restores the
 * template choice there and only then calls the main window's saveSettings. Both sides are reached
 * through ParamConfigComponent wrappers, so the same ConfigUiHelper calls serve each direction.
 */
package ui.window;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.codegen2.ConfigUiHelper;
import bean.ParamConfigComponent;
import bean.ParameterBean;
import ui.TableGoUI;

/**
 * 参数配置窗口：编辑主界面的参数配置，保存后回填主界面并写入paramConfig.ini
 */
public class ParamConfigWindow extends JDialog {

	private static final long serialVersionUID = 6412791230955262513L;

	/**
	 * These public widgets are what the constructor hands on through new
	 * ParamConfigComponent(this), and the helper calls read and write them through that wrapper.
	 */
	public JTextField pathText = new JTextField();
	public JTextField packageText = new JTextField();
	public JTextField prefixText = new JTextField();
	public JTextField compartText = new JTextField();
	public JComboBox toUpperComboBox = new JComboBox();
	public JComboBox schemaComboBox = new JComboBox();
	public JComboBox postfixComboBox = new JComboBox();
	public JComboBox typeComboBox = new JComboBox();
	public JTextField entityAnnotationText = new JTextField();
	public JTextField fileExtNameText = new JTextField();
	public JTextField extendsClassText = new JTextField();
	public JTextField implementsClassText = new JTextField();
	public JTextArea ignoreFieldTextArea = new JTextArea(3, 20);
	public JTextArea inputPackageTextArea = new JTextArea(3, 20);
	public JTextArea removePackageTextArea = new JTextArea(3, 20);
	public JComboBox entityBuildTacticsComboBox = new JComboBox();
	public JComboBox idBuildTacticsComboBox = new JComboBox();
	public JComboBox standardTemplateComboBox = new JComboBox();
	public JRadioButton defaultExtNameRadio = new JRadioButton();
	public JRadioButton otherExtNameRadio = new JRadioButton();
	public JComboBox userTemplateComboBox = new JComboBox();
	public JRadioButton standardTemplateRadio = new JRadioButton();
	public JRadioButton userTemplateRadio = new JRadioButton();
	public JTextField char1Text = new JTextField();
	public JTextField charText = new JTextField();
	public JTextField bigIntText = new JTextField();
	public JTextField dateText = new JTextField();
	public JTextField timeText = new JTextField();
	public JTextField dateTimeText = new JTextField();
	public JTextField timestampText = new JTextField();
	public JTextField booleanText = new JTextField();
	public JTextField clobText = new JTextField();
	public JTextField blobText = new JTextField();
	public JTextField moneyText = new JTextField();
	public JTextField number0Text = new JTextField();
	public JTextField numberText = new JTextField();
	public JTextField numeric0Text = new JTextField();
	public JTextField numericText = new JTextField();
	public JTextField decimal0Text = new JTextField();
	public JTextField decimalText = new JTextField();
	public JTextField dateAnnotationText = new JTextField();
	public JTextArea fileRemarkTextArea = new JTextArea(4, 20);
	public JTextArea classRemarkTextArea = new JTextArea(4, 20);

	public JButton saveButton = new JButton("保存");

	/**
	 * This is the window whose current widget values seed this dialog and which receives the
	 * edited values on save.
	 */
	private final TableGoUI main;

	public ParamConfigWindow(TableGoUI main) {
		super(main, "参数配置", true);
		this.main = main;
		// pc is final because the save listener captures it, and that listener must read these
		// same widgets later.
		final ParamConfigComponent pc = new ParamConfigComponent(this);
		JTabbedPane tabs = new JTabbedPane();
		addParamTabs(tabs, pc);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(TableGoUI.line(saveButton), BorderLayout.SOUTH);

		// The combo boxes are given their options first, so that the values set a few steps later
		// have items to select.
		ConfigUiHelper.initComboBoxes(pc, null);
		// The starting values come from the main window's widgets, read through a wrapper around
		// main, so this dialog opens with whatever is currently on screen there.
		ParameterBean current = ConfigUiHelper.readBeanFromUi(main.parameterBean, new ParamConfigComponent(main), main);
		// The user template combo is filled from the same bean before fillUiFromBean copies the
		// values into this window.
		ConfigUiHelper.fillUserTemplates(pc, current);
		ConfigUiHelper.fillUiFromBean(current, pc, null);

		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				save(pc);
			}
		});
		setSize(760, 640);
		setLocationRelativeTo(main);
	}

	/**
	 * Copies what is set here into the main window, then saves the main window's settings.
	 */
	private void save(ParamConfigComponent pc) {
		// The bean is built from this window's widgets, and main.parameterBean is passed along as
		// the starting bean.
		ParameterBean bean = ConfigUiHelper.readBeanFromUi(main.parameterBean, pc, null);
		// The same bean is written into the main window's widgets through a second wrapper, so the
		// main window now shows the edited values.
		ConfigUiHelper.fillUiFromBean(bean, new ParamConfigComponent(main), null);
		// 模板的选择不由fillUiFromBean回填
		(bean.getUserTemplateSelect() ? main.userTemplateRadio : main.standardTemplateRadio).setSelected(true);
		// The main window's combo box is non-editable by default, and JComboBox leaves its
		// selection unchanged when given an item that is not in its list.
		main.userTemplateComboBox.setSelectedItem(pc.userTemplateComboBox.getSelectedItem());
		// Settings are saved only after the main window's widgets have been updated, so the values
		// written are the edited ones. Saving before this point would store the old values.
		main.saveSettings();
		// dispose also ends the modal wait of whoever opened this dialog.
		dispose();
	}

	/**
	 * Lays out the 43 parameter widgets that the main window and this window share.
	 */
	public static void addParamTabs(JTabbedPane tabs, final ParamConfigComponent pc) {
		// These two combos are editable, so the user can type a value that is not among the loaded
		// options.
		pc.schemaComboBox.setEditable(true);
		pc.postfixComboBox.setEditable(true);
		pc.standardTemplateRadio.setText("标准模板");
		pc.userTemplateRadio.setText("用户模板");
		// Each ButtonGroup makes its radio pair mutually exclusive, and the code selects the first
		// button of each pair so that one is always chosen.
		ButtonGroup templateGroup = new ButtonGroup();
		templateGroup.add(pc.standardTemplateRadio);
		templateGroup.add(pc.userTemplateRadio);
		pc.standardTemplateRadio.setSelected(true);
		pc.defaultExtNameRadio.setText("默认后缀名");
		pc.otherExtNameRadio.setText("其它后缀名");
		ButtonGroup extGroup = new ButtonGroup();
		extGroup.add(pc.defaultExtNameRadio);
		extGroup.add(pc.otherExtNameRadio);
		pc.defaultExtNameRadio.setSelected(true);
		// The extension field starts read-only to match the default radio being selected.
		pc.fileExtNameText.setEditable(false);
		// A single listener serves both radios. It reads the current selection instead of which
		// button fired, so clicking either one gives the right state. It reacts to clicks only: a
		// setSelected call made from code fires no action event and leaves the field's editable
		// state as it was.
		ActionListener extListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				pc.fileExtNameText.setEditable(pc.otherExtNameRadio.isSelected());
			}
		};
		pc.defaultExtNameRadio.addActionListener(extListener);
		pc.otherExtNameRadio.addActionListener(extListener);

		// The widgets are split over three tabs: names and structure, packages and comments, and
		// type mapping.
		JPanel structure = TableGoUI.createForm();
		TableGoUI.addRow(structure, "保存路径", pc.pathText);
		TableGoUI.addRow(structure, "包名", pc.packageText);
		TableGoUI.addRow(structure, "表前缀", pc.prefixText);
		TableGoUI.addRow(structure, "单词分隔符", pc.compartText);
		TableGoUI.addRow(structure, "大小写", pc.toUpperComboBox);
		TableGoUI.addRow(structure, "Schema", pc.schemaComboBox);
		TableGoUI.addRow(structure, "Bean后缀", pc.postfixComboBox);
		TableGoUI.addRow(structure, "Bean类型", pc.typeComboBox);
		TableGoUI.addRow(structure, "实体注解", pc.entityAnnotationText);
		TableGoUI.addRow(structure, "日期注解", pc.dateAnnotationText);
		TableGoUI.addRow(structure, "继承的类", pc.extendsClassText);
		TableGoUI.addRow(structure, "实现的接口", pc.implementsClassText);
		TableGoUI.addRow(structure, "实体建造策略", pc.entityBuildTacticsComboBox);
		TableGoUI.addRow(structure, "主键建造策略", pc.idBuildTacticsComboBox);
		// Each template radio sits directly before the combo box it governs.
		TableGoUI.addRow(structure, "模板", TableGoUI.line(pc.standardTemplateRadio, pc.standardTemplateComboBox,
				pc.userTemplateRadio, pc.userTemplateComboBox));
		TableGoUI.addRow(structure, "文件后缀名", TableGoUI.line(pc.defaultExtNameRadio, pc.otherExtNameRadio, pc.fileExtNameText));
		tabs.addTab("字段结构", TableGoUI.createPage(structure));

		JPanel remarks = TableGoUI.createForm();
		// The multi-line areas are wrapped in scroll panes so that long lists do not stretch the
		// form.
		TableGoUI.addRow(remarks, "忽略的字段", new JScrollPane(pc.ignoreFieldTextArea));
		TableGoUI.addRow(remarks, "导入的包", new JScrollPane(pc.inputPackageTextArea));
		TableGoUI.addRow(remarks, "移除的包", new JScrollPane(pc.removePackageTextArea));
		TableGoUI.addRow(remarks, "文件注释", new JScrollPane(pc.fileRemarkTextArea));
		TableGoUI.addRow(remarks, "类注释", new JScrollPane(pc.classRemarkTextArea));
		tabs.addTab("包与注释", TableGoUI.createPage(remarks));

		JPanel mapping = TableGoUI.createForm();
		// Each row labels one database column type. The rows marked (0) are separate fields from
		// the plain ones, so number(0) and number can hold different mappings.
		TableGoUI.addRow(mapping, "char(1)", pc.char1Text);
		TableGoUI.addRow(mapping, "char", pc.charText);
		TableGoUI.addRow(mapping, "bigint", pc.bigIntText);
		TableGoUI.addRow(mapping, "date", pc.dateText);
		TableGoUI.addRow(mapping, "time", pc.timeText);
		TableGoUI.addRow(mapping, "datetime", pc.dateTimeText);
		TableGoUI.addRow(mapping, "timestamp", pc.timestampText);
		TableGoUI.addRow(mapping, "boolean", pc.booleanText);
		TableGoUI.addRow(mapping, "clob", pc.clobText);
		TableGoUI.addRow(mapping, "blob", pc.blobText);
		TableGoUI.addRow(mapping, "money", pc.moneyText);
		TableGoUI.addRow(mapping, "number(0)", pc.number0Text);
		TableGoUI.addRow(mapping, "number", pc.numberText);
		TableGoUI.addRow(mapping, "numeric(0)", pc.numeric0Text);
		TableGoUI.addRow(mapping, "numeric", pc.numericText);
		TableGoUI.addRow(mapping, "decimal(0)", pc.decimal0Text);
		TableGoUI.addRow(mapping, "decimal", pc.decimalText);
		tabs.addTab("类型映射", TableGoUI.createPage(mapping));
	}
}
