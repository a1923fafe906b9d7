/*
 * Models one Java class as an AIBench datatype, read by reflection from its Datatype annotation.
 * For LIST and COMPLEX structures the constructor builds MethodModel entries whose types come from
 * DatatypeModelFactory, so nested types are built recursively and shared in the factory cache.
 * After construction the add methods record views, transformer links and the operations that take
 * or give this type. getSubdatatypes flattens the nesting, and a listing flag keeps
 * self-referencing types from looping. Two models are equal when they wrap the same class.
 */
package documentor.models;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Clipboard;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.ListElements;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Property;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DatatypeModel {
	private Class<?> ref;
	private String name;
	private String simpleName;

	/**
	 * Set only for classes with the Datatype annotation; other classes still get a model, but
	 * structure and namingMethod stay null and the three member fields stay null.
	 */
	private boolean isDatatype;
	
	private List<ViewModel> views;
	
	private Structure structure; //Type of datatype: SIMPLE,LIST,COMPLEX
	private String namingMethod; //Naming method name: If is not null an input of this datatype can have a displayName
	private boolean viewable = false; //If this datatype is used to be viewed	
	
	
	/**
	 * If several methods carry ListElements, the one visited last by getMethods() is kept.
	 */
	private MethodModel listElements = null; //For LIST types we only obtain the listElement that is unique
	private List<MethodModel> properties = null; //For COMPLEX types we obtain its properties
	private List<MethodModel> clipboards = null; //For COMPLEX types we obtain its clipboards
	private List<DatatypeModel> transformedInto;
	private List<DatatypeModel> transformedFrom;
	
	private List<OperationModel> inputFor;
	private List<OperationModel> outputFor;
	/**
	 * Without this flag, a type reachable from itself would recurse until the stack overflows.
	 */
	private boolean listing = false; //While getSubdatatypes runs on this model
	
	public DatatypeModel(Class<?> ref){
		this.ref = ref;
		this.name = ref.getName();
		this.simpleName = ref.getSimpleName();
		// Stored before the nested types are built, so a type that refers back to this one gets
		// this model.
		DatatypeModelFactory.datatypes.put(ref, this);
		
		// The assignment inside the condition stores the flag and picks the branch in one step.
		if(isDatatype=ref.isAnnotationPresent(Datatype.class)){
			Datatype annotation =  ref.getAnnotation(Datatype.class);
			this.namingMethod = annotation.namingMethod();
			this.viewable = annotation.viewable();
			
			structure = ref.getAnnotation(Datatype.class).structure();
			
			switch(structure){
			case SIMPLE:
				break;
			case COMPLEX:
				properties = new ArrayList<MethodModel>();
				clipboards = new ArrayList<MethodModel>();			
				
				// getMethods() returns public methods, inherited ones included; a method with both
				// Property and Clipboard lands in both lists.
				for(Method m:ref.getMethods()){
					if(m.isAnnotationPresent(Property.class)){
						// getModel may build the return type's model now; because this model is
						// already cached, a property returning this same class gets this object
						// back.
						properties.add(new MethodModel(
								m.getAnnotation(Property.class).name(), 
								DatatypeModelFactory.getModel(m.getReturnType())));
					}
					
					if(m.isAnnotationPresent(Clipboard.class)){
						clipboards.add(new MethodModel(
								m.getAnnotation(Clipboard.class).name(), 
								DatatypeModelFactory.getModel(m.getReturnType())));
					}
					
				}
				
				break;
			case LIST:
				for(Method m:ref.getMethods()){
					if(m.isAnnotationPresent(ListElements.class)){
						// Unlike properties and clipboards, a list element is named by its Java
						// method name, not by an annotation value.
						listElements = new MethodModel(
								m.getName(), 
								DatatypeModelFactory.getModel(m.getReturnType()));
					}
				}				
				break;
			}
			
		}
		
		// These lists are created for every class, annotated or not, so the add methods work on
		// any model.
		views = new ArrayList<ViewModel>();
		inputFor = new ArrayList<OperationModel>();
		outputFor = new ArrayList<OperationModel>();
		transformedInto = new ArrayList<DatatypeModel>();
		transformedFrom = new ArrayList<DatatypeModel>();
	}
	
	public void addView(ViewModel view){
		views.add(view);
		
	}
	
	public void addTransformInto(DatatypeModel data){
		transformedInto.add(data);
	}
	public void addTransformFrom(DatatypeModel data){
		transformedFrom.add(data);
	}
	
	public void addInputFor(OperationModel op){
		inputFor.add(op);
	}
	
	public void addOutputFor(OperationModel op){
		outputFor.add(op);
	}
	
	public Class<?> getRef(){
		return ref;
	}
	
	public String getName(){
		return name;
	}
	
	public String getSimpleName(){
		return simpleName;
	}
	
	public boolean isDatatype(){
		return isDatatype;
	}
	
	public String getNamingMethod(){
		return namingMethod;
	}
	
	/**
	 * Depth-first, with nested types placed before the type that holds them, and duplicates kept.
	 * Example: a LIST of A, where A has a SIMPLE property of type B, gives [B, A]. A type met
	 * again inside itself is listed without its nested types.
	 */
	public List<DatatypeModel> getSubdatatypes(){
		List<DatatypeModel> list = new ArrayList<DatatypeModel>();
		// A call that re-enters the same model returns empty, so in a self-referencing type the
		// inner occurrence appears once with nothing below it.
		if(listing) return list;
		listing = true;
		if(isList()){
			list.addAll(listElements.getDatatype().getSubdatatypes());
			list.add(listElements.getDatatype());
		}
		
		if (isComplex()){
			for(MethodModel m:properties){
				list.addAll(m.getDatatype().getSubdatatypes()); //Recursive adding subdatatypes
				list.add(m.getDatatype());
			}
			for(MethodModel m:clipboards){
				list.addAll(m.getDatatype().getSubdatatypes()); //Recursive adding subdatatypes
				list.add(m.getDatatype());
			}
			// The flag is cleared before each return so that later calls recurse again.
			listing = false;
			return list;
		}
		listing = false;
		return list;
	}

	public MethodModel getListElements(){
		return listElements;
	}
	
	/**
	 * Callers must first check isComplex(): for other structures clipboards is null and the
	 * ArrayList copy constructor throws NullPointerException; the same holds for getProperties.
	 */
	public List<MethodModel> getClipboards(){
		return new ArrayList<MethodModel>(clipboards);
	}
	
	
	public List<MethodModel> getProperties(){
		return new ArrayList<MethodModel>(properties);
	}
	
	
	public boolean isViewable(){
		return viewable;
	}
	
	/**
	 * A class without the Datatype annotation has a null structure, so isSimple, isComplex and
	 * isList all return false for it.
	 */
	public boolean isSimple(){
		if(structure==Structure.SIMPLE){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isComplex(){
		if(structure==Structure.COMPLEX){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isList(){
		if(structure==Structure.LIST){
			return true;
		}else{
			return false;
		}
	}
	
	
	public List<ViewModel> getViews(){		
		return new ArrayList<ViewModel>(views);
	}
	
	
	public List<DatatypeModel> getTransformedFrom(){
		return new ArrayList<DatatypeModel>(transformedFrom);
	}
	
	public List<DatatypeModel> getTransformedInto(){
		return new ArrayList<DatatypeModel>(transformedInto);
	}
	
	
	@Override
	public boolean equals(Object obj){
		// Any other object falls to Object.equals, which is identity, so it is unequal.
		if(obj instanceof DatatypeModel){
			return this.ref.equals(((DatatypeModel)obj).ref);
		}else{
			return super.equals(obj);
		}
	}

	

	
	@Override
	public String toString(){
		// Example: a COMPLEX type p.T with properties a and b gives Name: p.T (COMPLEX), then a
		// new line with Properties: a(p.A),b(p.B), keeping the trailing comma.
		String toret="";
		toret +="Name: "+this.name;
		
		if(isDatatype){
			toret+=" ("+structure+")";
			switch(structure){
			case SIMPLE:
				break;
			case COMPLEX:
				if(!properties.isEmpty()){
					toret+="\nProperties: ";
					for(MethodModel m:properties){
						toret+=m.getName()+"("+m.getDatatype().getName()+"),";
					}
				}
				if(!clipboards.isEmpty()){
					toret+="\nClipboards: ";
					for(MethodModel m:clipboards){
						toret+=m.getName()+"("+m.getDatatype().getName()+"),";
					}
				}		
				break;
			case LIST:
				toret+="\nListElements: "+listElements.getName()+"("+listElements.getDatatype().getName()+")";
				break;
			}
		}
		toret+="\n";
		return toret;
	}
	
	public List<OperationModel> getInputFor(){
		return new ArrayList<OperationModel>(inputFor);
	}
	
	public List<OperationModel> getOutputFor(){
		return new ArrayList<OperationModel>(outputFor);
	}
	
	/**
	 * Pairs a display name with the model of the method's return type; as an inner class, each
	 * instance also holds its enclosing DatatypeModel.
	 */
	public class MethodModel{
		private String name;
		private DatatypeModel datatype;
		
		public MethodModel(String name,DatatypeModel datatype){
			this.name =name;
			this.datatype = datatype;
		}
		
		public DatatypeModel getDatatype(){
			return datatype;
		}
		
		public String getName(){
			return name;
		}
	}
		
}
