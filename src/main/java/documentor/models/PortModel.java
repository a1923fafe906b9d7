/*
 * Copies the fields of one Port annotation into plain values and pairs them with the datatypes the
 * operation resolved for that port.
 */
package documentor.models;

import es.pelvefen.ei.aibench.core.operation.annotation.Port;

public class PortModel{
	
	private Port ref;
	private String name;
	private String description;
	private int order;
	private String direction;
	private DatatypeModel incoming;
	private DatatypeModel outgoing;
	private String defaultValue;
	private String validateMethod;
	
	/**
	 * incoming is null for OUTPUT ports and outgoing is null for INPUT ports, as OperationModel
	 * passes them; toString prints "none" for either.
	 */
	public PortModel(Port ref, DatatypeModel incoming, DatatypeModel outgoing){
		 this.ref = ref;
		 
		 this.name =  ref.name();
		 this.description =  ref.description();
		 this.order =  ref.order();
		 // Direction is kept as the enum's toString text rather than as the enum value.
		 this.direction =  ref.direction().toString();
		 this.incoming =  incoming;
		 this.outgoing =  outgoing;
		 // A null default value is replaced with the text "none", so this field is never null.
		 this.defaultValue = ref.defaultValue() == null ? "none" : ref.defaultValue().toString();
		 this.validateMethod =  ref.validateMethod();
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDescription() {
		return description;
	}

	public String getDirection() {
		return direction;
	}

	public DatatypeModel getIncoming() {
		return incoming;
	}

	public String getName() {
		return name;
	}

	public int getOrder() {
		return order;
	}

	public DatatypeModel getOutgoing() {
		return outgoing;
	}

	public String getValidateMethod() {
		return validateMethod;
	}
	
	public String toString(){
		String toret = "";
		toret += "Order: " + order + '\t';
		toret += "Name: " + name + '\n';
		toret += "Description: " + description + '\n';
		toret += "Direction: " + direction + '\t';
		toret += "Incoming argument: " + (incoming == null ? "none" : incoming.getName()) + '\t';
		toret += "Default value: " + defaultValue + '\t';
		toret += "Outgoing argument: " + (outgoing == null ? "none" : outgoing.getName()) + '\n';
		toret += "Validate method: " + validateMethod + '\n';
		return toret;
	}

	
}
