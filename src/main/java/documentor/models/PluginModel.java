/*
 * Groups the operations and views that belong to one plugin and works out the plugin's datatypes
 * from them on demand instead of storing them. Every list getter copies its backing set, and the
 * sorted variants order those copies by name with String.compareTo.
 */
package documentor.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PluginModel {
	
	private String id;
	private String name;
	private Set<PluginModel> dependencies;
	private Set<OperationModel> operations;
	private Set<ViewModel> views;

	public PluginModel(String id, String name) {
		this.id = id;
		this.name = name;
		this.dependencies = new HashSet<PluginModel>();
		this.operations = new HashSet<OperationModel>();
		this.views = new HashSet<ViewModel>();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unions the datatypes of all operations and views; a type reached from several of them
	 * appears once, as judged by DatatypeModel's equals and hashCode.
	 */
	public List<DatatypeModel> getDatatypes() {
		
		Set<DatatypeModel> datatypes = new HashSet<DatatypeModel>();
		
		for (OperationModel op : operations) {
			datatypes.addAll(op.getDatatypes());
		}
		
		for (ViewModel view : views) {
			datatypes.addAll(view.getDatatypes());
		}
		
		return new ArrayList<DatatypeModel>(datatypes);
		
	}

	public List<PluginModel> getDependencies() {
		return new ArrayList<PluginModel>(dependencies);
	}

	public List<OperationModel> getOperations() {
		return new ArrayList<OperationModel>(operations);
	}

	public List<ViewModel> getViews() {
		return new ArrayList<ViewModel>(views);
	}

	
	/**
	 * Sorting is case-sensitive, so for example "Zeta" sorts before "alpha"; a null name would
	 * throw NullPointerException.
	 */
	public List<OperationModel> getOperationsSortedByName() {
		List<OperationModel> toret = new ArrayList<OperationModel>(operations);
		Collections.sort(toret, new Comparator<OperationModel>(){

			@Override
			public int compare(OperationModel op1, OperationModel op2) {
				return op1.getName().compareTo(op2.getName());
			}});
		
		return toret;
	}
	
	public List<DatatypeModel> getDatatypesSortedByName() {
		List<DatatypeModel> toret = getDatatypes();
		Collections.sort(toret, new Comparator<DatatypeModel>(){

			@Override
			public int compare(DatatypeModel dt1, DatatypeModel dt2) {
				return dt1.getName().compareTo(dt2.getName());
			}});
		
		return toret;
	}
	
	public List<ViewModel> getViewsSortedByName() {
		List<ViewModel> toret = new ArrayList<ViewModel>(views);
		
		Collections.sort(toret, new Comparator<ViewModel>(){

			@Override
			public int compare(ViewModel view1, ViewModel view2) {
				return view1.getName().compareTo(view2.getName());
			}});
		
		return toret;
	}
	
	public boolean hasOperations(){
		return !operations.isEmpty();
	}
	
	public boolean hasViews(){
		return !views.isEmpty();
	}

	/**
	 * OperationModel and ViewModel do not override equals, so the set only rejects the very same
	 * instance added twice.
	 */
	public void addOperation(OperationModel op) {
		this.operations.add(op);
	}

	public void addView(ViewModel view) {
		this.views.add(view);
	}
	
}
