/*
 * Base for document builders; subclasses build output from the constructor's model in generate.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;

public abstract class Generator {
	protected AIBenchInstanceModel instance;
	
	public Generator(AIBenchInstanceModel instance) {
		this.instance = instance;
	}
	
	abstract public void generate();
}
