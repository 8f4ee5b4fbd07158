/*
 * Base for serializable beans whose toString lists every field by reflection, including the fields
 * of subclasses.
 */
package bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Bean基类，toString通过反射输出全部字段
 */
public class ToStringBean implements Serializable {

	private static final long serialVersionUID = -2741585183342566474L;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
