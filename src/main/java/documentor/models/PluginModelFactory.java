/*
 * Caches one PluginModel per plugin ID in a static map, creating each on first request.
 */
package documentor.models;

import java.util.Collection;
import java.util.HashMap;

public class PluginModelFactory {
	
	private static HashMap<String,PluginModel> plugins = new HashMap<String, PluginModel>();

	/**
	 * A later call with a different name returns the first model unchanged.
	 */
	public static PluginModel getModel(String id, String name) {
		PluginModel model = plugins.get(id);
		
		if (model == null){
			model = new PluginModel(id,name);
			plugins.put(id, model);
		}
		return model;
	}

	public static Collection<PluginModel> getPlugins() {
		return plugins.values();
	}
	
	

}
