/*
 * Drives the database-document tab of the TableGoUI window: it fills combo boxes and lists,
 * registers listeners, and turns button clicks into background jobs. The ui field must be set
 * through setUi before init, since every startup step reads it. Startup runs through InitTask,
 * which calls loadRemarks, initOptionList, initView and bindButtons in that order. initView loads
 * the XML document into doc, and refreshTableList and refreshFileName then look up entries in it
 * by the selected database type. The generate methods read and check UI input where needed, then
 * hand the work to BackgroundTasks.execute as a task object holding this controller.
 */
package app.codegen2;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

import app.codegen.CodeGenerator;
import app.codegen.config.DbTypeRegistry;
import ui.TableGoUI;
import ui.dialog.TemplateDialog;

/**
 * 文档控制器
 * <p>负责数据库设计文档及代码生成等操作</p>
 */
public final class DocController {

    /**
     * Package-private and set through setUi; it stays null until then, and the methods here
     * dereference it without a check.
     */
    TableGoUI ui;

    /**
     * 文档文件
     */
    Document doc = null;

    /**
     * 初始任务
     */
    public final void init() {
        // Wraps the whole startup sequence in one InitTask and passes it to
        // BackgroundTasks.execute instead of running the steps directly.
        BackgroundTasks.execute(new InitTask(this));
    }

    /**
     * Fills the two remark areas from fileRemark.ini and classRemark.ini through
     * CodegenUtils.readFileContent; resetting each caret to 0 keeps the view at the first line of
     * the loaded text.
     */
    void loadRemarks() {
        //设置表时的说明备注
        ui.fileRemarkTextArea.setText(CodegenUtils.readFileContent("fileRemark.ini"));
        ui.fileRemarkTextArea.setCaretPosition(0);
        //  设置属性时的说明备注
        ui.classRemarkTextArea.setText(CodegenUtils.readFileContent("classRemark.ini"));
        ui.classRemarkTextArea.setCaretPosition(0);
    }

    void initView() {
        //添加数据库下拉框选项数据
        ui.docDbTypeCombo.setModel(new DefaultComboBoxModel<String>(DbTypeRegistry.dbDisplayNames));
        // Starts the document type combo on the same entry as the main database type combo.
        ui.docDbTypeCombo.setSelectedItem(ui.dbTypeComboBox.getSelectedItem());
        //数据库下拉框选中事件
        ui.docDbTypeCombo.addItemListener(new DocDbTypeListener(this));
        //文档中文名事件
        ui.docNameField.getDocument().addDocumentListener(new DocNameListener(this));
        //数据列表选中事件
        ui.dataSourceList.addListSelectionListener(new DataSourceSelectionListener(this));
        ui.generateDocButton.addActionListener(new GenerateDocListener(this));
        ui.generateBeanButton.addActionListener(new GenerateBeanListener(this));

        //加载文档数据
        doc = DocumentLoader.load(true);
        // Listeners are already attached at this point, so a null doc only skips the default name
        // and the two refreshes; refreshTableList checks doc again on later calls.
        if (doc == null) {
            return;
        }

        //设置默认值
        ui.docNameField.setText("数据库设计文档");
        //刷新文档文件名
        refreshFileName();
        //刷新数据列表
        refreshTableList();
    }

    /**
     * 初始化选项列表
     */
    void initOptionList() {
        DefaultListModel model = new DefaultListModel<String>();
        model.addElement("是否生成表字段映射");
        model.addElement("是否生成查询所有数据SQL");
        model.addElement("是否生成根据条件查询数据SQL");
        model.addElement("是否生成根据主键查询数据SQL");
        model.addElement("是否生成插入数据SQL");
        model.addElement("是否生成批量插入数据SQL");
        model.addElement("是否生成修改数据SQL");
        model.addElement("是否生成批量修改数据SQL");
        model.addElement("是否生根据主键删除数据SQL");
        model.addElement("是否生根据主键批量删除数据SQL");
        ui.myBatisCfgListBox.setModel(model);
        // The SQL button listener is registered here, so calling initOptionList twice would attach
        // it twice and each click would start two tasks.
        ui.generateSqlButton.addActionListener(new GenerateSqlListener(this));
    }

