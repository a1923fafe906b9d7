/*
 * Tests that the models built from the loaded sample plugin describe each datatype by its
 * structure and give each class one model, even when types refer to themselves or to each other.
 * They also check that operation ports are paired with their types in port order, and that the
 * serialization and documentor plugins are left out. Core and Workbench are static singletons that
 * nothing here resets, so plugins loaded in one test stay registered for every test that runs
 * after it.
 */
package documentor.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import documentor.Host;

import es.pelvefen.ei.aibench.PluginLoader;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Clipboard;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Property;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import example.sample.Alignment;
import example.sample.Sequence;
import example.sample.SequenceSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the scanned model rests on.
 */
public class ModelTest {

	/**
	 * The ports are declared in the order 3, 1, 2. OperationDefinition sorts them by order, so the
	 * model should list convert, then count, then result.
	 */
	@Operation(description = "Ports declared out of their order")
	public static class Mixed {
		@Port(direction = Direction.OUTPUT, order = 3)
		public Alignment result() {
			return null;
		}

		/**
		 * A BOTH port takes an argument and also returns a result, so its model should have both
		 * an incoming and an outgoing type.
		 */
		@Port(direction = Direction.BOTH, order = 1)
		public SequenceSet convert(Sequence sequence) {
			return null;
		}

		@Port(direction = Direction.INPUT, order = 2)
		public void count(Integer count) {
		}
	}

	/**
	 * Node refers to itself through its property and to Pair through its clipboard, while Pair
	 * refers back to Node. This makes a cycle of two types.
	 */
	@Datatype(structure = Structure.COMPLEX)
	public static class Node {
		@Property(name = "Next")
		public Node next() {
			return null;
		}

		@Clipboard(name = "Pair")
		public Pair pair() {
			return null;
		}
	}

	@Datatype(structure = Structure.COMPLEX)
	public static class Pair {
		@Property(name = "Node")
		public Node node() {
			return null;
		}
	}

	@Operation(description = "Takes a type that refers to itself and to a type that refers back")
	public static class Walk {
		@Port(direction = Direction.INPUT, order = 1)
		public void walk(Node node) {
		}
	}

	/**
	 * Runs once before the first test, and what it sets up is shared by all the tests.
	 */
	@BeforeClass
	public static void load() throws Exception {
		Host.load();
	}

	/**
	 * Keeps the list order, so toString gives a bracketed, comma-separated form such as "[List,
	 * SequenceSet, Sequence]".
	 */
	private static List<String> names(List<DatatypeModel> datatypes) {
		List<String> names = new ArrayList<String>();
		for (DatatypeModel data : datatypes) names.add(data.getSimpleName());
		return names;
	}

	/**
	 * Gives a value such as "Rows:SequenceSet": the method's name, a colon, then its datatype's
	 * simple name.
	 */
	private static String nameAndType(DatatypeModel.MethodModel method) {
		return method.getName() + ":" + method.getDatatype().getSimpleName();
	}

	@Test
	public void datatypeModelsFollowTheirStructure() {
		DatatypeModel alignment = DatatypeModelFactory.getModel(Alignment.class);
		assertEquals(1, alignment.getProperties().size());
		assertEquals("Rows:SequenceSet", nameAndType(alignment.getProperties().get(0)));
		assertEquals("First row:Sequence", nameAndType(alignment.getClipboards().get(0)));
		// The element getter is typed by its declared return type, so its simple name is the raw
		// "List" and not the element type.
		assertEquals("getSequences:List", nameAndType(DatatypeModelFactory.getModel(SequenceSet.class).getListElements()));
		// Nested types before the type that holds them; properties before clipboards.
		assertEquals("[List, SequenceSet, Sequence]", names(alignment.getSubdatatypes()).toString());
		assertEquals(0, DatatypeModelFactory.getModel(Sequence.class).getSubdatatypes().size());

		// String has no Datatype annotation, so none of the four structure flags may be set.
		DatatypeModel plain = DatatypeModelFactory.getModel(String.class);
		assertFalse(plain.isDatatype() || plain.isSimple() || plain.isList() || plain.isComplex());
	}

