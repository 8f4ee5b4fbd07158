/*
 * Generates Bean files through BeanGenerator on the pool that GenerateTask opened, and hands the
 * generator's table count back to GenerateTask for its report.
 */
package app.codegen2;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;

import app.codegen.BeanGenerator;
import app.codegen.config.CodegenConstants;
import bean.ComboBoxBean;
import bean.ParameterBean;

/**
 * 生成Bean：用户模板（应用目录ftl/）或所选标准模板
 */
final class GenerateBeanTask extends GenerateTask {

    GenerateBeanTask(DocController owner) {
        super(owner);
    }

    @Override
    int generate(ParameterBean parameter, DataSource pool) {
        BeanGenerator generator;
        // A user template is used only when its option is on and a non-blank name is set;
        // otherwise the code of the standard template combo's selected item is used, so that combo
        // must hold ComboBoxBean items.
        if (parameter.getUserTemplateSelect() && StringUtils.isNotBlank(parameter.getUserTemplateName())) {
            generator = new BeanGenerator(parameter, parameter.getUserTemplateName(), CodegenConstants.ftlDir);
        } else {
            ComboBoxBean template = (ComboBoxBean) owner.ui.standardTemplateComboBox.getSelectedItem();
            generator = new BeanGenerator(parameter, template.code);
        }
        return generator.generateBeans(pool);
    }
}
