/*
 * Builds a documentation record for one operation definition. It copies the definition's name, ID,
 * path and description, resolves its plugin through PluginModelFactory, and walks the ports to
 * build one PortModel each. Each PortModel gets a DatatypeModel shared through
 * DatatypeModelFactory, and each of those types is told it is an input or output of this
 * operation, so datatypes and operations end up cross-linked.
 */
package documentor.models;

import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.workbench.Workbench;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OperationModel{

	private OperationDefinition ref;
	private PluginModel plugin;
	
	private String description;
	private String id;
	private String name;
	private String path;
	private List<PortModel> ports;
	private String progressMethod;
	private String cancelMethod;
	private String gui;
	private Set<DatatypeModel> datatypes;

	
	@SuppressWarnings("unchecked")
	public OperationModel(OperationDefinition<?> ref, Set<DatatypeModel> datatypes){

		this.ref = ref;
		
		this.name = ref.getName();
		this.description = ref.getDescription();
		this.id = ref.getID();
		this.path = ref.getPath();
		// A missing monitor or cancel method becomes an empty string, so these two fields are
		// never null.
		this.progressMethod = ref.getMonitorBeanMethod() == null ? "" : ref.getMonitorBeanMethod().getName(); 
		this.cancelMethod = ref.getCancelMethod() == null ? "" : ref.getCancelMethod().getName();
		
		// Plugins are shared by ID, so operations of one plugin point at the same PluginModel;
		// this constructor does not add itself to that plugin's operation set.
		this.plugin = PluginModelFactory.getModel(ref.getPluginID(), ref.getPluginName());
		
		this.datatypes = new HashSet<DatatypeModel>();
		
		// Both iterators are consumed in port order. Each non-OUTPUT port takes the next incoming
		// type and each non-INPUT port takes the next outgoing type, so a BOTH port
		// consumes one of each. If there are fewer types than ports, next() throws
		// NoSuchElementException.
		Iterator<Class> in = ref.getIncomingArgumentTypes().iterator(), out = ref.getOutcomingArgumentTypes().iterator();
		
		this.ports = new ArrayList<PortModel>();
		for (Port port : ref.getPorts()) {
			
			// Stays null on the side the port does not use: an INPUT port has no outgoing type and
			// an OUTPUT port no incoming type.
			DatatypeModel incomingDatatype = null, outgoingDatatype  = null;
			
			if (port.direction() != Direction.OUTPUT) {
				incomingDatatype = DatatypeModelFactory.getModel(in.next());
				// Plain datatypes here is the constructor parameter, which shadows the field: the
				// caller's set gets this type plus its subdatatypes, while this.datatypes below
				// keeps only the port's own type.
				datatypes.addAll(incomingDatatype.getSubdatatypes());
				datatypes.add(incomingDatatype);
				
				//Relation Op -> Dt
				incomingDatatype.addInputFor(this);
				this.datatypes.add(incomingDatatype);
				
			}
			
			if (port.direction() != Direction.INPUT) {
				outgoingDatatype = DatatypeModelFactory.getModel(out.next());
				datatypes.addAll(outgoingDatatype.getSubdatatypes());
				datatypes.add(outgoingDatatype);
				//Relation Op -> Dt
				outgoingDatatype.addOutputFor(this);
				this.datatypes.add(outgoingDatatype);
			}
			
			this.ports.add(new PortModel(port,incomingDatatype,outgoingDatatype));
			
		}
		
		Class guiClass = Workbench.getInstance().getInputGUIClass(ref);
		// No registered input GUI gives an empty string.
		this.gui = guiClass == null ? "" : guiClass.getName();
		
	}

	public String getDescription() {
		return description;
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public List<PortModel> getPorts() {
		return ports;
	}

	public String getCancelMethod() {
		return cancelMethod;
	}

	public String getProgressMethod() {
		return progressMethod;
	}

	public String getGui() {
		return gui;
	}

	public PluginModel getPlugin() {
		return plugin;
	}

	public String getPluginID() {
		return plugin.getId();
	}

	public String getPluginName() {
		return plugin.getName();
	}

	/**
	 * Returns a fresh list, so callers may change it without touching this model; the order comes
	 * from a HashSet and is unspecified.
	 */
	public List<DatatypeModel> getDatatypes() {
		return new ArrayList<DatatypeModel>(datatypes);
	}

	public String toString(){
		String toret = "";
		
		toret += "Name: " + name + "\t";
		toret += "ID: " + id + "\t";
		toret += "Path: " + path + "\n";
		toret += "Description: " + description + "\n";
		
		toret += "PORTS: \n";
		
		for (PortModel port : ports){
			toret += port.toString() + "\n";
		}

		return toret;
	}
	
	
}
