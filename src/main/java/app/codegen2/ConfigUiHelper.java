/*
 * Static helpers for a Swing code-generator configuration screen, with every widget passed in as a
 * parameter. initComboBoxes loads fixed items into the combo boxes, and the position of each item
 * is the numeric code that fillUiFromBean selects and readBeanFromUi stores back, so
 * initComboBoxes must run before those two. The two bean methods map a ParameterBean onto the
 * widgets and read it back, using AppConfig statics as defaults and as the source of values the
 * screen does not edit. buildDatabaseBean, testDataSource and loadTableRows form a chain:
 * connection fields become a DatabaseBean, which becomes a tested DataSource, which yields the
 * numbered table rows for a selection table.
 */
package app.codegen2;

import bean.ComboBoxBean;
import bean.DatabaseBean;
import bean.ParamConfigComponent;
import bean.ParameterBean;

import app.codegen.config.CodegenConstants;
import app.codegen.config.DbTypeRegistry;

import java.awt.Component;
import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.sql.DataSource;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.commons.lang.StringUtils;

import ui.TableGoUI;

/**
 * 配置界面的辅助方法集合：
 *  <ul>
 *    <li>initComboBoxes  —— 下拉框内容初始化</li>
 *    <li>validateParamFields —— 参数校验（连接参数 + Bean 后缀与类型组合校验）</li>
 *    <li>fillUiFromBean / readBeanFromUi —— ParameterBean ↔ UI 的双向转换</li>
 *    <li>buildDatabaseBean —— 把界面的当前选择翻译成 DatabaseBean</li>
 *    <li>fillUserTemplates —— 用模板文件列表填充 userTemplateComboBox</li>
 *    <li>其他零散辅助：外观列表、打开目录菜单、数据源测试、按钮 Timer 等</li>
 *  </ul>
 *
 * <p>所有 UI 字段以参数形式传入。</p>
 */
public final class ConfigUiHelper {

    // ==================================================================================
    //                        ComboBox 初始化
    // ==================================================================================

