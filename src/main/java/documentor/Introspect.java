/*
 * Walks the core's operation list and writes to standard output using tab indentation. Each
 * operation's name is unindented, with an Inputs line under it. Each input type's simple name is
 * two tabs deep, and each view class is one tab deep after the type it serves. The workbench's
 * input GUI class is also looked up for every operation.
 */
package documentor;

import documentor.models.AIBenchInstanceModel;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.util.List;

/**
 * Prints each registered operation's name, its input types and the views registered for each type.
 * The returned model is built from the instance, as ScanAIBench's is.
 */
@Operation(description = "Creates a Documentor's Model from this AIBench's Instance")
public class Introspect {
	
	@Port(direction = Direction.OUTPUT, order=1)
	public AIBenchInstanceModel instrospect() {
		AIBenchInstanceModel res = new AIBenchInstanceModel();
		for (OperationDefinition<?> def: Core.getInstance().getOperations()) {
			System.out.println(def.getName());
			List<Class> list = def.getIncomingArgumentTypes();
			System.out.println("	Inputs");
			for (Class in: list) {
				System.out.println("		" + in.getSimpleName());
				// The cast through raw List retypes the returned list without a compile error. It
				// is unchecked, so an element of another type would fail only when the loop reads
				// it.
				for (IViewFactory view: (List<IViewFactory>) (List) Workbench.getInstance().getDataTypeViews(in)) {
					System.out.println("	Viewed with: " + view.getComponentClass().getSimpleName());
				}
			}
			
			Workbench.getInstance().getInputGUIClass(def);
			
		}
		return res;
	}
}
