/*
 * Builds the main window of the code generator: a connection form at the top, and tabs for Bean,
 * MyBatis, custom template and database document generation. main loads the saved settings and
 * then creates the window on the event thread with the saved look and feel. The constructor fills
 * the connection fields, hands the frame to a DocController and queues the restoring of the
 * remaining settings on the background executor. The public fields are read and written by the
 * controller and the generation tasks. saveSettings turns the values shown into beans and writes
 * them to disk, and GenerateTask calls it at the start of each generation.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;

import app.codegen.config.CodegenConstants;
import app.codegen.config.DbTypeRegistry;
import app.codegen2.BackgroundTasks;
import app.codegen2.CodegenUtils;
import app.codegen2.ConfigUiHelper;
import app.codegen2.DocController;
import bean.DatabaseBean;
import bean.ParamConfigComponent;
import bean.ParameterBean;
import ui.window.ParamConfigWindow;

/**
 * 主界面：数据库连接、Bean、MyBatis、自定义模板及数据库文档的生成
 */
public class TableGoUI extends JFrame {

	private static final long serialVersionUID = -3208640963417440512L;

	/** 默认外观 */
	private static final String defaultLookAndFeel = "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel";

	// <-----数据库连接----->
	public JComboBox dbTypeComboBox = new JComboBox(DbTypeRegistry.dbDisplayNames);
	/**
	 * Editable, so a new data source name can be typed; the constructor adds the saved name as an
	 * item when one exists.
	 */
	public JComboBox dbConfigComboBox = new JComboBox();
	public JTextField ipText = new JTextField();
	public JTextField portText = new JTextField();
	public JTextField dbNameText = new JTextField();
	public JTextField usernameText = new JTextField();
	public JPasswordField passwordField = new JPasswordField();
	public JButton testConnectButton = new JButton("测试连接");

	// <-----表的选择----->
	public JTextField tablesText = new JTextField();
	/**
	 * Opens a checklist of the database's tables, but only after the connection fields pass
	 * validation.
	 */
	public JButton chooseTablesButton = new JButton("选择表");
	public JTextField nameMatchText = new JTextField();
	public JTextField excludeTablesText = new JTextField();
	public JTextField excludeNameMatchText = new JTextField();

	// <-----参数配置(与参数配置窗口相同)----->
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
	/**
	 * GenerateBeanTask casts the selected item to ComboBoxBean and uses its code when no user
	 * template applies.
	 */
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

	// <-----仅主界面----->
	public JComboBox isDirNonstopComboBox = new JComboBox();
	public JComboBox buildFieldRemarkComboBox = new JComboBox();
	public JComboBox tableAliasComboBox = new JComboBox();
	public JButton generateBeanButton = new JButton("生成Bean");
	public JButton openDirButton = new JButton("打开目录");
	public JButton paramConfigButton = new JButton("参数配置");

	// <-----MyBatis----->
	public JList myBatisCfgListBox = new JList();
	public JTextField namespaceText = new JTextField();
	public JTextField myBatisColumnThresholdText = new JTextField();
	public JButton generateSqlButton = new JButton("生成MyBatis");

	// <-----自定义模板----->
	public JTextField customTemplateText = new JTextField();
	public JButton templateButton = new JButton("选择模板");
	public JTextField includeFieldText = new JTextField();
	public JTextField excludeFieldText = new JTextField();
	public JTextField remakeMatchDictText = new JTextField();
	public JTextField remakeMatchMultiText = new JTextField();
	public JTextField moduleNameText = new JTextField();
	public JTextField customColumnThresholdText = new JTextField();
	public JComboBox customExtNameComboBox = new JComboBox();
	public JComboBox filePostfixComboBox = new JComboBox();
	public JComboBox fileFirstLetterComboBox = new JComboBox();
	public JComboBox createAloneDirComboBox = new JComboBox();
	public JButton generateCustomButton = new JButton("生成自定义文件");

	// <-----数据库文档----->
	public JComboBox<String> docDbTypeCombo = new JComboBox<String>();
	public JList<String> dataSourceList = new JList<String>();
	/**
	 * GenerateDocTask writes this text as the document's centred title.
	 */
	public JTextField docNameField = new JTextField();
	/**
	 * GenerateDocTask names the written .docx file after this text; buildWindow makes the field
	 * read-only.
	 */
	public JTextField docFileNameField = new JTextField();
	public JButton generateDocButton = new JButton("生成文档");

	/** 外观菜单 */
	public JMenu lookAndFeelMenu = new JMenu("外观");

	/** 最近一次保存的参数配置 */
	public ParameterBean parameterBean;
	/** 最近一次保存的数据库配置 */
	public DatabaseBean databaseBean;
	/** database.ini */
	private PropertiesConfiguration databaseConfig;

