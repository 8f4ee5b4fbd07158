package bean;

/**
 * 下拉框选项：code为取值，name为显示名称
 */
public class ComboBoxBean extends ToStringBean {

	private static final long serialVersionUID = 3551478227461412245L;

	/** 取值 */
	public String code;

	/** 显示名称 */
	public String name;

	public ComboBoxBean(String code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * The combo boxes show and edit this text, so it must be the display name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
