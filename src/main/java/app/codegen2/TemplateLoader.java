/*
 * Loads FreeMarker templates from the classpath or from a directory and renders them to strings.
 * Each load builds a fresh UTF-8 configuration, so nothing is cached between calls. Every failure
 * is rethrown as a RuntimeException carrying the cause's message.
 */
package app.codegen2;

import java.io.File;
import java.io.StringWriter;
import java.util.Map;

import freemarker.template.Configuration;
import freemarker.template.Template;

/**
 * FreeMarker模板加载与渲染，统一使用UTF-8
 */
public final class TemplateLoader {

    /**
     * 从classpath加载模板，如 loadTemplate("myBatis.ftl", "/ftl/")
     */
    public static Template loadTemplate(String templateName, String classpathDir) {
        Configuration cfg = createConfiguration();
        // A leading slash makes the directory absolute on the classpath instead of relative to
        // this class's package.
        cfg.setClassForTemplateLoading(TemplateLoader.class, classpathDir);
        return getTemplate(cfg, templateName);
    }

    /**
     * 从文件目录加载模板
     */
    public static Template loadTemplateFromDir(String templateName, String dir) {
        Configuration cfg = createConfiguration();
        try {
            // Fails here when the directory does not exist.
            cfg.setDirectoryForTemplateLoading(new File(dir));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return getTemplate(cfg, templateName);
    }

    public static String renderToString(Template template, Map data) {
        StringWriter out = new StringWriter();
        try {
            // Output is collected entirely in memory, and a template error throws before any text
            // is returned.
            template.process(data, out);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return out.toString();
    }

    private static Configuration createConfiguration() {
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_32);
        cfg.setDefaultEncoding("UTF-8");
        return cfg;
    }

    private static Template getTemplate(Configuration cfg, String templateName) {
        try {
            // The encoding is passed explicitly for this template as well as being set as the
            // default.
            return cfg.getTemplate(templateName, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
