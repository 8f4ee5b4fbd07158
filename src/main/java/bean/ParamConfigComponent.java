/*
 * Gathers references to the parameter-configuration widgets of either the main TableGoUI frame or
 * a ParamConfigWindow, so that one type stands for the settings of whichever window supplied them.
 * Each constructor copies widget references field by field from its source at construction time.
 * The widgets themselves are shared, not duplicated, so text set or read through this object is
 * the widget's own content. The frame constructor assigns all 46 fields, while the window
 * constructor leaves isDirNonstopComboBox, buildFieldRemarkComboBox and tableAliasComboBox null.
 */
package bean;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import ui.TableGoUI;
import ui.window.ParamConfigWindow;

/**
 * Fields are public and non-final, so any holder can swap a widget reference after construction.
 */
public class ParamConfigComponent {
	/**
	 * 文件保存路径
	 */
	public JTextField pathText;
	/**
	 * 包名
	 */
	public JTextField packageText;
	/**
	 * 表前缀
	 */
	public JTextField prefixText;
	/**
	 * 每逢大写分割符
	 */
	public JTextField compartText;
	/**
	 * 大小写下拉列表
	 */
	public JComboBox toUpperComboBox;
	/**
	 * 数据库名称
	 */
	public JComboBox schemaComboBox;
	/**
	 * 文件名称后缀
	 */
	public JComboBox postfixComboBox;
	/**
	 * bean类型
	 */
	public JComboBox typeComboBox;
	/**
	 * 实体bean使用的主键注解
	 */
	public JTextField entityAnnotationText;
	/**
	 * 文件拓展名
	 */
	public JTextField fileExtNameText;
	/**
	 * 扩展类
	 */
	public JTextField extendsClassText;
	/**
	 * 实现接口
	 */
	public JTextField implementsClassText;
	/**
	 * 忽略的字段
	 */
	public JTextArea ignoreFieldTextArea;
	/**
	 * 输入包名
	 */
	public JTextArea inputPackageTextArea;
	/**
	 * 移除输入实体包名
	 */
	public JTextArea removePackageTextArea;
	/**
	 * 实体建造策略
	 */
	public JComboBox entityBuildTacticsComboBox;
	/**
	 * 主键建造策略
	 */
	public JComboBox idBuildTacticsComboBox;
	/**
	 * 标准模板下拉列表
	 */
	public JComboBox standardTemplateComboBox;
	/**
	 * 默认后缀名
	 */
	public JRadioButton defaultExtNameRadio;
	/**
	 * 其它后缀名
	 */
	public JRadioButton otherExtNameRadio;
	
	/**
	 * 用户模板下拉列表
	 */
	public JComboBox userTemplateComboBox;
	/**
	 * 使用标准模板
	 */
	public JRadioButton standardTemplateRadio;
	/**
	 * 使用用户模板
	 */
	public JRadioButton userTemplateRadio;
	/**
	 * sqlType char(1)自定义文本
	 */
	public JTextField char1Text;
	/**
	 * sqlType char自定义文本
	 */
	public JTextField charText;
	/**
	 * sqlType bigint自定义文本
	 */
	public JTextField bigIntText;
	/**
	 * sqlType date自定义文本
	 */
	public JTextField dateText;
	/**
	 * sqlType time自定义文本
	 */
	public JTextField timeText;
	/**
	 * sqlType datetime自定义文本
	 */
	public JTextField dateTimeText;
	/**
	 * sqlType timestamp自定义文本
	 */
	public JTextField timestampText;
	/**
	 * sqlType boolean自定义文本
	 */
	public JTextField booleanText;
	/**
	 * sqlType clob自定义文本
	 */
	public JTextField clobText;
	/**
	 * sqlType blob自定义文本
	 */
	public JTextField blobText;
	/**
	 * sqlType money自定义文本
	 */
	public JTextField moneyText;
	/**
	 * sqlType number(0)自定义文本
	 */
	public JTextField number0Text;
	/**
	 * sqlType number自定义文本
	 */
	public JTextField numberText;
	/**
	 * sqlType numeric(0)自定义文本
	 */
	public JTextField numeric0Text;
	/**
	 * sqlType numeric自定义文本
	 */
	public JTextField numericText;
	/**
	 * sqlType decimal(0)自定义文本
	 */
	public JTextField decimal0Text;
	/**
	 * sqlType decimal自定义文本
	 */
	public JTextField decimalText;
	/**
	 * 日期注解
	 */
	public JTextField dateAnnotationText;
	/**
	 * 文件注释
	 */
	public JTextArea fileRemarkTextArea;
	/**
	 * 类注释
	 */
	public JTextArea classRemarkTextArea;
	/**
	 * 文件夹非停止生成
	 */
	public JComboBox isDirNonstopComboBox;
	/**
	 * 构建字段备注
	 */
	public JComboBox buildFieldRemarkComboBox;
	/**
	 * 表别名下拉列表
	 */
	public JComboBox tableAliasComboBox;
	
