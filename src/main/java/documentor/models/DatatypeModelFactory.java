package documentor.models;

import java.util.Collection;
import java.util.HashMap;

public class DatatypeModelFactory {
	/**
	 * A cache, emptied by each new AIBenchInstanceModel, so each class gets exactly one DatatypeModel
	 * in a model. A DatatypeModel stores itself here as it is built.
	 */
	static HashMap<Class<?>,DatatypeModel> datatypes=new HashMap<Class<?>,DatatypeModel>(); 
	
	public static DatatypeModel getModel(Class<?> klass){
		DatatypeModel model = datatypes.get(klass);
		if(model==null){ //If not exists, it is created
			model = new DatatypeModel(klass);
		}
		return model;
	}

	
	/**
	 * Returns the map's live values view, not a copy.
	 */
	public static Collection<DatatypeModel> getDatatypes(){
		return datatypes.values();
	}
	
}
