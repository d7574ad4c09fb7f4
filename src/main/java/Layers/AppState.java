/*
 * Sets the pattern screen's opening title: a new pattern, or the old one when editing.
 */
package Layers;

public enum AppState {
	EntringTheFirstPassword, EditingThePassword
}