    /**
     * 刷新数据源列表数据
     */
    final void refreshTableList() {
        if (doc == null) {
            return;
        }
        //数据库类型
        String dbType = (String) DbTypeRegistry.displayNameToTypeMap.get(ui.docDbTypeCombo.getSelectedItem());
        //设置文档数据
        DefaultListModel model = new DefaultListModel<String>();
        Element root = doc.getRootElement();
        // Selects every element named after the database type anywhere in the tree, for example
        // //mysql when the combo's display name maps to mysql.
        List<Node> nodes = root.selectNodes("//" + dbType);
        if (CollectionUtils.isEmpty(nodes)) {
            ui.dataSourceList.setModel(model);
            return;
        }
        StringBuffer sb;
        for (Node node : nodes) {
            Element currentNode = (Element) node;
            Element ip = currentNode.element("ip");
            Element dbName = currentNode.element("dbName");
            Element port = currentNode.element("port");
            Element username = currentNode.element("username");
            // Each entry becomes name(ip,dbName,port,username), skipping absent children; with no
            // username, a source named dev with ip h1, dbName demo and port 3306 shows as
            // dev(h1,demo,3306,).
            sb = new StringBuffer();
            sb.append(currentNode.valueOf("@name"));
            sb.append("(");
            if (ip != null) {
                sb.append(ip.getText());
                sb.append(",");
            }
            if (dbName != null) {
                sb.append(dbName.getText());
                sb.append(",");
            }
            if (port != null) {
                sb.append(port.getText());
                sb.append(",");
            }
            if (username != null) {
                sb.append(username.getText());
            }
            sb.append(")");
            model.addElement(sb.toString());
        }
        ui.dataSourceList.setModel(model);
    }

    /**
     * 刷新文档名称
     */
    final void refreshFileName() {
        String dbType = (String) DbTypeRegistry.displayNameToTypeMap.get(ui.docDbTypeCombo.getSelectedItem());
        String name = ui.docNameField.getText();
        String trimmedName = "";
        if (StringUtils.isNotBlank(name)) {
            trimmedName = name.trim();
        }
        // A blank name falls back to the default file name; otherwise the trimmed name gets .docx,
        // so " Design " becomes Design.docx.
        String defaultFileName = "数据库设计文档.docx";
        String fileName = trimmedName + ".docx";
        String displayName = StringUtils.isBlank(trimmedName) ? defaultFileName : fileName;
        String dataSource = ui.dataSourceList.getSelectedValue();
        if (StringUtils.isBlank(dataSource)) {
            ui.docFileNameField.setText(displayName);
            ui.docFileNameField.setCaretPosition(0);
            return;
        }

        // Recovers the source name by cutting the list label at its first "(", the format built in
        // refreshTableList; dev(h1,demo,3306,) gives dev.
        dataSource = dataSource.substring(0, dataSource.indexOf("("));

        Element root = doc.getRootElement();
        // Looks up the data-source element by type and name attribute, for example
        // //mysql[@name='dev'].
        String xpath = "//" + dbType + "[@name='" + dataSource + "']";
        Element element = (Element) root.selectSingleNode(xpath);
        // No matching element, no remark child, or blank remark text each leave the plain display
        // name in the field.
        if (element == null) {
            ui.docFileNameField.setText(displayName);
            ui.docFileNameField.setCaretPosition(0);
            return;
        }

        Element remark = element.element("remark");
        if (remark == null) {
            ui.docFileNameField.setText(displayName);
            ui.docFileNameField.setCaretPosition(0);
            return;
        }
        String text = remark.getText();
        if (StringUtils.isBlank(text)) {
            ui.docFileNameField.setText(displayName);
            ui.docFileNameField.setCaretPosition(0);
            return;
        }
        // The remark prefixes fileName, not displayName: with remark Sales and a blank name the
        // result is Sales.docx, and with name Design it is SalesDesign.docx.
        ui.docFileNameField.setText(text.trim() + fileName);
        ui.docFileNameField.setCaretPosition(0);
    }

    /**
     * 绑定按钮事件
     */
    void bindButtons() {
        ui.templateButton.addActionListener(new TemplateDialogListener(this));
        ui.generateCustomButton.addActionListener(new GenerateCustomListener(this));

    }

    /**
     * 生成文档
     */
    void generateDocument() {
        List<String> dataSources = ui.dataSourceList.getSelectedValuesList();
        // getSelectedValuesList is empty when nothing is chosen, so a warning is shown and no task
        // is started.
        if (dataSources.size() <= 0) {
            JOptionPane.showMessageDialog(ui, "请选择需要生成数据库设计文档的数据源！", "提示消息", JOptionPane.WARNING_MESSAGE);
            return;
        }
        BackgroundTasks.execute(new GenerateDocTask(this, dataSources));
    }

