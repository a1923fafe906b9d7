/*
 * Writes an AIBenchInstanceModel as a plain-text report with tab-separated rows, in four sections:
 * operations with a row per port, datatypes, transformers and views. generate() appends everything
 * to doc, and getDoc() returns it; both lock the generator, so a getDoc() call made during
 * generate() waits for the full text. doc is emptied only in the constructor, so a second
 * generate() appends another report.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModel;
import documentor.models.OperationModel;
import documentor.models.PortModel;
import documentor.models.TransformerModel;
import documentor.models.ViewModel;

import java.util.List;

public class TXTGenerator extends Generator{
	private String doc;
	
	public TXTGenerator(AIBenchInstanceModel instance) {
		super(instance);
		
		this.doc = "";
	}
	
	
	
	@Override
	public synchronized void generate() {
		doc+= "OPERATIONS\n";
		doc+="==========\n";
		for(OperationModel op:instance.getOperations()){
			doc+="Name: "+op.getName()+"\t";
			doc+="ID: "+op.getID()+"\t";
			doc+="Path: "+op.getPath()+"\n";
			doc+="Description: "+op.getDescription()+"\n";
			doc+="PORTS\t";
			doc+="Order\tName\tDirection\tIncoming(default)\tOutgoing\tDescription\tValidate method\n";
			for(PortModel port: op.getPorts()){
				doc+="\t"+port.getOrder()+"\t";
				doc+=port.getName() +"\t";
				doc+=port.getDirection() +"\t";
				// The incoming type and the port's default value share one column, with the value
				// in parentheses after the type.
				doc += datatypeLink(port.getIncoming())+"("+port.getDefaultValue()+")"+"\t";
				doc+=datatypeLink(port.getOutgoing())+"\t";
				doc+=port.getDescription()+"\t";
				doc+=port.getValidateMethod()+"\n";
			}
			doc+="\n";
		}
		doc+="\n";
		
		doc+= "DATATYPES\n";
		doc+="=========\n";
		for(DatatypeModel data:instance.getDatatypes()){
			// Only classes carrying the Datatype annotation are listed; plain classes used as port
			// or property types are skipped.
			if (data.isDatatype()){
				doc+="Name: "+data.getName();
				if (data.isSimple()){
					doc+=" (SIMPLE)\n";
				}
				if (data.isList()){
					doc+=" (LIST)\n";
					doc+="ListElements: "+data.getListElements().getName()+" ("+datatypeLink(data.getListElements().getDatatype())+")\n";
				}
				if (data.isComplex()){
					doc+=" (COMPLEX)\n";				
					doc+="Properties: ";
					// Each entry ends with ", ", so the line keeps a trailing separator, and an
					// empty list leaves just the label.
					for(DatatypeModel.MethodModel m:data.getProperties()){
						doc += m.getName()+" ("+datatypeLink(m.getDatatype())+"), ";
					}
					doc+="\n";
					doc+="Clipboards: ";
					for(DatatypeModel.MethodModel m: data.getClipboards()){
						doc+=m.getName()+ " ("+datatypeLink(m.getDatatype())+"), ";
					}
					doc+="\n";
				}
				
				doc += "Viewed by: ";
				List<ViewModel> views = data.getViews();
				// Views are written as @name, each followed by a comma; a datatype with no view
				// gets none.
				if(!views.isEmpty()){
					for(ViewModel view:data.getViews()){
						doc+=viewLink(view)+",";
					}
				}else{
					doc+="none";
				}
								
				doc+="\n";					
				doc+="\n";
			}
			
			
		}
		doc+="\n\n";
		
		doc+= "TRANSFORMERS\n";
		doc+="============\n";
		
		for(TransformerModel model:instance.getTransformers()){
			doc+="Name: "+model.getName()+"\t"+"From: "+datatypeLink(model.getFrom())+"\t"+"To: "+datatypeLink(model.getTo())+"\n";
		}
		
		doc+="\n\n";
		
		doc+= "VIEWS\n";
		doc+="=========\n";
		// All view names go on one line, each followed by a tab, with no final newline.
		for(ViewModel view:instance.getViews()){
			doc+="Name: "+view.getName()+"\t";
		}
		
		
		
		
	}
	
	public synchronized String getDoc(){
		return doc;
	}
	
	/**
	 * Gives none for a missing type; otherwise the full class name, with @ in front only for
	 * annotated datatypes, e.g. java.lang.String stays as it is.
	 */
	public String datatypeLink(DatatypeModel datatype){
		if(datatype==null){
			return "none";
		}else{
			return ""+(datatype.isDatatype()?"@":"")+datatype.getName();
		}
		
	}
	
	public String viewLink(ViewModel view){
		return "@"+view.getName();
	}

}
