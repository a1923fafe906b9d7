package example.sample;

import javax.swing.JDialog;

/**
 * The input dialog of AlignSequences.
 */
public class AlignDialog extends JDialog {
	private static final long serialVersionUID = 1L;
}
