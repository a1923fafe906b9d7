/*
 * Wraps a sequence set in an Alignment through one port that both takes the input and returns the
 * result. Once cancel has set the shared flag, align returns null and progress reports Cancelled.
 */
package example.sample;

import es.pelvefen.ei.aibench.core.operation.annotation.Cancel;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.core.operation.annotation.Progress;

@Operation(description = "Aligns a set of sequences")
public class AlignSequences {
	/**
	 * Written by cancel and read by align and progress; volatile makes a write from one thread
	 * visible to calls on another.
	 */
	private volatile boolean cancelled;

	@Port(direction = Direction.BOTH, name = "Sequences", order = 1, description = "The sequences to align")
	public Alignment align(SequenceSet sequences) {
		return cancelled ? null : new Alignment(sequences);
	}

	@Progress
	public String progress() {
		return cancelled ? "Cancelled" : "Aligning";
	}

	@Cancel
	public void cancel() {
		cancelled = true;
	}
}