    /**
     * 初始化配置界面使用的下拉框内容。
     *
     * @param pc   参数配置组件容器（必传）
     * @param main 主界面实例，用于访问其下拉框（可为 null，为 null 时跳过这部分）
     */
    public static void initComboBoxes(ParamConfigComponent pc, TableGoUI main) {
        // === 字段结构 ===
        pc.schemaComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"", "dbName", "dbUsername"}));
        // The positions of these three entries are the toUpperCase codes: 0 upper, 1 lower, 2
        // unchanged. fillUiFromBean selects by that index, readBeanFromUi stores the selected
        // index, and loadTableRows applies 0 and 1 to table names. addItem appends, so a second
        // call would add these items again, while the combos filled with setModel are replaced.
        pc.toUpperComboBox.addItem("统一大写");
        pc.toUpperComboBox.addItem("统一小写");
        pc.toUpperComboBox.addItem("不做处理");

        // === Bean 后缀、类型与模板 ===
        pc.postfixComboBox.addItem(new ComboBoxBean("", ""));
        // Each ComboBoxBean pairs a code with a label. fillUiFromBean maps the codes, in this
        // order, to indexes 1 to 7, with the empty entry at 0. The labels join names with 和, which
        // the validation and read code turn back into commas.
        pc.postfixComboBox.addItem(new ComboBoxBean("Entity,VO", "Entity和VO"));
        pc.postfixComboBox.addItem(new ComboBoxBean("Entity,DTO", "Entity和DTO"));
        pc.postfixComboBox.addItem(new ComboBoxBean("Entity", "Entity"));
        pc.postfixComboBox.addItem(new ComboBoxBean("DTO", "DTO"));
        pc.postfixComboBox.addItem(new ComboBoxBean("VO", "VO"));
        pc.postfixComboBox.addItem(new ComboBoxBean("BO", "BO"));
        pc.postfixComboBox.addItem(new ComboBoxBean("PO", "PO"));

        // The index order matters: fillUiFromBean selects 0 for a blank or "jpa,java" bean type, 1
        // for "jpa" and 2 for "java". validateParamFields and readBeanFromUi read the selected
        // item's code, so the selection must always be a ComboBoxBean.
        pc.typeComboBox.addItem(new ComboBoxBean("jpa,java", "JPA注释类型和普通类型"));
        pc.typeComboBox.addItem(new ComboBoxBean("jpa", "JPA注释类型"));
        pc.typeComboBox.addItem(new ComboBoxBean("java", "普通类型"));

        // The code holds a template file name, but only the selected index is saved, as a string,
        // by readBeanFromUi and restored by fillUiFromBean. Reordering these two items would
        // change which template a saved index selects.
        pc.standardTemplateComboBox.addItem(new ComboBoxBean("javaBeanTemplate.ftl", "Java标准模板"));
        pc.standardTemplateComboBox.addItem(new ComboBoxBean("C#BeanTemplate.ftl", "C#标准模板"));

        // Only the position in this list is saved, as entityBuildTactics, so inserting or
        // reordering entries changes the meaning of stored values.
        pc.entityBuildTacticsComboBox.setModel(new DefaultComboBoxModel<>(new String[]{
                "JPA注解在成员变量上有字段验证", "JPA注解在成员变量上无字段验证",
                "JPA注解在Getter方法上有字段验证", "JPA注解在Getter方法上无字段验证", "所有字段上均无Column注解"}));

        // As with the entity tactics above, the saved idBuildTactics value is this list's index.
        // For example, 0 means the first entry, 手动设置.
        pc.idBuildTacticsComboBox.setModel(new DefaultComboBoxModel<>(new String[]{
                "手动设置", "自动生成(strategy = \"uuid\")", "自动生成(strategy = \"uuid2\")",
                "自动生成(strategy = \"guid\")", "自动生成(strategy = \"native\")"}));

        // === 以下下拉框可能为 null，仅在存在时设置 ===
        if (pc.isDirNonstopComboBox != null) {
            // Index 1, 否, is the default. A ParameterBean later overrides it through
            // setSelectedIndex(obj.getIsDirNonstop()).
            pc.isDirNonstopComboBox.addItem("是");
            pc.isDirNonstopComboBox.addItem("否");
            pc.isDirNonstopComboBox.setSelectedIndex(1);
        }

        // Unlike the combo above, no default is set here, so the first added item, 是, becomes the
        // selection when the combo starts empty.
        if (pc.buildFieldRemarkComboBox != null) {
            pc.buildFieldRemarkComboBox.addItem("是");
            pc.buildFieldRemarkComboBox.addItem("否");
        }

        // setModel replaces any earlier contents. The entry order is the tableAlias code stored by
        // readBeanFromUi.
        if (pc.tableAliasComboBox != null) {
            pc.tableAliasComboBox.setModel(new DefaultComboBoxModel<>(new String[]{
                    "无", "表名单词首字母", "表名的驼峰命名", "一个单词用表名小写,多个单词用首字母"}));
        }

        // === 主界面的下拉框 ===
        if (main != null) {
            // fillUiFromBean maps these six extensions to indexes 0 to 5 in exactly this order.
            // Any other extension goes into the combo's editor as free text with no item selected.
            main.customExtNameComboBox.addItem(".txt");
            main.customExtNameComboBox.addItem(".java");
            main.customExtNameComboBox.addItem(".html");
            main.customExtNameComboBox.addItem(".jsp");
            main.customExtNameComboBox.addItem(".js");
            main.customExtNameComboBox.addItem(".xml");
            // Index 0 (empty) and index 1 are saved by readBeanFromUi as "0" and "1".
            // fillUiFromBean also accepts the label text itself for index 1.
            main.filePostfixComboBox.addItem("");
            main.filePostfixComboBox.addItem("根据模板文件名自动生成");
            main.fileFirstLetterComboBox.addItem("小写");
            main.fileFirstLetterComboBox.addItem("大写");
            // The default selection is 否 at index 1. The stored createAloneDir value is this
            // index.
            main.createAloneDirComboBox.addItem("是");
            main.createAloneDirComboBox.addItem("否");
            main.createAloneDirComboBox.setSelectedIndex(1);
        }
    }

    /**
     * 在后台执行数据库连接任务。
     */
    public static void startConnectTask(DatabaseBean dbBean, JButton button, Component parent) {
        // The connect work is handed to BackgroundTasks as a DatabaseConnectTask that holds the
        // button and the parent component, so this method returns without waiting for the
        // connection attempt.
        BackgroundTasks.submit(new DatabaseConnectTask(button, dbBean, parent));
    }

    // ==================================================================================
    //                        参数校验
    // ==================================================================================

    /**
     * 数据连接参数校验：IP/库名/端口/用户名 非空。
     *
     * @return 是否通过
     */
    public static boolean validateConnectionFields(final JTextField ipText,
                                                   final JTextField databaseText,
                                                   final JTextField portText,
                                                   final JTextField usernameText,
                                                   final Component parent) {
        // Passing null for both combo boxes makes validateParamFields stop after the four
        // non-blank checks and skip the postfix and type comparison.
        return validateParamFields(ipText, databaseText, portText, usernameText, null, null, parent);
    }

    /**
     * 参数校验：连接参数 + Bean 后缀与类型组合校验。
     *
     * @return 是否通过
     */
    public static boolean validateParamFields(final JTextField ipText,
                                              final JTextField databaseText,
                                              final JTextField portText,
                                              final JTextField usernameText,
                                              final JComboBox postfixComboBox,
                                              final JComboBox typeComboBox,
                                              final Component parent) {

        // All four texts are read up front. The checks then run in a fixed order: IP, database,
        // port, user. The first blank field gets a red border and a warning dialog, and false is
        // returned at once, so later fields keep whatever border they had.
        String ip = ipText.getText();
        String database = databaseText.getText();
        String port = portText.getText();
        String user = usernameText.getText();

        if (StringUtils.isBlank(ip)) {
            ipText.setBorder(CodegenConstants.redBorder);
            JOptionPane.showMessageDialog(parent, "IP地址不能为空！",
                    "参数验证", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // A field that passes is reset to the gray border. This clears the red mark left by an
        // earlier failed attempt once the user has filled it in.
        ipText.setBorder(CodegenConstants.grayBorder);

        if (StringUtils.isBlank(database)) {
            databaseText.setBorder(CodegenConstants.redBorder);
            JOptionPane.showMessageDialog(parent, "库名不能为空！",
                    "参数验证", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        databaseText.setBorder(CodegenConstants.grayBorder);

        if (StringUtils.isBlank(port)) {
            portText.setBorder(CodegenConstants.redBorder);
            JOptionPane.showMessageDialog(parent, "端口不能为空！",
                    "参数验证", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        portText.setBorder(CodegenConstants.grayBorder);

        if (StringUtils.isBlank(user)) {
            usernameText.setBorder(CodegenConstants.redBorder);
            JOptionPane.showMessageDialog(parent, "用户名不能为空！",
                    "参数验证", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        usernameText.setBorder(CodegenConstants.grayBorder);

        // postfix / type 组件不存在时跳过后缀-类型校验
        if (postfixComboBox == null || typeComboBox == null) {
            return true;
        }

        // 后缀/类型数量必须一致
        String postfix = postfixComboBox.getEditor().getItem().toString();
        // The postfix is taken from the editor text, not the selected item, so hand-typed values
        // are checked too. A label like "Entity和VO" becomes "Entity,VO" here.
        if (StringUtils.isNotBlank(postfix) && postfix.indexOf("和") != -1) {
            postfix = postfix.replaceAll("和", ",");
        }
        // This cast requires the type combo's selection to be a ComboBoxBean. A null selection
        // would fail on reading code.
        String type = ((ComboBoxBean) typeComboBox.getSelectedItem()).code;

        String[] postfixArr = null;
        if (StringUtils.isNotBlank(postfix)) {
            // Whitespace is stripped before the split, so "Entity, VO" yields ["Entity", "VO"]. A
            // blank postfix leaves postfixArr null, and the count check below is skipped.
            postfixArr = postfix.replaceAll("\\s", "").replaceAll("和", ",").split(",");
        }
        // Each postfix must pair with one type. For example, postfix "Entity,VO" (2) with type
        // "jpa,java" (2) passes, while postfix "Entity" (1) with "jpa,java" (2) fails with the
        // dialog below.
        String[] typeArr = type.split(",");
        if (postfixArr != null && postfixArr.length != typeArr.length) {
            JOptionPane.showMessageDialog(parent, "在配置转换参数时，Bean的后缀和Bean的类型设置的数量不一致！",
                    "参数验证", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * 为 IP/库名/端口/用户名四个字段安装"非空校验 Verifier"。
     */
    public static void installInputVerifiers(final JTextField ipText, final JTextField databaseText,
                                             final JTextField portText, final JTextField userNameText) {
        // Each field gets its own verifier carrying the message for that field. The texts match
        // the dialog messages used by validateParamFields.
        ipText.setInputVerifier(createInputVerifier("IP地址不能为空！"));
        databaseText.setInputVerifier(createInputVerifier("库名不能为空！"));
        portText.setInputVerifier(createInputVerifier("端口不能为空！"));
        userNameText.setInputVerifier(createInputVerifier("用户名不能为空！"));
    }

    /**
     * A new NonEmptyInputVerifier is built for each call, so verifiers are not shared between
     * fields.
     */
    public static InputVerifier createInputVerifier(String message) {
        return new NonEmptyInputVerifier(message);
    }

    // ==================================================================================
    //                        外观与菜单
    // ==================================================================================

    /**
     * 可选外观列表：分组名 -> (外观名 -> LookAndFeel 类名)。
     */
    public static Map getLookAndFeelMap() {
        // TreeMap sorts both the group names and the look-and-feel names by natural String order.
        // Upper case sorts before lower case, so the groups come out as "JTattoo", "Java",
        // "Quaqua", "Substance". The map is returned untyped, so callers must cast its values.
        Map<String, Map<String, String>> lookAndFeelMap = new TreeMap<>();

        Map<String, String> javaMap = new TreeMap<>();
        javaMap.put("Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        javaMap.put("Windows Classic", "com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel");
        javaMap.put("Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel");
        javaMap.put("Metal", "javax.swing.plaf.metal.MetalLookAndFeel");
        lookAndFeelMap.put("Java", javaMap);

        // Inside a group, the key is the display name and the value is the fully qualified class
        // name to pass to the look-and-feel loader.
        Map<String, String> jtattooMap = new TreeMap<>();
        jtattooMap.put("Acryl", "com.jtattoo.plaf.acryl.AcrylLookAndFeel");
        jtattooMap.put("Aero", "com.jtattoo.plaf.aero.AeroLookAndFeel");
        jtattooMap.put("Aluminium", "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel");
        jtattooMap.put("Bernstein", "com.jtattoo.plaf.bernstein.BernsteinLookAndFeel");
        jtattooMap.put("Fast", "com.jtattoo.plaf.fast.FastLookAndFeel");
        jtattooMap.put("Graphite", "com.jtattoo.plaf.graphite.GraphiteLookAndFeel");
        jtattooMap.put("HiFi", "com.jtattoo.plaf.hifi.HiFiLookAndFeel");
        jtattooMap.put("Luna", "com.jtattoo.plaf.luna.LunaLookAndFeel");
        jtattooMap.put("McWin", "com.jtattoo.plaf.mcwin.McWinLookAndFeel");
        jtattooMap.put("Mint", "com.jtattoo.plaf.mint.MintLookAndFeel");
        jtattooMap.put("Noire", "com.jtattoo.plaf.noire.NoireLookAndFeel");
        jtattooMap.put("Smart", "com.jtattoo.plaf.smart.SmartLookAndFeel");
        jtattooMap.put("Texture", "com.jtattoo.plaf.texture.TextureLookAndFeel");
        lookAndFeelMap.put("JTattoo", jtattooMap);

        // Several display names here are shortened forms of their class names, such as "Business
        // Blue". Callers must therefore look up the value rather than derive the class from the
        // key.
        Map<String, String> substanceMap = new TreeMap<>();
        substanceMap.put("Business", "org.jvnet.substance.skin.SubstanceBusinessLookAndFeel");
        substanceMap.put("Business Blue", "org.jvnet.substance.skin.SubstanceBusinessBlueSteelLookAndFeel");
        substanceMap.put("Business Black", "org.jvnet.substance.skin.SubstanceBusinessBlackSteelLookAndFeel");
        substanceMap.put("Creme", "org.jvnet.substance.skin.SubstanceCremeLookAndFeel");
        substanceMap.put("Creme Coffee", "org.jvnet.substance.skin.SubstanceCremeCoffeeLookAndFeel");
        substanceMap.put("Sahara", "org.jvnet.substance.skin.SubstanceSaharaLookAndFeel");
        substanceMap.put("Moderate", "org.jvnet.substance.skin.SubstanceModerateLookAndFeel");
        substanceMap.put("Office Blue 2007", "org.jvnet.substance.skin.SubstanceOfficeBlue2007LookAndFeel");
        substanceMap.put("Office Silver 2007", "org.jvnet.substance.skin.SubstanceOfficeSilver2007LookAndFeel");
        substanceMap.put("Nebula", "org.jvnet.substance.skin.SubstanceNebulaLookAndFeel");
        substanceMap.put("Nebula Brick Wall", "org.jvnet.substance.skin.SubstanceNebulaBrickWallLookAndFeel");
        substanceMap.put("Autumn", "org.jvnet.substance.skin.SubstanceAutumnLookAndFeel");
        substanceMap.put("Mist Silver", "org.jvnet.substance.skin.SubstanceMistSilverLookAndFeel");
        substanceMap.put("Mist Aqua", "org.jvnet.substance.skin.SubstanceMistAquaLookAndFeel");
        substanceMap.put("Raven", "org.jvnet.substance.skin.SubstanceRavenLookAndFeel");
        substanceMap.put("Raven Graphite", "org.jvnet.substance.skin.SubstanceRavenGraphiteLookAndFeel");
        substanceMap.put("Raven Graphite Glass", "org.jvnet.substance.skin.SubstanceRavenGraphiteGlassLookAndFeel");
        substanceMap.put("Magma", "org.jvnet.substance.skin.SubstanceMagmaLookAndFeel");
        substanceMap.put("Challenger Deep", "org.jvnet.substance.skin.SubstanceChallengerDeepLookAndFeel");
        substanceMap.put("Emerald Dusk", "org.jvnet.substance.skin.SubstanceEmeraldDuskLookAndFeel");
        substanceMap.put("Green Magic", "org.jvnet.substance.skin.SubstanceGreenMagicLookAndFeel");
        substanceMap.put("Mango", "org.jvnet.substance.skin.SubstanceMangoLookAndFeel");
        substanceMap.put("Finding Nemo", "org.jvnet.substance.skin.SubstanceFindingNemoLookAndFeel");
        substanceMap.put("Field Of Wheat", "org.jvnet.substance.skin.SubstanceFieldOfWheatLookAndFeel");
        lookAndFeelMap.put("Substance", substanceMap);

        // A group with a single entry is still wrapped in its own map, so every value of the outer
        // map has the same shape.
        Map<String, String> quaquaMap = new TreeMap<>();
        quaquaMap.put("Quaqua", "ch.randelshofer.quaqua.QuaquaLookAndFeel");
        lookAndFeelMap.put("Quaqua", quaquaMap);

        return lookAndFeelMap;
    }

    /**
     * 构建"打开目录"弹出菜单，菜单项的 ActionCommand 为 "1"~"8"。
     */
    public static JPopupMenu createOpenDirMenu(Component parent) {
        // The parent must be a TableGoUI; any other component makes this cast throw
        // ClassCastException. The same object is passed to each listener both as main and as
        // parent.
        TableGoUI main = (TableGoUI) parent;
        // LinkedHashMap keeps insertion order, so the menu shows the items in the order written,
        // and the action commands run "1" to "8" from top to bottom.
        Map<String, String> menuMap = new LinkedHashMap<>();
        menuMap.put("打开JavaBean目录", "1");
        menuMap.put("打开Document目录", "2");
        menuMap.put("打开C#Bean目录", "3");
        menuMap.put("打开NewBean目录", "4");
        menuMap.put("打开MyBatis目录", "5");
        menuMap.put("打开自定义文件保存的目录", "6");
        menuMap.put("打开自定义的代码保存目录", "7");
        menuMap.put("打开当前应用程序所在目录", "8");

        JPopupMenu menu = new JPopupMenu();
        for (Map.Entry<String, String> entry : menuMap.entrySet()) {
            JMenuItem item = new JMenuItem(entry.getKey());
            item.setActionCommand(entry.getValue());
            // Each item gets its own OpenDirListener, which tells the items apart by the action
            // command set just above.
            item.addActionListener(new OpenDirListener(main, parent));
            menu.add(item);
        }
        return menu;
    }

    // ==================================================================================
    //                        ParameterBean ↔ UI 双向转换
    // ==================================================================================

    /**
     * 将 {@link ParameterBean} 的字段填入 UI。
     * <p>若 {@code obj} 为 null，则用 AppConfig 默认值填充。</p>
     *
     * @param main 可为 null（为 null 时跳过主界面部分的填充）
     * @see #readBeanFromUi
     */
    public static void fillUiFromBean(ParameterBean obj,
                                      ParamConfigComponent pc,
                                      TableGoUI main) {
        // A null bean means there is no saved configuration. Only the defaults held in AppConfig
        // are applied, and the method returns early without touching the remaining widgets.
        if (obj == null) {
            // === 从 AppConfig 填充默认值 ===
            if (main != null) {
                main.myBatisColumnThresholdText.setText(String.valueOf(AppConfig.myBatisColumnThreshold));
                main.myBatisColumnThresholdText.setCaretPosition(0);
                // The default list is a comma-separated string of list indexes, for example "0,2"
                // selects rows 0 and 2. There is no try block here, unlike the saved-bean path, so
                // each entry must parse as an integer.
                String[] split = AppConfig.myBatisCfgList.split(",");
                int[] myBatisCfgListArr = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    myBatisCfgListArr[i] = Integer.valueOf(split[i]);
                }
                main.myBatisCfgListBox.setSelectedIndices(myBatisCfgListArr);

                main.customColumnThresholdText.setText(String.valueOf(AppConfig.customColumnThreshold));
                main.customColumnThresholdText.setCaretPosition(0);
            }

            pc.prefixText.setText(AppConfig.tablePrefix);
            pc.prefixText.setCaretPosition(0);
            pc.compartText.setText(AppConfig.wordCompartFlag);
            pc.compartText.setCaretPosition(0);
            pc.fileExtNameText.setText(AppConfig.fileExtName);
            pc.fileExtNameText.setCaretPosition(0);
            pc.implementsClassText.setText(AppConfig.implementsClass);
            pc.implementsClassText.setCaretPosition(0);

            // Index 1 selects the "Entity,VO" entry as the default postfix, which relies on the
            // item order from initComboBoxes.
            pc.postfixComboBox.setSelectedIndex(1);
            pc.char1Text.setText(AppConfig.char1Type);
            pc.char1Text.setCaretPosition(0);
            pc.charText.setText(AppConfig.charType);
            pc.charText.setCaretPosition(0);
            pc.bigIntText.setText(AppConfig.bigintType);
            pc.bigIntText.setCaretPosition(0);
            pc.dateText.setText(AppConfig.dateType);
            pc.dateText.setCaretPosition(0);
            pc.timeText.setText(AppConfig.timeType);
            pc.timeText.setCaretPosition(0);
            pc.dateTimeText.setText(AppConfig.datetimeType);
            pc.dateTimeText.setCaretPosition(0);
            pc.timestampText.setText(AppConfig.timestampType);
            pc.timestampText.setCaretPosition(0);
            pc.booleanText.setText(AppConfig.booleanType);
            pc.booleanText.setCaretPosition(0);
            pc.clobText.setText(AppConfig.clobType);
            pc.clobText.setCaretPosition(0);
            pc.blobText.setText(AppConfig.blobType);
            pc.blobText.setCaretPosition(0);
            pc.moneyText.setText(AppConfig.moneyType);
            pc.moneyText.setCaretPosition(0);
            pc.number0Text.setText(AppConfig.number0Type);
            pc.number0Text.setCaretPosition(0);
            pc.numberText.setText(AppConfig.numberType);
            pc.numberText.setCaretPosition(0);
            pc.numeric0Text.setText(AppConfig.numeric0Type);
            pc.numeric0Text.setCaretPosition(0);
            pc.numericText.setText(AppConfig.numericType);
            pc.numericText.setCaretPosition(0);
            pc.decimal0Text.setText(AppConfig.decimal0Type);
            pc.decimal0Text.setCaretPosition(0);
            pc.decimalText.setText(AppConfig.decimalType);
            pc.decimalText.setCaretPosition(0);
            return;
        }

        // === 来自 ParameterBean 真实值 ===

        if (main != null) {
            // setCaretPosition(0) after each setText scrolls long values back to their start, so
            // the beginning of the text is visible in narrow fields.
            main.tablesText.setText(obj.getTables());
            main.tablesText.setCaretPosition(0);

            main.nameMatchText.setText(obj.getNameMatch());
            main.nameMatchText.setCaretPosition(0);

            main.excludeTablesText.setText(obj.getExcludeTables());
            main.excludeTablesText.setCaretPosition(0);

            main.excludeNameMatchText.setText(obj.getExcludeNameMatch());
            main.excludeNameMatchText.setCaretPosition(0);

            main.namespaceText.setText(obj.getNamespace());
            main.namespaceText.setCaretPosition(0);

            main.myBatisColumnThresholdText.setText(String.valueOf(obj.getMyBatisColumnThreshold()));
            main.myBatisColumnThresholdText.setCaretPosition(0);

            // A blank saved list leaves the current list selection untouched rather than clearing
            // it.
            String myBatisCfgListStr = obj.getMyBatisCfgList();
            if (StringUtils.isNotBlank(myBatisCfgListStr)) {
                String[] split = myBatisCfgListStr.split(",");
                int[] myBatisCfgListArr = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    try {
                        // An entry that fails to parse leaves 0 in its slot, because new int
                        // arrays are zero-filled. For example, "1,x,3" selects indexes 1, 0 and 3.
                        myBatisCfgListArr[i] = Integer.valueOf(split[i]);
                    } catch (Exception e) {
                        // 索引解析失败时跳过
                    }
                }
                main.myBatisCfgListBox.setSelectedIndices(myBatisCfgListArr);
            }

            main.customColumnThresholdText.setText(String.valueOf(obj.getCustomColumnThreshold()));
            main.customColumnThresholdText.setCaretPosition(0);

            main.customTemplateText.setText(obj.getCustomTemplate());
            main.customTemplateText.setCaretPosition(0);

            main.includeFieldText.setText(obj.getIncludeField());
            main.includeFieldText.setCaretPosition(0);

            main.excludeFieldText.setText(obj.getExcludeField());
            main.excludeFieldText.setCaretPosition(0);

            main.remakeMatchDictText.setText(obj.getRemakeMatchDict());
            main.remakeMatchDictText.setCaretPosition(0);

            main.remakeMatchMultiText.setText(obj.getRemakeMatchMulti());
            main.remakeMatchMultiText.setCaretPosition(0);

            main.moduleNameText.setText(obj.getModuleName());
            main.moduleNameText.setCaretPosition(0);

            // customExtName
            String customExtName = obj.getCustomExtName();
            // The value is trimmed only when non-blank, so a null stays null and goes to the blank
            // branch below without a NullPointerException.
            if (StringUtils.isNotBlank(customExtName)) {
                customExtName = customExtName.trim();
            }
            if (StringUtils.isBlank(customExtName)) {
                // Index -1 clears the selection, and the editor is set to "" so that no stale text
                // remains in the editable combo.
                main.customExtNameComboBox.setSelectedIndex(-1);
                main.customExtNameComboBox.getEditor().setItem("");
            } else if (customExtName.equals(".txt")) {
                main.customExtNameComboBox.setSelectedIndex(0);
            } else if (customExtName.equals(".java")) {
                main.customExtNameComboBox.setSelectedIndex(1);
            } else if (customExtName.equals(".html")) {
                main.customExtNameComboBox.setSelectedIndex(2);
            } else if (customExtName.equals(".jsp")) {
                main.customExtNameComboBox.setSelectedIndex(3);
            } else if (customExtName.equals(".js")) {
                main.customExtNameComboBox.setSelectedIndex(4);
            } else if (customExtName.equals(".xml")) {
                main.customExtNameComboBox.setSelectedIndex(5);
            } else {
                // Any unrecognised extension is shown as free text in the editor. readBeanFromUi
                // reads the editor text back, so such a value round-trips unchanged.
                main.customExtNameComboBox.setSelectedIndex(-1);
                main.customExtNameComboBox.getEditor().setItem(customExtName);
            }

            // filePostfix
            String filePostfix = obj.getFilePostfix();
            if (StringUtils.isNotBlank(filePostfix)) {
                filePostfix = filePostfix.trim();
            }
            // readBeanFromUi stores the selected index as "0" or "1", and typed text otherwise.
            // For example, "1" and the label text both select index 1, and "Dao" is placed in the
            // editor.
            if (StringUtils.isBlank(filePostfix) || filePostfix.equals("0")) {
                main.filePostfixComboBox.setSelectedIndex(0);
            } else if (filePostfix.equals("1")) {
                main.filePostfixComboBox.setSelectedIndex(1);
            } else if (filePostfix.equals("根据模板文件名自动生成")) {
                main.filePostfixComboBox.setSelectedIndex(1);
            } else {
                main.filePostfixComboBox.setSelectedIndex(-1);
                main.filePostfixComboBox.getEditor().setItem(filePostfix);
            }

            // fileFirstLetter
            try {
                // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1
                // or past the last item. The catch keeps the current selection in that case.
                main.fileFirstLetterComboBox.setSelectedIndex(obj.getFileFirstLetter());
            } catch (Exception e) {
                // ignore
            }

            // createAloneDir
            try {
                // Same guard as for fileFirstLetter: an out-of-range saved index leaves the
                // default selection, 否, in place.
                main.createAloneDirComboBox.setSelectedIndex(obj.getCreateAloneDir());
            } catch (Exception e) {
                // ignore
            }
        }

        pc.pathText.setText(obj.getFileSavePath());
        pc.pathText.setCaretPosition(0);

        pc.packageText.setText(obj.getPackagePath());
        pc.packageText.setCaretPosition(0);

        pc.prefixText.setText(obj.getTablePrefix());
        pc.prefixText.setCaretPosition(0);

        pc.compartText.setText(obj.getWordCompartFlag());
        pc.compartText.setCaretPosition(0);

        // toUpperCase
        try {
            // A null toUpperCase skips the call and keeps the current selection. An out-of-range
            // value is caught below in the same way.
            Integer toUpperCase = obj.getToUpperCase();
            if (toUpperCase != null) {
                pc.toUpperComboBox.setSelectedIndex(toUpperCase);
            }
        } catch (Exception e) {
            // ignore
        }

        // schema
        String schema = obj.getSchema();
        if (StringUtils.isNotBlank(schema)) {
            schema = schema.trim();
        }
        // The schema match ignores case, so "DBNAME" selects index 1. Any other non-blank value is
        // placed in the editor as typed text.
        if (StringUtils.isBlank(schema)) {
            pc.schemaComboBox.setSelectedIndex(0);
        } else if (schema.equalsIgnoreCase("dbName")) {
            pc.schemaComboBox.setSelectedIndex(1);
        } else if (schema.equalsIgnoreCase("dbUsername")) {
            pc.schemaComboBox.setSelectedIndex(2);
        } else {
            pc.schemaComboBox.setSelectedIndex(-1);
            pc.schemaComboBox.getEditor().setItem(schema);
        }

        // beanPostfix
        String beanPostfix = obj.getBeanPostfix();
        if (StringUtils.isNotBlank(beanPostfix)) {
            beanPostfix = beanPostfix.trim();
        }
        // The saved postfix uses commas, as written by readBeanFromUi, so it is compared with the
        // comma codes, not the 和 labels.
        if (StringUtils.isBlank(beanPostfix)) {
            pc.postfixComboBox.setSelectedIndex(0);
        } else if (beanPostfix.equals("Entity,VO")) {
            pc.postfixComboBox.setSelectedIndex(1);
        } else if (beanPostfix.equals("Entity,DTO")) {
            pc.postfixComboBox.setSelectedIndex(2);
        } else if (beanPostfix.equals("Entity")) {
            pc.postfixComboBox.setSelectedIndex(3);
        } else if (beanPostfix.equals("DTO")) {
            pc.postfixComboBox.setSelectedIndex(4);
        } else if (beanPostfix.equals("VO")) {
            pc.postfixComboBox.setSelectedIndex(5);
        } else if (beanPostfix.equals("BO")) {
            pc.postfixComboBox.setSelectedIndex(6);
        } else if (beanPostfix.equals("PO")) {
            pc.postfixComboBox.setSelectedIndex(7);
        } else {
            pc.postfixComboBox.setSelectedIndex(-1);
            pc.postfixComboBox.getEditor().setItem(beanPostfix);
        }

        // beanType
        String beanType = obj.getBeanType();
        if (StringUtils.isNotBlank(beanType)) {
            beanType = beanType.trim();
        }
        // Blank and "jpa,java" both select index 0. A value matching none of the three cases
        // leaves the type combo's current selection as it is.
        if (StringUtils.isBlank(beanType)) {
            pc.typeComboBox.setSelectedIndex(0);
        } else if (beanType.equalsIgnoreCase("jpa,java")) {
            pc.typeComboBox.setSelectedIndex(0);
        } else if (beanType.equalsIgnoreCase("jpa")) {
            pc.typeComboBox.setSelectedIndex(1);
        } else if (beanType.equalsIgnoreCase("java")) {
            pc.typeComboBox.setSelectedIndex(2);
        }

        // entityAnnotation
        pc.entityAnnotationText.setText(obj.getEntityAnnotation());
        pc.entityAnnotationText.setCaretPosition(0);

        // fileExtName
        pc.fileExtNameText.setText(obj.getFileExtName());
        pc.fileExtNameText.setCaretPosition(0);

        // extendsClass
        pc.extendsClassText.setText(obj.getExtendsClass());
        pc.extendsClassText.setCaretPosition(0);

        // implementsClass
        pc.implementsClassText.setText(obj.getImplementsClass());
        pc.implementsClassText.setCaretPosition(0);

        // ignoreField
        pc.ignoreFieldTextArea.setText(obj.getIgnoreField());
        pc.ignoreFieldTextArea.setCaretPosition(0);

        // inputPackage
        pc.inputPackageTextArea.setText(obj.getInputPackage());
        pc.inputPackageTextArea.setCaretPosition(0);

        // removePackage
        pc.removePackageTextArea.setText(obj.getRemovePackage());
        pc.removePackageTextArea.setCaretPosition(0);

        // standardTemplate
        try {
            // The index is stored as a string. readBeanFromUi writes "" when a user template was
            // chosen, which makes Integer.valueOf throw, so the standard template selection stays
            // unchanged.
            pc.standardTemplateComboBox.setSelectedIndex(Integer.valueOf(obj.getStandardTemplateSelectIndex()));
        } catch (Exception e) {
            // ignore
        }

        // entityBuildTactics
        try {
            // The saved value is the entity tactics list index. An out-of-range or null value is
            // swallowed, and the previous selection stays.
            pc.entityBuildTacticsComboBox.setSelectedIndex(obj.getEntityBuildTactics());
        } catch (Exception e) {
            // ignore
        }

        // idBuildTactics
        try {
            // Same handling as entity tactics, for the id tactics index.
            pc.idBuildTacticsComboBox.setSelectedIndex(obj.getIdBuildTactics());
        } catch (Exception e) {
            // ignore
        }

        // isDirNonstop（下拉框可能为 null，异常被忽略）
        try {
            pc.isDirNonstopComboBox.setSelectedIndex(obj.getIsDirNonstop());
        } catch (Exception e) {
            // ignore
        }

        // buildFieldRemark
        try {
            // No null check is done here. A missing combo or a bad index both end in the catch.
            pc.buildFieldRemarkComboBox.setSelectedIndex(obj.getBuildFieldRemark());
        } catch (Exception e) {
            // ignore
        }

        // tableAlias
        try {
            // tableAlias is saved as the list index by readBeanFromUi, or as null when the combo
            // is absent. Both the null and the out-of-range cases are absorbed here.
            pc.tableAliasComboBox.setSelectedIndex(obj.getTableAlias());
        } catch (Exception e) {
            // ignore
        }

        // isDefaultExtName：false 且 fileExtName 非空 -> 自定义后缀
        Boolean isDefaultExtName = obj.getIsDefaultExtName();
        // Only an explicit false together with a non-blank extension selects the custom radio. For
        // example, false with ".txt" makes the text editable and selects otherRadio, while false
        // with a blank extension still falls back to the default radio.
        if (isDefaultExtName == null || isDefaultExtName || StringUtils.isBlank(obj.getFileExtName())) {
            pc.defaultExtNameRadio.setSelected(true);
        } else {
            pc.fileExtNameText.setEditable(true);
            pc.otherExtNameRadio.setSelected(true);
        }

        // Java 类型配置
        pc.char1Text.setText(obj.getChar1Type());
        pc.char1Text.setCaretPosition(0);

        pc.charText.setText(obj.getCharType());
        pc.charText.setCaretPosition(0);

        pc.bigIntText.setText(obj.getBigIntType());
        pc.bigIntText.setCaretPosition(0);

        pc.dateText.setText(obj.getDateType());
        pc.dateText.setCaretPosition(0);

        pc.timeText.setText(obj.getTimeType());
        pc.timeText.setCaretPosition(0);

        pc.dateTimeText.setText(obj.getDateTimeType());
        pc.dateTimeText.setCaretPosition(0);

        pc.timestampText.setText(obj.getTimestampType());
        pc.timestampText.setCaretPosition(0);

        pc.booleanText.setText(obj.getBooleanType());
        pc.booleanText.setCaretPosition(0);

        pc.clobText.setText(obj.getClobType());
        pc.clobText.setCaretPosition(0);

        pc.blobText.setText(obj.getBlobType());
        pc.blobText.setCaretPosition(0);

        pc.moneyText.setText(obj.getMoneyType());
        pc.moneyText.setCaretPosition(0);

        pc.number0Text.setText(obj.getNumber0Type());
        pc.number0Text.setCaretPosition(0);

        pc.numberText.setText(obj.getNumberType());
        pc.numberText.setCaretPosition(0);

        pc.numeric0Text.setText(obj.getNumeric0Type());
        pc.numeric0Text.setCaretPosition(0);

        pc.numericText.setText(obj.getNumericType());
        pc.numericText.setCaretPosition(0);

        pc.decimal0Text.setText(obj.getDecimal0Type());
        pc.decimal0Text.setCaretPosition(0);

        pc.decimalText.setText(obj.getDecimalType());
        pc.decimalText.setCaretPosition(0);

        // dateAnnotation
        pc.dateAnnotationText.setText(obj.getDateAnnotation());
        pc.dateAnnotationText.setCaretPosition(0);

        // fileRemark（文本域可能为 null）
        if (pc.fileRemarkTextArea != null) {
            pc.fileRemarkTextArea.setText(obj.getFileRemark());
            pc.fileRemarkTextArea.setCaretPosition(0);
        }
        // classRemark（文本域可能为 null）
        if (pc.classRemarkTextArea != null) {
            pc.classRemarkTextArea.setText(obj.getClassRemark());
            pc.classRemarkTextArea.setCaretPosition(0);
        }
    }

    /**
     * 把 UI 的当前值装入新的 {@link ParameterBean}。
     * <p>showInfo 与多线程相关参数从 {@code previous} 沿用；{@code previous} 为 null 时多线程参数取 AppConfig 默认值。</p>
     */
    public static ParameterBean readBeanFromUi(ParameterBean previous,
                                               ParamConfigComponent pc,
                                               TableGoUI main) {
        // A fresh bean is built on every call. Fields that the UI does not cover keep the bean's
        // own defaults, apart from the AppConfig values and the previous-bean values copied below.
        ParameterBean bean = new ParameterBean();

        String tables, nameMatch, excludeTables, excludeNameMatch, namespace, myBatisColumnThreshold;
        String customTemplate, includeField, excludeField, remakeMatchDict, remakeMatchMulti;
        String moduleName, customExtName, customColumnThreshold, filePostfix;
        int fileFirstLetter, createAloneDir;
        StringBuffer myBatisCfgList = new StringBuffer();

        // Without main, none of the main-screen fields are set on the bean, so they keep
        // ParameterBean's defaults.
        if (main != null) {
            tables = main.tablesText.getText();
            nameMatch = main.nameMatchText.getText();
            excludeTables = main.excludeTablesText.getText();
            excludeNameMatch = main.excludeNameMatchText.getText();
            namespace = main.namespaceText.getText();
            myBatisColumnThreshold = main.myBatisColumnThresholdText.getText();
            customColumnThreshold = main.customColumnThresholdText.getText();
            customTemplate = main.customTemplateText.getText();
            includeField = main.includeFieldText.getText();
            excludeField = main.excludeFieldText.getText();
            remakeMatchDict = main.remakeMatchDictText.getText();
            remakeMatchMulti = main.remakeMatchMultiText.getText();
            moduleName = main.moduleNameText.getText();
            // The editor text is stored, not the index. This keeps typed extensions, and
            // fillUiFromBean maps the six known extensions back to their indexes.
            customExtName = main.customExtNameComboBox.getEditor().getItem().toString();
            fileFirstLetter = main.fileFirstLetterComboBox.getSelectedIndex();
            createAloneDir = main.createAloneDirComboBox.getSelectedIndex();

            // A selected item is saved by position, "0" or "1". Typed text, which has index -1, is
            // saved as the text itself. fillUiFromBean accepts both forms.
            int index = main.filePostfixComboBox.getSelectedIndex();
            if (index >= 0) {
                filePostfix = String.valueOf(index);
            } else {
                filePostfix = main.filePostfixComboBox.getEditor().getItem().toString();
            }

            int[] myBatisCfgListArr = main.myBatisCfgListBox.getSelectedIndices();
            for (int i = 0; i < myBatisCfgListArr.length; i++) {
                // The selected indexes are joined with commas and no trailing comma. For example,
                // selections {0, 2, 3} become "0,2,3", the same format fillUiFromBean splits.
                if (i < myBatisCfgListArr.length - 1) {
                    myBatisCfgList.append(myBatisCfgListArr[i] + ",");
                } else {
                    myBatisCfgList.append(myBatisCfgListArr[i]);
                }
            }

            try {
                // Non-numeric or empty threshold text makes Integer.valueOf throw. The catch
                // leaves the bean's default threshold in place.
                bean.setMyBatisColumnThreshold(Integer.valueOf(myBatisColumnThreshold));
            } catch (Exception e) {
                // ignore
            }
            try {
                bean.setCustomColumnThreshold(Integer.valueOf(customColumnThreshold));
            } catch (Exception e) {
                // ignore
            }

            bean.setTables(tables);
            bean.setNameMatch(nameMatch);
            bean.setExcludeTables(excludeTables);
            bean.setExcludeNameMatch(excludeNameMatch);
            bean.setNamespace(namespace);
            bean.setCustomTemplate(customTemplate);
            bean.setIncludeField(includeField);
            bean.setExcludeField(excludeField);
            bean.setRemakeMatchDict(remakeMatchDict);
            bean.setRemakeMatchMulti(remakeMatchMulti);
            bean.setModuleName(moduleName);
            bean.setCustomExtName(customExtName);
            bean.setFilePostfix(filePostfix);
            bean.setFileFirstLetter(fileFirstLetter);
            bean.setCreateAloneDir(createAloneDir);
            bean.setMyBatisCfgList(myBatisCfgList.toString());
        }

        // 字段结构
        String pathText = CodegenUtils.normalizeDirPath(pc.pathText.getText());
        String packageText = pc.packageText.getText();
        String prefixText = pc.prefixText.getText();
        String compartText = pc.compartText.getText();

        // Java标准类型
        // The cast requires a ComboBoxBean to be selected in typeComboBox.
        String javaStandardType = ((ComboBoxBean) pc.typeComboBox.getSelectedItem()).code;

        String entityAnnotationText = pc.entityAnnotationText.getText();
        // The schema is read from the editor, so a typed schema is kept. It is trimmed, with blank
        // turned into "", when set on the bean below.
        String schemaText = pc.schemaComboBox.getEditor().getItem().toString();

        // Indexes are stored directly. -1 means no selection, which fillUiFromBean's catch then
        // ignores on restore.
        int entityBuildTactics = pc.entityBuildTacticsComboBox.getSelectedIndex();
        int idBuildTactics = pc.idBuildTacticsComboBox.getSelectedIndex();
        boolean isDefaultExtName = pc.defaultExtNameRadio.isSelected();
        String fileExtNameText = pc.fileExtNameText.getText();

        String extendsClassText = pc.extendsClassText.getText();
        String implementsClassText = pc.implementsClassText.getText();
        String ignoreField = pc.ignoreFieldTextArea.getText();
        String inputPackage = pc.inputPackageTextArea.getText();
        String removePackage = pc.removePackageTextArea.getText();

        // Boxing the index into Integer lets toUpperCase share the nullable type used by
        // isDirNonstop and buildFieldRemark, which stay null when their combo is absent.
        Integer toUpperCase = pc.toUpperComboBox.getSelectedIndex();
        Integer isDirNonstop = null;
        if (pc.isDirNonstopComboBox != null) {
            isDirNonstop = pc.isDirNonstopComboBox.getSelectedIndex();
        }
        Integer buildFieldRemark = null;
        if (pc.buildFieldRemarkComboBox != null) {
            buildFieldRemark = pc.buildFieldRemarkComboBox.getSelectedIndex();
        }
        // As in validateParamFields, 和 in the label text is turned into a comma. For example,
        // "Entity和DTO" is saved as "Entity,DTO", which fillUiFromBean maps back to index 2.
        String beanPostfix = pc.postfixComboBox.getEditor().getItem().toString();
        if (StringUtils.isNotBlank(beanPostfix)) {
            int index = beanPostfix.indexOf("和");
            if (index != -1) {
                beanPostfix = beanPostfix.replaceAll("和", ",");
            }
        }

        // showInfo is never read from the UI. It only comes from the previous bean, under the
        // condition noted below.
        String showInfo = "";
        if (previous != null) {
            showInfo = previous.getShowInfo();
            // showInfo is copied only when previous holds exactly "0". Any other value leaves the
            // new bean's default.
            if (StringUtils.isNotBlank(showInfo) && showInfo.equals("0")) {
                bean.setShowInfo(showInfo);
            }
        }

        Integer tableAlias = null;
        if (pc.tableAliasComboBox != null) {
            tableAlias = pc.tableAliasComboBox.getSelectedIndex();
        }

        bean.setFileSavePath(pathText);
        bean.setPackagePath(packageText);
        bean.setTablePrefix(prefixText);
        bean.setBeanPostfix(beanPostfix);
        bean.setWordCompartFlag(compartText);
        bean.setBeanType(javaStandardType);
        bean.setEntityAnnotation(entityAnnotationText);
        bean.setToUpperCase(toUpperCase);
        bean.setSchema(StringUtils.isNotBlank(schemaText) ? schemaText.trim() : "");
        bean.setEntityBuildTactics(entityBuildTactics);
        bean.setIdBuildTactics(idBuildTactics);
        bean.setFileExtName(fileExtNameText);
        bean.setIsDefaultExtName(isDefaultExtName);
        bean.setExtendsClass(extendsClassText);
        bean.setImplementsClass(implementsClassText);
        bean.setIgnoreField(ignoreField);
        bean.setInputPackage(inputPackage);
        bean.setRemovePackage(removePackage);
        bean.setIsDirNonstop(isDirNonstop);
        bean.setTableAlias(tableAlias);
        bean.setBuildFieldRemark(buildFieldRemark);

        // The standard template index is kept only while its radio is selected. Otherwise "" is
        // stored, and fillUiFromBean cannot parse it and leaves its combo unchanged.
        if (pc.standardTemplateRadio.isSelected()) {
            String standardTemplateSelectIndex = String.valueOf(pc.standardTemplateComboBox.getSelectedIndex());
            bean.setStandardTemplateSelectIndex(standardTemplateSelectIndex);
        } else {
            bean.setStandardTemplateSelectIndex("");
        }

        // The user template name is set only when the user radio is on and an item is selected.
        // The blank check below turns every other case, including a null name, into "".
        String userTemplateName = null;
        boolean isTemplate = pc.userTemplateRadio.isSelected();
        bean.setUserTemplateSelect(isTemplate);
        if (isTemplate && pc.userTemplateComboBox.getSelectedItem() != null) {
            // The combo holds the file name strings added by fillUserTemplates, which makes this
            // String cast hold.
            userTemplateName = (String) pc.userTemplateComboBox.getSelectedItem();
            bean.setUserTemplateName(userTemplateName);
        }
        if (StringUtils.isBlank(userTemplateName)) {
            bean.setUserTemplateName("");
        }

        // 取自 AppConfig 的参数
        bean.setAuthor(AppConfig.author);
        bean.setIsPrintBean(AppConfig.isPrintBean);
        bean.setIsBuildBean(AppConfig.isBuildBean);
        bean.setReturnRemarkFlag(AppConfig.returnRemarkFlag);

        // 多线程参数：无原参数时取配置默认值，否则沿用原参数
        if (previous == null) {
            bean.setIsOpeningMultiThread(AppConfig.isOpeningMultiThread);
            bean.setNewFixedThreadPool(AppConfig.newFixedThreadPool);
            bean.setUsingMultiThreadTableCount(AppConfig.usingMultiThreadTableCount);
            bean.setMultiThreadTimeout(AppConfig.multiThreadTimeout);
        } else {
            bean.setIsOpeningMultiThread(previous.getIsOpeningMultiThread());
            bean.setNewFixedThreadPool(previous.getNewFixedThreadPool());
            bean.setUsingMultiThreadTableCount(previous.getUsingMultiThreadTableCount());
            bean.setMultiThreadTimeout(previous.getMultiThreadTimeout());
        }

        // Java类型配置
        String char1TypeText = pc.char1Text.getText();
        String charTypeText = pc.charText.getText();
        String bigIntTypeText = pc.bigIntText.getText();
        String dateTypeText = pc.dateText.getText();
        String timeTypeText = pc.timeText.getText();
        String dateTimeTypeText = pc.dateTimeText.getText();
        String timestampTypeText = pc.timestampText.getText();
        String booleanTypeText = pc.booleanText.getText();
        String clobTypeText = pc.clobText.getText();
        String blobTypeText = pc.blobText.getText();
        String moneyTypeText = pc.moneyText.getText();
        String number0TypeText = pc.number0Text.getText();
        String numberTypeText = pc.numberText.getText();
        String numeric0TypeText = pc.numeric0Text.getText();
        String numericTypeText = pc.numericText.getText();
        String decimal0TypeText = pc.decimal0Text.getText();
        String decimalTypeText = pc.decimalText.getText();

        bean.setChar1Type(char1TypeText);
        bean.setCharType(charTypeText);
        bean.setBigIntType(bigIntTypeText);
        bean.setDateType(dateTypeText);
        bean.setTimeType(timeTypeText);
        bean.setDateTimeType(dateTimeTypeText);
        bean.setTimestampType(timestampTypeText);
        bean.setBooleanType(booleanTypeText);
        bean.setClobType(clobTypeText);
        bean.setBlobType(blobTypeText);
        bean.setMoneyType(moneyTypeText);
        bean.setNumber0Type(number0TypeText);
        bean.setNumberType(numberTypeText);
        bean.setNumeric0Type(numeric0TypeText);
        bean.setNumericType(numericTypeText);
        bean.setDecimal0Type(decimal0TypeText);
        bean.setDecimalType(decimalTypeText);

        String dateAnnotationText = pc.dateAnnotationText.getText();
        // A null text is stored as "", so the bean never holds null for the date annotation.
        bean.setDateAnnotation(dateAnnotationText == null ? "" : dateAnnotationText);

        // Java类文件备注说明（文本域可能为 null）
        if (pc.fileRemarkTextArea != null) {
            bean.setFileRemark(pc.fileRemarkTextArea.getText());
        }
        // Java类注释说明（文本域可能为 null）
        if (pc.classRemarkTextArea != null) {
            bean.setClassRemark(pc.classRemarkTextArea.getText());
        }

        return bean;
    }

    // ==================================================================================
    //                        DatabaseBean 构造
    // ==================================================================================

    /**
     * 按当前 main 的数据连接字段拼装出 {@link DatabaseBean}。
     */
    public static DatabaseBean buildDatabaseBean(TableGoUI main, DatabaseBean databaseBean) {
        // The combo shows display names. DbTypeRegistry maps them to the type key that prefixes
        // the database config properties. An unregistered name yields a null type.
        String selectDatabaseName = (String) main.dbTypeComboBox.getSelectedItem();
        String dbType = (String) DbTypeRegistry.displayNameToTypeMap.get(selectDatabaseName);

        String dataSourceName = (String) main.dbConfigComboBox.getSelectedItem();

        String ip = main.ipText.getText();
        String port = main.portText.getText();
        String database = main.dbNameText.getText();

        // A null or blank data source name is stored as "".
        if (StringUtils.isBlank(dataSourceName)) {
            dataSourceName = "";
        }

        DatabaseBean bean = new DatabaseBean();
        bean.setDbType(dbType);
        bean.setDbConfig(dataSourceName);
        bean.setIp(ip);
        bean.setPort(port);
        bean.setDbName(database);
        bean.setUsername(main.usernameText.getText());
        // getPassword returns a char array, and String.valueOf(char[]) builds the password text
        // from its characters.
        bean.setPassword(String.valueOf(main.passwordField.getPassword()));

        // With no earlier bean, the pool sizes come from AppConfig and the config from main.
        // Otherwise the pool sizes are carried over from databaseBean and the config is opened
        // through CodegenUtils.
        if (databaseBean == null) {
            bean.setInitialSize(AppConfig.initialSize);
            bean.setMaxTotal(AppConfig.maxTotal);
            bean.setMaxIdle(AppConfig.maxIdle);
            bean.setMinIdle(AppConfig.minIdle);

            PropertiesConfiguration config = main.getDatabaseConfig();
            // The properties are looked up by type prefix. For a type "t", the keys are
            // "t.driverClassName" and "t.url", and the URL's placeholders are then filled with the
            // ip, port and database entered on the screen.
            String driverClass = config.getString(dbType + ".driverClassName");
            String jdbcUrl = config.getString(dbType + ".url");
            jdbcUrl = CodegenUtils.replaceUrlPlaceholders(jdbcUrl, ip, port, database);
            bean.setDriverClassName(driverClass);
            bean.setUrl(jdbcUrl);
        } else {
            bean.setInitialSize(databaseBean.getInitialSize());
            bean.setMaxTotal(databaseBean.getMaxTotal());
            bean.setMaxIdle(databaseBean.getMaxIdle());
            bean.setMinIdle(databaseBean.getMinIdle());

            PropertiesConfiguration config = CodegenUtils.openDatabaseConfig();
            // When openDatabaseConfig returns null, the driver class and URL stay unset on the
            // returned bean.
            if (config != null) {
                String driverClass = config.getString(dbType + ".driverClassName");
                String jdbcUrl = config.getString(dbType + ".url");
                jdbcUrl = CodegenUtils.replaceUrlPlaceholders(jdbcUrl, ip, port, database);
                bean.setDriverClassName(driverClass);
                bean.setUrl(jdbcUrl);
            }
        }
        return bean;
    }

    // ==================================================================================
    //                        其他零散辅助
    // ==================================================================================

    /**
     * 用模板文件列表填充 {@link ParamConfigComponent#userTemplateComboBox}，并按 {@code obj} 恢复选中项。
     */
    public static void fillUserTemplates(ParamConfigComponent pc, ParameterBean obj) {
        // An empty or null file list returns at once and leaves the user template combo and radio
        // as they were.
        List<File> fileList = CodegenUtils.listTemplateFiles();
        if (CollectionUtils.isEmpty(fileList)) {
            return;
        }
        // Each file contributes only its name, so readBeanFromUi later stores just the name,
        // without a path.
        for (File file : fileList) {
            pc.userTemplateComboBox.addItem(file.getName());
        }
        if (pc.userTemplateComboBox.getItemCount() == 0) {
            pc.userTemplateRadio.setEnabled(false);
            return;
        }
        if (obj != null) {
            String userTemplateName = obj.getUserTemplateName();
            // The radio state is restored whenever a bean is given, even when no template name was
            // saved.
            pc.userTemplateRadio.setSelected(obj.getUserTemplateSelect());
            if (StringUtils.isNotBlank(userTemplateName)) {
                // The list index is used as the combo index. This relies on the combo holding
                // exactly the names just added, in list order; items already present would shift
                // the positions.
                for (int i = 0; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    String name = file.getName();
                    if (name.equals(userTemplateName)) {
                        pc.userTemplateComboBox.setSelectedIndex(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 测试 DataSource 能否正常获取 Connection；失败时弹对话框。
     *
     * @return 成功返回 DataSource；失败返回 null
     */
    public static DataSource testDataSource(DatabaseBean dbBean, Component parent) {
        // Opening and at once closing one connection is the test. Any Throwable, including driver
        // or URL errors, shows the failing URL in a dialog, is logged, and leads to a null return.
        DataSource dataSource = CodegenUtils.createDataSource(dbBean);
        try {
            dataSource.getConnection().close();
            return dataSource;
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(parent, dbBean.getUrl() + " 数据库连接失败！",
                    "错误消息", JOptionPane.ERROR_MESSAGE);
            CodegenUtils.logError(e);
        }
        return null;
    }

    /**
     * 测试并返回一个 BasicDataSource（连接池版本）。
     */
    public static BasicDataSource testPooledDataSource(DatabaseBean dbBean, Component parent) {
        // Same test as testDataSource, but through a pooled BasicDataSource. On success, the
        // closed connection goes back to the pool and the pool is returned to the caller.
        BasicDataSource basicDataSource = CodegenUtils.createPooledDataSource(dbBean);
        try {
            Connection connection = basicDataSource.getConnection();
            connection.close();
            return basicDataSource;
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(parent, dbBean.getUrl() + " 数据库连接失败！",
                    "错误消息", JOptionPane.ERROR_MESSAGE);
            CodegenUtils.logError(e);
        }
        return null;
    }

    /**
     * 构建每秒触发一次的按钮 Timer。
     */
    public static javax.swing.Timer createButtonTimer(JButton button) {
        // The timer fires every 1000 ms with a ButtonTimerListener for the button. It is returned
        // without being started, so the caller must call start and later stop.
        return new javax.swing.Timer(1000, new ButtonTimerListener(button));
    }

    /**
     * 读取数据库中的表，转成表格行向量（序号、是否已选、表名、注释）。
     * <p>表名出现在 {@code selectTableNames} 中时标记为已选。</p>
     */
    public static Vector loadTableRows(TableGoUI main,
                                       DatabaseBean previous,
                                       Integer toUpperCase,
                                       String[] selectTableNames) {
        // Each row is a raw Vector of [number, selected flag, table name, comment], and the rows
        // are collected in the outer Vector. A failed connection test gives an empty result.
        Vector nameVector = new Vector();
        Connection connection = null;
        try {
            // buildDatabaseBean is given previous, so a non-null previous supplies the pool sizes
            // and the config comes from CodegenUtils.openDatabaseConfig. A failed test has already
            // shown a dialog, so an empty vector is returned without another message.
            DataSource dataSource = ConfigUiHelper.testDataSource(
                    ConfigUiHelper.buildDatabaseBean(main, previous), main);
            if (dataSource == null) {
                return nameVector;
            }
            // The table names come from TableInfoLoader, and the iteration order of that set
            // decides the row numbers, which start at 1.
            Set<String> tables = TableInfoLoader.getTableNames(previous, dataSource);

            // A second connection is taken here because testDataSource closed its own. The finally
            // block closes this one if it is still open.
            connection = dataSource.getConnection();
            DatabaseMetaData databaseMetaData = connection.getMetaData();
            String databaseProductName = databaseMetaData.getDatabaseProductName();

            int i = 1;
            for (String tableName : tables) {
                boolean isExist = false;
                // The selection match ignores case and uses the table name before it is upper- or
                // lower-cased. For example, a selected "user" matches the table "USER".
                if (selectTableNames != null && selectTableNames.length > 0) {
                    for (String selectName : selectTableNames) {
                        if (tableName.equalsIgnoreCase(selectName)) {
                            isExist = true;
                            break;
                        }
                    }
                }
                // The comment is fetched with the table name as the database returned it, before
                // any case change below.
                String remarks = TableInfoLoader.getTableComment(databaseProductName, tableName, connection);
                // A null toUpperCase, the code 2, or a name that CodegenUtils.isUpperCamelCase
                // accepts keeps the name unchanged. Code 0 upper-cases it and code 1 lower-cases
                // it.
                if (toUpperCase != null && !CodegenUtils.isUpperCamelCase(tableName)) {
                    // 0表示统一大写
                    if (toUpperCase == 0) {
                        tableName = tableName.toUpperCase();
                    } else if (toUpperCase == 1) {
                        tableName = tableName.toLowerCase();
                    }
                }
                Vector rowVector = new Vector();
                rowVector.add(i);
                rowVector.add(isExist);
                rowVector.add(tableName);
                // A missing comment is stored as "", so every row has four non-null cells.
                rowVector.add(remarks == null ? "" : remarks);
                nameVector.add(rowVector);
                i++;
            }
        } catch (Throwable e) {
            // Every failure, checked or not, is rethrown wrapped in a RuntimeException, so callers
            // get no partial list. The finally block still runs first.
            throw new RuntimeException(e);
        } finally {
            if (connection != null) {
                try {
                    if (!connection.isClosed()) {
                        connection.close();
                    }
                } catch (SQLException e) {
                    // ignore
                }
            }
        }
        return nameVector;
    }
}
