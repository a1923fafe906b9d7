/*
 * Holds one sequence set as an alignment's rows, shows it as a property, offers its first sequence
 * to the clipboard, and prints as the rows print.
 */
package example.sample;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Clipboard;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Property;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;

@Datatype(structure = Structure.COMPLEX)
public class Alignment {
	private final SequenceSet rows;

	public Alignment(SequenceSet rows) {
		this.rows = rows;
	}

	@Property(name = "Rows")
	public SequenceSet getRows() {
		return rows;
	}

	/**
	 * An empty set of rows makes get(0) throw IndexOutOfBoundsException.
	 */
	@Clipboard(name = "First row")
	public Sequence getFirstRow() {
		return rows.getSequences().get(0);
	}

	@Override
	public String toString() {
		return rows.toString();
	}
}
