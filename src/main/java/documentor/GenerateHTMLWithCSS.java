/*
 * AIBench operation for the stylesheet-based variant of the HTML document. It mirrors GenerateHTML
 * but builds with HTMLCSSTextGenerator, whose page links documentor.css and styles through class
 * and id attributes. The model must arrive on port 1 before generate runs with the title.
 */
package documentor;

import documentor.generators.HTMLCSSTextGenerator;
import documentor.generators.HTMLTextDocument;
import documentor.models.AIBenchInstanceModel;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

@Operation(description = "Generates a CSS-based HTML document from an AIBench instance model")
public class GenerateHTMLWithCSS {
	private AIBenchInstanceModel model;

	@Port(direction = Direction.INPUT, name="Model", order=1)
    public void model(AIBenchInstanceModel model) {
		this.model = model;
    }
	
	@Port(direction = Direction.BOTH, name="Title", order=2)
	public HTMLTextDocument generate(String title) {
		HTMLCSSTextGenerator builder = new HTMLCSSTextGenerator(model);
		builder.setTitle(title);
		builder.generate();
		return builder.getDoc();
	}

}
