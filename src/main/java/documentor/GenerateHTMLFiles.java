/*
 * AIBench operation that builds multi-file HTML documentation for an output directory. Ports 1 and
 * 2 only store the model and project name in fields. Port 3, generate, hands both values and the
 * directory to an HTMLFilesGenerator, runs it and returns its HTMLFilesDocument.
 */
package documentor;

import documentor.generators.HTMLFilesDocument;
import documentor.generators.HTMLFilesGenerator;
import documentor.models.AIBenchInstanceModel;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import java.io.File;

@Operation(description = "Generates multifile html documentation for an AIBench instance model")
public class GenerateHTMLFiles {
	private AIBenchInstanceModel model;
	private String projectName;
	
	@Port(direction = Direction.INPUT, name="Model", order=1)
    public void model(AIBenchInstanceModel model) {
		this.model = model;
    }
	
	@Port(direction = Direction.INPUT, name="Project Name", order=2)
    public void projectName(String projectName) {
		this.projectName = projectName;
    }
	
	/**
	 * Direction BOTH makes the directory this port's input and the returned document the
	 * operation's output; it reads the fields set by the earlier ports.
	 */
	@Port(direction = Direction.BOTH, name="Output Directory", order=3)
	public HTMLFilesDocument generate(File directory) {
		HTMLFilesGenerator builder = new HTMLFilesGenerator(model, projectName, directory);
		builder.generate();
		return builder.getDoc();
	}

}