    void generateBeans() {
        //校验生成的参数
        if (!ConfigUiHelper.validateParamFields(ui.ipText, ui.dbNameText, ui.portText, ui.usernameText,
                ui.postfixComboBox, ui.typeComboBox, ui)) {
            return;
        }
        BackgroundTasks.execute(new GenerateBeanTask(this));
    }


    void generateSql() {
        BackgroundTasks.execute(new GenerateSqlTask(this));
    }

    void showTemplateDialog() {
        TemplateDialog dialog = new TemplateDialog(ui, true);
        dialog.open(ui.customTemplateText.getText());
    }

    /**
     * 自定义代码生成
     */
    void generateCustom() {
        // Every input is read from the UI here, before the task is queued, and copied into a new
        // CodeGenerator.
        String templateName = this.ui.customTemplateText.getText();
        String includeFields = this.ui.includeFieldText.getText();
        String ignoreFields = this.ui.excludeFieldText.getText();
        String dictTypeFields = this.ui.remakeMatchDictText.getText();
        String multiLineFields = this.ui.remakeMatchMultiText.getText();
        String customModuleName = this.ui.moduleNameText.getText();
        String pageSize = this.ui.customColumnThresholdText.getText();
        String fileExtName = this.ui.customExtNameComboBox.getEditor().getItem().toString();
        Integer tableAliasType = this.ui.tableAliasComboBox.getSelectedIndex();
        Integer namingHumpMode = this.ui.fileFirstLetterComboBox.getSelectedIndex();
        Integer subdirectoryMode = this.ui.createAloneDirComboBox.getSelectedIndex();
        int filePostfixIndex = this.ui.filePostfixComboBox.getSelectedIndex();
        String filePostfixMode;
        // getSelectedIndex is -1 when the editable combo holds typed text matching no entry; then
        // the typed text becomes the mode, otherwise the index is passed as a string such as "0".
        if (filePostfixIndex >= 0) {
            filePostfixMode = String.valueOf(filePostfixIndex);
        } else {
            filePostfixMode = this.ui.filePostfixComboBox.getEditor().getItem().toString();
        }

        if (StringUtils.isBlank(templateName)) {
            JOptionPane.showMessageDialog(this.ui, "请选择自定义模块文件！",
                    "提示消息", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Blank or non-positive input gives 0, and text Integer.valueOf cannot parse keeps
        // AppConfig.customColumnThreshold. Any other number is used as typed: "8" gives 8, "-3"
        // gives 0, "abc" gives the configured value (5 when unset).
        int tableColumn = AppConfig.customColumnThreshold;
        try {
            if (StringUtils.isBlank(pageSize)) {
                tableColumn = 0;
            } else {
                tableColumn = Integer.valueOf(pageSize);
            }
            if (tableColumn <= 0) {
                tableColumn = 0;
            }
        } catch (Exception e) {
            tableColumn = AppConfig.customColumnThreshold;
        }

        CodeGenerator codeGenerator = new CodeGenerator();
        codeGenerator.setTableAliasType(tableAliasType);
        codeGenerator.setPageSize(tableColumn);
        codeGenerator.setIncludeFields(includeFields);
        codeGenerator.setIgnoreFields(ignoreFields);
        codeGenerator.setDictTypeKeywords(dictTypeFields);
        codeGenerator.setMultiLineTypeKeywords(multiLineFields);
        codeGenerator.setModuleName(customModuleName);
        codeGenerator.setFileExtension(fileExtName);
        codeGenerator.setFilePostfixMode(filePostfixMode);
        codeGenerator.setNamingHumpMode(namingHumpMode);
        codeGenerator.setSubdirectoryMode(subdirectoryMode);

        // The template name goes to the task separately from the fully configured generator.
        BackgroundTasks.execute(new GenerateCustomTask(this, templateName, codeGenerator));
    }

    /**
     * 获取ui
     *
     * @return ui
     */
    private TableGoUI getUi() {
        return this.ui;
    }

    /**
     * 设置ui
     *
     * @param ui ui
     */
    public final void setUi(TableGoUI ui) {
        this.ui = ui;
    }
}
