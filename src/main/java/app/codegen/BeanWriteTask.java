/*
 * Writes one slice of per-table template data to files and records the returned save directory in
 * a set shared with the other slices.
 */
package app.codegen;

import app.codegen2.CodegenUtils;

import freemarker.template.Template;

import java.util.List;
import java.util.Set;

final class BeanWriteTask implements Runnable 
{
	private BeanGenerator owner;
	private final Template template;
	private final List tableInfos;
	private final Set results;

	BeanWriteTask(BeanGenerator owner, Template template, List tableInfos, Set results)
	{
		this.owner = owner;
		this.template = template;
		this.tableInfos = tableInfos;
		this.results = results;
	}

	@Override
	public final void run()
	{
		// Path and extension are read from the owner when run, not when constructed.
		String savePath = CodegenUtils.writeTemplatesToFiles(template, tableInfos, owner.fileSavePath, owner.fileExtName);
		results.add(savePath);
	}
}
