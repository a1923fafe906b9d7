/*
 * A simple datatype holding one string of residues in a final field, which toString returns as
 * given.
 */
package example.sample;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;

@Datatype(structure = Structure.SIMPLE)
public class Sequence {
	private final String residues;

	public Sequence(String residues) {
		this.residues = residues;
	}

	@Override
	public String toString() {
		return residues;
	}
}
