package app.codegen2;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;

import app.codegen.config.CodegenConstants;

/**
 * 加载应用目录下的数据源配置 dbConfig.xml
 */
final class DocumentLoader {

    /**
     * Returns null when the file cannot be read; the cause goes to the error log. With
     * copyDefault a missing file is first copied from the bundled default.
     */
    static Document load(boolean copyDefault) {
        try {
            File file = new File(CodegenConstants.appHomeDir + "dbConfig.xml");
            if (copyDefault && !file.exists()) {
                InputStream in = DocumentLoader.class.getClassLoader().getResourceAsStream("dbConfig.xml");
                try {
                    FileUtils.copyInputStreamToFile(in, file);
                } finally {
                    in.close();
                }
            }
            return new SAXReader().read(file);
        } catch (Exception e) {
            CodegenUtils.logError(e);
            return null;
        }
    }
}