	/**
	 * Config files are set up before the beans are read, and both beans are loaded before the
	 * window exists.
	 */
	public static void main(String[] args) {
		CodegenUtils.initConfigFiles();
		final ParameterBean parameter = CodegenUtils.loadParameterBean();
		final DatabaseBean database = CodegenUtils.loadDatabaseBean();
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					String theme = parameter.getTheme();
					// A blank saved theme falls back to the default look and feel; a theme that
					// cannot be set is logged, and the window still opens.
					UIManager.setLookAndFeel(StringUtils.isBlank(theme) ? defaultLookAndFeel : theme);
				} catch (Exception e) {
					CodegenUtils.logError(e);
				}
				new TableGoUI(parameter, database).setVisible(true);
			}
		});
	}

	/**
	 * buildWindow runs first, so every component and button listener exists before the combo boxes
	 * are filled and the saved connection values are set.
	 */
	public TableGoUI(final ParameterBean parameter, DatabaseBean database) {
		super("数据库代码生成工具");
		this.parameterBean = parameter;
		this.databaseBean = database;
		this.databaseConfig = CodegenUtils.openDatabaseConfig();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		buildWindow();

		final ParamConfigComponent pc = new ParamConfigComponent(this);
		ConfigUiHelper.initComboBoxes(pc, this);
		// The same four fields are checked again by validateConnectionFields before a connection
		// is tested or tables are listed.
		ConfigUiHelper.installInputVerifiers(ipText, dbNameText, portText, usernameText);
		// The saved type key is turned back into its display name in order to select it in the
		// combo.
		dbTypeComboBox.setSelectedItem(DbTypeRegistry.typeToDisplayNameMap.get(database.getDbType()));
		// A blank saved data source name adds no item.
		if (StringUtils.isNotBlank(database.getDbConfig())) {
			dbConfigComboBox.addItem(database.getDbConfig());
		}
		ipText.setText(database.getIp());
		portText.setText(database.getPort());
		dbNameText.setText(database.getDbName());
		usernameText.setText(database.getUsername());
		passwordField.setText(database.getPassword());

		DocController docController = new DocController();
		docController.setUi(this);
		docController.init();
		// Queued behind init(): initOptionList replaces the MyBatis list model and loadRemarks
		// fills the remark areas, so the saved selection and remarks are set after them.
		BackgroundTasks.execute(new Runnable() {
			@Override
			public void run() {
				// Remarks live in fileRemark.ini and classRemark.ini, the files that saveSettings
				// writes, so they are put into the bean before the bean is shown.
				parameter.setFileRemark(CodegenUtils.readFileContent("fileRemark.ini"));
				parameter.setClassRemark(CodegenUtils.readFileContent("classRemark.ini"));
				ConfigUiHelper.fillUiFromBean(parameter, pc, TableGoUI.this);
				ConfigUiHelper.fillUserTemplates(pc, parameter);
			}
		});
	}

	/**
	 * Opened once in the constructor; GenerateDocTask reads keys such as the type followed by
	 * ".driverClassName" and ".url" from it.
	 */
	public PropertiesConfiguration getDatabaseConfig() {
		return databaseConfig;
	}

	/**
	 * Reads the settings shown now and saves them: paramConfig.ini (keeping the held theme),
	 * database.ini and the two remark files.
	 *
	 * @return the settings, with the database bean set
	 */
	public ParameterBean saveSettings() {
		// The shown values are read onto the last saved bean; the theme is copied from that bean
		// because switchLookAndFeel keeps it there.
		ParameterBean parameter = ConfigUiHelper.readBeanFromUi(parameterBean, new ParamConfigComponent(this), this);
		parameter.setTheme(parameterBean.getTheme());
		DatabaseBean database = ConfigUiHelper.buildDatabaseBean(this, databaseBean);
		parameter.setDatabaseBean(database);
		// All four files are written before the held beans are replaced, so a write that throws
		// leaves the previous beans in place.
		CodegenUtils.saveParameterConfig(parameter);
		CodegenUtils.saveDatabaseConfig(database);
		CodegenUtils.writeStringToFile(parameter.getFileRemark(), new File(CodegenConstants.appHomeDir + "fileRemark.ini"));
		CodegenUtils.writeStringToFile(parameter.getClassRemark(), new File(CodegenConstants.appHomeDir + "classRemark.ini"));
		parameterBean = parameter;
		databaseBean = database;
		return parameter;
	}

	/**
	 * Each form row must add exactly two components, a label and a field, because addRow derives
	 * the row index from the component count.
	 */
	private void buildWindow() {
		JPanel connection = createForm();
		addRow(connection, "数据库类型", dbTypeComboBox);
		dbConfigComboBox.setEditable(true);
		addRow(connection, "数据源名称", dbConfigComboBox);
		addRow(connection, "IP地址", ipText);
		addRow(connection, "端口", portText);
		addRow(connection, "库名", dbNameText);
		addRow(connection, "用户名", usernameText);
		addRow(connection, "密码", withButton(passwordField, testConnectButton));

		JTabbedPane tabs = new JTabbedPane();
		JPanel bean = createForm();
		addRow(bean, "生成的表", withButton(tablesText, chooseTablesButton));
		addRow(bean, "表名包含", nameMatchText);
		addRow(bean, "排除的表", excludeTablesText);
		addRow(bean, "排除表名包含", excludeNameMatchText);
		addRow(bean, "文件夹非停止生成", isDirNonstopComboBox);
		addRow(bean, "构建字段备注", buildFieldRemarkComboBox);
		addRow(bean, "", line(generateBeanButton, openDirButton, paramConfigButton));
		tabs.addTab("生成Bean", createPage(bean));
		ParamConfigWindow.addParamTabs(tabs, new ParamConfigComponent(this));

		JPanel myBatis = createForm();
		addRow(myBatis, "生成的SQL", new JScrollPane(myBatisCfgListBox));
		addRow(myBatis, "namespace", namespaceText);
		addRow(myBatis, "每行列数", myBatisColumnThresholdText);
		addRow(myBatis, "", line(generateSqlButton));
		tabs.addTab("MyBatis", createPage(myBatis));

		JPanel custom = createForm();
		addRow(custom, "模板文件", withButton(customTemplateText, templateButton));
		addRow(custom, "包含的字段", includeFieldText);
		addRow(custom, "排除的字段", excludeFieldText);
		addRow(custom, "字典类型关键字", remakeMatchDictText);
		addRow(custom, "多行文本关键字", remakeMatchMultiText);
		addRow(custom, "模块名称", moduleNameText);
		addRow(custom, "字段分页大小", customColumnThresholdText);
		customExtNameComboBox.setEditable(true);
		addRow(custom, "文件扩展名", customExtNameComboBox);
		filePostfixComboBox.setEditable(true);
		addRow(custom, "文件名后缀", filePostfixComboBox);
		addRow(custom, "表别名", tableAliasComboBox);
		addRow(custom, "文件名首字母", fileFirstLetterComboBox);
		addRow(custom, "创建独立目录", createAloneDirComboBox);
		addRow(custom, "", line(generateCustomButton));
		tabs.addTab("自定义模板", createPage(custom));

		JPanel doc = createForm();
		addRow(doc, "数据库类型", docDbTypeCombo);
		addRow(doc, "数据源", new JScrollPane(dataSourceList));
		addRow(doc, "文档名称", docNameField);
		// Read-only, since GenerateDocTask takes the file name from it and the text is set by
		// code.
		docFileNameField.setEditable(false);
		addRow(doc, "文件名称", docFileNameField);
		addRow(doc, "", line(generateDocButton));
		tabs.addTab("数据库文档", createPage(doc));

		getContentPane().add(connection, BorderLayout.NORTH);
		getContentPane().add(tabs, BorderLayout.CENTER);
		setJMenuBar(createMenuBar());
		// Listeners are attached only after every component has been created.
		bindButtons();
		// 860 by 720 pixels; the null reference centres the window on screen.
		setSize(860, 720);
		setLocationRelativeTo(null);
	}

	/**
	 * Each group becomes a submenu. Each entry's key is an item label, and its value, a
	 * look-and-feel class name, is stored as the action command that the listener passes to
	 * switchLookAndFeel.
	 */
	private JMenuBar createMenuBar() {
		Map<String, Map<String, String>> groups = ConfigUiHelper.getLookAndFeelMap();
		for (Map.Entry<String, Map<String, String>> group : groups.entrySet()) {
			JMenu groupMenu = new JMenu(group.getKey());
			for (Map.Entry<String, String> entry : group.getValue().entrySet()) {
				JMenuItem item = new JMenuItem(entry.getKey());
				item.setActionCommand(entry.getValue());
				item.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						switchLookAndFeel(e.getActionCommand());
					}
				});
				groupMenu.add(item);
			}
			lookAndFeelMenu.add(groupMenu);
		}
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(lookAndFeelMenu);
		return menuBar;
	}

	/**
	 * Switches the look and feel at once and keeps it as the theme of paramConfig.ini.
	 */
	private void switchLookAndFeel(String className) {
		try {
			UIManager.setLookAndFeel(className);
			// Updates the components already built, so the new look appears without reopening the
			// window.
			SwingUtilities.updateComponentTreeUI(this);
		} catch (Exception e) {
			CodegenUtils.logError(e);
			JOptionPane.showMessageDialog(this, "当前系统不支持该外观：" + className, "错误消息", JOptionPane.ERROR_MESSAGE);
			// Returning before the save means a look and feel that could not be applied is never
			// written to paramConfig.ini.
			return;
		}
		// Saved at once instead of waiting for the next saveSettings, which copies the held theme.
		parameterBean.setTheme(className);
		CodegenUtils.saveParameterConfig(parameterBean);
	}

	private void bindButtons() {
		testConnectButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The connection is tested with a bean built from the current fields over the held
				// bean, and nothing is saved.
				if (ConfigUiHelper.validateConnectionFields(ipText, dbNameText, portText, usernameText, TableGoUI.this)) {
					ConfigUiHelper.startConnectTask(ConfigUiHelper.buildDatabaseBean(TableGoUI.this, databaseBean),
							testConnectButton, TableGoUI.this);
				}
			}
		});
		chooseTablesButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Uses the same field check as the test button before the table list is loaded.
				if (ConfigUiHelper.validateConnectionFields(ipText, dbNameText, portText, usernameText, TableGoUI.this)) {
					chooseTables();
				}
			}
		});
		openDirButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The menu is built afresh on each click and shown directly below the button.
				ConfigUiHelper.createOpenDirMenu(TableGoUI.this).show(openDirButton, 0, openDirButton.getHeight());
			}
		});
		paramConfigButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new parameter window is opened on each click.
				new ParamConfigWindow(TableGoUI.this).setVisible(true);
			}
		});
	}

	/**
	 * Lists the tables of the connected database with a check column; OK writes the checked names
	 * into the tables field.
	 */
	private void chooseTables() {
		Vector rows;
		try {
			// Passes the held databaseBean, the toUpperComboBox index and the current tables field
			// split at commas.
			rows = ConfigUiHelper.loadTableRows(this, databaseBean, toUpperComboBox.getSelectedIndex(),
					tablesText.getText().split(","));
		} catch (Exception e) {
			// Loading errors are logged and shown, and the tables field stays unchanged.
			CodegenUtils.logError(e);
			JOptionPane.showMessageDialog(this, e.getMessage(), "错误消息", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// With no rows, no dialog appears.
		if (rows.isEmpty()) {
			return;
		}
		final DefaultTableModel model = new DefaultTableModel(rows, new Vector(Arrays.asList("序号", "选择", "表名", "注释"))) {
			private static final long serialVersionUID = 1L;

			@Override
			public Class getColumnClass(int column) {
				// The Boolean class makes column 1 render and edit as a check box; only that
				// column is editable.
				return column == 1 ? Boolean.class : Object.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		};
		JTable table = new JTable(model);
		// Cancelling or closing the dialog leaves the tables field as it was.
		if (JOptionPane.showConfirmDialog(this, new JScrollPane(table), "选择表", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		// Without this, a check box still being edited when OK is pressed is not committed to the
		// model, and its row would be missed.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		List<String> names = new ArrayList<String>();
		// Collects the names of rows checked TRUE in table order, e.g. a checked, b unchecked and
		// c checked give "a,c"; if nothing is checked the field becomes empty.
		for (int i = 0; i < model.getRowCount(); i++) {
			if (Boolean.TRUE.equals(model.getValueAt(i, 1))) {
				names.add((String) model.getValueAt(i, 2));
			}
		}
		tablesText.setText(StringUtils.join(names, ","));
	}

	/**
	 * A two-column form: labels on the left, fields stretched on the right.
	 */
	public static JPanel createForm() {
		return new JPanel(new GridBagLayout());
	}

	public static void addRow(JPanel form, String label, Component field) {
		GridBagConstraints c = new GridBagConstraints();
		// Two components per row, so the count divided by two gives the next row, e.g. six
		// components (three rows) give gridy 3.
		c.gridy = form.getComponentCount() / 2;
		c.insets = new Insets(3, 6, 3, 6);
		c.anchor = GridBagConstraints.WEST;
		// The label sits in the row's first column, aligned west.
		form.add(new JLabel(label), c);
		c.gridx = 1;
		// The weight and horizontal fill give all extra width to the field column.
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		form.add(field, c);
	}

	public static JComponent createPage(JPanel form) {
		JPanel page = new JPanel(new BorderLayout());
		// North keeps the form at its preferred height at the top instead of stretching its rows
		// over the page, and the scroll pane handles small windows.
		page.add(form, BorderLayout.NORTH);
		return new JScrollPane(page);
	}

	public static JPanel line(Component... parts) {
		// One row with zero columns lets any number of parts share the width equally, 6 pixels
		// apart.
		JPanel panel = new JPanel(new GridLayout(1, 0, 6, 0));
		for (Component part : parts) {
			panel.add(part);
		}
		return panel;
	}

	/**
	 * The field stretches in the centre while the button keeps its preferred width on the east
	 * side.
	 */
	private static JPanel withButton(Component field, JButton button) {
		JPanel panel = new JPanel(new BorderLayout(6, 0));
		panel.add(field, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		return panel;
	}
}
