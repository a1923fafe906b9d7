/*
 * Describes one transformer as a named conversion between two datatypes, taken from
 * DatatypeModelFactory so they are the same instances the operations use.
 */
package documentor.models;

import es.pelvefen.ei.aibench.core.datatypes.Transformer;

public class TransformerModel {
	
	private Transformer ref;
	private DatatypeModel to;
	private DatatypeModel from;
	private String name;

	public TransformerModel(Transformer ref) {

		this.ref = ref;
		this.name = ref.getName();
		this.from = DatatypeModelFactory.getModel(ref.getSourceType());
		this.to = DatatypeModelFactory.getModel(ref.getDestinyType());

	}

	public String getName() {
		return name;
	}

	public DatatypeModel getFrom() {
		return from;
	}

	public DatatypeModel getTo() {
		return to;
	}
	
	public String toString(){
		
		// Prints the form name: source=>destination.
		return name + ": " + from.getName() + "=>" + to.getName();
	}

}
