/*
 * Extends Generator with a set of %-prefixed template marks: one for a body block, three for the
 * operations, views and datatypes lists, and three for per-item blocks; its generate() takes no
 * action.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;

public class TemplateGenerator extends Generator{
	private final String bodyBlockMark = "%%BODY";
	private final String operationsMark = "%OPERATIONS";
	private final String viewsMark = "%VIEWS";
	private final String datatypesMark = "%DATATYPES";
	
	private final String operationBlockMark = "%%OPERATION_BLOCK";
	private final String datatypeBlockMark = "%%DATATYPE_BLOCK";
	private final String viewBlockMark = "%%VIEW_BLOCK";
	
	

	public TemplateGenerator(AIBenchInstanceModel instance) {
		super(instance);
	}

	@Override
	public void generate() {
		
	}

}
