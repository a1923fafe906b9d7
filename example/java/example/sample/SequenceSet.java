/*
 * A list datatype over sequences; the constructor keeps the caller's list itself, so later changes
 * to it show through getSequences and toString.
 */
package example.sample;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.ListElements;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;

import java.util.List;

@Datatype(structure = Structure.LIST)
public class SequenceSet {
	private final List<Sequence> sequences;

	public SequenceSet(List<Sequence> sequences) {
		this.sequences = sequences;
	}

	@ListElements
	public List<Sequence> getSequences() {
		return sequences;
	}

	@Override
	public String toString() {
		return sequences.toString();
	}
}
