/*
 * AIBench operation that writes a document's text to a file. Port 1 keeps the toString of any
 * object, so an HTMLTextDocument is saved as its HTML text. Port 2 then writes that text through a
 * buffered print writer, replacing the file's contents.
 */
package documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

@Operation(description = "Saves a text document to disk")
public class SaveString {
	String doc;
	
	@Port(direction = Direction.INPUT, name="Document", order=1)
    public void setDoc(Object doc) {
		// A null argument throws NullPointerException here. If this port never runs, doc stays
		// null and PrintWriter writes the word "null".
		this.doc = doc.toString();
    }
	
	@Port(direction = Direction.INPUT, name="File", order=2)
	public void save(File f) {
		try {
			FileWriter fw = new FileWriter(f.getAbsolutePath());
			BufferedWriter bw = new BufferedWriter(fw);
			PrintWriter pw = new PrintWriter(bw);
			pw.print(doc);
			// Closing first flushes the buffer, so the check below also covers failures during
			// that flush.
			pw.close();
			// PrintWriter keeps its write failures to itself until asked.
			if (pw.checkError()) throw new IOException("Could not write " + f);
		} catch (IOException e) {
			// A file that could not be written fails the operation.
			throw new UncheckedIOException(e);
		}
	}
}