	/**
	 * Call this only after the frame has created its widgets. Each field copies the frame's
	 * reference at this moment, so a null copied here stays null, and a widget the frame replaces
	 * later is not seen.
	 */
	public ParamConfigComponent(TableGoUI frame) {
		this.pathText = frame.pathText;
		this.packageText = frame.packageText;
		this.prefixText = frame.prefixText;
		this.compartText = frame.compartText;
		this.toUpperComboBox = frame.toUpperComboBox;
		this.schemaComboBox = frame.schemaComboBox;
		this.postfixComboBox = frame.postfixComboBox;
		this.typeComboBox = frame.typeComboBox;
		this.entityAnnotationText = frame.entityAnnotationText;
		this.fileExtNameText = frame.fileExtNameText;
		this.extendsClassText = frame.extendsClassText;
		this.implementsClassText = frame.implementsClassText;
		this.ignoreFieldTextArea = frame.ignoreFieldTextArea;
		this.inputPackageTextArea = frame.inputPackageTextArea;
		this.removePackageTextArea = frame.removePackageTextArea;
		this.entityBuildTacticsComboBox = frame.entityBuildTacticsComboBox;
		this.idBuildTacticsComboBox = frame.idBuildTacticsComboBox;
		this.standardTemplateComboBox = frame.standardTemplateComboBox;
		this.defaultExtNameRadio = frame.defaultExtNameRadio;
		this.otherExtNameRadio = frame.otherExtNameRadio;
		this.char1Text = frame.char1Text;
		this.charText = frame.charText;
		this.bigIntText = frame.bigIntText;
		this.dateText = frame.dateText;
		this.timeText = frame.timeText;
		this.dateTimeText = frame.dateTimeText;
		this.timestampText = frame.timestampText;
		this.booleanText = frame.booleanText;
		this.clobText = frame.clobText;
		this.blobText = frame.blobText;
		this.moneyText = frame.moneyText;
		this.number0Text = frame.number0Text;
		this.numberText = frame.numberText;
		this.numeric0Text = frame.numeric0Text;
		this.numericText = frame.numericText;
		this.decimal0Text = frame.decimal0Text;
		this.decimalText = frame.decimalText;
		this.dateAnnotationText = frame.dateAnnotationText;
		this.userTemplateComboBox = frame.userTemplateComboBox;
		this.standardTemplateRadio = frame.standardTemplateRadio;
		this.userTemplateRadio = frame.userTemplateRadio;
		this.fileRemarkTextArea = frame.fileRemarkTextArea;
		this.classRemarkTextArea = frame.classRemarkTextArea;
		this.isDirNonstopComboBox = frame.isDirNonstopComboBox;
		this.buildFieldRemarkComboBox = frame.buildFieldRemarkComboBox;
		this.tableAliasComboBox = frame.tableAliasComboBox;
	}
	
	/**
	 * Copies 43 of the 46 references. Calling a method on isDirNonstopComboBox,
	 * buildFieldRemarkComboBox or tableAliasComboBox of an instance built here throws
	 * NullPointerException.
	 */
	public ParamConfigComponent(ParamConfigWindow win) {
		this.pathText = win.pathText;
		this.packageText = win.packageText;
		this.prefixText = win.prefixText;
		this.compartText = win.compartText;
		this.toUpperComboBox = win.toUpperComboBox;
		this.schemaComboBox = win.schemaComboBox;
		this.postfixComboBox = win.postfixComboBox;
		this.typeComboBox = win.typeComboBox;
		this.entityAnnotationText = win.entityAnnotationText;
		this.fileExtNameText = win.fileExtNameText;
		this.extendsClassText = win.extendsClassText;
		this.implementsClassText = win.implementsClassText;
		this.ignoreFieldTextArea = win.ignoreFieldTextArea;
		this.inputPackageTextArea = win.inputPackageTextArea;
		this.removePackageTextArea = win.removePackageTextArea;
		this.entityBuildTacticsComboBox = win.entityBuildTacticsComboBox;
		this.idBuildTacticsComboBox = win.idBuildTacticsComboBox;
		this.standardTemplateComboBox = win.standardTemplateComboBox;
		this.defaultExtNameRadio = win.defaultExtNameRadio;
		this.otherExtNameRadio = win.otherExtNameRadio;
		this.char1Text = win.char1Text;
		this.charText = win.charText;
		this.bigIntText = win.bigIntText;
		this.dateText = win.dateText;
		this.timeText = win.timeText;
		this.dateTimeText = win.dateTimeText;
		this.timestampText = win.timestampText;
		this.booleanText = win.booleanText;
		this.clobText = win.clobText;
		this.blobText = win.blobText;
		this.moneyText = win.moneyText;
		this.number0Text = win.number0Text;
		this.numberText = win.numberText;
		this.numeric0Text = win.numeric0Text;
		this.numericText = win.numericText;
		this.decimal0Text = win.decimal0Text;
		this.decimalText = win.decimalText;
		this.dateAnnotationText = win.dateAnnotationText;
		this.userTemplateComboBox = win.userTemplateComboBox;
		this.standardTemplateRadio = win.standardTemplateRadio;
		this.userTemplateRadio = win.userTemplateRadio;
		this.fileRemarkTextArea = win.fileRemarkTextArea;
		this.classRemarkTextArea = win.classRemarkTextArea;
	}
	
}
