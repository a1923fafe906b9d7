/*
 * Wraps HTML text as an AIBench simple datatype; toString returns it as given, which the views and
 * SaveString read.
 */
package documentor.generators;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;

@Datatype(structure=Structure.SIMPLE)
public class HTMLTextDocument {
	private String doc;
	
	public HTMLTextDocument(String doc) {
		this.doc = doc;
	}
	
	@Override
	public String toString() {
		return doc;
	}
}
