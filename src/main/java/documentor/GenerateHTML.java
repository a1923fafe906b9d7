/*
 * AIBench operation that turns a documentation model into a single HTML text document. Port order
 * 1 then 2 means the model is stored before generate runs with the title.
 */
package documentor;

import documentor.generators.HTMLTextDocument;
import documentor.generators.HTMLTextGenerator;
import documentor.models.AIBenchInstanceModel;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

@Operation(description = "Generates an HTML document from an AIBench instance model")
public class GenerateHTML {
	private AIBenchInstanceModel model;

	@Port(direction = Direction.INPUT, name="Model", order=1)
    public void model(AIBenchInstanceModel model) {
		this.model = model;
    }
	
	@Port(direction = Direction.BOTH, name="Title", order=2)
	public HTMLTextDocument generate(String title) {
		HTMLTextGenerator builder = new HTMLTextGenerator(model);
		// The title goes in before generate because the document is built during that call, and
		// getDoc then returns the finished text.
		builder.setTitle(title);
		builder.generate();
		return builder.getDoc();
	}

}
