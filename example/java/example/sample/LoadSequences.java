/*
 * Reads a text file into a SequenceSet: the two input ports store the file and the minimum length,
 * and the output port, called after them, reads the lines.
 */
package example.sample;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@Operation(description = "Reads the sequences of a file, one a line")
public class LoadSequences {
	private File file;
	private int minimumLength;

	@Port(direction = Direction.INPUT, name = "File", order = 1, description = "A text file", validateMethod = "validateFile")
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Named by the File port's validateMethod; isFile is false both for a missing path and for a
	 * directory, so either is rejected.
	 */
	public void validateFile(File file) {
		if (!file.isFile()) throw new IllegalArgumentException(file + " is not a file");
	}

	@Port(direction = Direction.INPUT, name = "Minimum length", order = 2, defaultValue = "1")
	public void setMinimumLength(Integer minimumLength) {
		this.minimumLength = minimumLength;
	}

	@Port(direction = Direction.OUTPUT, order = 3)
	public SequenceSet load() throws IOException {
		List<Sequence> sequences = new ArrayList<Sequence>();
		for (String line : Files.readAllLines(file.toPath())) {
			// Each line is trimmed before both the length test and storage, so with the default
			// minimum of 1 a blank line is dropped and "  ACGT " is stored as "ACGT".
			if (line.trim().length() >= minimumLength) sequences.add(new Sequence(line.trim()));
		}
		return new SequenceSet(sequences);
	}
}
