/*
 * Caches one ViewModel per view class in a static map.
 */
package documentor.models;

import java.util.Collection;
import java.util.HashMap;

public class ViewModelFactory {
	
	private static HashMap<Class<?>,ViewModel> views = new HashMap<Class<?>, ViewModel>();

	/**
	 * The name is set only when the model is first created; later names for the same class are
	 * ignored.
	 */
	public static ViewModel getModel(Class<?> klass, String name) {
		
		ViewModel model =  views.get(klass);
		if (model == null){
			model = new ViewModel(klass);
			model.setName(name);
			views.put(klass, model);
		}
		
		return model;
		
	}

	public static Collection<ViewModel> getViews() {
		return views.values();
	}

}
