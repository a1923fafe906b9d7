/*
 * Generator subclass holding a Swing HTMLDocument beside the inherited model; generate queries the
 * model's operations.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;

import javax.swing.text.html.HTMLDocument;

public class HTMLGenerator extends Generator {
	private HTMLDocument doc = new HTMLDocument();
	
	public HTMLGenerator(AIBenchInstanceModel instance) {
		super(instance);
	}
	
	@Override
	public void generate() {
		instance.getOperations();
		//TODO Generate HTML
	}
	
	
}
