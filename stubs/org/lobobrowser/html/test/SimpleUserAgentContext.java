/*
 * Stand-in for the Cobra HTML renderer: only what the plug-in calls, rendered by Swing's own HTML
 * support.
 */
package org.lobobrowser.html.test;

import org.lobobrowser.html.UserAgentContext;

public class SimpleUserAgentContext implements UserAgentContext {
}
