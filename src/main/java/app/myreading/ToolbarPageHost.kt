/*
 * Combines toolbar control and bar visibility, so one host can provide both.
 */
package app.myreading

interface ToolbarPageHost : ToolbarHost, ChromeVisibility
