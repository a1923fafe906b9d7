package documentor.generators;

import java.io.File;

/**
 * 
 * Document generated with several html files you can navigate through.
 *
 */
public class HTMLFilesDocument {
	private File index;
	
	
}
