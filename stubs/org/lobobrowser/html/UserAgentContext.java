/*
 * Stand-in for the Cobra HTML renderer: only what the plug-in calls, rendered by Swing's own HTML
 * support.
 */
package org.lobobrowser.html;

/**
 * What the renderer is told about the user agent.
 */
public interface UserAgentContext {
}
