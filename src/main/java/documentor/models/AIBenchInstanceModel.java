package documentor.models;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.datatypes.Transformer;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * CORE CLASS
 * Class to represent all the AIBENCH project
 * This class contains two essentials fields, the datatypes and the operations. From these two fields all the information of the AIBENCH_instance can be obtained.
 * This data all at once is essential for resolving by ID the datatypes and operations that contains in their inputs and outputs, both for resolving the transfomers
 *
 */
public class AIBenchInstanceModel {
	
	private Set<DatatypeModel> datatypes;	
	private Set<PluginModel> plugins;
	private List<ViewModel> views;
	private List<TransformerModel> transformers;
	 
	
	/**
	 * Operations must be built first. The view and transformer loop below only visits the
	 * datatypes that the operation models left in the shared set, and nothing else in this class
	 * adds to it.
	 */
	public AIBenchInstanceModel() {		
		this.datatypes = new HashSet<DatatypeModel>();
		this.views = new ArrayList<ViewModel>();
		this.transformers = new ArrayList<TransformerModel>();
		this.plugins = new HashSet<PluginModel>();
		
		// Fresh plugin, datatype and view models for each instance model: the factories are emptied.
		PluginModelFactory.getPlugins().clear();
		DatatypeModelFactory.getDatatypes().clear();
		ViewModelFactory.getViews().clear();
		
		//For each operation get inputs and outputs
		for (@SuppressWarnings("rawtypes") OperationDefinition op:Core.getInstance().getOperations()){
			
			//IGNORE THIS OPERATION!!!!
			if (op.getID().contains("aibench.serialization")||(op.getID().contains("documentor"))){
				continue;	
			}
			
			OperationModel model = new OperationModel(op,datatypes); //Creation of each operation model 
			
			/**** Constructing Plugins ****/
			PluginModel plugin =  PluginModelFactory.getModel(op.getPluginID(), op.getPluginName());
			plugin.addOperation(model);
			plugins.add(plugin);
			
		}
		
		for(DatatypeModel dataType:datatypes){
			//Get datatype views
			Class<?> ref = dataType.getRef();
			List<IViewFactory> classViews = Workbench.getInstance().getDataTypeViews(ref);
			if (classViews!=null){
				for(IViewFactory view:classViews){
					
					// The same substring filter as for operations is applied here to the view's
					// plugin UID.
					if (view.getPluginUID().contains("aibench.serialization")||(view.getPluginUID().contains("documentor"))){
						continue;	
					}
					
					ViewModel viewModel = ViewModelFactory.getModel(view.getComponentClass(), view.getViewName());
					viewModel.addDatatype(dataType);
					dataType.addView(viewModel);
					// A view attached to several datatypes is added once.
					if (!views.contains(viewModel)) views.add(viewModel);
					
					/**** Constructing Plugins ***/
					PluginModel plugin = PluginModelFactory.getModel(view.getPluginUID(), view.getPluginName());
					plugin.addView(viewModel);
					plugins.add(plugin);
					viewModel.setPlugin(plugin);
				}
				
				
			}
			
			//Get transformations 
			for (Transformer t: Core.getInstance().getTransformersBySource(ref)){
				TransformerModel model = new TransformerModel(t);
				transformers.add(model);
				model.getFrom().addTransformInto(model.getTo());
				model.getTo().addTransformFrom(model.getFrom());
			}
			
		}
		
		
		
	}
	
	
	
	/** GETTERS **/
	
	public List<OperationModel> getOperations() {
		// Order follows the iteration of the plugins HashSet, not the order the operations were
		// defined in.
		ArrayList<OperationModel> toret = new ArrayList<OperationModel>();
		for(PluginModel plugin:plugins){
			toret.addAll(plugin.getOperations()); 
		}		
		return toret;
	}

	/**
	 * The getters return copies, so changing the returned list leaves the model unchanged.
	 */
	public List<DatatypeModel> getDatatypes() {
		return new ArrayList<DatatypeModel>(datatypes);
	}
	
	public List<TransformerModel> getTransformers() {
		return new ArrayList<TransformerModel>(transformers);
	}



	public List<ViewModel> getViews() {
		return new ArrayList<ViewModel>(views);
	}
	
	public List<PluginModel> getPlugins() {		
		return new ArrayList<PluginModel>(plugins);
	}
	
	public List<PluginModel> getPluginsSortedByName() {		
		List<PluginModel> toret = new ArrayList<PluginModel>(plugins);
		// A plugin with a null name makes compareTo throw a NullPointerException.
		Collections.sort(toret,new Comparator<PluginModel>() {
			@Override
			public int compare(PluginModel plugin1, PluginModel plugin2) {					
				return plugin1.getName().compareTo(plugin2.getName());
			}
		} );
		return toret;
	}
	
	/**
	 * If two plugins share an ID, the one iterated last wins.
	 */
	public Map<String,String> getPluginNames(){
		Map<String,String> toret = new HashMap<String,String>();
		
		for(PluginModel plugin:plugins){
			toret.put( plugin.getId(),plugin.getName());
		}
		return toret;
	}
	
	public Map<String,List<OperationModel>> getOperationsByPlugin(){
		Map<String,List<OperationModel>> toret = new HashMap<String,List<OperationModel>>();
		
		for(PluginModel plugin:plugins){
			toret.put( plugin.getId(),plugin.getOperations());
		}
		return toret;
	}
	
	public Map<String,List<ViewModel>> getViewsByPlugin(){
		Map<String,List<ViewModel>> toret = new HashMap<String,List<ViewModel>>();
		
		for(PluginModel plugin:plugins){
			toret.put( plugin.getId(),plugin.getViews());
		}
		return toret;
	}
	
	
	@Override
	public String toString(){ 
		String toret="";
		
		toret+="OPERATIONS\n";
		
		toret+="\nDATATYPES\n";
		for(DatatypeModel dt:datatypes){
			toret+= dt.toString();
		}	
		toret+="\nVIEWS\n";
		for(ViewModel view:views){
			toret+= view.toString();
		}	
		
		toret+= "\nTRANSFORMERS\n";
		for(TransformerModel trans:transformers){
			toret += trans.toString()+"\n";
		}
		return toret;
	}
	
}
