/*
 * Records one view component class, the datatypes it shows and the plugin it belongs to; name,
 * plugin and datatypes are filled in after construction through the setters.
 */
package documentor.models;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewModel {
	
	private Class<?> ref;
	private Set<DatatypeModel> datatypes;
	private String name;
	private String componentName;
	private PluginModel plugin;
	
	public ViewModel(Class<?> ref){
		this.ref = ref;
		// Starts empty so that the name comparison in PluginModel gets a non-null value.
		this.name = "";
		this.componentName = ref.getName();
		this.datatypes = new HashSet<DatatypeModel>();
	}

	public String getName() {
		return name;
	}

	public String getComponentName() {
		return componentName;
	}

	public List<DatatypeModel> getDatatypes() {
		return new ArrayList<DatatypeModel>(datatypes);
	}

	/**
	 * plugin stays null until setPlugin is called, so this method and getPluginName throw
	 * NullPointerException before then.
	 */
	public String getPluginID() {
		return plugin.getId();
	}

	public String getPluginName() {
		return plugin.getName();
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void addDatatype(DatatypeModel datatype){
		this.datatypes.add(datatype);
	}
	
	
	public String toString(){
		String toret = "";
		toret += "View: " + ref.getName() + "\t";
		return toret;
	}

	public void setPlugin(PluginModel plugin) {
		this.plugin = plugin;
		
	}

	public PluginModel getPlugin() {
		return plugin;
	}



}
