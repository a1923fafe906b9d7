package example.sample;

import javax.swing.JTextArea;

/**
 * Shows a SequenceSet or an Alignment as text.
 */
public class SequenceView extends JTextArea {
	private static final long serialVersionUID = 1L;

	public SequenceView(Object sequences) {
		super(sequences.toString());
		setEditable(false);
	}
}