	@Test
	public void typesThatReferToThemselvesOrToEachOtherGetOneModelEach() {
		Set<DatatypeModel> datatypes = new HashSet<DatatypeModel>();
		// The model is built only for what it does to the set: its single port on Node should add
		// Node and Pair, and nothing else.
		new OperationModel(new OperationDefinition<Walk>(Walk.class, "test.walk", "Walk", "", "test", "Test"), datatypes);

		DatatypeModel node = DatatypeModelFactory.getModel(Node.class);
		// assertSame checks identity, so Node's own property must resolve to the very model under
		// construction, not to a second one.
		assertSame(node, node.getProperties().get(0).getDatatype());
		assertSame(node, node.getClipboards().get(0).getDatatype().getProperties().get(0).getDatatype());
		assertEquals(2, datatypes.size());
	}

	@Test
	public void operationModelPairsEachPortWithItsTypesInPortOrder() {
		OperationModel op = new OperationModel(new OperationDefinition<Mixed>(Mixed.class, "test.mixed", "Mixed", "", "test", "Test"),
				new HashSet<DatatypeModel>());

		List<PortModel> ports = op.getPorts();
		// The direction is compared as the enum constant's name, as a String.
		assertEquals("BOTH", ports.get(0).getDirection());
		assertEquals("Sequence", ports.get(0).getIncoming().getSimpleName());
		assertEquals("SequenceSet", ports.get(0).getOutgoing().getSimpleName());
		assertEquals("Integer", ports.get(1).getIncoming().getSimpleName());
		// An INPUT port has no outgoing type and an OUTPUT port no incoming one; both show as
		// null.
		assertNull(ports.get(1).getOutgoing());
		assertNull(ports.get(2).getIncoming());
		assertEquals("Alignment", ports.get(2).getOutgoing().getSimpleName());
	}

	@Test
	public void operationModelNamesProgressCancelAndGuiWhereGivenAndLeavesThemEmptyElsewhere() throws Exception {
		OperationModel align = Host.operation(Host.scan(), "sample.align");
		assertEquals("progress", align.getProgressMethod());
		assertEquals("cancel", align.getCancelMethod());
		assertEquals("example.sample.AlignDialog", align.getGui());

		OperationModel load = Host.operation(Host.scan(), "sample.load");
		// Where no progress method, cancel method or input dialog exists, the model holds empty
		// strings, not null.
		assertEquals("", load.getProgressMethod());
		assertEquals("", load.getCancelMethod());
		assertEquals("", load.getGui());
	}

	@Test
	public void serializationAndDocumentorOperationsAndViewsAreLeftOut() throws Exception {
		// These descriptors are added to the shared registries on top of the sample plugin, and
		// try-with-resources closes each stream.
		for (String plugin : new String[] {"/serialization-plugin.xml", "/documentor-views-plugin.xml"}) {
			try (InputStream descriptor = getClass().getResourceAsStream(plugin)) {
				PluginLoader.load(descriptor);
			}
		}

		// The model reads the registries as they stand now, yet only the sample plugin's
		// operations, plugin and view should be counted.
		AIBenchInstanceModel model = new AIBenchInstanceModel();

		assertEquals(2, model.getOperations().size());
		assertEquals(1, model.getPlugins().size());
		assertEquals("sample", model.getPlugins().get(0).getId());
		assertEquals(1, model.getViews().size());
		assertEquals(1, Host.datatype(model, "SequenceSet").getViews().size());
	}

	@Test
	public void aSecondModelHoldsEachOperationAndRelationOnce() {
		// The first model is discarded; it exists so that the next counts would show any operation
		// or relation that a rebuild adds twice.
		new AIBenchInstanceModel();
		AIBenchInstanceModel model = new AIBenchInstanceModel();

		assertEquals(2, model.getPlugins().get(0).getOperations().size());
		DatatypeModel sequences = Host.datatype(model, "SequenceSet");
		assertEquals(1, sequences.getInputFor().size());
		assertEquals(1, sequences.getOutputFor().size());
		assertEquals(1, sequences.getViews().size());
		assertEquals(1, sequences.getTransformedFrom().size());
		assertEquals(1, Host.datatype(model, "Alignment").getTransformedInto().size());
		assertEquals(1, model.getViews().size());
	}
}
