/*
 * The pattern screen's step: matching the saved pattern, or drawing the one to save.
 */
package Layers;

public enum PasswordEtap {
	EntringOldPassCode, EntringNewPassCode
}
