/*
 * Renders the chosen custom template through the given CodeGenerator on the pool that GenerateTask
 * opened, and returns its table count.
 */
package app.codegen2;

import javax.sql.DataSource;

import app.codegen.CodeGenerator;
import bean.ParameterBean;

/**
 * 用自定义模板生成文件，输出到应用目录CustomFile/
 */
final class GenerateCustomTask extends GenerateTask {
    private final String templateName;
    private final CodeGenerator codeGenerator;

    GenerateCustomTask(DocController owner, String templateName, CodeGenerator codeGenerator) {
        super(owner);
        this.templateName = templateName;
        this.codeGenerator = codeGenerator;
    }

    @Override
    int generate(ParameterBean parameter, DataSource pool) {
        // The template name is set on the generator right before generate, so it renders with this
        // task's template.
        codeGenerator.setTemplateName(templateName);
        return codeGenerator.generate(parameter, pool);
    }
}
