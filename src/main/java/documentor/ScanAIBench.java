package documentor;

import documentor.models.AIBenchInstanceModel;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

/**
 * Output-only operation that returns a new AIBenchInstanceModel, which scans the instance as it is
 * built.
 */
@Operation(description = "Creates an AIBench Model from this AIBench's Instance")
public class ScanAIBench {
	
	@Port(direction = Direction.OUTPUT, order=1)
	public AIBenchInstanceModel scan() {
		return new AIBenchInstanceModel();
	}
}
