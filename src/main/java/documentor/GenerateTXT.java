/*
 * AIBench operation whose single port both takes the model and returns its plain-text
 * documentation, built by one TXTGenerator generate call and read back with getDoc.
 */
package documentor;

import documentor.generators.TXTGenerator;
import documentor.models.AIBenchInstanceModel;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

@Operation(description = "Generates a simple text document from an AIBench instance model")
public class GenerateTXT {
	
	@Port(direction = Direction.BOTH, order=1)
	public String generate(AIBenchInstanceModel instance) {
		TXTGenerator builder = new TXTGenerator(instance);
		builder.generate();
		return builder.getDoc();
	}
}
